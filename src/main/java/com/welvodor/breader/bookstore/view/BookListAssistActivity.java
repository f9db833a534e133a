/*
 * Shows a channel's book lists in one of two layouts chosen by the server reply: a paged,
 * filterable flat list of books, or a grouped "assist" page with a header of up to six books
 * followed by titled rows of three books each. loadBookList sends the request, and dataCallback
 * decides the layout by whether the reply carries sub-lists. It stores the reply in assistModel,
 * which both adapters read, and toggles which RecyclerView is visible. currentMode records which
 * layout is live, so the paging, exposure, pause and destroy handling each act only on that
 * layout's tracker.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookExposureTracker;
import com.miraro.appdata.SingleListBookExposureTracker;
import com.miraro.appdata.BookListRequestHelper;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.BookListAssistModel;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.TagGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/*
  根据id获取书单列表
 */
@Route(path = "/bookstore/assistBookList")
public class BookListAssistActivity extends BKBaseFragmentActivity {

    /**
     * Values stored in currentMode; 0, the field's starting value, means no successful reply has
     * chosen a layout yet.
     */
    private static int BOOK_MODE = 1;
    private static int ASSIST_MODE = 2;

    /**
     * Public fields not assigned in this class; loadBookList reads mChannelId, mSubType and
     * mAccordingToBookId, and mPosition and mUserPath feed the tracker calls and click paths.
     */
    public String mBookListId;
    public String mBookId;
    public int mPosition;
    public String mChannelId;
    public String mAccordingToBookId;
    public int mSubType;
    public String mRefreshId;
    public String mRankingId;
    public String mSource;
    public String mSubClassifyId;
    public String mUserPath;

    private LayoutInflater layoutInflater;
    private SmartRefreshLayout refreshLayout;
    private BookListAdapter bookAdapter;
    private RecyclerView bookRecyclerView;
    private LinearLayoutManager bookLayoutManager;

    /**
     * Visible only in the grouped layout; refreshLayout, which wraps bookRecyclerView, is visible
     * only in the flat layout.
     */
    private RecyclerView assistRecyclerView;
    private LinearLayoutManager assistLayoutManager;
    /**
     * Latest server reply, shared by both adapters; in flat mode later pages are merged into its
     * bookInfoList.
     */
    private BookListAssistModel assistModel;
    /**
     * Next page to request, starting at 1; it grows by one after each flat-list page and is reset
     * to 1 when a filter changes.
     */
    private int pageIndex = 1;

    /**
     * Static, so they are shared by every instance of this activity; each initView replaces both
     * with fresh trackers.
     */
    private static SingleListBookExposureTracker bookTracker;
    private static BookExposureTracker assistTracker;

    /**
     * Chosen position in each filter group; all start at 0, so the first tag of each group is
     * shown as checked.
     */
    private int checkedTagIndex;
    private int checkedTypeIndex;
    private int checkedSortIndex;

    /**
     * First book of each non-empty sub-list, gathered for the grouped-layout exposure tracker.
     */
    private List<BookInfoMore> subBookList = new ArrayList<>();

    private int currentMode = 0;

    /**
     * Returns false for a null, finishing or destroyed activity, so bindBookItem can skip cover
     * loading once the screen is going away.
     */
    private boolean activityRunning(Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return false;
        }

        if(activity.isDestroyed()) {
            return false;
        }

