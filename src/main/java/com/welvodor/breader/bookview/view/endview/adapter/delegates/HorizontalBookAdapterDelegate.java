/*
 * Binds the horizontal book-row item (type 6) of the end-of-book list: a header with an optional
 * refresh control, and three cover slots each with a title and an author line. onBindViewHolder
 * walks the three slots, passing each the matching entry of contentList or null. bindCell either
 * fills a slot, sizing its cover from the screen width, or clears it. Cover taps open the book's
 * scheme through a shared listener that reads it from the view tag. A refresh tap plays an
 * animation on the refresh icon and, when it ends, reports the item's position to the
 * OnRefreshListener.
 */
package com.welvodor.breader.bookview.view.endview.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ScreenUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 横版书籍
 */
public class HorizontalBookAdapterDelegate extends AdapterDelegate<List<BookEndItemModel>> {
	private BookEndListAdapter.OnRefreshListener listener;
	private LayoutInflater inflater;
	/**
	 * Weak so the delegate does not keep the activity alive. Binding stops once the reference is
	 * cleared.
	 */
	private WeakReference<Activity> activityRef;
	private String pageSource;

	public HorizontalBookAdapterDelegate(Activity activity, String pageSource, BookEndListAdapter.OnRefreshListener onRefreshListener) {
		this.activityRef = new WeakReference<Activity>(activity);
		this.inflater = activity.getLayoutInflater();
		this.listener = onRefreshListener;
		this.pageSource = pageSource;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.book_end_horizontal_layout, parent, false);
		return new HorizontalBookViewHolder(view);
	}

	@Override
	protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		HorizontalBookViewHolder viewHolder = (HorizontalBookViewHolder) holder;
		viewHolder.refreshImg.clearAnimation();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			int id = v.getId();
			// Only the three cover views navigate, but every click is still reported to
			// SensorsDataAutoTrackHelper.
			if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3) {
				NavigationUtils.navigationBreaderScheme((String) v.getTag(R.id.tag_scheme), pageSource);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	private void bindCell(Activity activity, BookEndItemCellModel cellModel,
												ImageView cover, TextView title, TextView subTitle) {
		// A null cell means the item has fewer books than this slot needs. The slot is fully reset
		// (pending Glide load, image, listener, scheme tag and texts) so a recycled holder shows
		// nothing from its previous item.
		if (cellModel == null) {
			Glide.clear(cover);
			cover.setImageDrawable(null);
			cover.setOnClickListener(null);
			cover.setTag(R.id.tag_scheme, null);
			title.setText(null);
			subTitle.setText(null);
			return;
		}
		int screenWidth = ScreenUtils.getScreenWidth();
		int totalPadding = ScreenUtils.dipToPixel(80.0f);
		// Splits the screen width, less 80dp, into three equal covers and sets the height by a
		// fixed ratio. Example: if the screen is 1080 px and 80dp converts to 240 px, each cover
		// is 840 / 3 = 280 px wide and (int)(280 × 1.3265306) = 371 px tall.
		int coverWidth = (screenWidth - totalPadding) / 3;
		int coverHeight = (int) (coverWidth * 1.3265306f);
		ViewGroup.LayoutParams params = cover.getLayoutParams();
		params.width = coverWidth;
		params.height = coverHeight;
		cover.setLayoutParams(params);

		Glide.with(activity).load(cellModel.bookCoverUrl)
				.placeholder(R.mipmap.placeholder_book_cover_vertical)
				.error(R.mipmap.placeholder_book_cover_vertical)
				.transform(new BitmapTransformation[]{
						new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext),
						new GlideRoundTransform(AppContextHolder.globalContext, 2)}
				)
				.dontAnimate()
				.into(cover);
		title.setText(cellModel.bookName);
		subTitle.setText(cellModel.author);

		cover.setOnClickListener(clickListener);
		cover.setTag(R.id.tag_scheme, cellModel.scheme);
	}

	@Override
	protected boolean isForViewType(@NonNull List<BookEndItemModel> items, int position) {
		// Type 6 items are the horizontal rows handled here.
		return items.get(position).type == 6;
	}

	@Override
	protected void onBindViewHolder(@NonNull List<BookEndItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		final Activity activity = activityRef.get();
		BookEndItemModel itemModel = items.get(position);
		if (activity == null || itemModel == null) {
			return;
		}
		final HorizontalBookViewHolder viewHolder = (HorizontalBookViewHolder) holder;
		viewHolder.title.setText(itemModel.title);

		// Always binds exactly three slots. Entries past the third are ignored, and missing ones
		// are passed as null to clear their slot.
		for (int i = 0; i < 3; i++) {
			{
				BookEndItemCellModel cellModel = i < itemModel.contentList.size() ? itemModel.contentList.get(i) : null;
				if (i == 0) {
					bindCell(activity, cellModel, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
				}
				if (i == 1) {
					bindCell(activity, cellModel, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
				}
				if (i == 2) {
					bindCell(activity, cellModel, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
				}
			}
		}
		// The refresh control shows only for items marked isChange, and a new click listener is
		// set on every bind.
		viewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
		viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (listener != null) {
					// Without a listener, no animation helper is created and the click is only
					// tracked.
					AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
					animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
						@Override
						public void onAnimEnd() {
							// position is the one captured at bind time. onRefresh runs only when
							// the animation on refreshImg ends, not at the moment of the tap.
							listener.onRefresh(position);
						}
					});
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * Looks up every view once from the row layout. Unlike the vertical holder, each slot here has
	 * its own ids (iv_cover1, tv_title1, ...).
	 */
	static class HorizontalBookViewHolder extends RecyclerView.ViewHolder {
		public TextView title;
		public ImageView refreshImg;
		public View refreshLayout;

		public ImageView cover1;
		public TextView title1;
		public TextView subTitle1;

		public ImageView cover2;
		public TextView title2;
		public TextView subTitle2;

		public ImageView cover3;
		public TextView title3;
		public TextView subTitle3;

		public View more;

		public HorizontalBookViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.tv_title);
			refreshImg = (ImageView) itemView.findViewById(R.id.iv_refresh);
			refreshLayout = itemView.findViewById(R.id.refresh_layout);

			cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
			cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
			cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);

			title1 = (TextView) itemView.findViewById(R.id.tv_title1);
			title2 = (TextView) itemView.findViewById(R.id.tv_title2);
			title3 = (TextView) itemView.findViewById(R.id.tv_title3);

			subTitle1 = (TextView) itemView.findViewById(R.id.tv_sub_title1);
			subTitle2 = (TextView) itemView.findViewById(R.id.tv_sub_title2);
			subTitle3 = (TextView) itemView.findViewById(R.id.tv_sub_title3);
		}
	}

}
