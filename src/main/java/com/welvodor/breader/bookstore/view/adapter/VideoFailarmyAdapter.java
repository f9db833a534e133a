/*
 * RecyclerView adapter that shows a list of VideoModel entries as rows with cover, drame text,
 * description, duration and like count. playPosition marks the row currently playing: that row is
 * bound disabled so it cannot be tapped. A tap on any other row first stores its position in
 * playPosition and then forwards the tap to the registered listener. computePlayPostion lets the
 * caller shift playPosition by an offset. Neither method triggers a rebind, so enabled states
 * change only when rows are bound again.
 */
package com.welvodor.breader.bookstore.view.adapter;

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
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 合集短视频Adapter
 */
public class VideoFailarmyAdapter extends RecyclerView.Adapter<VideoFailarmyAdapter.FailarmyViewHolder> {
    //Item点击事件接口
    public interface VideoFailarmyItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Stays null until setOnItemClickListener is called; while null, taps only reach the analytics
     * tracker and playPosition is left unchanged.
     */
    private VideoFailarmyItemClickListener itemClickListener = null;

    private Context context;
    private List<VideoModel> models;

    /**
     * Index into models of the row that cannot be clicked; it is compared against the bind
     * position in onBindViewHolder.
     */
    private int playPosition;//当前的合集短视频中的播放位置

    public VideoFailarmyAdapter(Context context, List<VideoModel> videoModelList, int playPosition) {
        this.context = context;
        this.models = videoModelList;
        this.playPosition = playPosition;
    }

    /**
     * Adds an offset rather than setting a value, e.g. playPosition 3 with subPosition -2 gives 1;
     * no notify call follows, so bound rows keep their old enabled state.
     */
    public void computePlayPostion(int subPosition){
        playPosition += subPosition;
    }

    @Override
    public int getItemCount() {
        // models is used as given and must not be null.
        return models.size();
    }

    public void setOnItemClickListener(VideoFailarmyItemClickListener listener) {
        itemClickListener = listener;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(FailarmyViewHolder viewHolder, final int position) {
        final VideoModel model = models.get(position);

        // 封面
        Glide.with(context).load(model.smallCoverImg)
                .placeholder(R.mipmap.video_feed_cover_defult_w)
                .error(R.mipmap.video_feed_cover_defult_w)
                .bitmapTransform(new RoundedCornersTransformation(context, AppCommonUtils.dipToPixel(5), 0))
                .into(viewHolder.cover);
        viewHolder.drameInfo.setText(model.drame);
        // 介绍
        if(!TextUtils.isEmpty(model.numDescription)){
            // The description joins both parts when present, e.g. numDescription "Ep 2" and title
            // "Intro" give "Ep 2 | Intro"; with only numDescription that alone is shown.
            if(!TextUtils.isEmpty(model.title)){
                viewHolder.desc.setText(model.numDescription + " | " + model.title);
            }else{
                viewHolder.desc.setText(model.numDescription);
            }
        }else{
            // Without numDescription the title is shown alone, whether or not it is empty.
            viewHolder.desc.setText(model.title);
        }
        // 时长
        if(model.duration > 0) {
            // duration is multiplied by 1000 before formatting, so a value of 95 is passed as
            // 95000.
            viewHolder.duration.setText(JZUtils.stringForTime(model.duration * 1000));
        }else{
            // Cleared explicitly so a recycled row never keeps the duration of a previous item.
            viewHolder.duration.setText("");
        }
        // 点赞
        viewHolder.likeNum.setText(StringUtils.countProcessToWStr(model.likeNum));
        // 当前视频，不可点击
        if(position == playPosition){
            // Both branches set the enabled state, because a recycled view may still carry the
            // state of the row it showed before.
            viewHolder.itemView.setEnabled(false);
        }else{
            viewHolder.itemView.setEnabled(true);
        }
        // The listener captures the bind-time position; a new listener replaces the old one on
        // every bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    //点击时，先更新播放位置
                    playPosition = position;
                    itemClickListener.onItemClick(v, position);
                }
                // Tracking runs on every tap, with or without a listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public FailarmyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定xml
        return new FailarmyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_failarmy, parent, false));
    }

    class FailarmyViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;//封面
        TextView drameInfo;
        TextView desc;//副文本
        TextView duration;//时长
        TextView likeNum;//点赞

        /**
         * View ids come from list_item_failarmy, inflated in onCreateViewHolder.
         */
        public FailarmyViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            drameInfo = (TextView) itemView.findViewById(R.id.tv_drame_info);
            desc = (TextView) itemView.findViewById(R.id.tv_video_desc);
            duration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            likeNum = (TextView) itemView.findViewById(R.id.tv_video_like_num);
        }
    }
}
