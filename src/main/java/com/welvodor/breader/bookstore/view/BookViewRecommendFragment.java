/*
 * Shows a near-full-screen dialog of recommended bookstore channel content, loaded page by page. A
 * pull-down refresh and a load-more both call loadChannelData with the shared pageIndex. The
 * isRefreshing flag, set just before the call, tells the reply handler whether to put new items on
 * top, with a count tip and a timestamp row, or to append them. Each successful reply drops
 * unsupported or empty items, gives the whole list to the adapter and advances pageIndex. The
 * first load starts as an automatic refresh when the view is created.
 */
package com.welvodor.breader.bookstore.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChannelInfoTask;
import com.miraro.appdata.MultiPurposeListenerAdapter;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.StatisticsHelper;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/bookstore/bookViewRecommendFragment")
public class BookViewRecommendFragment extends DialogFragment {

    private BookstoreSubFragmentListAdapter adapter;
    /**
     * Holds every item shown so far, and the same list instance is passed to the adapter on each
     * reply. Only a reply for page 1 clears it.
     */
    private List<ListItemModel> itemList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View headerRefreshView;
    /**
     * The next page to request, starting at 1. It grows after each successful non-null reply,
     * whether that reply came from a refresh or a load-more, so a later pull-down asks for a new
     * page rather than page 1 again.
     */
    private int pageIndex = 1;
    private TextView headerText;
    private ImageView headerImage;
    private TextView refreshTipView;
    /**
     * Set to true by onRefresh and to false by onLoadMore just before the request. The reply reads
     * it when it arrives; the value is not captured at request time.
     */
    private boolean isRefreshing;
    /**
     * Bound to the looper of the thread that creates the fragment, and used to hide the refresh
     * tip after a delay.
     */
    private Handler handler = new Handler();