        return true;
    }

    /**
     * Handles every reply from loadBookList, whether it is a first load, a load-more or a filter
     * change.
     */
    private RequestCallback dataCallback = new RequestCallback() {
        @Override
        public void fail(String message) {
            // On failure the message is toasted and the footer is stopped, so the user can pull to
            // load more again.
            AppCommonUtils.showToast(message, false);
            refreshLayout.finishLoadMore();
        }

        @Override
        public void success(Object data) {
            BookListAssistModel model = (BookListAssistModel)data;
            // A reply with no sub-lists, or no reply at all, takes the flat-list path.
            if(model == null || model.bookInfoSubList == null || model.bookInfoSubList.size() == 0) {
                if(model != null) {
                    // Page 1 replaces the stored model, so a filter change drops earlier results;
                    // later pages append their books. For example, pages of 20 and 20 books leave
                    // 40 in assistModel.bookInfoList with pageIndex at 3.
                    if (pageIndex == 1 || assistModel == null) {
                        assistModel = model;
                    } else {
                        assistModel.bookInfoList.addAll(model.bookInfoList);
                    }

                    if(!TextUtils.isEmpty(assistModel.title)) {
                        ((TextView)findViewById(R.id.actionbar_title)).setText(assistModel.title);
                    }
                    // Load-more stays enabled only while the merged list holds at least one book.
                    refreshLayout.setEnableLoadMore((assistModel.bookInfoList.size() > 0));
                    bookAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    pageIndex ++;

                    if(assistRecyclerView != null) {
                        assistRecyclerView.setVisibility(View.GONE);
                    }
                    if(refreshLayout != null) {
                        refreshLayout.setVisibility(View.VISIBLE);
                    }

                    // The mode switches to flat only when the tracker exists, and the tracker gets
                    // the whole merged list each time.
                    if(bookTracker != null) {
                        bookTracker.injectBookList(assistModel.bookInfoList);
                        currentMode = BOOK_MODE;
                    }

                    // Returning here keeps the flat-list reply out of the grouped-layout code
                    // below.
                    return;
                }

                // A null reply only stops the footer and leaves the current layout as it was.
                refreshLayout.finishLoadMore();
                return;
            }

            // A reply with sub-lists replaces the model outright, and pageIndex is not advanced in
            // this layout.
            assistModel = model;
            if(!TextUtils.isEmpty(assistModel.title)) {
                ((TextView)findViewById(R.id.actionbar_title)).setText(assistModel.title);
            }

            assistAdapter.notifyDataSetChanged();

            if(assistRecyclerView != null) {
                assistRecyclerView.setVisibility(View.VISIBLE);
            }
            if(refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }

            // Each non-empty sub-list adds its first book to subBookList, and empty or null
            // sub-lists are skipped. For example, sub-lists of sizes 3, 0 and 5 add two books.
            if(assistTracker != null) {
                for (int index = 0; index < assistModel.bookInfoSubList.size(); index ++) {
                    List<BookInfoMore> list = assistModel.bookInfoSubList.get(index).bookInfoList;
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    subBookList.add(list.get(0));
                }

                assistTracker.injectBookList(assistModel.bookInfoList);
                assistTracker.injectBookSubList(subBookList);

                currentMode = ASSIST_MODE;
            }
        }
    };

    /**
     * One listener serves all three filter groups, which it tells apart by view id.
     */
    private TagGroup.OnTagClickListener tagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(TagGroup tagGroup, int position, String name) {
            int id = tagGroup.getId();
            if(id == R.id.book_tag_taggroup) {
                // Tapping the tag that is already checked returns without a request.
                if(checkedTagIndex == position) {
                    return;
                }
                // Resetting to page 1 makes the callback replace the list rather than append to
                // it.
                pageIndex = 1;
                checkedTagIndex = position;
                loadBookList();
            }
            if(id == R.id.book_type_taggroup) {
                if(checkedTypeIndex == position) {
                    return;
                }
                pageIndex = 1;
                checkedTypeIndex = position;
                loadBookList();
            }
            if(id == R.id.sort_type_taggroup) {
                if(checkedSortIndex == position) {
                    return;
                }
                pageIndex = 1;
                checkedSortIndex = position;
                loadBookList();
            }
        }
    };

    /**
     * Shared with the cover views in bindBookItem, but it acts only on the action bar back
     * button's id.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.actionbar_back) {
                finish();
            }
        }
    };

    /**
     * Each pull on the footer requests the page held in pageIndex.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadBookList();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist_assist_layout;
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
    public String getCurrentUserPath() {
        return "bookList";
    }

    /**
     * Wires both lists, then the trackers, then exposure reporting, and finally starts the first
     * request. Both RecyclerViews must exist before setupExposure, and adapters and refreshLayout
     * must exist before the request, because its callback uses them.
     */
    @Override
    protected void initView() {
        layoutInflater = getLayoutInflater();

        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
        ((TextView)findViewById(R.id.actionbar_title)).setText(R.string.book_list_assist_default_title);

        assistAdapter = new AssistListAdapter();

        assistRecyclerView = findViewById(R.id.recycler_view_assist);
        assistLayoutManager = new LinearLayoutManager(this);
        assistRecyclerView.setLayoutManager(assistLayoutManager);
        assistRecyclerView.setAdapter(assistAdapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is disabled, so the footer's load-more is the only gesture that fetches
        // data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        bookAdapter = new BookListAdapter();
        bookRecyclerView = findViewById(R.id.recycler_view);
        bookLayoutManager = new LinearLayoutManager(this);
        bookRecyclerView.setLayoutManager(bookLayoutManager);
        bookRecyclerView.setAdapter(bookAdapter);

        // New trackers are created on each initView and overwrite the static ones left by any
        // earlier instance.
        assistTracker = new BookExposureTracker(getUserPath());
        bookTracker = new SingleListBookExposureTracker(getUserPath());

        setupExposure();

        loadBookList();
    }

    /**
     * Only the tracker for the current mode releases its data; if no reply ever set a mode,
     * neither is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(currentMode == BOOK_MODE) {
            if(bookTracker != null) {
                bookTracker.releaseData();
            }
        }else if(currentMode == ASSIST_MODE) {
            if(assistTracker != null) {
                assistTracker.releaseData();
            }
        }
    }

    /**
     * The live tracker receives its layout manager along with mPosition when the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(currentMode == BOOK_MODE) {
            if(bookTracker != null) {
                bookTracker.onPause(bookLayoutManager, mPosition);
            }
        }else if(currentMode == ASSIST_MODE) {
            if(assistTracker != null) {
                assistTracker.onPause(assistLayoutManager, mPosition);
            }
        }
    }

    /**
     * True when the model has any tags, book types or sort options, which adds a filter header at
     * position 0 of the flat list. tagList is null-checked, but bookTypeList and bookSortList are
     * read directly, so the model must carry non-null lists for those two.
     */
    private boolean hasFilterItems() {
        if(assistModel == null) {
            return false;
        }

        if((assistModel.tagList != null && assistModel.tagList.size() > 0) || assistModel.bookTypeList.size() > 0 || assistModel.bookSortList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Attaches visibility listeners to both lists; each one reports only while its layout is the
     * current mode.
     */
    private void setupExposure() {
        try {
            RecyclerViewExposeAdapter exposeAdapter = new RecyclerViewExposeAdapter();
            exposeAdapter.setRecyclerItemExposeListener(bookRecyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean visible, int position) {
                    if(currentMode == BOOK_MODE) {
                        bookTracker.bookListExposure(position, visible, mPosition);
                    }
                }
            });

            RecyclerViewExposeAdapter exposeAdapter1 = new RecyclerViewExposeAdapter();
            exposeAdapter1.setRecyclerItemExposeListener(assistRecyclerView, new OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean visible, int position) {
                    if(currentMode == ASSIST_MODE) {
                        // Position 0 of the grouped list is the six-book header and goes to
                        // bookListExposure; the sub-list rows after it go to
                        // bookListAssistExposure.
                        if(position == 0) {
                            assistTracker.bookListExposure(position, visible, mPosition);
                        }else {
                            assistTracker.bookListAssistExposure(position, visible, mPosition);
                        }
                    }
                }
            });
        }catch (Exception e) {

        }
    }

    /**
     * An empty mAccordingToBookId is sent as "0", and the current pageIndex picks the page.
     */
    private void loadBookList() {
        BookListRequestHelper.newSubTypeBookListRequest(this, getUserPath(), mChannelId, dataCallback, mSubType, (TextUtils.isEmpty(mAccordingToBookId) ? "0" : mAccordingToBookId), pageIndex);
    }

    AssistListAdapter assistAdapter;

    /**
     * Used for the empty view in the flat list.
     */
    private static class EmptyListViewHolder extends RecyclerView.ViewHolder {

        public EmptyListViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Header row holding the three filter groups, each found by the id that tagClickListener
     * checks.
     */
    private static class TagHeaderViewHolder extends RecyclerView.ViewHolder {
        TagGroup bookTagGroup;
        TagGroup bookTypeGroup;
        TagGroup sortTypeGroup;

        public TagHeaderViewHolder(View view) {
            super(view);

            bookTagGroup = view.findViewById(R.id.book_tag_taggroup);
            bookTypeGroup = view.findViewById(R.id.book_type_taggroup);
            sortTypeGroup = view.findViewById(R.id.sort_type_taggroup);
        }
    }

    /**
     * View types are 0 for the filter header, 1 for a book row, and 2 for the empty view shown
     * before a reply or when no books came back.
     */
    private class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Before the first reply, the one item is the empty view.
            if(assistModel == null) {
                return 2;
            }

            if(hasFilterItems()) {
                if(position == 0) {
                    return 0;
                }
            }

            // With filters but no books, position 0 is the header and position 1 falls through to
            // the empty view.
            if(assistModel.bookInfoList.size() == 0) {
                return 2;
            }

            return 1;
        }

        /**
         * Counts the header when filters exist, plus one row per book or a single empty row. For
         * example, filters with 5 books give 6 items; no filters and no books give 1.
         */
        @Override
        public int getItemCount() {
            if(assistModel == null) {
                return 1;
            }
            int size = 0;
            if(hasFilterItems()) {
                size ++;
            }

            if(assistModel.bookInfoList.size() > 0) {
                size += assistModel.bookInfoList.size();
            }else {
                size ++;
            }

            return size;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
            // Each group takes its non-empty names in order and is hidden when none remain.
            // Because the checked index is an index into those filtered names, a skipped item
            // shifts the positions.
            if(viewHolder instanceof TagHeaderViewHolder) {
                TagHeaderViewHolder headerViewHolder = (TagHeaderViewHolder)viewHolder;
                List<String> tagList = new ArrayList<>();
                for (BookListAssistModel.TagItem item: assistModel.tagList) {
                    if(item == null || TextUtils.isEmpty(item.tagName)) {
                        continue;
                    }
                    tagList.add(item.tagName);
                }
                if(tagList.size() > 0) {
                    headerViewHolder.bookTagGroup.setVisibility(View.VISIBLE);
                    headerViewHolder.bookTagGroup.setTags(tagList);
                    headerViewHolder.bookTagGroup.setCheckedPosition(checkedTagIndex);
                    headerViewHolder.bookTagGroup.setOnTagClickListener(tagClickListener);
                }else {
                    headerViewHolder.bookTagGroup.setVisibility(View.GONE);
                }

                List<String> bookTypeList = new ArrayList<>();
                for (BookListAssistModel.BookTypeItem item: assistModel.bookTypeList) {
                    if(item == null || TextUtils.isEmpty(item.bookTypeName)) {
                        continue;
                    }
                    bookTypeList.add(item.bookTypeName);
                }
                if(bookTypeList.size() > 0) {
                    headerViewHolder.bookTypeGroup.setVisibility(View.VISIBLE);
                    headerViewHolder.bookTypeGroup.setTags(bookTypeList);
                    headerViewHolder.bookTypeGroup.setCheckedPosition(checkedTypeIndex);
                    headerViewHolder.bookTypeGroup.setOnTagClickListener(tagClickListener);
                }else {
                    headerViewHolder.bookTypeGroup.setVisibility(View.GONE);
                }

                List<String> bookSortList = new ArrayList<>();
                for (BookListAssistModel.BookSortItem item: assistModel.bookSortList) {
                    if(item == null || TextUtils.isEmpty(item.bookSortName)) {
                        continue;
                    }
                    bookSortList.add(item.bookSortName);
                }
                if(bookSortList.size() > 0) {
                    headerViewHolder.sortTypeGroup.setVisibility(View.VISIBLE);
                    headerViewHolder.sortTypeGroup.setTags(bookSortList);
                    headerViewHolder.sortTypeGroup.setCheckedPosition(checkedSortIndex);
                    headerViewHolder.sortTypeGroup.setOnTagClickListener(tagClickListener);
                }else {
                    headerViewHolder.sortTypeGroup.setVisibility(View.GONE);
                }
            }

            // The header takes position 0 when filters exist, so the book index is one less. For
            // example, position 3 shows bookInfoList.get(2).
            if(viewHolder instanceof BookInfoViewHolder) {
                int i = index;
                if(hasFilterItems()) {
                    i --;
                }

                // A null entry leaves the recycled row showing whatever it was bound to before.
                BookInfoMore bookInfoMore = assistModel.bookInfoList.get(i);
                if(bookInfoMore != null) {
                    BookInfoViewHolder bookInfoViewHolder = (BookInfoViewHolder)viewHolder;
                    bookInfoViewHolder.bind(BookListAssistActivity.this, bookInfoMore, BookListAssistActivity.this.getUserPath(), mPosition);
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == 0) {
                View view = layoutInflater.inflate(R.layout.book_list_header_layout, parent, false);
                return new TagHeaderViewHolder(view);
            }

            if(viewType == 1) {
                return BookInfoViewHolder.newInstance(layoutInflater, parent);
            }

            View view = layoutInflater.inflate(R.layout.book_list_empty_view, parent, false);
            return new EmptyListViewHolder(view);
        }
    }

    /**
     * Row for one book in the flat list: cover, title, author, intro and up to three tags.
     */
    private static class BookInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView authorView;
        TextView introView;
        TextView tagView1;
        TextView tagView2;
        TextView tagView3;

        public BookInfoViewHolder(View view) {
            super(view);

            coverView = view.findViewById(R.id.iv_cover);
            titleView = view.findViewById(R.id.tv_title);
            authorView = view.findViewById(R.id.tv_author);
            introView = view.findViewById(R.id.tv_intro);
            tagView1 = view.findViewById(R.id.tv_tag1);
            tagView2 = view.findViewById(R.id.tv_tag2);
            tagView3 = view.findViewById(R.id.tv_tag3);
        }

        /**
         * Inflates the row layout without attaching it, as RecyclerView requires.
         */
        public static BookInfoViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.bookinfo_list_item_layout, parent, false);
            return new BookInfoViewHolder(view);
        }

        /**
         * Binds one book and sets the row click. bookTracker is the outer class's static field, so
         * initView must have run before any click.
         */
        public void bind(Activity activity, BookInfoMore bookInfoMore, String userPath, int position) {
            Glide.with(activity).load(bookInfoMore.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).transform(new BitmapTransformation[]{new CenterCrop(AppContextHolder.globalContext),
                            new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                    .dontAnimate().centerCrop().into(coverView);
            titleView.setText(bookInfoMore.bookName);
            authorView.setText(bookInfoMore.author);
            // Carriage returns and line feeds are removed from the intro so that it reads as one
            // run of text; the intro must be non-null.
            introView.setText(bookInfoMore.intro.replaceAll("\r|\n", ""));

            // Each of the three tag views is hidden when its text is null or empty.
            tagView1.setVisibility(TextUtils.isEmpty(bookInfoMore.classify) ? View.GONE : View.VISIBLE);
            tagView1.setText(bookInfoMore.classify);
            tagView2.setVisibility(TextUtils.isEmpty(bookInfoMore.popularity) ? View.GONE : View.VISIBLE);
            tagView2.setText(bookInfoMore.popularity);
            tagView3.setVisibility(TextUtils.isEmpty(bookInfoMore.retention) ? View.GONE : View.VISIBLE);
            tagView3.setText(bookInfoMore.retention);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with userPath "a" and position 2, the path is
                    // "a/pkBookList/2/0".
                    String path = userPath+"/pkBookList/"+String.valueOf(position)+"/"+"0";
                    NavigationUtils.navigationBreaderScheme(bookInfoMore.scheme, path);

                    bookTracker.bookPKClick(bookInfoMore, position, "bookcover", 0);
                }
            });
        }
    }

    /**
     * Used for the empty view in the grouped list.
     */
    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Row for one sub-list: a title, three cover slots, a more button and a refresh area.
     */
    static class ThreePicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView refreshImg;
        public View refreshLayout;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public View more;

        public ThreePicViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.tv_title);
            refreshImg = view.findViewById(R.id.iv_refresh);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            cover1 = view.findViewById(R.id.iv_cover1);
            cover2 = view.findViewById(R.id.iv_cover2);
            cover3 = view.findViewById(R.id.iv_cover3);
            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
            subTitle1 = view.findViewById(R.id.tv_sub_title1);
            subTitle2 = view.findViewById(R.id.tv_sub_title2);
            subTitle3 = view.findViewById(R.id.tv_sub_title3);
            more = view.findViewById(R.id.more_layout);
        }

        public static ThreePicViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.list_booklist_assist_three_pic_layout, parent, false);
            return new ThreePicViewHolder(view);
        }
    }

    /**
     * Header of the grouped list, with six cover slots laid out in two rows of three;
     * horizontalLayout is the second row.
     */
    private static class SixPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView refreshImg;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public View more;
        private LinearLayout horizontalLayout;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView subTitle6;

        public SixPicViewHolder(View view) {
            super(view);
            refreshImg = view.findViewById(R.id.iv_refresh);
            cover1 = view.findViewById(R.id.iv_cover1);
            cover2 = view.findViewById(R.id.iv_cover2);
            cover3 = view.findViewById(R.id.iv_cover3);
            cover4 = view.findViewById(R.id.iv_cover4);
            cover5 = view.findViewById(R.id.iv_cover5);
            cover6 = view.findViewById(R.id.iv_cover6);
            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
            title4 = view.findViewById(R.id.tv_title4);
            title5 = view.findViewById(R.id.tv_title5);
            title6 = view.findViewById(R.id.tv_title6);
            subTitle1 = view.findViewById(R.id.tv_sub_title1);
            subTitle2 = view.findViewById(R.id.tv_sub_title2);
            subTitle3 = view.findViewById(R.id.tv_sub_title3);
            subTitle4 = view.findViewById(R.id.tv_sub_title4);
            subTitle5 = view.findViewById(R.id.tv_sub_title5);
            subTitle6 = view.findViewById(R.id.tv_sub_title6);
            horizontalLayout = view.findViewById(R.id.ll_horizontal2);
            more = view.findViewById(R.id.more_layout);
        }
    }

    /**
     * Position 0 is always the six-book header once a model exists, and positions 1 to n are the
     * sub-list rows, so sub-list k is at position k+1. Before the first reply, the one item is the
     * placeholder.
     */
    class AssistListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final BookListAssistActivity activity = BookListAssistActivity.this;
        private List<BookInfoMore> bookList = new ArrayList<>();

        private AssistListAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            if(assistModel == null) {
                return 2;
            }
            if(position == 0) {
                return 0;
            }

            // With a model but no sub-lists, positions after 0 map to the placeholder type.
            if(assistModel.bookInfoSubList == null || assistModel.bookInfoSubList.size() == 0) {
                return 2;
            }
            return 1;
        }

        /**
         * Counts the header plus one row per sub-list, or just 1 when any of those lists is
         * missing or empty. For example, 4 sub-lists give 5 items.
         */
        @Override
        public int getItemCount() {
            if(assistModel == null || assistModel.bookInfoList == null || assistModel.bookInfoSubList == null || assistModel.bookInfoSubList.size() <= 0){
                return 1;
            }else {
                return 1+assistModel.bookInfoSubList.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
            if(viewHolder instanceof ThreePicViewHolder) {
                // index-1 undoes the header's offset at position 0.
                BookListAssistModel.BookInfoSub subInfo = assistModel.bookInfoSubList.get(index-1);
                ThreePicViewHolder threePicViewHolder = (ThreePicViewHolder) viewHolder;
                threePicViewHolder.title.setText(subInfo.subListTitle);

                // Binds at most three books; for a shorter list the loop stops early and the
                // remaining slots keep their previous content.
                for(int i = 0; i<3;i++){
                    if(i >= subInfo.bookInfoList.size()){
                        break;
                    }

                    BookInfoMore info = subInfo.bookInfoList.get(i);
                    if(i == 0){
                        bindBookItem(1, BookListAssistActivity.this,info, threePicViewHolder.cover1, threePicViewHolder.title1, threePicViewHolder.subTitle1);
                    }else if(i == 1){
                        bindBookItem(1, BookListAssistActivity.this,info, threePicViewHolder.cover2, threePicViewHolder.title2, threePicViewHolder.subTitle2);
                    }else if(i == 2){
                        bindBookItem(1, BookListAssistActivity.this,info, threePicViewHolder.cover3, threePicViewHolder.title3, threePicViewHolder.subTitle3);
                    }
                }
                // The more button opens a full list for this sub-list, using its subType and
                // accordingToBookId with the activity's user path and channel.
                threePicViewHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int subType = subInfo.subType;
                        String accordingToBookId = subInfo.accordingToBookId;

                        NavigationUtils.startBookListActivityViaMore(subType, accordingToBookId, mUserPath, mChannelId);
                    }
                });
                threePicViewHolder.refreshLayout.setOnClickListener(new RefreshClickListener(threePicViewHolder, subInfo));
            }

            // The header shows the first six books of the model's top-level list, using pk type 0
            // in place of the rows' 1.
            if(viewHolder instanceof SixPicViewHolder) {
                List<BookInfoMore> bookInfoList = assistModel.bookInfoList;

                SixPicViewHolder sixPicViewHolder = (SixPicViewHolder) viewHolder;
                for(int i = 0; i<6;i++){
                    if(i >= bookInfoList.size()){
                        break;
                    }

                    BookInfoMore bookInfoMore = bookInfoList.get(i);
                    if(i == 0){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover1, sixPicViewHolder.title1, sixPicViewHolder.subTitle1);
                    }else if(i == 1){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover2, sixPicViewHolder.title2, sixPicViewHolder.subTitle2);
                    }else if(i == 2){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover3, sixPicViewHolder.title3, sixPicViewHolder.subTitle3);
                    }else if(i == 3){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover4, sixPicViewHolder.title4, sixPicViewHolder.subTitle4);
                    }else if(i == 4){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover5, sixPicViewHolder.title5, sixPicViewHolder.subTitle5);
                    }else if(i == 5){
                        bindBookItem(0, BookListAssistActivity.this,bookInfoMore, sixPicViewHolder.cover6, sixPicViewHolder.title6, sixPicViewHolder.subTitle6);
                    }
                }
                // The second row of three is shown only when there are more than 3 books. For
                // example, 4 books show cover4 and leave slots 5 and 6 unbound.
                if(bookInfoList.size() > 3) {
                    sixPicViewHolder.horizontalLayout.setVisibility(View.VISIBLE);
                }else {
                    sixPicViewHolder.horizontalLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 becomes the six-book header, type 1 a three-book row, and any other type the
            // placeholder.
            if(viewType == 0) {
                View view = layoutInflater.inflate(R.layout.list_booklist_assist_header_layout, parent, false);
                return new SixPicViewHolder(view);
            }

            if(viewType == 1) {
                return ThreePicViewHolder.newInstance(layoutInflater, parent);
            }

            View view = layoutInflater.inflate(R.layout.book_list_empty_view, parent, false);
            return new PlaceholderViewHolder(view);
        }

        /**
         * Keeps the row holder and the sub-list it was bound with.
         */
        private class RefreshClickListener implements View.OnClickListener {
            private ThreePicViewHolder picViewHolder;
            private BookListAssistModel.BookInfoSub subInfo;

            public RefreshClickListener(ThreePicViewHolder viewHolder, BookListAssistModel.BookInfoSub info){
                picViewHolder = viewHolder;
                subInfo = info;
            }

            @Override
            public void onClick(View view) {
                if(picViewHolder == null){
                    return;
                }
            }
        }
    }

    /**
     * Sizes a cover slot, loads the cover, sets title and author, and wires the click. pkType is 0
     * for the header and 1 for sub-list rows, and it ends up in the click path and the tracker
     * call. A null book leaves the slot untouched.
     */
    private void bindBookItem(int pkType, Activity activity, BookInfoMore bookInfoMore, ImageView cover, TextView title, TextView subTitle) {
        if(bookInfoMore == null) {
            return;
        }

        // Three covers share the screen width after 80 dip is taken away. For example, a 1080 px
        // screen where 80 dip is 240 px gives (1080-240)/3 = 280 px.
        int width = (AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(80.0F))/3;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        // The height scales with the width; for the 280 px example this gives (int)(1.3265306 ×
        // 280) = 371 px.
        layoutParams.height = (int)(1.3265306F * width);
        cover.setLayoutParams(layoutParams);

        // The cover load is skipped once the activity is finishing or destroyed, because Glide
        // ties each request to the activity passed to with().
        if(activityRunning(activity)) {
            Glide.with(activity).load(bookInfoMore.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).transform(new BitmapTransformation[]{new CenterCrop(AppContextHolder.globalContext),
                            new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                    .dontAnimate().into(cover);
        }

        title.setText(bookInfoMore.bookName);
        subTitle.setText(bookInfoMore.author);

        cover.setOnClickListener(backClickListener);
        // Stores the book on the cover view under the tag_scheme key.
        cover.setTag(R.id.tag_scheme, bookInfoMore);

        // This listener replaces the one set just above, so a cover tap only navigates and reports
        // the click.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, mUserPath "a", mPosition 3 and pkType 1 give "a/pkBookList/3/1".
                String path = mUserPath+"/pkBookList/"+String.valueOf(mPosition)+"/"+String.valueOf(pkType);
                NavigationUtils.navigationBreaderScheme(bookInfoMore.scheme, path);

                assistTracker.bookPKClick(bookInfoMore, mPosition, "bookcover", pkType);
            }
        });
    }
}
