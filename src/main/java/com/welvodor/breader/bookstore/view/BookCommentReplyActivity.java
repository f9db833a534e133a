/*
 * Shows one book comment together with its paged replies, and lets the user post a reply to it.
 * The comment model arrives in the public mCommentModel field before initView runs. initView wires
 * the views and starts the first page load. Each successful load appends to replyList, may replace
 * mCommentModel with the server's copy, and rebinds the whole list. ReplyAdapter draws
 * mCommentModel as a fixed header row at position 0, followed by one row per loaded reply.
 * Pull-to-refresh restarts from page 1 and load-more fetches the page held in pageIndex; sending a
 * reply needs a bound phone number and non-blank text, and closes the screen on success.
 */
package com.welvodor.breader.bookstore.view;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.CommentReplyTask;
import com.miraro.appdata.OnRefreshLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.SendCommentReplyRequest;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookCommentReplyModel;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复
 */
@Route(path = "/bookstore/bookCommentReply")
public class BookCommentReplyActivity extends BKBaseFragmentActivity {

    /**
     * Set from the launch intent's "commentModel" extra before initView. Its commentId keys every
     * reply load and send, and loadReplies may swap it for the comment the server returns.
     */
    public BookCommentModel mCommentModel;
    /**
     * Shown only while the reply box is empty; see textWatcher.
     */
    private View replyIcon;
    private EditText replyEditText;
    /**
     * Loaded replies in display order; adapter position p shows element p - 1 because the header
     * takes position 0.
     */
    private List<BookCommentReplyModel.BookCommentReplyItemModel> replyList = new ArrayList<>();
    /**
     * Next page to request, counted from 1. It advances only after a successful load, so a failed
     * load-more retries the same page, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ReplyAdapter adapter;
    /**
     * Assigned first in initView, so it exists before the RecyclerView asks ReplyAdapter to create
     * holders.
     */
    private LayoutInflater inflater;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_comment_reply_layout;
    }

    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        TextView titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(R.string.book_comment_activity_title);

        replyIcon = findViewById(R.id.tv_reply_comment_icon);
        replyEditText = (EditText) findViewById(R.id.et_reply_comment);
        replyEditText.addTextChangedListener(textWatcher);

        View replyBtn = findViewById(R.id.tv_comment_reply_btn);
        replyBtn.setOnClickListener(clickListener);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter = new ReplyAdapter();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Deferred by 500 ms, so the focus request and the keyboard helper run after initView and
        // its first loadReplies call have returned.
        replyEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyEditText.requestFocus();
                AppCommonUtils.switchKeyBoardCancle(BookCommentReplyActivity.this);
            }
        }, 500L);

        // Reads mCommentModel.commentId, so the intent must have supplied a comment; with a null
        // mCommentModel this call throws NullPointerException.
        loadReplies();
        listenKeyboardLayout();
    }

    /**
     * Shared by the back arrow and the send button. Every exit path reports the click to
     * trackViewOnClick exactly once: the two early returns call it themselves, and every other
     * path reaches the call at the end.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back) {
                finish();
            }
            if (id == R.id.tv_comment_reply_btn) {
                // Replying needs a bound phone number. Without one, a dialog offers to open the
                // bind-phone screen, and the send is abandoned whichever button the user picks.
                if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getPhoneNum())) {
                    CustomTextViewDialog dialog = new CustomTextViewDialog(BookCommentReplyActivity.this);
                    dialog.setMessage(com.welvodor.breader.commonlib.R.string.bind_phone_before_comment);
                    dialog.setCertainButton(com.welvodor.breader.commonlib.R.string.bind_phone_before_comment_confirm, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NavigationUtils.startBindPhoneActivity();
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.setCancelButton(com.welvodor.breader.commonlib.R.string.bind_phone_before_comment_cancel, new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Trimmed, so text made only of spaces is dropped silently, with no request and no
                // message.
                String content = replyEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // On success the screen closes after a toast, so the new reply is not added to
                // replyList here. On failure the text stays in the box for another try.
                new SendCommentReplyRequest(BookCommentReplyActivity.this, mCommentModel.commentId, content, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        AppCommonUtils.showToast(BookCommentReplyActivity.this.getString(R.string.book_comment_toast_send_success), false);
                        finish();
                    }

                    @Override
                    public void fail(String reason) {
                        AppCommonUtils.showToast(reason, false);
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Both gestures share loadReplies. Refresh first resets pageIndex, so the next success clears
     * replyList; load-more requests the page after the last successful one.
     */
    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            pageIndex = 1;
            loadReplies();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            loadReplies();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Reads the untrimmed text, so a box holding only spaces hides the icon even though
        // sending would ignore that text.
        @Override
        public void afterTextChanged(Editable editable) {
            boolean hasContent = !TextUtils.isEmpty(replyEditText.getText().toString());
            replyIcon.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        }
    };

    private void listenKeyboardLayout() {
        final View rootView = findViewById(R.id.book_comment_reply_root_layout);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
            }
        });
    }

    /**
     * Fetches page pageIndex of the replies for mCommentModel.commentId. Example: after the first
     * load succeeds, pageIndex is 2; a load-more then appends page 2 and leaves it at 3, while a
     * refresh sets it to 1, replaces the list with page 1 and leaves it at 2.
     */
    private void loadReplies() {
        new CommentReplyTask(BookCommentReplyActivity.this, mCommentModel.commentId,
                pageIndex, new RequestCallback() {
            @Override
            public void success(Object data) {
                BookCommentReplyModel model = (BookCommentReplyModel) data;
                // Page 1 means an initial load or a refresh, so the old rows are dropped instead
                // of appended to.
                if (pageIndex == 1) {
                    replyList.clear();
                }
                replyList.addAll(model.replyList);
                if (model.commentInfo != null) {
                    mCommentModel = model.commentInfo;
                }
                // A full rebind also refreshes the header row, so it picks up a new mCommentModel
                // and the switch between the empty message and the replies title.
                adapter.notifyDataSetChanged();
                // The callback does not know which gesture started it, so it stops both the
                // load-more and the refresh indicators.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageIndex++;
            }

            @Override
            public void fail(String reason) {
                AppCommonUtils.showToast(reason, false);
                // pageIndex is left unchanged here, so the same page is requested next time.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Type 0 is the header for the comment itself, at position 0, and type 1 is a reply row. The
     * item count is replyList.size() + 1, so the header shows even when there are no replies.
     */
    private class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return replyList.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder2) {
                HeaderViewHolder2 headerHolder = (HeaderViewHolder2) holder;
                Glide.with(BookCommentReplyActivity.this)
                        .load(mCommentModel.headUrl)
                        .bitmapTransform(new GlideCircleTransform(BookCommentReplyActivity.this))
                        .placeholder(R.mipmap.default_avater)
                        .dontAnimate()
                        .into(headerHolder.avatarView);
                headerHolder.nameView.setText(mCommentModel.name);
                headerHolder.dateView.setText(AppCommonUtils.showRuleTime(mCommentModel.time, System.currentTimeMillis()));
                headerHolder.contentView.setText(mCommentModel.content);
                headerHolder.commentCountView.setText(String.valueOf(mCommentModel.replyNum));
                // grade is stored on a doubled scale (the write screen sends stars times 2, so 3.5
                // stars arrive as 7), so it is halved for the rating bar.
                headerHolder.ratingBar.setRating(mCommentModel.grade / 2);
                // With no replies, the empty message takes the place of the replies title.
                headerHolder.emptyView.setVisibility(replyList.size() == 0 ? View.VISIBLE : View.GONE);
                headerHolder.titleView.setVisibility(replyList.size() == 0 ? View.GONE : View.VISIBLE);
            }
            if (holder instanceof ReplyItemViewHolder) {
                final ReplyItemViewHolder viewHolder = (ReplyItemViewHolder) holder;
                // Shifted by one for the header: position 1 shows replyList.get(0).
                BookCommentReplyModel.BookCommentReplyItemModel model = replyList.get(position - 1);
                if (model == null) {
                    return;
                }
                Glide.with(BookCommentReplyActivity.this)
                        .load(model.headUrl)
                        .bitmapTransform(new GlideCircleTransform(BookCommentReplyActivity.this))
                        .placeholder(R.mipmap.default_avater)
                        .dontAnimate()
                        .into(viewHolder.avatarView);
                viewHolder.nameView.setText(model.name);
                viewHolder.dateView.setText(AppCommonUtils.showRuleTime(model.time, System.currentTimeMillis()));
                viewHolder.contentView.setText(model.content);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // viewType comes from getItemViewType, so 0 only ever means the header at position 0.
            if (viewType == 0) {
                View headerView = inflater.inflate(R.layout.comment_reply_header_item_layout, viewGroup, false);
                return new HeaderViewHolder2(headerView);
            }
            View view = inflater.inflate(R.layout.book_detail_comment_item_layout, viewGroup, false);
            return new ReplyItemViewHolder(view);
        }
    }

    /**
     * Reuses the book detail comment row layout, hides its reply count and rating bar, and sets 20
     * dp padding on every side except the bottom.
     */
    private static class ReplyItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView dateView;
        TextView contentView;

        public ReplyItemViewHolder(View itemView) {
            super(itemView);
            int margin20 = AppCommonUtils.dipToPixel(20);
            itemView.setPadding(margin20, margin20, margin20, 0);
            itemView.findViewById(R.id.tv_comment_count).setVisibility(View.GONE);
            itemView.findViewById(R.id.rb).setVisibility(View.GONE);
            avatarView = itemView.findViewById(R.id.iv_avater);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_comment_date);
            contentView = itemView.findViewById(R.id.tv_comment_content);
        }
    }

    /**
     * Holds the views of the header row; emptyView and titleView are shown one instead of the
     * other, depending on the reply count.
     */
    private static class HeaderViewHolder2 extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView dateView;
        TextView commentCountView;
        TextView contentView;
        RatingBar ratingBar;
        View emptyView;
        View titleView;

        public HeaderViewHolder2(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avater);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_comment_date);
            commentCountView = itemView.findViewById(R.id.tv_comment_count);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            ratingBar = itemView.findViewById(R.id.rb);
            emptyView = itemView.findViewById(R.id.tv_book_comment_reply_empty);
            titleView = itemView.findViewById(R.id.tv_book_comment_reply_title);
        }
    }
}
