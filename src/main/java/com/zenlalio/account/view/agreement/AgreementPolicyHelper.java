/*
 * Builds the tappable consent line shown beside a checkbox, and a game notice line, as styled
 * spannable text. Each consent method reads its strings by resource name and wraps every document
 * title in an AgreementBean along with the text that precedes it. It then passes the list to
 * createAgreementAndPolicy, which appends each prefix and title in order and marks each title with
 * an AgreementPolicyClickSpan. Tapping a title checks the network and opens the web page for that
 * type type through the stored Activity, while tapping the lead-in text only toggles the checkbox.
 * Each public method installs LinkMovementMethod, without which the spans would be drawn but never
 * receive taps.
 */
package com.zenlalio.account.view.agreement;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlalio.account.net.NetworkParser;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.ToastUtils;
import com.zenlalio.account.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议和隐私帮助类
 */
public class AgreementPolicyHelper {
    /**
     * Log tag for the click span's messages.
     */
    private static final String TAG = "AgreementPolicyHelper";
    /**
     * Placed before every title except the first, so the titles read as one list joined by this
     * mark.
     */
    private static final String SEPARATOR = "、";
    /**
     * 用户协议
     */
    public static final int TYPE_USER_AGREEMENT = 1000;

    /**
     * 隐私政策
     */
    public static final int TYPE_PRIVACY_POLICY = 2000;


    /**
     * 游戏通知协议和隐私
     */
    public static final int TYPE_GAME_NOTICE_POLICY = 3000;

    /**
     * 会员隐私政策
     */
    public static final int TYPE_MEMBER_PRIVACY_POLICY = 4000;

    /**
     * Launch context used when a title is tapped; held for as long as the helper lives.
     */
    private final Activity mActivity;

