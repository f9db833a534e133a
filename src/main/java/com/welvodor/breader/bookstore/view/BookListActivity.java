/*
 * Shows a paged list of books fetched through RankingApi, picking one of four request kinds from
 * which of the public id fields hold a value. The list is a RecyclerView whose rows are an
 * optional filter header, then an optional three-book editors' banner, then the books. Every
 * request reports to requestCallback, which stores or appends the page in bookListModel, advances
 * pageIndex and refreshes the adapter. The adapter and the exposure offsets both read
 * bookListModel through hasFilterTags and hasEditorsRecommend to decide which leading rows exist.
 * Filter tag clicks, from either the in-list header or the sliding headerLayout panel, record the
 * chosen index, reset pageIndex to 1 and request again, while scrolling hides the panel and shows
 * a title strip naming the current filters.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookExposureLogFactory;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RankingApi;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ClassifyRankEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.TagGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书单列表
 */

@Route(path = "/bookstore/bookList")
public class BookListActivity extends BKBaseListenFragmentActivity {


    /**
     * Set in initView and used by the adapter's onCreateViewHolder, so initView must run before
     * any row is created.
     */
    private LayoutInflater inflater;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BookListAdapter bookListAdapter;
    /**
     * actionBarTitle shows the label name or the model's title; titleText sits inside titleLayout
     * and shows the joined filter summary.
     */
    private TextView actionBarTitle, titleText;
    /**
     * These id fields are read but never written in this class: requestBookList chooses its
     * request by which are non-empty, and mClassifyId, mSubClassifyId and mLabelId also feed the
     * analytics events.
     */
    public String mLabelId;
    public String mClassifyId;
    public String mSubClassifyId;
    public String mLabelName;
    public String mAccordingToBookId;
    public String mBookListId;
    public int mSubType;
    public String mChannelId;
    public String mRankingId;
    /**
     * One-based page to ask for next; a success while it is 1 replaces bookListModel and any later
     * page is appended. It grows after every success and is reset to 1 by each filter change.
     */
    private int pageIndex = 1;
    /**
     * Null until a success delivers a model; it then holds all pages loaded so far plus the filter
     * option lists that the header rows and requestBookList index into.
     */
    private BookListModel bookListModel;
    //当前页面已选择的标签
    private int selectedTagIndex;
    /**
     * Like selectedTagIndex, these are positions in serialTypeList, numberRangeLevelList and
     * bookSortList; they start at 0, the first option of each list.
     */
    private int selectedTypeIndex;
    private int selectedNumberIndex;
    private int selectedSortIndex;
    /**
     * The activity's own groups live in headerLayout, the sliding filter panel; the in-list filter
     * row has separate groups in HeaderHolder that use the same view ids.
     */
    private TagGroup bookTagGroup;
    private TagGroup bookTypeGroup;
    private TagGroup bookNumberGroup;
    private TagGroup sortTypeGroup;
    //筛选条件点开
    private LinearLayout headerLayout, titleLayout;
    /**
     * Set by any tag click and cleared by the next success that has at least one book, which then
     * jumps the list to its first row.
     */
    private boolean scrollToTop;
    /**
     * Being static, it is reachable from the static BookItemHolder's click listener; each initView
     * replaces it, so all instances of this activity share the latest one.
     */
    private static BookExposureLogFactory exposureTracker;
    private LinearLayoutManager layoutManager;
    /**
     * False until the first response, success or failure; while false the adapter reports zero
     * rows, so no error or empty row appears before any response.
     */
    private boolean dataLoaded;
    /**
     * Rebuilt by requestBookList in the sub-classify path from the current selections, and shown
     * in titleLayout by the scroll listener.
     */
    private String selectedFilterName;


