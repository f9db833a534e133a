/*
 * Binds a list of cached native ads to four RecyclerView row layouts: small, three-image, large
 * image and large video. getItemViewType asks an AdItemTypeResolver for a type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder shows either the m-native half
 * or the regular half of the layout, depending on isMNativeAd, fills text, logo and images, and
 * hands the views to the ad through bindView. Video rows start muted, looping players that are
 * collected in videoPlayers, so the host must forward its resume, stop and destroy calls to the
 * adapter. The statistics values set through the setters are stamped onto each ad on every bind,
 * so they must be set before rows are bound.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AdExposureRecorder;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.DeepLinkTracker;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.video.player.AdVideoPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is used as a raw RecyclerView.Adapter, so onBindViewHolder dispatches on the
 * holder's concrete class rather than on the view type.
 */
public class NewLuckyPrizeAdapter extends RecyclerView.Adapter {

    /**
     * Holds the player of the most recently bound video row. onResume, onStop and onDestory act
     * on every player in videoPlayers.
     */
    private AdVideoPlayer videoPlayer;
    /**
     * Players of the video rows being tracked. A row's old player is removed before its view is
     * released, and a new player is added only when getMediaPlayer returns non-null; the list is
     * emptied only by onDestory.
     */
    private final List<AdVideoPlayer> videoPlayers = new ArrayList<>();
    private Activity activity;
    private final AdItemTypeResolver viewTypeResolver;
    private LayoutInflater inflater;
    /**
     * openSource, coinRangeId and invalidExposure are read by addAdStatistics on every bind, so a
     * change affects only rows bound after it.
     */
    private String openSource;
    private int coinRangeId;
    private boolean invalidExposure;

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; addAllAdList stores the
     * caller's list itself rather than a copy of it.
     */
    private List<CachedNativeAd> adList = new ArrayList<>();

    private AdActionListener listener;

