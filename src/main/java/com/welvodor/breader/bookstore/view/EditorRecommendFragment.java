/*
 * Pages through editor recommendations and shows each one as a card. loadData runs an
 * EditorRecommendTask for the current page and appends the results to the shared recommends list,
 * which EditorRecommendAdapter binds directly. A card shows the editor's avatar and intro, the
 * comment led by a quote icon, the book details and the recommendation date. Only pull-up loading
 * is enabled: each non-empty success advances page, while an empty or null response turns
 * load-more off. editorId and userPath travel in the fragment arguments set by newInstance and are
 * read in initView before the first request.
 */
package com.welvodor.breader.bookstore.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.view.base.BaseFragment;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EditorRecommendTask;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.EditorRecommendModel;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditorRecommendFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private LayoutInflater layoutInflater;
    private RecyclerView recyclerView;

    private String editorId;
    private String userPath;
    /**
     * Only ever appended to in this code, so it holds every page loaded so far, in request order.
     */
    private List<EditorRecommendModel.EditorRecommend> recommends = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty success, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int page = 1;
    private EditorRecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_recommend_layout;
    }

    /**
     * Values go into the arguments Bundle rather than fields, so the platform can restore them
     * when it re-creates the fragment.
     */
    public static EditorRecommendFragment newInstance(String editorId, String userPath) {
        EditorRecommendFragment fragment = new EditorRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("editorId", editorId);
        bundle.putString("userPath", userPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Bundle.getString with a default also returns the default for a stored null. A null
        // editorId passed by the activity therefore arrives here as "". Without any arguments,
        // both fields stay null.
        if (getArguments() != null) {
            editorId = getArguments().getString("editorId", "");
            userPath = getArguments().getString("userPath", "");
        }
        layoutInflater = getLayoutInflater();
        refreshLayout = baseView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh is off and load-more is on, so the list only grows downward. Each
        // pull-up calls loadData for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        adapter = new EditorRecommendAdapter();
        recyclerView = baseView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first request for page 1 is made only after the adapter is attached, so the
        // notifyDataSetChanged call in the callback reaches a bound RecyclerView.
        loadData();
    }

    /**
     * The empty layout is shown only when nothing has been loaded at all. Once any page is in, a
     * failure or the end of data leaves the existing list on screen. This method only ever makes
     * the layout visible.
     */
    private void showEmptyView() {
        if (recommends.isEmpty()) {
            baseView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData();
        }
    };

    private void loadData() {
        // Each call sends the current page together with userPath and editorId. The callback
        // decides whether page advances.
        new EditorRecommendTask(getActivity(), userPath, editorId, page, new RequestCallback() {
            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
                // finishLoadMore is called on both the fail and success paths, so the footer's
                // loading state always ends when a request returns.
                refreshLayout.finishLoadMore();
                showEmptyView();
            }

            @Override
            public void success(Object data) {
                refreshLayout.finishLoadMore();
                EditorRecommendModel response = (EditorRecommendModel) data;
                // A null response or an empty list is taken as the end of the data. For example,
                // if pages 1 and 2 return items and page 3 returns none, page stays 3, load-more
                // is disabled, and the empty view stays hidden because recommends is not empty.
                if (response != null && response.editorRecommendList.size() != 0 ) {
                    recommends.addAll(response.editorRecommendList);
                    adapter.notifyDataSetChanged();
                    page++;
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Reads the fragment's recommends list directly, so every addAll must be followed by
     * notifyDataSetChanged for new rows to appear.
     */
    private class EditorRecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

        @Override
        public int getItemCount() {
            return recommends.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
            EditorRecommendModel.EditorRecommend recommend = recommends.get(position);
            Activity activity = getActivity();

            // Nothing is bound when the item is null or the fragment is detached (getActivity
            // returns null). In that case the recycled views keep whatever an earlier binding put
            // in them.
            if (recommend == null || activity == null) {
                return;
            }

            if (recommend.editorInfo != null) {
                Glide.with(activity)
                        .load(recommend.editorInfo.editorIconUrl)
                        .placeholder(R.mipmap.default_avater)
                        .bitmapTransform(new GlideCircleTransform(activity))
                        .dontAnimate()
                        .into(holder.avatar);
                holder.editorName.setText(recommend.editorInfo.editorName);
                holder.editorIntro.setText(recommend.editorInfo.editorIntro);
            } else {
                // Without editor info, only the avatar is reset to the default image.
                Glide.with(activity).load(R.mipmap.default_avater)
                        .dontAnimate().into(holder.avatar);
            }
            if (!TextUtils.isEmpty(recommend.editorRecommend)) {
                // The leading space is a placeholder for the quote icon, which the ImageSpan
                // covers at index 0, and the tab separates the icon from the text. For example,
                // "Great read" becomes " \tGreat read", with the icon drawn over index 0.
                SpannableString recommendText = new SpannableString(" \t" + recommend.editorRecommend);
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_editor_recommend_quot);
                // ImageSpan sizes the icon from the drawable's bounds, so they are set to 14dp
                // square in pixels. A drawable left with empty bounds would draw at zero size.
                drawable.setBounds(0,0, AppCommonUtils.dipToPixel(14.0F), AppCommonUtils.dipToPixel(14.0F));
                ImageSpan span = new ImageSpan(drawable);
                recommendText.setSpan(span, 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.recommendComment.setText(recommendText);
            } else {
                holder.recommendComment.setText("");
            }
            if (recommend.bookInfo != null) {
                Glide.with(activity).load(recommend.bookInfo.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .dontAnimate().into(holder.bookCover);
                holder.bookName.setText(recommend.bookInfo.bookName);
                holder.bookAuthor.setText(recommend.bookInfo.author);
                holder.bookIntro.setText(recommend.bookInfo.intro);

                // Each tag is hidden when its text is empty, so a card without a classify or
                // popularity shows no blank badge.
                holder.tag1.setVisibility(TextUtils.isEmpty(recommend.bookInfo.classify) ? View.GONE : View.VISIBLE);
                holder.tag1.setText(recommend.bookInfo.classify);
                holder.tag2.setVisibility(TextUtils.isEmpty(recommend.bookInfo.popularity) ? View.GONE : View.VISIBLE);
                holder.tag2.setText(recommend.bookInfo.popularity);

                // recommendTime is treated as milliseconds since the epoch.
                holder.recommendDate.setText(formatDate(recommend.recommendTime));

                // The listener is set again on every bind and captures this position's item, so a
                // recycled row opens the book it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.startBookDetailActivity(recommend.bookInfo.bookId, "editor_recommend", userPath);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // Every book field is cleared and the click listener removed, so a recycled row
                // does not keep the previous book's details or open its detail page.
                Glide.with(activity).load(R.mipmap.placeholder_book_cover_vertical)
                        .dontAnimate().into(holder.bookCover);
                holder.bookName.setText("");
                holder.bookAuthor.setText("");
                holder.bookIntro.setText("");
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.recommendDate.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }

        @NonNull
        @Override
        public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the layout its parent-based layout
            // params, while RecyclerView does the attaching itself.
            View itemView = layoutInflater.inflate(R.layout.editor_recommend_item_layout, parent, false);
            return new RecommendViewHolder(itemView);
        }
    }

    /**
     * Looks up each child view once per inflated row so binds can reuse the references.
     */
    private static class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView editorName;
        TextView editorIntro;
        TextView recommendComment;

        ImageView bookCover;
        TextView bookName;
        TextView bookAuthor;
        TextView bookIntro;
        TextView tag1;
        TextView tag2;
        TextView recommendDate;

        public RecommendViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_editor_avatar);
            editorName = view.findViewById(R.id.tv_editor_name);
            editorIntro = view.findViewById(R.id.tv_editor_intro);
            recommendComment = view.findViewById(R.id.tv_editor_recommend_comment);

            bookCover = view.findViewById(R.id.iv_book_cover);
            bookName = view.findViewById(R.id.tv_book_name);
            bookAuthor = view.findViewById(R.id.tv_book_author);
            bookIntro = view.findViewById(R.id.tv_book_intro);
            tag1 = view.findViewById(R.id.tv_tag1);
            tag2 = view.findViewById(R.id.tv_tag2);
            recommendDate = view.findViewById(R.id.tv_editor_recommend_date);
        }
    }

    /**
     * A new SimpleDateFormat is built on every call, using the device's default locale and time
     * zone. The pattern puts literal year, month and day characters after each field.
     */
    private String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

}
