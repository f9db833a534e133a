/*
 * Shows a dialog offering to share an ad's book content, with an image loaded from the
 * NativeAdInfo and a reward description. The constructor stores the activity, ad, mode and
 * callback; onCreate inflates the layout and fills the views, choosing between a minute reward
 * text and a red-packet reward text with amounts from AppStaticConfigManager. Closing reports
 * onBookDismiss, while tapping the count button dismisses and reports onBookShare; both pass the
 * same ad back to the callback.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.NativeAdInfo;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LuckyPrizeShareBookDialog extends CustomDialog {
    /**
     * Selects the minute reward mode when true and the red-packet mode when false.
     */
    private boolean mIsShowMinute = false;
    private Activity mActivity;
    private NativeAdInfo mNativeAd;
    private OnBookShareCallback mCallback;

    private ImageView mBookSharePic;
    private TextView mBookShareDesc;
    private TextView mBookShareCount;

    private ImageView mIvRedPacket;
    public LuckyPrizeShareBookDialog(Activity context,NativeAdInfo nativeAdInfo,boolean isShowMinute,OnBookShareCallback callback) {
        super(context);
        // When the activity is null, destroyed or finishing, all fields stay unset, and show then
        // does nothing because mActivity is null.
        if(context == null || context.isDestroyed() || context.isFinishing()){
            return;
        }
        mActivity = context;
        mCallback = callback;
        mNativeAd = nativeAdInfo;
        mIsShowMinute = isShowMinute;
    }

    private void initView(){
        findViewById(R.id.lucky_prize_share_close).setOnClickListener(mOnClickListener);

        mBookSharePic = (ImageView)findViewById(R.id.lucky_prize_book_share_pic);
        mBookShareDesc = (TextView)findViewById(R.id.lucky_prize_book_share_desc);
        mBookShareCount = (TextView)findViewById(R.id.lucky_prize_book_share_count);
        mIvRedPacket = (ImageView) findViewById(R.id.iv_red_packet);

        mBookShareCount.setOnClickListener(mOnClickListener);

        // Depends on mNativeAd being set, which holds whenever show got past its mActivity check,
        // since both are assigned together.
        Glide.with(mActivity).load(mNativeAd.mContentImg)
                .into(mBookSharePic);
        if(mIsShowMinute){
            // Minute mode hides the red-packet icon; the button text takes the per-minute amount
            // and the description highlights the immediate minutes and the per-friend minutes.
            mIvRedPacket.setVisibility(View.GONE);
            int perMinute = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerMinute();
            int minute = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareMinute();
            mBookShareCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_minute, String.valueOf(perMinute)));
            // Html.fromHtml turns the strong and font tags into bold spans colored #ff5a00 around
            // each amount; with minute 10 and perMinute 5 the two highlighted parts start with 10
            // and 5.
            Spanned spanned = Html.fromHtml("成功分享《星河阅读》APP到微信,可立得<strong><font color=#ff5a00>" + minute + "分钟</font></strong>,好友点击并认真阅读可再得<strong><font color=#ff5a00>" + perMinute + "分钟/人</font></strong>");
            mBookShareDesc.setText(spanned);
        }else{
            // Red-packet mode shows the icon; the button text takes the total count, while the
            // description highlights both count and perCount.
            mIvRedPacket.setVisibility(View.VISIBLE);
            int perCount = AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerCount();
            int count = AppStaticConfigManager.getInstance().getLuckyPrizeBokShareCount();
            mBookShareCount.setText(AppContextHolder.globalContext.getResources().getString(R.string.lucky_prize_share_count, String.valueOf(count)));
            Spanned spanned = Html.fromHtml("成功分享《星河阅读》APP到微信,可立得<strong><font color=#ff5a00>" + count + "红包</font></strong>,好友点击并认真阅读可再得<strong><font color=#ff5a00>" + perCount + "红包/人</font></strong>");
            mBookShareDesc.setText(spanned);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.lucky_prize_share_close){
                if(mCallback != null){
                    mCallback.onBookDismiss(mNativeAd);
                }
                dismiss();
            }
            else if(id == R.id.lucky_prize_book_share_count){
                // Dismissing and sharing happen only when a callback is set, and the dismiss is
                // requested before onBookShare runs.
                if(mCallback != null){
                    dismiss();
                    mCallback.onBookShare(mNativeAd);
                }
            }
            // Reports every click that reaches this listener to the Sensors analytics helper,
            // whichever branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void show() {
        if(mActivity == null){
            return;
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_prize_book_share_layout);
        // initView looks up views from this layout, so it must run after setContentView.
        initView();
    }

    /**
     * Receives the ad shown in the dialog when the user shares or closes it.
     */
    public interface OnBookShareCallback{
        void onBookShare(NativeAdInfo ad);
        void onBookDismiss(NativeAdInfo ad);
    }
}
