/*
 * Fills a list of hot-search books, one row per book showing its rank, cover, name and category,
 * and opens the book's detail page when a row is tapped. getView inflates a row only when the list
 * hands in no view to recycle, caches its child views in a HotSearchBookViewHolder stored as the
 * view's tag, and then rebinds every field so nothing from a previously shown book survives. The
 * book list is kept by reference, so getCount and getItem read whatever that list holds when they
 * are called.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;

import java.util.ArrayList;

public class HotSearchBookAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HotSearchWordModel.HotSearchBook> books;
    private String fromPage;

    public HotSearchBookAdapter(Context context, ArrayList<HotSearchWordModel.HotSearchBook> books, String fromPage) {
        this.context = context;
        this.books = books;
        this.fromPage = fromPage;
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
        // Ids are plain positions, so an item's id changes if the list is reordered or items are
        // inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotSearchBookViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate one, look up its children
        // once, and keep them in the tag so later rebinds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_hot_book, null);
            holder = new HotSearchBookViewHolder();
            holder.ivBookCover = (ImageView) convertView.findViewById(R.id.iv_book_cover);
            holder.searchIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.searchKeyWord = (TextView) convertView.findViewById(R.id.tv_keyword);
            holder.tvBookClassify = (TextView) convertView.findViewById(R.id.tv_classify);
            convertView.setTag(holder);
        } else {
            holder = (HotSearchBookViewHolder)convertView.getTag();
        }
        // The rank shown is one-based, so position 0 displays 1.
        holder.searchIndex.setText(String.valueOf(position + 1));
        //为图片设置图标
        final HotSearchWordModel.HotSearchBook hotBook = books.get(position);
        Glide.with(context).load(hotBook.bookCoverUrl).placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext,
                        AppCommonUtils.dipToPixel(2.0F), 0)).into(holder.ivBookCover);
        //为TextView设置内容
        holder.searchKeyWord.setText(hotBook.bookName);
        // The listener is replaced on every bind so a recycled row opens the book it now shows
        // rather than the one it was built for; a tap navigates with source "hot_search" and this
        // adapter's fromPage, then reports the click to both event trackers using the zero-based
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.startBookDetailActivity(hotBook.bookId, "hot_search", fromPage);
                EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_HOT_CLICK", "bookName", hotBook.bookName);//点击事件
                BookSearchClickEvent.trackHotSearchClickEvent(position, hotBook.bookId, hotBook.bookName);//神策点击事件
            }
        });

        int color = context.getResources().getColor(R.color.search_num_text_color);
        // The first three rows (positions 0, 1 and 2, shown as ranks 1 to 3) get the top color;
        // every other row gets the default color, which is set explicitly so a recycled top row
        // loses its highlight.
        if (position < 3) {
            color = context.getResources().getColor(R.color.search_num_top_color);
        }
        holder.searchIndex.setTextColor(color);
        holder.tvBookClassify.setText(hotBook.categoryName);
        return convertView;
    }

    public static class HotSearchBookViewHolder {
        public ImageView ivBookCover;
        public TextView searchIndex;
        public TextView searchKeyWord;
        public TextView tvBookClassify;
    }

}
