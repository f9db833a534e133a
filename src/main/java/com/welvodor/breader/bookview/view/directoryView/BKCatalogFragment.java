/*
 * Shows a book's chapter directory as a paged list that grows in both directions around the
 * current chapter. The first page starts a few chapters before that chapter; pulling down fetches
 * earlier chapters and prepends them, and loading more fetches later chapters and appends them.
 * After each page, firstChapterNum and nextChapterNum are re-derived from the ends of the list and
 * become the start points of the next requests. An order-change event from the EventBus flips
 * ascending and descending order, clears the list and starts again at chapter 1. isLoading allows
 * one request at a time, and loadGeneration makes callbacks from before the last order change be
 * ignored.
 */
package com.welvodor.breader.bookview.view.directoryView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrevia.common.view.FastScrollRecyclerView;
import com.melrevia.common.view.base.BaseFragment;
import com.miraro.appdata.DirectoryRequest;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.OnRefreshListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.directoryView.adapter.BKCatalogAdapter;
import com.welvodor.breader.commonlib.bus.ChangeChapterOrderEvent;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Description:目录Fragment
 */

public class BKCatalogFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String BOOKID = "bookId";
    public static final String CHAPTERNUM = "chapterNum";

    private FastScrollRecyclerView recyclerView;
    private BKCatalogAdapter adapter;

    private String bookId = "";
    private LinkedList<BookDirectoryInfo> bookDirectories = new LinkedList<BookDirectoryInfo>();
    private CatalogMarkCallback listener;
    /**
     * Default only; parseArguments overwrites it from the arguments before it is used.
     */
    private int chapterNum = 5;
    private int firstChapterNum = 1;  //目录列表第一个元素的章节号
    /**
     * Start chapter for the next load-more request; it stays 1 until the first successful page
     * sets it.
     */
    private int nextChapterNum = 1;
    private boolean reverseOrder = false; //是否倒序排列
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Set while a request is in flight so that loadDirectory ignores further calls.
     */
    private boolean isLoading;
    private int loadGeneration; //每次切换排序递增，用于丢弃旧请求的结果
    private RelativeLayout emptyView; //无数据提示
    private ProgressBar progressBar;
    public static final String ISFROMEBOOKACTIVITY = "isFromBookActivity";
    private boolean fromBookActivity;//是否从书籍界面启动

    /**
     * The listener is set on the instance directly, while bookId, chapterNum and the source flag
     * go through the arguments Bundle.
     */
    public static BKCatalogFragment getInstance(CatalogMarkCallback listener, String bookId
            , int chapterNum, boolean isFromEbookActivity) {
        BKCatalogFragment bkCatalogFragment = new BKCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BOOKID, bookId);
        bundle.putInt(CHAPTERNUM, chapterNum);
        bundle.putBoolean(ISFROMEBOOKACTIVITY, isFromEbookActivity);
        bkCatalogFragment.setArguments(bundle);
        bkCatalogFragment.setListener(listener);
        return bkCatalogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_recyclelist_contain_layout;
    }

    @Override
    protected void initView() {
        // Arguments are parsed first because chapterNum and fromBookActivity are read below.
        parseArguments(getArguments());
        emptyView = baseView.findViewById(R.id.shelf_history_empty);
        ImageView emptyIcon = baseView.findViewById(R.id.shelf_history_empty_iv);
        progressBar = baseView.findViewById(R.id.book_view_catalog_progressbar);
        recyclerView = baseView.findViewById(R.id.rv_data_list);
        refreshLayout = baseView.findViewById(R.id.srl_refresh);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        // These are static fields, so the texts apply to every ClassicsHeader in the process, not
        // only this one.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉加载更多";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即加载";
        ClassicsHeader.REFRESH_HEADER_FINISH = "加载完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败";
        classicsHeader.setEnableLastTime(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setFinishDuration(0);
        classicsFooter.setTextSizeTitle(13);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The empty-state icon changes only when opened from the book screen; otherwise the
        // layout's own image is kept.
        if (fromBookActivity) {
            if (ThemeManager.getInstance().isNight()) {
                emptyIcon.setImageResource(R.mipmap.list_empty_catalog_img_night);
            } else {
                emptyIcon.setImageResource(R.mipmap.list_empty_img);
            }
        }

        // The bounds check skips clicks on positions the list no longer holds, for example right
        // after an order change clears it.
        adapter = new BKCatalogAdapter(bookDirectories, chapterNum
                , new BKCatalogAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null && bookDirectories.size() > position) {
                    BookDirectoryInfo info = bookDirectories.get(position);
                    listener.openCatalog(bookId, info.getChapterNum());
                }
            }
        });
        adapter.isFromBookViewActivity(fromBookActivity);


        // The first page starts three chapters before the current one, floored at 1: chapter 10
        // starts at 7, chapter 2 starts at 1.
        if (chapterNum > 3) {
            firstChapterNum = chapterNum - 3;
        } else {
            firstChapterNum = 1;
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadDirectory(firstChapterNum, false, reverseOrder);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so order-change events arrive only while
        // the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChapterOrderEvent(ChangeChapterOrderEvent event) {
        // Pull-to-refresh is disabled in reverse order, so that only load-more is available there.
        reverseOrder = !reverseOrder;
        if (reverseOrder) {
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnableRefresh(true);
        }
        bookDirectories.clear();
        adapter.notifyDataSetChanged();
        firstChapterNum = 1;
        nextChapterNum = 1;
        // Bumping the generation makes any request still in flight drop its result, so old-order
        // chapters are not mixed into the new list.
        loadGeneration++;
        // Cleared because the stale request will never reset it; otherwise the reload below would
        // be skipped.
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadDirectory(1, false, reverseOrder);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests one page starting at chapterNum; isRefresh marks a pull-down page that is prepended
     * rather than appended, and selects which refresh animation is finished afterwards.
     */
    private void loadDirectory(int chapterNum, final boolean isRefresh, boolean reverseOrder) {
        if (isLoading) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        // The generation in force when the request starts is captured so that the callbacks can
        // tell whether an order change happened meanwhile.
        final int generation = loadGeneration;
        new DirectoryRequest(getActivity(), bookId, chapterNum
                , isRefresh, reverseOrder, new RequestCallback() {
            @Override
            public void fail(String message) {
                // A stale failure returns at once, leaving the flags and the progress bar to the
                // newer request.
                if (generation != loadGeneration) {
                    return;
                }
                // On failure the message is shown as a toast and the empty view appears if the
                // list holds nothing.
                isLoading = false;
                ToolsToast.showBlackCenterToastForReadPage(message, false);
                refreshEmptyState();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void success(Object result) {
                if (generation != loadGeneration) {
                    return;
                }
                isLoading = false;
                BookDirectoryList bookDirectories = (BookDirectoryList) result;
                showDataUI(bookDirectories, isRefresh);
                // When the response flag getIsAd() equals 1, the listener is asked to show an ad.
                if (bookDirectories != null && bookDirectories.getIsAd() == 1) {
                    if (listener != null) {
                        listener.showAd();
                    }
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Continues after the last chapter in the list.
            loadDirectory(nextChapterNum, false, reverseOrder);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Requests the page that starts at firstChapterNum; the result is prepended.
            loadDirectory(firstChapterNum, true, reverseOrder);
        }
    };
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the adapter callback, this reads the position without a size check.
        BookDirectoryInfo info = bookDirectories.get(position);
        if (listener != null)
            listener.openCatalog(bookId, info.getChapterNum());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setListener(CatalogMarkCallback listener) {
        this.listener = listener;
    }


    /**
     * 刷新数据
     * @param bookDirectories 获取到的数据
     * @param isRefresh 是否是刷新数据
     */
    public void showDataUI(BookDirectoryList bookDirectories, boolean isRefresh) {
        // An empty or null page changes nothing, so the list, bounds and empty view stay as they
        // were.
        if(bookDirectories != null && bookDirectories.getList() != null && bookDirectories.getList().size() !=0){
            if (isRefresh) {
                this.bookDirectories.addAll(0, bookDirectories.getList());
                adapter.notifyDataSetChanged();
                // After prepending n items, the view scrolls to index n - 1, the last prepended
                // chapter, which sits just before the chapters already shown.
                layoutManager.scrollToPositionWithOffset(bookDirectories.getList().size() - 1, 0);
            } else {
                this.bookDirectories.addAll(bookDirectories.getList());
                adapter.notifyDataSetChanged();
            }
            if (this.bookDirectories.size() > 0) {
                // Bounds come from both ends of the whole list: holding chapters 7 to 26 gives
                // firstChapterNum 7 and nextChapterNum 27.
                firstChapterNum = this.bookDirectories.get(0).getChapterNum();
                nextChapterNum = this.bookDirectories.get(this.bookDirectories.size() - 1).getChapterNum() + 1;
            }
            refreshEmptyState();
        }
    }

    /**
     * 解析参数
     * @param bundle 参数
     */
    private void parseArguments(Bundle bundle) {
        bookId = bundle.getString(BOOKID);
        chapterNum = bundle.getInt(CHAPTERNUM);
        // Chapter 0, which is also what getInt returns when the key is absent, is treated as
        // chapter 1.
        if (chapterNum == 0) {
            chapterNum = 1;
        }
        fromBookActivity = bundle.getBoolean(ISFROMEBOOKACTIVITY);
    }

    /**
     * 根据数据判断显示内容还是空view
     */
    private void refreshEmptyState() {
        // Called after a failure and after a non-empty page, showing the empty view only while the
        // list holds no chapters.
        if (null == bookDirectories || bookDirectories.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
    }
}
