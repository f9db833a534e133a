/*
 * Shows a ranking screen made of three lists: a vertical column of category tags, a two-column
 * grid of operation banners for the selected category, and a paged book list. initView reads the
 * arguments packed by newInstance, picks the starting category by name, wires the three
 * RecyclerViews and the load-more footer, then requests page 1. Tapping a tag changes
 * selectedIndex, which all three adapters read, resets paging and reloads. One shared click
 * listener routes tag, book and banner taps by view id. Every path sent to the exposure helper or
 * to navigation is userPath plus the 1-based category index, optionally followed by a 1-based item
 * position.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.base.BaseFragment;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookExposureLogFactory;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RankingApi;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankListFragment extends BaseFragment {
    private RecyclerView tagRecyclerView;
    private RecyclerView operationRecyclerView;
    private RecyclerView bookListRecyclerView;
    private RankTagAdapter tagAdapter;
    private OperationBannerAdapter operationAdapter;
    private BookListAdapter bookListAdapter;
    /**
     * Stays 0 when no category matches rankingName, indexes classifyList directly, and appears
     * 1-based in every exposure and navigation path.
     */
    private int selectedIndex; // 当前选中的分类 index
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until initView reads the arguments; the adapters and loaders either return early or
     * report zero items while it is null.
     */
    private ArrayList<RankingClassifyModel.SubClassify> classifyList = null;
    //书籍曝光信息
    private BookExposureLogFactory exposeHelper;
    /**
     * Prefix of every exposure and navigation path built in this fragment.
     */
    private String userPath;
    /**
     * Holds every page loaded so far for the current category; cleared only when a page-1 response
     * arrives.
     */
    private List<BookInfo> bookInfoList = new ArrayList<>();
    /**
     * 1-based number of the next page to request; raised after each successful load and reset to 1
     * on a tag switch.
     */
    private int pageIndex = 1;
    /**
     * Set on every request in loadRankingList and read by BookListAdapter to show a votes field in
     * place of tags two and three.
     */
    private boolean isRecommendRanking = false;
    private LayoutInflater layoutInflater;
    private String rankingName;

    /**
     * Each footer pull requests the page held in pageIndex; pull-to-refresh is disabled, so this
     * is the only gesture that loads data.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadRankingList();
        }
    };

    /**
     * The bundle keys must match the ones initView reads back, or the fragment starts with no
     * categories.
     */
    public static RankListFragment newInstance(ArrayList<RankingClassifyModel.SubClassify> classifyList, String userPath, String rankingName) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("KEY_CLASSIFY_LIST", classifyList);
        args.putString("userPath", userPath);
        args.putString("KEY_RANKING_NAME", rankingName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_layout;
    }

    @Override
    protected void initView() {
        // Without arguments classifyList stays null, so the later steps do nothing and no request
        // is sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            classifyList = bundle.getParcelableArrayList("KEY_CLASSIFY_LIST");
            userPath = bundle.getString("userPath");
            rankingName = bundle.getString("KEY_RANKING_NAME");
        }

        // Must run before the adapters are bound and before the exposure path is built, since both
        // read selectedIndex.
        restoreSelectedIndex();

        // Cached here and used by every adapter's onCreateViewHolder.
        layoutInflater = getLayoutInflater();

        tagAdapter = new RankTagAdapter();
        tagRecyclerView = baseView.findViewById(R.id.rank_tag_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(tagAdapter);

        // Needs operationRecyclerView and operationAdapter to exist before refreshOperationList
        // sets the grid's visibility for the starting category.
        initOperationBanner();

        bookListAdapter = new BookListAdapter();
        bookListRecyclerView = baseView.findViewById(R.id.book_list_recycler_view);
        bookListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookListRecyclerView.setAdapter(bookListAdapter);

        // For example, userPath "rank" with selectedIndex 0 gives the path "rank/1".
        exposeHelper = new BookExposureLogFactory(userPath + "/" + (selectedIndex + 1));
        RecyclerViewExposeAdapter exposeAdapter = new RecyclerViewExposeAdapter();
        // Visibility changes in the book list are forwarded by adapter position; the helper
        // matches positions against the list passed through injectData.
        exposeAdapter.setRecyclerItemExposeListener(bookListRecyclerView, new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean isVisible, int position) {
                exposeHelper.exposureDataAction(isVisible, position);
            }
        });

        refreshLayout = baseView.findViewById(R.id.refresh_layout);
        // Only load-more is enabled, so the footer drives paging and the header is never pulled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // First request; pageIndex is still 1, so a successful response replaces the list.
        loadRankingList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (exposeHelper != null) {
            // Released when the view is destroyed, as the helper was created with that view in
            // initView.
            exposeHelper.releaseData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exposeHelper != null) {
            // The cast holds because initView gives the book list a LinearLayoutManager.
            exposeHelper.onPause((LinearLayoutManager) bookListRecyclerView.getLayoutManager());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exposeHelper != null) {
            // Resets the helper to the category-level path, because a book or banner click leaves
            // a deeper item path on it.
            exposeHelper.setUserPath(userPath + "/" + (selectedIndex + 1));
        }
    }

    /**
     * Scans for the first category whose rankingName equals the argument; with names [A, B, C] and
     * "B" the result is 1. An empty name or no match leaves selectedIndex unchanged.
     */
    private void restoreSelectedIndex() {
        if (classifyList == null) {
            return;
        }

        if (!TextUtils.isEmpty(rankingName)) {
            for (int i = 0; i < classifyList.size(); i ++) {
                RankingClassifyModel.SubClassify subClassify = classifyList.get(i);
                if (rankingName.equals(subClassify.rankingName)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    private void refreshOperationList() {
        if (classifyList == null) {
            return;
        }
        // An empty category list yields null here, so the grid is hidden instead of calling
        // get(0).
        ArrayList<RankingClassifyModel.Operation> opratationList = classifyList.isEmpty() ? null : classifyList.get(selectedIndex).operationList;
        if (opratationList == null || opratationList.size() == 0) {
            operationRecyclerView.setVisibility(View.GONE);
        } else {
            operationRecyclerView.setVisibility(View.VISIBLE);
            // A full refresh is needed because the adapter reads the list straight from
            // classifyList at selectedIndex and keeps no copy.
            operationAdapter.notifyDataSetChanged();
            if (null != exposeHelper) {
                exposeHelper.injectOperationList(opratationList);
            }
        }
    }

    /**
     * One listener serves all three adapters and picks a branch by the item root's view id; each
     * branch reads the tags set in the matching onBindViewHolder.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rank_list_tag_item_layout) {
                // Position stored by RankTagAdapter under tag_position.
                selectedIndex = (int) v.getTag(R.id.tag_position);
                // Redraws every row so view types switch: the old selection becomes type 0 and the
                // new one type 1.
                tagAdapter.notifyDataSetChanged();
                refreshOperationList();
                // Reset before loading so the success callback clears the previous category's
                // books.
                pageIndex = 1;
                loadRankingList();
                if (exposeHelper != null) {
                    exposeHelper.setUserPath(userPath + "/" + (selectedIndex + 1));
                }
            }
            if (id == R.id.rank_list_bookinfo_item_layout) {
                BookInfo bookInfo = (BookInfo) v.getTag(R.id.tag_bookid);
                int clickPosition = (int) v.getTag(R.id.tag_book_position);
                // For example, userPath "rank", selectedIndex 1 and click position 4 give
                // "rank/2/5".
                String path = userPath + "/" + (selectedIndex + 1) + "/" + (clickPosition + 1);
                if (exposeHelper != null) {
                    exposeHelper.setUserPath(path);
                }
                // Stays empty when reportInfo is null; otherwise reportInfo is passed through
                // JSONObject and its text form is sent on.
                String recomInfo = "";
                if (bookInfo.reportInfo != null) {
                    JSONObject recomJson = new JSONObject(bookInfo.reportInfo);
                    recomInfo = recomJson.toString();
                }
                NavigationUtils.startBookDetailActivity(bookInfo.bookId, "ranking", path, recomInfo);
                if (exposeHelper != null) {
                    exposeHelper.dataClick(bookInfo);
                }
            }
            if (id == R.id.list_banner_layout) {
                // Reports the click to the analytics helper before returning, since this early
                // return skips the call at the end.
                if (classifyList == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Read from the plain, unkeyed tag set by OperationBannerAdapter, not from the
                // keyed tags the other branches use.
                int position = (int) v.getTag();
                RankingClassifyModel.Operation operation = classifyList.get(selectedIndex).operationList.get(position);
                // For example, the first banner of the second category gives "rank/2/operation/1".
                String path = userPath + "/" + (selectedIndex + 1) + "/operation/" + (position + 1);
                if (exposeHelper != null) {
                    exposeHelper.setUserPath(path);
                }
                // Type 0 opens a book detail page and type 1 follows a scheme; any other type
                // navigates nowhere but is still reported to the helper.
                if (operation.type == 0) {
                    NavigationUtils.startBookDetailActivity(operation.bookId, "ranking_operation", path);
                } else if (operation.type == 1) {
                    NavigationUtils.navigationBreaderScheme(operation.scheme, path);
                }
                if (exposeHelper != null) {
                    exposeHelper.classifyOperationItemClick(operation);
                }
            }
            // Every click reaches this call except the early return in the banner branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Switches exposure counting on and off as the page becomes visible or hidden; calls made
     * before initView find exposeHelper null and are ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (exposeHelper != null) {
                exposeHelper.pageResume((LinearLayoutManager) bookListRecyclerView.getLayoutManager());
            }
        } else {
            if (exposeHelper != null) {
                exposeHelper.pagePause((LinearLayoutManager) bookListRecyclerView.getLayoutManager());
            }
        }
    }

    /**
     * Requests page pageIndex of the selected category; nothing is sent when there are no
     * categories or selectedIndex is out of range.
     */
    private void loadRankingList() {
        if (classifyList == null || selectedIndex >= classifyList.size()) {
            return;
        }
        String rankingId = classifyList.get(selectedIndex).rankingId;
        // Exact match against the fixed label literal; the flag covers the whole list because the
        // adapter redraws every row after a load.
        if ("推荐榜".equals(classifyList.get(selectedIndex).rankingName)) {
            isRecommendRanking = true;
        } else {
            isRecommendRanking = false;
        }
        RankingApi.newRankingListRequest(getActivity(), userPath, new RequestCallback() {
            @Override
            public void fail(String msg) {
                // pageIndex is left unchanged, so the next pull retries the same page;
                // finishLoadMore stops the footer spinner.
                AppCommonUtils.showToast(msg, false);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void success(Object data) {
                BookListModel bookListModel = (BookListModel) data;
                // Page 1 replaces the list and later pages append; after two successes pageIndex
                // is 3.
                if (pageIndex == 1) {
                    bookInfoList.clear();
                }
                bookInfoList.addAll(bookListModel.bookInfoList);
                bookListAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                pageIndex++;

                if (null != exposeHelper) {
                    // The helper always gets the full accumulated list, so its positions line up
                    // with the adapter positions it receives.
                    exposeHelper.injectData(bookInfoList);
                }
            }
        }, rankingId, pageIndex);
    }

    /**
     * Builds the banner grid with two columns and 10dp spacing, converted to pixels, between
     * cells.
     */
    private void initOperationBanner() {
        operationRecyclerView = baseView.findViewById(R.id.operation_recyclerview);
        operationAdapter = new OperationBannerAdapter();
        operationRecyclerView.setAdapter(operationAdapter);
        operationRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        operationRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(AppCommonUtils.dipToPixel(10f), AppCommonUtils.dipToPixel(10f), 2));

        // Sets the grid's visibility for the category chosen by restoreSelectedIndex.
        refreshOperationList();
    }

    /**
     * Uses two view types, 1 for the row at selectedIndex and 0 for all others, each inflating its
     * own layout.
     */
    private class RankTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (selectedIndex == position) {
                return 1;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = layoutInflater.inflate(R.layout.rank_list_tag_item_unselect_layout, parent, false);
                    return new UnselectedTagViewHolder(view);
                default:
                    view = layoutInflater.inflate(R.layout.rank_list_tag_item_selected_layout, parent, false);
                    return new SelectedTagViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (classifyList == null) {
                return;
            }

            RankingClassifyModel.SubClassify classify = classifyList.get(position);
            if (classify == null) {
                return;
            }

            // Unselected rows hide the bottom divider with INVISIBLE, which keeps its space in the
            // layout.
            if (holder instanceof UnselectedTagViewHolder) {
                ((UnselectedTagViewHolder) holder).tagName.setText(classify.rankingName);
                ((UnselectedTagViewHolder) holder).itemView.setOnClickListener(itemClickListener);
                ((UnselectedTagViewHolder) holder).itemView.setTag(R.id.tag_position, position);
                ((UnselectedTagViewHolder) holder).dividerBottom.setVisibility(View.INVISIBLE);
            }

            // Selected rows bind only the name, the click listener and the position tag.
            if (holder instanceof SelectedTagViewHolder) {
                ((SelectedTagViewHolder) holder).tagName.setText(classify.rankingName);
                ((SelectedTagViewHolder) holder).itemView.setOnClickListener(itemClickListener);
                ((SelectedTagViewHolder) holder).itemView.setTag(R.id.tag_position, position);
            }
        }

        @Override
        public int getItemCount() {
            return classifyList == null ? 0 : classifyList.size();
        }
    }

    private class SelectedTagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagName;
        public ImageView fireView;

        public SelectedTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only tagName is looked up; fireView is never assigned here.
            tagName = itemView.findViewById(R.id.tv_rank_tag);
        }
    }

    private class UnselectedTagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagName;
        public View dividerBottom;

        public UnselectedTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.tv_rank_tag);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
        }
    }

    /**
     * Binds rows from bookInfoList, whose contents change only in loadRankingList's success
     * callback.
     */
    private class BookListAdapter extends RecyclerView.Adapter<BookInfoViewHolder> {

        @NonNull
        @Override
        public BookInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookInfoViewHolder(layoutInflater.inflate(R.layout.rank_list_bookinfo_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookInfoViewHolder holder, int position) {
            BookInfo bookInfo = bookInfoList.get(position);
            if (bookInfo == null) {
                return;
            }

            Glide.with(getActivity())
                    .load(bookInfo.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .dontAnimate().into(holder.coverView);
            holder.titleView.setText(bookInfo.bookName);
            // Removes every carriage return and line feed so the intro shows as one run of text.
            String intro = bookInfo.intro.replaceAll("\r|\n","");
            holder.introView.setText(intro);
            holder.authorView.setText(bookInfo.author);
            // On the recommend ranking the tag2 field's text goes into the votes view and tags two
            // and three are hidden; on other rankings each tag is hidden when empty.
            if (isRecommendRanking) {
                holder.tag1View.setVisibility(TextUtils.isEmpty(bookInfo.tag1) ? View.GONE : View.VISIBLE);
                holder.tag1View.setText(bookInfo.tag1);
                holder.tag2View.setVisibility(View.GONE);
                holder.tag3View.setVisibility(View.GONE);
                holder.votesView.setVisibility(View.VISIBLE);
                holder.votesView.setText(bookInfo.tag2);
            } else {
                holder.votesView.setVisibility(View.GONE);
                holder.tag1View.setVisibility(TextUtils.isEmpty(bookInfo.tag1) ? View.GONE : View.VISIBLE);
                holder.tag1View.setText(bookInfo.tag1);
                holder.tag2View.setVisibility(TextUtils.isEmpty(bookInfo.tag2) ? View.GONE : View.VISIBLE);
                holder.tag2View.setText(bookInfo.tag2);
                holder.tag3View.setVisibility(TextUtils.isEmpty(bookInfo.tag3) ? View.GONE : View.VISIBLE);
                holder.tag3View.setText(bookInfo.tag3);
            }
            // These two keyed tags are what the click listener's book branch reads back.
            holder.itemView.setOnClickListener(itemClickListener);
            holder.itemView.setTag(R.id.tag_bookid, bookInfo);
            holder.itemView.setTag(R.id.tag_book_position, position);
        }

        @Override
        public int getItemCount() {
            return bookInfoList == null ? 0 : bookInfoList.size();
        }
    }

    private class BookInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView introView;
        TextView authorView;
        TextView tag1View;
        TextView tag2View;
        TextView tag3View;
        TextView votesView;

        public BookInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            introView = itemView.findViewById(R.id.tv_intro);
            authorView = itemView.findViewById(R.id.tv_author);
            tag1View = itemView.findViewById(R.id.tv_tag1);
            tag2View = itemView.findViewById(R.id.tv_tag2);
            tag3View = itemView.findViewById(R.id.tv_tag3);
            votesView = itemView.findViewById(R.id.tv_recommend_votes);
        }
    }

    /**
     * Reads the operation list of the selected category on every bind, so it follows tag switches
     * after notifyDataSetChanged.
     */
    private class OperationBannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(layoutInflater.inflate(R.layout.rank_list_banner_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            if (classifyList == null) {
                return;
            }
            ArrayList<RankingClassifyModel.Operation> opratationList = classifyList.get(selectedIndex).operationList;
            FragmentActivity activity = getActivity();
            // Skips loading the image when the fragment is no longer attached to an activity.
            if (activity == null) {
                return;
            }
            Glide.with((Activity) activity)
                    .load(opratationList.get(position).picUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .dontAnimate().into(holder.bannerImage);

            // Position is stored as the plain tag, which the banner branch of itemClickListener
            // reads.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            // Sized from the selected category's operation list, the same list onBindViewHolder
            // reads.
            return classifyList == null ? 0 : classifyList.get(selectedIndex).operationList.size();
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the banner image is looked up; the item root itself receives the click listener
            // and the tag.
            bannerImage = itemView.findViewById(R.id.iv_banner);
        }
    }
}
