/*
 * Binds a bookstore row of item type 7 that shows up to three books in a vertical list. The
 * holder's setData fills the book cells; this delegate only wires each book's info area to a
 * shared click listener through tags. The item's nextPage flag drives the refresh control, the
 * "more" link and the bottom view together. Refresh spins an icon and asks the listener to reload
 * the row once the animation ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VerticalRecommendBookListViewHolder;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows here carry no order index: book clicks navigate with the plain base URL and report -1, and
 * the "more" link opens the list without an order.
 */
public class VerticalRecommendDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly; binding stops once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private BookstoreSubFragmentListAdapter.OnItemActionListener listener;
    private String baseUrl;
    private String channelId;

    public VerticalRecommendDelegate(Activity activity, String baseUrl, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.OnItemActionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.channelId = channelEntity == null ? "" : channelEntity.getId();
    }

    /**
     * One instance serves the three info layouts; the cell comes from the tag_scheme tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener onBookClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bookinfo_layout1 || id == R.id.bookinfo_layout2 || id == R.id.bookinfo_layout3) {
                final ListItemCellModel model = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                String reportInfo = "";
                if (model.reportInfo != null) {
                    reportInfo = (new JSONObject(model.reportInfo)).toString();
                }
                // The base URL is passed unchanged, with no order path appended.
                NavigationUtils.navigationBreaderScheme(model.scheme, baseUrl, reportInfo);
                // -1 stands in for the order, since this row type has none.
                listener.reportLog(model, -1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return VerticalRecommendBookListViewHolder.newInstance(inflater, parent);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        VerticalRecommendBookListViewHolder viewHolder = (VerticalRecommendBookListViewHolder) holder;
        // Stops a refresh spin still running when the row leaves the window.
        viewHolder.refresh.clearAnimation();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose item type equals 7.
        return items.get(position).type == 7;
    }

    @Override
    protected void onBindViewHolder(@NonNull final List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        final ListItemModel model = items.get(position);
        // Nothing is bound when the activity has been collected or the item is null.
        if (activity == null || model == null) {
            return;
        }
        final VerticalRecommendBookListViewHolder viewHolder = (VerticalRecommendBookListViewHolder) holder;
        if (!TextUtils.isEmpty(model.title)) {
            viewHolder.title.setText(model.title);
        } else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(model.subtitle)) {
            viewHolder.subTitle.setText(model.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }
        // Cell content is filled by the view holder itself; the loop below only adds click wiring.
        viewHolder.setData(activity, model.contentList);
        // Stops at three or at the list size; e.g. a two-cell list wires layouts 1 and 2 only.
        // Null cells are skipped, so their layout keeps any listener and tag from an earlier
        // binding.
        for (int i = 0; (i < 3) && (i < model.contentList.size()); i++) {
            ListItemCellModel listItemCellModel = model.contentList.get(i);
            if (listItemCellModel == null) {
                continue;
            }
            if (i == 0) {
                viewHolder.bookinfoLayout1.setOnClickListener(onBookClickListener);
                viewHolder.bookinfoLayout1.setTag(R.id.tag_scheme, listItemCellModel);
            }
            if (i == 1) {
                viewHolder.bookinfoLayout2.setOnClickListener(onBookClickListener);
                viewHolder.bookinfoLayout2.setTag(R.id.tag_scheme, listItemCellModel);
            }
            if (i == 2) {
                viewHolder.bookinfoLayout3.setOnClickListener(onBookClickListener);
                viewHolder.bookinfoLayout3.setTag(R.id.tag_scheme, listItemCellModel);
            }

        }
        //是否分页由数据的 nextPage 决定
        viewHolder.refreshLayout.setVisibility(model.nextPage ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The animation is loaded anew on each tap, and its listener is attached in
                    // the same handler right after starting, so onAnimationEnd still reaches it.
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
                    viewHolder.refresh.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Requests the reload with the bind-time position and 0 as the second
                            // argument.
                            listener.onRefresh(position, 0);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The "more" link and the bottom view never show together: with nextPage the link shows
        // and viewBtm hides, otherwise the reverse.
        if (model.nextPage) {
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.viewBtm.setVisibility(View.GONE);
        } else {
            viewHolder.more.setVisibility(View.GONE);
            viewHolder.viewBtm.setVisibility(View.VISIBLE);
        }
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the book list with this row's subType, source book id, base URL and
                // channel.
                NavigationUtils.startBookListActivityViaMore(model.subType, model.accordingToBookId, baseUrl, channelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
