/*
 * Lists consumption history for the category in mType, which the generated injector fills from the
 * Intent's "type" extra. Pages come from ConsumeHistoryRequest into consumeList, which
 * ConsumeAdapter renders directly. Pull to refresh resets page to 1 and replaces the list, while
 * load more appends the next page. After any response the empty layout replaces the refresh layout
 * if the collected list is empty.
 */
package com.welvodor.breader.usercenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ConsumeHistoryRequest;
import com.miraro.appdata.OnRefreshLoadMoreListener;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.widget.DividerItemDecoration;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/usercenter/consumelist")
public class BKConsumeInfoListActivity extends BKBaseFragmentActivity {
    /**
     * Public so the generated injector can assign it. "chapter", "book" and "reward" select a
     * title, and any other value or null leaves it empty. The value is passed unchanged to every
     * request.
     */
    public String mType;
    private LayoutInflater inflater;
    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private View emptyLayout;
    private RecyclerView recyclerView;
    private ConsumeAdapter adapter;
    /**
     * Holds every loaded page in order; the adapter reads it directly.
     */
    private List<ChargeConsumeHistoryModel> consumeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_info_list_layout;
    }

    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        ((TextView)findViewById(R.id.actionbar_title)).setText(getTitleText());
        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
        emptyLayout = findViewById(R.id.consume_empty_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);

        adapter = new ConsumeAdapter();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.common_divider)));

        loadData();
    }

    /**
     * The request always uses the current page, so callers set page first: onRefresh resets it to
     * 1, and onLoadMore keeps the value left by the last success.
     */
    private void loadData(){
        new ConsumeHistoryRequest(BKConsumeInfoListActivity.this, mType, page, new RequestCallback() {
            @Override
            public void fail(String message) {
                AppCommonUtils.showToast(message, false);
                // On failure items already loaded stay visible, and the empty layout appears only
                // if none were ever loaded. Both finish calls run so whichever spinner is active
                // stops.
                if(consumeList.size() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void success(Object response) {
                List<ChargeConsumeHistoryModel> list = (List<ChargeConsumeHistoryModel>) response;
                // Page 1 replaces the list, so a refresh drops the old entries only once the new
                // ones have arrived.
                if(page == 1){
                    consumeList.clear();
                }
                consumeList.addAll(list);
                if(consumeList.size() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Example: the first load fetches page 1 and sets page to 2, load more fetches 2
                // and sets 3, and refresh sets 1 again. A failed request leaves page unchanged, so
                // the next load more asks for the same page.
                page++;
            }
        });
    }

    /**
     * Calling equals on the literal lets a null mType fall through to the empty title.
     */
    private String getTitleText(){
        if("chapter".equals(mType)){
            return getString(R.string.consume_chapter_buy_title);
        }else if("book".equals(mType)){
            return getString(R.string.consume_book_buy_title);
        }else if("reward".equals(mType)){
            return getString(R.string.consume_sign_title);
        }else{
            return "";
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(v.getId() == R.id.actionbar_back){
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            loadData();
        }
    };

    private class ConsumeAdapter extends RecyclerView.Adapter<ConsumeViewHolder>{

        @Override
        public int getItemCount() {
            return consumeList.size();
        }

        @NonNull
        @Override
        public ConsumeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConsumeViewHolder(inflater.inflate(R.layout.consume_history_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConsumeViewHolder holder, int position) {
            ChargeConsumeHistoryModel model = consumeList.get(position);
            holder.titleView.setText(model.title);
            holder.subTitleView.setText(model.subtitle);
            holder.timeView.setText(model.time);
        }
    }

    private static class ConsumeViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView subTitleView;
        TextView timeView;
        public ConsumeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

}
