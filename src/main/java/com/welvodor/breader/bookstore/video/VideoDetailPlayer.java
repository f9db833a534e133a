/*
 * Extends the JzvdStd player for the video detail screen. It keeps the bottom controls visible and
 * overlays a watermark and decorative text. On the first playing state it records the duration and
 * sends a play record. Each progress callback raises the furthest position reached, fires a
 * one-time bottom book-info callback after seven seconds, and advances a coin reward countdown
 * whose seconds persist in preferences under VIDEO_TASK_PLAY_TIME. Returning to the normal state
 * sends the play log and saves pending watch time. Callers set the id, types, source, report info
 * and watermark before playback, and call hideReuseView when the view moves to another video.
 */
package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.VideoLogManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.VideoPlayRecordRequest;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoBgText;
import com.welvodor.breader.bookstore.model.VideoWaterMark;
import com.welvodor.breader.bookstore.view.widget.VideoTaskRewardTipDialog;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoFeedPlayEvent;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.utils.VideoRewardTaskManager;
import com.welvodor.breader.commonlib.view.widget.VideoCircleBarView;

import java.util.Map;

/**
 * 视频详情Player
 *
 */
public class VideoDetailPlayer extends JzvdStd {

    /**
     * Read by showWatermark; when it is null, has an empty logoUrl or a non-positive size, the
     * watermark stays hidden.
     */
    private VideoWaterMark waterMark;
    private String videoId;
    /**
     * When null or empty, reportPlayRecord sends subType 2, otherwise 1.
     */
    private String failarmyId;

    //2为热播，3为精华，4为搞笑视频
    private int videoType;
    //页面类型
    private int pageType;
    private String source;
    /**
     * Passed unchanged into the play log in reportPlayLog.
     */
    private Map<String, Object> reportInfo;

    /**
     * Furthest playback position seen, in milliseconds; reportPlayLog resets it to 0, so each
     * stretch of progress is logged once.
     */
    private long maxProgressMs;
    /**
     * Set to 1 by a user drag on the seek bar and not reset anywhere in this class, so every later
     * log of this instance reports a seek.
     */
    private int userSeeked;
    /**
     * Duration in milliseconds, read once on the first playing state; it caps unsavedPlayMs, and
     * while it is 0 the reward timer cannot advance.
     */
    private long durationMs;
    public ImageView iv_video_play_bg;
    public ImageView iv_watermark;
    public TextView tv_top_decorate;
    public TextView tv_bottom_decorate;
    /**
     * Keeps showBottomFloatBookInfoView to a single call per instance; hideReuseView does not
     * reset it.
     */
    private boolean bookInfoShown;

    /**
     * May be null; every use checks for that first.
     */
    private PlayerEventListener bookInfoCallback;

    /**
     * Position from the previous progress callback; a repeated position does not advance the
     * reward timer.
     */
    private long lastProgressMs;

    public VideoDetailPlayer(Context context) {
        super(context);
    }