    public NewLuckyPrizeAdapter(Activity activity, AdActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        viewTypeResolver = new AdItemTypeResolver();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list must not be null, since getItemCount calls size() on it; every row is redrawn after
     * the swap.
     */
    public void addAllAdList(List<CachedNativeAd> ad) {
        adList = ad;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The resolver gets the whole list and the position. Values 1 to 4 pick a layout in
        // onCreateViewHolder, and any other value falls back to the small layout.
        return viewTypeResolver.getItemType(adList, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewLuckyPrizeSmallHolder) {
            CachedNativeAd mAd = adList.get(position);
            AdConfigModel.AdPosItem adPosItem = mAd.adPosItem;
            // Runs on every bind, so while invalidExposure is true an invalid-exposure event is
            // sent again each time a row is rebound.
            addAdStatistics(mAd);
            NewLuckyPrizeSmallHolder mHolder = (NewLuckyPrizeSmallHolder) holder;
            // m-native ads use mAdContainer and the m close button. The other pair is hidden, so a
            // recycled row never shows both containers or both close buttons.
            if (mAd.isMNativeAd()) {
                mHolder.mAdContainer.setVisibility(View.VISIBLE);
                mHolder.adContainer.setVisibility(View.GONE);
                mHolder.adMClose.setVisibility(View.VISIBLE);
                mHolder.adClose.setVisibility(View.GONE);
                mHolder.adMClose.setOnClickListener(closeClickListener);
                mHolder.adMTitle.setText(mAd.mDesc);
                // For mNoAdMinute 5 and mCoin 30 this row shows 5分钟免广告 and +领30.
                mHolder.mNoAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.mAdCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);
                // The callback captures the position from this bind and passes it to the host with
                // the ad; the listener is checked for null at click time, not at bind time.
                mAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (listener != null) {
                            listener.onNativeAdClick(position, ad);
                        }
                    }
                });
                // Glide.with rejects a destroyed Activity, so image loading is skipped once the
                // activity is gone.
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(mAd.mContentImg)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adMImg);
                }
                // Forces the m-native logo frame to a 20dp square before the ad is bound into the
                // container.
                ViewGroup.LayoutParams para = mHolder.adMCommonLogo.getLayoutParams();
                para.width = AppCommonUtils.dipToPixel(20f);
                para.height = AppCommonUtils.dipToPixel(20f);
                mHolder.adMCommonLogo.setLayoutParams(para);
                // The m-native bind receives the holder as well as the container, plus a true
                // flag; the regular branch uses the three-argument form.
                mAd.bindView(activity, mHolder, mHolder.mAdContainer, adPosItem.adPosLocal, true);
            } else {
                mHolder.mAdContainer.setVisibility(View.GONE);
                mHolder.adContainer.setVisibility(View.VISIBLE);
                mHolder.adMClose.setVisibility(View.GONE);
                mHolder.adClose.setVisibility(View.VISIBLE);
                mHolder.adClose.setOnClickListener(closeClickListener);
                mHolder.adTitle.setText(mAd.mDesc);
                mHolder.noAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.adCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);
                mAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (listener != null) {
                            listener.onNativeAdClick(position, ad);
                        }
                    }
                });
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(mAd.mContentImg)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adImg);
                }
                mAd.bindView(activity, mHolder.adContainer, adPosItem.adPosLocal);
            }
            // Both halves of the small row end by recording the ad position as exposed.
            AdExposureRecorder.getInstance().recordExposuredAd(mAd.adPosItem);
        } else if (holder instanceof NewLuckyPrizeThreeHolder) {
            CachedNativeAd mAd = adList.get(position);
            AdConfigModel.AdPosItem adPosItem = mAd.adPosItem;
            addAdStatistics(mAd);
            NewLuckyPrizeThreeHolder mHolder = (NewLuckyPrizeThreeHolder) holder;
            if (mAd.isMNativeAd()) {
                mHolder.mAdContainer.setVisibility(View.VISIBLE);
                mHolder.adContainer.setVisibility(View.GONE);
                mHolder.adClose.setVisibility(View.GONE);
                mHolder.adMClose.setVisibility(View.VISIBLE);
                mHolder.adMClose.setOnClickListener(closeClickListener);
                mAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (listener != null) {
                            listener.onNativeAdClick(position, ad);
                        }
                    }
                });
                mHolder.adMTitle.setText(mAd.mDesc);
                mHolder.mNoAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.mAdCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);

                List<String> multiImg = mAd.mMultiImg;
                // With no image URLs the bind returns here, so the logo resize, bindView and the
                // exposure record below do not run for this row.
                if (multiImg == null || multiImg.size() == 0) {
                    return;
                }
                if (activity != null && !activity.isDestroyed()) {
                    // All three slots are reset to the placeholder first, so a recycled row with
                    // fewer images keeps none of an earlier ad's pictures.
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adMImg1);
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adMImg2);
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adMImg3);
                    // Indexes 0, 1 and 2 map to the first, second and third image view. For
                    // example, a two-image ad fills two slots and leaves the third on the
                    // placeholder.
                    for (int i = 0; i < multiImg.size(); i++) {
                        ImageView img = null;
                        if (i == 0) {
                            img = mHolder.adMImg1;
                        }
                        if (i == 1) {
                            img = mHolder.adMImg2;
                        }
                        if (i == 2) {
                            img = mHolder.adMImg3;
                        }
                        GlideUtils.displayRoundImage(activity, mAd.mMultiImg.get(i), img);
                    }
                }
                ViewGroup.LayoutParams para = mHolder.adMCommonLogo.getLayoutParams();
                para.width = AppCommonUtils.dipToPixel(20f);
                para.height = AppCommonUtils.dipToPixel(20f);
                mHolder.adMCommonLogo.setLayoutParams(para);
                mAd.bindView(activity, mHolder, mHolder.mAdContainer, adPosItem.adPosLocal, true);
            } else {
                mHolder.mAdContainer.setVisibility(View.GONE);
                mHolder.adContainer.setVisibility(View.VISIBLE);
                mHolder.adClose.setVisibility(View.VISIBLE);
                mHolder.adMClose.setVisibility(View.GONE);
                mHolder.adClose.setOnClickListener(closeClickListener);
                mAd.setClickListener(new AdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd ad) {
                        if (listener != null) {
                            listener.onNativeAdClick(position, ad);
                        }
                    }
                });
                mHolder.adTitle.setText(mAd.mDesc);
                mHolder.noAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.adCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);

                List<String> multiImg = mAd.mMultiImg;
                // Same early return as in the m-native half: bindView and the exposure record are
                // skipped when there are no images.
                if (multiImg == null || multiImg.size() == 0) {
                    return;
                }
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adImg1);
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adImg2);
                    Glide.with(activity)
                            .load(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adImg3);
                    for (int i = 0; i < multiImg.size(); i++) {
                        ImageView img = null;
                        if (i == 0) {
                            img = mHolder.adImg1;
                        }
                        if (i == 1) {
                            img = mHolder.adImg2;
                        }
                        if (i == 2) {
                            img = mHolder.adImg3;
                        }
                        GlideUtils.displayRoundImage(activity, mAd.mMultiImg.get(i), img);
                    }
                }
                mAd.bindView(activity, mHolder.adContainer, adPosItem.adPosLocal);
            }
            AdExposureRecorder.getInstance().recordExposuredAd(mAd.adPosItem);
        } else if (holder instanceof NewLuckyPrizeLargeImgHolder) {
            CachedNativeAd mAd = adList.get(position);
            AdConfigModel.AdPosItem adPosItem = mAd.adPosItem;
            addAdStatistics(mAd);
            NewLuckyPrizeLargeImgHolder mHolder = (NewLuckyPrizeLargeImgHolder) holder;
            if (mAd.isMNativeAd()) {
                mHolder.mAdContainer.setVisibility(View.VISIBLE);
                mHolder.adContainer.setVisibility(View.GONE);
                mHolder.adMClose.setVisibility(View.VISIBLE);
                mHolder.adMClose.setOnClickListener(closeClickListener);
                mHolder.adClose.setVisibility(View.GONE);
                mHolder.adMTitle.setText(mAd.mDesc);
                mHolder.mNoAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.mAdCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);
                // Sizes the image to the 16:9 area from setAdViewSize before Glide loads into it.
                setAdViewSize(mHolder.adMImg);
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(mAd.mContentImg)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .into(mHolder.adMImg);
                }
                ViewGroup.LayoutParams para = mHolder.adMCommonLogo.getLayoutParams();
                para.width = AppCommonUtils.dipToPixel(20f);
                para.height = AppCommonUtils.dipToPixel(20f);
                mHolder.adMCommonLogo.setLayoutParams(para);
                mAd.bindView(activity, mHolder, mHolder.mAdContainer, adPosItem.adPosLocal, true);
            } else {
                mHolder.mAdContainer.setVisibility(View.GONE);
                mHolder.adContainer.setVisibility(View.VISIBLE);
                mHolder.adMClose.setVisibility(View.GONE);
                mHolder.adClose.setOnClickListener(closeClickListener);
                mHolder.adClose.setVisibility(View.VISIBLE);
                // Advertiser id 8 is bound through bindViewWithMargin with 38; every other
                // advertiser uses the plain bindView.
                if (adPosItem.advertiserId == 8) {
                    mAd.bindViewWithMargin(mHolder.adContainer, 38, adPosItem.adPosLocal);
                } else {
                    mAd.bindView(activity, mHolder.adContainer, adPosItem.adPosLocal);
                }
                mHolder.adTitle.setText(mAd.mDesc);
                mHolder.noAd.setText(mAd.mNoAdMinute + "分钟免广告");
                mHolder.adCoin.setText("+领" + mAd.mCoin);
                setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);
                ImageView view = mHolder.adImg;
                setAdViewSize(view);
                if (activity != null && !activity.isDestroyed()) {
                    Glide.with(activity)
                            .load(mAd.mContentImg)
                            .placeholder(R.mipmap.placeholder_bg_landscape)
                            .into(view);
                }
            }
            // Large image rows set the click listener once, after either branch, for both kinds of
            // ad.
            mAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    if (listener != null) {
                        listener.onNativeAdClick(position, ad);
                    }
                }
            });
        } else if (holder instanceof NewLuckyPrizeLargeVideoHolder) {
            CachedNativeAd mAd = adList.get(position);
            AdConfigModel.AdPosItem adPosItem = mAd.adPosItem;
            addAdStatistics(mAd);
            NewLuckyPrizeLargeVideoHolder mHolder = (NewLuckyPrizeLargeVideoHolder) holder;
            // The video row shares one close button, title, ad-free and coin text between both
            // kinds; setLogo decides which logo shows.
            mHolder.adClose.setOnClickListener(closeClickListener);
            mHolder.adTitle.setText(mAd.mDesc);
            mHolder.noAd.setText(mAd.mNoAdMinute + "分钟免广告");
            mHolder.adCoin.setText("+领" + mAd.mCoin);
            setLogo(mAd, mHolder.adMCommonLogo, mHolder.adCommonLogo);
            mAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    if (listener != null) {
                        listener.onNativeAdClick(position, ad);
                    }
                }
            });


            // m-native video hides the inner content container and the regular video container,
            // and is bound through mAdContainer.
            if (mAd.isMNativeAd()) {
                mHolder.mAdContainer.setVisibility(View.VISIBLE);
                mHolder.adContentContainerInner.setVisibility(View.GONE);

                mHolder.videoMAdContainer.setVisibility(View.VISIBLE);
                mHolder.videoAdContainer.setVisibility(View.GONE);


                setAdViewSize(mHolder.videoMAdContainer);
                ViewGroup.LayoutParams para = mHolder.adMCommonLogo.getLayoutParams();
                para.width = AppCommonUtils.dipToPixel(20f);
                para.height = AppCommonUtils.dipToPixel(20f);
                mHolder.adMCommonLogo.setLayoutParams(para);
                mAd.bindView(activity, mHolder, mHolder.mAdContainer, adPosItem.adPosLocal, true);
            } else {
                mHolder.adContentContainerInner.setVisibility(View.VISIBLE);
                mHolder.videoMAdContainer.setVisibility(View.GONE);
                mHolder.videoAdContainer.setVisibility(View.VISIBLE);
                mHolder.mAdContainer.setVisibility(View.GONE);


                // For advertiser id 8 the margin bind goes to the inner container, and no local
                // player is started.
                if (adPosItem.advertiserId == 8) {
                    mAd.bindViewWithMargin(mHolder.adContentContainerInner, 38, adPosItem.adPosLocal);
                } else {
                    // With a video URL the row plays the video itself: the view is sized and set
                    // to loop, its previous player is dropped and released, and then the new URL
                    // is started with zero volume.
                    if (!TextUtils.isEmpty(mAd.mVideoUrl)) {
                        mHolder.videoView.setVisibility(View.VISIBLE);
                        setAdViewSize(mHolder.videoView);
                        mHolder.videoView.setLooping(true);
                        // Removing the old player before release keeps onResume and onStop from
                        // acting on a released player when this holder is reused.
                        videoPlayers.remove(mHolder.videoView.getMediaPlayer());
                        mHolder.videoView.release();
                        mHolder.videoView.setUrl(mAd.mVideoUrl);
                        mHolder.videoView.setScreenScale(5);
                        mHolder.videoView.start();
                        mHolder.videoView.setVolume(0f, 0f);
                        // Tracks this row's player alongside those of earlier video rows for the
                        // lifecycle calls.
                        videoPlayer = mHolder.videoView.getMediaPlayer();
                        // Only a non-null player is tracked.
                        if (videoPlayer != null) {
                            videoPlayers.add(videoPlayer);
                        }
                        mAd.bindView(activity, mHolder.videoView, adPosItem.adPosLocal);
                    } else {
                        mAd.bindView(activity, mHolder.adContentContainerInner, adPosItem.adPosLocal);
                    }
                }

                // An id_gdt_ad_container may exist inside the inner container after bindView. Any
                // video view added there by an earlier bind is removed first, so rebinding does
                // not stack two of them.
                FrameLayout gdtContainer = mHolder.adContentContainerInner.findViewById(R.id.id_gdt_ad_container);
                if (gdtContainer != null) {
                    View tempView = gdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                    if (tempView != null) {
                        gdtContainer.removeView(tempView);
                    }
                }

                // Visibility is decided by the URL alone. A URL shows the local player; no URL
                // shows videoAdContainer, which holds the ad's own video view.
                if (!TextUtils.isEmpty(mAd.mVideoUrl)) {
                    mHolder.videoView.setVisibility(View.VISIBLE);
                    mHolder.videoAdContainer.setVisibility(View.GONE);
                } else {
                    mHolder.videoView.setVisibility(View.GONE);
                    mHolder.videoAdContainer.setVisibility(View.VISIBLE);
                }

                View view = mAd.getVideoView(activity);
                // The fixed id lets the next bind of this holder find and remove this view.
                view.setId(R.id.id_gdt_float_page_video_ad);
                if (gdtContainer != null) {
                    gdtContainer.addView(view);
                } else {
                    // A View can have only one parent, and addView throws if it already has one,
                    // so the view is first detached from wherever an earlier bind put it.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    // Drops the view from this holder's previous bind, so the container holds just
                    // one video view.
                    View oldView = mHolder.videoAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                    if (oldView != null) {
                        mHolder.videoAdContainer.removeView(oldView);
                    }
                    mHolder.videoAdContainer.addView(view);
                }

                // Sized last, so the container matches the 16:9 area whichever view it now holds.
                setAdViewSize(mHolder.videoAdContainer);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 to 4 pick the small, three-image, large image and large video layouts, and any
        // other value gets the small layout. Views are inflated without attaching, because
        // RecyclerView attaches them itself.
        if (viewType == 1) {
            return new NewLuckyPrizeSmallHolder(inflater.inflate(R.layout.new_lucky_prize_small_layout, parent, false));
        } else if (viewType == 2) {
            return new NewLuckyPrizeThreeHolder(inflater.inflate(R.layout.new_lucky_prize_three_layout, parent, false));
        } else if (viewType == 3) {
            return new NewLuckyPrizeLargeImgHolder(inflater.inflate(R.layout.new_lucky_prize_large_img_layout, parent, false));
        } else if (viewType == 4) {
            return new NewLuckyPrizeLargeVideoHolder(inflater.inflate(R.layout.new_lucky_prize_large_video_layout, parent, false));
        } else {
            return new NewLuckyPrizeSmallHolder(inflater.inflate(R.layout.new_lucky_prize_small_layout, parent, false));
        }
    }


    /**
     * One listener serves all close buttons. Only the two close ids trigger onAdClose, while the
     * analytics click track runs for every view.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.new_lucky_prize_item_close
                    || i
                    == R.id.new_lucky_prize_m_item_close) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * Releases every player stored in videoPlayers.
     */
    public void onDestory() {
        // Clearing after the release keeps a later onResume from restarting released players.
        for (AdVideoPlayer player : videoPlayers) {
            player.release();
        }
        videoPlayers.clear();
    }


    /**
     * Only paused players are started and then muted again, matching the muted start in
     * onBindViewHolder; players already playing are left alone.
     */
    public void onResume() {
        for (AdVideoPlayer player : videoPlayers) {
            if (!player.isPlaying()) {
                player.start();
                player.setVolume(0f, 0f);
            }
        }
    }

    /**
     * Pauses only players that are playing. They stay in videoPlayers so that onResume can restart
     * them.
     */
    public void onStop() {
        for (AdVideoPlayer player : videoPlayers) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public void setCoinRangeId(int rangeId) {
        coinRangeId = rangeId;
    }

    public void setInvalidExposure(boolean invalidExposure) {
        this.invalidExposure = invalidExposure;
    }

    public void setOpenSource(String source) {
        this.openSource = source;
    }

    /**
     * The frame shows for m-native ads. Otherwise the image view shows the resource returned by
     * getAdvertiserLogo.
     */
    private void setLogo(@NonNull CachedNativeAd mAd, @NonNull FrameLayout mAdMCommonLogo, @NonNull ImageView adCommonLogo) {
        if (mAd.isMNativeAd()) {
            mAdMCommonLogo.setVisibility(View.VISIBLE);
            adCommonLogo.setVisibility(View.GONE);
        } else {
            mAdMCommonLogo.setVisibility(View.GONE);
            adCommonLogo.setVisibility(View.VISIBLE);
            adCommonLogo.setImageResource(mAd.getAdvertiserLogo());
        }
    }

    private void setAdViewSize(View mAdVideoContainer) {
        // Example: with a screen width of 1080px and 76dp equal to 228px, the width is 852 and the
        // height is (int)(852 × 0.5625) = 479.
        int width = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(76f);
        //宽高比固定，16:9
        mAdVideoContainer.getLayoutParams().width = width;
        mAdVideoContainer.getLayoutParams().height = (int) (width * 0.5625f);
    }

    /**
     * Adds the list's parameters to the ad on every bind. A null or empty openSource is recorded
     * as unkonwn, and the deep link source is read fresh on each call.
     */
    private void addAdStatistics(CachedNativeAd mAd) {
        if (invalidExposure) {
            AdManager.adStatistics("AD_LIST_INVALID_EXPOSURE", mAd.adPosItem);
        }
        mAd.addStatisticsParams("newLuckyPrize", String.valueOf(true));
        mAd.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));
        if (!TextUtils.isEmpty(openSource)) {
            mAd.addStatisticsParams("open_source", openSource);
        } else {
            mAd.addStatisticsParams("open_source", "unkonwn");
        }
        mAd.addStatisticsParams("deepLinkSource", DeepLinkTracker.getDeepLinkSource());
    }

    /**
     * Implemented by the host: onAdClose fires for either close button, and onNativeAdClick
     * receives the row position from bind time and the ad.
     */
    public interface AdActionListener {
        void onAdClose();

        void onNativeAdClick(int position, CachedNativeAd mAd);
    }
}
