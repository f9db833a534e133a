/*
 * Backs the read-aloud settings dialog list. Each DialogSelectModel becomes one inflated row
 * showing its text, and the row at mSelectPosition turns red with its select mark shown. Tapping a
 * row reports its position, value and text to the OnItemClickListener. The highlight moves to the
 * tapped row only when its model has a non-empty selectValue.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.model.DialogSelectModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

//弹窗Adapter
public class ListenSetAdapter extends RecyclerView.Adapter<ListenDialogViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener mClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position, String selectValue, String showContent);
    }

    private Activity mActivity;
    List<DialogSelectModel> mModelList = new ArrayList<>();
    /**
     * Index of the highlighted row; a value outside the list highlights nothing.
     */
    private int mSelectPosition;

    public ListenSetAdapter(Activity context, List<DialogSelectModel> dataList, OnItemClickListener listener, int selectPosition) {
        this.mInflater = LayoutInflater.from(context);
        this.mActivity = context;
        // Keeps the caller's list object, so changeData's clear and addAll also change the list
        // the caller holds.
        this.mModelList = dataList;//不分配内存，确保正确
        this.mClickListener = listener;
        this.mSelectPosition = selectPosition;
    }

    public void changeData(List<DialogSelectModel> newDataList) {
        mModelList.clear();
        mModelList.addAll(newDataList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListenDialogViewHolder holder, int position) {
        final DialogSelectModel dialogSelectModel = mModelList.get(position);
        // A null entry returns early, so the recycled holder keeps whatever text, colour and mark
        // it showed before.
        if(dialogSelectModel == null) {
            return;
        }

        holder.tv_item_content.setText(dialogSelectModel.showContent);

        if(mSelectPosition == position) {
            holder.iv_item_select.setVisibility(View.VISIBLE);
            holder.tv_item_content.setTextColor(Color.parseColor("#F43A3A"));
        } else {
            holder.iv_item_select.setVisibility(View.GONE);
            holder.tv_item_content.setTextColor(Color.parseColor("#333333"));
        }

        //事件点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener, a click does nothing beyond analytics tracking. Entries with
                // an empty selectValue are still reported but leave the highlight where it was.
                // notifyDataSetChanged rebinds every row, so the old row loses its mark.
                if (mClickListener != null){
                    if(!TextUtils.isEmpty(dialogSelectModel.selectValue)) {
                        mSelectPosition = position;//更新选中状态
                        notifyDataSetChanged();
                    }
                    mClickListener.onItemClick(position, dialogSelectModel.selectValue, dialogSelectModel.showContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public ListenDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListenDialogViewHolder(mInflater.inflate(R.layout.listen_set_item, parent, false));
    }
}