    public AgreementPolicyHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置协议和隐私
     */
    public void applyAgreementAndPolicy(TextView textView, CheckBox checkBox) {
        // Strings are looked up by resource name on each call, so the text is read fresh every
        // time the method runs.
        String prefix = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_login_agree"));
        String accountAgreement = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_agreement"));
        String accountPolicy = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_policy"));

        // The first bean takes the lead-in as its prefix and the second takes SEPARATOR, giving
        // lead-in, agreement, separator, policy.
        List<AgreementBean> agreementBeans = new ArrayList<>();
        AgreementBean agreementBean = new AgreementBean(accountAgreement, TYPE_USER_AGREEMENT, prefix);
        AgreementBean policyBean = new AgreementBean(accountPolicy, TYPE_PRIVACY_POLICY, SEPARATOR);
        agreementBeans.add(agreementBean);
        agreementBeans.add(policyBean);

        // The checkbox is passed on so that tapping the lead-in text can toggle it.
        SpannableStringBuilder stringBuilder = createAgreementAndPolicy(agreementBeans, checkBox);

        textView.setText(stringBuilder);
        // 去除点击出现的背景色
        textView.setHighlightColor(UIUtils.getColor(android.R.color.transparent));
        // LinkMovementMethod响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置协议和隐私
     */
    public void applyAgreementAndPolicyForWizard(TextView textView, CheckBox checkBox) {
        String prefix = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_login_agree"));
        String accountAgreement = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_agreement"));
        String accountPolicy = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_policy"));
        // Same layout as applyAgreementAndPolicy, with a third member-privacy title that is also
        // preceded by SEPARATOR.
        String memberPolicy = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_library_member_policy"));

        List<AgreementBean> agreementBeans = new ArrayList<>();
        AgreementBean agreementBean = new AgreementBean(accountAgreement, TYPE_USER_AGREEMENT, prefix);
        AgreementBean policyBean = new AgreementBean(accountPolicy, TYPE_PRIVACY_POLICY, SEPARATOR);
        AgreementBean memberBean = new AgreementBean(memberPolicy, TYPE_MEMBER_PRIVACY_POLICY, SEPARATOR);
        agreementBeans.add(agreementBean);
        agreementBeans.add(policyBean);
        agreementBeans.add(memberBean);

        SpannableStringBuilder stringBuilder = createAgreementAndPolicy(agreementBeans, checkBox);

        textView.setText(stringBuilder);
        // 去除点击出现的背景色
        textView.setHighlightColor(UIUtils.getColor(android.R.color.transparent));
        // LinkMovementMethod响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 创建协议和隐私
     */
    private SpannableStringBuilder createAgreementAndPolicy(List<AgreementBean> agreementBeans, CheckBox checkBox) {
        // 使用SpannableStringBuilder拼接
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // One span instance, attached only to the first bean's prefix, so the lead-in text acts as
        // a second way to tick the checkbox.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // 勾选框可以点击文本勾选
                checkBox.setChecked(!checkBox.isChecked());
                // Records the tap through the analytics helper after the checkbox has flipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            /**
             * 更改初始的样式
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base styling is applied first, so the color and underline set below override
                // it.
                super.updateDrawState(ds);
                ds.setColor(UIUtils.getColor(ResIdGetter.getInstance().getColorId("cp_library_account_policy_text_color")));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // Order matters: each span's offsets are read from the builder length right after the
        // matching append.
        for (AgreementBean agreementBean : agreementBeans) {
            String prefix = agreementBean.getBeforeName();
            String name = agreementBean.getName();
            int type = agreementBean.getType();

            builder.append(prefix);
            // Only the first bean's prefix gets the checkbox span. With a 5-char prefix and a
            // 4-char title, this covers 0..5 and the title covers 5..9; a 1-char separator then
            // puts the next title at 10..14.
            if (agreementBeans.indexOf(agreementBean) == 0) {
                // The exclusive end keeps text appended later from being absorbed into this span.
                builder.setSpan(clickableSpan, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Captured after the prefix, so the link covers only the title text.
            int start = builder.length();
            // 拼接文本
            builder.append(name);
            int end = builder.length();
            // 设置不同协议点击
            AgreementPolicyClickSpan agreementPolicyClickSpan = new AgreementPolicyClickSpan(type);
            // 设置文本颜色样式
            builder.setSpan(agreementPolicyClickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The caller sets this as the TextView text; the spans work only once a movement method is
        // installed.
        return builder;
    }

    /**
     * 设置游戏通知的协议与隐私
     */
    public void applyGameNoticePolicy(TextView textView) {
        // The notice is made of three pieces, and only the middle piece becomes a link.
        String start = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_game_bind_card_notice_start"));
        String middle = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_game_bind_card_notice_policy"));
        String end = UIUtils.getString(ResIdGetter.getInstance().getStringId("cp_game_bind_card_notice_end"));

        // 使用SpannableStringBuilder拼接
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(start);
        // With a 6-char start and an 8-char middle, the link spans 6..14.
        int startIndex = builder.length();
        builder.append(middle);

        int endIndex = builder.length();

        // 设置不同协议点击
        AgreementPolicyClickSpan agreementPolicyClickSpan = new AgreementPolicyClickSpan(TYPE_GAME_NOTICE_POLICY);
        // 设置文本颜色样式
        builder.setSpan(agreementPolicyClickSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appended after the span is set; the exclusive end keeps this tail plain and not
        // clickable.
        builder.append(end);

        textView.setText(builder);
        // 去除点击出现的背景色
        textView.setHighlightColor(UIUtils.getColor(android.R.color.transparent));
        // LinkMovementMethod响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 协议和隐私点击事件
     */
    class AgreementPolicyClickSpan extends ClickableSpan {
        /**
         * Type code passed unchanged to AccountWebViewActivity.actionStart to choose the page.
         */
        private final int mClickType;

        public AgreementPolicyClickSpan(int clickType) {
            this.mClickType = clickType;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // When offline, a toast is shown and no page is opened.
            if (!NetworkParser.getInstance().isNetworkAvailable()) {
                LogUtils.info(TAG, "onClick: 网络不可用");
                ToastUtils.showToast(ResIdGetter.getInstance().getStringId("cp_library_network_unavailable_check_network"));
            } else {
                LogUtils.info(TAG, "onClick: mClickType="+mClickType);
                // Opens the page for this span's type from the helper's Activity.
                AccountWebViewActivity.actionStart(mActivity, mClickType);
            }
            // The tap is tracked in both branches, whether or not a page opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calls super first, then overrides the link color and drops the underline.
            super.updateDrawState(ds);
            // 可更改样式
            ds.setColor(UIUtils.getColor(ResIdGetter.getInstance().getColorId("cp_library_blue")));
            // 去掉下划线
            ds.setUnderlineText(false);
        }

    }
}
