/*
 * Holds a recommendation row with a header (title, subtitle, refresh and more views) and up to
 * three book slots separated by two dividers. Each slot shows a cover, a name, an author, an intro
 * and up to three tags. newInstance inflates the row, and the constructor caches all views.
 * setData fills slots 0 to 2 from the list and hides unused slots along with their dividers, while
 * bindBookItem loads the cover with Glide and hides each tag whose text is empty.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * 竖版推荐书单
 */
public class VerticalRecommendBookListViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subTitle;
    public View refreshLayout;
    public ImageView refresh;
    public View more;

    public View bookinfoLayout1;
    public ImageView cover1;
    public TextView title1;
    public TextView author1;
    public TextView intro1;
    public TextView tag1_1;
    public TextView tag1_2;
    public TextView tag1_3;

    public View bookinfoLayout2;
    public ImageView cover2;
    public TextView title2;
    public TextView author2;
    public TextView intro2;
    public TextView tag2_1;
    public TextView tag2_2;
    public TextView tag2_3;

    public View bookinfoLayout3;
    public ImageView cover3;
    public TextView title3;
    public TextView author3;
    public TextView intro3;
    public TextView tag3_1;
    public TextView tag3_2;
    public TextView tag3_3;

    /**
     * setData never makes these VISIBLE. With a book in the slot after a divider it becomes
     * INVISIBLE, keeping its space but drawing nothing; otherwise it is GONE.
     */
    public View divider1;
    public View divider2;

    public View viewBtm;

    public VerticalRecommendBookListViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        subTitle = itemView.findViewById(R.id.tv_title_assistant);
        refreshLayout=itemView.findViewById(R.id.refresh_layout);
        refresh = itemView.findViewById(R.id.iv_refresh);
        more = itemView.findViewById(R.id.more_layout);

        // The three slots reuse the same child ids (iv_cover, tv_title and so on), so each child
        // must be looked up inside its own slot layout. A search from itemView could return
        // another slot's view or the header's tv_title.
        bookinfoLayout1 = itemView.findViewById(R.id.bookinfo_layout1);
        cover1 = bookinfoLayout1.findViewById(R.id.iv_cover);
        title1 = bookinfoLayout1.findViewById(R.id.tv_title);
        author1 = bookinfoLayout1.findViewById(R.id.tv_author);
        intro1 = bookinfoLayout1.findViewById(R.id.tv_intro);
        tag1_1 = bookinfoLayout1.findViewById(R.id.tv_tag1);
        tag1_2 = bookinfoLayout1.findViewById(R.id.tv_tag2);
        tag1_3 = bookinfoLayout1.findViewById(R.id.tv_tag3);

        bookinfoLayout2 = itemView.findViewById(R.id.bookinfo_layout2);
        cover2 = bookinfoLayout2.findViewById(R.id.iv_cover);
        title2 = bookinfoLayout2.findViewById(R.id.tv_title);
        author2 = bookinfoLayout2.findViewById(R.id.tv_author);
        intro2 = bookinfoLayout2.findViewById(R.id.tv_intro);
        tag2_1 = bookinfoLayout2.findViewById(R.id.tv_tag1);
        tag2_2 = bookinfoLayout2.findViewById(R.id.tv_tag2);
        tag2_3 = bookinfoLayout2.findViewById(R.id.tv_tag3);

        bookinfoLayout3 = itemView.findViewById(R.id.bookinfo_layout3);
        cover3 = bookinfoLayout3.findViewById(R.id.iv_cover);
        title3 = bookinfoLayout3.findViewById(R.id.tv_title);
        author3 = bookinfoLayout3.findViewById(R.id.tv_author);
        intro3 = bookinfoLayout3.findViewById(R.id.tv_intro);
        tag3_1 = bookinfoLayout3.findViewById(R.id.tv_tag1);
        tag3_2 = bookinfoLayout3.findViewById(R.id.tv_tag2);
        tag3_3 = bookinfoLayout3.findViewById(R.id.tv_tag3);

        divider1 = itemView.findViewById(R.id.bookinfo_divider1);
        divider2 = itemView.findViewById(R.id.bookinfo_divider2);

        viewBtm = itemView.findViewById(R.id.view_btm);
    }

    public static VerticalRecommendBookListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new VerticalRecommendBookListViewHolder(inflater.inflate(R.layout.list_group_vertical_layout, parent, false));
    }

    /**
     * Slot i shows bookInfoList.get(i) when that index exists and the entry is non-null; otherwise
     * the slot is set GONE. Example: a one-book list shows slot 1 and hides slots 2 and 3 along
     * with both dividers. Books past the third are ignored, and a null list throws on size().
     */
    public void setData(Activity activity,List<? extends BookInfo> bookInfoList){
        BookInfo bookInfo;
        boolean isCreate;
        for (int i = 0; i < 3; i++) {
            // Guards the get call so that a list shorter than three does not throw
            // IndexOutOfBoundsException.
            isCreate = i < bookInfoList.size();
            bookInfo = isCreate ? bookInfoList.get(i) : null;
            if (bookInfo != null){
                if (i==2){
                    bookinfoLayout3.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.INVISIBLE);
                    bindBookItem(activity,bookInfo,cover3,title3,author3,intro3,tag3_1,tag3_2,tag3_3);
                }
                if (i==1){
                    bookinfoLayout2.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.INVISIBLE);
                    bindBookItem(activity,bookInfo,cover2,title2,author2,intro2,tag2_1,tag2_2,tag2_3);
                }
                if (i==0){
                    bookinfoLayout1.setVisibility(View.VISIBLE);
                    bindBookItem(activity,bookInfo,cover1,title1,author1,intro1,tag1_1,tag1_2,tag1_3);
                }
            }else {
                // Hiding a slot also sets the divider before it to GONE, so neither keeps any
                // layout space.
                if (i==2){
                    bookinfoLayout3.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                }
                if (i==1){
                    bookinfoLayout2.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                }
                // Slot 1 has no divider of its own, so only the slot is hidden.
                if (i==0){
                    bookinfoLayout1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Glide is tied to the activity's lifecycle, and the placeholder shows both while loading and
     * on error. The cover is cropped to centre and then passed through GlideRoundTransform with
     * argument 2.
     */
    private void bindBookItem(Activity activity,BookInfo bookInfo,ImageView cover , TextView title,TextView author,TextView intro,TextView tag1,TextView tag2,TextView tag3) {
        Glide.with(activity).load(bookInfo.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(AppContextHolder.globalContext),new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .dontAnimate()
                .into(cover);

        title.setText(bookInfo.bookName);
        author.setText(bookInfo.author);
        // Strips every carriage return and line feed, so "line one\r\nline two" becomes "line
        // oneline two". A null intro throws a NullPointerException here, before any tag is bound.
        intro.setText(bookInfo.intro.replaceAll("\r|\n",""));
        // Each tag is hidden when its text is null or empty, since TextUtils.isEmpty covers both,
        // and shown otherwise. Because visibility is set on every bind, a recycled slot does not
        // keep an earlier book's tag visibility.
        tag1.setVisibility(TextUtils.isEmpty(bookInfo.classify) ? View.GONE:View.VISIBLE);
        tag1.setText(bookInfo.classify);
        tag2.setVisibility(TextUtils.isEmpty(bookInfo.popularity) ? View.GONE:View.VISIBLE);
        tag2.setText(bookInfo.popularity);
        tag3.setVisibility(TextUtils.isEmpty(bookInfo.retention) ? View.GONE:View.VISIBLE);
        tag3.setText(bookInfo.retention);
    }
}
