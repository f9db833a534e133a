package com.welvodor.breader.bookstore.view;

import android.widget.Toast;

import com.miraro.appdata.CommentDeleteRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.view.widget.DelDialog;

/**
 * 长按回复的菜单：复制内容；自己的回复可删除（评论总数不变）。
 */
class ReplyMenuCallback implements DelDialog.OnClickBottomListener {
    final CommentLongClickListener listener;
    final CommentFirstData.CommentList.VideoCommentSecondModel reply;

    ReplyMenuCallback(CommentLongClickListener listener, CommentFirstData.CommentList.VideoCommentSecondModel reply) {
        this.listener = listener;
        this.reply = reply;
    }

    @Override
    public void onCopy() {
        VideoFeedCommentActivity activity = listener.activity;
        // Copy works for any reply, owned or not.
        activity.copyToClipboard(reply.content);
        activity.delDialog.dismiss();
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDel() {
        final VideoFeedCommentActivity activity = listener.activity;
        // The indices are checked before the request is sent.
        if (!reply.owner || activity.commentData.commentList.size() <= reply.position
                || activity.commentData.commentList.get(reply.position).secondCommentList.size() <= reply.childPosition) {
            // Non-owned replies and stale positions return before any request is sent; the dialog
            // stays open.
            return;
        }
        new CommentDeleteRequest(activity, reply.id, new RequestCallback() {
            @Override
            public void success(Object data) {
                // Uses the position and childPosition checked before the request; they are not
                // checked again here.
                activity.commentData.commentList.get(reply.position).secondCommentList.remove(reply.childPosition);
                // Rebuild the items from the changed data before notifying the adapter, or the
                // list would show stale rows.
                activity.buildItemList();
                activity.adapter.notifyDataSetChanged();
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.delDialog.dismiss();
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
