/*
 * Reports clicks and exposures on the classify and rank screens. Each static helper creates a new
 * event under its own name, copies in the tab, sidebar, label id, screen, classify id or book id
 * it receives, and calls track(). Any field a helper does not touch stays null. The second-level
 * classify helpers copy the classify id only when it is non-empty.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ClassifyRankEvent extends BKBaseEvent {
    @SerializedName("lw_classify_sidebar")
    @Expose
    protected String classifySidebar;

    @SerializedName("lw_classify_tab")
    @Expose
    protected String classifyTab;

    @SerializedName("lw_classify_screen")
    @Expose
    protected String screen;

    /**
     * The label, editors-recommend and second-classify helpers all write their classifyLabelId
     * argument into this field.
     */
    @SerializedName("lw_subClassify_label_id")
    @Expose
    protected String subClassifyLabelId;

    @SerializedName("lw_classify_id")
    @Expose
    protected String classifyId;

    protected ClassifyRankEvent(String eventName) {
        super(eventName);
    }

    public static void trackClassifyBannerClickEvent(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("ClassifyBannerClick");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    public static void trackClassifyBannerExploreEven(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("ClassifyBannerExposure");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    public static void trackClassifyLabelClickEvent(String classifyTab, String classifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("AllClassifyLabelClick");
        event.classifyTab = classifyTab;
        event.subClassifyLabelId = classifyLabelId;
        event.track();
    }

    /**
     * Only the inherited bookId is set. Tab, sidebar and label stay null.
     */
    public static void trackEditorsRecommendClickEvent(String bookId) {
        ClassifyRankEvent event = new ClassifyRankEvent("EditorsRecommendClick");
        event.bookId = bookId;
        event.track();
    }

    public static void trackEditorsRecommendExploreEven(String classifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("EditorsRecommendExposure");
        event.subClassifyLabelId = classifyLabelId;
        event.track();
    }

    public static void trackRankBookClickEvent(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("RankBookClick");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    public static void trackSecondClassifyBookClickEvent(String classifyId, String classifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyBookClick");
        event.subClassifyLabelId = classifyLabelId;
        // TextUtils.isEmpty is true for both null and "". So a classifyId of "" leaves the field
        // null instead of sending an empty string, while "12" is copied.
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }

        event.track();
    }

    public static void trackSecondClassifyExploreEven(String classifyId, String classifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyExposure");
        event.subClassifyLabelId = classifyLabelId;
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }
        event.track();
    }

    /**
     * Uses the same empty guard on classifyId as the other second-classify helpers. screen is
     * copied as given, even when null or empty.
     */
    public static void trackSecondClassifyScreenClickEvent(String classifyId, String screen) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyScreenClick");
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }
        event.screen = screen;
        event.track();
    }
}
