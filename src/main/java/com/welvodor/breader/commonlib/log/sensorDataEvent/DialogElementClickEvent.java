/*
 * Reports a click on an element inside a dialog, carrying the dialog name, element name and page
 * name, and optionally the element's link URL. Both overloads build the event through the no-arg
 * constructor, so each is tracked as DialogElementClick.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class DialogElementClickEvent extends BKBaseEvent {
    @SerializedName("lw_element_link_url")
    @Expose
    private String elementLinkUrl;

    @SerializedName("lw_dialog_element_name")
    @Expose
    protected String dialogElementName;

    @SerializedName("lw_dialog_name")
    @Expose
    protected String dialogName;

    /**
     * Delegates to the constructor that takes a name. Subclasses can use that constructor to send
     * a different event name with the same fields.
     */
    protected DialogElementClickEvent() {
        this("DialogElementClick");
    }

    protected DialogElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * The three-argument form leaves elementLinkUrl null.
     */
    public static void trackDialogElementClickEvent(String dialogElementName, String dialogName, String pageName) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }

    public static void trackDialogElementClickEvent(String dialogElementName, String dialogName, String pageName, String linkUrl) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.elementLinkUrl = linkUrl;
        event.track();
    }
}
