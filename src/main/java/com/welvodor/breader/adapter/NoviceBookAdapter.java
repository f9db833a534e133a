/*
 * Binds a list of recommended books to a list-style widget through BaseAdapter, inflating the
 * layout id given at construction for each row. getView reuses rows through a holder stored in the
 * view tag, loads each cover with Glide and shows the book's classify text. It sends cover and
 * add-button taps to the BookActionListener, then reports them to Sensors analytics. The list
 * starts empty, and setList only swaps the reference without calling notifyDataSetChanged.
 */
package com.welvodor.breader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bikann.coolpad.R;
import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NoviceBookAdapter extends BaseAdapter {
    private int layoutId;
    private List<RecommendBookResult.RecommendBook> books = new ArrayList<>();
    private BookActionListener listener;
    private Context context;

    /**
     * Caches the three child views so a recycled row skips the findViewById lookups.
     */
    public static class NoviceBookViewHolder {
        public ImageView imgBook;
        public TextView tvType;
        public TextView tvAddBook;
    }

    public NoviceBookAdapter(Context context, int layoutId, BookActionListener listener) {
        this.layoutId = layoutId;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a book after setList changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoviceBookViewHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
            holder = new NoviceBookViewHolder();
            holder.imgBook = (ImageView) convertView.findViewById(R.id.img_novice_book);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_novice_type);
            holder.tvAddBook = (TextView) convertView.findViewById(R.id.tv_novice_add);

            convertView.setTag(holder);
        } else {
            holder = (NoviceBookViewHolder) convertView.getTag();
        }

        // Both click listeners are set again on every call, so a recycled row reports the book at
        // its current position rather than the one it first showed; listener is called without a
        // null check, so it must be non-null.
        final RecommendBookResult.RecommendBook book = books.get(position);
        holder.imgBook.setOnClickListener(v -> {
            listener.onClickBookCover(book);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Copy needed for the lambda, because holder is reassigned above and is not effectively
        // final.
        NoviceBookViewHolder finalHolder = holder;
        holder.tvAddBook.setOnClickListener((v) -> {
            listener.onClickAddBook(book, finalHolder.tvAddBook);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cover and type are set only for non-null entries.
        if(null != book) {
            // The same drawable serves as placeholder and error image, and corners are rounded
            // with a 2 dp radius and zero margin.
            Glide.with(context).load(book.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0F),
                            0)).into(holder.imgBook);

            // Appending "" turns classify into a string whatever its type, so a null classify
            // shows as "null".
            holder.tvType.setText(book.classify + "");
        }

        return convertView;
    }

    public void setList(List<RecommendBookResult.RecommendBook> books) {
        this.books = books;
    }
}
