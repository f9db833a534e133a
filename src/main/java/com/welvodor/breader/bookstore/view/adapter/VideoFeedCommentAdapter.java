/*
 * Comment list adapter built on BaseMultiItemQuickAdapter, with three item types: 1 for parent
 * comments, 2 for replies and 3 for "show more" rows. isDialog picks which set of layouts and like
 * icons is used. convert dispatches on the item type to one bind method per type. Each bind method
 * tags its root view with the item type and registers click or long-click ids with the helper, so
 * handlers attached to the adapter can tell the rows apart.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miraro.appdata.AppCommonUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;

import java.util.List;

/**
 * 评论适配器
 */
public class VideoFeedCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Fixed at construction; selects both the layouts registered here and the like icons chosen in
     * convertParent.
     */
    private boolean isDialog;

    private Context context;

    /**
     * The data list is passed to the base class untyped; every element must report item type 1, 2
     * or 3 with a matching class, or convert binds nothing or fails on its cast.
     */
    public VideoFeedCommentAdapter(List data, Context context, boolean isDialog) {
        super(data);
        this.context = context;
        this.isDialog = isDialog;
        // Both branches register the same three type numbers, so only the layouts differ between
        // dialog and page display.
        if (isDialog) {
            addItemType(1, R.layout.list_item_video_comment_parent_dialog);
            addItemType(2, R.layout.list_item_video_comment_child_dialog);
            addItemType(3, R.layout.list_item_video_comment_more_dialog);
        } else {
            addItemType(1, R.layout.list_item_video_comment_parent);
            addItemType(2, R.layout.list_item_video_comment_child);
            addItemType(3, R.layout.list_item_video_comment_more);

        }


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        // Types other than 1, 2 and 3 match no case and the row is left unbound.
        switch (itemType) {
            case 1:
                convertParent(helper, (CommentFirstData.CommentList) item);
                break;
            case 2:
                convertChild(helper, (CommentFirstData.CommentList.VideoCommentSecondModel) item);
                break;
            case 3:
                convertMore(helper, (VideoCommentMoreModel) item);
                break;
        }
    }


    /**
     * 父评论
     */
    private void convertParent(BaseViewHolder helper, CommentFirstData.CommentList item) {
        ExpandableTextView tv_comment_parent_content = helper.getView(R.id.tv_comment_parent_content);
        View view_comment_parent_top = helper.getView(R.id.view_comment_parent_top);
        RelativeLayout parentView = (RelativeLayout) helper.getView(R.id.ral_comment_parent);
        LinearLayout likeLayout = (LinearLayout) helper.getView(R.id.lay_comment_parent_like);
        TextView tv_comment_parent_name = (TextView) helper.getView(R.id.tv_comment_parent_name);
        TextView tv_comment_parent_dz = (TextView) helper.getView(R.id.tv_comment_parent_dz);
        TextView tv_comment_parent_time = (TextView) helper.getView(R.id.tv_comment_parent_time);
        View view_comment_parent = helper.getView(R.id.view_comment_parent);
        ImageView img_comment_parent_dz = (ImageView) helper.getView(R.id.img_comment_parent_dz);
        ImageView img_comment_parent_head = (ImageView) helper.getView(R.id.img_comment_parent_head);

        // The item type is stored as a tag so click handlers can tell a parent row from child and
        // more rows.
        parentView.setTag(item.getItemType());
        // A parent row takes both a long click and a plain click, and the like area takes its own
        // click.
        helper.addOnLongClickListener(R.id.ral_comment_parent);
        helper.addOnClickListener(R.id.ral_comment_parent);
        likeLayout.setTag(item.getItemType());
        helper.addOnClickListener(R.id.lay_comment_parent_like);
        // Appending "" turns each value into a String before it is passed to setText or
        // setContent.
        tv_comment_parent_dz.setText(item.starsNum + "");
        // The publish time is formatted relative to the current system time at bind.
        tv_comment_parent_time.setText(AppCommonUtils.showRuleTime(item.publishTime, System.currentTimeMillis()) + "");
        tv_comment_parent_content.setContent(item.content + "");
        tv_comment_parent_name.setText(item.nickName + "");
        if (isDialog) {
            // starStatus selects the filled or empty like icon, from the dialog set when isDialog
            // is true.
            img_comment_parent_dz.setImageResource(item.starStatus == true ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off_dialog);
        } else {
            img_comment_parent_dz.setImageResource(item.starStatus == true ? R.mipmap.ic_comment_dz_on :R.mipmap.ic_comment_dz_off);
        }
        Glide.with(context).load(item.avatar)
                .placeholder(R.mipmap.default_avater).error(R.mipmap.default_avater)
                .bitmapTransform(new GlideCircleTransform(context))
                .dontAnimate()
                .into(img_comment_parent_head);
        List<CommentFirstData.CommentList.VideoCommentSecondModel> secondModels = item.secondCommentList;
        // The divider below a parent is shown only when its reply list is non-null and non-empty.
        if (secondModels != null && secondModels.size() > 0) {
            view_comment_parent.setVisibility(View.VISIBLE);
        } else {
            view_comment_parent.setVisibility(View.GONE);
        }
        // The top spacer is hidden only for the row at adapter position 0, and both branches set
        // visibility because views are recycled.
        if (helper.getAdapterPosition() == 0) {
            view_comment_parent_top.setVisibility(View.GONE);
        }else{
            view_comment_parent_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 子评论
     */
    private void convertChild(BaseViewHolder helper, CommentFirstData.CommentList.VideoCommentSecondModel item) {
        RelativeLayout childLayout = (RelativeLayout) helper.getView(R.id.ral_comment_child);
        TextView tv_comment_child_name = (TextView) helper.getView(R.id.tv_comment_child_name);
        ExpandableTextView tv_comment_child_content = (ExpandableTextView) helper.getView(R.id.tv_comment_child_content);
        ImageView img_comment_child = (ImageView) helper.getView(R.id.img_comment_child);

        // Reply rows register only a long click, no plain click.
        childLayout.setTag(item.getItemType());
        helper.addOnLongClickListener(R.id.ral_comment_child);
        tv_comment_child_name.setText(item.nickName + "");
        tv_comment_child_content.setContent(item.content + "");

        Glide.with(context).load(item.avatar)
                .placeholder(R.mipmap.default_avater).error(R.mipmap.default_avater)
                .bitmapTransform(new GlideCircleTransform(context))
                .dontAnimate()
                .into(img_comment_child);
    }

    /**
     * 更多评论
     */
    private void convertMore(BaseViewHolder helper, VideoCommentMoreModel item) {
        LinearLayout moreLayout = (LinearLayout) helper.getView(R.id.ral_comment_more);
        TextView tv_comment_more_content = (TextView) helper.getView(R.id.tv_comment_more_content);

        // The more row is tagged with its item type and registered for plain clicks like the
        // parent row.
        moreLayout.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ral_comment_more);
        // A commentNum of -1 gives the generic "展开查看更多" text; any other value is shown as a count,
        // e.g. 5 gives "展开5条评论".
        if (item.commentNum == -1) {
            tv_comment_more_content.setText("展开查看更多");
        } else {
            tv_comment_more_content.setText("展开" + item.commentNum + "条评论");
        }
    }
}
