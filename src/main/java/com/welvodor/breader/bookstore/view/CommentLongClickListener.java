/*
 * Opens a DelDialog when a comment row in VideoFeedCommentActivity's list is long-pressed. The
 * view tag picks the row kind (1 for a parent comment, 2 for a reply), and the view id must match
 * that kind's row container, so other tagged child views are ignored. The item at the position is
 * cast to the matching model, its owner value goes to setSingle, and a callback built from this
 * listener and that item handles the dialog's buttons. Each dialog is stored on the activity,
 * replacing any earlier one.
 */
package com.welvodor.breader.bookstore.view;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.view.widget.DelDialog;

//评论菜单列表item长按监听
class CommentLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener{
    /**
     * Shared activity: its commentItems list supplies the pressed item and its delDialog field
     * receives each new dialog.
     */
    final VideoFeedCommentActivity activity;

    CommentLongClickListener(VideoFeedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The tag must hold an Integer; it is unboxed here, so a view without a tag throws before
        // any check.
        int commentType = (int)view.getTag();
        //父评论
        if(commentType == 1){
            if(view.getId() == R.id.ral_comment_parent) {
                // The adapter position indexes activity.commentItems directly, so the item there
                // must be a CommentList or the cast throws.
                final CommentFirstData.CommentList commentSeriesVideoFeedSquareData = (CommentFirstData.CommentList) activity.commentItems.get(position);
                activity.delDialog = new DelDialog(activity);
                activity.delDialog.setSingle(commentSeriesVideoFeedSquareData.owner);
                activity.delDialog.setOnClickBottomListener(
                        new CommentMenuCallback(this, commentSeriesVideoFeedSquareData)).show();
                // Width is changed after show() by reading the window attributes back and
                // reapplying them; a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864.
                Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = activity.delDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
                activity.delDialog.getWindow().setAttributes(p);     //设置生效

            }
        }
        //子评论
        else if(commentType == 2){
            if(view.getId() == R.id.ral_comment_child){
                final CommentFirstData.CommentList.VideoCommentSecondModel reply = (CommentFirstData.CommentList.VideoCommentSecondModel)activity.commentItems.get(position);
                activity.delDialog = new DelDialog(activity);
                activity.delDialog.setSingle(reply.owner);
                activity.delDialog.setOnClickBottomListener(
                        new ReplyMenuCallback(this, reply)).show();
                Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = activity.delDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
                activity.delDialog.getWindow().setAttributes(p);     //设置生效
            }
        }
        // Always false, so the long press is reported as not consumed.
        return false;
    }
}
