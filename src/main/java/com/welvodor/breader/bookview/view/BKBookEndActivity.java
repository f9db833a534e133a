/*
 * Shows the end-of-book screen for the book passed in the launching Intent. initView wires the
 * navigation buttons and the list, then loadBookEndInfo fetches the end data, drops rows that have
 * no books, and fills both the adapter and the shared itemModels list. A swap request for a row
 * goes through itemRefreshListener, which finds the row in itemModels, blocks repeats with
 * loadingPositions, and writes the new page back into that row before redrawing it. updateUrgeView
 * shows or hides the follow-up-urge section from the book's serial flag and urge status, and a
 * failed load shows an error layout whose reload button runs loadBookEndInfo again.
 */
package com.welvodor.breader.bookview.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.BookListChangeTask;
import com.miraro.appdata.BookEndInfoTask;
import com.miraro.appdata.ReadUrgeRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.model.BooksEndlInfoModel;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BKBookEndActivity extends BKBaseFragmentActivity {
    /**
     * Intent extra key whose value must be a Parcelable BookInfo. Without it the screen reports an
     * event and closes.
     */
    public static final String BOOK_INFO = "bookInfo";

    private BookEndListAdapter listAdapter;
    private RecyclerView recyclerView;
    private View urgeLayout;
    private TextView urgeButton;
    private TextView urgeCountText;
    private View urgeItemLayout;
    private BookInfo bookInfo;

    /**
     * Rows on screen. The refresh listener indexes into this list by adapter position, so it must
     * stay in step with the adapter's items.
     */
    private List<BookEndItemModel> itemModels = new ArrayList<>();
    /**
     * Positions with a swap request in flight. A position is removed when its request succeeds or
     * fails, so further taps on that row are ignored until then.
     */
    private Set<Integer> loadingPositions = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bk_book_end_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        // Read first because loadBookEndInfo and the comment and reward buttons depend on it.
        bookInfo = getIntent().getParcelableExtra(BOOK_INFO);

        setClickListenerById(R.id.nva_back);
        setClickListenerById(R.id.nva_bookshelf);
        setClickListenerById(R.id.nva_bookstore);
        setClickListenerById(R.id.book_end_comment);
        setClickListenerById(R.id.book_end_reward);

        urgeLayout = findViewById(R.id.book_end_urge);
        urgeItemLayout = findViewById(R.id.book_end_urge_item);
        urgeButton = findViewById(R.id.book_end_urge_btn);
        // This shared listener only tracks the click for this button. updateUrgeView later sets
        // the urge handler when that applies.
        urgeButton.setOnClickListener(clickListener);
        urgeCountText = findViewById(R.id.book_end_urge_count);

        recyclerView = findViewById(R.id.book_end_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter starts with no items. Rows arrive later through setItems once loading
        // finishes.
        listAdapter = new BookEndListAdapter(this,null,"A7",itemRefreshListener);
        recyclerView.setAdapter(listAdapter);

        loadBookEndInfo();
    }

    BookEndListAdapter.OnRefreshListener itemRefreshListener = new BookEndListAdapter.OnRefreshListener() {
        @Override
        public void onRefresh(int position) {
            // Ignores positions outside itemModels, such as a tap before any rows have loaded.
            if (position >= itemModels.size()) {
                return;
            }
            if (loadingPositions.contains(position)){
                return;
            }
            loadingPositions.add(position);
            // The callback writes its result into this same row object.
            BookEndItemModel itemModel = itemModels.get(position);
            new BookListChangeTask(BKBookEndActivity.this, itemModel.subType,
                    itemModel.accordingToBookId, itemModel.pageNum, new RequestCallback() {
                @Override
                public void success(Object object) {
                    List<BookEndItemCellModel> list = (List<BookEndItemCellModel>)object;
                    // Example: a row at pageNum 2 that receives books shows them and moves to page
                    // 3. An empty or null reply keeps the old books and resets pageNum to 1, so
                    // the next swap starts over.
                    if(list != null && !list.isEmpty()) {
                        itemModel.pageNum++;
                        itemModel.contentList.clear();
                        itemModel.contentList.addAll(list);
                    } else {
                        itemModel.pageNum = 1;
                    }
                    // Only this row is redrawn, and the position is then freed for another swap.
                    listAdapter.setItemsAndRefreshPart(itemModels,position);
                    loadingPositions.remove(position);
                }

                @Override
                public void fail(String msg) {
                    AppCommonUtils.showToast(msg,false);
                    // On failure the whole list is redrawn from itemModels, with the row's books
                    // and page unchanged.
                    listAdapter.setItems(itemModels);
                    loadingPositions.remove(position);
                }
            });
        }

        public void onLoadMoreToTop() {

        }

        public void onRemove(int position) {

        }
    };

    private void showErrorLayout() {
        // The reload listener is set each time the error shows. Clicking it hides this layout
        // again through loadBookEndInfo.
        findViewById(R.id.book_end_error_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.webview_reload_btn).setOnClickListener(clickListener);
    }

    private void loadBookEndInfo() {
        // Both layouts are hidden while loading, so neither old content nor the error shows until
        // the request reports back.
        findViewById(R.id.book_end_content_layout).setVisibility(View.GONE);
        findViewById(R.id.book_end_error_layout).setVisibility(View.GONE);

        // A missing book extra reports an event and ends the screen, because no request can be
        // made without the book id.
        if (bookInfo == null) {
            EventReporter.onEvent(AppContextHolder.globalContext,"BOOK_END_BOOK_INFO_EXCEPTION","errorMsg","bookInfo is null");
            finish();
            return;
        }

        new BookEndInfoTask(bookInfo.getBookId(), BKBookEndActivity.this, new RequestCallback() {
            @Override
            public void success(Object object) {
                // Content becomes visible even for a null or empty reply. The rows and the urge
                // view then stay as they were.
                findViewById(R.id.book_end_content_layout).setVisibility(View.VISIBLE);
                if (object == null) {
                    return;
                }

                BooksEndlInfoModel endInfo = (BooksEndlInfoModel) object;
                // removeEmptyItems edits the reply's own list in place and returns it.
                List<BookEndItemModel> listItems = removeEmptyItems(endInfo.ItemInfo);
                // With no rows left, the adapter gets the current itemModels and the urge section
                // is not updated.
                if (listItems.size() == 0) {
                    listAdapter.setItems(itemModels);
                    return;
                }
                listAdapter.setItems(listItems);
                // Rows go in at the front of itemModels, so on the first load adapter positions
                // match itemModels indexes for the refresh listener.
                itemModels.addAll(0,listItems);

                updateUrgeView(endInfo);
            }
            @Override
            public void fail(String msg) {
                showErrorLayout();
            }
        });
    }

    private void updateUrgeView(final BooksEndlInfoModel endInfo) {
        // isSerial 0 hides the urge section and 1 shows it. Any other value leaves its visibility
        // as it was.
        if(endInfo.bookInfo.isSerial == 0) {
            urgeLayout.setVisibility(View.GONE);
        } else if(endInfo.bookInfo.isSerial == 1){
            urgeLayout.setVisibility(View.VISIBLE);
            // Without urge data the section is visible, but its button and count keep their
            // previous state.
            if(endInfo.urgeInfo == null) {
                return;
            }
            final BooksEndlInfoModel.UrgeInfo urgeInfo = endInfo.urgeInfo;
            // Status 0 shows the button, and a click on it sends the urge and switches to the
            // count view.
            if(urgeInfo.status == 0) {
                urgeItemLayout.setVisibility(View.GONE);
                urgeButton.setVisibility(View.VISIBLE);
                urgeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The request gets the book and chapter ids as strings. The count shown
                        // afterwards is urgeInfo.count as received, with no local increment.
                        new ReadUrgeRequest(String.valueOf(endInfo.bookInfo.bookId),String.valueOf(endInfo.bookInfo.chapterId));
                        urgeButton.setVisibility(View.GONE);
                        urgeItemLayout.setVisibility(View.VISIBLE);
                        urgeItemLayout.requestFocus();
                        urgeCountText.setText(String.valueOf(urgeInfo.count));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // Any non-zero status shows the count straight away, with no button.
                urgeButton.setVisibility(View.GONE);
                urgeItemLayout.setVisibility(View.VISIBLE);
                urgeCountText.setText(String.valueOf(urgeInfo.count));
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Each id is tested on its own, and every click, matched or not, is tracked
            // afterwards.
            int id = view.getId();
            if(id == R.id.nva_back) {
                finish();
            }
            if(id == R.id.nva_bookshelf) {
                NavigationUtils.startBookshelfFragment();
            }
            if(id == R.id.nva_bookstore) {
                NavigationUtils.startBookStoreFragment();
            }
            if(id == R.id.book_end_comment) {
                // The comment and reward actions use bookInfo, which loadBookEndInfo has already
                // checked is present.
                NavigationUtils.startBookCommentListActivity(bookInfo);
            }
            if(id == R.id.book_end_reward) {
                BookActions.openBookReward(BKBookEndActivity.this, bookInfo.getBookId(), false);
            }
            if(id == R.id.webview_reload_btn) {
                loadBookEndInfo();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private void setClickListenerById(@IdRes int viewID) {
        // The id must exist in the inflated layout. Otherwise view is null and setting the
        // listener throws.
        View view = findViewById(viewID);
        view.setOnClickListener(clickListener);
    }

    /**
     * Removes rows whose contentList is null or empty and returns the same list. Example: of rows
     * holding 3 cells, 0 cells and null, only the first stays. A null list throws.
     */
    private List<BookEndItemModel> removeEmptyItems(List<BookEndItemModel> list) {
        Iterator<BookEndItemModel> iterator = list.iterator();
        while(iterator.hasNext()){
            BookEndItemModel bookEndItemModel = iterator.next();
            List<BookEndItemCellModel> listBooks = bookEndItemModel.contentList;
            if(listBooks == null || listBooks.size() == 0) {
                iterator.remove();
            }
        }
        return list;
    }
}
