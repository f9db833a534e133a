/*
 * Shows book comments as horizontally paged cards in a RecyclerView and reports to a
 * BKInfiniteLoopIndicator how many indicator dots to draw. The adapter keeps its own list of
 * BookCommentModel entries, and the click handlers change those entries in place. A like click
 * flips the liked flag, adjusts the star count, redraws the card and then notifies
 * CommentStarListener. A reply click opens AddCommentDialog, whose finish callback raises replyNum
 * and calls notifyItemChanged with the model as payload, so only the reply count is redrawn.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.viewholder.CommentBannerItemViewHolder;
import com.welvodor.breader.bookstore.view.widget.AddCommentDialog;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CommentBannerItemAdapter extends RecyclerView.Adapter<CommentBannerItemViewHolder> implements BKInfiniteLoopIndicator.Callback {
    /**
     * The constructor copies the caller's entries into this list, so adding to or removing from
     * the caller's list later has no effect here. The model objects themselves are shared, so like
     * and reply changes are visible to other holders of the same objects.
     */
    private List<BookCommentModel> comments = new ArrayList<BookCommentModel>();
    private Activity activity;
    private CommentStarListener starListener;

    public CommentBannerItemAdapter(Activity context, List<BookCommentModel> comments, CommentStarListener commentStarListener) {
        this.comments.addAll(comments);
        this.activity = context;
        this.starListener = commentStarListener;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public int getRealIndicatorItemCount() {
        // An empty list returns 0 here instead of -2.
        if (this.comments == null || this.comments.isEmpty()) {
            return 0;
        }
        // The indicator gets two fewer items than the adapter shows; for example, five comments
        // give three dots.
        return this.comments.size() - 2;
    }

    @NonNull
    @Override
    public CommentBannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View bookItemView = LayoutInflater.from(activity).inflate(R.layout.book_detail_commit_item_layout, parent, false);
        return new CommentBannerItemViewHolder(bookItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentBannerItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation already runs the full bind, so on the payload path the reply
        // count set below overwrites only that one field.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload is the model passed by notifyItemChanged in the reply dialog callback.
            // The raw replyNum is written without the 999+ cap that the full bind applies.
            BookCommentModel bookCommentModel = (BookCommentModel) payloads.get(0);
            holder.commentCount.setText("" + bookCommentModel.replyNum);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentBannerItemViewHolder holder, int position) {
        BookCommentModel balanceHeader = this.comments.get(position);
        if (balanceHeader == null) {
            return;
        }

        holder.commentContent.setText(balanceHeader.content);
        holder.nickname.setText(balanceHeader.name);
        if (balanceHeader.isVip == 1) {
            holder.mVip.setVisibility(View.VISIBLE);
        } else {
            holder.mVip.setVisibility(View.GONE);
        }
        // If formatting fails, the exception is swallowed and mTime keeps whatever text it had
        // before.
        try {
            holder.mTime.setText(DateUtils.formatBookCover(balanceHeader.time));
        } catch (Exception e) {
        }

        if (activity == null) {
            return;
        }

        // Glide loading, counters and click listeners are set only while the activity is alive.
        // Otherwise the bind stops after the text fields.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity)
                    .load(balanceHeader.headUrl)
                    .bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(R.mipmap.default_avater)
                    .into(holder.avatar);
            // Counts above 999 are capped in the display only; for example, 1500 stars show as
            // "999+" while the model keeps 1500.
            if (balanceHeader.stars > 999) {
                holder.likeCount.setText("999+");
            } else {
                holder.likeCount.setText(String.valueOf(balanceHeader.stars));
            }

            if (balanceHeader.replyNum > 999) {
                holder.commentCount.setText("999+");
            } else {
                holder.commentCount.setText(String.valueOf(balanceHeader.replyNum));
            }

            // Any liked value other than 0 or 1 leaves the icon as it was.
            if (balanceHeader.liked == 1) {
                holder.like.setImageResource(R.mipmap.comment_like_select);
            } else if (balanceHeader.liked == 0) {
                holder.like.setImageResource(R.mipmap.comment_like_unselect_new);
            }

            holder.likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A logged-out user is sent to login and nothing else changes. The click is
                    // still tracked on this early exit, as on every other exit.
                    if (!UserManager.getInstance().isUserLogin()) {
                        NavigationUtils.startLoginActivity();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The position is read when the click happens rather than captured at bind
                    // time, because the holder may have been rebound to another index since.
                    int currentPosition = holder.getLayoutPosition();
                    BookCommentModel bookCommentModel = comments.get(currentPosition);
                    if (bookCommentModel.liked == 1) {
                        bookCommentModel.liked = 0;
                        holder.like.setImageResource(R.mipmap.comment_like_unselect_new);
                        int starCount = bookCommentModel.stars;
                        // Unliking never drops the count below zero; for example, stars 5 becomes
                        // 4, and stars 0 stays 0.
                        if (starCount > 0) {
                            starCount--;
                        }
                        bookCommentModel.stars = starCount;
                        holder.likeCount.setText(String.valueOf(starCount));
                    } else if (bookCommentModel.liked == 0) {
                        bookCommentModel.liked = 1;
                        bookCommentModel.stars++;
                        holder.likeCount.setText(String.valueOf(bookCommentModel.stars));
                        holder.like.setImageResource(R.mipmap.comment_like_select);
                    }

                    // The listener is notified even when liked was neither 0 nor 1 and nothing was
                    // toggled.
                    comments.set(currentPosition, bookCommentModel);
                    starListener.onCommentStar(bookCommentModel);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!UserManager.getInstance().isUserLogin()) {
                        NavigationUtils.startLoginActivity();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int currentPosition = holder.getLayoutPosition();
                    BookCommentModel bookCommentModel = comments.get(currentPosition);
                    // The dialog gets the current position, and that same index is handed back to
                    // onAddCommentFinish.
                    AddCommentDialog dialog = new AddCommentDialog(activity, bookCommentModel, currentPosition, new AddCommentDialog.OnAddCommentFinishListener() {
                        @Override
                        public void onAddCommentFinish(int position) {
                            BookCommentModel bookCommentModel = comments.get(position);
                            bookCommentModel.replyNum = bookCommentModel.replyNum + 1;
                            comments.set(position, bookCommentModel);
                            // Passing the model as payload sends the rebind through the
                            // three-argument onBindViewHolder, which refreshes only commentCount.
                            notifyItemChanged(position, bookCommentModel);
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Unlike the like and reply buttons, opening the reply page needs no login.
                    int currentPosition = holder.getLayoutPosition();
                    BookCommentModel bookCommentModel = comments.get(currentPosition);
                    String commentId = bookCommentModel.commentId;
                    // Without a commentId there is no page to open, so the click is only tracked.
                    if (TextUtils.isEmpty(commentId)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The reply page URL is the configured base URL with the commentId appended as
                    // a query parameter.
                    String url = AppStaticConfigManager.getInstance().getBookCommentReplyUrl() + "?commentId=" + commentId;
                    NavigationUtils.startMainBrowser(url, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface CommentStarListener {
        /**
         * Called after the local like state and star count have already been updated.
         */
        void onCommentStar(BookCommentModel bookCommentModel);

        void onEditComment(BookCommentModel bookCommentModel);
    }

    @Override
    public boolean enableIndicatorScroll() {
        // Always lets the indicator scroll.
        return true;
    }
}
