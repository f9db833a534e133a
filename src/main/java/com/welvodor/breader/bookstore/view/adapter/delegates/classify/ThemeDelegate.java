/*
 * Draws list rows whose model type is 4 as a titled grid of themes. onBindViewHolder reads the
 * row's categoryRank, sets its name as the title and gives the holder's GridView a new
 * ThemeItemAdapter built from categoryRank.subResultBOList and categoryRank.type. It passes the
 * shared listener down so that clicks inside the grid reach it. A divider is shown only when the
 * row is at position 0.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemeDelegate extends AdapterDelegate<List<ClassifyRankModel>> {
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private ClassifyRankAdapter.OnClassifyItemClickListener listener; // 监听
    /**
     * Replaced by a new adapter on every bind, so it refers only to the grid of the row bound most
     * recently.
     */
    private ThemeItemAdapter themeAdapter;

    public ThemeDelegate(Activity activity, ClassifyRankAdapter.OnClassifyItemClickListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener; // 监听
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.classify_list_theme_layout, viewGroup, false);
        return new ThemeViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> classifyRankModels, int position) {
        int type4 = classifyRankModels.get(position).type;//对应的ClassifyRankModel实体类里的type
        if (type4 == 4) {
            //返回true表示要使用此Delegate处理这种viewType
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ClassifyRankModel> classifyRankModels, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {

        Activity activity = activityRef.get();
        ClassifyRankModel model = classifyRankModels.get(position);
        // Binding needs a live Activity, a model and its categoryRank, and the next check also
        // requires a non-empty theme list; if any is missing, the holder is left untouched.
        if (activity == null || model == null || null == model.categoryRank) {
            return;
        }

        final ArrayList<ClassifyNewModel.ThemeBean> subResultBOList = model.categoryRank.subResultBOList;
        if (null == subResultBOList || 0 == subResultBOList.size()) {
            return;
        }

        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;

        // Only the row at position 0 shows the divider; every other row hides it, which also
        // resets recycled holders.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.categoryRank.name)) {
            holder.titleText.setText(model.categoryRank.name);
        }
        // The adapter keeps the model's list itself, not a copy, and gets categoryRank.type to
        // decide how cells without a cover are drawn.
        themeAdapter = new ThemeItemAdapter(activity, model.categoryRank.subResultBOList, model.categoryRank.type, listener);
        holder.gridView.setAdapter(themeAdapter);
    }

    //整个Item的view
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView titleText;
        GridView gridView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.theme_title);
            gridView = (GridView) itemView.findViewById(R.id.theme_gv);
            divider = itemView.findViewById(R.id.theme_view);
        }
    }
}
