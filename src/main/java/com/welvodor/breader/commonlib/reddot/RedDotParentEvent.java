/*
 * Carries the state of a parent tab dot: type names the tab, isParentShow says whether it shows,
 * and title holds any text that isCanRedPointDisplay copies in. RedDotManager posts it as a sticky
 * EventBus event.
 */
package com.welvodor.breader.commonlib.reddot;

public class RedDotParentEvent {
    private int everyDayShow;
    private String title;
    private String type;

    public int getEveryDayShow() {
        return everyDayShow;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setEveryDayShow(int everyDayShow) {
        this.everyDayShow = everyDayShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isParentShow() {
        return isParentShow;
    }

    public void setParentShow(boolean parentShow) {
        isParentShow = parentShow;
    }

    private boolean isParentShow;
}
