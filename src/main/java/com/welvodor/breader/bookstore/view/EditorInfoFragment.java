/*
 * Shows a paged list of editors for the userPath passed through newInstance, with load-more
 * enabled and pull-to-refresh disabled. initView reads the argument, sets up the list and fetches
 * the first page. Each successful fetch appends to editors and advances pageIndex, and each
 * load-more gesture fetches the next page. Tapping a row opens the editor recommendation screen
 * for that editor and the same userPath.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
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
import com.miraro.appdata.EditorListTask;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.read.EditorInfo;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EditorInfoFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EditorInfoAdapter adapter;
    /**
     * Sent with every page request and every row tap.
     */
    private String userPath;
    private LayoutInflater layoutInflater;
    private List<EditorInfo> editors = new ArrayList<>();
    /**
     * The 1-based number of the next page to request; it only moves forward after a successful
     * response.
     */
    private int pageIndex = 1;

    public static EditorInfoFragment newInstance(String userPath) {
        EditorInfoFragment fragment = new EditorInfoFragment();
        Bundle bundle = new Bundle();
        // Stored in the argument Bundle so the value is still there when the system recreates the
        // fragment.
        bundle.putString("userPath", userPath);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_info_layout;
    }

    @Override
    protected void initView() {
        // getArguments is non-null only for instances made through newInstance.
        userPath = getArguments().getString("userPath");
        layoutInflater = getLayoutInflater();

        refreshLayout =  baseView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        adapter = new EditorInfoAdapter();
        recyclerView = baseView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadEditors();
    }

    private void loadEditors() {
        // Each call asks for the current pageIndex. The callback ends the footer animation on both
        // success and failure so load-more can fire again.
        new EditorListTask(getActivity(), userPath, pageIndex, new RequestCallback() {
            @Override
            public void success(Object data) {
                refreshLayout.finishLoadMore();

                // An empty or null page appends nothing but still advances pageIndex: if page 3
                // comes back empty, the next load-more asks for page 4. A failure leaves pageIndex
                // as it is, so a retry asks for the same page again.
                List<EditorInfo> bookNodes = (List<EditorInfo>) data;
                if (bookNodes != null && bookNodes.size() > 0) {
                    editors.addAll(bookNodes);
                    // The adapter reads editors directly, so this notification is what makes the
                    // appended rows appear.
                    adapter.notifyDataSetChanged();
                }

                pageIndex++;
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            loadEditors();
        }
    };

    private static class EditorInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView introView;

        public EditorInfoViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_editor_avatar);
            nameView = itemView.findViewById(R.id.tv_editor_name);
            introView = itemView.findViewById(R.id.tv_editor_intro);
        }
    }

    /**
     * Backed by the fragment's editors list rather than a copy of its own.
     */
    private class EditorInfoAdapter extends RecyclerView.Adapter<EditorInfoViewHolder> {

        @Override
        public int getItemCount() {
            return editors.size();
        }

        @Override
        public void onBindViewHolder(@NonNull EditorInfoViewHolder holder, int position) {
            // Final so the click listener can capture this row's editor id.
            final EditorInfo info = editors.get(position);

            // Shows a placeholder until the avatar loads, crops it to a circle, and skips the fade
            // so recycled rows do not flicker.
            Glide.with(getActivity())
                    .load(info.editorIconUrl)
                    .placeholder(R.mipmap.default_avater)
                    .bitmapTransform(new GlideCircleTransform(getActivity()))
                    .dontAnimate()
                    .into(holder.avatarView);
            holder.nameView.setText(info.editorName);
            holder.introView.setText(info.editorIntro);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NavigationUtils.startEditorRecommendActivity(info.editorId, userPath);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @NonNull
        @Override
        public EditorInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is given the parent for layout params but does not attach the row;
            // RecyclerView adds it itself.
            return new EditorInfoViewHolder(layoutInflater.inflate(R.layout.editor_info_item_layout, parent, false));
        }
    }
}
