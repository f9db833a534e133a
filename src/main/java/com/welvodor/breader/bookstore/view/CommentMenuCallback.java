package com.welvodor.breader.bookstore.view;

import android.widget.Toast;

import com.miraro.appdata.CommentDeleteRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.view.widget.DelDialog;

/**
 * 长按父评论的菜单：复制内容；自己的评论可删除，删除后总数减一。
 */
class CommentMenuCallback implements DelDialog.OnClickBottomListener {
    final CommentLongClickListener listener;
    final CommentFirstData.CommentList comment;

    CommentMenuCallback(CommentLongClickListener listener, CommentFirstData.CommentList comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onCopy() {
        VideoFeedCommentActivity activity = listener.activity;
        // Copy works for any comment, owned or not.
        activity.copyToClipboard(comment.content);
        activity.delDialog.dismiss();
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDel() {
        final VideoFeedCommentActivity activity = listener.activity;
        // Only the user's own comment can be deleted; for others nothing is sent and the dialog
        // stays open.
        if (!comment.owner) {
            return;
        }
        new CommentDeleteRequest(activity, comment.id, new RequestCallback() {
            @Override
            public void success(Object data) {
                // Removed by the index buildItemList stamped, only while it is still in range.
                if (activity.commentData.commentList.size() > comment.position) {
                    activity.commentData.commentList.remove(comment.position);
                }
                // Rebuild the items from the changed data before notifying the adapter, or the
                // list would show stale rows.
                activity.buildItemList();
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.delDialog.dismiss();
                // The total drops by one even when the index was out of range and nothing was
                // removed locally.
                --activity.commentData.commentNum;
                activity.updateCommentCount();
            }

            @Override
            public void fail(String errmsg) {
                // A null errmsg gives no toast and leaves the dialog open.
                if (errmsg != null) {
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                    activity.delDialog.dismiss();
                }
            }
        });
    }
}
