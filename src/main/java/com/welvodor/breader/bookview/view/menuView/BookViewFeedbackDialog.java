/*
 * Shows a dialog anchored to the bottom of the screen and spanning its full width, offering four
 * feedback reasons, a close button and a customer-service link. The constructor calls show(),
 * which makes the dialog run onCreate: that inflates the layout and wires every button to one
 * shared click listener. The listener maps items 0 to 3 to feedback(type, reason) with type equal
 * to the item's index. The service link logs two events and opens the chat URL from the static app
 * config. Every click, including close, dismisses the dialog.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ThemeApplier;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.ThreeServiceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class BookViewFeedbackDialog extends CustomDialog {
    /**
     * In night mode initView casts this context to Activity, so a dialog created with a
     * non-Activity context fails there.
     */
    public Context mContext;
    private FeedbackListener feedbackListener;

    public BookViewFeedbackDialog(Context context, FeedbackListener listener) {
        super(context);
        mContext = context;
        // show() runs inside the constructor, so onCreate and initView finish before
        // feedbackListener is assigned; the listener is read only later, when a button is clicked.
        show();
        this.feedbackListener = listener;
    }

    private void initView() {
        // Night backgrounds are applied only when the theme manager reports night; in day mode the
        // layout's own backgrounds stay.
        if(ThemeManager.getInstance().isNight()) {
            new ThemeApplier.Builder((Activity)mContext)
                    .backgroundColor(R.id.book_view_feeb_back_bg, R.attr.custom_attr_bookview_bg)
                    .backgroundDrawable(R.id.book_view_feedback_item0, R.attr.custom_attr_bk_feed_dialog_text_bg)
                    .backgroundDrawable(R.id.book_view_feedback_item1, R.attr.custom_attr_bk_feed_dialog_text_bg)
                    .backgroundDrawable(R.id.book_view_feedback_item2, R.attr.custom_attr_bk_feed_dialog_text_bg)
                    .backgroundDrawable(R.id.book_view_feedback_item3, R.attr.custom_attr_bk_feed_dialog_text_bg)
                    .create();
        }
        //反馈错别字过多
        findViewById(R.id.book_view_feedback_item0).setOnClickListener(clickListener);
        //反馈章节顺序/内容错乱
        findViewById(R.id.book_view_feedback_item1).setOnClickListener(clickListener);
        //反馈无法打开/阅读
        findViewById(R.id.book_view_feedback_item2).setOnClickListener(clickListener);
        //反馈发现垃圾信息/广告
        findViewById(R.id.book_view_feedback_item3).setOnClickListener(clickListener);
        //关闭
        findViewById(R.id.book_view_feedback_dialog_close).setOnClickListener(clickListener);
        //反馈联系在线客服
        findViewById(R.id.tv_contact_customer_service).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView, since initView looks up the item views by
        // id.
        setContentView(R.layout.book_view_feedback_dialog_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        // The window animation is set once per creation, after super.onCreate.
        this.getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    @Override
    public void show() {
        // The attributes are applied after super.show(), so every show anchors the window to the
        // bottom with full width and content height. The decor view's padding is zeroed so the
        // width really reaches the screen edges.
        super.show();
        //对话框贴底显示，宽度铺满
        Window window = this.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = Gravity.BOTTOM;
            lay.width = WindowManager.LayoutParams.MATCH_PARENT;
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lay);
    }

    /**
     * type is 0 to 3, matching book_view_feedback_item0 to item3, and reasonStr is the fixed label
     * for that item.
     */
    public interface FeedbackListener{
        void feedback(int type, String reasonStr);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The ids are distinct, so at most one of these ifs matches; the close button matches
            // none and goes straight to dismiss.
            int i = v.getId();
            if (i == R.id.book_view_feedback_item0) {
                if (feedbackListener != null) {
                    feedbackListener.feedback(0, "反馈错别字过多");
                }

            }

            if (i == R.id.book_view_feedback_item1) {
                if (feedbackListener != null) {
                    feedbackListener.feedback(1, "反馈章节顺序/内容错乱");
                }

            }

            if (i == R.id.book_view_feedback_item2) {
                if (feedbackListener != null) {
                    feedbackListener.feedback(2, "反馈无法打开/阅读");
                }

            }

            if (i == R.id.book_view_feedback_item3) {
                if (feedbackListener != null) {
                    feedbackListener.feedback(3, "反馈发现垃圾信息/广告");
                }

            }

            if (i == R.id.tv_contact_customer_service) {
                // The event is reported with a fixed type value of 9, then also as a page element
                // click, before the chat page is opened.
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("type", String.valueOf(9));
                EventReporter.onEvent(AppContextHolder.globalContext, "READ_MENU_FEEDBACK_DETAIL_CLICK", eventMap);
                PageElementClickEvent.trackPageElementClickEvent("反馈联系在线客服", "阅读页面");
                moveChatUrl();
            }

            // Reached on every click, so choosing a reason, opening the chat or pressing close all
            // dismiss the dialog.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //在线客服
    private void moveChatUrl() {
        // Returns silently if the static config or its service info is missing, and opens nothing
        // for an empty chat URL. Otherwise the URL goes through ThreeServiceUtil.getRealUrl and is
        // opened in the main browser with an empty second argument.
        AppStaticConfigInfo staticConfigInfo = AppStaticConfigManager.getInstance().getAppStaticConfig();
        if (staticConfigInfo == null) {
            return;
        }
        AppStaticConfigInfo.ThreeServiceInfo serviceInfo = staticConfigInfo.getThreeServiceInfo();
        if (serviceInfo == null) {
            return;
        }
        String chatUrl =  serviceInfo.getChatUrl();
        if (!TextUtils.isEmpty(chatUrl)) {
            NavigationUtils.startMainBrowser(ThreeServiceUtil.getRealUrl(chatUrl), "");
        }
    }
}
