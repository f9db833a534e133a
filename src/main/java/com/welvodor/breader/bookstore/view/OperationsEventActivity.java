/*
 * Shows a paged list of operation events in a RecyclerView inside a SmartRefreshLayout that only
 * supports pull-up loading. initView sets up the views and fetches the first page, and each
 * load-more gesture calls loadData again. loadData asks ActivityListTask for the current page of
 * mChannelId, appends the results to eventList and advances page. EventAdapter reads eventList
 * directly, so every change to the list is followed by an adapter notification. One click listener
 * serves the back button and every list row, telling them apart by view id; a row's link travels
 * as a view tag set at bind time.
 */
package com.welvodor.breader.bookstore.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.miraro.appdata.ActivityListTask;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.OperationEventListModel;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bookstore/operationList")
public class OperationsEventActivity extends BKBaseFragmentActivity{

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Channel sent with each request; loadData replaces a null or empty value with "0".
     */
    public String mChannelId;

    private List<OperationEventListModel> eventList = new ArrayList();

    /**
     * Next page to request; starts at 1 and advances only after a success with a non-null result,
     * so a failed request leaves the same page to be asked for again.
     */
    private int page = 1;
    private EventAdapter adapter;

    /**
     * Shared by the back button and by each row bound in EventAdapter; both ids are checked, and
     * every click is reported to analytics after being handled.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.actionbar_back){
                onBackPressed();
            }
            if (id == R.id.operation_item_layout){
                // The scheme string is read back from the tag that onBindViewHolder stored under
                // tag_scheme.
                NavigationUtils.navigationBreaderScheme((String)v.getTag(R.id.tag_scheme), "classify");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener(){
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operations_event_layout;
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
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        TextView title = (TextView)findViewById(R.id.actionbar_title);
        title.setText(R.string.discover_item_event);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-down refresh is off; only load-more at the bottom brings further pages, through
        // loadMoreListener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        ClassicsFooter refreshHeader = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(refreshHeader);


        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        adapter = new EventAdapter(getLayoutInflater());
        recyclerView.setAdapter(adapter);

        // First request, for page 1.
        loadData();

    }

    private void loadData(){
        if (TextUtils.isEmpty(mChannelId)){
            mChannelId = "0";
        }
        new ActivityListTask(this,mChannelId,page, new RequestCallback() {
            @Override
            public void success(Object object) {
                if (object != null) {
                    // Appends rather than replaces, so the list grows page by page.
                    eventList.addAll((List<OperationEventListModel>)object);
                    adapter.notifyDataSetChanged();
                    page++;
                }
                updateEmptyView();
                // The footer's loading state is ended in both the success and the failure branch,
                // so another load-more can start.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.showToast(msg, false);
                refreshLayout.finishLoadMore();
                updateEmptyView();
            }
        });
    }

    /**
     * When the list is still empty after a load, swaps the refresh layout for the empty stub; with
     * any items nothing changes.
     */
    private void updateEmptyView(){
        if (eventList.size() == 0){
            findViewById(R.id.viewstub_operation_empty).setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter backed directly by the activity's eventList, with rows created from the inflater
     * passed in.
     */
    private class EventAdapter extends RecyclerView.Adapter<EventViewHolder>{
        private LayoutInflater inflater;

        public EventAdapter(LayoutInflater inflater){
            this.inflater = inflater;
        }

        private void setCoverSize(ImageView imageView){
            // Cover spans the screen width minus 50dp, with height 36% of that width; for example,
            // a 1080px screen where 50dp is 150px gives 930px wide and (int) 334.8 = 334px high.
            int imageWidth = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(50);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = (int) (imageWidth * 0.36f);
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return eventList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
            OperationEventListModel data = eventList.get(position);

            holder.title.setText(data.title);
            holder.desc.setText(data.subTitle);
            holder.tag.setText(data.tag);
            // Prefers the GIF cover, caching its source data on disk; otherwise loads picUrl. Both
            // branches center-crop, then apply GlideRoundTransform with 2, and show the banner
            // placeholder while loading.
            if (!TextUtils.isEmpty(data.coverGif)){
                Glide.with(OperationsEventActivity.this)
                        .load(data.coverGif)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder_banner)
                        .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.cover);
            }
            else {
                Glide.with(OperationsEventActivity.this)
                        .load(data.picUrl)
                        .placeholder(R.mipmap.placeholder_banner)
                        .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2)})
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.cover);
            }

            // Stores the link on the row so the shared clickListener can find it on click.
            holder.itemView.setTag(R.id.tag_scheme, data.scheme);
            holder.itemView.setOnClickListener(clickListener);
        }

        @NonNull
        @Override
        public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.operation_event_item_layout,parent,false);
            EventViewHolder holder = new EventViewHolder(view);
            // Sized once per created holder; recycled holders keep these layout params.
            setCoverSize(holder.cover);
            return holder;
        }
    }

    private static class EventViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public TextView desc;
        public TextView tag;
        public ImageView cover;

        public EventViewHolder(View view){
            super(view);
            title = (TextView)view.findViewById(R.id.tv_operation_item_title);
            desc = (TextView)view.findViewById(R.id.tv_operation_item_subtitle);
            tag = (TextView)view.findViewById(R.id.tv_operation_item_tag);
            cover = (ImageView)view.findViewById(R.id.iv_operation_event_img);
        }
    }
}
