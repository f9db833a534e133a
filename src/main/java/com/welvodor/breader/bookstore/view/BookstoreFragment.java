/*
 * Hosts the bookstore's channel tabs: a ScrollIndicatorView bound to a ViewPager through
 * IndicatorViewPager, with one page per entry of channelList. Channels come first from a locally
 * stored JSON copy and then from a network request. A network result whose JSON matches the last
 * applied copy is not applied again, so the pages are not rebuilt for unchanged data. EventBus
 * subscribers, active only between onAttach and onDetach, move the pager to a channel by id or by
 * type. The header shows up to three recommended search words in a flipper and a gift icon whose
 * visibility is read from a stored preference.
 */
package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookstoreChannelRequest;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.GiftBagRequest;
import com.miraro.appdata.NavigationUtils;
import io.reactivex.functions.Consumer;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookstoreChannelModel;
import com.welvodor.breader.bookstore.model.VideoConstants;
import com.welvodor.breader.bookstore.view.storetabs.BookstoreSubFragment;
import com.welvodor.breader.bookstore.view.storetabs.ChannelSelectDialog;
import com.welvodor.breader.commonlib.bus.BookStoreBannerEvent;
import com.welvodor.breader.commonlib.bus.BookStoreTabEvent;
import com.welvodor.breader.commonlib.bus.ChangeTabEvent;
import com.welvodor.breader.commonlib.bus.ChangeVideoEvent;
import com.welvodor.breader.commonlib.bus.ChangeVideoTabEvent;
import com.welvodor.breader.commonlib.bus.SearchRecommendWordsArrivedEvent;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.helper.SearchHotWordsHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageTabExposureEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.SearchHotModel;
import com.welvodor.breader.commonlib.room.LocalTextEntity;
import com.welvodor.breader.commonlib.room.LocalTextManager;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionFontTextListener;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.welvodor.breader.commonlib.view.widget.FontTextView;
import com.welvodor.breader.commonlib.view.widget.MarqueeFlipper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookstoreFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicator;
    private ViewPager viewPager;
    private ImageView moreColumnsView;
    private ChannelSelectDialog channelDialog;
    private ImageView bindPhoneView;
    private IndicatorViewPager indicatorPager;
    private ImageView giftView;
    private MarqueeFlipper searchFlipper;
    /**
     * Channels currently shown; the adapter reads count, titles and page types from it, and it is
     * replaced wholesale by applyChannelModel or the channel dialog.
     */
    private List<ChannelEntity> channelList;
    private ChannelPagerAdapter channelAdapter;
    private boolean pendingRefresh;
    /**
     * Set at the end of onCreateViewLazy; refreshRecommendWords does nothing until then because
     * searchFlipper is not yet bound.
     */
    private boolean viewReady;
    /**
     * Set once a pending video-tab jump has been made, so later channel rebuilds do not move the
     * pager back to the default channel.
     */
    private boolean videoTabJumped;
    /**
     * JSON of the last channel model applied (or read from local storage), compared against each
     * network result to skip identical data.
     */
    private String channelJson;
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the fragment.
     */
    private Handler mainHandler = new Handler();
    private View emptyView;
    /**
     * Cap on how many recommended words the search flipper cycles through.
     */
    private int maxRecommendCount = 3;
    /**
     * Every non-video page the adapter has created, in creation order.
     */
    private List<BookstoreSubFragment> subFragments = new ArrayList<>();
    /**
     * Each id check is a separate if and only one can match a given view; the click is reported to
     * the analytics helper for every view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_history_rel) {
                NavigationUtils.startHistoryActivity("bookStore");
                PageElementClickEvent.trackReadHistoryClickEvent("阅读历史", "书城");
            }
            if (id == R.id.actionbar_search_layout) {
                // The hot word passed to search is whatever the flipper is currently displaying,
                // or an empty string when it has no current view.
                TextView currentView = (TextView) searchFlipper.getCurrentView();
                String hotWord = currentView != null ? currentView.getText().toString() : "";
                NavigationUtils.startSearchActivity(hotWord, "bookStore");
                EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_ENTRANCE_CLICK", "page", "bookStore");
                PageElementClickEvent.trackPageElementClickEvent("搜索入口点击", "书城");
            }
            if (id == R.id.fy_store_gift_iv) {
                claimGift();
            }
            if (id == R.id.bottom_bind_phone_iv) {
                NavigationUtils.startBindPhoneActivity();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Reports exposure of the books on the visible non-video page and posts a banner event with
     * false; it returns quietly when no sub-page exists, the pager is not built, or none is
     * attached and visible.
     */
    public void exposureBookStoreBooksUnExcludeBanner() {
        if (subFragments.size() == 0) {
            return;
        }
        if (indicatorPager == null) {
            return;
        }
        // subFragments holds no video pages and keeps pages from earlier rebuilds, so the current
        // page is the attached one the pager marked visible.
        BookstoreSubFragment fragment = null;
        // No break, so if several pages qualify the last one in the list wins.
        for (BookstoreSubFragment subFragment : subFragments) {
            if (subFragment.isAdded() && subFragment.getUserVisibleHint()) {
                fragment = subFragment;
            }
        }
        if (fragment == null) {
            return;
        }

        fragment.exposureBooks();
        EventBus.getDefault().post(new BookStoreBannerEvent(false));
    }

    /**
     * Selects, without animation, the first channel whose id equals channelId, falling back to
     * index 0 when none matches; channelId must be non-null since it is the receiver of equals.
     */
    public void jumpFragment(String channelId) {
        if (channelList == null || channelList.isEmpty() || indicatorPager == null) {
            return;
        }
        int targetIndex = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelId.equals(channelList.get(i).channelId)) {
                targetIndex = i;
                break;
            }
        }
        indicatorPager.setCurrentItem(targetIndex, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach; the @Subscribe methods receive events only while
        // the fragment is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike jumpFragment(String), an empty id is ignored, there is no fallback to index 0, and
     * the loop runs to the end, so with duplicate ids the last match is the one left selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(ChangeTabEvent event) {
        String channelId = event.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (channelList == null || channelList.size() == 0 || indicatorPager == null) {
            return;
        }
        for (int i = 0; i < channelList.size(); i++) {
            String listChannelId = channelList.get(i).channelId;
            if (channelId.equals(listChannelId)) {
                indicatorPager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * Delegates to jumpToTabByType with the event's channel type and the inner video tab to open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoEvent(ChangeVideoEvent event) {
        jumpToTabByType(event.getClassificationTabType(), event.getVideoTabType());
    }

    /**
     * Type 0 means no request; every channel whose type matches is selected in turn and each
     * selection posts a BookStoreTabEvent asking for inner tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoTabEvent(ChangeVideoTabEvent event) {
        int changeType = event.getType();
        if (changeType == 0) {
            return;
        }
        if (channelList == null || channelList.size() == 0 || indicatorPager == null) {
            return;
        }
        for (int i = 0; i < channelList.size(); i++) {
            int listChannelType = channelList.get(i).type;
            if (changeType == listChannelType) {
                indicatorPager.setCurrentItem(i, false);
                BookStoreTabEvent tabEvent = new BookStoreTabEvent();
                tabEvent.bookStoreTopTabType = 2;
                EventBus.getDefault().post(tabEvent);
            }
        }
    }

    /**
     * Builds the header and pager and must finish before any channel data is applied: the adapter
     * is attached before loadCachedChannels and loadChannels run, because applyChannelModel calls
     * channelAdapter.notifyDataSetChanged and sets the indicator's padding.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.bk_bookstore_tab_fragment);
        View contentView = getContentView();
        viewPager = contentView.findViewById(R.id.moretab_viewPager);
        moreColumnsView = contentView.findViewById(R.id.button_more_columns);
        scrollIndicator = contentView.findViewById(R.id.moretab_indicator);
        getActivity().getResources();
        int activeColor = getResources().getColor(R.color.colorBar_select);
        int inactiveColor = getResources().getColor(R.color.colorBar_unSelect);
        // Selected tabs are drawn in the select color at size 20, others in the unselect color at
        // size 16, blended as the pager scrolls.
        scrollIndicator.setOnTransitionListener(new OnTransitionFontTextListener().setColor(activeColor, inactiveColor).setSize(20, 16));
        // Underline bar 2dp high and 55dp wide in the app color.
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.app_color), AppCommonUtils.dipToPixel(2f));
        colorBar.setWidth(ScreenUtils.dipToPix(getActivity(), 55));
        scrollIndicator.setScrollBar(colorBar);
        bindPhoneView = contentView.findViewById(R.id.bottom_bind_phone_iv);
        bindPhoneView.setOnClickListener(clickListener);
        // 设置viewPager保留界面不重新加载的页面数量
        viewPager.setOffscreenPageLimit(3);
        indicatorPager = new IndicatorViewPager(scrollIndicator, viewPager);
        // Keeps a list that a channel load before this view was created may already have filled.
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        channelAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        indicatorPager.setAdapter(channelAdapter);
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The size check guards against a page index left over from before channelList was
                // replaced with a shorter list.
                if (channelList != null && channelList.size() > currentItem) {
                    PageTabExposureEvent.trackBookStoreTabExposureEvent(currentItem, channelList.get(currentItem).title);
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_STORE_CHANNEL_CLICK", "bannerName", channelList.get(currentItem).title);
                    KpEventManager.getInstance().pageExposureEvent("bookstore_page", "", channelList.get(currentItem).channelId, "");
                    if (channelList.get(currentItem).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_CLICK", "pageType", "书城");
                    }
                }
            }
        });
        giftView = contentView.findViewById(R.id.fy_store_gift_iv);
        searchFlipper = contentView.findViewById(R.id.search_viewFlipper);
        giftView.setOnClickListener(clickListener);
        contentView.findViewById(R.id.actionbar_history_rel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.actionbar_search_layout).setOnClickListener(clickListener);
        bindMoreColumnsButton();
        loadCachedChannels();
        loadChannels();
        viewReady = true;
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the fragment's
        // activity.
        if (channelDialog != null) {
            channelDialog.dismiss();
            channelDialog = null;
        }
        super.onDestroy();
        if (searchFlipper != null) {
            searchFlipper.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here, after super.onDetach, matches the registration in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendWordsEvent(SearchRecommendWordsArrivedEvent event) {
        refreshRecommendWords();
    }

    /**
     * Refreshes the search words on every lazy resume; the global force-refresh flag is cleared
     * before reloading so one resume consumes it and later resumes reuse the channels already
     * loaded.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        refreshRecommendWords();
        if (AppConfig.sForceRefreshBookstore) {
            AppConfig.sForceRefreshBookstore = false;
            loadChannels();
        }
    }

    /**
     * May be called by the pager before the view exists, which is why refreshGiftVisibility checks
     * giftView for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshGiftVisibility();
            SearchHotWordsHelper.getInstance().request(getActivity(), false);
        }
    }

    private void hideGift() {
        giftView.setVisibility(View.GONE);
    }

    private void showGift() {
        giftView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides any empty view first so a retry starts clean; on failure showEmptyView decides whether
     * to show it again.
     */
    private void loadChannels() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        BookstoreChannelRequest channelRequest = new BookstoreChannelRequest(getActivity(), new RequestCallback() {
            @Override
            public void fail(String message) {
                showEmptyView();
            }

            @Override
            public void success(Object response) {
                BookstoreChannelModel channelModel = (BookstoreChannelModel) response;
                String channelJsonStr = AppGsonUtils.GsonString(channelModel);
                saveChannelJson(AppGsonUtils.GsonString(channelModel));
                // The new JSON is stored even when unchanged; only a differing string updates
                // channelJson and rebuilds the pages. Example: cache and network both give the
                // same model, so the string compare matches and applyChannelModel is skipped.
                if (!TextUtils.isEmpty(channelJson) && channelJson.equals(channelJsonStr)) {
                    return;
                }
                channelJson = channelJsonStr;
                applyChannelModel(channelModel);
            }
        });
    }

    private void bindMoreColumnsButton() {
        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        moreColumnsView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        moreColumnsView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                showChannelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Removes the older preference key, then reads the stored channel JSON; any exception is
     * swallowed, so a failed read just leaves the tabs empty until the network answers.
     */
    private void loadCachedChannels() {
        try {
            PreferenceUtils.removeByKey("PREFERENCE_BOOKSTORE_CHANNEL_LIST_DATA");
            LocalTextManager.getInstance().queryLocalTextEntity("bookStoreChannelList", new Consumer<List<LocalTextEntity>>() {
                @Override
                public void accept(List<LocalTextEntity> model) {
                    // Exactly one stored entry is expected; none or several means no usable cache.
                    if (model == null || model.size() != 1) {
                        return;
                    }
                    // Assigned before the empty check, so even an empty stored string becomes the
                    // value the network result is compared against.
                    channelJson = model.get(0).content;
                    if (TextUtils.isEmpty(channelJson)) {
                        return;
                    }
                    BookstoreChannelModel channelModel = AppGsonUtils.GsonToBean(channelJson, BookstoreChannelModel.class);
                    applyChannelModel(channelModel);
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Takes at most maxRecommendCount words from the helper; a null or empty list leaves the
     * flipper's current words unchanged.
     */
    private void refreshRecommendWords() {
        if (!viewReady) {
            return;
        }
        ArrayList<SearchHotModel.HotSearchBook> recommendWords = SearchHotWordsHelper.getInstance().getRecommendWords();
        if (recommendWords != null && recommendWords.size() > 0) {
            // Example: 5 words with the cap of 3 gives subList(0, 3); 2 words gives subList(0, 2).
            int sublistSize = recommendWords.size() > maxRecommendCount ? maxRecommendCount : recommendWords.size();
            List<SearchHotModel.HotSearchBook> subWords = recommendWords.subList(0, sublistSize);
            searchFlipper.initViewFlipper(subWords);
        }
    }

    /**
     * The empty view appears only when no channels are shown at all; if tabs from an earlier load
     * exist, a failure keeps them and hides the empty view.
     */
    private void showEmptyView() {
        if (channelList == null || channelList.isEmpty()) {
            // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
            // reused on later failures.
            if (emptyView == null) {
                ViewStub stub = getContentView().findViewById(R.id.viewstub_empty_layout);
                emptyView = stub.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            // Tapping the empty view retries the channel request, which hides it again.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    loadChannels();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show() is called only in the else branch, so on the first click only the dialog's
     * constructor runs; later clicks show the existing dialog if it is not already showing.
     */
    private void showChannelDialog() {
        if (channelDialog == null) {
            channelDialog = new ChannelSelectDialog(getActivity(), new OnChannelListListener() {
                @Override
                public void setChannelList(List<ChannelEntity> list) {
                    // The cast requires the dialog to pass an ArrayList; a non-empty list is also
                    // stored under the home channel preference key.
                    channelList = (ArrayList<ChannelEntity>) list;
                    if (channelList != null && channelList.size() > 0) {
                        PreferenceUtils.setPreferences("home_channel_key", AppGsonUtils.GsonString(channelList));
                    }
                    // Deferring notifyDataSetChanged through mainHandler runs it on the thread
                    // that created the fragment.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            channelAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        } else if (!channelDialog.isShowing()) {
            channelDialog.show();
        }

    }

    /**
     * Needs an attached activity and continues only when AppConfig.toLogin returns true; both
     * callbacks re-read the gift preference so the icon reflects the result.
     */
    private void claimGift() {
        if (getActivity() == null) {
            return;
        }
        if (!AppConfig.toLogin(getActivity())) {
            return;
        }
        GiftBagRequest giftBagRequest = new GiftBagRequest(getActivity(), new RequestCallback() {
            @Override
            public void fail(String message) {
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than passing null to the toast.
                AppCommonUtils.showToast("" + message, true);
                refreshGiftVisibility();
            }

            @Override
            public void success(Object response) {
                // Only a String response is shown as a toast; other response types just refresh
                // the icon.
                if (response instanceof String) {
                    AppCommonUtils.showToast("" + response, true);
                }
                refreshGiftVisibility();
            }
        });
    }

    /**
     * A type of 0 is ignored; for every channel of the given type the pager is selected, the inner
     * tab index is posted in a BookStoreTabEvent, and the guide event is reported, so duplicate
     * types repeat all three.
     */
    private void jumpToTabByType(int classificationType, int tabSort) {
        if (classificationType == 0) {
            return;
        }
        if (channelList == null || channelList.size() == 0 || indicatorPager == null) {
            return;
        }
        for (int i = 0; i < channelList.size(); i++) {
            int listChannelType = channelList.get(i).type;
            if (classificationType == listChannelType) {
                indicatorPager.setCurrentItem(i, false);
                BookStoreTabEvent tabEvent = new BookStoreTabEvent();
                tabEvent.bookStoreTopTabType = tabSort;
                EventBus.getDefault().post(tabEvent);
                EventReporter.onEvent(AppContextHolder.globalContext, "OPERATE_DIALOG_GUIDE_BOOK_STORE_VIDEO");
            }
        }
    }

    /**
     * Picks the starting channel. With the gender switch off, the first channel marked isDefault
     * is chosen, else index 0.
     */
    public void jumpFragment() {
        if (channelList == null || channelList.isEmpty() || indicatorPager == null) {
            return;
        }
        int targetIndex = 0;
        if (!AppStaticConfigManager.getInstance().isBookStoreGenderSwitchEnable()) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).isDefault) {
                    targetIndex = i;
                    break;
                }
            }
        } else {
            // Both indexes start at 1 and the smaller one is used. Example: "3" at index 4 and "4"
            // at index 2 gives 2; with only "3" at index 5, min(5, 1) gives 1; with neither
            // present, 1.
            int boyChannelIndex = 1;
            int girlChannelIndex = 1;
            for (int i = 0; i < channelList.size(); i++) {
                if ("3".equals(channelList.get(i).channelId)) {
                    boyChannelIndex = i;
                }
                if ("4".equals(channelList.get(i).channelId)) {
                    girlChannelIndex = i;
                }
            }
            targetIndex = (boyChannelIndex < girlChannelIndex) ? boyChannelIndex : girlChannelIndex;
        }
        indicatorPager.setCurrentItem(targetIndex, false);
    }

    /**
     * Callback through which the channel dialog hands back the edited channel list.
     */
    public interface OnChannelListListener {
        public void setChannelList(List<ChannelEntity> list);
    }

    /**
     * Stores under the same key loadCachedChannels reads, so the next launch starts from this
     * list.
     */
    private void saveChannelJson(String channelJson) {
        LocalTextManager.getInstance().saveLocalTextEntityAsyn("bookStoreChannelList", channelJson);
    }

    /**
     * Replaces channelList with the model's list (which must be non-null, as size() is called),
     * adjusts layout, rebuilds the pages and then picks which tab to open.
     */
    private void applyChannelModel(BookstoreChannelModel channelModel) {
        if (channelModel == null) {
            return;
        }
        channelList = channelModel.channelList;
        // Six or fewer channels get 18dp side padding and fixed-width tabs (see getViewForTab);
        // more channels scroll with no outer padding.
        if (channelList.size() <= 6) {
            int padding = AppCommonUtils.dipToPixel(18f);
            scrollIndicator.setPadding(padding, 0, padding, 0);
        } else {
            scrollIndicator.setPadding(0, 0, 0, 0);
        }
        channelAdapter.notifyDataSetChanged();
        // A pending video-page jump from the static VideoConstants flags takes priority; the flags
        // are reset after use so the jump happens once.
        if (VideoConstants.WAIT_FOR_VIDEO_PAGE_BUILD) {
            jumpToTabByType(VideoConstants.CHANNEL_TYPE_VIDEO, VideoConstants.JUMP_BOOKSTORE_VIDEO_TAB);
            VideoConstants.WAIT_FOR_VIDEO_PAGE_BUILD = false;
            VideoConstants.JUMP_BOOKSTORE_VIDEO_TAB = 0;
            videoTabJumped = true;
        } else if (!videoTabJumped) {
            videoTabJumped = false;
            jumpFragment();
        }
    }

    /**
     * A stored "1" hides the icon, any other non-empty value shows it, and a missing or empty
     * value leaves it as it is.
     */
    private void refreshGiftVisibility() {
        if (giftView == null) {
            return;
        }
        String fyGiftStatus = PreferenceUtils.getPreferences("fy_gift_key");
        if (!TextUtils.isEmpty(fyGiftStatus)) {
            if (fyGiftStatus.equals("1")) {
                hideGift();
            } else {
                showGift();
            }
        }
    }

    /**
     * Supplies one tab view and one page fragment per entry of channelList.
     */
    private class ChannelPagerAdapter extends
            IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public ChannelPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            if (channelList == null) {
                return 0;
            }
            return channelList.size();
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged discards all existing
         * pages and recreates them from the current channelList.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.bk_tab_top_font, container, false);
            }
            FontTextView textView = (FontTextView) convertView;
            textView.setText(channelList.get(position).getTitle());
            textView.setGravity(Gravity.CENTER);
            // Example: screen width 1080px, density 3 so 36dp is 108px, and 5 channels give (1080
            // - 108) / 5 = 194px per tab; the 36dp matches the 18dp padding on each side of the
            // indicator.
            if (channelList.size() <= 6) {
                int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(36f)) / channelList.size();
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.width = width;
                textView.setLayoutParams(params);
            } else {
                int padding = AppCommonUtils.dipToPixel(12f);
                textView.setPadding(padding, 0, padding, 0);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Video channels get a new VideoTabFragemnt tagged with the bookstore source argument
            // and are not added to subFragments.
            if (channelList.get(position).type == VideoConstants.CHANNEL_TYPE_VIDEO) {
                EventReporter.onEvent(AppContextHolder.globalContext, "VIDEO_FEED_TAB_SHOW", "pageType", "书城");
                VideoTabFragemnt videoTabFragemnt = new VideoTabFragemnt();
                Bundle bundle = new Bundle();
                bundle.putString("source", "video_source_bookstore");
                videoTabFragemnt.setArguments(bundle);
                return videoTabFragemnt;
            }
            // Each call creates a new page and appends it to subFragments, so the list grows with
            // every rebuild.
            BookstoreSubFragment subFragment = BookstoreSubFragment.getInstance(channelList.get(position));
            subFragments.add(subFragment);
            return subFragment;
        }
    }
}
