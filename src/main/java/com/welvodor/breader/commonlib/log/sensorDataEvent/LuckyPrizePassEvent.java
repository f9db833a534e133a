/*
 * Reports how long the user stayed on the lucky prize page. trackPassEventIfHas reads the stay
 * time and the last prize context from the LuckyPrizeSetup singleton, clears the page flag, fills
 * a LuckyPrizePass event and tracks it. It then marks the first entry finished, flushes the sensor
 * data queue and asks CommonDataCenter to fetch common data.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;

public class LuckyPrizePassEvent extends BKBaseEvent {

    /**
     * 30 * 60 = 1800, the limit at or below which a stay is reported as valid.
     */
    private static final long WITHIN_30_MINUTES = 30 * 60;
    @Expose
    @SerializedName("lw_prize_pass_time")
    private Long luckyPrizePassTime;
    @Expose
    @SerializedName("lw_prize_pass_time_valid")
    private Integer luckyPrizePassTimeValid;

    protected LuckyPrizePassEvent(){
        super("LuckyPrizePass");
    }

    public static void trackPassEventIfHas() {
        // Skipped while the new lucky prize flow is in use and its pop is showing.
        if (LuckyPrizeManager.useNewLuckyPrize() && LuckyPrizeManager.isInLuckyPrizePop) {
            return;
        }
        LuckyPrizeSetup luckyPrizeDialogManager = LuckyPrizeSetup.getInstance();
        long passTime = luckyPrizeDialogManager.luckPrizePagePassTime(); // 页面停留时长计时
        // A zero stay time ends the call before any flag is cleared, any event is sent or any data
        // is fetched.
        if (passTime == 0) {
            return;
        }
        // Gives 1 for valid and 0 for too long: a stay of 600 gives 1, 1800 still gives 1, and
        // 1801 gives 0.
        int timeValidFlag = passTime <= WITHIN_30_MINUTES ? 1 : 0;
        // 停留时长大于30分钟视为无效
        LuckyPrizeSetup.getInstance().clearLuckPrizePageFlag();
        LuckyPrizePassEvent luckyPrizePassEvent = new LuckyPrizePassEvent();
        luckyPrizePassEvent.luckyPrizePassTime = passTime;
        luckyPrizePassEvent.luckyPrizePassTimeValid = timeValidFlag;
        luckyPrizePassEvent.openSource = luckyPrizeDialogManager.luckPrizeLastOpenSource();
        luckyPrizePassEvent.luckyPrizeTraceId = luckyPrizeDialogManager.getLastLuckyPrizeTraceId();
        luckyPrizePassEvent.luckyPrizePopClickedBtn = luckyPrizeDialogManager.getLastLuckPrizeClickedButton();
        luckyPrizePassEvent.haveDisplayedNormalPrize = luckyPrizeDialogManager.haveDisplayedNormalPrizeFlag();
        luckyPrizePassEvent.luckyPrizeType = luckyPrizeDialogManager.getLastLuckyPrizeType();

        // 设置书和章节
        String luckyPrizeBookId = luckyPrizeDialogManager.getLastLuckyPrizeBookId();
        // TextUtils.isEmpty treats null and "" alike, so book id and chapter number are set only
        // when a book id is known; otherwise both keep their defaults.
        if (!TextUtils.isEmpty(luckyPrizeBookId)) {
            luckyPrizePassEvent.bookId = luckyPrizeBookId;
            luckyPrizePassEvent.chapterNum = luckyPrizeDialogManager.getLastLuckyPrizeChapterNum();
        }

        luckyPrizePassEvent.track();
        LuckyPrizeSetup.getInstance().markFirstTimeEnterFinished();

        BKSensorDataApi.flushQueue();
        CommonDataCenter.getInstance().fetchCommonData();
    }
}
