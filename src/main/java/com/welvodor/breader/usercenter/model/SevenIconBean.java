/*
 * Icon entry with an int icon value, a name, an int state, reminder text and an int reminder
 * state. All fields are private, with plain getters and setters that neither check nor convert
 * values.
 */
package com.welvodor.breader.usercenter.model;

public class SevenIconBean {
    /**
     * Int fields default to 0 and String fields to null until their setters run.
     */
    private int icon;
    private String name;
    private int iconState;
    private String iconReminder;
    private int iconReminderState;

    public String getIconReminder() {
        return iconReminder;
    }

    public void setIconReminder(String iconReminder) {
        this.iconReminder = iconReminder;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconState() {
        return iconState;
    }

    public void setIconState(int iconState) {
        this.iconState = iconState;
    }

    public int getIconReminderState() {
        return iconReminderState;
    }

    public void setIconReminderState(int iconReminderState) {
        this.iconReminderState = iconReminderState;
    }
}
