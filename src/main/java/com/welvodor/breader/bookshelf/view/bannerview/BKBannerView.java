/*
 * Shows book banner ads in a horizontally paging carousel, built from a RecyclerView with a
 * PagerSnapHelper and a loop indicator. setData wraps the list with a copy of the last item at the
 * front and the first at the end. When a scroll settles, adjustLoopPosition jumps from a padding
 * copy to its real twin, so swiping seems endless. A main-thread handler runs autoScrollTask 5
 * seconds after start, after each settled scroll and on becoming visible; movement, detaching or
 * hiding removes the pending task. Each settled page may log an exposure, and a tap navigates by
 * the shown item's scheme and logs a click.
 */
package com.welvodor.breader.bookshelf.view.bannerview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BannerLogWriter;
import com.miraro.appdata.NavigationUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResListModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;
import com.welvodor.breader.commonlib.view.widget.SpeedyLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BKBannerView extends RelativeLayout {

    /**
     * This holds the time of the last settled scroll or data load. An exposure is logged only when
     * more than 1000 ms have passed since then.
     */
    private long lastScrollTime;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private BannerAdapter adapter;
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    private BKInfiniteLoopIndicator indicator;
    private int orientation = LinearLayout.HORIZONTAL;
    private LayoutInflater inflater;
    private BannerLogWriter tracker;

    private List<BookAdResBean> bookList;
    /**
     * This is an adapter position in the padded list, so real item i sits at position i + 1.
     */
    private int currentIndex = 0;

    /**
     * The handler is static, so it is shared by every banner instance. Each instance removes only
     * its own autoScrollTask. Tasks run on the UI thread.
     */
    private static android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    public BKBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public BKBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BKBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A null model or an empty result list returns early and leaves the current banners untouched.
     */
    public void setData(BookAdResListModel bookAdResListModel) {
        if (bookAdResListModel == null) {
            return;
        } else {
            if (bookAdResListModel.getResultList().size() == 0) {
                return;
            }
        }
        List<BookAdResBean> list = bookAdResListModel.getResultList();
        // Pad with the last item in front and the first item at the end for infinite looping
        List<BookAdResBean> wrappedList = new ArrayList<>();
        // For items [A, B, C] the padded list is [C, A, B, C, A]. The real items occupy positions
        // 1 to 3.
        wrappedList.add(list.get(list.size() - 1));
        wrappedList.addAll(list);
        wrappedList.add(list.get(0));
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        bookList.clear();
        bookList.addAll(wrappedList);
        // The adapter is notified before scrolling, so the layout manager sees the new item count.
        adapter.notifyDataSetChanged();
        currentIndex = 0;
        // adjustLoopPosition(true) moves to position 1, the first real item, which matches
        // indicator index 0.
        indicator.setSelectedIndex(0);
        adjustLoopPosition(true);
        // Resetting the timer means a settle within one second of loading logs no exposure.
        lastScrollTime = System.currentTimeMillis();
    }

    public void hideIndicator() {
        indicator.setVisibility(View.GONE);
    }

    public void showIndicator() {
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // If the banner was left on a padding copy, it is moved to the real item before the
            // timer restarts.
            adjustLoopPosition(false);
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Each call schedules a single run. Further runs are scheduled by the idle scroll-state
     * callback after each smooth scroll ends.
     */
    public void startAutoScroll() {
        if (handler != null) {
            handler.postDelayed(autoScrollTask, 5000);
        }
    }

    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The target is one page past the first visible item and wraps to 0 past the end. With
            // [C, A, B, C, A] at position 3 the target is 4, the padding A, which the idle handler
            // then moves to position 1.
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            if (next > recyclerView.getAdapter().getItemCount() - 1) {
                next = 0;
            }
            layoutManager.smoothScrollToPosition(recyclerView, null, next);
        }
    };

    private void initViews(final Context context) {
        // Generated ids let the two child views refer to each other in RelativeLayout rules.
        int indicatorId = View.generateViewId();
        int recyclerId = View.generateViewId();
        int margin = AppCommonUtils.dipToPixel(10.0F);
        inflater = LayoutInflater.from(context);
        layoutManager = new SpeedyLinearLayoutManager(getContext(), orientation, false);
        adapter = new BannerAdapter();
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setId(recyclerId);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, indicatorId);
        addView(recyclerView, params);

        // The snap helper makes each fling or smooth scroll come to rest on exactly one full page.
        snapHelper.attachToRecyclerView(recyclerView);

        indicator = new BKInfiniteLoopIndicator(getContext());
        indicator.setGravity(Gravity.CENTER);
        indicator.setPadding(AppCommonUtils.dipToPixel(10.0F), 0, 0, 0);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                AppCommonUtils.dipToPixel(6.0F));
        indicatorParams.leftMargin = margin;
        // The indicator is aligned to the recycler's bottom edge and lifted by 20dp, so it
        // overlays the lower part of the banner.
        indicatorParams.bottomMargin = 2 * margin;
        indicatorParams.addRule(ALIGN_BOTTOM, recyclerId);
        addView(indicator, indicatorParams);
        // The indicator follows this RecyclerView. It gets its real dot count from BannerAdapter
        // through the Callback interface.
        indicator.setRecyclerView(recyclerView);

        tracker = new BannerLogWriter();
        tracker.setUserPath("BOOK_SHELF_BANNER");
        // Auto-scroll is scheduled at construction, before any data is set.
        startAutoScroll();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any horizontal movement, including the auto-scroll's own smooth scroll, cancels the
            // pending task.
            if (dx != 0) {
                stopAutoScroll();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // currentIndex is recorded first, because adjustLoopPosition decides from it
                // whether to jump off a padding copy.
                currentIndex = layoutManager.findFirstVisibleItemPosition();
                adjustLoopPosition(false);
                long currTime = System.currentTimeMillis();
                // A settle less than one second after the previous one logs nothing. After the
                // adjustment, currentIndex points at a real item.
                if (currTime - lastScrollTime > 1000) {
                    BookAdResBean bookAdResBean = bookList.get(currentIndex);
                    logExposure(String.valueOf(bookAdResBean.getBookId()), bookAdResBean.getScheme());
                }
                lastScrollTime = currTime;
                // Rescheduling on every settle keeps auto-scroll running in 5-second steps. Any
                // other scroll state cancels it.
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    };

    /**
     * An exposure is logged with event type "1". An empty book id logs nothing.
     */
    private void logExposure(String bookId, String localScheme) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.exposureTime = System.currentTimeMillis();
        bookInfo.bookId = bookId;
        bookInfo.localScheme = localScheme;
        if (tracker != null) {
            tracker.geneBookShelfBannerBookInfoLog(bookInfo, "1" );
        }
    }

    /**
     * A click is logged with event type "2". An empty book id logs nothing.
     */
    private void logClick(String bookId, String localScheme) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.exposureTime = System.currentTimeMillis();
        bookInfo.bookId = bookId;
        bookInfo.localScheme = localScheme;
        if (tracker != null) {
            tracker.geneBookShelfBannerBookInfoLog(bookInfo, "2" );
        }
    }

    // Jumps from a padding item at either end to its real counterpart
    private void adjustLoopPosition(boolean isInit) {
        // On first load, the banner jumps straight to position 1 with no animation.
        if (isInit) {
            currentIndex = 1;
            layoutManager.scrollToPosition(currentIndex);
        } else if (currentIndex == 0 || currentIndex == adapter.getItemCount() - 1) {
            View view = layoutManager.findViewByPosition(currentIndex);
            // If the padding view is not laid out yet, the position stays unchanged until a later
            // call.
            if (view == null) {
                return;
            }
            currentIndex = currentIndex == 0 ?
                    adapter.getItemCount() - 2 : 1;
            layoutManager.scrollToPosition(currentIndex);
        }
    }

    /**
     * Binds the padded bookList. It also reports to the indicator how many pages are real.
     */
    private class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder>
            implements BKInfiniteLoopIndicator.Callback {

        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            itemView = inflater.inflate(R.layout.banner_item_layout, parent, false);
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            BookAdResBean bookAdResBean = bookList.get(position);
            holder.title.setText(bookAdResBean.getBookTitle());
            holder.author.setText(bookAdResBean.getAuthor());
            List<BookAdResBean.BookPic> picArray = bookAdResBean.getPicArray();
            // If the context is gone or its Activity is finishing or destroyed, the method returns
            // here. That also skips binding the intro, tag, padding and click listener for this
            // item.
            if (picArray != null && picArray.size() > 0) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                }
                String url = picArray.get(0).getPicUrl();
                // The first picture is center-cropped and given rounded corners of radius 2. The
                // vertical cover placeholder shows while loading and on error.
                Glide.with(context)
                        .load(url)
                        .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                        .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                        .into(holder.cover);
            }
            // Carriage returns and newlines are stripped so the description reads as one run of
            // text.
            holder.intro.setText(bookAdResBean.getBookDescription().replaceAll("\r|\n", ""));

            setTagText(holder.tag1, bookAdResBean.getClassify());
            holder.itemView.setBackgroundResource(com.welvodor.breader.bookshelf.R.mipmap.expandable_banner_bg_img);
            int sidePadding = AppCommonUtils.dipToPixel(20.0F);
            int topPadding = AppCommonUtils.dipToPixel(10.0F);
            holder.itemView.setPadding(sidePadding, topPadding, sidePadding, 0);
            holder.itemView.setTag(R.id.tag_position, position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return bookList != null ? bookList.size() : 0;
        }

        @Override
        public boolean enableIndicatorScroll() {
            return true;
        }

        @Override
        public int getRealIndicatorItemCount() {
            // The two padding copies are excluded from the count: 5 padded items give 3 indicator
            // dots.
            return bookList != null ? bookList.size() - 2 : 0;
        }

        private void setTagText(@NonNull TextView tagView, String text) {
            if (TextUtils.isEmpty(text)) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(text);
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The tapped book is taken from currentIndex, the settled page. The same padded
            // position is sent as the "B9_" suffix.
            int pos = currentIndex;
            BookAdResBean bookAdResBean = bookList.get(pos);
            if (bookAdResBean != null && bookAdResBean.getScheme().startsWith("breader://")) {
                NavigationUtils.navigationBreaderScheme(bookAdResBean.getScheme(), "bookShelf,B9_" + pos);
            } else {
                NavigationUtils.startMainBrowser(bookAdResBean.getScheme(), "bookShelf,B9_" + pos);
            }
            logClick(String.valueOf(bookAdResBean.getBookId()), bookAdResBean.getScheme());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView author;
        public ImageView cover;
        public TextView intro;
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            author = itemView.findViewById(R.id.tv_author);
            cover = itemView.findViewById(R.id.iv_cover);
            intro = itemView.findViewById(R.id.tv_intro);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
        }
    }
}
