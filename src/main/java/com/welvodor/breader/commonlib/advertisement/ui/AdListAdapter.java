/*
 * Displays a list of cached native ads in a RecyclerView, followed by one load-more row. Each ad
 * row gets a holder chosen from a view type that AdPositionHelper computes, and that holder is
 * filled with text, images, video and click handlers from the ad. Binding also writes statistics
 * parameters onto each ad and records it with AdExposureRecorder. Clicks go to a single
 * AdItemClickListener that the host sets. Operation-style rows have a download button whose label
 * follows the ad's download status; refreshAppDownloadStatus rebinds such a row with a payload
 * that only relabels that button, and the host drives the one remembered video player through
 * onResume, onStop and onDestory.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdExposureRecorder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdPositionHelper;
import com.miraro.appdata.DeepLinkTracker;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.LuckyPrizeAdSupplier;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.SpecialLuckyPrizeConfig;
import com.miraro.appdata.StrongOperationAdManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListBannerViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListBigNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListBigZkViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListLoadMoreViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationBigNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationSmallNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListOperationThreePicViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListSmallNativeViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListSmallZkViewHolder;
import com.welvodor.breader.commonlib.advertisement.ui.holder.AdListThreePicViewHolder;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.video.player.AdVideoPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Implements View.OnClickListener so the close buttons of several holders can all use the adapter
 * itself as their listener; onClick tells them apart by view id.
 */
