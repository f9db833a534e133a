/*
 * Binds a list of VideoModel entries to full-screen video pages in a RecyclerView.
 * onCreateViewHolder inflates one item layout, VideoViewHolder caches its child views, and
 * onBindViewHolder fills in counts, like and collection state, the player's data source, the book
 * panels and every click listener. User actions are not handled here; they go to the
 * VideoActionCallback passed to the constructor, along with the views the host should update. When
 * the player reports the end of a video through VideoDetailCallback, an end-of-video book card
 * replaces the bottom book bar. One-time guide tips depend on boolean preferences that are cleared
 * once used, so each tip shows only while its flag is still true.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AspectClickGap;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.VideoLogManager;
import com.miraro.appdata.VideoProxyManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.bookstore.video.IShowVideoBookLayout;
import com.welvodor.breader.bookstore.video.VideoDetailPlayer;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.video.jzvd.VideoJzvdPlayer;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频播放页的适配
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.VideoViewHolder> {

    /**
     * Keeps the list by reference, so getItemCount and onBindViewHolder read the caller's list
     * directly; the caller must call a notify method after changing it.
     */
    public VideoDetailAdapter(Context context, int pageType, String source, List<VideoModel> videoList, VideoActionCallback callback) {
        this.context = context;
        this.videoList = videoList;
        this.source = source;
        this.callback = callback;
        this.pageType = pageType;
    }

    /**
     * Used both for inflating item layouts and as the Glide context for the cover images.
     */
    Context context;
    List<VideoModel> videoList;
    VideoActionCallback callback;
    /**
     * Handed to every player on bind; a value of 3 also switches the failarmy arrow icon.
     */
    private int pageType;
    /**
     * Passed to each player and included in every event and action log that this adapter sends.
     */
    String source;

    /**
     * Each child view is looked up once, when the item is inflated, so that rebinding a recycled
     * holder only resets state and does no further lookups.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        VideoDetailPlayer player;
        View commentLayout;
        TextView commentNumText;
        TextView likeNumText;
        View likeLayout;
        ImageView likeIcon;
        View collectionLayout;
        ImageView collectionIcon;
        TextView collectionText;
        ImageView clearButton;
        View bottomBookInfoLayout;
        View bookInfoLayout;
        ImageView bookCover;
        TextView bookTitle;
        TextView bookDesc;
        View addShelfLayout;
        View addShelfTip;
        TextView addShelfButton;
        View endBookInfoLayout;
        ImageView endBookCover;
        TextView endBookTitle;
        TextView authorText;
        TextView typeText;
        TextView hotText;
        TextView readNowButton;
        TextView playAgainButton;
        View dragUpTipLayout;
        View seeMoreVideoView;
        View playClearTipLayout;
        View fingerIcon;
        View failarmyTipLayout;
        View failarmyLayout;
        TextView failarmyDescText;
        ImageView failarmyIcon;
        public VideoViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.video_player);
            commentLayout = view.findViewById(R.id.ll_video_comment);
            commentNumText = view.findViewById(R.id.tv_video_comment_num);
            likeNumText = view.findViewById(R.id.tv_video_like_num);
            likeLayout = view.findViewById(R.id.ll_video_like);
            likeIcon = view.findViewById(R.id.iv_video_like_status);
            collectionLayout = view.findViewById(R.id.ll_video_collection);
            collectionIcon = view.findViewById(R.id.iv_video_collection_status);
            collectionText = view.findViewById(R.id.tv_video_collection_status);
            clearButton = view.findViewById(R.id.iv_video_play_clear);
            bottomBookInfoLayout = view.findViewById(R.id.ll_bottom_book_info);
            bookInfoLayout = view.findViewById(R.id.rl_book_info);
            bookCover = view.findViewById(R.id.iv_book_info_cover);
            bookTitle = view.findViewById(R.id.tv_video_book_title);
            bookDesc = view.findViewById(R.id.tv_video_book_desc);
            addShelfLayout = view.findViewById(R.id.rl_bottom_add_shelf);
            addShelfTip = view.findViewById(R.id.iv_add_shelf_click_tip);
            addShelfButton = view.findViewById(R.id.tv_add_shelf);
            endBookInfoLayout = view.findViewById(R.id.ll_end_book_info);
            endBookCover = view.findViewById(R.id.iv_end_book_info_cover);
            endBookTitle = view.findViewById(R.id.tv_end_video_book_title);
            authorText = view.findViewById(R.id.tv_book_author);
            typeText = view.findViewById(R.id.tv_book_type);
            hotText = view.findViewById(R.id.tv_book_hot);
            readNowButton = view.findViewById(R.id.btn_end_read_book_now);
            playAgainButton = view.findViewById(R.id.tv_click_play_again);
            dragUpTipLayout = view.findViewById(R.id.ll_drag_up_tip);
            seeMoreVideoView = view.findViewById(R.id.tv_see_more_video);
            playClearTipLayout = view.findViewById(R.id.ll_play_clear_tip);
            fingerIcon = view.findViewById(R.id.iv_finger_right);
            failarmyTipLayout = view.findViewById(R.id.ll_failarmy_tip);
            failarmyLayout = view.findViewById(R.id.rl_failarmy);
            failarmyDescText = view.findViewById(R.id.tv_failarmy_desc);
            failarmyIcon = view.findViewById(R.id.iv_failarmy_right);
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the list size at call time; because the list is shared, it must not
        // change without a matching notify call.
        return videoList.size();
    }

    /**
     * Moves the view from its current offset to -10 px on Y and back, with X animated alongside.
     * One run plus 10 repeats gives 11 cycles of 1000 ms, about 11 s in all, which is longer than
     * the 6 s the clear tip stays visible.
     */
    private void playJiggleAnimation(View view) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -10, view.getTranslationY());
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationY(), 10, view.getTranslationY());
        animY.setDuration(1000);
        animX.setDuration(1000);
        animY.setRepeatCount(10);
        animX.setRepeatCount(10);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        animSetXY.start();
    }

    /**
     * Fades the view in once, from alpha 0 to 1 over 3000 ms.
     */
    private void playFadeInAnimation(View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alphaAnim.setDuration(3000);
        alphaAnim.setRepeatCount(0);
        alphaAnim.start();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A count above zero is formatted by StringUtils.countProcessToWStr. Zero or a negative
        // count shows the plain label string instead, so an item with no comments reads as the
        // label and not "0".
        final VideoModel model = videoList.get(position);
        if (model.commentNum > 0) {
            holder.commentNumText.setText(StringUtils.countProcessToWStr(model.commentNum));
        } else {
            holder.commentNumText.setText(R.string.video_detail_comment);
        }

        if (model.likeNum > 0) {
            holder.likeNumText.setText(StringUtils.countProcessToWStr(model.likeNum));
        } else {
            holder.likeNumText.setText(R.string.video_detail_like);
        }

        // Both branches set every state-bound view because holders are recycled; otherwise the
        // like or collection state of a previously bound item would remain.
        holder.likeIcon.setImageResource(model.likeStatus ? R.mipmap.video_detail_like_select_icon : R.mipmap.video_detail_like_icon);
        holder.collectionText.setText(model.collectStatus ? R.string.video_detail_has_collection : R.string.video_detail_collection);
        holder.collectionIcon.setImageResource(model.collectStatus ? R.mipmap.video_detail_collection_select_icon : R.mipmap.video_detail_collection_icon);

        // The watermark and failarmy id are passed to the player only when they are present, so a
        // missing extendInfo never causes a null dereference here.
        if (model.extendInfo != null) {
            if (model.extendInfo.waterMark != null) {
                holder.player.setWaterMark(model.extendInfo.waterMark);
            }
        }
        holder.player.hideReuseView();
        holder.player.setVideoId(model.id);
        holder.player.setReportInfo(model.reportInfo);
        holder.player.setVideoType(model.type);
        holder.player.setPageType(pageType);
        holder.player.setSource(source);
        if (model.extendInfo != null && !TextUtils.isEmpty(model.extendInfo.failarmyId)) {
            holder.player.setFailarmyId(model.extendInfo.failarmyId);
        }

        // An empty URL is replaced by a fixed non-empty string and written back to the model, so
        // later binds and the proxy lookup below all see the same value.
        String videoUrl = model.videoUrl;
        if (TextUtils.isEmpty(model.videoUrl)) {
            videoUrl = "aaaaa";
            model.videoUrl = videoUrl;
        }

        // When a cache proxy exists, the player gets the proxy URL derived from model.videoUrl.
        // When the proxy is null, it plays the URL as-is.
        HttpProxyCacheServer proxy = VideoProxyManager.getVideoProxy();
        if (proxy != null) {
            videoUrl = proxy.getProxyUrl(model.videoUrl);
        }
        holder.player.setUp(videoUrl, model.title, 0, VideoJzvdPlayer.class);
        // jzDataSource is checked because it can be null after setUp. Every video type except 2 is
        // set to loop; type 2 plays once.
        if (holder.player.jzDataSource != null && 2 != model.type) {
            holder.player.jzDataSource.looping = true;   // 设置循环
        }

        // The background image is loaded only for a non-empty URL. The poster is always loaded,
        // even when smallCoverImg is empty.
        if (!TextUtils.isEmpty(model.bottomCoverUrl)) {
            Glide.with(this.context).load(model.bottomCoverUrl).into(holder.player.iv_video_play_bg);
        }

        Glide.with(holder.player.getContext()).load(model.smallCoverImg).into(holder.player.posterImageView);
        // With a book, the player's own title is hidden and the bottom bar shows the book name
        // with the video title as its description. The end card stays hidden until the player
        // calls showBookInfoLayout.
        if (model.book != null) {
            holder.player.hideTitleTextView();
            holder.bottomBookInfoLayout.setVisibility(View.VISIBLE);
            holder.endBookInfoLayout.setVisibility(View.GONE);
            Glide.with(this.context).load(model.book.cover)
                    .placeholder(R.mipmap.video_feed_cover_defult_w)
                    .error(R.mipmap.video_feed_cover_defult_w)
                    .bitmapTransform(new RoundedCornersTransformation(this.context, AppCommonUtils.dipToPixel(5), 0))
                    .into(holder.bookCover);
            holder.bookTitle.setText(model.book.bookName);
            holder.bookDesc.setText(model.title);

            // Shelf state is read from HistoryDao on every bind. A found record disables the
            // button and hides the whole add-shelf area; no record enables and shows it. The
            // lookup result is also handed to VideoDetailCallback below.
            HistoryDao bookshelfDao = new HistoryDao();
            BookInfo bookInfo = bookshelfDao.findHistory(model.book.bookId);
            if (bookInfo != null) {
                holder.addShelfButton.setText(R.string.video_detail_has_add_shelf);
                holder.addShelfButton.setEnabled(false);
                holder.addShelfLayout.setVisibility(View.GONE);
            } else {
                holder.addShelfButton.setText(R.string.video_detail_add_shelf);
                holder.addShelfButton.setEnabled(true);
                holder.addShelfLayout.setVisibility(View.VISIBLE);
            }
            // Book bar clicks go through BookInfoClickListener so that the click-gap aspect can
            // throttle them.
            holder.bookInfoLayout.setOnClickListener(new BookInfoClickListener(model));

            holder.addShelfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap hides the shelf tip and clears the same flag that
                    // showViewWithShelfTip checks, so the fade-in tip never appears again. The
                    // host receives the button so it can update it. The event and log are sent
                    // only when a callback exists.
                    boolean isTip = PreferenceUtils.getPreferences("VIDEO_PLAY_ADD_SHELF_TIP", true);
                    if (isTip) {
                        holder.addShelfTip.setVisibility(View.GONE);
                        PreferenceUtils.setPreferences("VIDEO_PLAY_ADD_SHELF_TIP", false);
                    }
                    if (callback != null) {
                        callback.onVideoAddShelfClickCallback(model.book.bookId, holder.addShelfButton);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("videoId", model.id);
                        map.put("bookId", model.book.bookId);
                        map.put("source", source);
                        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_BOOK_ADD_SHELF_CLICK", map);
                        VideoLogManager.getInstance().geneVideoBookActionLog("11", "8", model.id, model.book.bookId, source, model.reportInfo);
                    }
                }
            });

            // Registers the book-layout callback for this holder and model, passing the BookInfo
            // looked up above; that value is null when the book is not on the shelf.
            holder.player.setShowBookInfoCallback(new com.welvodor.breader.bookstore.view.adapter.VideoDetailCallback(this, bookInfo, holder, model));
        } else {
            // Without a book, both book panels are hidden so that a recycled holder shows no stale
            // book.
            holder.endBookInfoLayout.setVisibility(View.GONE);
            holder.bottomBookInfoLayout.setVisibility(View.GONE);
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives the comment count view so it can update the number after a
                // comment is posted.
                if (callback != null) {
                    callback.onVideoCommentClickCallback(model.id, holder.commentNumText, model);
                }
            }
        });

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onVideoLikeClickCallback(model, holder.likeIcon, holder.likeNumText);
                }
            }
        });

        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting requires login. A logged-out user is sent to the login screen, and
                // the callback is not called.
                if (AppConfig.isLogin()) {
                    if (callback != null) {
                        callback.onVideoCollectionClickCallback(model, holder.collectionIcon, holder.collectionText);
                    }
                } else {
                    NavigationUtils.startLoginActivity();
                }
            }
        });

        // The clear tip shows only when its flag is true and the first-show guide flag is already
        // false. The flag is cleared at once, so only the first item bound under those conditions
        // shows it. For example, flags (true, false) show the tip and store false; the next bind
        // sees (false, false) and hides it. The tip disappears after 6000 ms.
        boolean isClearTip = PreferenceUtils.getPreferences("VIDEO_PLAY_CLEAR_TIP", true);
        boolean isHideGuide = PreferenceUtils.getPreferences("first_show_video_play_guide", true);
        if (isClearTip && !isHideGuide) {
            holder.playClearTipLayout.setVisibility(View.VISIBLE);
            PreferenceUtils.setPreferences("VIDEO_PLAY_CLEAR_TIP", false);
            playJiggleAnimation(holder.fingerIcon);

            holder.playClearTipLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.playClearTipLayout.setVisibility(View.GONE);
                }
            }, 6000);
        } else {
            holder.playClearTipLayout.setVisibility(View.GONE);
        }

        // The button's tag holds the toggle state: true means the next click clears the screen.
        // Resetting the tag, the icon and all three action layouts on every bind makes a recycled
        // holder start in the restored state.
        holder.clearButton.setTag(true);
        holder.clearButton.setImageResource(R.mipmap.video_detail_clear_icon);
        holder.likeLayout.setVisibility(View.VISIBLE);
        holder.commentLayout.setVisibility(View.VISIBLE);
        holder.collectionLayout.setVisibility(View.VISIBLE);
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClearTip is the value captured at this bind, so only the item that actually
                // showed the tip hides it on click.
                if (isClearTip) {
                    holder.playClearTipLayout.setVisibility(View.GONE);
                }
                // A tag of true hides the action layouts with INVISIBLE, which keeps their space,
                // and switches the icon to restore. The bottom bar is toggled only when there is a
                // book. The top view is changed through the callback and the player is told last.
                // The tag then flips, so a second click undoes the first.
                boolean isClear = (boolean) v.getTag();
                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_PLAY_CLEAR_CLICK", "clearTag", String.valueOf(isClear));
                boolean hasBook = (model.book != null);
                holder.clearButton.setImageResource(isClear ? R.mipmap.video_detail_clear_restore : R.mipmap.video_detail_clear_icon);
                holder.likeLayout.setVisibility(isClear ? View.INVISIBLE : View.VISIBLE);
                holder.commentLayout.setVisibility(isClear ? View.INVISIBLE : View.VISIBLE);
                holder.collectionLayout.setVisibility(isClear ? View.INVISIBLE : View.VISIBLE);
                if (hasBook){
                    holder.bottomBookInfoLayout.setVisibility(isClear ? View.INVISIBLE : View.VISIBLE);
                }

                if (callback != null) {
                    callback.clearOrRestoreTopView(isClear);
                }
                holder.player.clearPlayOtherView(isClear, hasBook);
                v.setTag(!isClear);
            }
        });

        if (model.extendInfo != null) {
            // Decorate text is shown when at least one of the top and bottom texts is non-null;
            // the player receives both, and either may still be null.
            if (!(model.extendInfo.topDecorateText == null && model.extendInfo.bottomDecorateText == null)) {
                holder.player.showDecorateText(model.extendInfo.topDecorateText, model.extendInfo.bottomDecorateText);
            } else {
                holder.player.hideDecorateText();
            }

            // The failarmy tip also requires that the guide is done and that the clear tip flag
            // was already false at this bind. This means it never appears in the same bind as the
            // clear tip, only on a later one, and it hides after 5000 ms. The exposure event fires
            // on every bind that shows the entrance.
            if (!TextUtils.isEmpty(model.extendInfo.failarmyId)) {
                holder.failarmyLayout.setVisibility(View.VISIBLE);
                boolean isFailarmyTip = PreferenceUtils.getPreferences("VIDEO_FAILARMY_CLICK_TIP", true);
                if (isFailarmyTip && !isHideGuide && !isClearTip) {
                    holder.failarmyTipLayout.setVisibility(View.VISIBLE);
                    PreferenceUtils.setPreferences("VIDEO_FAILARMY_CLICK_TIP", false);
                    holder.failarmyTipLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.failarmyTipLayout.setVisibility(View.GONE);
                        }
                    }, 5000);
                } else {
                    holder.failarmyTipLayout.setVisibility(View.GONE);
                }

                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FAILARMY_ENTRANCE_EXPOSURE");
                holder.failarmyDescText.setText(model.extendInfo.failarmyDescribe);
                // pageType 为 3 时显示向上的箭头
                if (pageType == 3) {
                    holder.failarmyIcon.setImageResource(R.mipmap.failarmy_up_arrow_icon);
                }
                holder.failarmyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is hidden and the host notified only when a callback exists;
                        // without one, the click does nothing.
                        if (callback != null) {
                            holder.failarmyTipLayout.setVisibility(View.GONE);
                            callback.onVideoFailarmyClickCallback(model);
                        }
                    }
                });
            } else {
                holder.failarmyLayout.setVisibility(View.GONE);
                holder.failarmyTipLayout.setVisibility(View.GONE);
            }
        } else {
            holder.failarmyLayout.setVisibility(View.GONE);
            holder.failarmyTipLayout.setVisibility(View.GONE);
            holder.player.hideDecorateText();
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_video_play, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * 淡入显示 view，首次时再显示加入书架的提示
     */
    final void showViewWithShelfTip(View view, View tipView) {
        view.setVisibility(View.VISIBLE);
        playFadeInAnimation(view);
        // The tip is shown while the flag is true, but the flag is cleared only when the 5000 ms
        // runnable runs. Another call within those 5 s therefore shows the tip again, unless the
        // add-shelf click has already cleared the flag.
        if (PreferenceUtils.getPreferences("VIDEO_PLAY_ADD_SHELF_TIP", true)) {
            tipView.setVisibility(View.VISIBLE);
            playShelfTipAnimation(tipView);
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipView.setVisibility(View.GONE);
                    PreferenceUtils.setPreferences("VIDEO_PLAY_ADD_SHELF_TIP", false);
                }
            }, 5000);
        }
    }

    /**
     * Same pattern as playJiggleAnimation but with a -20 px offset, also 11 cycles of 1000 ms.
     */
    private void playShelfTipAnimation(View view) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -20, view.getTranslationY());
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationY(), -20, view.getTranslationY());
        animY.setDuration(1000);
        animX.setDuration(1000);
        animY.setRepeatCount(10);
        animX.setRepeatCount(10);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        animSetXY.start();
    }

    /**
     * Describes the execution of BookInfoClickListener.onClick. It is built once in the static
     * initializer and reused to create a join point on each click.
     */
    private static final JoinPoint.StaticPart BOOK_INFO_CLICK;

    static {
        Factory factory = new Factory("VideoDetailAdapter.java", VideoDetailAdapter.class);
        BOOK_INFO_CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.welvodor.breader.bookstore.view.adapter.VideoDetailAdapter$BookInfoClickListener", "android.view.View", "v", "", "void"), 0);
    }

    class BookInfoClickListener implements View.OnClickListener {

        /**
         * Holds the enclosing adapter so that the static handleBookInfoClick can reach its
         * callback and source through the listener.
         */
        final VideoDetailAdapter adapter = VideoDetailAdapter.this;

        BookInfoClickListener(VideoModel model) {
            this.model = model;
        }

        VideoModel model;

        // 由切面限制连续点击
        @Override
        public void onClick(View v) {
            // Each click builds a join point with this listener as both this and target and with v
            // as the argument. A closure over listener, view and join point is then handed to
            // AspectClickGap.clickGap. Any Throwable is wrapped in RuntimeException because
            // onClick cannot declare checked exceptions.
            JoinPoint joinPoint = Factory.makeJP(BOOK_INFO_CLICK, this, this, v);
            try {
                AspectClickGap.aspectOf().clickGap(new VideoDetailClickAdviceRunner(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Passes source 0 for the bottom book bar, while EndBookInfoClickListener passes 1, so the
         * host can tell the two entry points apart. model.book is non-null here because this
         * listener is attached only when a book exists.
         */
        static void handleBookInfoClick(BookInfoClickListener listener, View v, JoinPoint joinPoint) {
            VideoDetailAdapter adapter = listener.adapter;
            if (adapter.callback != null) {
                adapter.callback.onVideoBookInfoClickCallback(listener.model.book.bookId, 0);
                VideoLogManager.getInstance().geneVideoBookActionLog("11", "9", listener.model.id, listener.model.book.bookId, adapter.source, listener.model.reportInfo);
            }
        }
    }


    /**
     * The player calls this when book-related layout changes are needed. It shares the holder and
     * model of one bind and uses a main-looper Handler for the delayed drag tip.
     */
    class VideoDetailCallback  implements IShowVideoBookLayout {

        public VideoDetailCallback(BookInfo bookInfo, VideoViewHolder holder, VideoModel model) {
            this.bookInfo = bookInfo;
            this.holder = holder;
            this.model = model;
            dragTipRunnable = new ShowDragTipRunnable();
        }

        VideoViewHolder holder;
        VideoModel model;

        Handler handler = new Handler(Looper.getMainLooper());

        BookInfo bookInfo;

        /**
         * Acts only when isShelf is false. It clears the top view, resets the drag tip tag, and
         * schedules the drag tip for 2000 ms later. It fills the end card when there is a book and
         * always makes the bottom bar INVISIBLE.
         */
        @Override
        public void showBookInfoLayout(boolean isShelf) {
            if (!isShelf) {
                // 出现前先隐藏顶部布局
                if (callback != null) {
                    callback.clearOrRestoreTopView(true);
                }
                holder.dragUpTipLayout.setTag(false);
                handler.postDelayed(dragTipRunnable, 2 * 1000);

                if (model.book != null) {
                    holder.endBookInfoLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(model.book.cover)
                            .placeholder(R.mipmap.video_feed_cover_defult_w)
                            .error(R.mipmap.video_feed_cover_defult_w)
                            .bitmapTransform(new RoundedCornersTransformation(context, AppCommonUtils.dipToPixel(5), 0))
                            .into(holder.endBookCover);

                    holder.endBookTitle.setText(model.book.bookName);
                    holder.authorText.setText(model.book.author);
                    // The video's book carries its category and ready-made popularity text.
                    String type = model.book.category;
                    holder.typeText.setText(type);

                    String hotValue = model.book.popularity;
                    // Only the exact value "100w" becomes "100w+"; any other popularity text,
                    // including null, is shown unchanged.
                    if ("100w".equals(hotValue)) {
                        hotValue = "100w+";
                    }
                    holder.hotText.setText(hotValue);
                    // New listeners are created on each call and replace the previous ones, so
                    // repeated calls do not stack handlers.
                    holder.playAgainButton.setOnClickListener(new PlayAgainClickListener());
                    holder.readNowButton.setOnClickListener(new EndBookInfoClickListener());
                    holder.seeMoreVideoView.setOnClickListener(new SeeMoreClickListener());
                }
                // 隐藏底部书籍信息
                holder.bottomBookInfoLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void showDragUPTipLayout() {
            // Marks the drag tip as shown and hides it 1000 ms later; hideDragUPTipLayout hides it
            // immediately instead.
            holder.dragUpTipLayout.setTag(true);
            holder.dragUpTipLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.dragUpTipLayout.setVisibility(View.GONE);
                }
            }, 1000);
        }

        @Override
        public void hideDragUPTipLayout() {
            holder.dragUpTipLayout.setVisibility(View.GONE);
        }

        /**
         * Left empty: these player events cause no change on this page.
         */
        @Override
        public void hideLoadingGameImage() {

        }

        @Override
        public void showLoadingGameImage(String videoPicUrl, String endBackGroundUrl) {
        }

        @Override
        public void showGuideAnimation(boolean isFeedVideo) {
        }

        /**
         * A single runnable instance, created in the constructor and posted by showBookInfoLayout.
         */
        Runnable dragTipRunnable;
        class ShowDragTipRunnable implements Runnable {


            @Override
            public void run() {
                holder.dragUpTipLayout.setVisibility(View.VISIBLE);
            }
        }

        class SeeMoreClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the current video's type so the host can choose which videos to show.
                    callback.onBackSeeMoreVideo(model.type);
                }
            }
        }

        class EndBookInfoClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onVideoBookInfoClickCallback(model.book.bookId, 1);
                    VideoLogManager.getInstance().geneVideoBookActionLog("11", "9", model.id, model.book.bookId, source, model.reportInfo);
                }
            }
        }

        class PlayAgainClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Hides the end card and restarts playback on the same player.
                holder.endBookInfoLayout.setVisibility(View.GONE);
                holder.player.startVideo();
                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_BOOK_PLAY_AGAIN_CLICK");
            }
        }
    }


    /**
     * Implemented by the host screen. Each method receives the views it should update, since this
     * adapter does not change like, collection, comment or shelf state itself.
     */
    public interface VideoActionCallback {
        /**
         * 收藏点击事件
         *
         * @param model 视频信息
         * @param view  收藏点击条目的icon
         * @param text  收藏的文案
         */
        void onVideoCollectionClickCallback(VideoModel model,  ImageView view, TextView text);

        /**
         * 点赞点击事件
         *
         * @param model 视频信息
         * @param view  点赞点击条目的icon
         * @param text  点赞的文案
         */
        void onVideoLikeClickCallback(VideoModel model,  ImageView view, TextView text);

        /**
         * @param videoId 视频id
         * @param text    评论的文案信息
         * @param model 视频信息
         */
        void onVideoCommentClickCallback(String videoId, TextView text, VideoModel model);

        /**
         * Receives the whole model, whose extendInfo carries the failarmy id.
         */
        void onVideoFailarmyClickCallback(VideoModel model);

        /**
         * @param bookId 书籍id
         */
        void onVideoAddShelfClickCallback(String bookId, TextView addShelfView);

        /**
         * 点击视频中的书籍
         *
         * @param bookId 书籍id
         */
        void onVideoBookInfoClickCallback(String bookId, int source);

        /**
         * Called with the clear button state, and with true from showBookInfoLayout before the end
         * card appears; true hides the top view and false restores it.
         */
        void clearOrRestoreTopView(boolean isClear);

        /**
         * Receives the type of the video that just ended.
         */
        void onBackSeeMoreVideo(int type);
    }
}
