/*
 * Base class for cached native (feed-style) ads: it holds the creative's text, images,
 * app-download details, strong-operation settings and click or exposure timing. Concrete ad types
 * supply availability, logo, exposure and click handling, and call bindView to attach or clear the
 * container's click listener. Their click and exposure paths feed clickStatistics and
 * exposureStatistics, which map the numeric view position to an event name, send tracking events
 * and then report everything through AdManager using the shared adPosItem statistic parameters.
 * The insert-position helpers choose where a list places the ad, reading a touch position that is
 * static and shared by every instance.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.BookViewAdCache;
import com.miraro.appdata.DownloadAdTaskManager;
import com.miraro.appdata.LuckyPrizeSetup;
import com.miraro.appdata.StatusListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdPermissionHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 原生广告
 */

public abstract class CachedNativeAd extends CachedAd {
    /**
     * Download states for app ads; getDownloadStatus returns 0 by default, which is
     * DOWNLOAD_STATUS_IDLE.
     */
    public static final int DOWNLOAD_STATUS_IDLE = 0;
    public static final int DOWNLOAD_STATUS_ACTIVE = 1;
    public static final int DOWNLOAD_STATUS_PAUSE = 2;
    public static final int DOWNLOAD_STATUS_FAILED = 3;
    public static final int DOWNLOAD_STATUS_FINISHED = 4;
    public static final int DOWNLOAD_STATUS_INSTALLED = 5;
    /**
     * Static, so one value is shared by all instances: setLastTouchPositionY writes it and the
     * touch-based calculateInsertPosition reads it.
     */
    private static float sLastTouchPositionY;
    public static final String DOWNLOAD_AD_BTN_DESC = "立即下载";
    public static final String DEFAULT_BTN_DESC = "查看详情";

    /**
     * Public, mutable state read and written by subclasses and callers; none of these fields is
     * checked here except where the methods below read them.
     */
    public boolean hasVideoPlayed;
    public int currentIndex;
    public String mTitle;
    public String mDesc;
    public String mContentImg;
    public List<String> mMultiImg;
    public String mLinkUrl;
    /**
     * The value 10000 marks a strong-operation ad (see strongOperationAd).
     */
    public int mLocalAdType;

    public String mVideoUrl;

    public int mCoin;

    /**
     * Holds the set and cleared visibility flag behind isShow and setIsShow.
     */
    public long scanTime;
    private boolean mIsShow;

    //强运营时的配置
    public int mStrongOperationCoin;
    /**
     * Strong-operation level, package and app name are copied into the stat params only for
     * positions 19 and 1003 in clickStatistics and exposureStatistics.
     */
    public int mStrongOperationNoAdMinutes;
    public int mStrongOperationRewardType;
    public int mStrongOperationRewardDelay;
    /**
     * Stores the configured position that updateStrongOperationAdPos replaced, before it
     * overwrites adPos.
     */
    public int mOriginalAdPosInStrongOperation;
    @Nullable
    public String mStrongOperationLevel;
    public String mStrongOperationAppName;
    public String mStrongOperationPackage;

    public String adCategory;

    /**
     * Dropped by adDestroy so the bitmap can be reclaimed once the ad is destroyed.
     */
    public Bitmap mBitmap;

    /**
     * Overrides the default button text when non-empty (see getBtnDesc).
     */
    public String mBtnDesc;

    public String mApkName;
    public String mApkVersionName;
    public String mApkAuthorName;
    public String mApkPrivacyAgreement;
    public String mApkPermissionUrl;
    public String mApkPackageSizeMB;
    public String mIconUrl;

    public AdPermissionHelper.ApkInfo mApkInfo;
    public int mNoAdMinute;

    /**
     * Subclasses set these type flags; isBaiduAd, isExpressAd, isAppAd and isNativeVideoAd only
     * return them, and the app and video flags decide the InteractionType and materialType stat
     * params.
     */
    protected boolean mIsBaiDuAd;
    protected boolean mIsExpressAd;//模板广告
    protected boolean mIsAppAd;
    protected boolean mIsVideoAd;
    public boolean mIsLandScopeApp;
    /**
     * Called first in clickStatistics, before any tracking is sent.
     */
    protected AdClickListener mClickListener;//广告的点击监听

