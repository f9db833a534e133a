package com.welvodor.breader.bookstore.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城轮播图：页面由ViewFactory按数据创建，多于一页时循环滚动并每隔3秒自动翻页，底部圆点指示当前页。
 */
public class BannerView<T> extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns. It is also the wait before the first
     * turn after start or resume.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> dataList = new ArrayList<>();
    private ViewFactory<T> viewFactory;
    private BannerItemCallback bannerItemCallback;
    //所在页面的路径(来源)
    private String path;
    private boolean running = false;

    /**
     * Each turn re-posts itself on the main looper. The loop stops once running is false or there
     * is at most one item.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (running && dataList.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public void setViewFactory(ViewFactory<T> factory) {
        this.viewFactory = factory;
    }

    public void setBannerItemCallback(BannerItemCallback callback) {
        this.bannerItemCallback = callback;
    }

    //按当前数据重建页面并开始自动翻页
    public void start() {
        // Any pending turn is dropped first, so calling start again does not leave two scroll
        // loops running.
        handler.removeCallbacks(autoScroll);
        // A fresh adapter makes the pager rebuild every page from the current data list.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Dots and looping appear only with two or more items. One item gives a single still page,
        // and no items give an empty pager.
        if (dataList.size() > 1) {
            for (int i = 0; i < dataList.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
            //从中间开始，左右都能循环
            int middle = Integer.MAX_VALUE / 2;
            // Start near the middle of the huge page count, rounded down to a multiple of the list
            // size so item 0 shows first. With 5 items, 1073741823 becomes 1073741820.
            viewPager.setCurrentItem(middle - middle % dataList.size(), false);
        }
        // The dots for the starting page are colored directly. This also covers the single-item
        // case, which has no dots.
        updateIndicator(viewPager.getCurrentItem());
        running = true;
        handler.postDelayed(autoScroll, INTERVAL);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(autoScroll);
    }

    public void resume() {
        // Only a paused banner restarts, so repeated resume calls do not stack callbacks. After
        // start, resume does nothing.
        if (!running) {
            running = true;
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This only removes pending turns. The running flag is left unchanged.
        handler.removeCallbacks(autoScroll);
    }

    private void updateIndicator(int position) {
        if (dataList.isEmpty()) {
            return;
        }
        // Maps the virtual page to a data index. For example, page 1073741821 with 5 items gives
        // dot 1.
        int current = position % dataList.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make swiping feel endless in both directions. Each page maps
            // back to an item by modulo.
            return dataList.size() > 1 ? Integer.MAX_VALUE : dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Uses the same modulo as the indicator, so the clicked index and the lit dot refer to
            // the same item.
            final int index = position % dataList.size();
            View view = viewFactory != null ? viewFactory.create(dataList.get(index), index, container) : null;
            // When no factory is set or it returns null, a blank view stands in, because the pager
            // needs a view for every page.
            if (view == null) {
                view = new View(container.getContext());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerItemCallback != null) {
                        // Reports the data index, not the virtual page position.
                        bannerItemCallback.onBannerItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerItemCallback {
        void onBannerItemClick(int position);
    }

    public interface ViewFactory<T> {
        View create(T model, int position, ViewGroup parent);
    }
}
