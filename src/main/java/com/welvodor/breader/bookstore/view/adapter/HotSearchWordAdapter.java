/*
 * Fills a list of hot search words, each row showing an icon and the word, and decides on tap
 * whether to follow a link or run a search. Rows are recycled through a HotSearchWordViewHolder
 * kept in the view's tag, and getView rebinds the icon, text, click handling and text color on
 * every call. A tap either goes to the word's scheme through NavigationUtils or hands the word to
 * the SearchKeyClickListener given to the constructor, and every tap is tracked as a keyword
 * click.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;

import java.util.ArrayList;

public class HotSearchWordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HotSearchWordModel.HotSearchWord> words;
    private SearchKeyClickListener clickListener;

    /**
     * Receives the word of a tapped row that has no scheme, so the host can run that search
     * itself.
     */
    public interface SearchKeyClickListener {
        void onSearchKeyClick(String keyword);
    }

    /**
     * clickListener may be null; taps on rows without a scheme then do nothing beyond the tracking
     * call.
     */
    public HotSearchWordAdapter(Context context, ArrayList<HotSearchWordModel.HotSearchWord> words, String title, SearchKeyClickListener clickListener) {
        this.context = context;
        this.words = words;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSearchWordViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_hot_word, null);
            holder = new HotSearchWordViewHolder();
            holder.ivWordIcon = (ImageView) convertView.findViewById(R.id.iv_word_icon);
            holder.tvWordName = (TextView) convertView.findViewById(R.id.tv_word_name);
            convertView.setTag(holder);
        } else {
            holder = (HotSearchWordViewHolder)convertView.getTag();
        }
        //为图片设置图标
        final HotSearchWordModel.HotSearchWord hotWord = words.get(position);
        Glide.with(context).load(hotWord.icon).placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext,
                        AppCommonUtils.dipToPixel(2.0F), 0)).into(holder.ivWordIcon);
        //为TextView设置内容
        holder.tvWordName.setText(hotWord.word);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty scheme wins: the listener is asked only when the scheme is null or
                // empty, so a word that has a scheme navigates and does not start a search.
                if (!TextUtils.isEmpty(hotWord.scheme)) {
                    NavigationUtils.navigationBreaderScheme(hotWord.scheme, "");
                } else {
                    if (null != clickListener) {
                        clickListener.onSearchKeyClick(hotWord.word);
                    }
                }
                // Tracking runs after either branch, including when there is no listener to call.
                BookSearchClickEvent.trackSearchKeywordClickEvent(hotWord.word);
            }
        });
        // Only hot == 1 gets the highlight color; 0 or any other value uses the normal color, and
        // both branches set it so a recycled row never keeps a stale color.
        if (hotWord.hot == 1) {
            holder.tvWordName.setTextColor(Color.parseColor("#ffdd390f"));
        } else {
            holder.tvWordName.setTextColor(Color.parseColor("#ff333333"));
        }
        return convertView;
    }

    public static class HotSearchWordViewHolder {
        public ImageView ivWordIcon;
        public TextView tvWordName;
    }

}