    public long exposureStartTime;
    /**
     * Set to the current time at the end of clickStatistics; stays 0 until the first click, which
     * getPassSecondsSinceLastClick treats as no click yet.
     */
    public long clickTime;

    public String mMRealCodeId; //媒介（聚合广告）的 codeid
    public String mExperimentConfigValue; //对照组/实验组
    public String mExperimentId; //对照/实验组

    /**
     * The position item is passed to CachedAd; the methods below still guard against a null
     * adPosItem in several places.
     */
    protected CachedNativeAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    /**
     * Subclasses must call through so the cached bitmap reference is released along with their own
     * resources.
     */
    @CallSuper
    public void adDestroy() {
        mBitmap = null;
    }

    //将外部参数添加到广告位的统计参数中
    public void addStatisticsParams(String key, String value) {
        // An empty or null key or value, or no position item, is ignored, so no blank entries
        // reach the stat params.
        if (adPosItem == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        adPosItem.putStatParam(key, value);
    }

    //广点通广告由整个容器响应点击，其他广告移除广点通容器和点击监听
    @CallSuper
    public void bindView(ViewGroup container, int adPos) {
        // A null container is ignored.
        if (container == null) {
            return;
        }
        // advertiserId 8 is the same value isGDTNativeAd checks; for it the whole container takes
        // clicks and routes them to onNativeAdClick, and the Sensors auto-track helper records the
        // view click.
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // For every other advertiser the wrapper view with id_gdt_ad_container and the
            // container listener are removed, so a container that earlier showed an advertiserId 8
            // ad keeps neither.
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    /**
     * Same container handling as bindView(ViewGroup, int); the margin is left to overriding
     * subclasses.
     */
    @CallSuper
    public void bindViewWithMargin(ViewGroup container, int adPos, int margin) {
        if (container == null) {
            return;
        }
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    /**
     * Same container handling as bindView(ViewGroup, int); width and height are left to overriding
     * subclasses.
     */
    @CallSuper
    public void bindViewWithSize(ViewGroup container, int adPos, int width, int height) {
        if (container == null) {
            return;
        }
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    public void bindView(Activity activity, ViewGroup container, int adPos) {
        if (container == null) {
            return;
        }
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    /**
     * Same container handling; the view holder is left to overriding subclasses.
     */
    public void bindView(Activity activity, RecyclerView.ViewHolder holder, ViewGroup container, int adPos) {
        if (container == null) {
            return;
        }
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    /**
     * Same container handling; the refresh flag is left to overriding subclasses.
     */
    public void bindView(Activity activity, RecyclerView.ViewHolder holder, ViewGroup container, int adPos, boolean refresh) {
        if (container == null) {
            return;
        }
        if (adPosItem.advertiserId == 8) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    onNativeAdClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            View gdtContainer = container.findViewById(R.id.id_gdt_ad_container);
            if (gdtContainer != null) {
                container.removeView(gdtContainer);
            }
            container.setOnClickListener(null);
        }
    }

    /**
     * Reports a click for the ad shown at the given view position. It notifies the click listener,
     * then picks an event name and side-tracking per position group. The reading-page experiment
     * position can override the name. It stores the interaction and material types in the stat
     * params, then sends the named event and a code-id click event through AdManager. Last, it
     * records clickTime and, for app ads, sets the insert-app flag on the download task manager.
     */
    protected void clickStatistics(int viewId) {
        if (mClickListener != null) {
            mClickListener.onClick(CachedNativeAd.this);
        }

        // Filled by exactly one switch branch; the default keeps every position named.
        String adName = "";
        switch (viewId) {
            // Reading-page positions: a click event with source text_page, a book-view click
            // event, and BKAdClickContext set up with this ad.
            case 5:
            case 50:
            case 51:
            case 52:
            case 53:
            case 274:
            case 296:
            case 297:
                adName = "AD_BOOKVIEW_CLICK";
                KpEventManager.getInstance().adClickEvent("text_page", "");
                // 神策上传
                AdClickEvent.trackBookViewEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 19:
            case 1003:
                // Positions 19 and 1003 copy the strong-operation fields into the stat params so
                // the AdManager event below carries them.
                adPosItem.putStatParam("strongOperationLevel", mStrongOperationLevel);
                adPosItem.putStatParam("strongOperationPackageName", mStrongOperationPackage);
                adPosItem.putStatParam("strongOperationAppName", mStrongOperationAppName);
                adName = "AD_BOOKVIEW_BOTTOM_CLICK";

                AdClickEvent.trackBookViewEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);

                KpEventManager.getInstance().adClickEvent("bottom_of_text", "");
                break;
            case 6:
                adName = "AD_DISCOVER_CLICK";
                break;
            case 7:
                adName = "AD_SEARCH_CLICK";
                break;
            case 8:
                adName = "AD_SIGN_CLICK";
                break;
            case 2:
                adName = "AD_DETAIL_CLICK";
                break;
            case 3:
                adName = "AD_CATALOG_CLICK";
                break;
            case 4:
                adName = "AD_RECOMMEND_CLICK";
                break;
            case 9:
                adName = "AD_COMMENT_CLICK";
                break;
            case 20:
                adName = "AD_LIST_NORMAL_CLICK";
                break;
            case 21:
                adName = "AD_LIST_LUCKY_PRIZE_CLICK";
                break;
            case 101:
                adName = "MY_TAB_EXPOSURE_CLICK";
                // 神策上传
                AdClickEvent.trackMineEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 215:
                adName = "USER_CENTER_EXPRESS_AD_CLICK";
                // 神策上传
                AdClickEvent.trackMineEvent(adPosItem);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            // The task-center groups (45 and 72 to 75, and 236) share trackTaskCenterEvent but
            // send different event names.
            case 45:
            case 72:
            case 73:
            case 74:
            case 75:
                adName = "AD_BOX_EXPOSURE_CLICK";
                // 神策上传
                AdClickEvent.trackTaskCenterEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 236:
                adName = "SIGN_SUCCESS_DIALOG_FEED_AD_CLICK";
                // 神策上传
                AdClickEvent.trackTaskCenterEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            // Coin, exit-dialog and menu positions are tracked as book-view clicks even though
            // their event names differ.
            case 42:
            case 58:
            case 59:
            case 60:
            case 61:
                adName = "AD_COIN_EXPOSURE_CLICK";
                // 神策上传
                AdClickEvent.trackBookViewEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 231:
                adName = "EXIT_BOOK_DIALOG_FEED_AD_CLICK";
                // 神策上传
                AdClickEvent.trackBookViewEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 238:
            case 239:
                adName = "AD_BOOKSHELF_CLICK";
                // 神策上传
                AdClickEvent.trackBookShelfEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            case 181:
            case 182:
            case 183:
                adName = "MENU_AD_CLICK";
                // 神策上传
                AdClickEvent.trackBookViewEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().setup(CachedNativeAd.this);
                break;
            // Unlike the other tracked groups, these positions do not set up BKAdClickContext.
            case 233:
            case 234:
            case 235:
                adName = "AD_NEW_BOTTOM_CLICK";
                // 神策上传
                AdClickEvent.trackBottomEvent(CachedNativeAd.this);
                break;
            // The red-packet list positions register this ad with LuckyPrizeSetup and clear
            // BKAdClickContext rather than setting it up.
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 121:
            case 122:
            case 123:
            case 138:
            case 139:
            case 140:
            case 141:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 225:
            case 226:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
            case 1000:
            case 1001:
            case 1002:
                adName = "RED_PACKET_AD_CLICK";
                LuckyPrizeSetup.getInstance().setClickedNativeAd(CachedNativeAd.this);
                AdClickEvent.trackAdListEvent(CachedNativeAd.this);
                BKAdClickContext.getInstance().clear();
                break;
            // Chapter-head clicks write the geneLog entry with "37" and "2"; the exposure path
            // uses "37" and "1".
            case 294:
                AdClickEvent.trackChapterHeadAdEvent(CachedNativeAd.this);
                LogInfoHelper.getInstance().geneLog(CachedNativeAd.this, "37", "2");
                adName = "CHAPTER_HEAD_AD_CLICK";
                break;
            default:
                // An unmapped position is reported under its number as text, for example viewId 77
                // becomes the event name "77".
                adName = viewId + "";
                break;
        }

        //当前广告位为阅读页实验广告位时，使用阅读页点击事件名称
        int expBookViewAdPosition = BookViewAdCache.getsInstance().getExpBookViewAdPosition();
        // 0 means no experiment position is set; otherwise a match replaces the group name from
        // the switch, for example position 19 would then report AD_BOOKVIEW_CLICK rather than
        // AD_BOOKVIEW_BOTTOM_CLICK.
        if (expBookViewAdPosition != 0 && viewId == expBookViewAdPosition) {
            adName = "AD_BOOKVIEW_CLICK";
        }
        // These params must be put before adStatistics so the event carries them; they stay on
        // adPosItem for later events too.
        adPosItem.putStatParam("InteractionType" ,isAppAd() ? "app" : "landing");
        adPosItem.putStatParam("materialType" ,isNativeVideoAd() ? "video" : "image");
        AdManager.adStatistics(adName, adPosItem);

        // Sent after the named event, and sent for every position, mapped or not.
        AdManager.adCodeIdStatisics("AD_CODE_ID_CLICK", adPosItem);

        // Set after the reports, so getPassSecondsSinceLastClick measures from this click.
        clickTime = System.currentTimeMillis();

        if(this.isAppAd()){
            DownloadAdTaskManager.getInstance().setEnableInsertApp(true);
        }
    }

    /**
     * Exposure counterpart of clickStatistics, with the same position groups. Each group gets an
     * exposure event name and its side-tracking. The same experiment override and stat params
     * apply, then the named event and AD_CODE_ID_EXPOSURE are sent. It touches no listener,
     * clickTime or click context.
     */
    protected void exposureStatistics(int viewId) {
        String adName = "";
        switch (viewId) {
            case 5:
            case 50:
            case 51:
            case 52:
            case 53:
            case 274:
            case 296:
            case 297:
                adName = "AD_BOOKVIEW_EXPOSURE";
                KpEventManager.getInstance().adExposureEvent("text_page", "");
                // 神策上传
                AdExposureEvent.trackBookViewEvent(CachedNativeAd.this);
                break;
            case 19:
            case 1003:
                // Positions 19 and 1003 carry the strong-operation fields here too, but with no
                // Sensors exposure event, unlike the click path.
                adPosItem.putStatParam("strongOperationLevel", mStrongOperationLevel);
                adPosItem.putStatParam("strongOperationPackageName", mStrongOperationPackage);
                adPosItem.putStatParam("strongOperationAppName", mStrongOperationAppName);

                adName = "AD_BOOKVIEW_BOTTOM_EXPOSURE";
                KpEventManager.getInstance().adExposureEvent("bottom_of_text", "");
                break;
            case 6:
                adName = "AD_DISCOVER_EXPOSURE";
                break;
            case 7:
                adName = "AD_SEARCH_EXPOSURE";
                break;
            case 8:
                adName = "AD_SIGN_EXPOSURE";
                break;
            case 2:
                adName = "AD_DETAIL_EXPOSURE";
                break;
            case 3:
                adName = "AD_CATALOG_EXPOSURE";
                break;
            case 4:
                adName = "AD_RECOMMEND_EXPOSURE";
                break;
            case 9:
                adName = "AD_COMMENT_EXPOSURE";
                break;
            case 20:
                adName = "AD_LIST_NORMAL_EXPOSURE";
                break;
            case 21:
                adName = "AD_LIST_LUCKY_PRIZE_EXPOSURE";
                break;
            case 101:
                adName = "MY_TAB_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackMineEvent(CachedNativeAd.this);
                break;
            case 215:
                adName = "USER_CENTER_EXPRESS_AD_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackMineEvent(adPosItem);
                break;
            case 45:
            case 72:
            case 73:
            case 74:
            case 75:
                adName = "AD_BOX_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackTaskPageEvent(CachedNativeAd.this);
                break;
            case 236:
                adName = "SIGN_SUCCESS_DIALOG_FEED_AD_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackTaskPageEvent(CachedNativeAd.this);
                break;
            case 42:
            case 58:
            case 59:
            case 60:
            case 61:
                adName = "AD_COIN_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackBookViewEvent(CachedNativeAd.this);
                break;
            case 231:
                adName = "EXIT_BOOK_DIALOG_FEED_AD_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackBookViewEvent(CachedNativeAd.this);
                break;
            case 238:
            case 239:
                adName = "AD_BOOKSHELF_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackBookShelfEvent(CachedNativeAd.this);
                break;
            case 181:
            case 182:
            case 183:
                adName = "MENU_AD_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackBookViewEvent(CachedNativeAd.this);
                break;
            case 233:
            case 234:
            case 235:
                adName = "AD_NEW_BOTTOM_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackBottomEvent(CachedNativeAd.this);
                break;
            // Red-packet list positions only send the list exposure event here; LuckyPrizeSetup is
            // not touched on exposure.
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 121:
            case 122:
            case 123:
            case 138:
            case 139:
            case 140:
            case 141:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 225:
            case 226:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
            case 1000:
            case 1001:
            case 1002:
                adName = "RED_PACKET_AD_EXPOSURE";
                // 神策上传
                AdExposureEvent.trackAdListEvent(CachedNativeAd.this);
                break;
            case 294:
                AdExposureEvent.trackChapterHeadAdEvent(CachedNativeAd.this);
                LogInfoHelper.getInstance().geneLog(CachedNativeAd.this, "37", "1");
                adName = "CHAPTER_HEAD_AD_EXPOSURE";
                break;
            default:
                // As on click, an unmapped position becomes its number as text.
                adName = viewId + "";
                break;
        }

        //当前广告位为阅读页实验广告位时，使用阅读页展示事件名称
        int expBookViewAdPosition = BookViewAdCache.getsInstance().getExpBookViewAdPosition();
        // A match with the experiment position switches the name to AD_BOOKVIEW_EXPOSURE; 0
        // disables the override.
        if (expBookViewAdPosition != 0 && viewId == expBookViewAdPosition) {
            adName = "AD_BOOKVIEW_EXPOSURE";
        }

        // Stored on adPosItem before the report so both AdManager calls below include them.
        adPosItem.putStatParam("InteractionType" ,isAppAd() ? "app" : "landing");
        adPosItem.putStatParam("materialType" ,isNativeVideoAd() ? "video" : "image");
        AdManager.adStatistics(adName, adPosItem);

        AdManager.adCodeIdStatisics("AD_CODE_ID_EXPOSURE", adPosItem);
    }

    public String getBtnDesc() {
        // A non-empty mBtnDesc wins; otherwise app ads get DOWNLOAD_AD_BTN_DESC and all others
        // DEFAULT_BTN_DESC.
        if (!TextUtils.isEmpty(mBtnDesc)){
            return mBtnDesc;
        }else{
            return isAppAd() ? DOWNLOAD_AD_BTN_DESC : DEFAULT_BTN_DESC;
        }
    }

    @Nullable
    public String getFirstImageUrl() {
        // mContentImg comes first, then the first entry of mMultiImg; null when both are empty.
        try {
            if (!TextUtils.isEmpty(mContentImg)) {
                return mContentImg;
            }
            if (mMultiImg != null && !mMultiImg.isEmpty()) {
                return mMultiImg.get(0);
            }
        } catch (Throwable e) {
            // Any throwable is printed, reported with the tag native.getFirstImageUrl, and turned
            // into a null result.
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "native.getFirstImageUrl");
        }
        return null;
    }

    /**
     * Subclasses override this; the base returns an empty name.
     */
    public String getAdvertiserName() {
        return "";
    }

    public @IdRes
    @Nullable
    abstract int getAdvertiserLogo();

    public String getTitle(){
        // With debug info on, the ad code id and a space are put before the title, for example
        // code 123 and title Foo give "123 Foo".
        return AdConfigManager.isShowDebugInfo() ? this.adPosItem.adCodeId + " " + mTitle : mTitle;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean strongOperationAd() {
        // True only when mLocalAdType is 10000.
        return mLocalAdType == 10000;
    }

    public void updateStrongOperationAdPos(int adPos) {
        // A missing position item or a position of 0 or below leaves everything unchanged.
        if (adPosItem == null || adPos <= 0) {
            return;
        }
        // The configured position is kept before both adPos and adPosLocal are replaced; a second
        // call stores the first override, not the configured value.
        mOriginalAdPosInStrongOperation = adPosItem.getAdPosition();
        adPosItem.adPos = adPos;
        adPosItem.adPosLocal = adPos;
    }

    /**
     * Subclass hooks: availability, exposure reporting and click handling; onNativeAdClick is also
     * what the container listener set in bindView calls.
     */
    abstract public boolean isAdAvailable(Context context);

    abstract public void onNativeAdExposure(View view);

    abstract public void onNativeAdClick(View view);

    //广告暂停
    public void adPause() {
    }

    //广告恢复
    public void adResume() {
    }

    /**
     * Download hooks stay empty or return 0 or null for ads without download support; subclasses
     * override them.
     */
    public void changeDownloadStatus() {

    }

    public int getDownloadStatus() {
        return 0;
    }

    public String getApkSizeMB(long apkSize){
        return null;
    }

    public void setAppDownloadStatusListener(StatusListener listener) {
        return;
    }

    public int getDownloadProgress() {
        return 0;
    }

    /**
     * Null here; subclasses with video creatives return their player view.
     */
    @Nullable
    public View getVideoView(Activity activity) {
        return null;
    }

    public boolean isNativeVideoAd() {
        return mIsVideoAd;
    }

    public boolean isAppAd() {
        return mIsAppAd;
    }

    public boolean isExpressAd() {
        return mIsExpressAd;
    }

    public boolean isSinglePageAd() {
        // True only for showType 1; a missing position item gives false.
        return adPosItem != null && adPosItem.showType == 1;
    }

    public boolean isApiNativeAd() {
        if (adPosItem == null) {
            return false;
        }
        // The type checks below compare adApiType or advertiserId with fixed values and all return
        // false when adPosItem is null.
        return adPosItem.adApiType == 2;
    }

    public boolean isZKNativeAd() {
        if (adPosItem == null) {
            return false;
        }
        // Any one of adApiType 5, 6 or 11 counts.
        return adPosItem.adApiType == 5 || adPosItem.adApiType == 6 || adPosItem.adApiType == 11;
    }

    public boolean isCSJNativeAd() {
        if (adPosItem == null) {
            return false;
        }
        return adPosItem.advertiserId == 4;
    }

    public boolean isGDTNativeAd() {
        if (adPosItem == null) {
            return false;
        }
        return adPosItem.advertiserId == 8;
    }

    public boolean isBaiduAd() {
        return mIsBaiDuAd;
    }

    public boolean isMNativeAd() {
        if (adPosItem == null) {
            return false;
        }
        return adPosItem.advertiserId == 4096;
    }

    public long getPassSecondsSinceLastClick() {
        //距离上一次点击的秒数
        if (clickTime <= 0) {
            // 0 both before any click and right after one, so callers cannot tell them apart from
            // the value alone.
            return 0;
        }
        // Integer division truncates, for example 2500 ms since the click gives 2 seconds.
        long lastClickSecond = (System.currentTimeMillis() - clickTime) / 1000;
        return lastClickSecond;
    }

    //计算广告位置，adOffset 0--1之间，表示相对该位置的offset。比如20条数据如果config在[0-1]之间，
    // 那么是算出adOffset乘以20的位置。
    public int calculateInsertPosition(int itemCount) {
        // adOffset must lie in 0 to 1; for example 20 items and offset 0.5 give min(10 + 1, 21) =
        // 11, offset 1 gives 21, and a null or out-of-range offset falls back to 4.
        if (adPosItem != null && adPosItem.adOffset != null && adPosItem.adOffset >= 0 && adPosItem.adOffset <= 1) {
            return Math.min((int) (itemCount * adPosItem.adOffset) + 1, itemCount + 1);
        }
        return 4;
    }

    //adOffsetByClient为1时，根据最后一次触摸的位置计算广告插入位置
    public int calculateInsertPosition(int itemCount, float list_start_y, float list_height, float frameHeight,
                                       float normalItemHeight, float lastItemHeight) {
        // The touch-based path needs adOffsetByClient 1 and a positive frameHeight; otherwise the
        // offset-based overload decides.
        if (adPosItem != null && adPosItem.adOffsetByClient == 1 && frameHeight > 0) {
            // A touch above the list's top, or below its bottom, puts the ad first (1) or after
            // the last item (itemCount + 1).
            if (sLastTouchPositionY <= list_start_y) {
                return 1;
            }
            if (sLastTouchPositionY >= (list_start_y + list_height)) {
                return itemCount + 1;
            }
            //落在第一屏的上面2/3
            if (list_start_y <= sLastTouchPositionY && sLastTouchPositionY <= list_start_y + 2 * (lastItemHeight / 3)) {
                // For example with list_start_y 100 and lastItemHeight 300, a touch from 100 to
                // 300 returns 1.
                return 1;
            }
            //落在最后一屏的下面2/3
            if ((list_start_y + list_height - 2 * (lastItemHeight / 3)) <= sLastTouchPositionY && sLastTouchPositionY <= (list_start_y + list_height)) {
                // With list_start_y 100, list_height 1000 and lastItemHeight 300, a touch from 900
                // to 1100 returns itemCount + 1.
                return itemCount + 1;
            }
            int positionStattt = 0;
            // Each step moves the start down by normalItemHeight + frameHeight and returns the
            // step count when the touch lies in the band from one third to two thirds of
            // lastItemHeight below it. With start 100, normal height 200, frame 50 and last height
            // 300, step 1 tests 450 to 550 and step 2 tests 700 to 800, so a touch at 700 returns
            // 2.
            do {
                positionStattt++;
                list_start_y += normalItemHeight + frameHeight;
                if (list_start_y + lastItemHeight / 3 <= sLastTouchPositionY && sLastTouchPositionY <= list_start_y + 2 * (lastItemHeight / 3)) {
                    return positionStattt;
                }
            } while (positionStattt < itemCount);
            // A touch that lands in no band within itemCount steps places the ad after the last
            // item.
            return itemCount + 1;
        } else {
            return calculateInsertPosition(itemCount);
        }
    }

    /**
     * Callers feed the latest touch y here; every instance sees the new value.
     */
    public static void setLastTouchPositionY(float positionY) {
        sLastTouchPositionY = positionY;
    }

   public boolean matchAppName(String appName){
       boolean hasFind = false;
       // An empty name, or both title and description empty, never matches.
       if (TextUtils.isEmpty(appName)){
           return false;
       }
       if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mDesc)) {
           return false;
       }
       // Title and description are joined with a separator and compared in lower case, so for
       // example "Reader" matches a title "Best reader app".
       String matchText = mTitle + "____";
       matchText += mDesc;
       if (matchText.toLowerCase().contains(appName.toLowerCase())){
           hasFind = true;
       }
       return hasFind;
   }

    /**
     * Replaces any earlier listener; clickStatistics notifies it before any tracking.
     */
    public void setClickListener(AdClickListener listener) {
        this.mClickListener = listener;
    }
}
