/*
 * Binds each LocalMessage to one row layout that holds two alternative containers. Types 4, 5 and
 * 6 use the comment container, with a book cover, book title, sender text and publish time, and
 * their taps open book detail or a browser page. Every other type uses the plain container, with
 * an image, avatar, name, content and time. Its tap goes to the adapter's child-click listener.
 */
package com.welvodor.breader.usercenter.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.room.LocalMessage;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.usercenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<LocalMessage, BaseViewHolder> {

    /**
     * Context used for every Glide load in this adapter.
     */
    private Context context;
    public MessageCommentAdapter(List data, Context mContext) {
        super(R.layout.layout_message, data);
        context = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LocalMessage item) {

        RelativeLayout ral_message = helper.getView(R.id.ral_message);
        RelativeLayout ral_message_comm = helper.getView(R.id.message_comm_container);
        // Each branch sets the visibility of both containers, because a recycled row may have been
        // bound to the other kind before.
        if (item.type == 4 || item.type == 5 || item.type == 6){
            ral_message.setVisibility(View.GONE);
            ral_message_comm.setVisibility(View.VISIBLE);
            ImageView img_book_icon = helper.getView(R.id.message_comm_book_cover);
            // The cover is loaded from deepLinkUrl, center-cropped and then rounded, with a
            // vertical book placeholder shown while it loads.
            Glide.with(context)
                    .load(item.deepLinkUrl)
                    .placeholder(com.welvodor.breader.usercenter.R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(context),
                            new GlideRoundTransform(context, 2))
                    .into(img_book_icon);
            img_book_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String bookId = item.objectId;
                    // Without an object id the tap opens nothing, but it is still tracked.
                    if (!TextUtils.isEmpty(bookId)){
                        NavigationUtils.startBookDetailActivity(bookId, "messgae", "message");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            TextView comm_c_book_name = helper.getView(R.id.message_comm_book_name);
            String bookName = item.objectName;
            // The name is wrapped in 《》 book-title brackets, and an empty name leaves the view
            // untouched.
            if (!TextUtils.isEmpty(bookName)){
                comm_c_book_name.setText("《" + bookName + "》");
            }

            TextView comm_content = helper.getView(R.id.message_comm_content);
            String nickName = item.sendUserNickName;
            String content = item.content;
            // Text is set when either part is non-empty, with the nickname and content joined
            // without a separator.
            if (!TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(content)){
                comm_content.setText(nickName + content);
            }
            comm_content.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Type 6 opens the reply page keyed by secondCommentId and type 5 the
                    // comment-reply page keyed by commentId. For example, commentId 42 gives the
                    // base URL plus ?commentId=42. Type 4 opens nothing.
                    if (item.type == 6) {
                        int replyId = item.secondCommentId;
                        NavigationUtils.startMainBrowser(AppStaticConfigManager.getInstance().getBookReplyUrl() + "?replyId=" + replyId, "");
                    } else if (item.type == 5) {
                        int commentId = item.commentId;
                        NavigationUtils.startMainBrowser(AppStaticConfigManager.getInstance().getBookCommentReplyUrl() + "?commentId=" + commentId, "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //展示发表时间
            TextView comm_publish_time = helper.getView(R.id.message_comm_publish_time);
            // showRuleTime is given the publish time and the current clock, and appending an empty
            // string turns its result into text for setText.
            comm_publish_time.setText(AppCommonUtils.showRuleTime(item.publishTime , System.currentTimeMillis())+"" );
        } else {
            ral_message.setVisibility(View.VISIBLE);
            ral_message_comm.setVisibility(View.GONE);
            ImageView img_message_video_img = helper.getView(R.id.img_message_video_img);
            // The right-hand image loads without Glide's fade animation.
            Glide.with(context).load(item.rightImg).dontAnimate().into(img_message_video_img);
            // Registers the plain container as a child view, so its clicks reach the adapter's
            // item-child click listener instead of a listener set here.
            helper.addOnClickListener(R.id.ral_message);

            TextView tv_message_name = helper.getView(R.id.tv_message_name);
            tv_message_name.setText("" + item.sendUserNickName);

            ImageView img_message_user_img = helper.getView(R.id.img_message_user_img);
            // The avatar is cropped to a circle, and the default avatar is shown both while it
            // loads and when loading fails.
            Glide.with(context)
                    .load(item.sendUserAvatar)
                    .placeholder(R.mipmap.default_avater)
                    .error(R.mipmap.default_avater)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .into(img_message_user_img);

            TextView tv_message_content = helper.getView(R.id.tv_message_content);
            tv_message_content.setText("" + item.content);

            TextView tv_message_time = helper.getView(R.id.tv_message_time);
            tv_message_time.setText(AppCommonUtils.showRuleTime(item.publishTime , System.currentTimeMillis())+"" );
        }
    }
}
