/*
 * Holds the views for a vertical end-of-book list card, which has a header and three fixed book
 * slots, and binds up to three books into them. The constructor looks up each slot's views inside
 * that slot's own bookinfo layout. setData walks the slots by index, showing and filling those
 * that have a book and hiding the rest. bindBookInfo does the per-slot work of loading the cover
 * and setting the texts and tags.
 */
package com.welvodor.breader.bookview.view.endview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * 书末竖版列表view holder
 */
public class VerticalBookEndListViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Header views. setData and bindBookInfo do not touch them, nor the two dividers below.
	 */
	public TextView title;
	public View refreshLayout;
	public ImageView refresh;

	/**
	 * Slot 1 views. Slots 2 and 3 repeat the same set, each read from its own layout.
	 */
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

	public View divider1;
	public View divider2;

	public VerticalBookEndListViewHolder(View itemView) {
		super(itemView);
		title = (TextView) itemView.findViewById(R.id.tv_title);
		refreshLayout = itemView.findViewById(R.id.refresh_layout);
		refresh = (ImageView) itemView.findViewById(R.id.iv_refresh);

		divider1 = itemView.findViewById(R.id.commom_vertical_divide_1);
		divider2 = itemView.findViewById(R.id.commom_vertical_divide_2);

		// Each slot layout reuses the same child ids (tv_title, iv_cover, ...), so the lookups are
		// scoped to that slot's container to get distinct views per slot.
		bookinfoLayout1 = itemView.findViewById(R.id.bookinfo_layout1);
		cover1 = (ImageView) bookinfoLayout1.findViewById(R.id.iv_cover);
		title1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_title);
		author1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_author);
		intro1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_intro);
		tag1_1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag1);
		tag1_2 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag2);
		tag1_3 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag3);

		bookinfoLayout2 = itemView.findViewById(R.id.bookinfo_layout2);
		cover2 = (ImageView) bookinfoLayout2.findViewById(R.id.iv_cover);
		title2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_title);
		author2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_author);
		intro2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_intro);
		tag2_1 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag1);
		tag2_2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag2);
		tag2_3 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag3);

		bookinfoLayout3 = itemView.findViewById(R.id.bookinfo_layout3);
		cover3 = (ImageView) bookinfoLayout3.findViewById(R.id.iv_cover);
		title3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_title);
		author3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_author);
		intro3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_intro);
		tag3_1 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag1);
		tag3_2 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag2);
		tag3_3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag3);
	}

	public static VerticalBookEndListViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
		// attachToRoot is false because the RecyclerView adds the item view to the parent itself.
		// The parent is still passed so the layout params are resolved against it.
		View view = layoutInflater.inflate(R.layout.book_end_vertical_layout, parent, false);
		return new VerticalBookEndListViewHolder(view);
	}

	public void setData(Activity activity, List<? extends BookInfo> bookInfoList) {
		// Always visits exactly three slots: index i binds slot i+1 when the list has an (i+1)-th
		// book, and otherwise hides that slot with GONE. For example, a list of two books shows
		// slots 1 and 2 and hides slot 3. Books past the third are ignored. Visibility is reset on
		// every call, so a recycled holder that showed three books hides the stale slot.
		for (int i=0; i < 3; i++) {
			boolean hasData = i < bookInfoList.size();
			if (hasData) {
				final BookInfo bookInfo = bookInfoList.get(i);
				if (i == 2) {
					bookinfoLayout3.setVisibility(View.VISIBLE);
					bindBookInfo(activity, bookInfo, cover3, title3, author3, intro3, tag3_1, tag3_2, tag3_3);
				}
				if (i == 1) {
					bookinfoLayout2.setVisibility(View.VISIBLE);
					bindBookInfo(activity, bookInfo, cover2, title2, author2, intro2, tag2_1, tag2_2, tag2_3);
				}
				if (i == 0) {
					bookinfoLayout1.setVisibility(View.VISIBLE);
					bindBookInfo(activity, bookInfo, cover1, title1, author1, intro1, tag1_1, tag1_2, tag1_3);
				}
			} else {
				if (i == 2) {
					bookinfoLayout3.setVisibility(View.GONE);
				}
				if (i == 1) {
					bookinfoLayout2.setVisibility(View.GONE);
				}
				if (i == 0) {
					bookinfoLayout1.setVisibility(View.GONE);
				}
			}

		}
	}

	private void bindBookInfo(Activity activity, BookInfo bookInfo,
													 ImageView cover, TextView title, TextView author, TextView intro,
													 TextView tag1, TextView tag2, TextView tag3) {
		// Glide.with(activity) ties the request to the activity's lifecycle. The cover is
		// center-cropped and then rounded with a radius of 2 by GlideRoundTransform, and the same
		// placeholder is shown while loading and on error.
		Glide.with(activity).load(bookInfo.bookCoverUrl)
				.placeholder(R.mipmap.placeholder_book_cover_vertical)
				.error(R.mipmap.placeholder_book_cover_vertical)
				.transform(new BitmapTransformation[]{
						new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
						new GlideRoundTransform(AppContextHolder.globalContext, 2)})
				.centerCrop()
				.dontAnimate()
				.into(cover);
		title.setText(bookInfo.bookName);
		author.setText(bookInfo.author);
		// The regex removes every carriage return and line feed separately, so "a\r\nb" becomes
		// "ab" and the intro is shown as one unbroken run of text.
		intro.setText(bookInfo.intro.replaceAll("\r|\n", ""));
    // TextUtils.isEmpty is true for null as well as "", so a tag with no value is hidden instead
    // of showing an empty view. Each tag's visibility is reset on every bind.
    tag1.setVisibility(TextUtils.isEmpty(bookInfo.classify) ? View.GONE : View.VISIBLE);
		tag1.setText(bookInfo.classify);
    tag2.setVisibility(TextUtils.isEmpty(bookInfo.popularity) ? View.GONE : View.VISIBLE);
		tag2.setText(bookInfo.popularity);
    tag3.setVisibility(TextUtils.isEmpty(bookInfo.retention) ? View.GONE : View.VISIBLE);
		tag3.setText(bookInfo.retention);
	}

}
