/*
 * Runs a timed "long browse" reward task on an ad landing activity. showBaiDuCustomTitle rolls a
 * configured percentage chance. On a hit it reports an exposure event, records the start time, and
 * 200 ms later lays a title panel over the activity. checkBaiDuLongScanTask then compares the
 * elapsed time with a minimum and a maximum taken from the red packet config and tells the
 * listener the result. removeBaiDuCustomTitle takes the panel down. All of these share the
 * singleton's fields. refreshBaiDuTask must supply the config first, or showing and checking
 * return without doing anything.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Random;

public class BaiduLongScanManager extends BaseAdTaskManager {
    private static BaiduLongScanManager instance;
    public static final String BAIDU_LAND_APP_NAME = "AppActivity";
    /**
     * Epoch millis at which a successful roll started the browse; 0 means no browse is in
     * progress. It is reset to 0 after each check that reaches the listener and on every removal.
     */
    private long browseStartTime;
    private WindowManager windowManager;
    /**
     * Set only by refreshBaiDuTask. While it is null, show and check are no-ops and
     * getLongScanDelayMillis uses its fallback.
     */
    private RedPacketInfoModel redPacketInfo;
    /**
     * Replaced on each showTitleOverlay call, so removal only ever targets the most recently
     * inflated panel.
     */
    private View overlayView;

    /**
     * One of the two methods is called for each checkBaiDuLongScanTask call that passes its null
     * guards.
     */
    public interface LongScanTaskListener {
        void onTaskEffective();
        void onTaskUnEffective();
    }

    /**
     * 开始浏览广告
     */
    private void markBrowseStart() {
        this.browseStartTime = System.currentTimeMillis();
    }

    /**
     * Lazy double-checked creation, so all callers share one instance and its browse state.
     */
    public static BaiduLongScanManager getInstance() {
        if (instance == null) {
            synchronized (BaiduLongScanManager.class) {
                if (instance == null) {
                    instance = new BaiduLongScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检测任务
     *
     * @param taskListener 监听任务状态
     */
    public void checkBaiDuLongScanTask(LongScanTaskListener taskListener) {
        // These early returns skip the listener and leave browseStartTime untouched, so a later
        // check can still count the same browse.
        if (taskListener == null) return;
        if (redPacketInfo == null) return;
        RedPacketInfoModel.ConfigInfo configInfo = redPacketInfo.getConfigInfo();
        if (configInfo == null) return;
        //浏览触发任务秒数
        int adBrowseDuration = configInfo.getLongBrowseDelayTime();
        long currentTime = System.currentTimeMillis();
        long browseDuration = currentTime - browseStartTime;
        long longScanDelayMillis = getLongScanDelayMillis();

        // Success needs a recorded start and an elapsed time strictly between the minimum and the
        // maximum. For example, with a minimum of 15 and a longDelayTime of 60, 20000 ms passes
        // (20000 > 15000 and < 60000), while 70000 ms fails. The browseStartTime > 0 test stops an
        // unset start from turning elapsed time into the whole epoch.
        if (browseStartTime > 0 && browseDuration > adBrowseDuration * 1000 && browseDuration < longScanDelayMillis) {//任务成功
            taskListener.onTaskEffective();

            RedPacketInfoModel.RedPacketLimit redPacketLimit = redPacketInfo.getRedPacketLimitInfo();
            if(redPacketLimit != null) {
                int coinRangeId = redPacketLimit.getCoinRangeId();
                EventReporter.onEvent(AppContextHolder.globalContext, "BAIDU_LONG_SCAN_AD_COMPLETE",
                        "coinRangeId", String.valueOf(coinRangeId));
            }
            // Clearing the start means the same browse cannot be reported as effective twice.
            browseStartTime = 0 ;
        } else {
            taskListener.onTaskUnEffective();
            browseStartTime = 0 ;
        }
    }

    /**
     * 更新任务
     *
     * @param redPacketInfo 任务信息
     */
    public void refreshBaiDuTask(RedPacketInfoModel redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    /**
     * 移除百度自定义标题
     *
     * @param activity 上下文
     */
    public void removeBaiDuCustomTitle(Activity activity) {
        // The start is cleared even when there is no panel to remove, so a later check reports not
        // effective.
        browseStartTime = 0 ;
        if (windowManager == null) return;
        if (overlayView == null) return;
        // The view is removed only while the activity is alive and the view is attached. The field
        // keeps its reference either way.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()
                && overlayView.getParent() != null) {
            // Removes the panel synchronously, before this method returns.
            windowManager.removeViewImmediate(overlayView);
        }
    }


    /**
     * 展示百度自定义标题
     *
     * @param activity  上下文
     */
    public void showBaiDuCustomTitle(final Activity activity) {
        if (redPacketInfo == null) return;
        RedPacketInfoModel.ConfigInfo configInfo = redPacketInfo.getConfigInfo();
        if (configInfo == null) return;
        // Percentage in the 1–100 scale used by rollProbability.
        int adExposureProbability = configInfo.getLongBrowseProbablity();
        final String baiDuRewardTitle = configInfo.getLongBrowseRewardTitle();

        // On a miss nothing else happens: no event, no start time and no panel.
        boolean probability = rollProbability(adExposureProbability);
        if(probability) {
            RedPacketInfoModel.RedPacketLimit redPacketLimit = redPacketInfo.getRedPacketLimitInfo();
            if(redPacketLimit != null) {
                int coinRangeId = redPacketLimit.getCoinRangeId();
                EventReporter.onEvent(AppContextHolder.globalContext, "BAIDU_LONG_SCAN_AD_EXPOSURE",
                        "coinRangeId", String.valueOf(coinRangeId));
            }

            // The start is stamped before the delayed show. The 200 ms therefore counts toward the
            // browse time, and the start stays recorded even if the overlay later bails out.
            markBrowseStart();

            // The activity and title are re-checked when the runnable runs, because the activity
            // may close during the delay.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTitleOverlay(activity, baiDuRewardTitle);
                }
            }, 200);
        }
    }

    private void showTitleOverlay(final Activity activity, String titleContent) {
        // Guards against an activity that closed during the 200 ms post delay.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // With an empty title nothing is applied, not even the fullscreen flag below.
        if(TextUtils.isEmpty(titleContent)) {
            return;
        }
        // 全屏模式
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 获取页面内容控件
        View contentView = findContentView(activity);
        // 控制布局
        overlayView = LayoutInflater.from(activity).inflate(R.layout.baidu_long_scan_task_layout,null);
        View closeView = overlayView.findViewById(R.id.baidu_ad_landscape_close);
        TextView titleTextView = overlayView.findViewById(R.id.baidu_ad_landscape_title);
        if(!TextUtils.isEmpty(titleContent)) {
            titleTextView.setText(titleContent);
        }

        // 添加覆盖层
        try {

            // The window manager comes from the app context, but the token set below ties the
            // panel to the activity's window.
            windowManager = (WindowManager) AppContextHolder.globalContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_PANEL needs the token of an existing application window, supplied
            // from the content view.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            // Not focusable and not touch-modal, so touches outside the panel's area reach the
            // activity underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // If the content view or its token is unusable, the exception is printed and no panel
            // is added. The close listener below is still attached to the inflated view.
            layoutParams.token = contentView.getWindowToken();
            windowManager.addView(overlayView,layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing finishes the activity only; taking the panel off the window manager is left to
        // removeBaiDuCustomTitle.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
                // Analytics SDK hook that records the click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 查询视图
     *
     * @param activity
     * @return
     */
    private View findContentView(Activity activity) {
        // The first child of the content frame is the root of the activity's own layout, whose
        // window token the panel borrows.
        final ViewGroup activityRoot = activity.findViewById(android.R.id.content);
        // 获取应用程序界面
        return activityRoot.getChildAt(0);
    }

    /**
     * 获取百度阅读长时间浏览任务延迟
     *
     * @return 延迟毫秒数
     */
    private int getLongScanDelayMillis() {
        // The fallback is 100 × 60 × 1000 × 60 = 360,000,000 ms, which is 100 hours, so there is
        // in effect no upper bound.
        if (redPacketInfo == null) return 100 * 60 * 1000 * 60;
        RedPacketInfoModel.RedPacketLimit redPacketLimitInfo = redPacketInfo.getRedPacketLimitInfo();
        if (redPacketLimitInfo == null) return 100 * 60 * 1000 * 60;
        int delayTime = redPacketLimitInfo.getLongDelayTime();
        // The config value is in seconds; zero or negative values use the 100-hour fallback.
        return delayTime > 0 ? delayTime * 1000 : 100 * 60 * 1000 * 60;
    }

    /**
     * 掷随机数
     * @param probability 概率
     * @return 是否命中
     */
    private boolean rollProbability(int probability) {
        // nextInt(100) + 1 yields 1–100. A probability of 30 hits on 30 of the 100 values, 0 never
        // hits, and 100 or more always hits.
        return (new Random().nextInt(100) + 1) <= probability;
    }
}
