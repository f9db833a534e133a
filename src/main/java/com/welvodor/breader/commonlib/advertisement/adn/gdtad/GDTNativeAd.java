/*
 * Adapts one native ad from the ad SDK to the app's cached native ad type. The constructor copies
 * title, text, images, icon and app-download details into base class fields. When a config flag is
 * on, it also installs a custom download-confirmation dialog. Each bind method picks a host view
 * group, then creates or reuses a container holding a single clickable stub. It registers that
 * stub and an event listener with the SDK and remembers the host in attachedViewGroup, so
 * onNativeAdClick can later replay a click on the stub. Once adDestroy releases the SDK object,
 * the methods that check mAdData do nothing or fall back to base values.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdPermissionHelper;
import com.welvodor.breader.commonlib.advertisement.adpermission.ApkDownloadInfoDialog;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GDTNativeAd extends CachedNativeAd {
    private static final String TAG = "GDTNativeAd";
    /**
     * SDK data for this ad; adDestroy nulls it, and the bind methods, video binding and getters
     * check it.
     */
    private NativeUnifiedADData mAdData;
    /**
     * Created by getVideoView for video ads; stays null otherwise.
     */
    private MediaView mMediaView;
    /**
     * Host view group chosen by the latest bind call; onNativeAdClick looks up the container
     * inside it.
     */
    private ViewGroup attachedViewGroup;

    public GDTNativeAd(NativeUnifiedADData adData, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        // The whole setup sits in one try. A throwable leaves later fields unset while earlier
        // ones keep their values, and it is reported under TAG instead of failing construction.
        try {
            this.mAdData = adData;
            mTitle = adData.getTitle();
            mDesc = adData.getDesc();
            mContentImg = adData.getImgUrl();
            mMultiImg = adData.getImgList();
            mIconUrl = adData.getIconUrl();
            NativeUnifiedADAppMiitInfo miitInfo = adData.getAppMiitInfo();
            // App details are copied only when the SDK supplies them; otherwise mApkInfo keeps
            // whatever the base class holds.
            if (miitInfo != null) {
                mApkName = miitInfo.getAppName();
                mApkAuthorName = miitInfo.getAuthorName();
                mApkPackageSizeMB = getApkSizeMB(miitInfo.getPackageSizeBytes());
                mApkPermissionUrl = miitInfo.getPermissionsUrl();
                mApkPrivacyAgreement = miitInfo.getPrivacyAgreement();

                mApkInfo = new AdPermissionHelper.ApkInfo();
                mApkInfo.setAppName(mApkName);
                mApkInfo.setAuthorName(mApkAuthorName);
                mApkInfo.setPrivacyUrl(mApkPrivacyAgreement);
                mApkInfo.setPermissionUrl(mApkPermissionUrl);
                // The size is stored twice: as megabytes in mApkPackageSizeMB and as a readable
                // string in mApkInfo.
                mApkInfo.setApkSize(AdPermissionHelper.readableFileSize(miitInfo.getPackageSizeBytes()));
            }
            if (TextUtils.isEmpty(mContentImg)) {
                //没有单图，则使用多图第二张做做单图。当然没有多图也没有单图，就不显示图片了
                if (mMultiImg != null && !mMultiImg.isEmpty()) {
                    // Example: a list of three images gives index 1, the second image; a list of
                    // one image gives index 0.
                    int index = mMultiImg.size() >= 2 ? 1 : 0;
                    mContentImg = mMultiImg.get(index);
                }
            }
            // App ads get a download label on the action button; others keep the base class label.
            if (mAdData.isAppAd()) {
                mBtnDesc = "立即下载";
            }
            mIsAppAd = mAdData.isAppAd();
            // Pattern type 2 marks the ad as a video ad, which getVideoView checks.
            mIsVideoAd = mAdData.getAdPatternType() == 2;
            // Runs after the app details are copied, because the listener writes the info URL into
            // the mApkInfo built above.
            registerDownloadListener(adData);
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent(TAG, t.getMessage());
        }
    }


    private void registerDownloadListener(NativeUnifiedADData nativeUnifiedADData) {
        try {
            // When the static config flag is off, no confirm listener is set on the SDK object.
            boolean isOpen = AdStaticConfigManager.getInstance().customAdDownloadDialogOpen();
            if (!isOpen) {
                return;
            }
            nativeUnifiedADData.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int i, String infoUrl, final DownloadConfirmCallBack downloadConfirmCallBack) {
                    // The info URL the SDK supplies is kept on mApkInfo as well as passed to the
                    // dialog.
                    mApkInfo.setInfoUrl(infoUrl);
                    // The dialog only forwards the user's cancel or confirm choice to the SDK
                    // callback; what happens next is up to that callback.
                    ApkDownloadInfoDialog dialog = new ApkDownloadInfoDialog(activity, infoUrl, new ApkDownloadInfoDialog.DownloadConfirmListener2() {
                        @Override
                        public void onCancel() {
                            downloadConfirmCallBack.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                            downloadConfirmCallBack.onConfirm();
                        }
                    }
                    );
                    // Action labels depend on the current app status. Statuses 1, 4 and 8 pass
                    // three, two and one labels to the dialog in turn; any other status, or an ad
                    // already destroyed, passes none.
                    if (mAdData != null) {
                        int appStatus = mAdData.getAppStatus();
                        switch (appStatus) {
                            case 1:
                                //显示：立即打开、正在下载、立即安装
                                dialog.setDownloadAppAction("立即打开");
                                dialog.setDownloadAppAction("正在下载");
                                dialog.setDownloadAppAction("立即安装");
                                break;
                            case 4:
                                dialog.setDownloadAppAction("正在下载");
                                dialog.setDownloadAppAction("立即安装");
                                break;
                            case 8:
                                dialog.setDownloadAppAction("立即安装");
                                break;
                            default:
                                break;
                        }
                    }
                    dialog.show();
                }
            });

        } catch (Throwable throwable) {
            // Failures while registering are only printed, whereas the constructor also reports
            // its failures.
            throwable.printStackTrace();
        }

    }

    @Override
    public void adDestroy() {
        // The SDK object is destroyed and nulled once; a second call finds null and skips it.
        super.adDestroy();
        if (mAdData != null) {
            mAdData.destroy();
            mAdData = null;
        }
    }

    @Override
    public void adResume() {
        super.adResume();
        // Forwards resume to the SDK only while the ad is not destroyed.
        if (mAdData != null) {
            mAdData.resume();
        }
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Available when there is a single image or a non-empty image list. The constructor
        // already copies a list image into mContentImg, so the list check matters only when that
        // copy did not happen.
        if (TextUtils.isEmpty(mContentImg)) {
            if (mMultiImg == null || mMultiImg.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onNativeAdClick(View view) {
        // Replays a user click by clicking the container's first child. The bind methods register
        // that child with the SDK as the clickable view when they create the container. Does
        // nothing before any bind, or when the container or child is missing.
        if (attachedViewGroup != null) {
            NativeAdContainer nativeAdContainer = attachedViewGroup.findViewById(R.id.id_gdt_ad_container);
            if (nativeAdContainer == null) {
                return;
            }
            View contentView = nativeAdContainer.getChildAt(0);
            if (contentView == null) {
                return;
            }
            contentView.performClick();
        }
    }

    @Override
    public void onNativeAdExposure(View view) {
    }

    @Override
    public void bindViewWithSize(ViewGroup react, int width, int height, int adPos) {
        // Unlike the other bind methods, this one gives the container the caller's width and
        // height directly.
        super.bindViewWithSize(react, width, height, adPos);

        if (react == null || mAdData == null) {
            return;
        }

        try {
            // Prefers the inner content container when the layout has one, so the ad sits there
            // rather than over the whole host.
            ViewGroup adContentContainer = react.findViewById(R.id.ad_content_container);
            if (adContentContainer != null) {
                attachedViewGroup = adContentContainer;
            } else {
                attachedViewGroup = react;
            }
            NativeAdContainer mNativeAdContainer = attachedViewGroup.findViewById(R.id.id_gdt_ad_container);

            // The container is built only once per host. A later bind finds it by id and reuses
            // it, so new width and height are not applied then.
            if (mNativeAdContainer == null) {
                mNativeAdContainer = new NativeAdContainer(attachedViewGroup.getContext());
                mNativeAdContainer.setId(R.id.id_gdt_ad_container);
                // Centered in the host using RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                attachedViewGroup.addView(mNativeAdContainer, layoutParams);

                LinearLayout linearLayout = new LinearLayout(attachedViewGroup.getContext());
                // The stub fills the container and is the only view handed to the SDK as
                // clickable.
                linearLayout.setId(R.id.id_gdt_float_page_clickable_stub);
                mNativeAdContainer.addView(linearLayout, width, height);
            }
            //add clickable views
            List<View> clickableViews = new ArrayList<>();
            View stub = mNativeAdContainer.findViewById(R.id.id_gdt_float_page_clickable_stub);
            clickableViews.add(stub);
            // A fresh listener is set on each bind, carrying this call's ad position for exposure
            // and click statistics.
            mAdData.setNativeAdEventListener(new AdListener(this, adPos));
            mAdData.bindAdToView(attachedViewGroup.getContext(), mNativeAdContainer, null,
                    clickableViews);

            // Removes every child after the first, going from the last index down so the indices
            // still to visit stay valid; only the first child, normally the stub, remains.
            for (int i = mNativeAdContainer.getChildCount() - 1; i > 0; i--) {
                mNativeAdContainer.removeViewAt(i);
            }
            // Clicks anywhere on the host go to onNativeAdClick, which clicks the stub so the SDK
            // sees a click; they are then passed to the analytics click tracker.
            react.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onNativeAdClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure during binding is printed and reported with an event name that
            // identifies this bind variant.
            AdCacheEventReporter.commonExceptionEvent("GDTNativeAd_bindViewWithSize", t.getMessage());
        }
    }

    @Override
    public void bindView(ViewGroup react, int adPos) {
        super.bindView(react, adPos);
        if (react == null || mAdData == null) {
            return;
        }

        try {
            // Also tries a second content container id before falling back to the host itself.
            ViewGroup adContentContainer = react.findViewById(R.id.ad_content_container);
            if (adContentContainer == null) {
                adContentContainer = react.findViewById(R.id.ad_gdt_native_content_container);
            }

            if (adContentContainer != null) {
                attachedViewGroup = adContentContainer;
            } else {
                attachedViewGroup = react;
            }
            NativeAdContainer mNativeAdContainer = attachedViewGroup.findViewById(R.id.id_gdt_ad_container);
            if (mNativeAdContainer == null) {
                mNativeAdContainer = new NativeAdContainer(attachedViewGroup.getContext());
                mNativeAdContainer.setId(R.id.id_gdt_ad_container);
                // Default size is screen width minus 10 dp on each side, at 16:9. Example: a 1080
                // px screen where 10 dp is 30 px gives width 1020 and height (int) 573.75 = 573.
                int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10) * 2;
                int height = (int) (width * 9.0f / 16);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                attachedViewGroup.addView(mNativeAdContainer, layoutParams);

                LinearLayout linearLayout = new LinearLayout(attachedViewGroup.getContext());
                linearLayout.setId(R.id.id_gdt_float_page_clickable_stub);
                mNativeAdContainer.addView(linearLayout, width, height);
            }
            //add clickable views
            List<View> clickableViews = new ArrayList<>();
            View stub = mNativeAdContainer.findViewById(R.id.id_gdt_float_page_clickable_stub);
            clickableViews.add(stub);
            mAdData.setNativeAdEventListener(new AdListener(this, adPos));
            mAdData.bindAdToView(attachedViewGroup.getContext(), mNativeAdContainer, null,
                    clickableViews);
            for (int i = mNativeAdContainer.getChildCount() - 1; i > 0; i--) {
                mNativeAdContainer.removeViewAt(i);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("GDTNativeAd_bindView_twoParam", t.getMessage());
        }

    }

    @Override
    public void bindView(Activity activity, ViewGroup react, int adPos) {
        // Same steps as the two-argument bindView; the activity is only passed to the base class.
        super.bindView(activity, react, adPos);
        if (react == null || mAdData == null) {
            return;
        }

        try {
            ViewGroup adContentContainer = react.findViewById(R.id.ad_content_container);
            if (adContentContainer == null) {
                adContentContainer = react.findViewById(R.id.ad_gdt_native_content_container);
            }

            if (adContentContainer != null) {
                attachedViewGroup = adContentContainer;
            } else {
                attachedViewGroup = react;
            }
            NativeAdContainer mNativeAdContainer = attachedViewGroup.findViewById(R.id.id_gdt_ad_container);
            if (mNativeAdContainer == null) {
                mNativeAdContainer = new NativeAdContainer(attachedViewGroup.getContext());
                mNativeAdContainer.setId(R.id.id_gdt_ad_container);
                int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(10) * 2;
                int height = (int) (width * 9.0f / 16);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                attachedViewGroup.addView(mNativeAdContainer, layoutParams);

                LinearLayout linearLayout = new LinearLayout(attachedViewGroup.getContext());
                linearLayout.setId(R.id.id_gdt_float_page_clickable_stub);
                mNativeAdContainer.addView(linearLayout, width, height);
            }
            //add clickable views
            List<View> clickableViews = new ArrayList<>();
            View stub = mNativeAdContainer.findViewById(R.id.id_gdt_float_page_clickable_stub);
            clickableViews.add(stub);
            mAdData.setNativeAdEventListener(new AdListener(this, adPos));
            mAdData.bindAdToView(attachedViewGroup.getContext(), mNativeAdContainer, null,
                    clickableViews);
            for (int i = mNativeAdContainer.getChildCount() - 1; i > 0; i--) {
                mNativeAdContainer.removeViewAt(i);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("GDTNativeAd_bindView_threeParam", t.getMessage());
        }

    }

    @Override
    public void bindViewWithMargin(ViewGroup react, int margin, int adPos) {
        super.bindViewWithMargin(react, margin, adPos);
        if (react == null || mAdData == null) {
            return;
        }

        try {
            // Unlike the two bindView methods, only the first content container id is checked
            // here.
            ViewGroup adContentContainer = react.findViewById(R.id.ad_content_container);
            if (adContentContainer != null) {
                attachedViewGroup = adContentContainer;
            } else {
                attachedViewGroup = react;
            }
            NativeAdContainer mNativeAdContainer = attachedViewGroup.findViewById(R.id.id_gdt_ad_container);

            if (mNativeAdContainer == null) {
                mNativeAdContainer = new NativeAdContainer(attachedViewGroup.getContext());
                mNativeAdContainer.setId(R.id.id_gdt_ad_container);
                // The margin is in dp and is taken off both sides; a margin of 10 gives the same
                // size as the bindView methods.
                int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(margin) * 2;
                int height = (int) (width * 9.0f / 16);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                attachedViewGroup.addView(mNativeAdContainer, layoutParams);

                LinearLayout linearLayout = new LinearLayout(attachedViewGroup.getContext());
                linearLayout.setId(R.id.id_gdt_float_page_clickable_stub);
                mNativeAdContainer.addView(linearLayout, width, height);
            }
            //add clickable views
            List<View> clickableViews = new ArrayList<>();
            View stub = mNativeAdContainer.findViewById(R.id.id_gdt_float_page_clickable_stub);
            clickableViews.add(stub);
            mAdData.setNativeAdEventListener(new AdListener(this, adPos));
            mAdData.bindAdToView(attachedViewGroup.getContext(), mNativeAdContainer, null,
                    clickableViews);

            for (int i = mNativeAdContainer.getChildCount() - 1; i > 0; i--) {
                mNativeAdContainer.removeViewAt(i);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("GDTNativeAd_bindViewWithMargin", t.getMessage());
        }

    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        // The logo is a mipmap resource bundled with this library.
        return R.mipmap.ad_logo_gdt;
    }

    @Override
    public String getAdvertiserName() {
        return "广点通广告";
    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        // Each call on a video ad creates a new MediaView and replaces the stored one; for other
        // ads the stored view, normally null, is returned.
        if (mIsVideoAd) {
            mMediaView = new MediaView(activity);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mMediaView.setLayoutParams(linearLayoutParams);
            // The Handler uses the calling thread's Looper, so this method must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            // Binding waits 50 ms, then skips itself if the ad was destroyed in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAdData == null) {
                        return;
                    }
                    // The video autoplays muted, with autoplay policy 1 and no media listener.
                    mAdData.bindMediaView(mMediaView, new VideoOption.Builder().setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1).build(), null);
                }
            }, 50);
        }

        return mMediaView;
    }

    @Override
    public int getDownloadStatus() {
        if (mAdData == null) {
            return super.getDownloadStatus();
        }
        // Maps the SDK app status to the base class's status numbers: 1 becomes 5, 4 becomes 1 and
        // 8 becomes 4. Any other status, or a destroyed ad, uses the base value.
        int appStatus = mAdData.getAppStatus();
        switch (appStatus) {
            case 1:
                return 5;
            case 4:
                return 1;
            case 8:
                return 4;
            default:
                return super.getDownloadStatus();
        }
    }

    @Override
    public String getECPMLevel() {
        if (mAdData == null) {
            return null;
        }

        // Throwables from the SDK are printed and give null, as a destroyed ad does.
        try {
            return mAdData.getECPMLevel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getDownloadProgress() {
        if (mAdData != null) {
            String functionLog = "GDT getProgress = " + mAdData.getProgress();
            // Progress comes straight from the SDK; after destruction the base value is used.
            return mAdData.getProgress();
        }
        return super.getDownloadProgress();
    }

    private static class AdListener implements NativeADEventListener {
        /**
         * Held weakly so the listener registered with the SDK does not keep this ad reachable;
         * once the ad is collected, events are dropped.
         */
        private WeakReference<GDTNativeAd> mOutterRef;
        private int mAdPos;

        AdListener(GDTNativeAd outReference, int pos) {
            mOutterRef = new WeakReference<>(outReference);
            mAdPos = pos;
        }

        @Override
        public void onADExposed() {
            GDTNativeAd outReference = mOutterRef.get();
            if (outReference == null) {
                return;
            }
            // Exposure and click statistics use the position given at bind time.
            outReference.exposureStatistics(mAdPos);
        }

        @Override
        public void onADClicked() {
            GDTNativeAd outReference = mOutterRef.get();
            if (outReference == null) {
                return;
            }
            outReference.clickStatistics(mAdPos);
        }

        /**
         * Errors and status changes are ignored.
         */
        @Override
        public void onADError(AdError adError) {
        }

        @Override
        public void onADStatusChanged() {
        }
    }
}
