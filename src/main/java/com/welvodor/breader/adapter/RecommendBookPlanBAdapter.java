/*
 * Feeds a ViewPager one book cover per page, building each page in code rather than from a layout.
 * instantiateItem creates a 180 by 240 dp ImageView with 20 dp side margins, loads the cover with
 * Glide, wires taps to the optional BookCoverClickListener and adds the view to the container;
 * destroyItem removes it again. The view itself serves as the page key, which isViewFromObject
 * checks by identity.
 */
package com.welvodor.breader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bikann.coolpad.R;
import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class RecommendBookPlanBAdapter extends PagerAdapter {
    private Context context;

    /**
     * Held by reference from the constructor, so getCount reads the caller's list size each time
     * and a null list makes it throw.
     */
    private ArrayList<RecommendBookResult.RecommendBook> books;

    private BookCoverClickListener listener;

    public interface BookCoverClickListener {
        void onItemBookCoverClick(RecommendBookResult.RecommendBook book);
    }

    public RecommendBookPlanBAdapter(Context context, ArrayList<RecommendBookResult.RecommendBook> books, BookCoverClickListener listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    /**
     * Casts the container to ViewPager, so this adapter only works inside one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除当前position位置的view
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every page gets the same fixed size; for example 180 dp at density 2.0 gives 360 px wide
        // and 480 px high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppCommonUtils.dipToPixel(180.0F), AppCommonUtils.dipToPixel(240.0F));
        lp.setMargins(AppCommonUtils.dipToPixel(20.0F), 0, AppCommonUtils.dipToPixel(20.0F), 0);
        imageView.setLayoutParams(lp);
        final RecommendBookResult.RecommendBook book = books.get(position);
        // A null entry still yields a blank ImageView added to the container, keeping the page
        // count equal to the list size, but it has no image and no click handler.
        if (null != book) {
            Glide.with(context).load(book.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0F),
                            0)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener may be null; the tap is still tracked either way.
                    if (null != listener) {
                        listener.onItemBookCoverClick(book);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //将view添加到container中
        container.addView(imageView);
        // Returning the view makes it the key object later passed to destroyItem and
        // isViewFromObject.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }
}
