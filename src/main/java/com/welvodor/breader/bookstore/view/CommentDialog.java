/*
 * Builds and runs a bottom-sheet dialog that lists a video's comments with their replies and lets
 * the user post, reply, like, copy and delete. The constructor calls initDialog, which inflates
 * the layout, binds views, creates the adapter over the shared items list, wires listeners, starts
 * the first page load and only then creates the bottom sheet. Server results are merged into
 * commentData, and each change rebuilds the flat items list through buildItemList before
 * notifyDataSetChanged, so the adapter renders rows derived from commentData. Network calls report
 * back through RequestCallback, and keyboard show/hide events toggle the input bar and reset the
 * reply state.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.CommentDeleteRequest;
import com.miraro.appdata.CommentLikeRequest;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SecondCommentListTask;
import com.miraro.appdata.SubmitCommentRequest;
import com.miraro.appdata.VideoCommentTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.view.adapter.VideoFeedCommentAdapter;
import com.welvodor.breader.bookstore.view.widget.DelDialog;
import com.welvodor.breader.bookstore.view.widget.KeyBoardWatcher;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.view.widget.BKLoadingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the send button, the adapter's load-more listener and the touch
 * listener for the input bar background.
 */
public class CommentDialog implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnTouchListener {
    /**
     * Created in setupRecyclerView over the items list and set to null by dissmiss.
     */
    VideoFeedCommentAdapter adapter;
    /**
     * Last offset reported by onSlide; onStateChanged reads it to decide whether a downward drag
     * should close the sheet.
     */
    private float slideOffset = 0.0f;
    private String videoId;
    private BottomSheetDialog bottomSheetDialog;
    private EditText commentEdit;
    private Button sendButton;
    private View commentBar;
    /**
     * -1 means a new top-level comment; otherwise it is the index in items of the comment being
     * replied to. It is set when a comment row is tapped and reset to -1 when the keyboard hides.
     */
    private int replyIndex = -1;
    private TextView commentCountView;
    /**
     * Row view of the comment being replied to; its top is used as the scroll distance when the
     * keyboard opens.
     */
    private View replyItemView;
    ImageView rightImageView;
    /**
     * Distance scrolled when the keyboard opened, scrolled back by the same amount when it closes.
     */
    private int scrollOffset;
    /**
     * Flat list shown by the adapter, mixing top-level comments, replies and "more replies" rows.
     * It is cleared and refilled in place and never reassigned, so the adapter keeps seeing the
     * same list.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Next top-level page to request: it starts at 1, becomes 2 after a replacing load and grows
     * by one after each appending load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int secondPageIndex = 1;
    /**
     * buildItemList assumes 10 replies per page when deciding whether to show a "more" row, so
     * this value and that check must change together.
     */
    private int secondPageSize = 10;
    /**
     * Blocks overlapping loadComments calls; cleared in both success and fail.
     */
    private boolean isLoading = false;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Accumulated server data and the single source from which items is rebuilt.
     */
    CommentFirstData commentData = new CommentFirstData();
    DelDialog delDialog;
    private VideoModel videoModel;
    private BKLoadingView loadingView;
    private InputMethodManager inputMethodManager;
    /**
     * Index in items of the replied-to comment, captured at send time because the keyboard hide
     * handler resets replyIndex before the reply request returns.
     */
    private int replyPosition;
    Context context;

    /**
     * All setup, including the first network request, happens here. The context must be an
     * Activity because it is cast to one for every request and for the keyboard watcher.
     */
    public CommentDialog(Context context, String videoId, TextView commentCountView, VideoModel videoModel) {
        this.videoId = videoId;
        this.context = context;
        this.commentCountView = commentCountView;
        this.videoModel = videoModel;
        initDialog();
    }