public class AdListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Public flag written by setInvalidExposure; while it is true, every addExposureStatistics
     * call also reports an AD_LIST_INVALID_EXPOSURE event for the ad being bound.
     */
    public boolean isInvalidExposure;
    /**
     * Bound to the main looper, so runnables posted from updateDownloadStatus run on the UI thread
     * whatever thread built the adapter.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callbacks to the host: closeAd comes from the close buttons, bannerCloseAd from the
     * iv_go_vip view, the two native-click methods from ad rows together with the adapter position
     * captured at bind time, and luckyPrizeBannerAdClick from the banner row's background.
     */
    public interface AdItemClickListener {
        void closeAd();

        void onNativeAdClick(CachedNativeAd cachedNativeAd, int position);

        void onZkNativeAdClick(CachedNativeAd cachedNativeAd, int position, View view);

        void bannerCloseAd();

        void luckyPrizeBannerAdClick(CachedNativeAd ad);
    }

    /**
     * Used for inflating, colours, ad binding and Glide loads; Glide loads are skipped once it is
     * destroyed, because Glide refuses to start a load for a destroyed activity.
     */
    private Activity activity;
    /**
     * Holds the caller's list reference as given, so getItemCount and the binders read it live;
     * the caller must notify the adapter after changing it. A null list leaves only the load-more
     * row.
     */
    private List<CachedNativeAd> adList;
    private LayoutInflater inflater;
    private AdItemClickListener adItemClickListener;
    /**
     * Written only by setCoinRangeId and copied into each bound ad's coin_range_id statistics
     * parameter.
     */
    private int coinRangeId;
    /**
     * Read once in the constructor from the static config; it toggles the reward views of the
     * non-operation holders, so a config change after construction needs a new adapter to show.
     */
    private boolean adListShowReward;
    private boolean redPacketSpecial = false;
    /**
     * Player of the most recently bound big ZK row that has a video URL; each such bind overwrites
     * it, and onResume, onStop and onDestory act on this one player only.
     */
    private AdVideoPlayer videoPlayer;

    public AdListAdapter(Activity activity, List<CachedNativeAd> adList) {
        this.activity = activity;
        this.adList = adList;
        inflater = LayoutInflater.from(activity);
        // Snapshot of the config flag taken at construction; the binders never re-read it.
        adListShowReward = AppStaticConfigManager.getInstance().isAdListShowReward();
    }

    /**
     * Reserves one extra slot for the load-more row at the end: three ads give a count of 4, and a
     * null list still gives 1.
     */
    @Override
    public int getItemCount() {
        if (adList != null) {
            return adList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last ad, or the only slot when the list is null, gets type 6,
        // which onCreateViewHolder maps to the load-more holder. With three ads, position 3
        // returns 6 and positions 0 to 2 go through getAdViewType.
        if (adList == null || position == adList.size()) {
            return 6;
        }
        // The ad types come from AdPositionHelper, and onCreateViewHolder must have a matching
        // branch for every value it can return.
        int viewType = getAdViewType(position);
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each tested type maps to one layout and holder class; any other value, including a type
        // not listed here, falls through to the small native holder in the final else.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_ad_list_three_img_layout, parent, false);
            return new AdListThreePicViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_ad_list_big_layout, parent, false);
            return new AdListBigNativeViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_ad_list_big_zk_layout, parent, false);
            return new AdListBigZkViewHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_ad_list_zk_small_img_layout, parent, false);
            return new AdListSmallZkViewHolder(view);
        } else if (viewType == 6) {
            // Type 6 is the trailing row produced by getItemViewType; onBindViewHolder has no
            // branch for this holder, so it is shown exactly as inflated.
            View view = inflater.inflate(R.layout.item_ad_list_load_more_layout, parent, false);
            return new AdListLoadMoreViewHolder(view);
        } else if (viewType == 8) {
            View view = inflater.inflate(R.layout.ad_list_banner_ad_layout, parent, false);
            return new AdListBannerViewHolder(view);
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.item_ad_list_operation_big_layout, parent, false);
            return new AdListOperationBigNativeViewHolder(view);
        } else if (viewType == 10) {
            View view = inflater.inflate(R.layout.item_ad_operation_list_three_img_layout, parent, false);
            return new AdListOperationThreePicViewHolder(view);
        } else if (viewType == 11) {
            View view = inflater.inflate(R.layout.item_ad_operation_list_small_img_layout, parent, false);
            return new AdListOperationSmallNativeViewHolder(view);
        } else {
            // Default branch, also reached for type values not tested above.
            View view = inflater.inflate(R.layout.item_ad_list_small_img_layout, parent, false);
            return new AdListSmallNativeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class, not on the view type. Every branch reads
        // adList.get(position), so the position must index an ad. The load-more holder matches no
        // branch. Each ad branch except the banner adds exposure statistics and ends with
        // recordExposuredAd, unless an early return stops it first.
        if (viewHolder instanceof AdListSmallNativeViewHolder) {
            final AdListSmallNativeViewHolder holder = (AdListSmallNativeViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            // Statistics parameters are added before any view work, so they are set even when a
            // later early return skips the exposure record.
            addExposureStatistics(cachedAd);
            // adPosItem is read here without a check, so it must be non-null for ads bound to this
            // holder. advertiserId 4096 uses the mM-prefixed views; every other value uses the
            // plain container.
            if (cachedAd.adPosItem.advertiserId == 4096) {
                // Exactly one of the two containers is visible, so a recycled holder that switches
                // between the two kinds of ad shows the right one.
                holder.mMAdContainer.setVisibility(View.VISIBLE);
                holder.mAdContainer.setVisibility(View.GONE);
                holder.mMTvDesc.setText(cachedAd.mDesc);
                holder.mMLLCloseAd.setOnClickListener(this);

                // The logo in this layout is forced to a 20dp square, with dipToPixel converting
                // dp into pixels for the current screen.
                ViewGroup.LayoutParams params = holder.mMIvAdLogo.getLayoutParams();
                params.width = AppCommonUtils.dipToPixel(20);
                params.height = AppCommonUtils.dipToPixel(20);
                holder.mMIvAdLogo.setLayoutParams(params);

                // This path binds through the overload that also takes the holder, unlike the
                // other path, which binds the container alone.
                cachedAd.bindView(activity, holder, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);

                // The position captured here is the adapter position at bind time; if items move
                // without a rebind, the callback still reports the old value.
                cachedAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (adItemClickListener != null) {
                            adItemClickListener.onNativeAdClick(ad, position);
                        }
                    }
                });

                // Returning here skips the image load, the texts below and the exposure record at
                // the end of this branch.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.mMIvAdImg);
                if (cachedAd.adPosItem != null) {
                    holder.mMTvLookCount.setText(cachedAd.adPosItem.counterInfo);
                }
                // With mNoAdMinute 5 and mCoin 10, the two labels read "5分钟免广告" and "+领10".
                holder.mMTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mMTvCoin.setText("+领" + cachedAd.mCoin);

                // The reward view follows the flag read in the constructor; it is set both ways so
                // a recycled holder doesn't keep the previous state.
                if (adListShowReward) {
                    holder.mMRewardView.setVisibility(View.VISIBLE);
                } else {
                    holder.mMRewardView.setVisibility(View.GONE);
                }
            } else {
                holder.mMAdContainer.setVisibility(View.GONE);
                holder.mAdContainer.setVisibility(View.VISIBLE);
                holder.mTvDesc.setText(cachedAd.mDesc);
                // The logo is a drawable resource id supplied by the ad through getAdvertiserLogo.
                holder.mIvAdLogo.setImageResource(cachedAd.getAdvertiserLogo());
                holder.mLLCloseAd.setOnClickListener(this);

                // An empty or null title hides the title view, so the row collapses instead of
                // showing a blank line.
                if (TextUtils.isEmpty(cachedAd.mTitle)) {
                    holder.mTvTitle.setVisibility(View.GONE);
                } else {
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setText(cachedAd.mTitle);
                }

                final RelativeLayout adContainer = holder.mAdContainer;
                // Every ad is bound to the container first; API ads are then bound a second time
                // through the overload that also takes the activity.
                cachedAd.bindView(adContainer, cachedAd.adPosItem.adPosLocal);
                if (cachedAd.isApiNativeAd()) {
                    cachedAd.bindView(activity, adContainer, cachedAd.adPosItem.adPosLocal);
                }

                // ZK and API ads get plain view click listeners through bindExposureClick. Other
                // ads report clicks through their own AdClickListener callback, which forwards to
                // the host with the captured position.
                if (cachedAd.isZKNativeAd() || cachedAd.isApiNativeAd()) {
                    bindExposureClick(holder.mTvDesc, holder.mAdContainer, cachedAd, position);
                } else {
                    cachedAd.setClickListener(new AdClickListener() {
                        @Override
                        public void onClick(CachedNativeAd ad) {
                            if (adItemClickListener != null) {
                                adItemClickListener.onNativeAdClick(ad, position);
                            }
                        }
                    });
                }

                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.mIvAdImg);

                if (cachedAd.adPosItem != null) {
                    holder.mTvLookCount.setText(cachedAd.adPosItem.counterInfo);
                }
                holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mTvCoin.setText("+领" + cachedAd.mCoin);

                if (adListShowReward) {
                    holder.mRewadView.setVisibility(View.VISIBLE);
                } else {
                    holder.mRewadView.setVisibility(View.GONE);
                }

            }
            // Recorded after the layout is filled; a return above leaves this ad unrecorded for
            // this bind.
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListSmallZkViewHolder) {
            final AdListSmallZkViewHolder holder = (AdListSmallZkViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            // API ads are bound before the statistics parameters are added, the reverse of the
            // order used in the other holders.
            if (cachedAd.isApiNativeAd()) {
                final RelativeLayout adContainer = holder.mAdContainer;
                cachedAd.bindView(activity, adContainer, cachedAd.adPosItem.adPosLocal);
            }
            addExposureStatistics(cachedAd);
            holder.mTvDesc.setText(cachedAd.mDesc);
            holder.mLLCloseAd.setOnClickListener(this);
            // Same rule as the other holders: an empty title hides the view.
            if (TextUtils.isEmpty(cachedAd.mTitle)) {
                holder.mTvTitle.setVisibility(View.GONE);
            } else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(cachedAd.mTitle);
            }
            // Returning here skips the texts below, the click wiring and the exposure record.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            Glide.with(activity)
                    .load(cachedAd.mContentImg)
                    .placeholder(R.mipmap.placeholder_bg_landscape)
                    .into(holder.mIvAdImg);

            if (cachedAd.adPosItem != null) {
                holder.mTvLookCount.setText(cachedAd.adPosItem.counterInfo);
            }
            holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
            holder.mTvCoin.setText("+领" + cachedAd.mCoin);

            if (adListShowReward) {
                holder.mRewadView.setVisibility(View.VISIBLE);
            } else {
                holder.mRewadView.setVisibility(View.GONE);
            }

            // In this holder every ad gets bindExposureClick, whatever its kind, so the container
            // and the description both carry the click handler.
            bindExposureClick(holder.mTvDesc, holder.mAdContainer, cachedAd, position);
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListThreePicViewHolder) {
            final AdListThreePicViewHolder holder = (AdListThreePicViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            addExposureStatistics(cachedAd);
            // The 4096 check again dereferences adPosItem, so it must be non-null here; 4096
            // selects the mM-prefixed layout.
            if (cachedAd.adPosItem.advertiserId == 4096) {
                holder.mAdContainer.setVisibility(View.GONE);
                holder.mMAdContainer.setVisibility(View.VISIBLE);
                // Binding happens before the texts are filled, using the overload that takes the
                // holder.
                cachedAd.bindView(activity, holder, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                holder.mMTvDesc.setText(cachedAd.mDesc);
                if (TextUtils.isEmpty(cachedAd.mTitle)) {
                    holder.mMTvTitle.setVisibility(View.GONE);
                } else {
                    holder.mMTvTitle.setVisibility(View.VISIBLE);
                    holder.mMTvTitle.setText(cachedAd.mTitle);
                }
                holder.mMTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mMTvCoin.setText("+领" + cachedAd.mCoin);

                if (adListShowReward) {
                    holder.mMRewardView.setVisibility(View.VISIBLE);
                } else {
                    holder.mMRewardView.setVisibility(View.GONE);
                }


                if (cachedAd.adPosItem != null) {
                    holder.mMTvLookCount.setText(cachedAd.adPosItem.counterInfo);
                }

                // With no image URLs, the branch ends here, before the placeholders, the click
                // callback, the close button and the exposure record.
                List<String> multiImg = cachedAd.mMultiImg;
                if (multiImg == null || multiImg.size() == 0) {
                    return;
                }

                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                // Placeholders go into the plain image views while the URLs below go into the mM
                // views.
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage1);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage2);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage3);
                // URLs at indexes 0, 1 and 2 go to the first, second and third mM image views,
                // each drawn with rounded corners by GlideUtils.
                for (int i = 0; i < multiImg.size(); i++) {
                    ImageView view = null;
                    if (i == 0) {
                        view = holder.mMIvImage1;
                    }
                    if (i == 1) {
                        view = holder.mMIvImage2;
                    }
                    if (i == 2) {
                        view = holder.mMIvImage3;
                    }
                    GlideUtils.displayRoundImage(activity, cachedAd.mMultiImg.get(i), view);
                }
                // Clicks on this kind of ad go through the ad's own callback, which forwards them
                // to the host with the bind-time position.
                cachedAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (adItemClickListener != null) {
                            adItemClickListener.onNativeAdClick(ad, position);
                        }
                    }
                });

                // The close button shares the adapter's onClick; its id selects the closeAd
                // callback.
                holder.mMLLCloseAd.setOnClickListener(this);
                holder.mMTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mMTvCoin.setText("+领" + cachedAd.mCoin);

                if (adListShowReward) {
                    holder.mMRewardView.setVisibility(View.VISIBLE);
                } else {
                    holder.mMRewardView.setVisibility(View.GONE);
                }

                if (cachedAd.adPosItem != null) {
                    holder.mMTvLookCount.setText(cachedAd.adPosItem.counterInfo);
                }
            } else {
                // Non-4096 ads show the plain container and hide the mM one, so a recycled holder
                // never shows both.
                holder.mAdContainer.setVisibility(View.VISIBLE);
                holder.mMAdContainer.setVisibility(View.GONE);
                holder.mIvAdLogo.setImageResource(cachedAd.getAdvertiserLogo());
                holder.mTvDesc.setText(cachedAd.mDesc);
                if (TextUtils.isEmpty(cachedAd.mTitle)) {
                    holder.mTvTitle.setVisibility(View.GONE);
                } else {
                    holder.mTvTitle.setVisibility(View.VISIBLE);
                    holder.mTvTitle.setText(cachedAd.mTitle);
                }

                // No images ends the branch before binding, click wiring, close button and
                // exposure record.
                List<String> multiImg = cachedAd.mMultiImg;
                if (multiImg == null || multiImg.size() == 0) {
                    return;
                }

                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                // Each image view first gets the placeholder, then the real URL is loaded over it,
                // so a recycled row never briefly shows another ad's picture.
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage1);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage2);
                Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage3);
                // Index i picks image view i+1; a list of two URLs fills the first two views and
                // leaves the third on its placeholder.
                for (int i = 0; i < multiImg.size(); i++) {
                    ImageView view = null;
                    if (i == 0) {
                        view = holder.mIvImage1;
                    }
                    if (i == 1) {
                        view = holder.mIvImage2;
                    }
                    if (i == 2) {
                        view = holder.mIvImage3;
                    }
                    GlideUtils.displayRoundImage(activity, cachedAd.mMultiImg.get(i), view);
                }

                holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mTvCoin.setText("+领" + cachedAd.mCoin);

                // Same double binding as the small holder: the container first, then the activity
                // overload for API ads.
                cachedAd.bindView(holder.mAdContainer, cachedAd.adPosItem.adPosLocal);
                if (cachedAd.isApiNativeAd()) {
                    cachedAd.bindView(activity, holder.mAdContainer, cachedAd.adPosItem.adPosLocal);
                }

                // ZK and API ads get view listeners; others get the ad's callback.
                if (cachedAd.isZKNativeAd() || cachedAd.isApiNativeAd()) {
                    bindExposureClick(holder.mTvDesc, holder.mAdContainer, cachedAd, position);
                } else {
                    cachedAd.setClickListener(new AdClickListener() {
                        @Override
                        public void onClick(CachedNativeAd ad) {
                            if (adItemClickListener != null) {
                                adItemClickListener.onNativeAdClick(ad, position);
                            }
                        }
                    });
                }

                // The close button, no-ad text, coin text, reward view and look count are set
                // for every ad in this branch.
                holder.mLLCloseAd.setOnClickListener(this);
                holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
                holder.mTvCoin.setText("+领" + cachedAd.mCoin);

                if (adListShowReward) {
                    holder.mRewadView.setVisibility(View.VISIBLE);
                } else {
                    holder.mRewadView.setVisibility(View.GONE);
                }

                if (cachedAd.adPosItem != null) {
                    holder.mTvLookCount.setText(cachedAd.adPosItem.counterInfo);
                }
            }
            // Shared exit of both three-picture paths; reached only when neither early return
            // fired.
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListBigNativeViewHolder) {
            // Big native rows choose between the mTypeAdContainer layout for advertiserId 4096 and
            // the typeContainer layout for everything else.
            final AdListBigNativeViewHolder holder = (AdListBigNativeViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            addExposureStatistics(cachedAd);
            final AdConfigModel.AdPosItem adPosItem = cachedAd.adPosItem;
            // The callback is set for every ad in this holder before the layout is chosen, so both
            // layouts report clicks the same way.
            cachedAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    if (adItemClickListener != null) {
                        adItemClickListener.onNativeAdClick(ad, position);
                    }
                }
            });
            holder.mTvDesc.setText(cachedAd.mDesc);

            if (cachedAd.adPosItem != null) {
                // adPosItem is the local copy taken above, so after the null check it is the same
                // reference and non-null.
                holder.mTvLookCount.setText(adPosItem.counterInfo);
            }

            holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
            holder.mTvCoin.setText("+领" + cachedAd.mCoin);
            if (adListShowReward) {
                holder.mRewadView.setVisibility(View.VISIBLE);
            } else {
                holder.mRewadView.setVisibility(View.GONE);
            }
            holder.mLLCloseAd.setOnClickListener(this);
            if (TextUtils.isEmpty(cachedAd.mTitle)) {
                holder.mTvTitle.setVisibility(View.GONE);
            } else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(cachedAd.mTitle);
            }
            // Dereferences adPosItem without a check, so it must be non-null here. The 4096 path
            // hides all typeContainer views and shows mTypeAdContainer.
            if (cachedAd.adPosItem.advertiserId == 4096) {
                holder.mIvAdLogo.setVisibility(View.GONE);
                holder.mAdLogo.setVisibility(View.VISIBLE);
                holder.typeContainer.setVisibility(View.GONE);
                holder.imgTypeContainer.setVisibility(View.GONE);
                holder.videoTypeContainer.setVisibility(View.GONE);
                holder.mTypeAdContainer.setVisibility(View.VISIBLE);
                // For video ads the media view is emptied of views from an earlier bind and sized
                // to 16:9; image ads get the image view instead.
                if (cachedAd.isNativeVideoAd()) {
                    holder.mediaView.setVisibility(View.VISIBLE);
                    holder.mImgTypeContainer.setVisibility(View.GONE);
                    holder.mediaView.removeAllViews();
                    setVideoViewSize(holder.mediaView);
                } else {
                    holder.mediaView.setVisibility(View.GONE);
                    holder.mImgTypeContainer.setVisibility(View.VISIBLE);
                    setVideoViewSize(holder.mImgTypeContainer);
                    // Only the top corners are rounded, with radius 6 passed to
                    // RoundedCornersTransformation.
                    Glide.with(activity)
                            .load(cachedAd.mContentImg)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .bitmapTransform(
                                    new RoundedCornersTransformation(activity, 6,
                                            0, RoundedCornersTransformation.CornerType.TOP))
                            .into(holder.mImgTypeContainer);
                }

                // The ad logo in this layout is forced to a 20dp square before binding.
                ViewGroup.LayoutParams params = holder.mAdLogo.getLayoutParams();
                params.width = AppCommonUtils.dipToPixel(20);
                params.height = AppCommonUtils.dipToPixel(20);
                holder.mAdLogo.setLayoutParams(params);

                // Binds through the overload that also takes the holder, after the views are laid
                // out.
                cachedAd.bindView(activity, holder, holder.mTypeAdContainer, cachedAd.adPosItem.adPosLocal);
            } else {
                // The non-4096 layout first hides every view of the other layout, so a recycled
                // holder switching layouts is reset.
                holder.mTypeAdContainer.setVisibility(View.GONE);
                holder.mImgTypeContainer.setVisibility(View.GONE);
                holder.mediaView.setVisibility(View.GONE);
                holder.mAdLogo.setVisibility(View.GONE);

                holder.mIvAdLogo.setVisibility(View.VISIBLE);
                holder.typeContainer.setVisibility(View.VISIBLE);
                holder.mIvAdLogo.setImageResource(cachedAd.getAdvertiserLogo());
                // advertiserId 8 is bound with bindViewWithMargin and a margin argument of 20;
                // every other ad uses plain bindView.
                if (cachedAd.adPosItem != null && cachedAd.adPosItem.advertiserId == 8) {
                    cachedAd.bindViewWithMargin(holder.typeContainer, 20, cachedAd.adPosItem.adPosLocal);
                } else {
                    cachedAd.bindView(holder.typeContainer, cachedAd.adPosItem.adPosLocal);
                }
                // Looked up inside typeContainer after binding; when this container exists, the
                // video view goes there instead of into videoTypeContainer.
                FrameLayout videoContainer = holder.typeContainer.findViewById(R.id.id_gdt_ad_container);
                if (videoContainer != null) {
                    // A video view added on an earlier bind carries id_gdt_float_page_video_ad, so
                    // it is found and removed before the new one is added.
                    View oldVideo = videoContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                    if (oldVideo != null) {
                        videoContainer.removeView(oldVideo);
                    }
                }
                // Cleared on every bind of this layout, so a recycled holder never keeps the
                // previous ad's video.
                holder.videoTypeContainer.removeAllViews();
                if (cachedAd.isNativeVideoAd()) {
                    // The returned view is tagged with the fixed id, so the next bind of this
                    // holder can find and remove it.
                    final View videoView = cachedAd.getVideoView(activity);
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    holder.videoTypeContainer.setVisibility(View.VISIBLE);
                    holder.imgTypeContainer.setVisibility(View.GONE);
                    setVideoViewSize(holder.videoTypeContainer);
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    if (videoContainer != null) {
                        videoContainer.addView(videoView);
                    } else {
                        // An Android view that still has a parent can't be added to another;
                        // addView would throw IllegalStateException, so it is detached first.
                        ViewGroup videoViewParent = (ViewGroup) videoView.getParent();
                        if (videoViewParent != null) {
                            videoViewParent.removeView(videoView);
                        }
                        holder.videoTypeContainer.addView(videoView);
                    }
                } else {
                    holder.videoTypeContainer.setVisibility(View.GONE);
                    holder.imgTypeContainer.setVisibility(View.VISIBLE);
                    setVideoViewSize(holder.imgTypeContainer);
                    // This return skips only the image load and the exposure record; the video
                    // path above has no such check.
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.imgTypeContainer);
                }
            }
            // Shared exit for both big native layouts.
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListBigZkViewHolder) {
            AdListBigZkViewHolder holder = (AdListBigZkViewHolder) viewHolder;
            CachedNativeAd cachedAd = adList.get(position);
            // The logo is set before the API binding and the statistics, at the very start of this
            // branch.
            holder.adLogo.setImageResource(cachedAd.getAdvertiserLogo());
            if (cachedAd.isApiNativeAd()) {
                final FrameLayout adContainer = holder.mAdContainer;
                cachedAd.bindView(activity, adContainer, cachedAd.adPosItem.adPosLocal);
            }
            addExposureStatistics(cachedAd);
            final AdConfigModel.AdPosItem adPosItem = cachedAd.adPosItem;
            holder.mTvDesc.setText(cachedAd.mDesc);
            holder.mLLCloseAd.setOnClickListener(this);
            if (TextUtils.isEmpty(cachedAd.mTitle)) {
                holder.mTvTitle.setVisibility(View.GONE);
            } else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(cachedAd.mTitle);
            }
            // Returning here leaves the media, the texts below and the exposure record unset.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // A non-empty mVideoUrl selects the video player; otherwise the content image is shown
            // at the same 16:9 size.
            if (!TextUtils.isEmpty(cachedAd.mVideoUrl)) {
                holder.mIvAdImg.setVisibility(View.GONE);
                holder.mVideoView.setVisibility(View.VISIBLE);
                setVideoViewSize(holder.mVideoView);
                holder.mVideoView.setLooping(true);
                // The player is released before the new URL is set, then started looping with
                // screen scale 5 and muted with setVolume(0, 0).
                holder.mVideoView.release();
                holder.mVideoView.setUrl(cachedAd.mVideoUrl); //设置视频地址
                holder.mVideoView.setScreenScale(5);
                holder.mVideoView.start();
                holder.mVideoView.setVolume(0, 0);
                // Stored so the lifecycle methods can pause, resume and release it; binding
                // another video row replaces this reference.
                videoPlayer = holder.mVideoView.getMediaPlayer();
                // Both the video and image paths wire the container and description through
                // bindExposureClick with the same position.
                bindExposureClick(holder.mTvDesc, holder.mAdContainer, cachedAd, position);
            } else {
                holder.mVideoView.setVisibility(View.GONE);
                holder.mIvAdImg.setVisibility(View.VISIBLE);
                setVideoViewSize(holder.mIvAdImg);
                Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.mIvAdImg);

                bindExposureClick(holder.mTvDesc, holder.mAdContainer, cachedAd, position);
            }
            if (adPosItem != null) {
                holder.mTvLookCount.setText(adPosItem.counterInfo);
            }
            holder.mTvNoAd.setText(cachedAd.mNoAdMinute + "分钟免广告");
            holder.mTvCoin.setText("+领" + cachedAd.mCoin);
            if (adListShowReward) {
                holder.mRewadView.setVisibility(View.VISIBLE);
            } else {
                holder.mRewadView.setVisibility(View.GONE);
            }
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListBannerViewHolder) {
            // The banner row adds no exposure statistics and makes no exposure record; ZK banner
            // ads report exposure directly at the end.
            AdListBannerViewHolder holder = (AdListBannerViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            // Unlike the other branches, this check also covers isFinishing, and its return skips
            // the click listener and the exposure call.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Position 0 uses the first fallback drawable for both placeholder and error; every
            // other position uses the second one.
            if (position == 0) {
                Glide.with(activity)
                        .load(cachedAd.mContentImg)
                        .placeholder(R.mipmap.ic_banner_video_1_w)
                        .error(R.mipmap.ic_banner_video_1_w)
                        .into(holder.bannerPic);
            } else {
                Glide.with(activity)
                        .load(cachedAd.mContentImg)
                        .placeholder(R.mipmap.ic_banner_video_2_w)
                        .error(R.mipmap.ic_banner_video_2_w)
                        .into(holder.bannerPic);
            }
            holder.bannerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adItemClickListener != null) {
                        // A result of -1 means no reward video position is available; that case
                        // only reports adPositionIllegal and does not notify the host.
                        int adPositionId = LuckyPrizeAdSupplier.getInstance().getLuckyPrizeRewardVideoAdPos();
                        if (adPositionId != -1) {
                            // After the first play, a fresh reward video ad is fetched for the
                            // same position and its adPosItem replaces the old one. If none is
                            // found and deletePlayedLuckyPrizeVideo returns true, adPosItem
                            // becomes null, which sends this click down the failure report below.
                            if (cachedAd.hasVideoPlayed) {//已经播放过了，重新获取激励视频广告
                                CachedAd ad = LuckyPrizeAdSupplier.getInstance().getLuckyPrizeRewardVideoAd(adPositionId);
                                if (ad != null) {
                                    cachedAd.setAdPosItem(ad.adPosItem);//更新广告位信息
                                } else {
                                    //没有找到可播放的广告时清除广告位信息
                                    if (SpecialLuckyPrizeConfig.getInstance().deletePlayedLuckyPrizeVideo()) {
                                        cachedAd.setAdPosItem(null);
                                    }
                                }
                            }
                            // Set before the host callback, so the next click always takes the
                            // refetch path above.
                            cachedAd.hasVideoPlayed = true;
                            BKEventUtils.setupAdCategory(cachedAd.adPosItem, "ad_list");
                            // The host is notified before the ZK click is sent, even when
                            // adPosItem was just cleared to null.
                            adItemClickListener.luckyPrizeBannerAdClick(cachedAd);
                            // Only a ZK ad with a non-null adPosItem is tagged with the ad_list
                            // category and clicked at its position. Both other cases report a
                            // failed request with code -2 and the same exception event.
                            if (cachedAd.isZKNativeAd()) {
                                if (cachedAd.adPosItem != null) {
                                    NativeAdInfo zkAd = (NativeAdInfo) cachedAd;
                                    zkAd.adCategory = "ad_list";
                                    zkAd.clickZKAd(zkAd.adPosItem.getAdPosition());
                                } else {
                                    AdDataRequestEvent.newVideoEvent(adPositionId).setAdListInfo().trackFailed(-2, "adPosItem null");
                                    AdCacheEventReporter.commonExceptionEvent("holder.bannerBg.onClick", "ZKNativeAd.adApiTypeIllegal");
                                }
                            } else {
                                AdDataRequestEvent.newVideoEvent(adPositionId).setAdListInfo().trackFailed(-2, "adPosItem null");
                                AdCacheEventReporter.commonExceptionEvent("holder.bannerBg.onClick", "ZKNativeAd.adApiTypeIllegal");
                            }
                        } else {
                            AdCacheEventReporter.commonExceptionEvent("holder.bannerBg.onClick", "adPositionIllegal");
                        }
                    }
                    // Tracking runs on every click, including when no host listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // ZK banner ads report exposure on every bind of this row, which needs adPosItem to be
            // non-null.
            if (cachedAd.isZKNativeAd()) {
                ((NativeAdInfo) cachedAd).exposureZKAd(cachedAd.adPosItem.adPosLocal);
            }
        }
        else if (viewHolder instanceof AdListOperationBigNativeViewHolder) {
            // Operation big rows choose between the mMAdContainer layout for isMNativeAd ads and
            // typeContainer for the rest, then wire the download button to the container they
            // bound.
            final AdListOperationBigNativeViewHolder holder = (AdListOperationBigNativeViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            addExposureStatistics(cachedAd);
            cachedAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    if (adItemClickListener != null) {
                        adItemClickListener.onNativeAdClick(ad, position);
                    }
                }
            });
            // Applied after the click callback and before the layout choice; it sets the
            // description text, reward containers and button look for the current operation style.
            applyOperationStyle(viewHolder, cachedAd);
            // This path binds mMAdContainer through the overload that takes the holder; the else
            // path mirrors the non-4096 big native layout.
            if (cachedAd.isMNativeAd()) {
                holder.typeContainer.setVisibility(View.GONE);
                holder.imgTypeContainer.setVisibility(View.GONE);
                holder.videoTypeContainer.setVisibility(View.GONE);
                holder.mMAdContainer.setVisibility(View.VISIBLE);
                if (cachedAd.isNativeVideoAd()) {
                    holder.videoTypeContainer.setVisibility(View.GONE);
                    holder.mImgTypeContainer.setVisibility(View.GONE);
                    holder.mediaView.setVisibility(View.VISIBLE);
                    holder.mediaView.removeAllViews();
                    setVideoViewSize(holder.mediaView);
                } else {
                    // Only the image path of this layout checks the activity; the return skips
                    // binding, the download button and the exposure record.
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    holder.videoTypeContainer.setVisibility(View.GONE);
                    holder.mImgTypeContainer.setVisibility(View.VISIBLE);
                    holder.mediaView.setVisibility(View.GONE);
                    setVideoViewSize(holder.mImgTypeContainer);
                    Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.mImgTypeContainer);
                }
                cachedAd.bindView(activity, holder, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                // The download button gets the same container that was just bound, mMAdContainer
                // here and typeContainer in the other path.
                bindDownloadButton(cachedAd,holder.rewardAction, holder.mMAdContainer);
            } else {
                holder.mMAdContainer.setVisibility(View.GONE);
                holder.typeContainer.setVisibility(View.VISIBLE);
                holder.mImgTypeContainer.setVisibility(View.GONE);
                holder.mediaView.setVisibility(View.GONE);
                // As in the big native holder, advertiserId 8 gets bindViewWithMargin with 20;
                // bindView dereferences adPosItem either way.
                if (cachedAd.adPosItem != null && cachedAd.adPosItem.advertiserId == 8) {
                    cachedAd.bindViewWithMargin(holder.typeContainer, 20, cachedAd.adPosItem.adPosLocal);
                } else {
                    cachedAd.bindView(holder.typeContainer, cachedAd.adPosItem.adPosLocal);
                }
                bindDownloadButton(cachedAd,holder.rewardAction,holder.typeContainer);
                if (cachedAd.isNativeVideoAd()) {
                    // Same video placement as the big native holder: an old tagged video view is
                    // removed, and the new one goes into id_gdt_ad_container when present,
                    // otherwise into videoTypeContainer after being detached.
                    FrameLayout videoContainer = holder.typeContainer.findViewById(R.id.id_gdt_ad_container);
                    if (videoContainer != null) {
                        View oldVideo = videoContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                        if (oldVideo != null) {
                            videoContainer.removeView(oldVideo);
                        }
                    }
                    holder.videoTypeContainer.removeAllViews();
                    final View videoView = cachedAd.getVideoView(activity);
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    holder.videoTypeContainer.setVisibility(View.VISIBLE);
                    holder.imgTypeContainer.setVisibility(View.GONE);
                    holder.mediaView.setVisibility(View.GONE);
                    setVideoViewSize(holder.videoTypeContainer);
                    videoView.setId(R.id.id_gdt_float_page_video_ad);
                    if (videoContainer != null) {
                        videoContainer.addView(videoView);
                    } else {
                        // Detaching is needed because addView throws IllegalStateException for a
                        // view that already has a parent.
                        ViewGroup videoViewParent = (ViewGroup) videoView.getParent();
                        if (videoViewParent != null) {
                            videoViewParent.removeView(videoView);
                        }
                        holder.videoTypeContainer.addView(videoView);
                    }
                } else {
                    holder.videoTypeContainer.setVisibility(View.GONE);
                    holder.mediaView.setVisibility(View.GONE);
                    holder.imgTypeContainer.setVisibility(View.VISIBLE);
                    setVideoViewSize(holder.imgTypeContainer);
                    // This return skips the image load and the exposure record, but the download
                    // button was already bound above.
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.imgTypeContainer);
                }
            }
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListOperationThreePicViewHolder) {
            // Operation three-picture rows style first, then load images, then wire the download
            // button, the click callback and the binding.
            final AdListOperationThreePicViewHolder holder = (AdListOperationThreePicViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            addExposureStatistics(cachedAd);
            // Styling comes before the image check, so even an ad without images is styled; the
            // return below then skips the download button, the binding and the exposure record.
            applyOperationStyle(viewHolder, cachedAd);
            List<String> multiImg = cachedAd.mMultiImg;
            if (multiImg == null || multiImg.size() == 0) {
                return;
            }

            if (activity == null || activity.isDestroyed()) {
                return;
            }

            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage1);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage2);
            Glide.with(activity).load(R.mipmap.placeholder_bg_landscape).into(holder.mIvImage3);
            // Index i picks image view i+1, drawn with rounded corners; earlier placeholders stay
            // in any view without a URL.
            for (int i = 0; i < multiImg.size(); i++) {
                ImageView view = null;
                if (i == 0) {
                    view = holder.mIvImage1;
                }
                if (i == 1) {
                    view = holder.mIvImage2;
                }
                if (i == 2) {
                    view = holder.mIvImage3;
                }
                GlideUtils.displayRoundImage(activity, cachedAd.mMultiImg.get(i), view);
            }
            // Bound to mMAdContainer, the same container both binding paths below use.
            bindDownloadButton(cachedAd,holder.rewardAction,holder.mMAdContainer);
            cachedAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    if (adItemClickListener != null) {
                        adItemClickListener.onNativeAdClick(ad, position);
                    }
                }
            });
            // isMNativeAd ads bind through the overload taking the holder; others bind the
            // container, and API ads are bound a second time with the activity.
            if (cachedAd.isMNativeAd()) {
                cachedAd.bindView(activity, holder, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
            } else {
                cachedAd.bindView(holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                if (cachedAd.isApiNativeAd()) {
                    cachedAd.bindView(activity, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                }
            }
            // Only ZK and API ads get bindExposureClick here; other ads rely on the
            // AdClickListener callback set above.
            if (cachedAd.isZKNativeAd() || cachedAd.isApiNativeAd()) {
                bindExposureClick(holder.mTvDesc, holder.mMAdContainer, cachedAd, position);
            }
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        } else if (viewHolder instanceof AdListOperationSmallNativeViewHolder) {
            final AdListOperationSmallNativeViewHolder holder = (AdListOperationSmallNativeViewHolder) viewHolder;
            final CachedNativeAd cachedAd = adList.get(position);
            addExposureStatistics(cachedAd);
            // The download button is set up before the activity check, so its label and listener
            // are in place even when the return below fires.
            bindDownloadButton(cachedAd,holder.rewardAction,holder.mMAdContainer);
            applyOperationStyle(viewHolder, cachedAd);
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            Glide.with(activity).load(cachedAd.mContentImg).placeholder(R.mipmap.placeholder_bg_landscape).into(holder.mIvAdImg);
            // ZK and API ads get view listeners; other ads get a callback that also refreshes the
            // download button.
            if (cachedAd.isZKNativeAd() || cachedAd.isApiNativeAd()) {
                bindExposureClick(holder.mTvDesc, holder.mMAdContainer, cachedAd, position);
            } else {
                cachedAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (adItemClickListener != null) {
                            adItemClickListener.onNativeAdClick(ad, position);
                        }
                        // After forwarding the click, the button label is re-read from the ad's
                        // current download status.
                        updateDownloadStatus(ad,holder.rewardAction);
                    }
                });
            }
            // Same binding rule as the three-picture operation holder.
            if (cachedAd.isMNativeAd()) {
                cachedAd.bindView(activity, holder, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
            } else {
                cachedAd.bindView(holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                if (cachedAd.isApiNativeAd()) {
                    cachedAd.bindView(activity, holder.mMAdContainer, cachedAd.adPosItem.adPosLocal);
                }
            }
            AdExposureRecorder.getInstance().recordExposuredAd(cachedAd.adPosItem);
        }
    }

    /**
     * 设置强运营广告投放时的额外的渲染
     *
     * @param viewHolder: 容器，支持三个场景
     * @param cachedAd:   广告
     */
    private void applyOperationStyle(RecyclerView.ViewHolder viewHolder,
                                     CachedNativeAd cachedAd) {
        // 强运营广告样式：1、2、3
        int adStyle = StrongOperationAdManager.getInstance().getStrongOperationAdStyle();
        // The style value is also written into the ad's statistics parameters, so the style shown
        // is reported with the ad.
        cachedAd.addStatisticsParams("strongOperationAdStyle",String.valueOf(adStyle));
        // Only the three operation holders are styled. A style other than 1, 2 or 3 leaves the
        // reward views as inflated or as the last bind left them; only the padded description and
        // the statistics parameter change.
        if (viewHolder instanceof AdListOperationBigNativeViewHolder) {
            final AdListOperationBigNativeViewHolder holder = (AdListOperationBigNativeViewHolder) viewHolder;
            // Styles 1 and 2 keep this space-padded description; style 3 overwrites it with the
            // unpadded text.
            holder.mTvDesc.setText("              " + cachedAd.mDesc);
            // Style 1 shows container 01, icon 01 and the tip shared by styles 1 and 2. With 30
            // no-ad minutes and a delay of 15, the labels read "30分钟" and "15秒".
            if (adStyle == 1) {
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.VISIBLE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.VISIBLE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.taskRewardNoAdTime01.setText(cachedAd.mStrongOperationNoAdMinutes + "分钟");
                holder.rewardTaskDelay01.setText(cachedAd.mStrongOperationRewardDelay + "秒");
                holder.luckyPrizeUserRewardGet.setVisibility(View.VISIBLE);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (adStyle == 2) {
                holder.rewardContainer02.setVisibility(View.VISIBLE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.taskRewardNoAdTime02.setText(cachedAd.mStrongOperationNoAdMinutes + "");
                holder.luckyPrizeUserRewardGet.setVisibility(View.VISIBLE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));

            } else if (adStyle == 3) {
                holder.mTvDesc.setText("" + cachedAd.mDesc);
                holder.rewardContainer03.setVisibility(View.VISIBLE);
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip12.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.mMAdContainer.setBackgroundResource(R.drawable.ad_list_item_bg);
                holder.rewardTaskDelay3.setText("下载试玩" + cachedAd.mStrongOperationRewardDelay + "s");
                holder.taskRewardNoAdTime03.setText("+" + cachedAd.mStrongOperationNoAdMinutes + "分钟免广告时长");
                holder.luckyPrizeUserRewardGet.setVisibility(View.GONE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_edxp_3_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.white));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.common_text_color));

            }
        } else if (viewHolder instanceof AdListOperationThreePicViewHolder) {
            //三图广告
            final AdListOperationThreePicViewHolder holder = (AdListOperationThreePicViewHolder) viewHolder;
            // The three-picture holder uses the same three styles as the big holder, with a
            // shorter space padding on the description.
            holder.mTvDesc.setText("            " + cachedAd.mDesc);
            // Style 1: container 01, icon 01 and the shared tip, with minutes and delay labelled
            // "分钟" and "秒".
            if (adStyle == 1) {
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.VISIBLE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.VISIBLE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.taskRewardNoAdTime01.setText(cachedAd.mStrongOperationNoAdMinutes + "分钟");
                holder.rewardTaskDelay01.setText(cachedAd.mStrongOperationRewardDelay + "秒");
                holder.luckyPrizeUserRewardGet.setVisibility(View.VISIBLE);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));

            } else if (adStyle == 2) {
                holder.rewardContainer02.setVisibility(View.VISIBLE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.taskRewardNoAdTime02.setText(cachedAd.mStrongOperationNoAdMinutes + "");
                holder.luckyPrizeUserRewardGet.setVisibility(View.VISIBLE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));

            } else if (adStyle == 3) {
                holder.mTvDesc.setText("" + cachedAd.mDesc);
                holder.rewardContainer03.setVisibility(View.VISIBLE);
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip12.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.mMAdContainer.setBackgroundResource(R.drawable.ad_list_item_bg);
                holder.rewardTaskDelay3.setText("下载试玩" + cachedAd.mStrongOperationRewardDelay + "s");
                holder.taskRewardNoAdTime03.setText("+" + cachedAd.mStrongOperationNoAdMinutes + "分钟免广告时长");
                holder.luckyPrizeUserRewardGet.setVisibility(View.GONE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_edxp_3_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.white));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.common_text_color));

            }
        } else if (viewHolder instanceof AdListOperationSmallNativeViewHolder) {
            final AdListOperationSmallNativeViewHolder holder = (AdListOperationSmallNativeViewHolder) viewHolder;
            // Unlike the other two holders, this one never toggles luckyPrizeUserRewardGet, and in
            // style 1 it shows the no-ad minutes without the "分钟" unit.
            holder.mTvDesc.setText("            " + cachedAd.mDesc);
            if (adStyle == 1) {
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.VISIBLE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.VISIBLE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.taskRewardNoAdTime01.setText("" + cachedAd.mStrongOperationNoAdMinutes);
                holder.rewardTaskDelay01.setText(cachedAd.mStrongOperationRewardDelay + "秒");
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (adStyle == 2) {
                holder.rewardContainer02.setVisibility(View.VISIBLE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.rewardContainer03.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip3.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip12.setVisibility(View.VISIBLE);
                holder.taskRewardNoAdTime02.setText(cachedAd.mStrongOperationNoAdMinutes + "");
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.common_text_color));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (adStyle == 3) {
                holder.mTvDesc.setText("" + cachedAd.mDesc);
                holder.rewardContainer03.setVisibility(View.VISIBLE);
                holder.rewardContainer02.setVisibility(View.GONE);
                holder.rewardContainer01.setVisibility(View.GONE);
                holder.luckyPrizeRewardTip3.setVisibility(View.VISIBLE);
                holder.luckyPrizeRewardTip12.setVisibility(View.GONE);
                holder.rewardIcon01.setVisibility(View.GONE);
                holder.rewardIcon02.setVisibility(View.GONE);
                holder.mMAdContainer.setBackgroundResource(R.drawable.ad_list_item_bg);
                holder.rewardTaskDelay3.setText("下载试玩" + cachedAd.mStrongOperationRewardDelay + "s");
                holder.taskRewardNoAdTime03.setText("+" + cachedAd.mStrongOperationNoAdMinutes + "分钟免广告时长");
                holder.rewardAction.setBackgroundResource(R.drawable.operation_button_lucky_prize_edxp_3_bg);
                holder.rewardAction.setTextColor(activity.getResources().getColor(R.color.white));
                holder.mTvDesc.setTextColor(activity.getResources().getColor(R.color.common_text_color));
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind; otherwise only the download button label of
        // an operation holder is refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a CachedNativeAd, as
            // refreshAppDownloadStatus passes; other holder types ignore the partial update.
            final CachedNativeAd cachedAd = (CachedNativeAd) payloads.get(0);
            if (holder instanceof AdListOperationBigNativeViewHolder) {
                AdListOperationBigNativeViewHolder bigNativeViewHolder = (AdListOperationBigNativeViewHolder) holder;
                updateDownloadStatus(cachedAd, bigNativeViewHolder.rewardAction);
            } else if (holder instanceof AdListOperationThreePicViewHolder) {
                AdListOperationThreePicViewHolder threePicViewHolder = (AdListOperationThreePicViewHolder) holder;
                updateDownloadStatus(cachedAd, threePicViewHolder.rewardAction);
            } else if (holder instanceof AdListOperationSmallNativeViewHolder) {
                AdListOperationSmallNativeViewHolder smallNativeViewHolder = (AdListOperationSmallNativeViewHolder) holder;
                updateDownloadStatus(cachedAd, smallNativeViewHolder.rewardAction);
            }
        }
    }

    /**
     * Shared by every close button that was given this adapter as its listener.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The three close-button ids all map to closeAd and iv_go_vip maps to bannerCloseAd; any
        // other id only gets tracked.
        if (id == R.id.ll_close_ad || id == R.id.m_small_ad_ll_close_ad || id == R.id.m_three_ad_ll_close_ad) {
            if (adItemClickListener != null) {
                adItemClickListener.closeAd();
            }
        } else if (id == R.id.iv_go_vip) {
            if (adItemClickListener != null) {
                adItemClickListener.bannerCloseAd();
            }
        }
        // Tracking runs for every click, whether or not a host listener exists.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Releases only the remembered player; players of other bound big ZK rows are not reached from
     * here.
     */
    public void onDestory() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Restarts the remembered player only when it isn't playing, and mutes it again after start.
     */
    public void onResume() {
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            videoPlayer.start();
            videoPlayer.setVolume(0, 0);
        }
    }

    /**
     * Pauses the remembered player only while it is playing.
     */
    public void onStop() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * Null ads are ignored. Otherwise the ad is sent as a payload, so the three-argument
     * onBindViewHolder relabels just the download button instead of rebinding the whole row.
     */
    public void refreshAppDownloadStatus(int position, CachedNativeAd cachedAd) {
        if (cachedAd==null){
            return;
        }
        notifyItemChanged(position,cachedAd);
    }

    /**
     * @param cachedAd:
     * @param button       下载按钮，响应点击
     * @param container    binView容器
     */
    private void bindDownloadButton(@NonNull CachedNativeAd cachedAd,
                                    @NonNull TextView button,
                                    @NonNull ViewGroup container) {
        // @NonNull is not enforced at run time, so nulls from a caller end the method quietly
        // here.
        if (cachedAd == null || button == null || container == null) {
            return;
        }
        // The label reflects the current status before the click listener is attached.
        updateDownloadStatus(cachedAd, button);
        // Fully qualified because the imported AdClickListener is a different type; this one
        // receives the adapter, the bound container, the ad and the button.
        button.setOnClickListener(new com.welvodor.breader.commonlib.advertisement.ui.AdClickListener(this, container, cachedAd, button));
    }

    /**
     * 根据下载状态更新下载按钮的文字，1秒后再查询一次下载状态
     *
     * @param cachedAd
     * @param button
     */
    void updateDownloadStatus(@NonNull CachedNativeAd cachedAd, @NonNull TextView button) {
        // Null arguments return before any label change or delayed post.
        if (cachedAd == null || button == null) {
            return;
        }
        // Status codes 1, 4 and 5 get their own labels; any other value shows the
        // not-yet-downloaded label. For example, status 4 gives "安装领奖励" and status 0 gives
        // "试玩领奖励".
        int downStatus = cachedAd.getDownloadStatus();
        switch (downStatus) {
            case 1:
                //下载中
                button.setText("下载中...");
                break;
            case 4:
                //下载完毕，等待安装
                button.setText("安装领奖励");
                break;
            case 5:
                //安装完成
                button.setText("点击领奖励");
                break;
            default:
                //其余一律按没下载过来算
                button.setText("试玩领奖励");
        }
        // Posted through the main-looper handler and run after 1000 ms, on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cachedAd.getDownloadStatus();
            }
        }, 1000);

    }


    /**
     * Stored without copying and read at click time, so a listener set after binding still
     * receives clicks; a null listener makes clicks only tracked.
     */
    public void setAdItemClickListener(AdItemClickListener adItemClickListener) {
        this.adItemClickListener = adItemClickListener;
    }

    /**
     * Takes effect for ads bound after this call, through addExposureStatistics.
     */
    public void setCoinRangeId(int coinRangeId) {
        this.coinRangeId = coinRangeId;
    }

    /**
     * Affects only later binds: each bind checks the flag in addExposureStatistics.
     */
    public void setInvalidExposure(boolean invalidExposure) {
        isInvalidExposure = invalidExposure;
    }

    public void setOpenSource(String openSource) {
    }

    /**
     * 添加曝光统计参数
     *
     * @param ad
     */
    private void addExposureStatistics(CachedNativeAd ad) {
        // The invalid-exposure event is reported in addition to the normal parameters below, not
        // in place of them.
        if (isInvalidExposure) {
            AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", ad.adPosItem);
        }
        // Each call sets newLuckyPrize to false, the adapter's coin range id,
        // is_effective_exposure to valid, the red packet kind and the current deep link source.
        ad.addStatisticsParams("newLuckyPrize", String.valueOf(false));
        ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));
        ad.addStatisticsParams("is_effective_exposure", "valid");
        // The red packet kind is "special" while redPacketSpecial is true and "common" otherwise.
        String prizeSpecial = redPacketSpecial ? "special" : "common";
        ad.addStatisticsParams("red_packet_prize", prizeSpecial);
        ad.addStatisticsParams("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
    }

    private void bindExposureClick(TextView mTvDesc, View view, final CachedNativeAd ad,
                                   final int position) {
        // A null ad or view skips both listeners and the exposure call; mTvDesc is not checked and
        // must be non-null.
        if (ad == null || view == null) {
            return;
        }

        // The same handler goes on the container and on the description, replacing any click
        // listener they already had.
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (adItemClickListener != null) {
                    // API ads first report the click to the ad itself with the clicked view, then
                    // tell the host; any other ad goes to onZkNativeAdClick together with the
                    // view.
                    if (ad.isApiNativeAd()) {
                        ad.onNativeAdClick(v);
                        adItemClickListener.onNativeAdClick(ad, position);
                    } else {
                        adItemClickListener.onZkNativeAdClick(ad, position, v);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Identical to the container handler, so a tap on the description counts as a tap on the
        // ad.
        mTvDesc.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (adItemClickListener != null) {
                    if (ad.isApiNativeAd()) {
                        ad.onNativeAdClick(v);
                        adItemClickListener.onNativeAdClick(ad, position);
                    } else {
                        adItemClickListener.onZkNativeAdClick(ad, position, v);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // ZK ads record their exposure each time they are wired here, which needs adPosItem to be
        // non-null.
        if (ad.isZKNativeAd()) {
            ((NativeAdInfo) ad).exposureZKAd(ad.adPosItem.adPosLocal);
        }
    }


    /**
     * Passes the whole list with the position, and the result must be a type that
     * onCreateViewHolder handles.
     */
    private int getAdViewType(int position) {
        return AdPositionHelper.getAdViewType(adList, position);
    }

    /**
     * Width is the screen width minus 40dp and height is 9/16 of that. If the screen is 1080 px
     * and dipToPixel(40) returns 120, the width is 960 and the height is (int)(960 × 0.5625) =
     * 540.
     */
    private void setVideoViewSize(View view) {
        int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(40);
        // The existing layout params are changed in place; the view must already have layout
        // params, which inflated holder views do.
        view.getLayoutParams().width = width;
        float scale = 9f / 16f;
        view.getLayoutParams().height = (int) (view.getLayoutParams().width * scale);
    }

}
