/*
 * Binds the list items whose type field is 7 to a VerticalBookEndListViewHolder, which shows a
 * title, up to three clickable book cells and an optional refresh control. The activity is held
 * only weakly, so a bind that runs after it is gone leaves the holder untouched. Tapping one of
 * the first three cells opens the scheme stored in that view's tag, passing sourceName along.
 * Tapping refresh plays a rotate animation, and only when it ends does it call listener.onRefresh
 * with the position captured at bind time. When a holder is detached, its rotation is cleared.
 */
package com.welvodor.breader.bookview.view.endview.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.VerticalBookEndListViewHolder;
import com.welvodor.breader.bookview.view.endview.adapter.BookEndListAdapter;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookEndDelegate extends AdapterDelegate<List<BookEndItemModel>> {

    /**
     * Weak so the adapter does not keep the activity alive; onBindViewHolder checks get() for null
     * before touching the holder.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private BookEndListAdapter.OnRefreshListener listener;
    /**
     * Sent with every scheme navigation from itemClickListener.
     */
    private String sourceName;

    public BookEndDelegate(Activity activity, String sourceName, BookEndListAdapter.OnRefreshListener listener) {
        this.activityRef = new WeakReference<Activity>(activity);
        // The inflater is taken from the activity once, here, and reused for every holder that
        // onCreateViewHolder creates.
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
        this.sourceName = sourceName;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return VerticalBookEndListViewHolder.newInstance(inflater, parent);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // After the base handling, the refresh icon's animation is cleared, so a recycled holder
        // does not carry a running rotation into its next bind.
        super.onViewDetachedFromWindow(holder);
        ((VerticalBookEndListViewHolder) holder).refresh.clearAnimation();
    }

    @Override
    protected boolean isForViewType(@NonNull List<BookEndItemModel> items, int position) {
        // Only items with type 7 are handled here; the adapter gives every other type to its other
        // delegates.
        return items.get(position).type == 7;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<BookEndItemModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final Activity activity = activityRef.get();
        BookEndItemModel model = items.get(position);
        // If the activity has been collected or the model is null, nothing is bound.
        if (activity != null && model != null) {
            final VerticalBookEndListViewHolder itemHolder = (VerticalBookEndListViewHolder) holder;
            itemHolder.title.setText(model.title);
            // setData receives the whole content list, but the loop below wires clicks for the
            // first three cells only.
            itemHolder.setData(activity, model.contentList);
            // The loop runs min(3, size) times. With two cells, for example, layouts 1 and 2 get a
            // listener and divider1 is shown, while layout 3 and divider2 are not touched by this
            // bind.
            for(int i=0; i < 3 && i < model.contentList.size(); i++) {
                BookEndItemCellModel cellModel = model.contentList.get(i);
                if(cellModel != null) {
                    if(i == 0) {
                        itemHolder.bookinfoLayout1.setOnClickListener(itemClickListener);
                        // The scheme is stored under tag_scheme on the layout itself, and
                        // itemClickListener reads it back from the clicked view.
                        itemHolder.bookinfoLayout1.setTag(R.id.tag_scheme, cellModel.scheme);
                    }
                    if(i == 1) {
                        itemHolder.bookinfoLayout2.setOnClickListener(itemClickListener);
                        itemHolder.bookinfoLayout2.setTag(R.id.tag_scheme, cellModel.scheme);
                        itemHolder.divider1.setVisibility(View.VISIBLE);
                    }
                    if(i == 2) {
                        itemHolder.bookinfoLayout3.setOnClickListener(itemClickListener);
                        itemHolder.bookinfoLayout3.setTag(R.id.tag_scheme, cellModel.scheme);
                        itemHolder.divider2.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The refresh control is shown only when the model's isChange is set.
            itemHolder.refreshLayout.setVisibility(model.isChange ? View.VISIBLE : View.GONE);
            // A new listener is attached on every bind, so it captures this bind's position and
            // holder.
            itemHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
                        itemHolder.refresh.startAnimation(rotate);
                        rotate.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The refresh is delayed until the rotation ends, so the spin is
                                // seen before the list reloads; position is the value captured
                                // when this item was bound.
                                listener.onRefresh(position);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                    // The click is reported to the Sensors Data auto-track helper whether or not a
                    // refresh listener exists.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * One listener is shared by all three cell layouts. The id check keeps any other view from
     * navigating, and the tag must be a String scheme set during binding.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.bookinfo_layout1 || i == R.id.bookinfo_layout2 || i == R.id.bookinfo_layout3) {
                NavigationUtils.navigationBreaderScheme((String) v.getTag(R.id.tag_scheme), sourceName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
