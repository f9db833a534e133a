/*
 * Binds the auto-scrolling banner item (type 0) of the end-of-book list: a horizontal RecyclerView
 * of pictures with a page indicator that loops endlessly. BannerPagerAdapter pads the picture list
 * with a copy of the last item in front and of the first at the end, and loopScroll jumps off
 * those copies once scrolling settles. A shared AutoScrollHandler posts a message carrying the
 * banner holder every three seconds to advance one page. Attaching starts it, detaching or a drag
 * stops it, and going idle restarts it. Scrolling also rescales pages so the centred one is
 * largest.
 */
package com.welvodor.breader.bookview.view.endview.adapter.delegates;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ScreenUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.commonlib.utils.NoLeakHandler;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;
import com.welvodor.breader.commonlib.view.widget.SpeedyLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * banner图
 */
public class BookEndBannerAdapterDelegate extends AdapterDelegate<List<BookEndItemModel>> {
	/**
	 * One handler serves the whole delegate, and all its messages share one what code, so
	 * stopAutoScroll cancels them for every banner holder at once.
	 */
	private AutoScrollHandler handler;
	/**
	 * Weak so the delegate does not keep the activity alive. Binding is skipped once the reference
	 * is cleared.
	 */
	private WeakReference<Activity> activityRef;
	private LayoutInflater inflater;
	/**
	 * Created and attached once, to the first banner RecyclerView this delegate binds.
	 */
	private PagerSnapHelper snapHelper;
	private String pageSource;

	public BookEndBannerAdapterDelegate(Activity activity, String pageSource) {
		this.inflater = activity.getLayoutInflater();
		this.activityRef = new WeakReference<Activity>(activity);
		this.handler = new AutoScrollHandler(this);
		this.pageSource = pageSource;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new BookstoreBannerViewHolder(inflater.inflate(R.layout.book_end_banner_layout, parent, false));
	}

