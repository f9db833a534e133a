/*
 * Drives a side list of sub-category tags with a single selected position. Each bind styles a row
 * one of three ways. The selected row gets the indicator, bold text in the app colour and a white
 * background. The row just above or below it gets a white background plus a bottom or top edge
 * view. Every other row is grey. A tap records the new selection and forwards it to the listener,
 * but calls no notify, so the restyle appears only once rows are rebound. Binding the selected row
 * also calls onPageExposure, so that callback can fire again on every rebind of that row.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 分类页的侧边栏
 */
public class ClassifyTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ClassifyNewModel.SubClassify> tags;
    private OnTagItemClickListener listener;
    /**
     * Index of the selected row. A value outside 0 to getItemCount minus 1 leaves every row styled
     * as unselected.
     */
    private int selectedPosition = 0;

    public ClassifyTagAdapter(Context context, ArrayList<ClassifyNewModel.SubClassify> tag,
                              OnTagItemClickListener listener, int topMagin) {
        this.context = context;
        tags = tag;
        this.listener = listener;
        // The fourth constructor argument, named topMagin, is used as the initial selected index.
        selectedPosition = topMagin;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder tagHolder, final int position) {
        // tags can be null because the constructor stores its argument unchanged.
        if (tags == null) {
            return;
        }
        final ClassifyNewModel.SubClassify tag = tags.get(position);
        if (tag == null) {
            return;
        }

        // An empty name leaves the text from the holder's previous row in place.
        if (!TextUtils.isEmpty(tag.subClassifyName)) {
            ((TagViewHolder) tagHolder).tagName.setText(tag.subClassifyName);
        }

        tagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Updates only the field. Rows restyle after the host calls a notify method or the
                // rows are rebound.
                selectedPosition = position;
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // All three branches set the same views, because a recycled holder may carry styling from
        // a different state.
        if (position == selectedPosition) {
            ((TagViewHolder)tagHolder).vSelectIcon.setVisibility(View.VISIBLE);
            ((TagViewHolder)tagHolder).tagName.setTextColor(
                    AppContextHolder.globalContext.getResources().getColor(com.welvodor.breader.bookview.R.color.app_color));
            ((TagViewHolder)tagHolder).tagName.getPaint().setFakeBoldText(true);
            ((TagViewHolder)tagHolder).itemBg.setBackgroundColor(Color.parseColor("#ffffff"));

            ((TagViewHolder)tagHolder).bgTop.setVisibility(View.GONE);
            ((TagViewHolder)tagHolder).bgBtm.setVisibility(View.GONE);
            // Runs on every bind of the selected row, not only when the selection changes.
            if (listener != null) {
                listener.onPageExposure(selectedPosition);
            }
        } else {
            ((TagViewHolder)tagHolder).vSelectIcon.setVisibility(View.INVISIBLE);
            ((TagViewHolder)tagHolder).tagName.setTextColor(Color.parseColor("#666666"));
            ((TagViewHolder)tagHolder).tagName.getPaint().setFakeBoldText(false);
            ((TagViewHolder)tagHolder).itemBg.setBackgroundColor(Color.parseColor("#F7F7F7"));

            // With the selection at 3, row 2 shows the bottom edge view and row 4 the top one.
            // With the selection at 0, only row 1 gets an edge.
            if (position == selectedPosition - 1) {
                ((TagViewHolder)tagHolder).itemBg.setBackgroundColor(Color.parseColor("#FFFFFF"));

                ((TagViewHolder)tagHolder).bgBtm.setVisibility(View.VISIBLE);
                ((TagViewHolder)tagHolder).bgTop.setVisibility(View.GONE);
            } else if (position == selectedPosition + 1) {
                ((TagViewHolder)tagHolder).itemBg.setBackgroundColor(Color.parseColor("#FFFFFF"));

                ((TagViewHolder)tagHolder).bgTop.setVisibility(View.VISIBLE);
                ((TagViewHolder)tagHolder).bgBtm.setVisibility(View.GONE);
            } else {
                ((TagViewHolder)tagHolder).bgTop.setVisibility(View.GONE);
                ((TagViewHolder)tagHolder).bgBtm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One layout serves every row, and the view type is ignored.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new TagViewHolder(inflater.inflate(R.layout.classify_list_tag_item_selected_layout, parent, false));
    }


    /**
     * Holds the five views that the bind method restyles for every state.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagName;
        public View vSelectIcon;
        public RelativeLayout itemBg;
        public View bgTop;
        public View bgBtm;

        public TagViewHolder(View itemView) {
            super(itemView);
            bgTop = itemView.findViewById(R.id.item_bg_top);
            bgBtm = itemView.findViewById(R.id.item_bg_btm);
            tagName = (TextView) itemView.findViewById(R.id.tv_rank_tag);
            vSelectIcon = itemView.findViewById(R.id.v_select_icon);
            itemBg = (RelativeLayout) itemView.findViewById(R.id.rank_list_tag_item_layout);
        }
    }

    public interface OnTagItemClickListener {
        void onItemClick(View view, int position);

        void onPageExposure(int selectedPosition);
    }
}
