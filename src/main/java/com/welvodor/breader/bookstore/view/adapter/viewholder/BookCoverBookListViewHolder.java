/*
 * Shows a row with up to three book slots, each holding a cover image, a name and a second text
 * line, plus a refresh image and its layout that are only looked up here. newInstance inflates the
 * row layout, and the constructor finds every view once. setData then fills the slots in order
 * from the list and hides any slot that has no book. bindBookItem loads each cover through Glide
 * and sets the slot's two texts.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.app.Activity;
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
 * 封面推荐书单view holder
 */
public class BookCoverBookListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Found in the constructor but never touched by setData or bindBookItem.
     */
    public View refreshLayout;
    public ImageView refresh;

    public View bookInfoLayout1;
    public ImageView cover1;
    public TextView title1;
    public TextView author1;

    public View bookInfoLayout2;
    public ImageView cover2;
    public TextView title2;
    public TextView author2;

    public View bookInfoLayout3;
    public ImageView cover3;
    public TextView title3;
    public TextView author3;

    public BookCoverBookListViewHolder(View itemView) {
        super(itemView);
        refreshLayout=itemView.findViewById(R.id.refresh_layout);
        refresh = itemView.findViewById(R.id.iv_refresh);

        // Each slot's child views are looked up inside that slot's layout, so lay_book_list1 must
        // exist in the inflated row or the child lookups throw a NullPointerException.
        bookInfoLayout1 = itemView.findViewById(R.id.lay_book_list1);
        cover1 = bookInfoLayout1.findViewById(R.id.img_book_list1);
        title1 = bookInfoLayout1.findViewById(R.id.book_name1);
        author1 = bookInfoLayout1.findViewById(R.id.book_author1);

        bookInfoLayout2 = itemView.findViewById(R.id.lay_book_list2);
        cover2 = bookInfoLayout2.findViewById(R.id.img_book_list2);
        title2 = bookInfoLayout2.findViewById(R.id.book_name2);
        author2 = bookInfoLayout2.findViewById(R.id.book_author2);

        bookInfoLayout3 = itemView.findViewById(R.id.lay_book_list3);
        cover3 = bookInfoLayout3.findViewById(R.id.img_book_list3);
        title3 = bookInfoLayout3.findViewById(R.id.book_name3);
        author3 = bookInfoLayout3.findViewById(R.id.book_author3);
    }

    public static BookCoverBookListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new BookCoverBookListViewHolder(inflater.inflate(R.layout.list_book_cover_list_layout, parent, false));
    }

    /**
     * Slot i shows bookInfoList.get(i) when the list has that index and the entry is non-null;
     * otherwise the slot is set GONE. Example: a two-book list shows slots 1 and 2 and hides slot
     * 3, and an empty list hides all three. Books past the third are ignored, and a null list
     * throws on size(). Every slot's visibility is set on each call, so a recycled holder does not
     * keep an earlier visibility.
     */
    public void setData(Activity activity,List<? extends BookInfo> bookInfoList){
        BookInfo bookInfo;
        boolean isCreate;
        for (int i = 0; i < 3; i++) {
            // Guards the get call so that a short list does not throw IndexOutOfBoundsException.
            isCreate = i < bookInfoList.size();
            bookInfo = isCreate ? bookInfoList.get(i) : null;
            if (bookInfo != null){
                if (i==2){
                    bookInfoLayout3.setVisibility(View.VISIBLE);
                    bindBookItem(activity,bookInfo,cover3,title3,author3);
                }
                if (i==1){
                    bookInfoLayout2.setVisibility(View.VISIBLE);
                    bindBookItem(activity,bookInfo,cover2,title2,author2);
                }
                if (i==0){
                    bookInfoLayout1.setVisibility(View.VISIBLE);
                    bindBookItem(activity,bookInfo,cover1,title1,author1);
                }
            }else {
                if (i==2){
                    bookInfoLayout3.setVisibility(View.GONE);
                }
                if (i==1){
                    bookInfoLayout2.setVisibility(View.GONE);
                }
                if (i==0){
                    bookInfoLayout1.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Glide is tied to the activity, so the load follows its lifecycle. The placeholder shows
     * while loading and when loading fails, and the transform crops to centre before applying
     * GlideRoundTransform with argument 2.
     */
    private void bindBookItem(Activity activity,BookInfo bookInfo,ImageView cover , TextView title,TextView author) {
        Glide.with(activity).load(bookInfo.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(AppContextHolder.globalContext),new GlideRoundTransform(AppContextHolder.globalContext, 2))
                .into(cover);
        // The slot's lower text line, held in the author field, shows bookInfo.popularity.
        title.setText(bookInfo.bookName);
        author.setText(bookInfo.popularity);
    }
}
