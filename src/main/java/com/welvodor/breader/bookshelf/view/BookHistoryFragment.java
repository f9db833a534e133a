/*
 * Shows the user's reading or listening history as a list and lets them open, multi-select, delete
 * or add books to the bookshelf. History rows come from HistoryRequest into historyBooks, and the
 * bookshelf contents come from BookShelfManager into bookshelfBooks. The adapter renders
 * historyBooks and uses bookshelfBooks to pick each row's button. A long press enters edit mode,
 * where the selection is either the selectAll flag or a list of row positions. EventBus
 * HistoryEvents, received between onAttach and onDetach, switch the filter, toggle select-all or
 * leave edit mode.
 */
package com.welvodor.breader.bookshelf.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.DeleteHistoryRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.HistoryRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.notice.HistoryEvent;
import com.welvodor.breader.bookshelf.view.notice.HistoryPageEvent;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.model.HistoryModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.indicator.LazyFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookHistoryFragment extends LazyFragment {
    public static final int TYPE_HISTORY_ALL = 0;
    public static final int TYPE_HISTORY_PURCHASED = 1;
    public static final int TYPE_HISTORY_NOT_PURCHASED = 2;
    /**
     * The history request has no server-side form of this filter: loadHistory asks for all history
     * and removeExistingBookshelfBooks filters it locally.
     */
    public static final int TYPE_HISTORY_NOT_ADDED_BOOKSHELF = 3;
    private HistoryAdapter adapter;
    private TextView selectCounterView;
    private View bottomLayout;
    private LayoutInflater inflater;
    private boolean editMode;
    /**
     * When true, every row counts as selected and selectedPositions is kept empty, so the two
     * selection forms never mix.
     */
    private boolean selectAll;
    private RecyclerView recyclerView;
    public String mUserPath;
    private List<BookInfo> historyBooks = new ArrayList<>();
    private List<BookInfo> bookshelfBooks = new ArrayList<>();
    /**
     * Indexes into historyBooks at the time they were picked, not book ids.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Set while a delete request is in flight, so a second confirm cannot send another request.
     */
    private boolean deleting;
    private int currentFilter = TYPE_HISTORY_ALL;
    /**
     * "1" opens the text reader in openBook; any other value opens the listening page. It can be
     * replaced by the "historyType" fragment argument.
     */
    private String historyType = "1";
    /**
     * One listener shared by the bottom bar, the bookstore button and every row's views,
     * dispatching on view id. Each path reaches trackViewOnClick exactly once, either before an
     * early return or at the end.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            if (id == R.id.history_item_layout) {
                // The position tag is written by onBindViewHolder on every bind.
                int pos = (int) v.getTag(R.id.tag_position);
                handleItemClick(pos);
            }
            if (id == R.id.history_add_all_selected_to_bookshelf_btn) {
                // With nothing selected, only a toast is shown and no request is sent.
                if (!selectAll && selectedPositions.size() == 0) {
                    AppCommonUtils.showToast(getString(R.string.book_history_no_book_selected), false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                List<String> selectedIds = new ArrayList<>();
                if (selectAll) {
                    for (BookInfo bi : historyBooks) {
                        selectedIds.add(bi.bookId);
                    }
                } else {
                    for (int pos : selectedPositions) {
                        // Skips positions that no longer exist in historyBooks.
                        if (pos < historyBooks.size()) {
                            selectedIds.add(historyBooks.get(pos).bookId);
                        }
                    }
                }
                addToBookshelf(selectedIds);
            }
            if (id == R.id.history_delete_all_selected_btn) {
                if (!selectAll && selectedPositions.size() == 0) {
                    AppCommonUtils.showToast(getString(R.string.book_history_no_book_selected), false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Deletion only happens after the OK button is pressed, which dismisses the dialog
                // first.
                CustomTextViewDialog dialog = new CustomTextViewDialog(getContext());
                dialog.setMessage(R.string.history_del_confirm_title);
                dialog.setCancelButton(R.string.history_del_confirm_cancel_btn, new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.setCertainButton(R.string.history_del_confirm_ok_btn, new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteSelected();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();
            }
            if (id == R.id.history_item_add_to_bookshelf_btn) {
                // A row's own add button always sends a single-id list.
                int pos = (int) v.getTag(R.id.tag_position);
                if (pos < historyBooks.size()) {
                    BookInfo bi = historyBooks.get(pos);
                    List<String> selectedIds = new ArrayList<>();
                    selectedIds.add(bi.bookId);
                    addToBookshelf(selectedIds);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (id == R.id.history_item_open_btn) {
                int pos = (int) v.getTag(R.id.tag_position);
                openBook(pos);
            }
            if (id == R.id.history_to_bookstore_btn) {
                // The bookstore button lives in the empty-state layout set up in initView.
                NavigationUtils.startBookStoreFragment();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Returning true consumes the long press, so the row's click listener does not also fire. The
     * pressed row becomes the first selected item before edit mode redraws the rows, and a
     * HistoryPageEvent with action 0 is posted to the bus.
     */
    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int pos = (int) v.getTag(R.id.tag_position);
            selectedPositions.add(pos);
            enterEditMode();
            HistoryPageEvent event = new HistoryPageEvent();
            event.action = 0;
            EventBus.getDefault().post(event);
            return true;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so HistoryEvents are only received while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_history_layout);
        // Read before initView, because initView starts loadHistory, which sends historyType.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            historyType = bundle.getString("historyType", "1");
        }
        initView();
    }

    /**
     * 历史记录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryFragmentEvent(HistoryEvent event) {
        if (event == null) {
            return;
        }
        // Actions 0 to 3 are filter codes, 200 toggles select-all and 400 leaves edit mode; any
        // other value is ignored.
        switch (event.action) {
            case TYPE_HISTORY_ALL:
            case TYPE_HISTORY_PURCHASED:
            case TYPE_HISTORY_NOT_PURCHASED:
            case TYPE_HISTORY_NOT_ADDED_BOOKSHELF:
                // 切换筛选类型
                setHistoryFilter(event.action);
                break;
            case 200:
                toggleSelectAll();
                break;
            case 400:
                exitEditMode();
                break;
            default:
                break;
        }
    }

    private void toggleSelectAll() {
        // Individual picks are dropped either way, so toggling off select-all leaves nothing
        // selected.
        selectedPositions.clear();
        selectAll = !selectAll;
        adapter.notifyDataSetChanged();
        updateSelectCounter();
    }

    private void updateSelectCounter() {
        int count = 0;
        if (selectAll) {
            count = historyBooks.size();
        } else {
            count = selectedPositions.size();
        }
        String hint = getResources().getString(R.string.history_select_count_hint, String.valueOf(count));
        SpannableString spannableString = new SpannableString(hint);
        // Colours from the third character up to, but not including, the last one. For a hint of
        // length 6, characters 2 to 4 are coloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)),
                2,
                hint.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selectCounterView.setText(spannableString);
    }

    private void updateEmptyState() {
        if (historyBooks.size() == 0) {
            findViewById(R.id.history_empty_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.history_content_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.history_empty_layout).setVisibility(View.GONE);
            findViewById(R.id.history_content_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * selectedPositions is not cleared here, so the row added by the long press stays selected.
     */
    private void enterEditMode() {
        editMode = true;
        bottomLayout.setVisibility(View.VISIBLE);
        updateSelectCounter();
        adapter.notifyDataSetChanged();
    }

    private void exitEditMode() {
        selectedPositions.clear();
        selectAll = false;
        editMode = false;
        bottomLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // Reloads the bookshelf so that rows show the open or add button for the current shelf
        // contents.
        loadBookshelfBooks();
    }

    /**
     * 从历史记录中移除本地已存在的书籍
     */
    private void removeExistingBookshelfBooks() {
        // Drops every non-null history entry whose bookId equals the bookId of any book returned
        // by findAll. The entry is removed through the iterator so the list can shrink during the
        // walk.
        HistoryDao historyDao = new HistoryDao();
        List<BookInfo> purchasedBooks = historyDao.findAll();
        Iterator<BookInfo> itor = historyBooks.iterator();
        while (itor.hasNext()) {
            BookInfo bi = itor.next();
            if (bi == null) {
                continue;
            }
            for (int i = 0; i < purchasedBooks.size(); ++i) {
                BookInfo book = purchasedBooks.get(i);
                if (book.bookId.equals(bi.bookId)) {
                    itor.remove();
                    break;
                }
            }
        }
    }

    /**
     * The adapter is attached before either load starts, because both load callbacks call
     * adapter.notifyDataSetChanged.
     */
    protected void initView() {
        inflater = getLayoutInflater();
        bottomLayout = findViewById(R.id.history_bottom_layout);
        selectCounterView = (TextView) findViewById(R.id.history_select_counter_textview);
        findViewById(R.id.history_add_all_selected_to_bookshelf_btn)
                .setOnClickListener(itemClickListener);
        findViewById(R.id.history_to_bookstore_btn)
                .setOnClickListener(itemClickListener);
        findViewById(R.id.history_delete_all_selected_btn)
                .setOnClickListener(itemClickListener);

        recyclerView = (RecyclerView) findViewById(R.id.history_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        loadBookshelfBooks();
        loadHistory();
    }

    private void loadBookshelfBooks() {
        BookShelfManager.getInstance().getTableBookInfos(new BookShelfManager.FinishCallback() {
            @Override
            public void finish(Object o) {
                // A null result keeps the previous bookshelf list; otherwise the list is replaced
                // as a whole.
                if (o == null) {
                    return;
                }
                List<BookInfo> books = (List<BookInfo>) o;
                bookshelfBooks.clear();
                bookshelfBooks.addAll(books);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadHistory() {
        HistoryRequest historyRequest = new HistoryRequest(getActivity(), historyType,
                currentFilter == TYPE_HISTORY_NOT_ADDED_BOOKSHELF ? TYPE_HISTORY_ALL : currentFilter,
                mUserPath, new RequestCallback() {
            @Override
            public void success(Object o) {
                // Responses are ignored in edit mode, so the stored selection positions keep
                // pointing at the same rows.
                if (editMode) {
                    return;
                }
                HistoryModel historyModel = (HistoryModel) o;
                // The list is cleared before the check, so an empty or null response leaves it
                // empty and updateEmptyState shows the empty layout.
                historyBooks.clear();
                if (historyModel != null && historyModel.bookInfoList.size() > 0) {
                    for (BookInfo bookInfo : historyModel.bookInfoList) {
                        if (bookInfo == null) {
                            continue;
                        }
                        historyBooks.add(bookInfo);
                    }
                    if (currentFilter == TYPE_HISTORY_NOT_ADDED_BOOKSHELF) {
                        removeExistingBookshelfBooks();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    AppCommonUtils.showToast(AppContextHolder.globalContext.getString(R.string.history_no_more), false);
                }
                updateEmptyState();
            }

            @Override
            public void fail(String s) {
                updateEmptyState();
                if (!TextUtils.isEmpty(s)) {
                    AppCommonUtils.showToast(s, false);
                }
            }
        });
    }

    /**
     * In edit mode a tap toggles the row. Example: select-all with 4 rows and a tap on row 1 gives
     * selectAll false and selectedPositions [0, 2, 3]. With 3 rows and [0, 2] selected, a tap on
     * row 1 makes the size 3, equal to the row count, so it switches to select-all and clears the
     * list.
     */
    private void handleItemClick(int pos) {
        if (editMode) {
            if (isItemSelected(pos)) {
                if (selectAll) {
                    selectAll = false;
                    for (int i = 0 ; i < historyBooks.size() ; ++i) {
                        if (i != pos) {
                            selectedPositions.add(i);
                        }
                    }
                } else {
                    // Boxed so the call removes the value pos rather than the element at index
                    // pos.
                    selectedPositions.remove(Integer.valueOf(pos));
                }
            } else {
                selectedPositions.add(pos);
                if (selectedPositions.size() == historyBooks.size()) {
                    selectAll = true;
                    selectedPositions.clear();
                }
            }
            updateSelectCounter();
            adapter.notifyDataSetChanged();
        } else {
            openBook(pos);
        }
    }

    /**
     * 阅读书籍
     */
    private void openBook(int pos) {
        // 打开书籍
        BookInfo bookInfo = historyBooks.get(pos);
        // Text history opens the reader with source "history" and the current user path.
        if ("1".equals(historyType)) { // 文字阅读
            NavigationUtils.startBookViewActivity(bookInfo.bookId, 0, "history", mUserPath);
        } else { // 听书
            // Listening history opens the listening page and reports two click events.
            ListenBookActivity.startListenBookPage(getContext(), bookInfo.bookId, bookInfo);
            //埋点
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_BTN_CLICK", "source", "听书历史");
            //神策埋点
            PageElementClickEvent.trackPageElementClickEvent("听书入口点击", "阅读历史");
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
        /**
         * Formats downloadTime as epoch milliseconds through Date(long), in the device locale.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        public HistoryAdapter() {
        }

        @Override
        public int getItemCount() {
            return historyBooks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            BookInfo bookInfo = historyBooks.get(position);
            // Rows with a null entry keep whatever the recycled holder showed before.
            if (bookInfo == null) {
                return;
            }
            holder.titleView.setText(bookInfo.bookName);
            holder.authorView.setText(bookInfo.author);
            holder.downloadTimeView.setText(dateFormat.format(new Date(bookInfo.downloadTime)));

            //加载封面图
            FragmentActivity activity = getActivity();
            // The cover load is skipped when the activity is missing, finishing or destroyed,
            // because Glide ties the load to that activity's lifecycle.
            if (isActivityAlive(activity)) {
                Glide.with(activity)
                        .load(bookInfo.bookCoverUrl)
                        .placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2)//圆角
                        })
                        .dontAnimate()
                        .into(holder.coverView);
            }

            holder.itemView.setOnClickListener(itemClickListener);
            holder.itemView.setOnLongClickListener(itemLongClickListener);
            // Positions are stored as tags so the shared listeners can find the row; every
            // notifyDataSetChanged rebinds them.
            holder.itemView.setTag(R.id.tag_position, position);
            // In edit mode both action buttons are hidden. Otherwise exactly one is shown, chosen
            // by bookshelf membership.
            if (editMode) {
                holder.selectIndicator.setVisibility(View.VISIBLE);
                holder.selectIndicator.setSelected(isItemSelected(position));
                holder.openButton.setVisibility(View.GONE);
                holder.addToBookshelfButton.setVisibility(View.GONE);
            } else {
                holder.selectIndicator.setVisibility(View.GONE);
                if (isInBookshelf(position)) {
                    holder.openButton.setVisibility(View.VISIBLE);
                    holder.addToBookshelfButton.setVisibility(View.GONE);
                } else {
                    holder.openButton.setVisibility(View.GONE);
                    holder.addToBookshelfButton.setVisibility(View.VISIBLE);
                }
            }
            holder.openButton.setOnClickListener(itemClickListener);
            holder.openButton.setTag(R.id.tag_position, position);

            holder.addToBookshelfButton.setOnClickListener(itemClickListener);
            holder.addToBookshelfButton.setTag(R.id.tag_position, position);

        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryViewHolder(inflater.inflate(R.layout.history_item_layout, parent, false));
        }
    }

    /**
     * Caches the row's child views once per inflated item layout.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView authorView;
        TextView downloadTimeView;
        ImageView selectIndicator;
        View addToBookshelfButton;
        View openButton;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            downloadTimeView = (TextView) itemView.findViewById(R.id.tv_download_time);
            selectIndicator = (ImageView) itemView.findViewById(R.id.history_item_select_indicator);
            addToBookshelfButton = itemView.findViewById(R.id.history_item_add_to_bookshelf_btn);
            openButton = itemView.findViewById(R.id.history_item_open_btn);
        }
    }

    /**
     * 全部、已购买、未购买、未加入书架
     */
    private void setHistoryFilter(int action) {
        // Only the move from all to not-added can filter the list already loaded. Any other
        // change, including going back to all, refetches, since rows removed locally must return.
        if (currentFilter == TYPE_HISTORY_ALL && action == TYPE_HISTORY_NOT_ADDED_BOOKSHELF) {
            currentFilter = action;
            removeExistingBookshelfBooks();
            adapter.notifyDataSetChanged();
            updateEmptyState();
        } else {
            currentFilter = action;
            loadHistory();
        }
    }

    /**
     * On success the bookshelf is reloaded so the added rows switch to the open button;
     * historyBooks itself is left unchanged.
     */
    private void addToBookshelf(List<String> selectedBooks) {
        NavigationUtils.callAddBookshelfService(getActivity(), selectedBooks, new BookshelfCallback() {
            @Override
            public void onSuccess() {
                showToast(AppContextHolder.globalContext.getString(R.string.history_add_bookshelf_success_hint));
                loadBookshelfBooks();
            }

            @Override
            public void onFailed(String err) {
                if (!TextUtils.isEmpty(err)) {
                    AppCommonUtils.showToast(err, false);
                }
            }
        });
    }

    private void deleteSelected() {
        if (deleting) {
            return;
        }
        deleting = true;
        // Builds a comma-separated id list; ids 11 and 42 give "11,42". The first flag keeps a
        // comma from leading the list.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        if (selectAll) {
            for (BookInfo bi : historyBooks) {
                if (!first) {
                    builder.append(",");
                }
                builder.append(bi.bookId);
                first = false;
            }
        } else {
            for (int i : selectedPositions) {
                if (i >= historyBooks.size()) {
                    continue;
                }
                if (!first) {
                    builder.append(",");
                }
                builder.append(historyBooks.get(i).bookId);
                first = false;
            }
        }
        DeleteHistoryRequest deleteRequest = new DeleteHistoryRequest(getActivity(), historyType, builder.toString(), new RequestCallback() {
            @Override
            public void success(Object o) {
                if (selectAll) {
                    historyBooks.clear();
                } else {
                    // Rows are collected first and then removed as objects, because removing by
                    // index would shift the later positions.
                    List<BookInfo> itemsToRemove = new ArrayList<>();
                    for (int i : selectedPositions) {
                        if (i < historyBooks.size()) {
                            itemsToRemove.add(historyBooks.get(i));
                        }
                    }
                    for (BookInfo removeBook : itemsToRemove) {
                        historyBooks.remove(removeBook);
                    }
                }
                selectedPositions.clear();
                updateSelectCounter();
                adapter.notifyDataSetChanged();
                // Once every row is gone, edit mode ends and history is fetched again.
                if (historyBooks.isEmpty()) {
                    // 项目已经删光了. 退出编辑模式
                    exitEditMode();
                    loadHistory();
                }
                deleting = false;
            }

            @Override
            public void fail(String s) {
                // The selection is kept and deleting is reset, so the user can confirm again.
                AppCommonUtils.showToast(s, false);
                deleting = false;
            }
        });
    }

    private boolean isItemSelected(int pos) {
        // Select-all overrides the position list for every row.
        return selectAll || selectedPositions.contains(pos);
    }

    private boolean isInBookshelf(int position) {
        if (position < historyBooks.size()) {
            BookInfo bi = historyBooks.get(position);
            for (BookInfo bi2 : bookshelfBooks) {
                // A history book with an empty id never counts as being on the bookshelf.
                if (!TextUtils.isEmpty(bi.bookId) && bi.bookId.equals(bi2.getBookId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showToast(String info) {
        // Shows the toast below the action bar, unlike the AppCommonUtils toasts used elsewhere.
        ToolsToast.showToastBelowActionBar(info, false);
    }

    private boolean isActivityAlive(Activity activity) {
        // Also guards Glide loads that run after the activity has started finishing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
