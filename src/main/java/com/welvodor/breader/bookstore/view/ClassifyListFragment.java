/*
 * Shows one category page as two linked lists: a column of sub-category tags and a content column
 * whose rows are built from the selected tag. initViews reads the arguments packed by newInstance,
 * picks the starting tag, wires both adapters and the exposure tracker, then loads the first tag's
 * content. loadContent sends each load one of two ways: rank blocks built locally from the tag's
 * own data, or book pages fetched from RankingApi and appended on load-more. A request serial
 * shared by loads and callbacks drops responses from older loads, and paths built from userPath
 * plus the one-based tag index feed both navigation and tracking.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookExposureLogFactory;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RankingApi;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.bookstore.view.adapter.ClassifyTagAdapter;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ClassifyRankEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ClassifyListFragment extends LazyFragment {

    private static final String KEY_CLASSIFY_LIST = "KEY_CLASSIFY_LIST";
    private static final String KEY_SUB_CLASSIFY_ID = "KEY_SUB_CLASSIFY_ID";
    private static final String KEY_CLASSIFY_NAME = "KEY_CLASSIFY_NAME";
    private RecyclerView tagRecyclerView;
    private RecyclerView bookRecyclerView;
    private ArrayList<ClassifyNewModel.SubClassify> subClassifyList = null;
    private ClassifyTagAdapter tagAdapter;
    private ClassifyRankAdapter rankAdapter;
    private RelativeLayout emptyView;
    private TextView emptyText;
    /**
     * One-based number of the next book page to request; a tag click resets it to 1, and a
     * successful non-empty page advances it.
     */
    private int pageIndex = 1;
    /**
     * Index into subClassifyList of the active tag; it stays 0 when selectTagByRankingId finds no
     * match, and paths use it plus one.
     */
    private int selectedTagIndex;
    private SmartRefreshLayout refreshLayout;
    /**
     * Books only, accumulated across every loaded page and handed whole to the tracker after each
     * page, so its indices count books without the banner row that rankModelList may hold.
     */
    private List<BookInfo> bookInfoList = new ArrayList<>();
    /**
     * Rows shown by rankAdapter, tagged by type: 1 is a single-operation banner, 2 an operation
     * banner list, 3 a book, 4 a rank block; banners are only ever added first, at row 0.
     */
    private List<ClassifyRankModel> rankModelList = new ArrayList<>();

    //分排行风格表
    private ClassifyRankModel currentRankModel;
    //行为埋点需要
    private BookExposureLogFactory pageTracker;
    /**
     * Kept as a field because every tracker pause and resume call takes the book list's layout
     * manager.
     */
    private LinearLayoutManager bookLayoutManager;
    private String userPath;
    private String subClassifyId;

    /**
     * Bumped by each loadContent call; a request callback whose captured serial differs from this
     * value ignores its data.
     */
    private int requestSerial;

    private String classifyName;    //  分类名称
    private String sidebarName;     //  分类二级目录名称

    /**
     * Packs the arguments read back in initViews; the key strings must match on both sides,
     * including the literal "userPath" key.
     */
    public static ClassifyListFragment newInstance(ArrayList<ClassifyNewModel.SubClassify> subClassifyList, String userPath, String subClassifyId, String classifyName) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_CLASSIFY_LIST, subClassifyList);
        args.putString("userPath", userPath);
        args.putString(KEY_SUB_CLASSIFY_ID, subClassifyId);
        args.putString(KEY_CLASSIFY_NAME, classifyName);

        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pauses the tracker's exposure logging for the book list; a no-op before initViews has
     * created the tracker.
     */
    public void exposureData() {
        if (pageTracker != null) {
            pageTracker.pagePause(bookLayoutManager);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_classify_list_layout);
        initViews(getContentView());
    }

    @Override
    protected void onDestroyViewLazy() {
        // Drops the tracker's collected data once the view is gone.
        super.onDestroyViewLazy();
        if (pageTracker != null) {
            pageTracker.releaseData();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (pageTracker != null) {
            pageTracker.onPause(bookLayoutManager);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (pageTracker != null) {
            // Re-stamps the tracker path on resume, e.g. userPath "a/b" with selectedTagIndex 2
            // gives "a/b/3".
            pageTracker.setUserPath(userPath + "/" + (selectedTagIndex + 1));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility can change before the lazy view exists, so each branch checks that the
        // tracker has been created first.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (pageTracker != null) {
                pageTracker.pageResume(bookLayoutManager);
            }
        } else {
            if (pageTracker != null) {
                pageTracker.pagePause(bookLayoutManager);
            }
        }
    }

    protected void initViews(View view) {
        // Missing arguments leave subClassifyList null, which the later guards turn into an empty
        // page with no request.
        Bundle args = getArguments();
        if (args != null) {
            subClassifyList = args.getParcelableArrayList(KEY_CLASSIFY_LIST);
            userPath = args.getString("userPath");
            subClassifyId = args.getString(KEY_SUB_CLASSIFY_ID);
            classifyName = args.getString(KEY_CLASSIFY_NAME);
        }

        emptyView = (RelativeLayout) view.findViewById(R.id.book_default);
        emptyText = (TextView) view.findViewById(R.id.tv_default);

        tagRecyclerView = (RecyclerView) view.findViewById(R.id.rank_tag_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        tagRecyclerView.setLayoutManager(layoutManager);

        // Runs before the tag adapter is built because the adapter receives selectedTagIndex as
        // its initial selection.
        selectTagByRankingId(subClassifyList, subClassifyId);

        tagAdapter = new ClassifyTagAdapter(getContext(), subClassifyList, new ClassifyTagAdapter.OnTagItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tagAdapter.notifyDataSetChanged();
                selectedTagIndex = position;
                // Page 1 makes requestBookList clear old rows and re-add the banner, and
                // loadContent's serial bump discards any response still pending for the previous
                // tag.
                pageIndex = 1;
                loadContent(subClassifyList.get(selectedTagIndex).isClassify);
                if (pageTracker != null) {
                    pageTracker.setUserPath(userPath + "/" + (selectedTagIndex + 1));
                }
                EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_CHANNEL_KEYWORD_CLICK", "keyWord", subClassifyList.get(selectedTagIndex).subClassifyName);
            }

            @Override
            public void onPageExposure(int position) {
                // Reports a sidebar exposure only when the tag name differs from the last one
                // recorded, so repeated exposure callbacks for the same tag send nothing.
                if (!TextUtils.isEmpty(sidebarName) && sidebarName.equals(subClassifyList.get(position).subClassifyName)) {
                    return;
                }
                // Recorded even when classifyName is empty, because click reporting later needs
                // both names.
                sidebarName = subClassifyList.get(position).subClassifyName;
                if (!TextUtils.isEmpty(classifyName)) {
                    PageExposureEvent.trackClassifySidebarExploreEvent(classifyName, sidebarName);
                }
                if (!TextUtils.isEmpty(classifyName)) {

                    HashMap<String, String> values = new HashMap<>();
                    values.put("classifyTab", classifyName);
                    values.put("classifySidebar", sidebarName);
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_SIDEBAR_PAGE_EXPOSURE", values);

                    // Banner exposure is reported only when row 0 of the current list is a type 1
                    // or type 2 banner.
                    if ((rankModelList.size() > 0 && rankModelList.get(0).type == 2) || (rankModelList.size() > 0 && rankModelList.get(0).type == 1)) {
                        ClassifyRankEvent.trackClassifyBannerExploreEven(classifyName, sidebarName);

                        HashMap<String, String> bannerValues = new HashMap<>();
                        bannerValues.put("classifyTab", classifyName);
                        bannerValues.put("classifySidebar", sidebarName);
                        EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_BANNER_EXPOSURE", bannerValues);
                    }
                }
            }
        }, selectedTagIndex);

        tagRecyclerView.setAdapter(tagAdapter);

        bookRecyclerView = (RecyclerView) view.findViewById(R.id.book_list_recycler_view);
        bookLayoutManager = new LinearLayoutManager(getActivity());
        bookRecyclerView.setLayoutManager(bookLayoutManager);
        rankAdapter = new ClassifyRankAdapter(getActivity(), rankModelList, new ClassifyRankAdapter.OnClassifyItemClickListener() {
            @Override
            public void onThemeItemClick(ClassifyNewModel.ThemeBean bean) {
                // Theme navigation passes the bare userPath, without the tag index that banner and
                // book paths add.
                String path = userPath;
                NavigationUtils.navigationBreaderScheme(bean.scheme, path);
                if (!TextUtils.isEmpty(classifyName)) {
                    ClassifyRankEvent.trackClassifyLabelClickEvent(classifyName, String.valueOf(bean.id));

                    HashMap<String, String> values = new HashMap<>();
                    values.put("classifyName", classifyName);
                    values.put("subClassifyLabelId", String.valueOf(bean.id));
                    EventReporter.onEvent(AppContextHolder.globalContext, "ALL_CLASSIFY_LABEL_CLICK", values);
                }
            }

            @Override
            public void onBanner1ItemClick(ClassifyNewModel.Operation bean) {
                // No separator is added before the index: userPath "a/b" with selectedTagIndex 0
                // gives "a/b1,operation_1".
                String path = userPath + (selectedTagIndex + 1) + ",operation_1";
                NavigationUtils.navigationBreaderScheme(bean.scheme, path);

                if (!TextUtils.isEmpty(classifyName) && !TextUtils.isEmpty(sidebarName)) {
                    ClassifyRankEvent.trackClassifyBannerClickEvent(classifyName, sidebarName);

                    HashMap<String, String> values = new HashMap<>();
                    values.put("classifyTab", classifyName);
                    values.put("classifySidebar", sidebarName);
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_BANNER_CLICK", values);
                }
            }

            @Override
            public void onBanner2ItemClick(View view, int position, ClassifyNewModel.Operation bean) {
                String path = userPath + (selectedTagIndex + 1) + ",operation_" + (position + 1);
                // Type 0 opens a book detail by id and type 1 follows the scheme; any other type
                // navigates nowhere but the tracker click and click events below still fire.
                if (bean.type == 0) {
                    NavigationUtils.startBookDetailActivity(bean.bookId, "category_operation", path);
                } else if (bean.type == 1) {
                    NavigationUtils.navigationBreaderScheme(bean.scheme, path);
                }
                if (pageTracker != null) {
                    pageTracker.operationItemClick(bean);
                }

                if (!TextUtils.isEmpty(classifyName) && !TextUtils.isEmpty(sidebarName)) {
                    ClassifyRankEvent.trackClassifyBannerClickEvent(classifyName, sidebarName);

                    HashMap<String, String> values = new HashMap<>();
                    values.put("classifyTab", classifyName);
                    values.put("classifySidebar", sidebarName);
                    EventReporter.onEvent(AppContextHolder.globalContext, "CLASSIFY_BANNER_CLICK", values);
                }
            }

            //书籍item
            @Override
            public void onBookItemClick(View view, int position) {
                //打开书籍
                BookInfo bookInfo = rankModelList.get(position).mBookInfo;
                // position counts rows of rankModelList, banner included: with a banner at row 0,
                // the first book is position 1, giving a path ending "/2".
                String path = userPath + "/" + (selectedTagIndex + 1) + "/" + (position + 1);
                if (pageTracker != null) {
                    pageTracker.setUserPath(path);
                }

                // Null report info is sent as an empty string; otherwise it is wrapped in a
                // JSONObject and sent in string form.
                String reportInfo = "";
                if (bookInfo.reportInfo != null) {
                    reportInfo = new JSONObject(bookInfo.reportInfo).toString();
                }
                NavigationUtils.startBookDetailActivity(bookInfo.bookId, "category", path, reportInfo);
                if (pageTracker != null) {
                    pageTracker.dataClick(bookInfo);
                }

                if (!TextUtils.isEmpty(classifyName) && !TextUtils.isEmpty(sidebarName)) {
                    ClassifyRankEvent.trackRankBookClickEvent(classifyName, sidebarName);

                    HashMap<String, String> values = new HashMap<>();
                    values.put("classifyTab", classifyName);
                    values.put("classifySidebar", sidebarName);
                    EventReporter.onEvent(AppContextHolder.globalContext, "RANK_BOOK_CLICK", values);
                }
            }
        });
        bookRecyclerView.setAdapter(rankAdapter);
        try {
            // Created after both adapters but before the first load, so addOperationBanners during
            // that load can already inform it; if this block throws, pageTracker may stay null,
            // which is why other uses check it.
            pageTracker = new BookExposureLogFactory(userPath + "/" + (selectedTagIndex + 1));
            new RecyclerViewExposeAdapter().setRecyclerItemExposeListener(bookRecyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean visibility, int position) {
                    // With a type 2 banner at row 0, adapter rows are one ahead of book indices:
                    // row 3 maps to book 2, and row 0 is not reported. Otherwise the row index is
                    // passed through unchanged.
                    if (rankModelList.size() < 1) {
                        return;
                    }
                    if (rankModelList.get(0).type == 2) {
                        if (position >= 1)
                            pageTracker.exposureDataAction(visibility, position - 1);
                    } else {
                        pageTracker.exposureDataAction(visibility, position);
                    }
                }
            });
        } catch (Exception e) {
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off; only load-more is used, and loadContent turns it on or off per
        // tag.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // The first load runs only when the selected index is valid, e.g. a 3-tag list with index
        // 3 loads nothing.
        if (subClassifyList != null && selectedTagIndex < subClassifyList.size()) {
            loadContent(subClassifyList.get(selectedTagIndex).isClassify);
        }
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // Only non-classify tags fetch another page; loadContent disables load-more for
            // classify tags.
            if (subClassifyList.get(selectedTagIndex).isClassify) {
            } else {
                loadContent(false);
            }
        }
    };


    private void loadContent(boolean isClassify) {
        emptyView.setVisibility(View.GONE);
        // Checked after hiding the empty view, so a bad index or missing list still leaves the
        // empty view hidden.
        if (subClassifyList == null || selectedTagIndex >= subClassifyList.size()) {
            return;
        }
        requestSerial++;
        // The tag named "全部分类" always uses rank-block mode, whatever flag the caller passed,
        // including the false sent by load-more.
        if (subClassifyList.get(selectedTagIndex).subClassifyName.equals("全部分类")) {
            isClassify = true;
        }
        // Classify mode builds rows from local data in one pass, so there is nothing more to page;
        // book mode pages from the server.
        if (isClassify) {
            refreshLayout.setEnableLoadMore(false);
            loadCategoryRanks(isClassify);
        } else {
            refreshLayout.setEnableLoadMore(true);
            requestBookList(isClassify);
        }
    }

    private void requestBookList(boolean isClassify) {
        // A first page starts from an empty list with the banner re-added at row 0; later pages
        // append after existing rows.
        if (pageIndex == 1) {
            rankModelList.clear();
            rankAdapter.setItems(rankModelList);
            bookInfoList.clear();

            //添加 运营banner图
            addOperationBanners(isClassify);
        }

        String rankingId = subClassifyList.get(selectedTagIndex).rankingId;
        String subClassifyId = subClassifyList.get(selectedTagIndex).subClassifyId;
        // Captured per request so its callback can tell whether a newer load has started since.
        final int serial = requestSerial;
        RankingApi.newClassifyListRequest(getActivity(), selectedTagIndex, userPath,
                new RequestCallback() {
                    @Override
                    public void success(Object data) {
                        // Called before the serial check so the load-more footer stops even when a
                        // stale response is ignored.
                        refreshLayout.finishLoadMore();
                        if (serial != requestSerial) {
                            return;
                        }
                        BookListModel bookListModel = (BookListModel) data;
                        // A null model, a null list or zero books all end the load here without
                        // advancing pageIndex.
                        if (bookListModel == null || bookListModel.bookInfoList == null || bookListModel.bookInfoList.size() <= 0) {
                            rankAdapter.setItems(rankModelList);
                            // The empty view appears only on page 1 with no rows at all; a banner
                            // row alone keeps it hidden.
                            if (pageIndex == 1 && rankModelList.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText(R.string.default_content);
                            }
                            return;
                        }
                        // Appended before building rows so the tracker receives every book loaded
                        // so far, not just this page.
                        bookInfoList.addAll(bookListModel.bookInfoList);

                        for (BookInfo book : bookListModel.bookInfoList) {
                            //一个书籍item（类型3）
                            currentRankModel = new ClassifyRankModel(3);
                            currentRankModel.mBookInfo = book;
                            rankModelList.add(currentRankModel);
                        }
                        rankAdapter.setItems(rankModelList);
                        if (pageIndex == 1) {
                            // Only the first page scrolls to the top; appended pages keep the
                            // current scroll position.
                            bookRecyclerView.scrollToPosition(0);
                        }
                        if (bookListModel.bookInfoList.size() > 0) {
                            pageIndex++;
                        }

                        if (pageTracker != null) {
                            // The tracker gets the full accumulated list each time, replacing what
                            // it was given before.
                            pageTracker.injectData(bookInfoList);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        // Same early footer stop as in success, so the footer never stays in its
                        // loading state after a failure.
                        refreshLayout.finishLoadMore();
                        if (serial != requestSerial) {
                            return;
                        }
                        AppCommonUtils.showToast(msg, false);
                        rankAdapter.setItems(rankModelList);
                        // A failed later page keeps the rows already shown; the empty view appears
                        // only when page 1 failed with nothing to show.
                        if (pageIndex == 1 && rankModelList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(R.string.default_content);
                        }
                    }
                }, rankingId, subClassifyId, pageIndex);
    }

    /**
     * Sets selectedTagIndex to the entry whose rankingId equals the given id; a null list, empty
     * id or empty list leaves the index unchanged.
     */
    private void selectTagByRankingId(List<ClassifyNewModel.SubClassify> list, String rankingId) {
        if (list == null || TextUtils.isEmpty(rankingId)) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last matching entry
            // wins.
            if (list.get(i).rankingId.equals(rankingId)) {
                selectedTagIndex = i;
            }
        }
    }

    /**
     * Adds at most one banner row; callers run it after clearing rankModelList, so the banner
     * always lands at row 0.
     */
    private void addOperationBanners(boolean isClassify) {
        if (subClassifyList == null || subClassifyList.size() == 0) {
            return;
        }
        ArrayList<ClassifyNewModel.Operation> operationList = subClassifyList.get(selectedTagIndex).operationList;
        // Classify mode shows only the first operation, wrapped in a new one-item list, as a type
        // 1 banner; with no operations it adds nothing and leaves the tracker unchanged.
        if (isClassify) {
            if (operationList == null || operationList.size() < 1) {
                return;
            }
            ArrayList<ClassifyNewModel.Operation> operations = new ArrayList<>();
            operations.add(operationList.get(0));
            currentRankModel = new ClassifyRankModel(1);      //banner1
            currentRankModel.mOperations = operations;
            rankModelList.add(currentRankModel);
        } else {
            // Book mode shows every operation in one type 2 row and tells the tracker whether that
            // top banner exists.
            if (operationList != null && operationList.size() >= 1) {
                //banner2
                currentRankModel = new ClassifyRankModel(2);
                currentRankModel.mOperations = operationList;
                rankModelList.add(currentRankModel);
                if (pageTracker != null) {
                    pageTracker.setTopBannerList(true);
                    pageTracker.injectClassifyOperationList(operationList);
                }
            } else {
                if (pageTracker != null) {
                    pageTracker.setTopBannerList(false);
                }
            }
        }

    }

    //加载分类排行列表
    private void loadCategoryRanks(boolean isClassify) {
        // Rank-block mode loads no book pages, so the tracker's collected book data is dropped
        // first.
        if (pageTracker != null) {
            pageTracker.releaseData();
        }
        rankModelList.clear();
        rankAdapter.setItems(rankModelList);

        addOperationBanners(isClassify);

        ArrayList<ClassifyNewModel.CategoryRank> categoryRankTypeList = subClassifyList.get(selectedTagIndex).categoryRankTypeList;
        // Each block becomes one type 4 row, in the order the tag lists them.
        if (categoryRankTypeList.size() > 0) {
            for (ClassifyNewModel.CategoryRank block : categoryRankTypeList) {
                // Blocks with no sub-results get no row, so a list whose blocks are all empty
                // yields only the banner row, if any.
                if (block.subResultBOList.size() > 0) {
                    currentRankModel = new ClassifyRankModel(4);
                    currentRankModel.categoryRank = block;
                    rankModelList.add(currentRankModel);
                }
            }
            rankAdapter.setItems(rankModelList);
            bookRecyclerView.scrollToPosition(0);
        } else if (rankModelList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.default_content);
        }
    }
}
