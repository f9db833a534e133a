package com.welvodor.breader.bookstore.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miraro.appdata.CommentLikeRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SecondCommentListTask;
import com.miraro.appdata.SubmitCommentRequest;
import com.miraro.appdata.VideoCommentTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.bookstore.view.adapter.VideoFeedCommentAdapter;
import com.welvodor.breader.bookstore.view.widget.DelDialog;
import com.welvodor.breader.bookstore.view.widget.KeyBoardWatcher;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论页：评论列表（评论、回复、"更多回复"行），点赞、回复、发表评论，长按复制/删除。
 * The page form of CommentDialog, opened with the "videoId" extra.
 */
public class VideoFeedCommentActivity extends BKBaseFragmentActivity
        implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    String videoId;
    List<MultiItemEntity> commentItems = new ArrayList<>();
    CommentFirstData commentData = new CommentFirstData();
    VideoFeedCommentAdapter adapter;
    DelDialog delDialog;
    private TextView titleView;
    private EditText commentEdit;
    private View commentBar;
    private BKLoadingView loadingView;
    private int replyIndex = -1;
    private int pageIndex = 1;
    private final int pageSize = 20;
    private final int secondPageSize = 10;
    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_feed_comment_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        // The id is sent with each like, list and submit request; this page reads no other extra.
        videoId = getIntent().getStringExtra("videoId");
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        titleView = findViewById(R.id.actionbar_title);
        loadingView = findViewById(R.id.bk_loading_view);
        commentEdit = findViewById(R.id.edit_comment_send);
        commentBar = findViewById(R.id.view_comment);
        findViewById(R.id.btn_comment_send).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_video_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // commentItems is the adapter's data, so buildItemList must fill this same list in place
        // rather than replace it.
        adapter = new VideoFeedCommentAdapter(commentItems, this, false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                onCommentChildClick(view, position);
            }
        });
        adapter.setOnItemChildLongClickListener(new CommentLongClickListener(this));

        KeyBoardWatcher.setListener(this, new KeyBoardWatcher.KeyBoardListener() {
            @Override
            public void keyBoardShow(int height) {
                // A reply keeps its "回复 nickname:" hint; only a plain comment gets this hint.
                if (replyIndex == -1) {
                    commentEdit.setHint("优质评论将会被优先展示");
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard ends a reply, as in CommentDialog.
                replyIndex = -1;
                commentEdit.setHint("写评论");
                commentEdit.clearFocus();
            }
        }, commentBar);
        loadComments(-1, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.actionbar_back) {
            finish();
        } else if (view.getId() == R.id.btn_comment_send) {
            // Sending needs a login and a bound phone, like CommentDialog.
            if (AppConfig.isLogin() && AppConfig.isBindPhone()) {
                String text = commentEdit.getText().toString();
                // Text that is only whitespace is refused, but other text is sent untrimmed.
                if (text.trim().equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (text.length() > 140) {
                    Toast.makeText(this, "输入内容在140字以内", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment(text);
                }
            } else {
                NavigationUtils.startLoginActivity();
            }
        }
        // Every click is tracked, including those that only led to login.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onLoadMoreRequested() {
        if (commentData.commentList.size() != 0) {
            loadComments(commentData.commentList.get(commentData.commentList.size() - 1).id, false);
        }
    }

    /**
     * Parent row: reply to it; like area: like or unlike; "more" row: next page of replies.
     */
    private void onCommentChildClick(View view, int position) {
        if (view.getId() == R.id.ral_comment_parent) {
            // This index points into commentItems and stays valid only until the next
            // buildItemList.
            replyIndex = position;
            commentEdit.setHint("回复 " + ((CommentFirstData.CommentList) commentItems.get(position)).nickName + ":");
            commentEdit.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentEdit, InputMethodManager.SHOW_FORCED);
        } else if (view.getId() == R.id.lay_comment_parent_like) {
            if (!AppConfig.isLogin()) {
                NavigationUtils.startLoginActivity();
                return;
            }
            final CommentFirstData.CommentList comment = (CommentFirstData.CommentList) commentItems.get(position);
            // The request asks for the flipped state, but local state and the view change only on
            // success.
            new CommentLikeRequest(this, videoId, "" + comment.id, !comment.starStatus, new RequestCallback() {
                @Override
                public void success(Object data) {
                    comment.starStatus = !comment.starStatus;
                    // The floor keeps the count from going below 0, e.g. when it was already 0.
                    comment.starsNum = Math.max(0, comment.starsNum + (comment.starStatus ? 1 : -1));
                    // Only the tapped view is updated, with no rebuild: child 0 is the icon and
                    // child 1 the count.
                    LinearLayout layout = (LinearLayout) view;
                    ((ImageView) layout.getChildAt(0)).setImageResource(comment.starStatus
                            ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off);
                    ((TextView) layout.getChildAt(1)).setText(comment.starsNum + "");
                }

                @Override
                public void fail(String errmsg) {
                }
            });
        } else if (view.getId() == R.id.ral_comment_more) {
            // The "more" row stores the index into commentData.commentList, not into commentItems.
            final CommentFirstData.CommentList comment =
                    commentData.commentList.get(((VideoCommentMoreModel) commentItems.get(position)).position);
            // Cursor -1 asks for the first page while only the preview replies are held.
            int firstId = comment.secondPage == 0 || comment.secondCommentList == null || comment.secondCommentList.isEmpty()
                    ? -1 : comment.secondCommentList.get(comment.secondCommentList.size() - 1).id;
            new SecondCommentListTask(this, comment.secondPage + 1, secondPageSize, "" + comment.id, firstId, new RequestCallback() {
                @Override
                public void success(Object data) {
                    List<CommentFirstData.CommentList.VideoCommentSecondModel> replies = (List<CommentFirstData.CommentList.VideoCommentSecondModel>) data;
                    // The first page replaces the preview replies; later pages are appended.
                    if (comment.secondPage == 0 || comment.secondCommentList == null) {
                        comment.secondCommentList = replies;
                    } else {
                        comment.secondCommentList.addAll(replies);
                    }
                    comment.secondPage++;
                    // The rebuild moves every row after this comment, so a replyIndex held from
                    // earlier may point elsewhere.
                    buildItemList();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void fail(String errmsg) {
                }
            });
        }
    }

    private void loadComments(int firstId, final boolean isReplace) {
        // A request made while one is in flight is dropped, not queued, even a reload after
        // sending.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        new VideoCommentTask(this, pageIndex, pageSize, videoId, firstId, new RequestCallback() {
            @Override
            public void success(Object data) {
                CommentFirstData response = (CommentFirstData) data;
                // An empty page ends paging; the empty view shows only when no comments are held
                // at all.
                if (response != null && response.commentList.size() > 0) {
                    // A page reporting 0 keeps the last known total.
                    if (response.commentNum != 0) {
                        commentData.commentNum = response.commentNum;
                    }
                    if (isReplace) {
                        commentData.commentList = response.commentList;
                        // A replace loads page 1, so the next page to ask for is 2.
                        pageIndex = 2;
                    } else {
                        commentData.commentList.addAll(response.commentList);
                        pageIndex++;
                    }
                    buildItemList();
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    updateCommentCount();
                } else {
                    if (commentData.commentList.size() == 0) {
                        adapter.setEmptyView(View.inflate(VideoFeedCommentActivity.this, R.layout.layout_comment_default, null));
                    }
                    adapter.loadMoreEnd();
                }
                isLoading = false;
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void fail(String errmsg) {
                loadingView.setVisibility(View.GONE);
                if (errmsg != null) {
                    isLoading = false;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void sendComment(String content) {
        // Read before the keyboard is hidden below, because hiding resets replyIndex to -1.
        final int commentId = replyIndex == -1 ? -1 : ((CommentFirstData.CommentList) commentItems.get(replyIndex)).id;
        new SubmitCommentRequest(this, videoId, commentId, content, new RequestCallback() {
            @Override
            public void success(Object data) {
                // A new comment reloads the first page; a reply shows once its replies are paged in.
                if (commentId == -1) {
                    // The reload is a replace: page 1 with cursor -1.
                    pageIndex = 1;
                    loadComments(-1, true);
                }
                // Cleared only on success, so a failed send keeps the typed text.
                commentEdit.setText("");
                Toast.makeText(VideoFeedCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String errmsg) {
                if (errmsg != null) {
                    Toast.makeText(VideoFeedCommentActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }

    final void updateCommentCount() {
        // e.g. 12 gives "12条评论"; 0 or less gives "评论".
        titleView.setText(commentData.commentNum > 0 ? commentData.commentNum + "条评论" : "评论");
    }

    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", text));
    }

    /**
     * Rows as CommentDialog builds them: each comment, its replies, then a "more replies" row while
     * replies are left (over 3 before paging, over pages*10 after, commentNum -1 then).
     */
    void buildItemList() {
        // Each comment is followed by its replies, so a reply's row index depends on the comments
        // before it.
        commentItems.clear();
        for (int i = 0; i < commentData.commentList.size(); i++) {
            CommentFirstData.CommentList comment = commentData.commentList.get(i);
            // Reply rows and "more" rows keep i so a tap can find their comment in commentList.
            comment.position = i;
            commentItems.add(comment);
            List<CommentFirstData.CommentList.VideoCommentSecondModel> replies = comment.secondCommentList;
            if (replies == null || replies.isEmpty()) {
                continue;
            }
            for (int j = 0; j < replies.size(); j++) {
                replies.get(j).position = i;
                replies.get(j).childPosition = j;
                commentItems.add(replies.get(j));
            }
            // e.g. 5 replies, none paged, 3 shown: 5 > 3 gives a row with commentNum 2. After 1
            // page, 25 > 10 gives a row again; after 3 pages, 25 > 30 ends it.
            boolean more = comment.secondPage == 0 ? comment.secondCommentNum > 3 : comment.secondCommentNum > comment.secondPage * 10;
            if (more) {
                VideoCommentMoreModel moreModel = new VideoCommentMoreModel();
                // -1 once paging has started; only the preview state carries a count of the
                // replies left.
                moreModel.commentNum = comment.secondPage == 0 ? comment.secondCommentNum - replies.size() : -1;
                moreModel.position = i;
                moreModel.totalCount = comment.totalCount;
                commentItems.add(moreModel);
            }
        }
    }
}