    /**
     * Zeroes every animation duration and turns off change animations so the full
     * notifyDataSetChanged after each rebuild does not flash rows. The cast requires the list's
     * animator to be a SimpleItemAnimator.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Clears the loaded comments and drops the adapter; it does not close the bottom sheet.
     */
    public void dissmiss() {
        items.clear();
        commentData.commentList.clear();
        adapter = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_comment_send) {
            // Posting needs both a login and a bound phone; otherwise the login screen is opened
            // and the text stays in the field.
            if (AppConfig.isLogin() && AppConfig.isBindPhone()) {
                String text = commentEdit.getText().toString();
                // Whitespace-only input shows a prompt instead of sending.
                if (text == null || text.trim().equals("")) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (text.length() > 140) {
                    Toast.makeText(context, "输入内容在140字以内", Toast.LENGTH_SHORT).show();
                } else {
                    // Passing replyIndex makes this a reply when a comment row was tapped, or a
                    // top-level comment when it is -1.
                    sendComment(replyIndex, text);
                }
            } else {
                NavigationUtils.startLoginActivity();
            }
        }
        // Every click is reported to the analytics helper, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last loaded top-level comment is the cursor for the next page; with
        // nothing loaded no request is made and the adapter's load-more state is left as it is.
        if (commentData.commentList.size() != 0) {
            loadComments(commentData.commentList.get(commentData.commentList.size() - 1).id, false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        // Tapping the dimmed background around the input bar closes the keyboard, which in turn
        // hides the bar through the keyboard watcher.
        if (viewId == R.id.view_comment) {
            /// 点击评论背景关闭键盘
            hideKeyboard();
        }
        // Every touch on the input bar is consumed, so it never reaches views below it.
        return true;
    }

    /**
     * 滚动定位
     */
    public void scrollLocation(int positionCount) {
        try {
            recyclerView.smoothScrollBy(0, positionCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close icon in the dialog's action bar dismisses the sheet.
     */
    private View.OnClickListener actionBarClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.actionbar_right_imageview) {
                bottomSheetDialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void show() {
        // Resets the drag offset so a value left from the previous showing cannot close the sheet
        // on its first settle.
        slideOffset = 0;
        bottomSheetDialog.show();
    }

    /**
     * 配置底部弹窗
     *
     * @param contentView 弹窗内容视图
     */
    private void setupBottomSheet(View contentView) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.dialog);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        // The behavior belongs to the container that setContentView wraps the content in, so this
        // must run after setContentView. A peek height equal to the screen height makes the
        // collapsed state show the whole sheet.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The hidden state is turned back into collapsed, so the sheet is never left
                // hidden; closing instead goes through the offset check below.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Offsets below the collapsed position run from 0 down to -1, so a sheet released
                // after being dragged down past 28% of its peek height (for example -0.35) is
                // dismissed, while -0.2 settles back.
                if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.28) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                CommentDialog.this.slideOffset = slideOffset;
            }
        });
    }

    /**
     * 设置适配器监听器
     *
     * @param widgetView 当前组件根视图
     */
    private void setupAdapterListeners(View widgetView) {
        // The clicked child's tag carries the row type set by the adapter: 1 is a top-level
        // comment and 3 is a "more replies" row. The tag must be an Integer or the cast fails.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = (int) view.getTag();
                switch (viewType) {
                    case 1:
                        if (view.getId() == R.id.ral_comment_parent) {
                            // The adapter position is used directly as an index into items.
                            replyIndex = position;
                            if (items.get(position) != null) {
                                commentEdit.setHint("回复 " + ((CommentFirstData.CommentList) items.get(position)).nickName + ":");
                            }
                            // Walks three levels up from the clicked child to the row whose top
                            // drives the scroll when the keyboard opens.
                            replyItemView = (View) view.getParent().getParent().getParent();
                            showKeyboard();
                        } else if (view.getId() == R.id.lay_comment_parent_like) {
                            // Liking needs only a login, unlike posting, which also needs a bound
                            // phone.
                            if (AppConfig.isLogin()) {
                                CommentFirstData.CommentList commentItem =
                                        (CommentFirstData.CommentList) CommentDialog.this.adapter.getData().get(position);
                                // Sends the opposite of the current like state; the local state
                                // changes only after the request succeeds.
                                new CommentLikeRequest((Activity) context, videoId, "" + commentItem.id,
                                        !commentItem.starStatus, new RequestCallback() {
                                    @Override
                                    public void success(Object data) {
                                        // The clicked view is the like layout: child 0 is the icon
                                        // and child 1 is the count. It is updated directly without
                                        // notifying the adapter.
                                        LinearLayout layout = (LinearLayout) view;
                                        ImageView imageView = (ImageView) layout.getChildAt(0);
                                        TextView textView = (TextView) layout.getChildAt(1);
                                        CommentFirstData.CommentList commentList = commentItem;
                                        if (commentList != null && imageView != null && textView != null) {
                                            // 获赞/取消点赞成功后改变按钮的显示
                                            if (commentList.starStatus = !commentList.starStatus) {
                                                commentList.starsNum += 1;
                                            } else {
                                                commentList.starsNum -= 1;
                                                if (commentList.starsNum < 0) {
                                                    commentList.starsNum = 0;
                                                }
                                            }
                                            imageView.setImageResource(commentItem.starStatus
                                                    ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off);
                                            textView.setText(commentItem.starsNum + "");
                                        }
                                    }

                                    @Override
                                    public void fail(String errmsg) {

                                    }
                                });
                            } else {
                                NavigationUtils.startLoginActivity();
                            }
                        }
                        break;
                    case 3:
                        // 加载更多回复
                        if (view.getId() == R.id.ral_comment_more) {
                            // The "more" row's position is the parent's index in
                            // commentData.commentList, not its index in items.
                            final VideoCommentMoreModel itemModel = (VideoCommentMoreModel) CommentDialog.this.adapter.getData().get(position);
                            // The cursor is -1 while only the preview replies from the top-level
                            // response are present (secondPage 0) or no replies exist; otherwise
                            // it is the id of the last loaded reply. The page requested is
                            // secondPage + 1.
                            int firstId = commentData.commentList.get(itemModel.position).secondPage == 0
                                    || commentData.commentList.get(itemModel.position).secondCommentList == null
                                    || commentData.commentList.get(itemModel.position).secondCommentList.size() <= 0 ? -1
                                    : commentData.commentList.get(itemModel.position).secondCommentList
                                    .get(commentData.commentList.get(itemModel.position).secondCommentList.size() - 1).id;
                            new SecondCommentListTask((Activity) context,
                                    commentData.commentList.get(itemModel.position).secondPage + 1, secondPageSize,
                                    "" + commentData.commentList.get(itemModel.position).id, firstId,
                                    new RequestCallback() {

                                        @Override
                                        public void success(Object data) {
                                            List<CommentFirstData.CommentList.VideoCommentSecondModel> tempList = (List<CommentFirstData.CommentList.VideoCommentSecondModel>) data;
                                            secondPageIndex++;
                                            // The first fetched page replaces the preview replies
                                            // instead of adding to them, so they are not listed
                                            // twice; later pages are appended.
                                            if (commentData.commentList.get(itemModel.position).secondPage == 0) {
                                                commentData.commentList.get(itemModel.position).secondCommentList = tempList;
                                            } else {
                                                commentData.commentList.get(itemModel.position).secondCommentList.addAll(tempList);
                                            }
                                            commentData.commentList.get(itemModel.position).secondPage++;
                                            // The whole flat list is rebuilt because inserted
                                            // replies shift every later row.
                                            buildItemList(0);
                                            CommentDialog.this.adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void fail(String errmsg) {

                                        }
                                    });
                        }
                }
            }
        });

        // Long-pressing a comment (type 1) or a reply (type 2) opens a copy/delete dialog.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = (int) view.getTag();
                switch (viewType) {
                    case 1:
                        if (view.getId() == R.id.ral_comment_parent) {
                            final CommentFirstData.CommentList commentItem = (CommentFirstData.CommentList) items.get(position);
                            delDialog = new DelDialog(context);
                            // Passes whether the comment belongs to the current user.
                            delDialog.setSingle(commentItem.owner);
                            delDialog.setOnClickBottomListener(new DelDialog.OnClickBottomListener() {
                                @Override
                                public void onCopy() {
                                    copyToClipboard(commentItem.content);
                                    delDialog.dismiss();
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onDel() {
                                    // Only the user's own comments send a delete request; for
                                    // others onDel does nothing and the dialog stays open.
                                    if (commentItem.owner) {
                                        new CommentDeleteRequest((Activity) context, commentItem.id, new RequestCallback() {
                                            @Override
                                            public void success(Object data) {
                                                int commentSize = commentData.commentList.size();
                                                // commentItem.position is the index buildItemList
                                                // assigned; the check skips the removal if the list
                                                // has shrunk since then.
                                                if (commentSize > commentItem.position) {
                                                    commentData.commentList.remove(commentItem.position);
                                                }
                                                buildItemList(0);
                                                CommentDialog.this.adapter.notifyDataSetChanged();
                                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                delDialog.dismiss();
                                                // The total is decremented locally, then the title,
                                                // the external counter and the video model are
                                                // refreshed.
                                                --commentData.commentNum;
                                                updateCommentCount();
                                            }

                                            @Override
                                            public void fail(String errmsg) {
                                                // A failure with a null message leaves the dialog
                                                // open without a toast.
                                                if (errmsg != null) {
                                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                                    delDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }).show();
                            // After the dialog is shown its width is set to 80% of the display
                            // width, e.g. 1080 px gives 864 px.
                            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
                            lp.width = (int) (display.getWidth() * 0.8);
                            delDialog.getWindow().setAttributes(lp);
                        }
                        break;
                    case 2:
                        if (view.getId() == R.id.ral_comment_child) {
                            final CommentFirstData.CommentList.VideoCommentSecondModel commentItem =
                                    (CommentFirstData.CommentList.VideoCommentSecondModel) items.get(position);
                            delDialog = new DelDialog(context);
                            delDialog.setSingle(commentItem.owner);
                            delDialog.setOnClickBottomListener(new DelDialog.OnClickBottomListener() {
                                @Override
                                public void onCopy() {
                                    copyToClipboard(commentItem.content);
                                    delDialog.dismiss();
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onDel() {
                                    // Both the parent index and the reply index must still be in
                                    // range before the request is sent.
                                    if (commentItem.owner && commentData.commentList.size() > commentItem.position && commentData.commentList.get(commentItem.position).secondCommentList.size() > commentItem.childPosition) {
                                        new CommentDeleteRequest((Activity) context, commentItem.id, new RequestCallback() {
                                            @Override
                                            public void success(Object data) {
                                                // The reply is removed by the child index
                                                // buildItemList stored; the comment total is not
                                                // changed for replies.
                                                commentData.commentList.get(commentItem.position).secondCommentList.remove(commentItem.childPosition);
                                                buildItemList(0);
                                                CommentDialog.this.adapter.notifyDataSetChanged();
                                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                delDialog.dismiss();
                                            }

                                            @Override
                                            public void fail(String errmsg) {
                                                if (errmsg != null) {
                                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                                    delDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }).show();
                            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams lp = delDialog.getWindow().getAttributes();
                            lp.width = (int) (display.getWidth() * 0.8);
                            delDialog.getWindow().setAttributes(lp);
                        }
                }
                // Returning false reports the long click as not handled to the adapter.
                return false;
            }
        });

        // Keyboard events on the dialog's root view drive the input bar and the reply state.
        KeyBoardWatcher.setListener((Activity) context, new KeyBoardWatcher.KeyBoardListener() {

            @Override
            public void keyBoardShow(int height) {
                commentBar.setVisibility(View.VISIBLE);
                // In top-level mode only the hint changes; in reply mode the list scrolls by the
                // row's top so the replied comment moves toward the top.
                if (replyIndex == -1) {
                    commentEdit.setHint("优质评论将会被优先展示");
                } else if (replyItemView != null) {
                    scrollOffset = replyItemView.getTop();
                    scrollLocation(scrollOffset);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard undoes the reply scroll, returns to top-level mode and
                // clears the typed text, so unsent text is lost.
                commentBar.setVisibility(View.GONE);
                scrollLocation(-scrollOffset);
                replyIndex = -1;
                replyItemView = null;
                scrollOffset = 0;
                commentEdit.setHint("写评论");
                commentEdit.setText("");
                commentEdit.clearFocus();
            }
        }, widgetView);
    }

    /**
     * 设置列表视图
     */
    private void setupRecyclerView(View parentView) {
        // Built over the items list itself, so in-place rebuilds appear after
        // notifyDataSetChanged.
        adapter = new VideoFeedCommentAdapter(items, this.context, false);

        recyclerView = parentView.findViewById(R.id.rv_video_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        closeDefaultAnimator(recyclerView);

        // Registers this class for load-more requests from this list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化评论弹窗
     */
    private void initDialog() {
        // Makes a second initialisation a no-op once the sheet exists.
        if (bottomSheetDialog != null) {
            return;
        }
        View contentView = View.inflate(context, R.layout.activity_video_feed_comment_dialog_layout, null);

        bindViews(contentView);
        setupRecyclerView(contentView);
        setupAdapterListeners(contentView);
        // The first page uses cursor -1 and appends; it needs loadingView and the adapter, so it
        // must follow bindViews and setupRecyclerView.
        loadComments(-1, false);
        setupBottomSheet(contentView);
    }

    private void showKeyboard() {
        commentEdit.requestFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // SHOW_FORCED opens the keyboard even when the field was focused programmatically.
        inputMethodManager.showSoftInput(commentEdit, InputMethodManager.SHOW_FORCED);
    }

    private void bindViews(View rootView) {
        loadingView = rootView.findViewById(R.id.bk_loading_view);
        // 标题名
        titleView = rootView.findViewById(R.id.actionbar_title);
        rightImageView = rootView.findViewById(R.id.actionbar_right_imageview);
        rightImageView.setOnClickListener(actionBarClickListener);

        sendButton = rootView.findViewById(R.id.btn_comment_send);
        sendButton.setOnClickListener(this);
        commentEdit = rootView.findViewById(R.id.edit_comment_send);
        commentEdit.setOnClickListener(this);

        commentBar = rootView.findViewById(R.id.view_comment);
        // Touches on the input bar background are routed to onTouch.
        commentBar.setOnTouchListener(this);

    }

    /**
     * Full display height in pixels from the context's resources, used as the sheet's peek height.
     */
    private int getScreenHeight() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        return screenHeight;
    }

    /**
     * A positive total shows the title with the count; zero or less hides it. The external counter
     * and videoModel.commentNum are always set, so 0 shows "0" outside the dialog.
     */
    final  void updateCommentCount() {
        if (commentData.commentNum > 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(commentData.commentNum + "条评论");
        } else {
            titleView.setVisibility(View.GONE);
        }
        commentCountView.setText(String.valueOf(commentData.commentNum));
        videoModel.commentNum = commentData.commentNum;
    }

    /**
     * After a reply succeeds, reloads the first reply page for the parent and replaces its reply
     * list. The parent is found through the items row at replyPosition, which must still be a
     * top-level comment.
     */
    private void loadSecondComments(final int commentId) {
        new SecondCommentListTask((Activity) context, 1, secondPageSize, "" + commentId, -1, new RequestCallback() {
            @Override
            public void success(Object data) {
                // A null result leaves the reply list unchanged.
                if (data != null) {
                    List<CommentFirstData.CommentList.VideoCommentSecondModel> secondList = (List<CommentFirstData.CommentList.VideoCommentSecondModel>) data;
                    commentData.commentList.get(((CommentFirstData.CommentList) items.get(replyPosition)).position).secondCommentList = secondList;
                    // Setting secondPage to 1 switches buildItemList from preview counting to page
                    // counting for this comment.
                    commentData.commentList.get(((CommentFirstData.CommentList) items.get(replyPosition)).position).secondPage = 1;
                    buildItemList(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String errmsg) {

            }
        });
    }

    // 复制文本到剪贴板
    protected void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * firstId is the paging cursor (-1 for the first page); isReplace swaps the loaded list for
     * the response instead of appending it.
     */
    private void loadComments(final int firstId, boolean isReplace) {
        // A call made while a load is running is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        new VideoCommentTask(
                (Activity) context, pageIndex, pageSize, videoId, firstId, new RequestCallback() {
            @Override
            public void success(Object data) {
                CommentFirstData response = (CommentFirstData) data;
                if (data != null && response != null && response.commentList.size() > 0) {
                    // 返回的评论数不为0时更新评论总数
                    if (response.commentNum != 0) {
                        commentData.commentNum = response.commentNum;
                    }

                    if (isReplace) {    // 刷新，替换列表
                        commentData.commentList = response.commentList;
                        // Page 1 has just been consumed by the replacing load, so the next page is
                        // 2.
                        pageIndex = 2;
                    } else {    // 追加到列表
                        commentData.commentList.addAll(response.commentList);
                        pageIndex++;
                    }

                    buildItemList(0);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();

                    updateCommentCount();
                } else {
                    // An empty response shows the empty layout only when nothing has been loaded;
                    // in every empty case load-more is marked as finished.
                    if ((commentData == null || commentData.commentList == null || commentData.commentList.size() == 0)) {
                        adapter.setEmptyView(View.inflate(context, R.layout.layout_comment_default, null));
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreEnd();
                }
                isLoading = false;
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void fail(String errmsg) {
                loadingView.setVisibility(View.GONE);
                isLoading = false;
                // Only a non-null errmsg reports the failure to the adapter; isLoading is cleared
                // and the loading view is hidden either way.
                if (errmsg != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Flattens commentData into items: each comment, then its replies, then a "more" row when more
     * replies exist. from <= 0 rebuilds from scratch; a positive from keeps items and appends
     * comments from that index on.
     */
    private void buildItemList(int from) {
        // With no comments the list is emptied and nothing else is built.
        if (commentData == null || commentData.commentList == null || commentData.commentList.size() == 0) {
            items.clear();
            return;
        }
        if (from <= 0) {
            items.clear();
        }
        int positionIndex = items.size();
        int commentListSize = commentData.commentList.size();
        for (int i = 0; i < commentListSize; i++) {
            if (i >= from) {
                CommentFirstData.CommentList commentItem = commentData.commentList.get(i);
                if (commentItem != null) {
                    // Stores the comment's index so click handlers can find it in
                    // commentData.commentList.
                    commentItem.position = i;
                    // Running total that starts at items.size() and adds 2 per comment plus its
                    // reply count, stored as positionCount. For a first comment with 2 replies it
                    // is 4; a second one with no replies gives 6.
                    positionIndex += 2;
                    List<CommentFirstData.CommentList.VideoCommentSecondModel> secList
                            = commentItem.secondCommentList;
                    if (secList != null
                            && !secList.isEmpty()) {
                        int secSize = secList.size();
                        positionIndex += secSize;
                        commentItem.positionCount = positionIndex;
                        items.add(commentItem);
                        for (int j = 0; j < secSize; j++) {
                            CommentFirstData.CommentList.VideoCommentSecondModel commentChild =
                                    secList.get(j);
                            // Each reply keeps its own index and its parent's index for deletion.
                            commentChild.childPosition = j;
                            commentChild.position = i;
                            commentChild.positionCount = positionIndex;
                            items.add(commentChild);
                        }
                        // In preview state a "more" row appears when the comment has more than 3
                        // replies, showing the remainder: 8 replies with 3 shown gives 5.
                        if (commentItem.secondPage == 0) {
                            if (commentItem.secondCommentNum > 3) {
                                VideoCommentMoreModel videoCommentMoreModel = new VideoCommentMoreModel();
                                videoCommentMoreModel.commentNum = commentItem.secondCommentNum - secSize;
                                videoCommentMoreModel.position = i;
                                videoCommentMoreModel.positionCount = positionIndex;
                                videoCommentMoreModel.totalCount = commentItem.totalCount;
                                items.add(videoCommentMoreModel);
                            }
                        } else {
                            // After paging, the row stays while the reply total exceeds pages
                            // times 10: 25 replies show it at page 2 (25 > 20) and hide it at page
                            // 3. commentNum -1 marks this paged state.
                            if (commentItem.secondCommentNum > commentItem.secondPage * 10) {
                                VideoCommentMoreModel videoCommentMoreModel = new VideoCommentMoreModel();
                                videoCommentMoreModel.commentNum = -1;
                                videoCommentMoreModel.position = i;
                                videoCommentMoreModel.positionCount = positionIndex;
                                videoCommentMoreModel.totalCount = commentItem.totalCount;
                                items.add(videoCommentMoreModel);
                            }
                        }
                    } else {
                        // A comment with no loaded replies gets no "more" row, whatever
                        // secondCommentNum is.
                        commentItem.positionCount = positionIndex;
                        items.add(commentItem);
                    }
                }
            }
        }
    }

    /**
     * commentIndex -1 posts a top-level comment; otherwise the parent id is read from items at
     * replyIndex, which is the value onClick passes in.
     */
    private void sendComment(int commentIndex, String commentContent) {
        int commentId = -1;
        if (commentIndex != -1) {
            commentId = ((CommentFirstData.CommentList) items.get(replyIndex)).id;
            replyPosition = replyIndex;
        }
        final int finalCommentId = commentId;
        new SubmitCommentRequest((Activity) context, videoId, commentId,
                commentContent, new RequestCallback() {
            @Override
            public void success(Object data) {
                // A top-level comment restarts paging and reloads page 1 in replace mode; a reply
                // reloads only its parent's replies.
                if (finalCommentId == -1) {
                    pageIndex = 1;
                    loadComments(-1, true);
                } else {
                    loadSecondComments(finalCommentId);
                }
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String errmsg) {
                if (errmsg != null) {
                    Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The keyboard closes as soon as the request is started, which clears the input and reply
        // state through the keyboard watcher; the request already holds the text and parent id.
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Uses the input field's window token, which is valid only while the field is attached to
        // the dialog window.
        inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }
}
