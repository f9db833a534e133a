/*
 * Shows one bookstore channel as a pull-to-refresh, paged RecyclerView list. Rows are first
 * restored from a local text cache, then fetched page by page through ChannelInfoRequest. The
 * refresh and load-more callbacks set pageIndex and the isRefreshAction/isLoadMoreAction flags
 * before calling loadData. Its success callback merges the page into itemList, hands that list to
 * the adapter and passes it to the BookStoreExposureLog helper. Per-row change actions come back
 * through adapterCallback as BookChangeRequest calls, and the first page's change state is
 * serialized into changeInfoJson for the next channel request. Visibility changes, pause/resume
 * and EventBus banner events start and stop banners, exposure reporting and video playback.
 */
package com.welvodor.breader.bookstore.view.storetabs;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.exception.SafeModeHandler;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookChangeRequest;
import com.miraro.appdata.ChannelInfoRequest;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.BookStoreExposureLog;
import com.miraro.appdata.MultiPurposeListenerAdapter;
import io.reactivex.functions.Consumer;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookChangeModel;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.bookstore.model.ChangeInfo;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.bus.BookStoreBannerEvent;
import com.welvodor.breader.commonlib.bus.FloatingOuccerEvent;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreNewRankExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreOldRankExposureEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.room.LocalTextEntity;
import com.welvodor.breader.commonlib.room.LocalTextManager;
import com.welvodor.breader.commonlib.video.jzvd.VideoScrollHelper;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views, adapter and exposure helper are created in onCreateViewLazy, so every public method
 * null-checks them before use.
 */
public class BookstoreSubFragment extends LazyFragment {
    /**
     * Bundle key under which getInstance stores the ChannelEntity and onCreateViewLazy reads it
     * back.
     */
    public static final String KEY_CHANNEL_ENTITY = "channelEntity";

    // 排行榜选中的榜单位置
    public static int selectRankPosition = 0;

    /**
     * Stays "" until the arguments are read. The value "1" makes isRecommendChannel true, and the
     * id is appended to the cache keys used by clearCache.
     */
    private String channelId = "";
    private ChannelEntity channelEntity; // 神策数据上报的 channelName 需要使用 channelEntity
    /**
     * One-based page number sent with the next channel request. It advances only after a non-empty
     * successful load. Pull-down refresh resets it to 1 only for non-recommend channels, so the
     * recommend channel keeps asking for new pages even on refresh.
     */
    private int pageIndex = 1;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Rebuilt from each first page by buildChangeInfos. Its JSON form is kept in changeInfoJson.
     */
    private List<ChangeInfo> changeInfos = new ArrayList<>();
    /**
     * JSON of the latest change state, set by listToJson and sent with every ChannelInfoRequest;
     * it stays null until one is built.
     */
    private String changeInfoJson;

    private BookStoreExposureLog bookStoreHelper;
    /**
     * Set from the channel entity on the first exposure callback, then compared on later callbacks
     * to decide whether the helper must be bound to the channel again.
     */
    private String lastChannelId;
    /**
     * Set by loadData and cleared only in finishRefreshing. While it is true, further loadData,
     * refresh and load-more calls return at once, so at most one channel request is in flight.
     */
    private boolean isLoading;
    /**
     * Last value passed to setUserVisibleHint. onPauseLazy reports a page pause only when this is
     * true.
     */
    private boolean isUserVisible;

    // 列表 data
    private BookstoreSubFragmentListAdapter listAdapter;
    /**
     * The list the adapter is given through setItems. The adapter callbacks change this list in
     * place before notifying the adapter.
     */
    private List<ListItemModel> itemList = new ArrayList<>();

    // 换一换请求记录，防止连续多次开始请求
    private Set<Integer> loadingPositions = new HashSet<>();
    /**
     * Counts pull-down refreshes over the fragment's lifetime and is sent with each
     * ChannelInfoRequest.
     */
    private int refreshCount;
    /**
     * Row count of the last first page received (after invalid rows are removed and, for the
     * recommend channel, ad rows are added). cacheChangeInfos reads only this many leading rows of
     * itemList.
     */
    private int firstPageSize = 0;
    private boolean isRefreshAction;  // 记录此次请求是否是下拉刷新
    private boolean isLoadMoreAction;  // 记录此次请求是否是加载更多