	@Override
	protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		startAutoScroll(holder);
	}

	@Override
	protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		stopAutoScroll();
	}

	public void startAutoScroll(RecyclerView.ViewHolder holder) {
		scheduleAutoScroll(holder);
	}

	public void stopAutoScroll() {
		handler.removeMessages(AutoScrollHandler.MSG_WHAT_AUTO_SCROLL);
	}

	/**
	 * The holder travels in msg.obj so the handler knows which banner's RecyclerView to advance
	 * after AUTO_SCROLL_DELAY (3000 ms).
	 */
	private void scheduleAutoScroll(RecyclerView.ViewHolder holder) {
		Message message = handler.obtainMessage();
		message.what = AutoScrollHandler.MSG_WHAT_AUTO_SCROLL;
		message.obj = holder;
		handler.sendMessageDelayed(message, AutoScrollHandler.AUTO_SCROLL_DELAY);
	}

	private static class AutoScrollHandler extends NoLeakHandler<BookEndBannerAdapterDelegate> {

		static final long AUTO_SCROLL_DELAY = 3000L;

		static final int MSG_WHAT_AUTO_SCROLL = 432;

		public AutoScrollHandler(BookEndBannerAdapterDelegate outerClass) {
			super(outerClass);
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the outer delegate reference is cleared, the message is dropped without being
			// rescheduled, which ends the loop.
			if (mOuterClass.get() == null) {
				return;
			}
			if (msg.what == MSG_WHAT_AUTO_SCROLL) {
				BookstoreBannerViewHolder holder = (BookstoreBannerViewHolder) msg.obj;
				// Advances by one from the first visible position and then posts the same holder
				// again. Scrolling therefore repeats every 3000 ms until stopAutoScroll removes
				// the pending message.
				int curPosition = ((LinearLayoutManager) holder.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				holder.recyclerView.smoothScrollToPosition(curPosition + 1);
				Message message = obtainMessage();
				message.what = msg.what;
				message.obj = msg.obj;
				sendMessageDelayed(message, AUTO_SCROLL_DELAY);
			}
		}
	}

	@Override
	protected boolean isForViewType(@NonNull List<BookEndItemModel> items, int position) {
		// Type 0 items are banners, and this check routes them to this delegate.
		return items.get(position).type == 0;
	}

	@Override
	protected void onBindViewHolder(@NonNull List<BookEndItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		final Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		BookEndItemModel itemModel = items.get(position);
		// Returns before building BannerPagerAdapter, whose constructor reads the first and last
		// entries and so needs a non-empty list.
		if (itemModel == null || itemModel.contentList.isEmpty()) {
			return;
		}

		final BookstoreBannerViewHolder bannerHolder = (BookstoreBannerViewHolder) holder;
		final RecyclerView recyclerView = bannerHolder.recyclerView;
		if (null == snapHelper) {
			snapHelper = new PagerSnapHelper();
			snapHelper.attachToRecyclerView(recyclerView);
		}
		// A new layout manager and adapter are set on every bind, and both the listener below and
		// loopScroll work on this layoutManager.
		final LinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new BannerPagerAdapter(itemModel.contentList, pageSource, inflater));
		bannerHolder.indicator.setRecyclerView(recyclerView);

		// Removing the previous listener keeps a rebound holder from stacking listeners that would
		// each restart scrolling.
		if (bannerHolder.scrollListener != null) {
			recyclerView.removeOnScrollListener(bannerHolder.scrollListener);
		}
		bannerHolder.scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// When a scroll settles, the auto-scroll is rescheduled and loopScroll moves off a
				// padding copy. Any drag or fling stops the pending auto-scroll first.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// 滚动结束
					startAutoScroll(bannerHolder);
					loopScroll(layoutManager, false);
				} else {
					stopAutoScroll();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// dx != 0 means a horizontal move. The scale is updated on each scroll step so
				// pages grow and shrink as they slide.
				if (dx != 0) {
					stopAutoScroll();
				}
				applyScaleEffect(layoutManager);
			}
		};
		recyclerView.addOnScrollListener(bannerHolder.scrollListener);

		// Starts on position 1, the first real picture, because position 0 is the padding copy of
		// the last one. The indicator starts at index 0 to match.
		loopScroll(layoutManager, true);
		bannerHolder.indicator.setSelectedIndex(0);
		startAutoScroll(bannerHolder);
	}

	// Shrinks items towards 0.85 scale the further their center is from the middle of the list
	private void applyScaleEffect(LinearLayoutManager layoutManager) {
		// worldLen is half the list width, the x of the centre, and the full shrink is reached at
		// 90% of that distance. Example: a width of 1000 gives worldLen 500 and maxDistance 450. A
		// child centred at 275 is 225 away, so scale = 1 - 0.15 × 225/450 = 0.925. A child centred
		// at 500 keeps 1.0, and one 450 or more away gets 0.85.
		float worldLen = layoutManager.getWidth() / 2f;

		float minDistance = 0;
		float maxDistance = 0.9f * worldLen;

		float scaleDiff = 0.14999998f;

		for (int i=0; i < layoutManager.getChildCount(); i++) {
			View child = layoutManager.getChildAt(i) ;
			float cChildCenterX = (layoutManager.getDecoratedRight(child) + layoutManager.getDecoratedLeft(child)) / 2f;
			float distance = Math.abs(worldLen - cChildCenterX);
			distance = Math.min(maxDistance, distance);
			float scale = 1.0f - scaleDiff*(distance - minDistance) / (maxDistance - minDistance);
			child.setScaleX(scale);
			child.setScaleY(scale);
		}
	}

	/**
	 * With real pictures a, b, c, the adapter holds [c, a, b, c, a] and getItemCount is 5. When
	 * the first fully visible page is 0 (the copy of c), it jumps without animation to 3 (the real
	 * c, count - 2). When it is 4 (the copy of a), it jumps to 1. Other positions are left as they
	 * are.
	 */
	private void loopScroll(LinearLayoutManager layoutManager, boolean init) {
		if (init) {
			layoutManager.scrollToPosition(1);
		} else {
			int curPos = layoutManager.findFirstCompletelyVisibleItemPosition();
			if (curPos == 0 || curPos == layoutManager.getItemCount() - 1) {
				int newPos = curPos == 0 ? layoutManager.getItemCount() - 2 : 1;
				layoutManager.scrollToPosition(newPos);
			}
			// Scales after any jump, since scrollToPosition changes which children sit at the
			// centre.
			applyScaleEffect(layoutManager);
		}
	}

	public static class BookstoreBannerViewHolder extends RecyclerView.ViewHolder {
		RecyclerView recyclerView;
		BKInfiniteLoopIndicator indicator;
		RecyclerView.OnScrollListener scrollListener;

		public BookstoreBannerViewHolder(View itemView) {
			super(itemView);
			recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
			indicator = (BKInfiniteLoopIndicator) itemView.findViewById(R.id.list_banner_indicator);
		}
	}

	static class BannerItemViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		public BannerItemViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.banner_item_image_view);
		}
	}

	static class BannerPagerAdapter extends RecyclerView.Adapter<BannerItemViewHolder> implements BKInfiniteLoopIndicator.Callback {
		private List<BookEndItemCellModel> items = new ArrayList<>();
		private String pageSource;
		private LayoutInflater inflater;
		/**
		 * Reads the target scheme from the tag that onBindViewHolder puts on each image view, so
		 * one listener serves every page.
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				NavigationUtils.navigationBreaderScheme((String) v.getTag(R.id.tag_scheme), pageSource);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		public BannerPagerAdapter(List<BookEndItemCellModel> list, String pageSource, LayoutInflater inflater) {
			// Pads the list with the last item in front and the first at the end, so a, b, c gives
			// [c, a, b, c, a]. list must hold at least one item.
			items.add(list.get(list.size() - 1));
			items.addAll(list);
			items.add(list.get(0));
			this.inflater = inflater;
			this.pageSource = pageSource;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public int getRealIndicatorItemCount() {
			// Subtracts the two padding copies so the indicator reflects the real count: 5 entries
			// give 3 indicator items.
			return (items == null || items.isEmpty()) ? 0 : items.size() - 2;
		}

		@Override
		public boolean enableIndicatorScroll() {
			return true;
		}

		@Override
		public void onBindViewHolder(@NonNull BannerItemViewHolder holder, int position) {
			if (items.isEmpty()) {
				return;
			}
			BookEndItemCellModel itemModel = items.get(position);
			if (itemModel == null) {
				return;
			}
			Glide.with(AppContextHolder.globalContext)
					.load(itemModel.picUrl)
					.placeholder(R.mipmap.placeholder_banner)
					.error(R.mipmap.placeholder_banner)
					.dontAnimate()
					.bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, ScreenUtils.dipToPixel(2.0f), 0))
					.into(holder.imageView);
			holder.imageView.setOnClickListener(clickListener);
			// The scheme goes on the view's tag so the shared clickListener can read which page
			// was tapped.
			holder.imageView.setTag(R.id.tag_scheme, itemModel.scheme);
		}

		@NonNull
		@Override
		public BannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new BannerItemViewHolder(inflater.inflate(R.layout.book_end_banner_item_layout, parent, false));
		}
	}
}
