/*
 * Reports, at most once per stored value, a pass time kept in the shared LuckyPrizeSetup instance,
 * as a UserTerminateEnterLuckyPrize event. trackAdListEventIfNeeds does nothing when that time is
 * 0. Otherwise it copies the stored lucky-prize context onto the event, tracks it, clears the
 * terminate flag, marks first entry finished and flushes the queue.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.miraro.appdata.LuckyPrizeSetup;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class TerminateEvent extends BKBaseEvent {

    /**
     * 终止页停页时间
     */
    @Expose
    @SerializedName("lw_prize_pass_time")
    private Long luckyPrizePassTime;

    /**
     * 停页时间是否在30分钟以内
     */
    @Expose
    @SerializedName("lw_prize_pass_time_valid")
    private Integer luckyPrizePassTimeValid;

    /**
     * Threshold in seconds, 30 * 60 = 1800, compared with the seconds value returned by
     * luckyPrizeTerminatePassTime().
     */
    private static final long WITHIN_30_MINUTES = 30 * 60;

    protected TerminateEvent(String eventName)
    {
        super(eventName);
    }

    /**
     * 有停页时间时上报，上报后清除相关标记
     */
    public static void trackAdListEventIfNeeds()
    {
        LuckyPrizeSetup manger = LuckyPrizeSetup.getInstance();
        long passSeconds = manger.luckyPrizeTerminatePassTime();
        // A zero value means there is nothing to report, so no event is built and no flags are
        // cleared.
        if (passSeconds == 0) {
            return;
        }

        int validTime;
        // The bound is inclusive: 1800 seconds gives 1, and 1801 gives 0.
        if (passSeconds <= WITHIN_30_MINUTES) {
            validTime = 1;
        } else {
            validTime = 0;
        }

        TerminateEvent event = new TerminateEvent("UserTerminateEnterLuckyPrize");
        event.luckyPrizePassTime = passSeconds;
        event.luckyPrizePassTimeValid = validTime;
        event.openSource = manger.luckPrizeLastOpenSource();
        event.luckyPrizeTraceId = LuckyPrizeSetup.getInstance().getLastLuckyPrizeTraceId();
        event.luckyPrizePopClickedBtn = manger.getLastLuckPrizeClickedButton();
        event.luckyPrizeType = manger.getLastLuckyPrizeType();
        String bookId = manger.getLastLuckyPrizeBookId();
        // The book id and chapter number are copied together, and only when a non-empty book id is
        // stored; otherwise both inherited fields keep their defaults.
        if (!TextUtils.isEmpty(bookId)) {
            event.bookId = bookId;
            event.chapterNum = manger.getLastLuckyPrizeChapterNum();
        }
        event.haveDisplayedNormalPrize = manger.haveDisplayedNormalPrizeFlag();
        event.track();

        // These calls run only after track(), and the early return above means they happen only
        // when an event was sent.
        manger.clearAdListTerminateFlag();
        manger.markFirstTimeEnterFinished();

        // 上报
        BKSensorDataApi.flushQueue();
    }
}