    /**
     * Only onLoadMoreToTop acts; the other callbacks do nothing in this dialog.
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener adapterListener = new BookstoreSubFragmentListAdapter.OnItemActionListener() {
        @Override
        public void setRankingSelect(int position) {

        }

        @Override
        public void onLoadMoreToTop() {
            // Scrolls to the top before refreshing, so the items a refresh inserts at index 0 come
            // into view.
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }

        @Override
        public void onRefresh(int channelId, int flag) {

        }

        @Override
        public void reportLog(ListItemCellModel cellModel, int position) {

        }

        @Override
        public void onRefreshAd(ListItemModel itemModel) {

        }

        @Override
        public void onRemove(ListItemModel itemModel) {

        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                // Unlike a plain dismiss, this still closes the dialog after the host has saved
                // its state, instead of throwing.
                dismissAllowingStateLoss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is configured here, before the content view is returned, because
        // requestWindowFeature must be called before any content is added.
        getDialog().setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_book_view_recommend, container, false);

        // initViews must run first, because it sets refreshLayout and the listener that the
        // automatic refresh below triggers after a 100 ms delay.
        initViews(view);
        //准备初始化的时候加载数据
        refreshLayout.autoRefresh(100);

        StatisticsHelper.addStatistics("2000400");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the top, centered horizontally. Its width is the screen width minus
        // dipToPixel(20) and its height the screen height minus dipToPixel(40), with a transparent
        // window background.
        final Window window =  getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        attr.width = ScreenUtils.getScreenWidth(getActivity()) - AppCommonUtils.dipToPixel(20);
        attr.height = ScreenUtils.getScreenHeight(getActivity()) - AppCommonUtils.dipToPixel(40);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attr);
    }

    private void initViews(final View view) {
        String userPath = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // userPath starts as "" only when there are no arguments; Bundle.getString returns
            // null when the key itself is missing.
            userPath = bundle.getString("userPath");
        }
        view.findViewById(R.id.iv_close).setOnClickListener(closeClickListener);

        headerImage = view.findViewById(R.id.iv_anim_refresh_header);
        headerText = view.findViewById(R.id.tv_anim_refresh_header);
        refreshTipView = (TextView)view.findViewById(R.id.tv_recommend_refresh);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        headerRefreshView = view.findViewById(R.id.recommend_head_refresh);
        // The theme is read once, when the view is created. Night mode uses night colors and hides
        // the divider, while day mode uses day colors and shows it.
        if (ThemeManager.getInstance().isNight()) {
            refreshTipView.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color_night));

            refreshTipView.setBackgroundColor(
                    AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_tip_bg_color_night));
            view.findViewById(R.id.book_recommend_divider).setVisibility(View.GONE);
            headerRefreshView.setBackgroundColor(
                    AppContextHolder.globalContext.getResources().getColor(R.color.custom_bookview_bg_night));
        } else {
            refreshTipView.setTextColor(
                    AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_tip_text_color_day));

            refreshTipView.setBackgroundColor(
                    AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_tip_bg_color_day));
            headerRefreshView.setBackgroundColor(
                    AppContextHolder.globalContext.getResources().getColor(R.color.custom_bookview_bg_day));
            view.findViewById(R.id.book_recommend_divider).setVisibility(View.VISIBLE);
        }

        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnMultiPurposeListener(new MultiPurposeListenerAdapter() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                loadChannelData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                loadChannelData();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // The header image's background must be an AnimationDrawable for these casts to
                // work. The animation starts on Refreshing or RefreshReleased and stops only when
                // the state returns to None.
                switch (newState) {
                    case None:
                        ((AnimationDrawable)headerImage.getBackground()).stop();
                        break;
                    case PullDownToRefresh:
                        headerText.setText(R.string.refresh_header_on_pull_text);
                        break;
                    case Refreshing:
                    case RefreshReleased:
                        headerText.setText(R.string.refresh_header_refreshing_text);
                        ((AnimationDrawable)headerImage.getBackground()).start();
                        break;
                    case ReleaseToRefresh:
                        headerText.setText(R.string.refresh_header_release_to_refresh_text);
                        break;
                }
            }
        });

        // The adapter starts with no items; content arrives later through setItems in the reply
        // handler.
        adapter = new BookstoreSubFragmentListAdapter(getActivity(), null, userPath, null, true, adapterListener);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 关闭item change动画
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(adapter);
    }

    private void loadChannelData() {
        // pageIndex is read when the task is created but advanced only on success, so every load
        // issued before a reply arrives asks for the same page.
        new ChannelInfoTask(getActivity(), pageIndex, new RequestCallback() {
            @Override
            public void fail(String message) {
                // Both indicators are finished whichever gesture started the load, which ends the
                // one that is active.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                AppCommonUtils.showToast(message, false);
            }

            @Override
            public void success(Object object) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                BookstoreChannelInfoModel response = (BookstoreChannelInfoModel) object;
                // On a null reply the list and pageIndex stay untouched, so the next load asks for
                // the same page again.
                if (response == null) {
                    return;
                }

                // Only the first page clears the list; later refreshes keep the older items and
                // stack the new ones above them.
                if (pageIndex == 1) {
                    itemList.clear();
                }

                // filterItems removes entries from response.channelInfo itself and returns that
                // same list.
                List<ListItemModel> list = filterItems(response.channelInfo);
                if (isRefreshing) {
                    // On page 1 the list was just cleared, so no timestamp row is added. On later
                    // refreshes any earlier type -1 row is removed and a fresh one is placed at
                    // index 0, so at most one exists. For example, [A,B] refreshed on page 2 with
                    // [C,D] becomes [T,A,B] and then [C,D,T,A,B]. A page 3 refresh with [E] gives
                    // [C,D,A,B], then [T2,C,D,A,B], then [E,T2,C,D,A,B].
                    if (pageIndex != 1) {
                        ListItemModel itemModel = null;
                        for (ListItemModel item: itemList) {
                            if (item.type == -1) {
                                itemModel = item;
                                break;
                            }
                        }
                        if (itemModel != null) {
                            itemList.remove(itemModel);
                        }

                        // 推荐更新时间项
                        itemModel = new ListItemModel(-1);
                        itemModel.recommendUpdateTimestamp = System.currentTimeMillis();
                        itemList.add(0, itemModel);
                    }

                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(600);

                    // The tip shows how many items survived filtering, fading in over 600 ms.
                    refreshTipView.setText(refreshTipView.getResources().getString(R.string.book_recommend_refresh_toast_content, String.valueOf(list.size())));
                    refreshTipView.setVisibility(View.VISIBLE);
                    refreshTipView.startAnimation(animation);

                    // After 3000 ms the tip fades out over 600 ms and is then set to GONE, so it
                    // no longer takes up space.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(600);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    refreshTipView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            refreshTipView.startAnimation(animation);
                        }
                    }, 3000);
                    // New items go above the timestamp row, which then separates this refresh's
                    // items from older ones.
                    itemList.addAll(0, list);
                } else {
                    // A load-more adds its items at the end, with no tip and no timestamp row.
                    itemList.addAll(list);
                }
                adapter.setItems(itemList);
                pageIndex++;
            }
        });
    }

    /**
     * Removes items in place through the iterator: every item whose type is unsupported, and every
     * supported item whose contentList is null or empty. It returns the same list, which must not
     * be null.
     */
    private List<ListItemModel> filterItems(List<ListItemModel> items) {
        Iterator<ListItemModel> iterator = items.iterator();

        while (iterator.hasNext()) {
            ListItemModel item = iterator.next();
            if (item.isSupportItemType()) {
                if(item.contentList == null || item.contentList.size() == 0) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * Each of these lifecycle overrides calls the superclass first and then reports the event to
     * the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
