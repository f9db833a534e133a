/*
 * Base class for tracked events. Subclasses pass an event name, set fields through setters and
 * call track(), which hands the event to BKSensorDataApi. Gson later builds the property JSON from
 * every @Expose field of this class, its subclasses and BKBaseCommonData. Extra key/value pairs
 * are then merged in from reportInfo and from the shared common data. The event name and
 * reportInfo have no @Expose, so they reach the output only through getEventName() and the merge
 * step.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.LuckyPrizeSetup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.model.CommonLogData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBaseEvent extends BKBaseCommonData implements IBKSensorEvent {

    private static final String EVENT_VERSION = "10";

    protected String eventName;

    @Expose
    @SerializedName("lw_public_page_name")
    protected String pageName;
    @Expose
    @SerializedName("lw_event_version")
    protected String eventVersion; // 日志PUSH格式的版本号

    // 请求唯一标识与请求状态
    @Expose
    @SerializedName("lw_request_id")
    protected String requestId;
    @Expose
    @SerializedName("lw_request_status")
    protected Integer requestStatus;

    @Expose
    @SerializedName("lw_msg")
    protected String msg;

    //展示时长
    @Expose
    @SerializedName("lw_display_duration")
    protected Long displayDuration;

    //探索时长
    @Expose
    @SerializedName("lw_explore_duration")
    protected Long exploreDuration;

    //序号
    @Expose
    @SerializedName("lw_index")
    protected Integer index;

    //CODE
    @Expose
    @SerializedName("lw_code")
    protected String code;

    //广告位置
    @Expose
    @SerializedName("lw_ad_pos")
    protected Integer adPos;

    //实验标记
    @Expose
    @SerializedName("lw_book_cover_experiment")
    protected String experiment;

    //中奖弹窗追加数据
    @Expose
    @SerializedName("lw_lucky_prize_trace_id")
    protected String luckyPrizeTraceId; // 中奖行为跟踪 ID
    @Expose
    @SerializedName("lw_lucky_prize_pop_clicked_btn")
    protected String luckyPrizePopClickedBtn; // 中奖弹窗点击按钮情况
    @Expose
    @SerializedName("lw_have_displayed_normal_prize")
    protected Integer haveDisplayedNormalPrize; // 是否有展示过正常的中奖弹层
    @Expose
    @SerializedName("lw_lucky_prize_type")
    protected String luckyPrizeType; // 中奖类型
    @Expose
    @SerializedName("lw_cache_duration")
    protected Long cacheDuration;    // 广告在缓存中的时长

    //实验编号
    @Expose
    @SerializedName("lw_experiment_id")
    protected String experimentId;
    //实验组别
    @Expose
    @SerializedName("lw_experiment_config_value")
    protected String experimentConfigValue;

    //阅读器相关字段
    @Expose
    @SerializedName("lw_from_book_id")
    protected String bookId;
    @Expose
    @SerializedName("lw_from_chapter_num")
    protected Integer chapterNum;
    @Expose
    @SerializedName("lw_public_open_source")
    protected String openSource = ""; // 上游页面来源

    // 自定义上报字段
    private Map<String, Object> reportInfo;

    /**
     * Runs after the BKBaseCommonData constructor and the field initialisers, and gives each event
     * a fresh request id and the current normal-prize flag.
     */
    private void init(String eventName) {
        this.eventName = eventName;
        requestId = AppCommonUtils.getUuid();
        eventVersion = EVENT_VERSION;
        haveDisplayedNormalPrize = LuckyPrizeSetup.getInstance().haveDisplayedNormalPrizeFlag();
    }

    protected BKBaseEvent(String eventName) {
        init(eventName);
    }

    /**
     * Texts over 510 characters are cut to their first 500, while texts of 501 to 510 characters
     * pass unchanged. For example, 600 characters become 500 and 505 stay 505. Null is returned as
     * is.
     */
    protected String clipLongText(String text) {
        if (text != null && text.length() > 510) {
            return text.substring(0, 500);
        } else {
            return text;
        }
    }

    // 中奖相关
    protected void configAdListContext() {
        // Copies the reader and lucky-prize context from LuckyPrizeSetup and overwrites any book,
        // chapter, open source or prize values set earlier, so call it before any setters whose
        // values should win. pageName is replaced only when the new lucky-prize flow is on.
        LuckyPrizeSetup dialogManager = LuckyPrizeSetup.getInstance();
        bookId = dialogManager.getBookId();
        chapterNum = dialogManager.getChapterNum();
        openSource = dialogManager.getOpenSource();
        luckyPrizeTraceId = dialogManager.getTraceId();
        luckyPrizePopClickedBtn = dialogManager.getClickedPopButton();
        haveDisplayedNormalPrize = dialogManager.haveDisplayedNormalPrizeFlag();
        luckyPrizeType = dialogManager.getCurrentLuckyPrizeType();

        if (LuckyPrizeManager.useNewLuckyPrize()) {
            pageName = dialogManager.getLuckyPrizeOpenPage();
        }
    }

    /**
     * Merges reportInfo first and then the common event properties into the serialized JSON.
     * JSONObject.put replaces existing keys, so a common property overrides a field or reportInfo
     * entry of the same name, and a reportInfo entry overrides a field.
     */
    protected void configJSON(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
        addCustomMapToJSON(jsonObject, reportInfo);

        CommonLogData commonData = CommonDataCenter.getInstance().getCommonData();
        if (commonData != null && commonData.eventProperties != null) {
            addCustomMapToJSON(jsonObject, commonData.eventProperties);
        }
    }

    /**
     * Entries with a null key or a null value are skipped, and a null or empty map adds nothing.
     */
    private void addCustomMapToJSON(JSONObject jsonObject, Map<String, Object> customMap) throws Exception {
        if (jsonObject == null) {
            return;
        }
        if (customMap != null && customMap.size() != 0) {
            for (Map.Entry<String, Object> it : customMap.entrySet()) {
                String key = it.getKey();
                Object value = it.getValue();
                if (key != null && value != null) {
                    jsonObject.put(it.getKey(), it.getValue());
                }
            }
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventName;
    }

    @Nullable
    @Override
    public JSONObject getEventPropertyJSON() {
        // On failure the method still returns after reporting the error message as
        // SENSOR_JSON_ERROR. It returns null if serialization failed, or the partly filled object
        // if the merge step threw.
        JSONObject jsonObject = null;
        try {
            // A new Gson is built on each call. The expose filter keeps only annotated fields, and
            // Gson's default settings leave null fields out.
            Gson gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(this);

            jsonObject = new JSONObject(json);
            configJSON(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();

            HashMap<String, String> map = new HashMap<>();
            map.put("jsonPropertyError", e.getMessage());
            EventReporter.onEvent(AppContextHolder.globalContext, "SENSOR_JSON_ERROR", map);
        }
        return jsonObject;
    }

    /**
     * Maps the outcome to status codes: 2 for success, 3 for failure.
     */
    public BKBaseEvent setSuccess(boolean success) {
        requestStatus = success ? 2 : 3;
        return this;
    }

    /**
     * Stores any status exactly as given, without the 2/3 mapping of setSuccess.
     */
    public void setRequestStatus(int status) {
        requestStatus = status;
    }

    public BKBaseEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public BKBaseEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setDisplayDuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public BKBaseEvent setExploreDuration(long exploreDuration) {
        this.exploreDuration = exploreDuration;
        return this;
    }

    public BKBaseEvent setAdPos(int adPos) {
        this.adPos = adPos;
        return this;
    }

    public BKBaseEvent setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public void setChapterNum(Integer chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Only the name is checked on the calling thread. The JSON is built later on the sensor
     * executor, so changes made to this event after track() may or may not be sent.
     */
    public void track() {
        BKSensorDataApi.track(this);
    }

    // 设置请求结果及信息
    public void setResult(boolean success, String format) {
        setSuccess(success);
        // Unlike setMsg, this clips the message through clipLongText.
        msg = clipLongText(format);
    }
}
