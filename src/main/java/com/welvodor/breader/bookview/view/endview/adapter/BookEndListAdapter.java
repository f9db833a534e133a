/*
 * List adapter for the end-of-book page that hands each item to one of three registered delegates.
 * The base class keeps the current list, and there are two ways to swap it: a full refresh or a
 * refresh of a single position.
 */
package com.welvodor.breader.bookview.view.endview.adapter;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndBannerAdapterDelegate;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndDelegate;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.HorizontalBookAdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * 书末列表adapter
 */
public class BookEndListAdapter extends ListDelegationAdapter<List<BookEndItemModel>> {

	/**
	 * pos is the adapter position of the item whose refresh control was used.
	 * HorizontalBookAdapterDelegate passes the position it was bound at.
	 */
	public interface OnRefreshListener {
		void onRefresh(int pos);
	}

	public BookEndListAdapter(Activity activity, List<BookEndItemModel> bookEndList, String pageSource, OnRefreshListener listener) {
		delegatesManager.addDelegate(new HorizontalBookAdapterDelegate(activity, pageSource, listener));
		delegatesManager.addDelegate(new BookEndDelegate(activity, pageSource, listener));
		delegatesManager.addDelegate(new BookEndBannerAdapterDelegate(activity, pageSource));
		// Calls super directly so that construction skips the notifyDataSetChanged in the override
		// below.
		super.setItems(bookEndList);
	}

	/**
	 * Replaces the list but redraws only pos, for when one item's contents changed.
	 */
	public void setItemsAndRefreshPart(List<BookEndItemModel> items, int pos) {
		super.setItems(items);
		notifyItemChanged(pos);
	}


	@Override
	public void setItems(List<BookEndItemModel> items) {
		super.setItems(items);
		notifyDataSetChanged();
	}


}
