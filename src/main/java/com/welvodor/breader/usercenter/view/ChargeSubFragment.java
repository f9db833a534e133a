package com.welvodor.breader.usercenter.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.RechargeInfoRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.ChargeConsumeHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页：分页加载充值记录，滑到底部加载下一页，没有记录时显示空页面。
 */
public class ChargeSubFragment extends Fragment {

    private final List<ChargeConsumeHistoryModel> chargeList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView emptyView;
    private int page = 1;
    private boolean loading = false;
    private boolean noMore = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new ChargeAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadData();
                }
            }
        });
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new ImageView(inflater.getContext());
        emptyView.setImageResource(R.mipmap.charge_history_empty_img);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadData();
        return root;
    }

    private void loadData() {
        if (loading || noMore || getActivity() == null) {
            return;
        }
        loading = true;
        new RechargeInfoRequest(getActivity(), page, new RequestCallback() {
            @Override
            public void fail(String message) {
                loading = false;
                AppCommonUtils.showToast(message, false);
                emptyView.setVisibility(chargeList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void success(Object response) {
                loading = false;
                List<ChargeConsumeHistoryModel> list = (List<ChargeConsumeHistoryModel>) response;
                if (list == null || list.isEmpty()) {
                    noMore = true;
                } else {
                    chargeList.addAll(list);
                    page++;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                emptyView.setVisibility(chargeList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class ChargeAdapter extends RecyclerView.Adapter<ChargeViewHolder> {
        @Override
        public int getItemCount() {
            return chargeList.size();
        }

        @NonNull
        @Override
        public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.consume_history_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChargeViewHolder holder, int position) {
            ChargeConsumeHistoryModel model = chargeList.get(position);
            holder.titleView.setText(model.title);
            holder.subTitleView.setText(model.subtitle);
            holder.timeView.setText(model.time);
        }
    }

    private static class ChargeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subTitleView;
        TextView timeView;

        ChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