    /**
     * Used before every Glide load in this file so that no image request is started for a
     * finishing or destroyed activity.
     */
    private boolean activityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist_layout;
    }

    @Override
    public String getCurrentUserPath() {
        return "bookList";
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /**
     * Wires views and listeners, installs the adapter and the exposure tracker, sends the first
     * request, then attaches the scroll listener and logs the sub-classify exposure.
     */
    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        actionBarTitle = findViewById(R.id.actionbar_title);
        // Fallback title; when mLabelName is empty a later success may replace this default with
        // the model's own title.
        if (!TextUtils.isEmpty(mLabelName)) {
            actionBarTitle.setText(mLabelName);
        } else {
            actionBarTitle.setText(R.string.book_list_default_title);
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        //关闭下拉刷新
        refreshLayout.setEnableRefresh_2(false);
        // The header is set even though pull-to-refresh is off; the footer shows load-more
        // progress, which both callbacks end with finishLoadMore_2.
        ClassicsHeader header = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader_2(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter_2(footer);
        refreshLayout.setOnLoadMoreListener_2(loadMoreListener);
        bookListAdapter = new BookListAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleText = (TextView) findViewById(R.id.tv_title);
        bookTagGroup = (TagGroup) findViewById(R.id.book_tag_taggroup);
        bookTagGroup.setOnTagClickListener(tagClickListener);
        bookTypeGroup = (TagGroup) findViewById(R.id.book_type_taggroup);
        bookTypeGroup.setOnTagClickListener(tagClickListener);
        bookNumberGroup = (TagGroup) findViewById(R.id.book_number_taggroup);
        bookNumberGroup.setOnTagClickListener(tagClickListener);
        sortTypeGroup = (TagGroup) findViewById(R.id.sort_type_taggroup);
        sortTypeGroup.setOnTagClickListener(tagClickListener);
        // The panel starts hidden and is slid in only when titleLayout is tapped.
        headerLayout = (LinearLayout) findViewById(R.id.header);
        headerLayout.setOnClickListener(clickListener);
        headerLayout.setVisibility(View.GONE);
        titleLayout = (LinearLayout) findViewById(R.id.lay_title);
        titleLayout.setOnClickListener(clickListener);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(bookListAdapter);
        // Each tracker is created with this page's user path and replaces any earlier one in the
        // static field.
        exposureTracker = new BookExposureLogFactory(getUserPath());
        try {
            new RecyclerViewExposeAdapter().setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean bExpose, int position) {
                    // Converts an adapter position into a book index by subtracting the leading
                    // rows, mirroring onBindViewHolder. Example: with filter and banner rows,
                    // adapter position 4 is reported as book 2, and positions 0 and 1 are not
                    // reported at all.
                    if (hasFilterTags() && hasEditorsRecommend()) {
                        //暴露位置偏移2
                        if (position >= 2) {
                            exposureTracker.exposureDataAction(bExpose, position - 2);
                        }
                    } else if (hasFilterTags()) {
                        if (position >= 1) {
                            exposureTracker.exposureDataAction(bExpose, position - 1);
                        }
                    } else if (hasEditorsRecommend()) {
                        if (position >= 1) {
                            exposureTracker.exposureDataAction(bExpose, position - 1);
                        }
                    } else {
                        exposureTracker.exposureDataAction(bExpose, position);
                    }
                }

            });

        } catch (Exception e) {

        }
        // The first call runs with bookListModel still null, so the sub-classify path sends its
        // default filter values.
        requestBookList();
        setupScrollListener();
        // mSubClassifyId takes precedence over mLabelId as the id reported with the classify
        // exposure; when both are empty nothing is logged.
        if (!TextUtils.isEmpty(mSubClassifyId)) {
            ClassifyRankEvent.trackSecondClassifyExploreEven(mClassifyId, mSubClassifyId);
            HashMap<String, String> subboardParams = new HashMap<>();
            subboardParams.put("classifyId", mClassifyId);
            subboardParams.put("subClassifyLabelId", mSubClassifyId);
            EventReporter.onEvent(AppContextHolder.globalContext, "SECOND_CLASSIFY_EXPOSURE", subboardParams);
        } else if (!TextUtils.isEmpty(mLabelId)) {
            ClassifyRankEvent.trackSecondClassifyExploreEven(mClassifyId, mLabelId);
            HashMap<String, String> subboardParams = new HashMap<>();
            subboardParams.put("classifyId", mClassifyId);
            subboardParams.put("subClassifyLabelId", mLabelId);
            EventReporter.onEvent(AppContextHolder.globalContext, "SECOND_CLASSIFY_EXPOSURE", subboardParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker exists only once initView has run, hence the null checks here and in
        // onPause.
        if (exposureTracker != null) {
            exposureTracker.releaseData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (exposureTracker != null) {
            exposureTracker.pagePause(layoutManager);
        }
    }

    /**
     * One callback serves all four request kinds, so the paging and exposure logic below is the
     * same for each.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void fail(String msg) {
            // Marks data as loaded so the adapter shows rows: with no earlier page bookListModel
            // is null and a single network-error row appears, otherwise the loaded pages stay.
            // pageIndex is not advanced, so the next load-more asks for the same page again.
            dataLoaded = true;
            AppCommonUtils.showToast(msg, false);
            bookListAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore_2();
        }

        @Override
        public void success(Object data) {
            dataLoaded = true;
            BookListModel model = (BookListModel) data;
            if (model != null) {
                // Appends when a later page arrives. Example: page 1 with 20 books then page 2
                // with 20 books leaves 40 in bookInfoList, and only the filter lists of the first
                // model are kept.
                if (pageIndex != 1 && bookListModel != null) {
                    bookListModel.bookInfoList.addAll(model.bookInfoList);
                } else {
                    bookListModel = model;
                }
                if (!TextUtils.isEmpty(mLabelName)) {
                    actionBarTitle.setText(mLabelName);
                } else {
                    if (!TextUtils.isEmpty(bookListModel.title)) {
                        actionBarTitle.setText(bookListModel.title);
                    }
                }
                // Load-more depends on the total number of books held, not on the size of the page
                // just received.
                refreshLayout.setEnableLoadMore_2(bookListModel.bookInfoList.size() > 0);
            }
            bookListAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore_2();
            // Advances even when the response carried no model.
            pageIndex++;
            if (exposureTracker != null && bookListModel != null) {
                // An empty list clears the tracker's data; otherwise the whole accumulated list is
                // handed over and the leading-row flags are refreshed to match the offsets in
                // onItemViewVisible.
                if (bookListModel.bookInfoList.size() == 0) {
                    exposureTracker.releaseData();
                } else {
                    exposureTracker.injectData(bookListModel.bookInfoList);
                    updateExposureLists();
                }
            }
            //如果是筛选列表,筛选后的，回到顶部
            if (scrollToTop && bookListModel.bookInfoList.size() > 0) {
                // Cleared only when books are present, so after a filter with no results the flag
                // stays set for the following success.
                scrollToTop = false;
                recyclerView.scrollToPosition(0);
            }

        }
    };

    /**
     * Tells the tracker which leading rows, filter and banner, come before the books, using the
     * same tests as the adapter.
     */
    private void updateExposureLists() {
        if (hasFilterTags()) {
            exposureTracker.setTopScreenList(true);
        } else {
            exposureTracker.setTopScreenList(false);
        }
        if (hasEditorsRecommend()) {
            exposureTracker.setTopEditorRecommendedList(true);
        } else {
            exposureTracker.setTopEditorRecommendedList(false);
        }
    }

    /**
     * Dispatches on the group's view id; the sliding panel and the in-list header use the same
     * ids, so this one listener serves both sets of groups.
     */
    private TagGroup.OnTagClickListener tagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(TagGroup tagGroup, int position, String clickTagName) {
            int id = tagGroup.getId();
            // Set before the same-index checks below, so it stays set even when a click on the
            // current tag returns early.
            scrollToTop = true;
            //分类筛选神策
            if (!TextUtils.isEmpty(clickTagName) && !clickTagName.equals("全部")) {
                // Logged for every non-empty name other than the "全部" option, and before the
                // same-index checks, so repeated clicks are reported too.
                ClassifyRankEvent.trackSecondClassifyScreenClickEvent(mClassifyId, clickTagName);
                HashMap<String, String> subboardParams = new HashMap<>();
                subboardParams.put("classifyId", mClassifyId);
                subboardParams.put("screen", clickTagName);
                EventReporter.onEvent(AppContextHolder.globalContext, "SECOND_CLASSIFY_SCREEN_CLICK", subboardParams);
            }
            if (id == R.id.book_tag_taggroup) {
                // Clicking the tag that is already selected returns here, skipping both the
                // request and hideHeader, so an open panel stays open.
                if (selectedTagIndex == position) {
                    return;
                }
                // Resetting to page 1 makes the coming success replace the list instead of
                // appending to it.
                pageIndex = 1;
                selectedTagIndex = position;
                requestBookList();
            }
            if (id == R.id.book_type_taggroup) {
                if (selectedTypeIndex == position) {
                    return;
                }
                pageIndex = 1;
                selectedTypeIndex = position;
                requestBookList();
            }
            if (id == R.id.book_number_taggroup) {
                if (selectedNumberIndex == position) {
                    return;
                }
                pageIndex = 1;
                selectedNumberIndex = position;
                requestBookList();
            }
            if (id == R.id.sort_type_taggroup) {
                if (selectedSortIndex == position) {
                    return;
                }
                pageIndex = 1;
                selectedSortIndex = position;
                requestBookList();
            }
            //如果点击标签，关闭filter
            hideHeader();
        }
    };

    /**
     * Hides the panel at once, with no animation, and does nothing if it is already hidden.
     */
    private void hideHeader() {
        if (headerLayout.getVisibility() == View.VISIBLE) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    private void showHeader() {
        // Slides the panel down from one full height of itself above its place to its resting
        // position over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(400);
        headerLayout.startAnimation(translateAnimation);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the back button, the title strip and the panel itself; each path records the click
     * once with trackViewOnClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back) {
                finish();
            }

            // A tap on the title strip fills the panel's groups from the current model, restores
            // their checked positions and slides the panel in. It needs bookListModel and its four
            // lists non-null; titleLayout only becomes visible from the scroll listener when
            // hasFilterTags is true, which requires a model.
            if (id == R.id.lay_title) {
                List<String> mTags = new ArrayList<>();
                for (BookListModel.TagItem tagItem : bookListModel.tagList) {
                    if (tagItem != null && !TextUtils.isEmpty(tagItem.tagName))
                        mTags.add(tagItem.tagName);
                }
                // A group whose options have no names is hidden rather than shown empty.
                if (mTags.size() > 0) {
                    bookTagGroup.setVisibility(View.VISIBLE);
                    bookTagGroup.setTags(mTags);
                    bookTagGroup.setCheckedPosition(selectedTagIndex);
                } else {
                    bookTagGroup.setVisibility(View.GONE);
                }

                List<String> types = new ArrayList<>();
                for (BookListModel.SerialTypeList typeList : bookListModel.serialTypeList) {
                    if (typeList != null && !TextUtils.isEmpty(typeList.bookSerialStatusDesc))
                        types.add(typeList.bookSerialStatusDesc);
                }
                if (types.size() > 0) {
                    bookTypeGroup.setVisibility(View.VISIBLE);
                    bookTypeGroup.setTags(types);
                    bookTypeGroup.setCheckedPosition(selectedTypeIndex);
                    bookTypeGroup.setOnTagClickListener(tagClickListener);
                } else {
                    bookTypeGroup.setVisibility(View.GONE);
                }

                List<String> numbers = new ArrayList<>();
                for (BookListModel.NumberRangeLevelList list : bookListModel.numberRangeLevelList) {
                    if (list != null && !TextUtils.isEmpty(list.numberRangeDesc))
                        numbers.add(list.numberRangeDesc);
                }
                if (numbers.size() > 0) {
                    bookNumberGroup.setVisibility(View.VISIBLE);
                    bookNumberGroup.setTags(numbers);
                    bookNumberGroup.setCheckedPosition(selectedNumberIndex);
                    bookNumberGroup.setOnTagClickListener(tagClickListener);
                } else {
                    bookNumberGroup.setVisibility(View.GONE);
                }

                List<String> sorts = new ArrayList<>();
                for (BookListModel.BookSortItem item : bookListModel.bookSortList) {
                    if (item != null && !TextUtils.isEmpty(item.bookSortName))
                        sorts.add(item.bookSortName);
                }
                if (sorts.size() > 0) {
                    sortTypeGroup.setVisibility(View.VISIBLE);
                    sortTypeGroup.setTags(sorts);
                    sortTypeGroup.setCheckedPosition(selectedSortIndex);
                    sortTypeGroup.setOnTagClickListener(tagClickListener);
                } else {
                    sortTypeGroup.setVisibility(View.GONE);
                }
                showHeader();
            }

            // Taps on the panel background are only recorded for analytics and do nothing else.
            if (id == R.id.header) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Loads the page in pageIndex with the current filter selections, through the same path as the
     * first request.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            requestBookList();
        }

    };

    /**
     * Chooses the request by priority: a book list id, then a sub-classify or label id with
     * filters, then a ranking id, and otherwise the sub-type list for mChannelId.
     */
    private void requestBookList() {
        if (!TextUtils.isEmpty(mBookListId)) {
            RankingApi.newNormalBookListRequest(this, getUserPath(), requestCallback, mBookListId, pageIndex);
        } else if (!TextUtils.isEmpty(mSubClassifyId) || !TextUtils.isEmpty(mLabelId)) {
            // Before the first response there are no option lists, so the default values in the
            // else branch are sent instead.
            if (bookListModel != null) {
                String bookTag = "";
                //根据筛选类别拼接文案
                selectedFilterName="";
                if (bookListModel.tagList != null && bookListModel.tagList.size() > 0) {
                    // The selected index must lie inside the list; it comes from clicks on groups
                    // built from these same lists.
                    BookListModel.TagItem tagItem = bookListModel.tagList.get(selectedTagIndex);
                    if (tagItem != null) {
                        bookTag = tagItem.tagId;
                        if(!TextUtils.isEmpty(tagItem.tagName)&&!tagItem.tagName.equals("全部")){
                            selectedFilterName=tagItem.tagName;
                        }
                    }
                }
                // -1 is sent when there are no serial status options, the same value used when no
                // model exists yet.
                int serialStatus = -1;
                if (bookListModel.serialTypeList != null && bookListModel.serialTypeList.size() > 0) {
                    BookListModel.SerialTypeList serialTypeList = bookListModel.serialTypeList.get(selectedTypeIndex);
                    if (serialTypeList != null) {
                        serialStatus = serialTypeList.bookSerialStatus;
                        if(!TextUtils.isEmpty(serialTypeList.bookSerialStatusDesc)&&!serialTypeList.bookSerialStatusDesc.equals("全部")){
                            if(!TextUtils.isEmpty(selectedFilterName)){
                                selectedFilterName=selectedFilterName+"-"+serialTypeList.bookSerialStatusDesc;
                            }else{
                                selectedFilterName=serialTypeList.bookSerialStatusDesc;
                            }
                        }
                    }
                }
                // Zero is the range level and sort type sent when their option lists are empty,
                // matching the no-model defaults.
                int rangeNum = 0;
                if (bookListModel.numberRangeLevelList != null && bookListModel.numberRangeLevelList.size() > 0) {
                    BookListModel.NumberRangeLevelList rangeLevelList = bookListModel.numberRangeLevelList.get(selectedNumberIndex);
                    if (rangeLevelList != null) {
                        rangeNum = rangeLevelList.numberRangeLevel;
                        if(!TextUtils.isEmpty(rangeLevelList.numberRangeDesc)&&!rangeLevelList.numberRangeDesc.equals("全部")){
                            if(!TextUtils.isEmpty(selectedFilterName)){
                                selectedFilterName=selectedFilterName+"-"+rangeLevelList.numberRangeDesc;
                            }else{
                                selectedFilterName=rangeLevelList.numberRangeDesc;
                            }
                        }
                    }
                }
                int sortType = 0;
                if (bookListModel.bookSortList != null && bookListModel.bookSortList.size() > 0) {
                    BookListModel.BookSortItem sortItem = bookListModel.bookSortList.get(selectedSortIndex);
                    if (sortItem != null) {
                        sortType = sortItem.bookSort;
                        // Unlike the other three groups, the sort name is appended even when it is
                        // "全部".
                        if(!TextUtils.isEmpty(sortItem.bookSortName)){
                            if(!TextUtils.isEmpty(selectedFilterName)){
                                selectedFilterName=selectedFilterName+"-"+sortItem.bookSortName;
                            }else{
                                selectedFilterName=sortItem.bookSortName;
                            }
                        }
                    }
                }
                // pageIndex is 1 after a filter change and larger when loading more under the same
                // filters.
                RankingApi.newSubClassifyListRequest(this, getUserPath(), requestCallback, mSubClassifyId,
                        mLabelId, bookTag, serialStatus, rangeNum, sortType, pageIndex);
            } else {
                RankingApi.newSubClassifyListRequest(this, getUserPath(), requestCallback, mSubClassifyId,
                        mLabelId, "", -1, 0, 0, pageIndex);
            }
        } else {
            // A ranking id wins over the sub-type request; the sub-type request sends "0" when
            // mAccordingToBookId is empty.
            if (!TextUtils.isEmpty(mRankingId)) {
                RankingApi.newRankingListRequest(this, getUserPath(), requestCallback, mRankingId, pageIndex);
            } else {
                RankingApi.newSubTypeBookListRequest(this, getUserPath(), mChannelId, requestCallback, mSubType, TextUtils.isEmpty(mAccordingToBookId) ? "0" : mAccordingToBookId, pageIndex);
            }
        }
    }

    /**
     * Rows come in this order: the filter row when hasFilterTags, the banner when
     * hasEditorsRecommend, then one row per book; when there are no books a single placeholder row
     * stands in.
     */
    private class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder.
         */
        private static final int FILTER = 0;
        private static final int BOOK = 1;
        private static final int NET = 2;
        private static final int BANNER = 3;
        private static final int DEFAULT = 4;

        /**
         * Worked counts: filter and banner with 5 books give 7 rows; no books with filters only
         * give 2, the filter row plus a placeholder; no books with a banner only give 1, the
         * banner.
         */
        @Override
        public int getItemCount() {
            if (!dataLoaded) {
                return 0;
            }
            if (bookListModel == null) {
                return 1;
            } else {
                int size = 0;

                // No books and no leading rows leave a single row, drawn as the network-error
                // layout.
                if (bookListModel.bookInfoList.size() == 0 && !hasFilterTags() && !hasEditorsRecommend()) {
                    return 1;
                }
                //一个book没有的时候，加一个占位图
                if (bookListModel.bookInfoList.size() == 0 && hasFilterTags() && !hasEditorsRecommend()) {
                    return 2;
                }
                // Leading rows are counted first, then the books; with filters and banner but no
                // books the count is 2.
                if (hasFilterTags()) {
                    size++;
                }
                if (hasEditorsRecommend()) {
                    size++;
                }

                if (bookListModel.bookInfoList.size() > 0) {
                    size += bookListModel.bookInfoList.size();
                }
                return size;
            }
        }

        /**
         * Tests run in order: no model means the error layout, then the filter slot, then the
         * banner slot, then the empty cases, and anything else is a book.
         */
        @Override
        public int getItemViewType(int position) {
            //网络错误页
            if (bookListModel == null) {
                return NET;
            }
            if (hasFilterTags() && position == 0) {
                //筛选项
                return FILTER;
            }
            // The banner sits at position 1 when a filter row exists, otherwise at position 0.
            if (hasEditorsRecommend() && position == (hasFilterTags() ? 1 : 0)) {
                //推荐位
                return BANNER;
            }
            //筛选下空页面
            if (bookListModel.bookInfoList.size() == 0 && hasFilterTags() && !hasEditorsRecommend()) {
                // Reached at position 1 in the two-row case counted by getItemCount: filter row
                // plus empty-result placeholder.
                return DEFAULT;
            }
            if (bookListModel.bookInfoList.size() == 0 && !hasFilterTags() && !hasEditorsRecommend()) {
                // Reached for the single row shown when there are no books and no leading rows.
                return NET;
            }
            return BOOK;
        }

        /**
         * Fills each kind of row from bookListModel; book rows shift the position back by the
         * number of leading rows before indexing bookInfoList.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BookItemHolder) {
                if (hasEditorsRecommend() && hasFilterTags()) {
                    // Example: with filter and banner, adapter position 2 reads bookInfoList entry
                    // 0.
                    position = position - 2;
                } else if (hasFilterTags() || hasEditorsRecommend()) {
                    position = position - 1;
                }
                BookInfo bookInfo = bookListModel.bookInfoList.get(position);
                if (bookInfo != null) {
                    BookItemHolder holder2 = (BookItemHolder) holder;
                    holder2.bind(BookListActivity.this, bookInfo, getUserPath(), mClassifyId, mSubClassifyId, mLabelId);
                }
            }
            if (holder instanceof NetworkErrorHolder) {
                NetworkErrorHolder networkErrorHolder = (NetworkErrorHolder) holder;
                networkErrorHolder.messageText.setText(R.string.default_network);
                networkErrorHolder.defaultLayout.setVisibility(View.VISIBLE);
                // Showing the error or the empty placeholder also switches load-more off.
                refreshLayout.setEnableLoadMore_2(false);
            }
            if (holder instanceof DefaultHolder) {
                DefaultHolder answerHolder = (DefaultHolder) holder;
                answerHolder.defaultText.setText(R.string.default_book_list_content);
                refreshLayout.setEnableLoadMore_2(false);
            }
            if (holder instanceof BannerHolder) {
                BannerHolder bannerHolder = (BannerHolder) holder;

                if (activityRunning(BookListActivity.this)) {
                    // Cover images load only while the activity is alive; the names and click
                    // listeners below are set regardless. Indexes 0 to 2 are present because
                    // hasEditorsRecommend requires at least three entries.
                    Glide.with(BookListActivity.this).load(bookListModel.editorsRecommendList.get(0).bookCoverUrl).asBitmap().transform(new CenterCrop(BookListActivity.this), new GlideRoundTransform(BookListActivity.this, 2)).error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).into(bannerHolder.coverLeft);
                    Glide.with(BookListActivity.this).load(bookListModel.editorsRecommendList.get(1).bookCoverUrl).asBitmap().transform(new CenterCrop(BookListActivity.this), new GlideRoundTransform(BookListActivity.this, 2)).error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).into(bannerHolder.coverCenter);
                    Glide.with(BookListActivity.this).load(bookListModel.editorsRecommendList.get(2).bookCoverUrl).asBitmap().transform(new CenterCrop(BookListActivity.this), new GlideRoundTransform(BookListActivity.this, 2)).error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).into(bannerHolder.coverRight);
                }

                bannerHolder.nameLeft.setText(bookListModel.editorsRecommendList.get(0).bookName);
                bannerHolder.nameCenter.setText(bookListModel.editorsRecommendList.get(1).bookName);
                bannerHolder.nameRight.setText(bookListModel.editorsRecommendList.get(2).bookName);
                // Each cover opens its own book's detail page and logs the click, tagging it with
                // mSubClassifyId, or with mLabelId when that is empty.
                bannerHolder.coverLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ClassifyRankEvent.trackEditorsRecommendClickEvent(bookListModel.editorsRecommendList.get(0).bookId);
                        NavigationUtils.startBookDetailActivity(bookListModel.editorsRecommendList.get(0).bookId, "book_list_editors_recommend", getUserPath());
                        HashMap<String, String> subboardParams = new HashMap<>();
                        if (!TextUtils.isEmpty(mSubClassifyId)) {
                            subboardParams.put("subClassifyLabelId", mSubClassifyId);
                        } else if (!TextUtils.isEmpty(mLabelId)) {
                            subboardParams.put("subClassifyLabelId", mLabelId);
                        }
                        subboardParams.put("bookId", bookListModel.editorsRecommendList.get(0).bookId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "EDITORS_RECOMMEND_CLICK", subboardParams);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                bannerHolder.coverCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ClassifyRankEvent.trackEditorsRecommendClickEvent(bookListModel.editorsRecommendList.get(1).bookId);
                        NavigationUtils.startBookDetailActivity(bookListModel.editorsRecommendList.get(1).bookId, "book_list_editors_recommend", getUserPath());
                        HashMap<String, String> subboardParams = new HashMap<>();
                        if (!TextUtils.isEmpty(mSubClassifyId)) {
                            subboardParams.put("subClassifyLabelId", mSubClassifyId);
                        } else if (!TextUtils.isEmpty(mLabelId)) {
                            subboardParams.put("subClassifyLabelId", mLabelId);
                        }
                        subboardParams.put("bookId", bookListModel.editorsRecommendList.get(1).bookId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "EDITORS_RECOMMEND_CLICK", subboardParams);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                bannerHolder.coverRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ClassifyRankEvent.trackEditorsRecommendClickEvent(bookListModel.editorsRecommendList.get(2).bookId);
                        NavigationUtils.startBookDetailActivity(bookListModel.editorsRecommendList.get(2).bookId, "book_list_editors_recommend", getUserPath());
                        HashMap<String, String> subboardParams = new HashMap<>();
                        if (!TextUtils.isEmpty(mSubClassifyId)) {
                            subboardParams.put("subClassifyLabelId", mSubClassifyId);
                        } else if (!TextUtils.isEmpty(mLabelId)) {
                            subboardParams.put("subClassifyLabelId", mLabelId);
                        }
                        subboardParams.put("bookId", bookListModel.editorsRecommendList.get(2).bookId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "EDITORS_RECOMMEND_CLICK", subboardParams);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // This exposure event is sent each time the banner row is bound, not once per
                // page.
                if (!TextUtils.isEmpty(mSubClassifyId)) {
                    ClassifyRankEvent.trackEditorsRecommendExploreEven(mSubClassifyId);
                    HashMap<String, String> subboardParams = new HashMap<>();
                    subboardParams.put("subClassifyLabelId", mSubClassifyId);
                    EventReporter.onEvent(AppContextHolder.globalContext, "EDITORS_RECOMMEND_EXPOSURE", subboardParams);
                } else if (!TextUtils.isEmpty(mLabelId)) {
                    ClassifyRankEvent.trackEditorsRecommendExploreEven(mLabelId);
                    HashMap<String, String> subboardParams = new HashMap<>();
                    subboardParams.put("subClassifyLabelId", mLabelId);
                    EventReporter.onEvent(AppContextHolder.globalContext, "EDITORS_RECOMMEND_EXPOSURE", subboardParams);
                }
            }
            // Mirrors the title-strip handler in clickListener, but fills the in-list header's own
            // groups.
            if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                List<String> mTags = new ArrayList<>();
                for (BookListModel.TagItem tagItem : bookListModel.tagList) {
                    if (tagItem != null && !TextUtils.isEmpty(tagItem.tagName))
                        mTags.add(tagItem.tagName);
                }
                if (mTags.size() > 0) {
                    headerHolder.bookTagGroup.setVisibility(View.VISIBLE);
                    headerHolder.bookTagGroup.setTags(mTags);
                    headerHolder.bookTagGroup.setCheckedPosition(selectedTagIndex);
                    headerHolder.bookTagGroup.setOnTagClickListener(tagClickListener);
                } else {
                    headerHolder.bookTagGroup.setVisibility(View.GONE);
                }

                List<String> types = new ArrayList<>();
                for (BookListModel.SerialTypeList typeList : bookListModel.serialTypeList) {
                    if (typeList != null && !TextUtils.isEmpty(typeList.bookSerialStatusDesc))
                        types.add(typeList.bookSerialStatusDesc);
                }
                if (types.size() > 0) {
                    headerHolder.bookTypeGroup.setVisibility(View.VISIBLE);
                    headerHolder.bookTypeGroup.setTags(types);
                    headerHolder.bookTypeGroup.setCheckedPosition(selectedTypeIndex);
                    headerHolder.bookTypeGroup.setOnTagClickListener(tagClickListener);
                } else {
                    headerHolder.bookTypeGroup.setVisibility(View.GONE);
                }

                List<String> numbers = new ArrayList<>();
                for (BookListModel.NumberRangeLevelList list : bookListModel.numberRangeLevelList) {
                    if (list != null && !TextUtils.isEmpty(list.numberRangeDesc))
                        numbers.add(list.numberRangeDesc);
                }
                if (numbers.size() > 0) {
                    headerHolder.bookNumberGroup.setVisibility(View.VISIBLE);
                    headerHolder.bookNumberGroup.setTags(numbers);
                    headerHolder.bookNumberGroup.setCheckedPosition(selectedNumberIndex);
                    headerHolder.bookNumberGroup.setOnTagClickListener(tagClickListener);
                } else {
                    headerHolder.bookNumberGroup.setVisibility(View.GONE);
                }

                List<String> sorts = new ArrayList<>();
                for (BookListModel.BookSortItem item : bookListModel.bookSortList) {
                    if (item != null && !TextUtils.isEmpty(item.bookSortName))
                        sorts.add(item.bookSortName);
                }
                if (sorts.size() > 0) {
                    headerHolder.sortTypeGroup.setVisibility(View.VISIBLE);
                    headerHolder.sortTypeGroup.setTags(sorts);
                    headerHolder.sortTypeGroup.setCheckedPosition(selectedSortIndex);
                    headerHolder.sortTypeGroup.setOnTagClickListener(tagClickListener);
                } else {
                    headerHolder.sortTypeGroup.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Any type not matched here, which in practice is NET, gets the network-error layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == FILTER) {
                View view = inflater.inflate(R.layout.book_list_header_layout, parent, false);
                return new HeaderHolder(view);
            } else if (viewType == BANNER) {
                View view = inflater.inflate(R.layout.book_list_banner_layout, parent, false);
                return new BannerHolder(view);
            } else if (viewType == BOOK) {
                return BookItemHolder.newInstance(inflater, parent);
            } else if (viewType == DEFAULT) {
                View view = inflater.inflate(R.layout.layout_book_list_default, parent, false);
                return new DefaultHolder(view);
            } else {
                View view = inflater.inflate(R.layout.layout_default, parent, false);
                return new NetworkErrorHolder(view);
            }
        }
    }

    /**
     * Holds the banner's three fixed slots, filled from editorsRecommendList entries 0, 1 and 2.
     */
    private static class BannerHolder extends RecyclerView.ViewHolder {

        private ImageView coverLeft, coverCenter, coverRight;
        private TextView nameLeft, nameCenter, nameRight;

        public BannerHolder(View itemView) {
            super(itemView);
            coverLeft = (ImageView) itemView.findViewById(R.id.book_img_left);
            coverCenter = (ImageView) itemView.findViewById(R.id.book_img_center);
            coverRight = (ImageView) itemView.findViewById(R.id.book_img_right);
            nameLeft = (TextView) itemView.findViewById(R.id.book_name_left);
            nameCenter = (TextView) itemView.findViewById(R.id.book_name_center);
            nameRight = (TextView) itemView.findViewById(R.id.book_name_right);
        }
    }

    private static class DefaultHolder extends RecyclerView.ViewHolder {

        private TextView defaultText;

        public DefaultHolder(View itemView) {
            super(itemView);
            defaultText = (TextView) itemView.findViewById(R.id.tv_default);
        }
    }

    /**
     * Uses the same group ids as the sliding panel, which lets tagClickListener tell the groups
     * apart by id in either place.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {

        private TagGroup bookTagGroup;
        private TagGroup bookTypeGroup;
        private TagGroup bookNumberGroup;
        private TagGroup sortTypeGroup;

        public HeaderHolder(View itemView) {
            super(itemView);
            bookTagGroup = (TagGroup) itemView.findViewById(R.id.book_tag_taggroup);
            bookTypeGroup = (TagGroup) itemView.findViewById(R.id.book_type_taggroup);
            bookNumberGroup = (TagGroup) itemView.findViewById(R.id.book_number_taggroup);
            sortTypeGroup = (TagGroup) itemView.findViewById(R.id.sort_type_taggroup);
        }
    }

    /**
     * Row for a single book; the static exposureTracker is used from its click listener.
     */
    private static class BookItemHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView title, tag, score, intro;

        public BookItemHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            score = (TextView) itemView.findViewById(R.id.tv_score);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            intro = (TextView) itemView.findViewById(R.id.tv_intro);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }

        public static BookItemHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.list_book_adapter_layout, parent, false);
            return new BookItemHolder(view);
        }

        /**
         * Fills the row from bookInfo and sets a click listener that records the click, opens the
         * book's detail page and logs the classify click event.
         */
        public void bind(final Activity context, final BookInfo bookInfo, final String userPath, String mClassifyId, String mSubClassifyId, String mLabelId) {
            if (context != null && !context.isDestroyed() && !context.isFinishing()) {
                Glide.with(context).load(bookInfo.bookCoverUrl).asBitmap().transform(new CenterCrop(context), new GlideRoundTransform(context, 2)).error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).into(cover);
            }
            title.setText(bookInfo.bookName);
            if (!TextUtils.isEmpty(bookInfo.score)) {
                score.setVisibility(View.VISIBLE);
                score.setText(bookInfo.score);
            } else {
                score.setVisibility(View.GONE);
            }
            // Removes every carriage return and line feed from the intro; bookInfo.intro must be
            // non-null.
            intro.setText(bookInfo.intro.replaceAll("\r|\n", ""));

            if (!TextUtils.isEmpty(bookInfo.tag1)) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(bookInfo.tag1);
            } else {
                tag.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    exposureTracker.dataClick(bookInfo);
                    NavigationUtils.startBookDetailActivity(bookInfo.bookId, "book_list", userPath);
                    if (!TextUtils.isEmpty(mSubClassifyId)) {
                        ClassifyRankEvent.trackSecondClassifyBookClickEvent(mClassifyId, mSubClassifyId);
                        HashMap<String, String> subboardParams = new HashMap<>();
                        subboardParams.put("classifyId", mClassifyId);
                        subboardParams.put("subClassifyLabelId", mSubClassifyId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "SECOND_CLASSIFY_BOOK_CLICK", subboardParams);
                    } else if (!TextUtils.isEmpty(mLabelId)) {
                        ClassifyRankEvent.trackSecondClassifyBookClickEvent(mClassifyId, mLabelId);
                        HashMap<String, String> subboardParams = new HashMap<>();
                        subboardParams.put("classifyId", mClassifyId);
                        subboardParams.put("subClassifyLabelId", mLabelId);
                        EventReporter.onEvent(AppContextHolder.globalContext, "SECOND_CLASSIFY_BOOK_CLICK", subboardParams);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Dragging closes the filter panel, and the title strip is shown while the first row is
     * scrolled off and hidden again once it returns.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideHeader();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dX, int dy) {
                super.onScrolled(recyclerView, dX, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When no item is visible this is RecyclerView.NO_POSITION (-1), and neither
                // branch below runs.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The strip is shown only when it is hidden and filter rows exist, so it is not
                // refreshed on every scroll event.
                if (firstPosition > 0) {
                    if (titleLayout.getVisibility() == View.GONE) {
                        if (hasFilterTags()) {
                            if(TextUtils.isEmpty(selectedFilterName)&&bookListModel.bookSortList.size()>0){//当前没有选中，顺序第一个排序
                                // With nothing chosen yet, the first sort option's name is stored
                                // and shown, so later scrolls reuse it.
                                selectedFilterName=bookListModel.bookSortList.get(0).bookSortName;
                                showScreenTitle(selectedFilterName);
                            }else if(!TextUtils.isEmpty(selectedFilterName)){
                                showScreenTitle(selectedFilterName);
                            }
                        }

                    }
                } else if (firstPosition == 0) {
                    // Back at the top the in-list filter row is visible again, so the strip is
                    // hidden.
                    if (titleLayout.getVisibility() == View.VISIBLE) {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * An empty title leaves the strip in its current state.
     */
    private void showScreenTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * True when tagList, bookTypeList or bookSortList is non-empty; all three lists must be
     * non-null once a model exists.
     */
    private boolean hasFilterTags() {
        if (bookListModel == null) {
            return false;
        } else if (bookListModel.tagList.size() > 0 || bookListModel.bookTypeList.size() > 0 || bookListModel.bookSortList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * At least three entries are required because the banner reads entries 0, 1 and 2.
     */
    private boolean hasEditorsRecommend() {
        if (bookListModel == null) {
            return false;
        } else if (bookListModel.editorsRecommendList.size() >= 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Row shown both for a failed first load and for an empty list with no leading rows; its text
     * is set in onBindViewHolder.
     */
    private static class NetworkErrorHolder extends RecyclerView.ViewHolder {

        private TextView messageText;
        private RelativeLayout defaultLayout;

        public NetworkErrorHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(R.id.tv_default);
            defaultLayout = (RelativeLayout) view.findViewById(R.id.layout_default);
        }
    }
}
