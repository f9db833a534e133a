/*
 * Shows the bookmarks of one book in a list and lets the user open or delete them. The book id and
 * an opening-context flag arrive as fragment arguments, and the callback arrives through a setter.
 * initView wires the views and adapter, then starts an asynchronous load through BookMarkManager.
 * Loads and deletes both end in refreshView, which hands the shared bookMarks list to the adapter
 * and toggles the empty layout. The fragment and its BKMarkAdapter hold the same list object, so
 * in-place changes here are what the adapter renders.
 */
package com.welvodor.breader.bookview.view.directoryView;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrevia.common.view.FastScrollRecyclerView;
import com.melrevia.common.view.base.BaseFragment;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.directoryView.adapter.BKMarkAdapter;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class BKMarkFragment extends BaseFragment implements BKMarkAdapter.MarkActionListener{

    private RelativeLayout emptyLayout;

    private ImageView emptyImage;
    private ViewGroup rootView;

    public static final String BOOKID = "bookId";
    public static final String ISFROMEBOOKACTIVITY = "isFromBookActivity";

    private FastScrollRecyclerView recyclerView;
    private BKMarkAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list for the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter's reference stays valid.
     */
    private LinkedList<BookMarkInfo> bookMarks = new LinkedList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; load results are posted
     * through it.
     */
    private Handler handler = new Handler();

    private String bookId = "";
    private boolean fromBookActivity;
    private CatalogMarkCallback listener;
    /**
     * Never reassigned in this class, so the adapter is always built with delete buttons shown.
     */
    private boolean editable = true;

    public BKMarkFragment() {

    }

    /**
     * The book id and flag go into the arguments Bundle, while the callback is kept only in a
     * field through setListener.
     */
    public static BKMarkFragment getInstance(CatalogMarkCallback listener, String bookId, boolean fromBookActivity) {
        BKMarkFragment fragment = new BKMarkFragment();
        Bundle args = new Bundle();
        args.putString(BOOKID, bookId);
        args.putBoolean(ISFROMEBOOKACTIVITY, fromBookActivity);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(CatalogMarkCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_recyclelist_contain_layout;
    }

    @Override
    protected void initView() {
        // Must run before updateEmptyView, which reads fromBookActivity to pick the empty image
        // and background.
        loadArguments(getArguments());

        emptyLayout = baseView.findViewById(R.id.fy_recycle_display_layout);
        emptyImage = baseView.findViewById(R.id.fy_empty_iv);

        rootView = baseView.findViewById(R.id.rl_rootView);

        recyclerView = baseView.findViewById(R.id.rv_data_list);

        refreshLayout = baseView.findViewById(R.id.srl_refresh);
        // Pull-to-refresh and load-more are both off, so the layout serves only as a container.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Runs before any data arrives, so the empty image is already styled if the load returns
        // nothing.
        updateEmptyView();

        adapter = new BKMarkAdapter(bookMarks,editable,this);
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Asynchronous; the list stays empty until the database result reaches handleGetDirectory.
        loadBookMarks(bookId);
    }

    private void loadArguments(Bundle arguments) {
        // Expects arguments stored under the same keys that getInstance uses.
        bookId = arguments.getString(BOOKID);
        fromBookActivity = arguments.getBoolean(ISFROMEBOOKACTIVITY);
    }

    @Override
    public void delete(final int position) {
        // Ignores an empty list or a position past the end, for example position 3 when only 3
        // marks remain.
        if (bookMarks == null || bookMarks.size() <= 0 || position >= bookMarks.size()) {
            return;
        }
        // The mark is captured before the asynchronous delete, so the callback reports this mark
        // even if the list changes meanwhile.
        final BookMarkInfo info = bookMarks.get(position);
        BookMarkManager.getInstance().deleteBookMark(info.getBookmarkId(), new BookMarkManager.FinishCallback() {
            @Override
            public void finish(Object result) {

                // The callback hears about the deleted mark before it is removed from the local
                // list.
                if (listener != null){
                    listener.deleteMark(info);
                }

                // The list may have shrunk or been reloaded while the delete ran in the
                // background, so the index is checked again before removing.
                if (position < bookMarks.size()) {
                    bookMarks.remove(position);
                }
                refreshView();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions beyond the current list size are dropped instead of opened.
        if (listener != null && position < bookMarks.size()) {
            listener.openMark(bookMarks.get(position));
        }
    }

    private void updateEmptyView(){
        if (emptyLayout == null || emptyImage == null) {
            return;
        }

        // Only inside the reader does the empty image follow the night theme and the background
        // take the reader color; elsewhere the day image is used and the background is left as is.
        if (fromBookActivity) {
            if (ThemeManager.getInstance().isNight()) {
                emptyImage.setImageResource(R.mipmap.bk_book_child_commnetlist_bookmark_null_night_w);
            } else {
                emptyImage.setImageResource(R.mipmap.bk_book_child_commnetlist_bookmark_null_w);
            }
            rootView.setBackgroundColor(ReaderSettings.getBgColor());
        } else {
            emptyImage.setImageResource(R.mipmap.bk_book_child_commnetlist_bookmark_null_w);
        }
    }

    private void loadBookMarks(String bookId) {
        BookMarkManager.getInstance().getBookMarkList(bookId, new BookMarkManager.FinishCallback() {
            @Override
            public void finish(final Object result) {
                // finish already runs on the main thread through onPostExecute; posting defers the
                // list update to a later message on this handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is an unchecked cast of whatever BookMarkDao.find returned. A null
                        // result empties the list and shows the empty view.
                        List<BookMarkInfo> dbMarks = (List<BookMarkInfo>)(result);
                        handleGetDirectory(dbMarks);
                    }
                });
            }
        });
    }

    /**
     * The contents of bookMarks are replaced by the given marks, so a second call does not add
     * the same marks again.
     */
    public void handleGetDirectory(List<BookMarkInfo> list) {
        bookMarks.clear();
        if (list != null && list.size() > 0) {
            // Items are copied one by one into the existing list, keeping the object the adapter
            // holds.
            for (int i = 0;i<list.size(); i++) {
                bookMarks.add(list.get(i));
            }
        }
        refreshView();
    }

    private void refreshView(){

        if (adapter != null) {
            // Passing the same list again still makes the adapter call notifyDataSetChanged and
            // rebind every row.
            adapter.setList(bookMarks);
        }

        // Relies on initView having found emptyLayout; the empty layout shows for zero marks and
        // hides otherwise.
        if (bookMarks == null || bookMarks.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