    public VideoDetailPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The views looked up in init come from this layout.
        return R.layout.video_detail_player_layout;
    }

    // 增加视频播放记录
    private void reportPlayRecord() {
        // subType is 2 without a failarmyId and 1 with one; the same value goes to both the
        // request and the event counter.
        int subType;
        if (TextUtils.isEmpty(failarmyId)) {
            subType = 2;
        } else {
            subType = 1;
        }
        // Both callbacks are empty, so the outcome of the record request has no effect here.
        new VideoPlayRecordRequest(null, videoId, failarmyId,
                videoType, subType, new RequestCallback() {
            @Override
            public void fail(String message) {

            }

            @Override
            public void success(Object data) {
            }
        });
        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_PLAY_RECORD", "subType", String.valueOf(subType));
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // setAllControlsVisiblity keeps this same arrangement: top bar hidden, bottom bar shown.
        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_video_play_bg = (ImageView) findViewById(R.id.iv_video_play_bg);

        iv_watermark = (ImageView) findViewById(R.id.iv_watermark);
        iv_watermark.setVisibility(GONE);
        tv_top_decorate = (TextView) findViewById(R.id.tv_top_decorate);
        tv_bottom_decorate = (TextView) findViewById(R.id.tv_bottom_decorate);
        rewardProgressLayout = findViewById(R.id.ll_reward_progress);
        taskRewardDescLayout = findViewById(R.id.ll_task_reward_desc);
        coinCircleIcon = (ImageView)findViewById(R.id.iv_coin_circle);
        coinProgressView = (VideoCircleBarView)findViewById(R.id.fy_coin_progress_view);
        remainTimeText = (TextView)findViewById(R.id.tv_remain_time);
        coinNumText = (TextView)findViewById(R.id.tv_colin_num);
        nextRewardDescText = (TextView)findViewById(R.id.tv_next_reward_desc);
        // Tapping the coin progress ring opens the reward tip dialog.
        coinProgressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTaskRewardTipDialog dialog = new VideoTaskRewardTipDialog(context);
                dialog.show();
            }
        });
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        mTouchingProgressBar = false;
        super.onProgress(progress, position, duration);
        // Keeps the maximum, so seeking back does not lower it: positions 5000, 9000 then 3000
        // leave 9000.
        maxProgressMs = maxProgressMs > position ? maxProgressMs : position;
        // The first callback past 7000 ms requests the bottom book-info view; later ones skip it.
        if (position > 7000 && !bookInfoShown) {
            bookInfoShown = true;
            //弹起底部的简介view
            if (bookInfoCallback != null) {
                bookInfoCallback.showBottomFloatBookInfoView();
            }
        }

        // The timer advances only when a task exists and not all tasks are done, the position has
        // moved and is positive, and the counted time is still below the video length.
        if (currentTask != null && !allTasksComplete && position != lastProgressMs
                && position > 0 && unsavedPlayMs < durationMs) {
            //未完成所有任务才更新任务进度和展示
            updateTaskProgress();
        }
        // Stored after the check so the next callback compares against this position.
        lastProgressMs = position;
    }

    public void setVideoId(String videoId){
        this.videoId = videoId;
    }

    public String getVideoId(){
        return videoId;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        this.reportInfo = reportInfo;
    }
    public Map<String, Object> getReportInfo() {
        return this.reportInfo;
    }
    public void setPageType(int pageType){
        this.pageType = pageType;
    }
    public void setFailarmyId(String failarmyId){
        this.failarmyId = failarmyId;
    }
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public void setWaterMark(VideoWaterMark waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * 播放完成的视图
     */
    @Override
    public void changeUiToComplete() {
        // A completion screen shows the poster and the end book-info view only when a callback is
        // set; without one, the poster is left as the base class set it.
        super.changeUiToComplete();
        if (bookInfoCallback != null) {
            bookInfoCallback.showPlayCompleteBookInfoView();
            posterImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // The topCon, bottomCon and bottomPro arguments are ignored: the top stays hidden, the bottom
        // stays visible and the bottom progress bar stays gone.
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    /**
     * showBottom true makes the bottom bar INVISIBLE, keeping its space, and also the title unless
     * keepPoster is true; showBottom false makes them VISIBLE.
     */
    public void clearPlayOtherView(boolean showBottom, boolean keepPoster) {
        if (!keepPoster) {
            titleTextView.setVisibility(showBottom ? INVISIBLE : VISIBLE);
        }
        bottomContainer.setVisibility(showBottom ? INVISIBLE : VISIBLE);
    }

    /**
     * Places the logo near the top-right of the video surface and loads it with Glide; a missing
     * setting or any exception hides it instead.
     */
    private void showWatermark() {//展示水印
        try {
            if (waterMark != null && !TextUtils.isEmpty(waterMark.logoUrl) && waterMark.height > 0 && waterMark.width > 0) {
                int topMargin = AppCommonUtils.dipToPixel(10);
                int rightMargin = AppCommonUtils.dipToPixel(10);

                // A portrait video, one taller than wide, moves the logo lower: 30 dp from the top
                // instead of 10.
                if(textureView.getHeight() > textureView.getWidth()){//竖屏视频
                    topMargin = AppCommonUtils.dipToPixel(30);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv_watermark.getLayoutParams();
                int videoWith = textureView.getRight();
                // Screen width minus the texture's right edge, plus 10 dp: with a 1080 px screen,
                // right edge 1000 and 10 dp as 30 px, the margin is 110.
                params.rightMargin = AppCommonUtils.getScreenWidth() - videoWith + rightMargin;
                params.topMargin = textureView.getTop() + topMargin;
                // A third of the configured size, with integer division before the dp conversion:
                // a width of 100 gives 33 dp.
                params.width = AppCommonUtils.dipToPixel(waterMark.width / 3);
                params.height = AppCommonUtils.dipToPixel(waterMark.height / 3);
                iv_watermark.setLayoutParams(params);
                iv_watermark.setVisibility(VISIBLE);
                // Glide loads asynchronously, so the image can appear after the view has already
                // been made visible.
                Glide.with(getContext())
                        .load(waterMark.logoUrl)
                        .into(iv_watermark);
            } else {
                if (iv_watermark != null) {
                    iv_watermark.setVisibility(GONE);
                }
            }
        }catch (Exception ex) {
            if (iv_watermark != null) {
                iv_watermark.setVisibility(GONE);
            }
        }
    }

    /**
     * 是否开始播放状态
     */
    private boolean durationRecorded = false;
    /**
     * Runs on each entry to the clean playing state. The first entry after creation or
     * hideReuseView captures the duration, shows the watermark and sends the play record; the
     * reward state is refreshed on every entry.
     */
    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();

        if (!durationRecorded) {
            durationRecorded = true;
            // Must be set before the timer can count, because onProgress requires unsavedPlayMs
            // below durationMs.
            durationMs = getDuration();
            showWatermark();
            reportPlayRecord();
        }
        mTouchingProgressBar = false;
        // With false, an empty task list only hides the reward ring instead of showing the
        // all-done state.
        refreshRewardTask(false);
    }

    @Override
    public void changeUiToNormal() {
        // Entering the normal state sends the play log and stores pending watch seconds; the log
        // is skipped if nothing has played since it was last sent.
        super.changeUiToNormal();
        reportPlayLog();
        savePlayTime();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        //播放异常日志
        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_PLAY_EXCEPTION", "videoId", videoId);
    }

    @Override
    public void onClickUiToggle() {
        try {
            if (jzDataSource != null && !jzDataSource.urlsMap.isEmpty() && jzDataSource.getCurrentUrl() != null) {
                if (state == Jzvd.STATE_NORMAL) {
                    // URLs starting with file or / skip the check; a network URL off Wi-Fi goes
                    // through showWifiDialog only while the shared static flag is still unset.
                    if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                            !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(getContext()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    startVideo();
                } else if (state == Jzvd.STATE_PLAYING) {
                    // Pauses the media and updates the state directly instead of going through the
                    // start button.
                    mediaInterface.pause();
                    onStatePause();
                } else if (state == Jzvd.STATE_PAUSE) {
                    mediaInterface.start();
                    onStatePlaying();
                } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
                    startVideo();
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex){

        }
    }

    @Override
    public void showWifiDialog() {
        try {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            //非wifi不再弹窗提示
            if (state == Jzvd.STATE_PAUSE) {
                // A paused player is resumed through the start button's click handler rather than
                // restarted.
                startButton.performClick();
            } else {
                startVideo();
            }
        }catch (Exception ex){

        }
    }

    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.video_play_status_btn);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.video_play_status_btn);
            replayTextView.setVisibility(GONE);
        }
    }

    //直接上报到接口
    private void reportPlayLog() {
        try {
            if (maxProgressMs > 0) {
                // Converted to float seconds first: 12345 ms becomes 12.345 before keepPintOne
                // formats it.
                String durationSeconds = StringUtils.keepPintOne(maxProgressMs / (float) 1000);
                String playStatus = "1";
                VideoLogManager.getInstance().genePlayLog("11",
                "4",
                videoId,
                durationSeconds,
                    "" + durationMs / 1000,
                        playStatus,
                        String.valueOf(userSeeked),
                        videoType,
                        pageType,
                        source,
                        reportInfo);
                boolean isSeek = userSeeked == 1;
                // Compares whole seconds: a furthest position of 59800 ms against a 59100 ms
                // duration gives 59 = 59 and counts as complete, while 58900 gives 58 and does
                // not.
                boolean complete = maxProgressMs / 1000 == durationMs / 1000;
                //视频播放日志事件
                VideoFeedPlayEvent.trackVideoPlayEvent(videoId, maxProgressMs / 1000, durationMs / 1000, videoType, pageType, isSeek, complete, "视频详情");
                maxProgressMs = 0;
            }
        }catch (Exception ex){

        }
    }

    //记录播放时长
    private int savedPlaySeconds;
    /**
     * Watch time counted since the last save or task completion; the savedPlaySeconds field above
     * holds the total loaded from preferences.
     */
    private long pendingPlayMs;
    /**
     * When unsavedPlayMs is positive, adds the pending whole seconds to the stored total and
     * clears both counters. 2700 ms saves 2 seconds, and the in-memory savedPlaySeconds is only
     * reloaded by refreshRewardTask.
     */
    private void savePlayTime(){
        if (unsavedPlayMs > 0 ){
            int watchSeconds = (int)(pendingPlayMs / 1000);
            PreferenceUtils.setPreferences("VIDEO_TASK_PLAY_TIME", savedPlaySeconds + watchSeconds);
            pendingPlayMs = 0;
            unsavedPlayMs = 0;
        }
    }

    /**
     * Play time counted for the current video, capped at durationMs; it is cleared by savePlayTime
     * and hideReuseView.
     */
    private long unsavedPlayMs;
    /**
     * Next reward task; null when none remain, which stops the timer updates in onProgress.
     */
    private ChapterTaskListModel.TaskVOS currentTask;
    /**
     * Seconds the current task needs; stays 120 until refreshRewardTask replaces it.
     */
    public int taskSecondsNum = 120;
    private TextView remainTimeText;
    private View rewardProgressLayout;
    private VideoCircleBarView coinProgressView;
    private TextView nextRewardDescText;
    private ImageView coinCircleIcon;
    private View taskRewardDescLayout;
    private TextView coinNumText;
    /**
     * Once set after the last reward, onProgress stops updating the timer for this instance.
     */
    private boolean allTasksComplete = false;
    /**
     * Coins of the task just completed, shown as a +N prefix in the next tip; hideReuseView clears
     * it.
     */
    public int preRewardNum;

    /**
     * Limits the "watch X more" tip to one per task; cleared when a task completes so the next
     * task gets its own tip.
     */
    private boolean countdownTipShown = false;
    /**
     * Shows the switch-video tip at most four times in total, keeping the count in preferences.
     */
    private void showSwitchCountdownTip(){
        int tipHasShowTimes = PreferenceUtils.getPreferences("VIDEO_STOP_COUNT_DOWN_TIP_TIMES", 0);
        if (tipHasShowTimes < 4) {
            PreferenceUtils.setPreferences("VIDEO_STOP_COUNT_DOWN_TIP_TIMES", tipHasShowTimes + 1);
            showRewardTip("切换视频，可以继续计时哦", "");
        }
    }

    /**
     * Each call adds a fixed 300 ms, whatever the distance the position actually moved.
     */
    private void updateTaskProgress(){
        //更新计时，任务完成处理
        try {
            unsavedPlayMs += 300;
            // Passing the video length caps the count at durationMs and shows the tip; onProgress
            // then stops calling here because the count is no longer below durationMs.
            if (unsavedPlayMs > durationMs) {
                //大于视频长度，进行提示，不计时
                showSwitchCountdownTip();
                unsavedPlayMs = durationMs;
                return;
            } else {
                //计时，展现计时效果
                pendingPlayMs += 300;
                // Whole seconds only: pendingPlayMs 2100 gives 2.
                int watchSeconds = (int) (pendingPlayMs / 1000);
                // 其他情况进行计时，更新数据
                if (taskSecondsNum > savedPlaySeconds + watchSeconds) {
                    int remainSeconds = taskSecondsNum - watchSeconds - savedPlaySeconds;
                    String remainTime = DateUtils.getSecondNumToCountDownStr(remainSeconds);

                    remainTimeText.setText(remainTime);
                    int curPlaySeconds = watchSeconds + savedPlaySeconds;
                    coinProgressView.setProgress((curPlaySeconds * 100) / taskSecondsNum);
                } else {
                    //任务计时完成，清空计时
                    PreferenceUtils.setPreferences("VIDEO_TASK_PLAY_TIME", 0);
                    savedPlaySeconds = 0;
                    countdownTipShown = false;
                    pendingPlayMs = 0;
                    if (currentTask != null) {
                        //更新已完成,标记
                        VideoRewardTaskManager.getInstance().updateVideoRewardTaskToComplete(currentTask.id);
                        preRewardNum = currentTask.rewardNum;
                        refreshRewardTask(true);
                    }
                }
            }
        } catch (Exception ex){

        }

    }
    /**
     * Loads the next task and the stored seconds, then updates the countdown and ring; when no
     * task remains, rewarded picks between the all-done state after a completion and simply hiding
     * the ring.
     */
    private void refreshRewardTask(boolean rewarded){
        try {
            currentTask = VideoRewardTaskManager.getInstance().getNextVideoRewardTask();
            if (currentTask != null)

            {
                savedPlaySeconds = PreferenceUtils.getPreferences("VIDEO_TASK_PLAY_TIME", 0);
                taskSecondsNum = VideoRewardTaskManager.getInstance().getCurrentTaskNeedPlaySeconds(currentTask);
                // Under one second returns before any view update, which also prevents the
                // divisions by taskSecondsNum below from dividing by zero.
                if (taskSecondsNum < 1) {
                    return;
                }
                // Holds the seconds still to watch: 30 stored out of 120 gives 90.
                int watchSeconds = taskSecondsNum;
                // 进行计时，更新数据
                if (savedPlaySeconds < taskSecondsNum) {
                    watchSeconds = taskSecondsNum - savedPlaySeconds;
                }else{
                    //已计时长超出任务时长，重新计时
                    savedPlaySeconds = 0;
                }
                String remainTime = DateUtils.getSecondNumToCountDownStr(watchSeconds);

                remainTimeText.setText(remainTime);
                coinProgressView.setProgress((savedPlaySeconds * 100) / taskSecondsNum);

                //首次展示任务计时时给出提示
                if (!countdownTipShown) {
                    countdownTipShown = true;
                    String timeCalcStr = DateUtils.getSecondNumToMS(watchSeconds);
                    String upText = "";
                    if (preRewardNum > 0) {
                        upText = "+" + preRewardNum + "金币";
                    }
                    showRewardTip(String.format("再观看%s，即可获得%d金币", timeCalcStr, currentTask.rewardNum), upText);
                }
                rewardProgressLayout.setVisibility(View.VISIBLE);
            } else {
                if (rewarded){
                    //所有计时结束，标记为今日任务完成状态
                    allTasksComplete = true;

                    coinProgressView.setProgress(0);
                    coinProgressView.setDisable(true);
                    coinCircleIcon.setImageResource(R.mipmap.video_reward_coin_disable_icon);
                    remainTimeText.setEnabled(false);
                    remainTimeText.setTextColor(0xFFFFFFFF);
                    remainTimeText.setText("明日再来");
                    String upText = "";
                    if (preRewardNum > 0) {
                        upText = "+" + preRewardNum + "金币";
                    }
                    showRewardTip("明日还可得金币，继续观看视频吧", upText);
                    EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_TASK_ALL_COMPLETE");
                } else {
                    rewardProgressLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }

    }

    private void showRewardTip(String rewardDesc, String rewardCoinNum) {
        // Shows the tip panel for five seconds; an empty coin text hides the coin view, and an
        // empty description hides the description view.
        if (!TextUtils.isEmpty(rewardCoinNum)) {
            coinNumText.setText(rewardCoinNum);
            coinNumText.setVisibility(View.VISIBLE);
        } else {
            coinNumText.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(rewardDesc)) {
            nextRewardDescText.setText(rewardDesc);
        } else {
            nextRewardDescText.setVisibility(View.GONE);
        }
        taskRewardDescLayout.setVisibility(View.VISIBLE);
        taskRewardDescLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //提示信息5秒后消失
                taskRewardDescLayout.setVisibility(View.GONE);
            }
        }, 5 * 1000);
    }

    /**
     * Implemented by the caller to show book info during and after playback.
     */
    public interface PlayerEventListener {
        /**
         * 播放完成时展示视频剧场书籍信息
         */
        void showPlayCompleteBookInfoView();

        /**
         * 播放过程中底部浮现书籍信息
         */
        void showBottomFloatBookInfoView();
    }

    /**
     * 设置其他view回调的接口
     */
    public void setShowBookInfoCallback(PlayerEventListener bookInfoCallback) {
        this.bookInfoCallback = bookInfoCallback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (fromUser) {
            userSeeked = 1;
        }
    }

    @Override
    public void dissmissControlView() {
        //控制栏不自动隐藏
    }

    /**
     * 重置复用时的视图与计时状态
     */
    public void hideReuseView() {
        // Clears the one-time flag and per-video counters so the next video records its duration,
        // shows its watermark, sends a record and counts from zero; savedPlaySeconds, userSeeked
        // and bookInfoShown are kept.
        if (iv_watermark != null) {
            iv_watermark.setVisibility(GONE);
        }
        if (rewardProgressLayout != null) {
            rewardProgressLayout.setVisibility(GONE);
        }
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(GONE);
        }
        durationRecorded = false;
        unsavedPlayMs = 0;
        pendingPlayMs = 0;
        preRewardNum = 0;

    }

    public void hideTitleTextView() {
        if (titleTextView != null) {
            titleTextView.setVisibility(GONE);
        }
    }

    /**
     * A null bgText leaves the view untouched, including its visibility. The top view gets a third
     * of the screen height and the bottom one half: 1920 px gives 640 and 960.
     */
    public void renderDecorateText(TextView view, VideoBgText bgText, boolean renderTop) {
        if (bgText != null) {
            //字号
            view.setTextSize(bgText.textSize);
           //字体颜色
            view.setTextColor(Color.parseColor(bgText.textColor));
            // 字体加粗
            if (bgText.blod) {
                // Only applies bold; a non-bold bgText leaves the current typeface as it is.
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            //设置文字内容
            view.setText(bgText.text);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (renderTop) {
                params.height = AppCommonUtils.getScreenHeight() / 3;
            } else {
                params.height = AppCommonUtils.getScreenHeight() / 2;
            }
            view.setLayoutParams(params);
            view.setVisibility(VISIBLE);
        }
    }

    public void hideDecorateText() {
        tv_top_decorate.setVisibility(GONE);
        tv_bottom_decorate.setVisibility(GONE);
    }

    public void showDecorateText(VideoBgText topBgText, VideoBgText bottomBgText) {
        // Top and bottom share one try, so an exception while rendering the top skips the bottom.
        try {
            renderDecorateText(tv_top_decorate, topBgText, true);
            renderDecorateText(tv_bottom_decorate, bottomBgText, false);
        }catch (Exception ex){

        }

    }

}