    /**
     * Inflated from its ViewStub the first time updateEmptyView finds no rows, then kept for
     * reuse. A ViewStub can only be inflated once.
     */
    private View emptyView;

    private TextView refreshHeaderText;
    private ImageView refreshHeaderIcon;
    private TextView recommendRefreshText;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * delays the toast fade-out and moves ad callbacks onto that thread.
     */
    private Handler handler = new Handler();

    /**
     * Passes the entity through the arguments Bundle rather than a field, so it is read in
     * onCreateViewLazy and comes back when the fragment is recreated from saved state.
     */
    public static BookstoreSubFragment getInstance(final ChannelEntity entity) {
        BookstoreSubFragment fragment = new BookstoreSubFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(KEY_CHANNEL_ENTITY,entity);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Order matters here. The arguments must be read before the helper and adapter are built,
     * since both take channelEntity. clearCache must follow adapter creation, because its cache
     * restore calls listAdapter and bookStoreHelper. autoRefresh then runs
     * refreshListener.onRefresh, which issues the first loadData.
     */
    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.bk_bookstore_sub_fragment_layout);
        View rootView = getContentView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            channelEntity = bundle.getParcelable(KEY_CHANNEL_ENTITY);
            // With no entity, channelId stays "". The channel is then not treated as recommend,
            // and the cache keys get no suffix.
            channelId = (channelEntity == null)?"":channelEntity.getId();
        }

        // The helper gets the ranking exposure callback and the channel before the adapter label
        // reads getChannel from it.
        bookStoreHelper = new BookStoreExposureLog();
        bookStoreHelper.setBookStoreLogCallback(exposureCallback);
        bookStoreHelper.setBookChannel(channelEntity);

        refreshLayout = rootView.findViewById(R.id.bookstore_sub_fragment_refresh_layout);
        refreshLayout.setOnMultiPurposeListener(refreshListener);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setReboundDuration(150);     // 设置下拉回弹的动画时长

        refreshHeaderIcon = rootView.findViewById(R.id.iv_anim_refresh_header);
        refreshHeaderText = rootView.findViewById(R.id.tv_anim_refresh_header);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items; rows reach it later through setItems from the cache
        // restore or from loadData.
        listAdapter = new BookstoreSubFragmentListAdapter(getActivity(), null,
                "bookStore/" + bookStoreHelper.getChannel(), channelEntity, false, adapterCallback);

        recyclerView.setAdapter(listAdapter);
        // 可见 Item的播放监听
        recyclerView.addOnScrollListener(scrollListener);

        // A zero change duration also applies to the notifyItemChanged and partial refresh calls
        // made from adapterCallback.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // 关掉局部刷新闪烁的问题
        animator.setChangeDuration(0);

        recommendRefreshText = rootView.findViewById(R.id.tv_recommend_refresh);

        // 安全模式，清理上次缓存的数据
        clearCache();

        //自动刷新
        refreshLayout.autoRefresh();

        // Any exception while attaching the exposure listener is swallowed, so the view still
        // builds, but item exposure is then not reported.
        try {
            RecyclerViewExposeAdapter adapter = new RecyclerViewExposeAdapter();
            adapter.setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean isVisible, int index) {

                    // Forwards each row visibility change with its adapter index to
                    // exposureDataAction. It does nothing until a channel entity exists.
                    if (channelEntity == null) {
                        return;
                    }
                    // On the first callback the current channel id is remembered. After that, a
                    // different id binds the helper to channelEntity again before reporting.
                    if (TextUtils.isEmpty(lastChannelId)) {
                        lastChannelId = channelEntity.channelId;
                    } else if (!lastChannelId.equals(channelEntity.channelId)) {
                        bookStoreHelper.setBookChannel(channelEntity);
                    }
                    bookStoreHelper.exposureDataAction(isVisible, index);
                }
            });
        } catch (Exception e) {
        }

    }

    // region  事件注册反注册
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Paired with unregister in onDetach, so banner events are received only while attached.
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    /**
     * 上报当前页面的曝光数据
     */
    public void exposureBooks() {
        // Public way for the host to flush exposure for the rows currently laid out. It has no
        // effect before onCreateViewLazy creates the helper.
        if (bookStoreHelper != null) {
            bookStoreHelper.pagePause(layoutManager);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Pauses the shared Jzvd player when the fragment pauses. onResumeLazy resumes it with the
        // matching call.
        Jzvd.goOnPlayOnPause();


        try {
            // setUserVisibleHint(false) already reports pagePause for hidden tabs, so only the
            // visible tab reports here. Any exception is swallowed.
            if (bookStoreHelper != null && isUserVisible) {
                bookStoreHelper.pagePause(layoutManager);
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Jzvd.goOnPlayOnResume();

    }

    /**
     * EventBus 的方法写到这里面==============================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBookStoreBannerEvent(final BookStoreBannerEvent event) {
        // A resume event restarts both banners and flipping; any other event stops both. All four
        // calls do nothing until the adapter exists.
        if (event.mIsResume) {
            bannerResume();
            startFlipping();
        } else {
            bannerPause();
            stopFlipping();
        }
    }

    /**
     * 保存换一换后的 item 数据（推荐频道除外）
     */
    public void persistenceChangeData(final ListItemModel listItemModel, final int index) {
        // For non-recommend channels, the changed row is written back into itemList at index, so
        // cacheChangeInfos later reads its new changePageNum. index must be inside itemList, or
        // set throws IndexOutOfBoundsException.
        if (!isRecommendChannel()) {
            // 存页面的 itemList
            itemList.set(index, listItemModel);
        }
    }

    /**
     * 可见状态变化时更新推荐页标记、曝光统计和 banner 状态
     * @param isVisibleToUser 是否正好处于可见状态
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // This can run before onCreateViewLazy, which is why the helper and adapter are
        // null-checked below and in updateBannerState.
        super.setUserVisibleHint(isVisibleToUser);

        isUserVisible = isVisibleToUser;

        // Only a visible recommend channel sets the launch flag to true. A hidden recommend tab,
        // or any other tab becoming visible or hidden, clears it.
        if (isRecommendChannel() && isVisibleToUser) {
            HomeLaunchManager.getInstance().setIsShowingBookstoreRecommend(true);
        } else {
            HomeLaunchManager.getInstance().setIsShowingBookstoreRecommend(false);
        }

        // Hiding reports a page pause for exposure, and showing reports a page resume, both using
        // the current layout manager's visible range.
        if (!isVisibleToUser) {
            if (bookStoreHelper != null) {
                bookStoreHelper.pagePause(layoutManager);
            }
        } else {
            if (bookStoreHelper != null) {
                bookStoreHelper.pageResume(layoutManager);
            }
        }

        updateBannerState(isVisibleToUser);
    }

    /**
     * These four forwarders are null-safe because EventBus events and visibility changes can
     * arrive before the adapter is created.
     */
    public void startFlipping() {
        if (listAdapter != null) {
            listAdapter.startFlipping();
        }
    }

    public void stopFlipping() {
        if (listAdapter != null) {
            listAdapter.stopFlipping();
        }
    }

    public void bannerResume() {
        if (listAdapter != null) {
            listAdapter.bannerResume();
        }
    }

    public void bannerPause() {
        if (listAdapter != null) {
            listAdapter.bannerPause();
        }
    }

    /**
     * Overwrites changeInfoJson; the next loadData sends the new value.
     */
    public void listToJson(List<ChangeInfo> list) {
        changeInfoJson = AppGsonUtils.GsonString(list);
    }

    /**
     * 清除旧版本缓存(安全模式)
     */
    private void clearCache() {
        // Two steps run in order. The recovery callback deletes both local text entries only for a
        // record that is not TYPE_SAFE. The old preference key is then removed, and an async
        // restore from the local text cache starts either way. Any exception is swallowed, which
        // leaves the list empty until the first load.
        try {
            SafeModeHandler.getInstance().tryRecoverSafely(new SafeModeHandler.RecoveryCallback() {
                @Override
                public void recover(final SafeModeHandler.CrashRecord record) {
                    if (record.getType() == SafeModeHandler.CrashRecord.TYPE_SAFE) {
                        // 非异常退出，不作处理
                        return;
                    }

                    // 清理本地缓存数据
                    LocalTextManager.getInstance().deleteLocalTextEntityAsyn("preference_bookstore_recommend_data");
                    LocalTextManager.getInstance().deleteLocalTextEntityAsyn("preference_bookstore_tab_data" + channelId);
                }
            });
            // 清理本地缓存
            if (isRecommendChannel()) {
                // Upper-case preference keys are only removed; the lower-case local text keys are
                // what restoreFromLocalCache reads.
                PreferenceUtils.removeByKey("PREFERENCE_BOOKSTORE_RECOMMEND_DATA");
                restoreFromLocalCache("preference_bookstore_recommend_data");
            } else {
                PreferenceUtils.removeByKey("PREFERENCE_BOOKSTORE_TAB_DATA" + channelId);
                restoreFromLocalCache("preference_bookstore_tab_data" + channelId);
            }
        } catch (Exception e) {
        }
    }

    // 是否是推荐频道
    private boolean isRecommendChannel() {
        return "1".equals(channelId);
    }

    /**
     * With rows present, it only hides the empty view. Otherwise it shows it, inflating it once.
     * The click listener is set again on each call, replacing the old one, and a click retries
     * loadData with the current page and action flags.
     */
    private void updateEmptyView() {
        if (itemList != null && !itemList.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        if (emptyView == null) {
            emptyView = ((ViewStub) getContentView().findViewById(R.id.viewstub_empty_layout)).inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds one ChannelInfoRequest from pageIndex, isLoadMoreAction, changeInfoJson and
     * refreshCount. Callers must set pageIndex and the action flags before calling. The isLoading
     * guard drops calls made while a request is pending.
     */
    private void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        ChannelInfoRequest channelInfoRequest = new ChannelInfoRequest(getActivity(), channelId, pageIndex, isLoadMoreAction, changeInfoJson, refreshCount, new RequestCallback() {
            @Override
            public void success(Object data) {
                // Runs before any early return below, so isLoading is cleared and both spinners
                // stop even when the response is null or empty.
                finishRefreshing();
                BookstoreChannelInfoModel channelInfoModel = (BookstoreChannelInfoModel) data;
                if (channelInfoModel == null) {
                    return;
                }
                // A null channelInfo is treated as an empty page.
                List<ListItemModel> items = channelInfoModel.channelInfo != null ? channelInfoModel.channelInfo : new ArrayList<ListItemModel>();
                removeInvalidItems(items);
                // An empty page leaves itemList unchanged and does not advance pageIndex, so the
                // next load asks for the same page again.
                if (items.size() == 0) {
                    listAdapter.setItems(itemList);
                    return;
                }
                if (isRecommendChannel()) {
                    insertAdItems(items);
                    // For the recommend channel, ad rows are already inserted at this point. The
                    // refresh toast count includes them: 5 content rows get 2 ad rows, so the
                    // toast shows 7.
                    if (isRefreshAction) {
                        //非第一页下拉刷新时，删除上一条更新时间的子控件，然后添加到顶部
                        if (pageIndex != 1) {
                            // The break right after remove is required. Continuing the for-each
                            // loop after a removal would throw ConcurrentModificationException.
                            // Only the first type -1 row is removed.
                            for (ListItemModel item : itemList) {
                                if (item.type == -1) {
                                    itemList.remove(item);
                                    break;
                                }
                            }
                            // Worked order: itemList [A, B, ts, C] and new items [X, Y]. Removing
                            // ts gives [A, B, C], adding a fresh ts at 0 gives [ts, A, B, C], and
                            // the addAll at 0 below gives [X, Y, ts, A, B, C].
                            ListItemModel modelTimeStamp = new ListItemModel(-1);
                            modelTimeStamp.recommendUpdateTimestamp = System.currentTimeMillis();
                            itemList.add(0, modelTimeStamp);
                        } else {
                            // On page 1 the list is replaced outright, and no timestamp row is
                            // added.
                            itemList.clear();
                        }

                        //下拉刷新时，请求结束后进行toast弹出，提示用户
                        showRecommendRefreshToast(items.size());

                        itemList.addAll(0, items);
                    } else {
                        // A recommend load that is not a refresh appends the page at the end.
                        itemList.addAll(items);
                    }
                } else {
                    //第一页清空
                    if(pageIndex == 1){
                        itemList.clear();
                    }
                    // Non-recommend pages always append. Because page 1 clears the list first, a
                    // refresh, which resets pageIndex to 1, replaces the rows.
                    itemList.addAll(items);
                }

                listAdapter.setItems(itemList);
                // Only a first page records firstPageSize and rebuilds the change infos, taken
                // from the page just received.
                if (pageIndex == 1) {
                    firstPageSize = items.size();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            buildChangeInfos(items);
                        }
                    }).start();
                }
                // pageIndex advances only here, after a non-empty page, and the helper is then
                // given the whole current list.
                pageIndex++;
                bookStoreHelper.injectData(itemList);
            }

            @Override
            public void fail(String errorMessage) {
                // On failure the empty view appears only when itemList has no rows; rows already
                // shown stay visible.
                updateEmptyView();
                finishRefreshing();
                AppCommonUtils.showToast(errorMessage, false);
            }
        });
    }

    /**
     * Leaves the page unchanged when global ads are off, the page is empty, or ad position 4 has
     * no data. Otherwise it inserts size/2 ad rows (type -2) at indexes 2, 5, 8 and so on, each
     * counted after the earlier insertions.
     */
    private void insertAdItems(List<ListItemModel> items) {
        if (AdConfigManager.isGlobalAdAvailable() == false) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        AdConfigModel.AdPosInfo adPosInfo = AdConfigManager.getAdPosInfo(4);
        if (adPosInfo == null || adPosInfo.hasData == 0) {
            return;
        }
        // Worked example: [a, b, c, d, e] gives adCount 2. At i=1, index 2 gives [a, b, AD, c, d,
        // e]. At i=2, index 5 is below 6, giving [a, b, AD, c, d, AD, e], so an ad follows every
        // two content rows.
        int adCount = items.size() / 2;
        for (int i = 1; i <= adCount; i++) {
            int index = (i * 3 - 1);
            ListItemModel adItem = new ListItemModel(-2);
            // An index past the end appends the ad row instead, because List.add would throw for
            // an index above size.
            if (index < items.size()) {
                items.add(index, adItem);
            } else {
                items.add(adItem);
            }
        }
    }

    /**
     * Always pauses banners and flipping first. It resumes them only when the tab is visible and
     * channelId is "2", "3", "4" or "5"; every other channel stays paused.
     */
    private void updateBannerState(final boolean isVisible) {
        if (listAdapter == null) {
            return;
        }
        bannerPause();
        stopFlipping();

        if (isVisible == false)
            return;

        if ("2".equals(channelId)) {
            bannerResume();
            startFlipping();
        } else if ("3".equals(channelId)) {
            bannerResume();
            startFlipping();
        } else if ("4".equals(channelId)) {
            bannerResume();
            startFlipping();
        } else if ("5".equals(channelId)) {
            bannerResume();
            startFlipping();
        }
    }

    /**
     * 构建并存储第一页换一换index数据
     */
    private void buildChangeInfos(List<ListItemModel> items) {
        // Builds one ChangeInfo per row of the page in list order, including ad rows when
        // insertAdItems ran. The JSON then replaces changeInfoJson.
        changeInfos.clear();
        for (int i = 0; i < items.size(); i++) {
            ListItemModel item = items.get(i);
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.setSubType(item.subType);
            changeInfo.setAccordingToBook(item.accordingToBookId);
            changeInfo.setChangePageNum(item.changePageNum);
            changeInfos.add(changeInfo);
        }
        if (changeInfos != null) {
            listToJson(changeInfos);
        }
    }

    /**
     * 记录当前第一页的换一换数据（推荐频道除外）
     */
    private void cacheChangeInfos() {
        // The recommend channel keeps the JSON built from its first page; only other channels
        // rebuild it from the rows on screen.
        if (isRecommendChannel()) {
            return;
        }
        List<ChangeInfo> changeInfoList = new ArrayList<>();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                // Only the first firstPageSize rows are read, so later pages are left out. With
                // firstPageSize 3 and 8 rows, 3 entries are written. Each entry takes the row's
                // current changePageNum, which change requests may have advanced.
                if (i < firstPageSize) {
                    ChangeInfo changeInfo = new ChangeInfo();
                    changeInfo.setChangePageNum(itemList.get(i).changePageNum);
                    changeInfo.setSubType(itemList.get(i).subType);
                    changeInfo.setAccordingToBook(itemList.get(i).accordingToBookId);
                    changeInfoList.add(changeInfo);
                }
            }
            listToJson(changeInfoList);
        }
    }

    private void restoreFromLocalCache(String cacheKey) {
        // Accepts exactly one stored entity with non-empty content and parses it as a channel
        // response. Parsed rows are filtered and appended to itemList without clearing it first,
        // then shown and given to the helper. Parse errors are swallowed.
        LocalTextManager.getInstance().queryLocalTextEntity(cacheKey,new Consumer<List<LocalTextEntity>>() {
            @Override
            public void accept(List<LocalTextEntity> localTextEntities) {
                if (localTextEntities == null || localTextEntities.size() != 1) {
                    return;
                }
                String dataContentStr = localTextEntities.get(0).content;
                if (TextUtils.isEmpty(dataContentStr)) {
                    return;
                }
                try {
                    BookstoreChannelInfoModel channelInfoModel = AppGsonUtils.GsonToBean(dataContentStr, BookstoreChannelInfoModel.class);
                    if (channelInfoModel == null) {
                        return;
                    }
                    // items is the same object as itemList, so the addAll below changes the shown
                    // list directly.
                    List<ListItemModel> items = itemList;
                    items.addAll(removeInvalidItems(channelInfoModel.channelInfo));
                    listAdapter.setItems(itemList);
                    // 加载本地缓存数据也需要标记为刷新操作
                    if (isRecommendChannel()) {
                        // The recommend channel marks the cached rows as a refresh, matching the
                        // state the following pull-down load expects.
                        isRefreshAction = true;
                    }
                    bookStoreHelper.injectData(itemList);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 去除无效数据
     */
    private List<ListItemModel> removeInvalidItems(List<ListItemModel> items) {
        // Removes rows in place through the iterator and returns the same list. Because && binds
        // tighter than ||, a row goes when its type is unsupported, when all three collections are
        // empty (the rank list counts as empty unless it has exactly 4 entries), when it is type
        // 28 without exactly 4 contents, or when it is type 6 with fewer than 3. Example: a type 6
        // row with 2 contents is dropped.
        for (Iterator<ListItemModel> iterator = items.iterator(); iterator.hasNext(); ) {
            ListItemModel item = iterator.next();
            if (!item.isSupportItemType()
                    || (item.contentList == null || item.contentList.size() == 0)
                    && (item.videoVoList == null || item.videoVoList.size() == 0)
                    && (item.channelInfoRankVOList == null || item.channelInfoRankVOList.size() !=4)
                    || item.type == 28 && item.contentList.size() != 4
                    || item.type == 6 && item.contentList.size() < 3) {
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * One method serves both paths, so it ends the refresh and the load-more states together.
     */
    private void finishRefreshing() {
        // 更新刷新完成状态
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showRecommendRefreshToast(int refreshSize) {
        // Fades the text in over 600 ms. After 3000 ms it fades out over 600 ms and is hidden when
        // that animation ends. Each call posts its own delayed fade-out.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600);
        recommendRefreshText.setText(getString(R.string.book_recommend_refresh_toast_content, String.valueOf(refreshSize)));
        recommendRefreshText.setVisibility(View.VISIBLE);
        recommendRefreshText.startAnimation(alphaAnimation);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(600);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        recommendRefreshText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                });
                recommendRefreshText.startAnimation(alphaAnimation);
            }
        }, 3000);
    }

    /**
     * 曝光数据上报回调
     */
    private BookStoreExposureLog.RankingExposureListener exposureCallback = new BookStoreExposureLog.RankingExposureListener() {
        @Override
        public void rankingExposure(final ListItemModel model) {
            try {
                // Reports exposure by row type: 27 sends the selected rank name, 12 sends the
                // channel name, 28 sends a label chosen from jumpType, and 2 sends a bare event.
                // Other types report nothing, and exceptions are swallowed.
                if (model.type == 27) {
                    // Reports only when the shared selectRankPosition is a valid index into this
                    // row's rank list.
                    if (model.channelInfoRankVOList.size() > selectRankPosition) {
                        String rankNameStr = model.channelInfoRankVOList.get(selectRankPosition).name;
                        rankNameStr = TextUtils.isEmpty(rankNameStr) ? "" : rankNameStr;
                        String channelNameStr = "";
                        if (channelEntity != null) {
                            // Without an entity, the channel name is sent as "".
                            channelNameStr += channelEntity.getTitle();
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("channelName", channelNameStr);
                        map.put("rankName", rankNameStr);
                        //排行榜区域曝光事件
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_NEW_RANK_BOOK_EXPOSURE", map);
                        BookStoreNewRankExposureEvent.trackNewRankExposureEvent(model.type, channelNameStr, rankNameStr);
                    }
                } else if (model.type == 12) {
                    String channelNameStr = "";
                    if (channelEntity != null) {
                        channelNameStr += channelEntity.getTitle();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("channelName", channelNameStr);
                    //排行榜区域曝光事件
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_OLD_RANK_BOOK_EXPOSURE", map);
                    BookStoreOldRankExposureEvent.trackOldRankExposureEvent(model.type, channelNameStr);
                } else if (model.type == 28) {
                    // jumpType 1 and 2 map to their own labels, and any other value maps to the
                    // third label.
                    HashMap<String, String> map = new HashMap<>();
                    if (model.jumpType == 1) {
                        map.put("type", "换一换");
                    } else if (model.jumpType == 2) {
                        map.put("type", "查看更多");
                    } else {
                        map.put("type", "无");
                    }
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_HIGH_SCORE_EXPOSURE", map);
                    BookStoreItemExposureEvent.trackHighScoreExposureEvent(model.jumpType);
                } else if (model.type == 2) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_TODAY_READ_EXPOSURE");
                    BookStoreItemExposureEvent.trackTodayReadExposureEvent();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 列表 item 操作回调（换一换、广告刷新与移除、置顶刷新、点击上报）
     */
    private BookstoreSubFragmentListAdapter.OnItemActionListener adapterCallback = new BookstoreSubFragmentListAdapter.OnItemActionListener() {
        @Override
        public void onRefresh(final int position, final int adCount) {
            // Positions at or past the list end are ignored.
            if (position >= itemList.size()) {
                return;
            }
            // 广告和新书排行样式特殊，直接刷新该项
            if (itemList.get(position).type == -2 || itemList.get(position).type == 27) {
                // Ad rows and type 27 rows are only redrawn, with no request.
                listAdapter.notifyItemChanged(position);
            } else {
                // 列表过多点击之后可能出现多次请求 -- 优化
                if (loadingPositions.contains(position)) {
                    // A row that is already waiting for a change response is not requested again.
                    return;
                }
                // The position is added before the request, and every completion path (a rejected
                // type 28 result, success, fail) removes it, so the row can be changed again
                // afterwards.
                loadingPositions.add(position);
                //单独刷新 ListItemModel
                final ListItemModel item = itemList.get(position);
                // Asks for the row's next change page. With changePageNum 3, it requests page 4,
                // and on success changePageNum takes the pageNum the server returns.
                BookChangeRequest bookChangeRequest = new BookChangeRequest(getActivity(), item.subType, item.accordingToBookId, item.changePageNum + 1, channelId, adCount, new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        BookChangeModel bookChangeModel = (BookChangeModel) data;
                        // 新总分排行榜 数据不足4个则提示用户，并且不更新item
                        if (item.type == 28 && (bookChangeModel == null || bookChangeModel.contentList.size() != 4)) {
                            // A type 28 row needs exactly 4 new contents. Otherwise the row is
                            // kept as it was and only the lock is released.
                            loadingPositions.remove(position);
                            Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Contents are replaced inside the same item object that itemList holds,
                        // so the list already reflects the change before the partial refresh.
                        if (bookChangeModel != null) {
                            item.contentList.clear();
                            item.contentList.addAll(bookChangeModel.contentList);
                            item.changePageNum = bookChangeModel.pageNum;
                        }
                        if (bookStoreHelper != null) {
                            bookStoreHelper.replaceItemData(position, item);
                        }
                        // 局部刷新，避免闪烁
                        listAdapter.setItemsAndRefreshPart(itemList, position);
                        loadingPositions.remove(position);
                        // 直接持久化第一页换一换数据
                        persistenceChangeData(item, position);
                    }

                    @Override
                    public void fail(String errorMessage) {
                        AppCommonUtils.showToast(errorMessage, false);
                        listAdapter.setItems(itemList);
                        loadingPositions.remove(position);
                    }
                });
            }
        }

        /**
         * Ad重刷数据
         */
        @Override
        public void onRefreshAd(final ListItemModel item) {
            // Posted to the handler thread. The row is looked up again with indexOf because its
            // position may have changed since the adapter reported it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (item == null) {
                        return;
                    }
                    int i = itemList.indexOf(item);
                    if (i > 0) {
                        listAdapter.notifyItemChanged(i);
                    }
                }
            });
        }

        /**
         * 移除Ad数据
         */
        @Override
        public void onRemove(final ListItemModel item) {
            // Removes the row by its current index, and notifyItemRemoved lets the rows below
            // shift without a full rebind. An item no longer in the list is ignored.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (item == null) {
                        return;
                    }
                    int i = itemList.indexOf(item);
                    if (i >= 0) {
                        itemList.remove(i);
                        listAdapter.notifyItemRemoved(i);
                    }
                }
            });
        }

        @Override
        public void onLoadMoreToTop() {
            // Only the recommend channel scrolls back to the top and starts a pull-down refresh.
            // Because pageIndex is not reset for it, that refresh puts the next page in front.
            if (!isRecommendChannel()) {
                return;
            }
            // 上拉事件时，移动至顶部 并触发下拉刷新
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }

        @Override
        public void setRankingSelect(final int index) {
            // Updates the static shared by every instance of this fragment.
            selectRankPosition = index;
        }

        @Override
        public void reportLog(final ListItemCellModel model, final int position) {
            if (bookStoreHelper != null) {
                bookStoreHelper.checkBookClick(model, position);
            }
        }
    };

    //列表滚动时的监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Work happens only when scrolling stops. The scroll event is posted on every stop,
            // whatever the network.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                String currentNetworkName = AppCommonUtils.getNetWorkType();
                // Autoplay runs only when the network type string equals "WIFI", and it uses the
                // first and last visible positions.
                if (!TextUtils.isEmpty(currentNetworkName) && currentNetworkName.equals("WIFI")) {
                    VideoScrollHelper.onScrollPlayVideo(recyclerView,
                            R.id.bookstore_video_player,
                            layoutManager.findFirstVisibleItemPosition(),
                            layoutManager.findLastVisibleItemPosition());
                }
                // eventBus 发送滚动状态
                final FloatingOuccerEvent scrollEvent = new FloatingOuccerEvent();
                EventBus.getDefault().post(scrollEvent);
            }
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy != 0) {
                // Any vertical movement passes the visible range and 0.2f to the release helper.
                VideoScrollHelper.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.2f);
            }
        }
    };

    /**
     * 刷新监听
     */
    private MultiPurposeListenerAdapter refreshListener = new MultiPurposeListenerAdapter() {
        @Override
        public void onStateChanged(@NonNull final RefreshLayout refreshLayout, @NonNull final RefreshState oldState, @NonNull final RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
            // The header icon's background must be an AnimationDrawable, or these casts throw
            // ClassCastException. It stops in the None state and starts in the Refreshing and
            // RefreshReleased states.
            switch (newState) {
                case None:
                    AnimationDrawable frameAnimation;
                    frameAnimation = (AnimationDrawable) refreshHeaderIcon.getBackground();
                    frameAnimation.stop();
                    break;
                case PullDownToRefresh:
                    refreshHeaderText.setText(R.string.refresh_header_on_pull_text);
                    break;
                case ReleaseToRefresh:
                    refreshHeaderText.setText(R.string.refresh_header_release_to_refresh_text);
                    break;
                case Refreshing:
                case RefreshReleased:
                    refreshHeaderText.setText(R.string.refresh_header_refreshing_text);
                    AnimationDrawable frameAnimation2;
                    frameAnimation2 = (AnimationDrawable) refreshHeaderIcon.getBackground();
                    frameAnimation2.start();
                    break;
            }
        }

        @Override
        public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
            // A refresh gesture during a pending load is dropped, and finishRefreshing from that
            // load later ends the header.
            if (isLoading) {
                return;
            }
            if(!isRecommendChannel()){
                pageIndex = 1;
            }
            isRefreshAction = true;
            isLoadMoreAction = false;
            // cacheChangeInfos must run before loadData so the request carries the latest change
            // state; refreshCount then counts this refresh.
            cacheChangeInfos();
            refreshCount++;
            loadData();
        }

        @Override
        public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
            if (isLoading) {
                return;
            }
            // Load-more keeps pageIndex, so it requests the page after the last non-empty one.
            isRefreshAction = false;
            isLoadMoreAction = true;
            loadData();
        }
    };
}
