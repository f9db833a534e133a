/*
 * Wraps a native ad object from the GM ad SDK as a CachedNativeAd. The constructor copies its
 * text, icon, image and app-download details into the inherited fields once. The bindView
 * overloads then register a RecyclerView holder's views, or a plain container, with the SDK so it
 * can render, count and handle clicks. Each bind installs a listener that sends show and click
 * callbacks to exposureStatistics and clickStatistics with the ad position, and getViewBinder
 * picks a GMViewBinder layout from the ad's image mode, the position and the lucky-prize style
 * flag. attachedViewGroup is the state shared between the bind paths and onNativeAdClick, while
 * adResume and adDestroy pass lifecycle calls on to the SDK object.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.miraro.appdata.AdPosUtil;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdPermissionHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeLargeImgHolder;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeLargeVideoHolder;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeSmallHolder;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeThreeHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListBigNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationBigNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationSmallNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationThreePicViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListSmallNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListThreePicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * GroMore Native广告
 */
public class MNativeAd extends CachedNativeAd {

    //穿山甲返回数据
    private GMNativeAd mGMNativeAd;
    //广告包裹的视图,有可点击区域
    private ViewGroup attachedViewGroup;

    /**
     * super(adPosItem) runs outside the try, so a failure there propagates. Everything after it is
     * guarded: an exception part-way leaves the remaining fields at their defaults and is reported
     * through commonExceptionEvent, so the object is still constructed. A null GMNativeAd gets as
     * far as storing the field before the first getter throws.
     */
    protected MNativeAd(GMNativeAd mGMNativeAd, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            // The field is assigned before anything else because getRealCodeId, called a few lines
            // below, reads mGMNativeAd. If this step moved later, the code id would silently fall
            // back to the superclass value.
            this.mGMNativeAd = mGMNativeAd;

            this.mTitle = mGMNativeAd.getTitle();
            this.mDesc = mGMNativeAd.getDescription();
            this.mBtnDesc = mGMNativeAd.getActionText();
            this.mIconUrl = mGMNativeAd.getIconUrl();

            // 真实有效代码位ID
            this.mMRealCodeId = getRealCodeId();

            // App info can be absent. In that case none of the mApk fields or mApkInfo are set
            // here and keep whatever the superclass gave them.
            TTNativeAdAppInfo nativeAdAppInfo = mGMNativeAd.getNativeAdAppInfo();
            if (nativeAdAppInfo != null) {
                this.mApkName = nativeAdAppInfo.getAppName();
                this.mApkAuthorName = nativeAdAppInfo.getAuthorName();
                // The same byte count is formatted two ways: getApkSizeMB gives the whole-megabyte
                // string kept in mApkPackageSizeMB, and AdPermissionHelper.readableFileSize gives
                // the string handed to the permission dialog data.
                this.mApkPackageSizeMB = getApkSizeMB(nativeAdAppInfo.getPackageSizeBytes());
                this.mApkPermissionUrl = nativeAdAppInfo.getPermissionsUrl();
                this.mApkPrivacyAgreement = nativeAdAppInfo.getPrivacyAgreement();

                // mApkInfo is built from the values just copied, so it matches the mApk fields set
                // above.
                this.mApkInfo = new AdPermissionHelper.ApkInfo();
                this.mApkInfo.setAppName(this.mApkName);
                this.mApkInfo.setAuthorName(this.mApkAuthorName);
                this.mApkInfo.setPrivacyUrl(this.mApkPrivacyAgreement);
                this.mApkInfo.setPermissionUrl(this.mApkPermissionUrl);
                this.mApkInfo.setApkSize(AdPermissionHelper.readableFileSize(nativeAdAppInfo.getPackageSizeBytes()));//adPackageSize
            }
            //广告图片模式
            int imageMode = this.mGMNativeAd.getAdImageMode();
            // Image modes 2 and 3 both take the single image URL. Modes not listed in this chain
            // leave mContentImg unset.
            if (imageMode == 3 || imageMode == 2) {
                //图文广告
                this.mContentImg = this.mGMNativeAd.getImageUrl();
            } else if (imageMode == 4) {
                //三图
                List<String> imageList = this.mGMNativeAd.getImageList();
                // With fewer than three URLs, neither mMultiImg nor mContentImg is set. With more
                // than three, only the first three are kept, and the first one doubles as the
                // content image.
                if (imageList != null && !imageList.isEmpty() && imageList.size() >= 3) {
                    this.mMultiImg = new ArrayList<>();
                    this.mMultiImg.add(imageList.get(0));
                    this.mMultiImg.add(imageList.get(1));
                    this.mMultiImg.add(imageList.get(2));
                    this.mContentImg = imageList.get(0);
                }
            } else if (imageMode == 5 || imageMode == 15) {
                //视频广告
                this.mIsVideoAd = true;
                // For modes 5 and 15 the single image URL is still stored as mContentImg,
                // alongside the video flag.
                this.mContentImg = this.mGMNativeAd.getImageUrl();
            }else if (imageMode == 16){
                // Mode 16 stores the image URL like modes 2 and 3 but does not set the video flag.
                this.mContentImg = this.mGMNativeAd.getImageUrl();
            }

            // The interaction type is read outside the image-mode branches, so it is set for every
            // image mode.
            int interactionType = mGMNativeAd.getInteractionType();
            // Only an interaction type of exactly 4 marks the ad as an app ad; every other value
            // leaves mIsAppAd false.
            mIsAppAd = interactionType == 4;
        } catch (Throwable e) {
            // Construction never throws past this point. Failures are logged and reported under
            // the "MNativeAd" tag instead.
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("MNativeAd", e.getMessage());
        }
    }

    @Override
    public String getApkSizeMB(long aLong) {
        // Zero bytes gives the literal "0KB", the only result not in MB.
        if (aLong == 0) {
            return "0KB";
        }
        // Two integer divisions truncate toward zero. For example, 5,767,168 bytes becomes 5632
        // after the first division and 5 after the second, giving "5MB". 500,000 bytes becomes 488
        // and then 0, giving "0MB".
        long mb = aLong / 1024 / 1024;
        return (int) mb + "MB";
    }

    @Override
    public String getRealCodeId() {
        try {
            // The SDK's network rit id wins whenever it is non-empty. A null SDK object, an empty
            // id or an exception from the SDK all fall through to the superclass id.
            if (mGMNativeAd != null && !TextUtils.isEmpty(mGMNativeAd.getAdNetworkRitId())) {
                return mGMNativeAd.getAdNetworkRitId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("MNativeAd.getCodeId", e.getMessage());
        }
        return super.getRealCodeId();
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void onNativeAdClick(View view) {
        //转发点击到广告包裹的视图
        if (attachedViewGroup != null) {
            // Replays a click on the container stored by a bind path, so the SDK's registered
            // click handling runs. The big-image holders and the large prize holders do not assign
            // attachedViewGroup. After binding only those, the click is dropped, or goes to a
            // container kept from an earlier bind.
            attachedViewGroup.performClick();
        }
    }

    /**
     * Exposure is counted through the listener installed in bindView (onAdShow calls
     * exposureStatistics), so this hook has no work to do.
     */
    @Override
    public void onNativeAdExposure(View view) {
    }

    @Override
    public void bindView(Activity activity, RecyclerView.ViewHolder viewHolder,
                         ViewGroup layout, final int adPos) {
        // Holder binding without an explicit style uses the non-lucky-prize layouts from
        // getViewBinder.
        bindView(activity, viewHolder, layout, adPos, false);
    }

    @Override
    public void bindView(final Activity activity,
                         RecyclerView.ViewHolder viewHolder,
                         final ViewGroup layout, final int adPos, boolean isNewLuckyPrizeAdStyle) {
        // All SDK calls sit in one try. A failure in any branch is reported under
        // "mad_bindView_luckyPrize" and leaves whatever registration already happened in place.
        try {
            String codeId = mGMNativeAd.getAdNetworkRitId();
            // Each bind replaces the listener. Statistics therefore always use the adPos of the
            // most recent bind, even if the ad is shown in a different slot later.
            mGMNativeAd.setNativeAdListener(new GMNativeAdListener() {
                @Override
                public void onAdShow() {
                    exposureStatistics(adPos);
                }

                @Override
                public void onAdClick() {
                    clickStatistics(adPos);
                }
            });

            // Holder types are tested in order and the first match wins. A holder of a type not in
            // this chain gets the listener but no registerView call, so nothing is rendered or
            // tracked for it.
            if (viewHolder instanceof AdListBigNativeViewHolder) {
                AdListBigNativeViewHolder nativeViewHolder = (AdListBigNativeViewHolder) viewHolder;
                //大图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(nativeViewHolder.mTypeAdContainer);
                // Creative views are the image and media areas. They are registered separately
                // from the click container, which covers the whole ad.
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mImgTypeContainer);
                creativeViews.add(nativeViewHolder.mediaView);

                // The binder depends on the current image mode and this position. It can be null
                // when the mode is outside the modes getViewBinder handles.
                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                // The container passed here is the same view placed in clickViews, so a tap
                // anywhere in it counts as an ad click.
                mGMNativeAd.registerView(activity , nativeViewHolder.mTypeAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof AdListThreePicViewHolder) {
                AdListThreePicViewHolder nativeViewHolder = (AdListThreePicViewHolder) viewHolder;
                // Stored so onNativeAdClick can forward a programmatic click to this container.
                attachedViewGroup = nativeViewHolder.mMAdContainer;
                //三图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(attachedViewGroup);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mMIvImage1);
                creativeViews.add(nativeViewHolder.mMIvImage2);
                creativeViews.add(nativeViewHolder.mMIvImage3);
                creativeViews.add(nativeViewHolder.mMTvTitle);
                creativeViews.add(nativeViewHolder.mMTvDesc);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                // Registration pattern is the same as the big-image branch, with the three images
                // plus title and description as creative views.
                mGMNativeAd.registerView(activity , nativeViewHolder.mMAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof AdListSmallNativeViewHolder) {
                AdListSmallNativeViewHolder nativeViewHolder = (AdListSmallNativeViewHolder) viewHolder;
                // Stored for onNativeAdClick. This small-image holder also uses it as the click
                // container.
                attachedViewGroup = nativeViewHolder.mMAdContainer;
                //小图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(nativeViewHolder.mMAdContainer);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mMIvAdImg);
                creativeViews.add(nativeViewHolder.mMTvTitle);
                creativeViews.add(nativeViewHolder.mMTvDesc);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , nativeViewHolder.mMAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof AdListOperationSmallNativeViewHolder) {
                AdListOperationSmallNativeViewHolder nativeViewHolder = (AdListOperationSmallNativeViewHolder) viewHolder;
                // The operation small holder registers only its image and description as creative
                // views, with no title.
                attachedViewGroup = nativeViewHolder.mMAdContainer;
                //小图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(nativeViewHolder.mMAdContainer);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mIvAdImg);
                creativeViews.add(nativeViewHolder.mTvDesc);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , nativeViewHolder.mMAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof AdListOperationThreePicViewHolder) {
                AdListOperationThreePicViewHolder nativeViewHolder = (AdListOperationThreePicViewHolder) viewHolder;
                // Stored for onNativeAdClick, the same as the other three-image holders.
                attachedViewGroup = nativeViewHolder.mMAdContainer;
                //三图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(attachedViewGroup);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mIvImage3);
                creativeViews.add(nativeViewHolder.mIvImage2);
                creativeViews.add(nativeViewHolder.mIvImage3);
                creativeViews.add(nativeViewHolder.mTvDesc);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , nativeViewHolder.mMAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof AdListOperationBigNativeViewHolder) {
                // This branch, like the other big-image one, leaves attachedViewGroup untouched.
                AdListOperationBigNativeViewHolder nativeViewHolder = (AdListOperationBigNativeViewHolder) viewHolder;
                //大图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(nativeViewHolder.mMAdContainer);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(nativeViewHolder.mImgTypeContainer);
                creativeViews.add(nativeViewHolder.mediaView);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , nativeViewHolder.mMAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof NewLuckyPrizeSmallHolder) {
                //新幸运奖励广告样式
                NewLuckyPrizeSmallHolder holder = (NewLuckyPrizeSmallHolder) viewHolder;
                // The lucky-prize small holder follows the same pattern, with its image and title
                // as creative views.
                attachedViewGroup = holder.mAdContainer;
                //小图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(holder.mAdContainer);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(holder.adMImg);
                creativeViews.add(holder.adMTitle);

                // isNewLuckyPrizeAdStyle is passed through. For positions that none of the
                // getViewBinder predicates match, it selects the new lucky-prize layouts.
                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , holder.mAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof NewLuckyPrizeThreeHolder) {
                //新幸运奖励三图广告样式
                NewLuckyPrizeThreeHolder holder = (NewLuckyPrizeThreeHolder) viewHolder;
                // Stored for onNativeAdClick, which the large prize holders below do not do.
                attachedViewGroup = holder.mAdContainer;
                //三图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(attachedViewGroup);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(holder.adMImg1);
                creativeViews.add(holder.adMImg2);
                creativeViews.add(holder.adMImg3);
                creativeViews.add(holder.adMTitle);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , holder.mAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof NewLuckyPrizeLargeVideoHolder) {
                //新幸运大奖广告样式
                NewLuckyPrizeLargeVideoHolder holder = (NewLuckyPrizeLargeVideoHolder) viewHolder;
                //大图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(holder.mAdContainer);
                List<View> creativeViews = new ArrayList<>();
                // The video holder registers its video container rather than an image as the
                // creative view, so the SDK can place media there.
                creativeViews.add(holder.videoMAdContainer);
                creativeViews.add(holder.adTitle);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity , holder.mAdContainer, clickViews, creativeViews, adViewBinder);
            } else if (viewHolder instanceof NewLuckyPrizeLargeImgHolder) {
                //新幸运大奖广告样式
                NewLuckyPrizeLargeImgHolder holder = (NewLuckyPrizeLargeImgHolder) viewHolder;
                //大图广告
                List<View> clickViews = new ArrayList<>();
                //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
                clickViews.add(holder.mAdContainer);
                List<View> creativeViews = new ArrayList<>();
                // The large image holder registers its image and title, with the whole container
                // as the click area.
                creativeViews.add(holder.adMImg);
                creativeViews.add(holder.adMTitle);

                GMViewBinder adViewBinder = getViewBinder(adPos, isNewLuckyPrizeAdStyle);
                mGMNativeAd.registerView(activity, holder.mAdContainer, clickViews, creativeViews, adViewBinder);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Errors from any holder branch share this one report tag.
            AdCacheEventReporter.commonExceptionEvent("mad_bindView_luckyPrize", e.getMessage());
        }
    }


    /**
     * @param viewGroup view包裹的视图，包括按钮
     */
    @Override
    public void bindView(final Activity activity, final ViewGroup viewGroup, final int adPos) {
        // The superclass bind runs before the try, so exceptions from it are not caught here.
        super.bindView(activity, viewGroup, adPos);
        try {
            // The given container becomes both the click target for onNativeAdClick and the root
            // passed to registerView.
            this.attachedViewGroup = viewGroup;
            String codeId = mGMNativeAd.getAdNetworkRitId();
            mGMNativeAd.setNativeAdListener(new GMNativeAdListener() {
                @Override
                public void onAdShow() {
                    exposureStatistics(adPos);
                }

                @Override
                public void onAdClick() {
                    clickStatistics(adPos);
                }
            });
            //点击事件将该View包裹的所有控件都设置为了点击事件，看情况使用
            List<View> clickViews = new ArrayList<>();
            // The whole container is the base click area. Button views from the tag below are
            // added on top of it.
            clickViews.add(viewGroup);
            //可以灵活添加控件，保证点击跳转的时候 能准确拉起落地页
            List<View> creativeViews = new ArrayList<>();

            // Callers can attach a list of button views as a tag under R.id.id_m_btn_list. Those
            // views become both creative and click views. A tag that is not a List throws a
            // ClassCastException, which the catch below reports.
            if (viewGroup.getTag(R.id.id_m_btn_list) != null) {
                List<View> btnList = (List<View>) viewGroup.getTag(R.id.id_m_btn_list);
                creativeViews.addAll(btnList);
                clickViews.addAll(btnList);
            }

            // This overload always uses the non-lucky-prize layouts.
            GMViewBinder adViewBinder = getViewBinder(adPos, false);
            mGMNativeAd.registerView(activity , this.attachedViewGroup, clickViews, creativeViews, adViewBinder);
        } catch (Throwable e) {
            // Reported under a separate tag from the holder-based bind, so the two paths can be
            // told apart in reports.
            AdCacheEventReporter.commonExceptionEvent("mad_bindView_common", e.getMessage());
        }
    }

    /**
     * Chooses in two levels: first by the image mode read fresh from the SDK object, then by
     * position predicates checked in order, where the first match wins. Position checks come
     * before the style flag, so a bookshelf position gets the bookshelf layout even when
     * isNewLuckyPrizeAdStyle is true. The literal positions 1000, 1001 and 1002 are reached only
     * after every predicate fails. Returns null for any mode other than 2, 3, 4, 5, 15 or 16. It
     * has a side effect on mIsVideoAd.
     */
    private GMViewBinder getViewBinder(int pos, boolean isNewLuckyPrizeAdStyle) {
        GMViewBinder adViewBinder = null;
        int imageMode = mGMNativeAd.getAdImageMode();
        // Every layout in this mode binds a single main image. All of them except the pos 1002
        // layout also bind a logo.
        if (imageMode == 2) {
            //小图广告
            if (AdPosUtil.isPosMenuAd(pos)) {
                adViewBinder = new GMViewBinder.Builder(R.layout.menu_ad_small_layout)
                        //广告图片
                        .mainImageId(R.id.iv_img)
                        //Logo
                        .logoLayoutId(R.id.m_small_ad_logo)
                        .build();
            } else if (AdPosUtil.isBookShelfAdPos(pos)) {
                // The bookshelf layout is shared with image modes 3 and 16, and its video id is
                // used in modes 5 and 15.
                adViewBinder = new GMViewBinder.Builder(R.layout.item_bk_shelf_m_ad_normal_layout)
                        .mainImageId(R.id.book_shelf_m_ad_img)
                        .logoLayoutId(R.id.book_shelf_m_ad_logo)
                        .build();
            } else if (AdPosUtil.isSingleLuckyPrizeAdPos(pos)) {
                // For example, a lucky-prize position lands here before the style flag is looked
                // at.
                adViewBinder = new GMViewBinder.Builder(R.layout.single_lucky_prize_small_layout)
                        .mainImageId(R.id.single_lucky_prize_small_pic)
                        .logoLayoutId(R.id.single_lucky_prize_small_ad_logo)
                        .build();
            } else if (AdPosUtil.isBookViewBottomAdPos(pos)) {
                adViewBinder = new GMViewBinder.Builder(R.layout.bk_book_view_bottom_m_ad_layout)
                        .mainImageId(R.id.book_view_bottom_m_ad_img)
                        .logoLayoutId(R.id.book_view_bottom_m_ad_logo)
                        .build();
            } else if (isNewLuckyPrizeAdStyle) {
                // The flag is reached only when the menu, bookshelf, single lucky-prize and
                // book-view-bottom checks all fail for this position.
                adViewBinder = new GMViewBinder.Builder(R.layout.new_lucky_prize_m_small_layout)
                        .mainImageId(R.id.new_lucky_prize_m_small_img)
                        .logoLayoutId(R.id.new_lucky_prize_common_m_ad_logo)
                        .build();
            } else if (pos == 1002) {
                //运营功能小图广告
                adViewBinder = new GMViewBinder.Builder(R.layout.item_ad_operation_list_small_img_layout)
                        .mainImageId(R.id.iv_ad_img)
                        .build();
            } else {
                //其它地方都可以用 抽屉小图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_small_lucky_prize_m_ad_layout)
                        .mainImageId(R.id.m_small_ad_iv_ad_img)
                        .logoLayoutId(R.id.m_small_ad_iv_ad_logo)
                        .build();
            }
        } else if (imageMode == 3 || imageMode == 16) {
            // Modes 3 and 16 share every layout choice in this block.
            if (AdPosUtil.isBookViewAdPos(pos) || AdPosUtil.isBookViewExitAdPos(pos)
                    || AdPosUtil.isSignSuccessAdPos(pos) || AdPosUtil.isLuckyBoxAdPos(pos) ||
                    AdPosUtil.isChapterHeadAdPos(pos)) {
                //图文广告,书籍内部广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_large_m_ad_layout)
                        .mainImageId(R.id.m_ad_img)
                        .logoLayoutId(R.id.m_advertiser_logo)
                        .build();
            } else if (AdPosUtil.isUserCenterAdPos(pos)) {
                //图文广告,个人中心广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mainImageId(R.id.m_big_ad_img)
                        .logoLayoutId(R.id.m_big_iv_ad_logo)
                        .build();
            } else if (AdPosUtil.isBookShelfAdPos(pos)) {
                // The same bookshelf binder as image mode 2.
                adViewBinder = new GMViewBinder.Builder(R.layout.item_bk_shelf_m_ad_normal_layout)
                        .mainImageId(R.id.book_shelf_m_ad_img)
                        .logoLayoutId(R.id.book_shelf_m_ad_logo)
                        .build();
            } else if (AdPosUtil.isSingleLuckyPrizeAdPos(pos)) {
                //图文广告,（抽屉）大图幸运奖励样式广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.single_lucky_prize_large_layout)
                        .mainImageId(R.id.single_lucky_prize_large_pic)
                        .logoLayoutId(R.id.single_lucky_prize_large_ad_logo)
                        .build();
            } else if (AdPosUtil.isNewLuckyPrizeLargeAdPos(pos)) {
                //图文广告,新幸运奖励（抽屉）大图幸运奖励样式广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mainImageId(R.id.m_big_ad_img)
                        .logoLayoutId(R.id.m_big_iv_ad_logo)
                        .build();
            } else if (AdPosUtil.isCoinAdPos(pos)) {
                //图文广告,金币广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.coin_ad_internal_layout)
                        .mainImageId(R.id.coin_ad_img)
                        .logoLayoutId(R.id.coin_ad_tv_ad_logo_icon)
                        .build();
            } else if (AdPosUtil.isBookViewBottomAdPos(pos)) {
                //图文广告,阅读页底部广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.bk_book_view_bottom_m_ad_layout)
                        .mainImageId(R.id.book_view_bottom_m_ad_img)
                        .logoLayoutId(R.id.book_view_bottom_m_ad_logo)
                        .build();
            } else if (isNewLuckyPrizeAdStyle) {
                //图文广告,新幸运奖励大图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.new_lucky_prize_m_large_img_layout)
                        .mainImageId(R.id.new_lucky_prize_m_image_large_container)
                        .logoLayoutId(R.id.new_lucky_prize_common_m_ad_logo)
                        .build();
            } else if (pos == 1000) {
                //图文广告,无Logo大图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mainImageId(R.id.m_big_ad_img)
                        .build();
            } else {
                // Identical to the pos 1000 binder except that it also binds the logo view.
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mainImageId(R.id.m_big_ad_img)
                        .logoLayoutId(R.id.m_big_iv_ad_logo)
                        .build();
            }
        } else if (imageMode == 4) {
            //三图广告
            if (AdPosUtil.isPosMenuAd(pos)) {
                //图文广告
                adViewBinder = new GMViewBinder.Builder(R.layout.menu_ad_three_layout)
                        .groupImage1Id(R.id.iv_img_1)
                        .groupImage2Id(R.id.iv_img_2)
                        .groupImage3Id(R.id.iv_img_3)
                        .logoLayoutId(R.id.m_three_ad_logo)
                        .build();
            } else if (AdPosUtil.isSingleLuckyPrizeAdPos(pos)) {
                //图文广告,（抽屉）三图幸运奖励样式广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.single_lucky_prize_three_layout)
                        .groupImage1Id(R.id.single_lucky_prize_three_pic_1)
                        .groupImage2Id(R.id.single_lucky_prize_three_pic_2)
                        .groupImage3Id(R.id.single_lucky_prize_three_pic_3)
                        .logoLayoutId(R.id.single_lucky_prize_three_ad_logo)
                        .build();
            } else if (AdPosUtil.isNewLuckyPrizeThreeAdPos(pos)) {
                //图文广告,新幸运奖励三图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.new_single_lucky_prize_three_ad_layout)
                        .groupImage1Id(R.id.new_lucky_prize_img_1)
                        .groupImage2Id(R.id.new_lucky_prize_img_2)
                        .groupImage3Id(R.id.new_lucky_prize_img_3)
                        .build();
            } else if (AdPosUtil.isBookViewBottomAdPos(pos)) {
                // In the three-image mode this position still binds a single main image, not the
                // three group image ids used by the other layouts here.
                adViewBinder = new GMViewBinder.Builder(R.layout.bk_book_view_bottom_m_ad_layout)
                        .mainImageId(R.id.book_view_bottom_m_ad_img)
                        .logoLayoutId(R.id.book_view_bottom_m_ad_logo)
                        .build();
            } else if (isNewLuckyPrizeAdStyle) {
                //图文广告,新幸运奖励三图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.new_lucky_prize_m_three_layout)
                        .groupImage1Id(R.id.new_lucky_prize_m_img_1)
                        .groupImage2Id(R.id.new_lucky_prize_m_img_2)
                        .groupImage3Id(R.id.new_lucky_prize_m_img_3)
                        .logoLayoutId(R.id.new_lucky_prize_common_m_ad_logo)
                        .build();
            } else if (pos == 1001) {
                //运营功能三图广告
                adViewBinder = new GMViewBinder.Builder(R.layout.item_ad_operation_list_three_img_layout)
                        .groupImage1Id(R.id.iv_img_1)
                        .groupImage2Id(R.id.iv_img_2)
                        .groupImage3Id(R.id.iv_img_3)
                        .build();
            } else {
                // Fallback three-image layout with a logo. The operation layout above and the new
                // lucky-prize three layout bind no logo.
                adViewBinder = new GMViewBinder.Builder(R.layout.common_three_lucky_prize_m_ad_layout)
                        .groupImage1Id(R.id.m_three_ad_img_1)
                        .groupImage2Id(R.id.m_three_ad_img_2)
                        .groupImage3Id(R.id.m_three_ad_img_3)
                        .logoLayoutId(R.id.m_three_ad_ad_logo)
                        .build();
            }
        } else if (imageMode == 5 || imageMode == 15) {
            // The position tests follow the image modes 3 and 16 block, but these binders set a
            // media view id instead of a main image id, so the SDK places video in that view.
            if (AdPosUtil.isBookViewAdPos(pos) || AdPosUtil.isBookViewExitAdPos(pos)
                    || AdPosUtil.isSignSuccessAdPos(pos) || AdPosUtil.isLuckyBoxAdPos(pos) ||
                    AdPosUtil.isChapterHeadAdPos(pos)) {
                //视频广告,书籍内部、签到成功页、开宝箱、章节头部广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_large_m_ad_layout)
                        .mediaViewIdId(R.id.m_ad_video)
                        .logoLayoutId(R.id.m_advertiser_logo)
                        .build();
            } else if (AdPosUtil.isUserCenterAdPos(pos)) {
                //视频广告,个人中心广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mediaViewIdId(R.id.m_big_ad_video)
                        .logoLayoutId(R.id.m_big_iv_ad_logo)
                        .build();
            } else if (AdPosUtil.isBookShelfAdPos(pos)) {
                // Bookshelf video uses its own media view id inside the shared bookshelf layout.
                adViewBinder = new GMViewBinder.Builder(R.layout.item_bk_shelf_m_ad_normal_layout)
                        .mediaViewIdId(R.id.book_shelf_ad_tt_video)
                        .logoLayoutId(R.id.book_shelf_m_ad_logo)
                        .build();
            } else if (AdPosUtil.isSingleLuckyPrizeAdPos(pos)) {
                // Unlike the image modes 3 and 16 block, there is no check for new lucky-prize
                // large positions here. Such positions fall through to the coin, style-flag or
                // default tests.
                adViewBinder = new GMViewBinder.Builder(R.layout.single_lucky_prize_large_layout)
                        .mediaViewIdId(R.id.single_lucky_prize_large_tt_video)
                        .logoLayoutId(R.id.single_lucky_prize_large_ad_logo)
                        .build();
            } else if (AdPosUtil.isCoinAdPos(pos)) {
                //coin_ad_tt_video
                adViewBinder = new GMViewBinder.Builder(R.layout.coin_ad_internal_layout)
                        .mediaViewIdId(R.id.coin_ad_tt_video)
                        .logoLayoutId(R.id.coin_ad_tv_ad_logo_icon)
                        .build();
            } else if (isNewLuckyPrizeAdStyle) {
                //视频广告,新幸运奖励视频广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.new_lucky_prize_m_video_layout)
                        .mediaViewIdId(R.id.new_lucky_prize_m_video_container)
                        .logoLayoutId(R.id.new_lucky_prize_common_m_ad_logo)
                        .build();
            } else if (pos == 1000) {
                //视频广告,无Logo大图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mediaViewIdId(R.id.m_big_ad_video)
                        .build();
            } else {
                //视频广告,其它地方都可以用 大图广告样式
                adViewBinder = new GMViewBinder.Builder(R.layout.common_big_lucky_prize_m_ad_layout)
                        .mediaViewIdId(R.id.m_big_ad_video)
                        .logoLayoutId(R.id.m_big_iv_ad_logo)
                        .build();
            }
            // Set every time a binder is built for modes 5 or 15. This also covers an ad whose
            // constructor stopped before reaching its own video-flag assignment.
            mIsVideoAd = true;
        }

        // Null here means the image mode matched none of the branches above.
        return adViewBinder;
    }

    @Override
    public int getAdvertiserLogo() {
        return -1;
    }

    @Override
    public String getAdvertiserName() {
        // A fixed display name returned for every ad of this type.
        return "M广告";
    }

    @Override
    @Nullable
    public View getVideoView(Activity activity) {
        // Video handling is left entirely to the superclass.
        return super.getVideoView(activity);
    }

    @Override
    public void adDestroy() {
        // The superclass teardown runs first, then the SDK object is released. After the reference
        // is nulled, adResume skips the SDK, and any later bindView fails inside its catch block.
        super.adDestroy();
        if (mGMNativeAd != null) {
            mGMNativeAd.destroy();
            mGMNativeAd = null;
        }
    }

    @Override
    public void adResume() {
        super.adResume();
        if (mGMNativeAd != null) {
            // Resumes only while the SDK object has not been destroyed.
            mGMNativeAd.resume();
        }
    }
}
