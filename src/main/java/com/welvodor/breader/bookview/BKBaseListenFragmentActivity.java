/*
 * Adds a floating listen-to-book widget on top of any activity that extends this base. The widget
 * is built lazily in the content view and refreshed on every resume unless floatViewSuppressed is
 * set. showListenFloatView reads TtsManager's shared state to decide whether to show the widget,
 * load the cover, start or pause the spinning cover, and wire the close, open-player, play/pause
 * and get-more-time clicks. It also registers a callback with TtsManager so later play/pause
 * changes update the icon and spin. pendingPermissionCheck carries a failed play attempt over to
 * the next showListenFloatView call, which retries the permission check once.
 */
package com.welvodor.breader.bookview;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.ListenWidgetCallback;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract  class BKBaseListenFragmentActivity extends BKBaseFragmentActivity{
    protected View listenFloatView;
    //用于听书书籍封面 旋转动画
    protected ObjectAnimator coverRotateAnimator;
    //书籍封面
    protected ImageView bookCoverView;
    //听书状态 - icon
    protected ImageView listenStatusIcon;
    //是否需要检查已赋予听书权限
    protected boolean pendingPermissionCheck;
    //为true时不显示听书悬浮窗
    protected boolean floatViewSuppressed;

    /**
     * Builds a linear full turn that loops forever but is not started here; duration is in seconds
     * and is multiplied into milliseconds, so 10 gives one turn every 10000 ms.
     */
    private ObjectAnimator createRotateAnimator(View target, int duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0, 360);
        animator.setRepeatMode(ObjectAnimator.RESTART); //重复模式 - RESTART:头尾相连循环；REVERSE：尾头相连循环
        animator.setRepeatCount(ObjectAnimator.INFINITE); //重复次数Infinite
        animator.setInterpolator(new LinearInterpolator()); //匀速
        animator.setDuration(duration*1000); //执行周期
        return animator;
    }

    /**
     * 关闭听书悬浮窗
     */
    public void hideListenFloatView(){
        try {
            // Acts only when the widget exists and is visible. GONE keeps the view attached, so a
            // later showListenFloatView reuses it instead of inflating a second copy.
            if(listenFloatView!=null && listenFloatView.getVisibility()== View.VISIBLE){
                listenFloatView.setVisibility(View.GONE);
                bookCoverView.clearAnimation();
            }
        }catch (Exception e){}

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the widget matches the current TTS state after returning from
        // another screen, such as the player page.
        if(!floatViewSuppressed) {
            //显示听书悬浮窗
            showListenFloatView();
        }
    }

    /**
     * 显示听书悬浮窗
     */
    public void showListenFloatView(){
        try {
            // When TtsManager reports listening is not possible, the else branch at the end hides
            // an already visible widget instead.
            if(TtsManager.getInstance().isCanListen()){
                // Inflated once per activity; listenFloatView caches the inner layout, so later
                // calls only rebind children, listeners and state.
                if(listenFloatView==null) {
                    //找到rootView进行添加
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    View view = LayoutInflater.from(AppContextHolder.globalContext)
                            .inflate(R.layout.layout_listen_book_back_play, null);

                    // Adding to android.R.id.content lays the widget over the activity's own
                    // layout without the subclass having to declare it.
                    decorView.addView(view);

                    listenFloatView = view.findViewById(R.id.layout_listen_book);
                }

                View layoutListenWidget = listenFloatView.findViewById(R.id.rl_listen_widget); //听书悬浮窗icon
                View layoutListenGetMore = listenFloatView.findViewById(R.id.ll_get_more_listen_time); //听书悬浮窗 - 获取听书更多时长

                View layoutListenBookClose = listenFloatView.findViewById(R.id.iv_listen_book_close); //听书悬浮窗icon - close
                bookCoverView = (ImageView) listenFloatView.findViewById(R.id.iv_book_cover); //听书悬浮窗icon - 书籍封面
                listenStatusIcon = (ImageView) listenFloatView.findViewById(R.id.iv_listen_status); //听书悬浮窗icon - 听书状态
                // The cover loads only when TtsManager holds book info with a non-empty URL;
                // otherwise the image view keeps whatever it showed before.
                if(TtsManager.getInstance().mInitBookInfo!=null
                        && !TextUtils.isEmpty(TtsManager.getInstance().mInitBookInfo.bookCoverUrl)){
                    GlideUtils.displayCircleBookCover(this, TtsManager.getInstance().mInitBookInfo.bookCoverUrl, bookCoverView);
                }

                //书籍封面 - 旋转动效
                if(coverRotateAnimator==null) {
                    coverRotateAnimator = createRotateAnimator(bookCoverView, 10);
                }
                // Spins while TTS is playing and stays still otherwise, so the cover motion
                // mirrors playback on each show.
                if(TtsManager.getInstance().isListening()) {
                    coverRotateAnimator.start();
                }else {
                    coverRotateAnimator.pause();
                }

                //是否展示引导文案
                boolean isUnlimitedGroup = ConfigManager.getInstance().isUnlimitedGroup();
                boolean isMonthVipUser = UserManager.getInstance().isMonthVipUser();
                // The get-more-time link shows only for users in the unlimited config group who
                // are not monthly VIPs; everyone else gets it hidden.
                if (isUnlimitedGroup && !isMonthVipUser) {
                    layoutListenGetMore.setVisibility(View.VISIBLE);
                    layoutListenGetMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_WIDGET_MORE_CLICK");
                            PageElementClickEvent.trackPageElementClickEvent("听书悬浮窗获取更多听书时长点击", "听书悬浮窗");
                            // Opens the ad list from the activity on top of the stack rather than
                            // this one, tagged with the listen-book source so that screen knows
                            // where the user came from.
                            NavigationUtils.startAdListActivity(ActivityStackManager.getStack().peek(),
                                    false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    layoutListenGetMore.setVisibility(View.GONE);
                }

                layoutListenBookClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Stops the spin, hides the widget and ends the listening session in
                        // TtsManager. On a later resume the widget reappears only if isCanListen
                        // is true again.
                        coverRotateAnimator.cancel();
                        listenFloatView.setVisibility(View.GONE);
                        TtsManager.getInstance().destoryListenBook();
                        EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_WIDGET_CLOSE_CLICK");
                        PageElementClickEvent.trackPageElementClickEvent("听书悬浮窗关闭点击", "听书悬浮窗");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                layoutListenWidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ListenBookActivity.startListenBookPage(BKBaseListenFragmentActivity.this);
                        EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_BTN_CLICK", "source", "悬浮窗" );
                        PageElementClickEvent.trackPageElementClickEvent("听书入口点击", "听书悬浮窗");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                listenStatusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view1) {
                        // While playing, btnChangeListenStatus pauses playback. Otherwise
                        // pageResumeCheckPermissionToListen is asked to start it. If
                        // hasListenPermission is still false afterwards, pendingPermissionCheck
                        // marks that a retry is due on the next show.
                        if(TtsManager.getInstance().isListening()){
                            TtsManager.getInstance().listenBookManager.btnChangeListenStatus();
                            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_WIDGET_PLAY_CLICK", "type", "暂停");
                            PageElementClickEvent.trackPageElementValueClickEvent("听书悬浮窗播放点击", "听书悬浮窗", "暂停");
                        }else {
                            TtsManager.getInstance().listenBookManager.pageResumeCheckPermissionToListen();
                            if(!TtsManager.getInstance().hasListenPermission) {
                                pendingPermissionCheck = true; //无听书权限
                            }
                            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_WIDGET_PLAY_CLICK", "type", "播放");
                            PageElementClickEvent.trackPageElementValueClickEvent("听书悬浮窗播放点击", "听书悬浮窗", "播放");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                    }
                });
                // Visibility is set before the exposure events, so each call that reaches here
                // reports exactly one exposure.
                listenFloatView.setVisibility(View.VISIBLE);
                //听书悬浮窗曝光
                EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_WIDGET_EXPOSURE");
                PageElementExposureEvent.trackPageElementExposureEvent("听书悬浮窗", "听书悬浮窗");
                //听书悬浮窗icon - 评估听书状态
                if(TtsManager.getInstance().isListening()) {
                    listenStatusIcon.setImageResource(R.mipmap.listen_widget_play_status);
                }else {
                    listenStatusIcon.setImageResource(R.mipmap.listen_widget_pause_status);
                    // A play tap that lacked permission is retried here once, for example after
                    // the user comes back from a screen that may have granted it.
                    if(pendingPermissionCheck){ //无听书权限
                        TtsManager.getInstance().listenBookManager.pageResumeCheckPermissionToListen();
                    }
                }
                // Cleared on every path so a failed tap causes at most one retry.
                pendingPermissionCheck = false; //重置
                // Registered on each call, with a listener that drives this activity's animator
                // and status icon as playback starts or pauses.
                TtsManager.getInstance().setmListenWidgetCallback(new ListenWidgetCallback() {
                    @Override
                    public void listenStatusChange(boolean isListening) {
                        if (isListening) { // 开始听书
                            // Resume continues from the angle where pause stopped, so the cover
                            // does not jump back to zero degrees.
                            coverRotateAnimator.resume();
                            listenStatusIcon.setImageResource(R.mipmap.listen_widget_play_status);
                        }else { // 暂停听书
                            coverRotateAnimator.pause();
                            listenStatusIcon.setImageResource(R.mipmap.listen_widget_pause_status);
                        }
                    }
                });
            }else  if(listenFloatView!=null && listenFloatView.getVisibility()== View.VISIBLE) {
                listenFloatView.setVisibility(View.GONE);
            }
        }catch (Exception e){}

    }

}
