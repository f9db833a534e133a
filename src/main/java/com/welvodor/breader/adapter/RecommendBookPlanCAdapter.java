/*
 * Shows recommended books in a RecyclerView, each row inflated from a fixed layout with a cover, a
 * title, a go-read button and an add-to-shelf button. onCreateViewHolder inflates the row and
 * BookViewHolder looks up its four views once. onBindViewHolder loads the cover with Glide, sets
 * the title and wires three click handlers that forward the book to the optional
 * ItemActionListener before reporting the tap to Sensors analytics. The list is taken by reference
 * at construction, so getItemCount follows changes to the caller's list.
 */
package com.welvodor.breader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bikann.coolpad.R;
import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.model.RecommendBookResult;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class RecommendBookPlanCAdapter extends RecyclerView.Adapter<RecommendBookPlanCAdapter.BookViewHolder> {
    private Context context;

    /**
     * The empty initializer is always replaced by the constructor argument; passing null makes
     * getItemCount throw.
     */
    private ArrayList<RecommendBookResult.RecommendBook> books = new ArrayList<>();

    private RecommendBookPlanCAdapter.ItemActionListener listener;

    public interface ItemActionListener {
        void onItemBookCoverClick(RecommendBookResult.RecommendBook book);

        void onItemGoRead(RecommendBookResult.RecommendBook book);

        void onItemAddBookShelf(RecommendBookResult.RecommendBook book, TextView textView);
    }

    public RecommendBookPlanCAdapter(Context context, ArrayList<RecommendBookResult.RecommendBook> books, ItemActionListener listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecommendBookPlanCAdapter.BookViewHolder holder, int position) {
        // Handlers are set again on every bind so a recycled holder reports the book at its
        // current position.
        final RecommendBookResult.RecommendBook book = books.get(position);
        // Nothing is bound for a null entry.
        if (null != book) {
            Glide.with(context).load(book.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0F),
                            0)).into(holder.cover);
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Each handler checks listener for null, so a null listener leaves taps only
                    // tracked.
                    if (null != listener) {
                        listener.onItemBookCoverClick(book);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.title.setText(book.bookName);
            holder.goReadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemGoRead(book);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.addShelfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        // Passes the tapped button along so the listener can update that view
                        // after adding the book.
                        listener.onItemAddBookShelf(book, holder.addShelfButton);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public RecommendBookPlanCAdapter.BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row layout's params while
        // leaving attachment to RecyclerView.
        return new RecommendBookPlanCAdapter.BookViewHolder(LayoutInflater.from(context).inflate(R.layout.recommend_book_plan_c_item_layout, parent, false));
    }

    /**
     * Looks up the four row views once per holder so binds do not repeat findViewById.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView goReadButton;
        TextView addShelfButton;

        public BookViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_recommend_book_cover);
            title = (TextView) itemView.findViewById(R.id.tv_recommend_book_name);
            goReadButton = (TextView) itemView.findViewById(R.id.tv_recommend_book_go_read);
            addShelfButton = (TextView) itemView.findViewById(R.id.tv_recommend_book_add_shelf);
        }
    }
}
