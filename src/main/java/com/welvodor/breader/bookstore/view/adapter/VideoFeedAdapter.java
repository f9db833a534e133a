/*
 * RecyclerView adapter for the video feed: each VideoModel becomes a card with a sized cover, an
 * optional tag, play and like counts and topic text. The cover is loaded as a GIF only on Wi-Fi,
 * only when a GIF URL exists, and only when the row is more than seven positions from the last row
 * that got a GIF. lastGifPosition carries that spacing state across binds. When type is 1, items
 * with a non-empty failarmyId get a tag. A finger tip with a shake animation is shown on the first
 * card while the VIDEO_FEED_CLICK_TIP preference is true. That tip clears the preference after
 * 4000 ms or on a tap.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miraro.appdata.AppCommonUtils;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoFeedCover;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 视频Feed流Adapter
 */
public class VideoFeedAdapter extends RecyclerView.Adapter<VideoFeedAdapter.FeedViewHolder> {

    private Context context;
    private List<VideoModel> models;

    public interface VideoFeedItemClickListener {
        void onItemClick(View view, int position);
    }
    private VideoFeedItemClickListener itemClickListener = null;

    /**
     * Only the value 1 enables the tag; any other value hides it for every item.
     */
    private int type; //为1时显示合集标识

    /**
     * -1 means no GIF has been loaded yet; it changes only when a GIF load is actually started,
     * not when a static image is used.
     */
    private int lastGifPosition = -1;
    /**
     * Recomputed on each bind that has a usable cover, so it carries no meaning between binds.
     */
    private boolean shouldPlayGif;

    public VideoFeedAdapter(Context context,  List<VideoModel> videoModelList, int type) {
        this.context = context;
        this.models = videoModelList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setOnItemClickListener(VideoFeedItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 抖动效果
     */
    private void shakeView(View view) {
        // Moves the view 20 px up and back over 1000 ms; with repeat count 10 each animator runs
        // 11 times, about 11 seconds in total.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(), -20.0f, view.getTranslationY());
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX",
                view.getTranslationY(), -20.0f, view.getTranslationY());
        animatorY.setDuration(1000);
        animatorX.setDuration(1000);
        animatorY.setRepeatCount(10);
        animatorX.setRepeatCount(10);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(FeedViewHolder viewHolder, final int position) {
        final VideoModel model = models.get(position);
        // 封面
        VideoFeedCover cover = model.cover;
        // Cover sizing and image loading are both skipped when the cover is missing or either
        // dimension is zero or less; the latter also keeps the division below from dividing by
        // zero.
        if(cover != null && cover.width > 0 && cover.height > 0) {
            // Width is half of the screen width minus 30 dp and height keeps the cover's aspect
            // ratio in integer math, e.g. 1080 px minus 90 px gives 495, and a 300x400 cover gives
            // 495*400/300 = 660.
            ViewGroup.LayoutParams lp = viewHolder.cover.getLayoutParams();
            lp.width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(30)) / 2;
            lp.height = lp.width * model.cover.height / model.cover.width;
            viewHolder.cover.setLayoutParams(lp);
            //Gif图的播放位置控制
            if(lastGifPosition == -1){//第一个gif图，直接播放
                // The first GIF candidate may always play.
                shouldPlayGif = true;
            }else{
                //与上一个播放的Gif图相差超过7个位置才播放
                shouldPlayGif = (Math.abs(position - lastGifPosition) > 7);
            }
            // All three conditions must hold; only then is lastGifPosition moved, so rows that
            // fall back to static images do not reset the spacing.
            if(JZUtils.isWifiConnected(context) && !TextUtils.isEmpty(model.cover.gifImgUrl) && shouldPlayGif){
                lastGifPosition = position;
                //wifi下，且gifImgUrl存在，则设置gif封面
                Glide.with(context).load(model.cover.gifImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(viewHolder.cover, 100));
            }else{
                //否则加载静态图
                Glide.with(context).load(model.cover.imgUrl)
                        .placeholder(R.mipmap.video_feed_cover_defult_w)
                        .error(R.mipmap.video_feed_cover_defult_w)
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(context, AppCommonUtils.dipToPixel(5), 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(viewHolder.cover);
            }
        }

        //是否是合集，type=1
        if (type == 1 && model.extendInfo != null && !TextUtils.isEmpty(model.extendInfo.failarmyId)) {
            //合集
            viewHolder.failarmyTag.setBackgroundResource(
                    model.extendInfo.hasUpdate ? R.drawable.failarmy_update_tag_bg : R.drawable.failarmy_tag_bg);
            // hasUpdate picks both the background and the text: the update background with "更新",
            // otherwise the plain tag background with "合集".
            viewHolder.failarmyTag.setText(model.extendInfo.hasUpdate ? "更新" : "合集");
            viewHolder.failarmyTag.setVisibility(View.VISIBLE);
        } else {
            //非合集
            viewHolder.failarmyTag.setVisibility(View.GONE);
        }
        // Counts go through countProcessToWStr before display.
        viewHolder.playNum.setText(StringUtils.countProcessToWStr(model.playNum));
        viewHolder.likeNum.setText(StringUtils.countProcessToWStr(model.likeNum));
        viewHolder.content.setText(model.topic);

        // Read once per bind with a default of true; the click listener below uses this bind-time
        // value, not the current preference.
        final boolean preferences = PreferenceUtils.getPreferences("VIDEO_FEED_CLICK_TIP", true);
        // Only position 0 shows the tip, and only while the preference is still true; each such
        // bind starts a new shake and a new 4000 ms timer.
        if (preferences && position == 0) {
            viewHolder.clickTipView.setVisibility(View.VISIBLE);
            shakeView(viewHolder.fingerView);
            viewHolder.clickTipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hiding the tip and storing false together means later binds of position 0 no
                    // longer show it.
                    viewHolder.clickTipView.setVisibility(View.GONE);
                    PreferenceUtils.setPreferences("VIDEO_FEED_CLICK_TIP", false);
                }
            }, 4000);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A tap hides the tip early and stores false if the preference was true when this
                // row was bound.
                if (preferences){
                    viewHolder.clickTipView.setVisibility(View.GONE);
                    PreferenceUtils.setPreferences("VIDEO_FEED_CLICK_TIP", false);
                }
                if (itemClickListener != null) {
                    // position is the value captured when the row was bound.
                    itemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定xml
        return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_video_book, parent, false));
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;//封面
        TextView failarmyTag;//合集标识
        TextView playNum;//播放量
        TextView likeNum;//点赞
        TextView content;//内容
        View clickTipView;
        View fingerView;

        /**
         * View ids come from list_item_video_book, inflated in onCreateViewHolder.
         */
        public FeedViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_video_book_cover);
            failarmyTag = (TextView) itemView.findViewById(R.id.tv_failarmy_tag);
            playNum = (TextView) itemView.findViewById(R.id.tv_video_play_num);
            likeNum = (TextView) itemView.findViewById(R.id.tv_video_like_num);
            content = (TextView) itemView.findViewById(R.id.tv_video_book_content);
            clickTipView = itemView.findViewById(R.id.ll_finger_click_tip);
            fingerView = itemView.findViewById(R.id.iv_finger);
        }
    }
}
