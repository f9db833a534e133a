/*
 * Renders the marker row (items of type -1) that shows how long ago the recommendations were
 * refreshed, and asks the listener to load more toward the top when tapped. onBindViewHolder turns
 * the item's timestamp into relative text with showRuleTime and inserts it into a string resource.
 * It then applies day or night colors through setTheme. Theme colors are applied only after
 * isSetTheme(true) has been called; otherwise the layout's own colors stay.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.ThemeManager;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListRecommendMarkAdapterDelegata extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater inflater;
    private BookstoreSubFragmentListAdapter.OnItemActionListener loadMoreListener;
    /**
     * False until isSetTheme is called, so by default setTheme changes nothing.
     */
    private boolean themeEnabled;

    public ListRecommendMarkAdapterDelegata(Activity activity,BookstoreSubFragmentListAdapter.OnItemActionListener listener){
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.loadMoreListener = listener;
    }

    public void isSetTheme(boolean themeEnabled){
        this.themeEnabled = themeEnabled;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_recommend_mark_layout,parent,false);

        return new RecommendMarkViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == -1;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ListItemModel itemData = items.get(position);
        long timeStamp = itemData.recommendUpdateTimestamp;
        // Measured against the clock at bind time, so the text only changes when the row is bound
        // again.
        String timeStr = showRuleTime(timeStamp, System.currentTimeMillis());
        // timeStr fills the placeholder of the book_recommend_mark_time string resource.
        String markStr = AppContextHolder.globalContext.getString(R.string.book_recommend_mark_time, timeStr);
        RecommendMarkViewHolder recommendMarkViewHolder = (RecommendMarkViewHolder) holder;

        setTheme(recommendMarkViewHolder);

        recommendMarkViewHolder.time.setText(markStr);
        recommendMarkViewHolder.itemView.setOnClickListener(loadMoreClickListener);
    }


    /**
     * Picks a label from the gap between two millisecond timestamps: under a minute gives "刚刚",
     * one minute up to an hour gives whole minutes, and anything older is shown by calendar date.
     * A timeStamp later than curTimeStamp gives a negative gap, which falls into the
     * under-a-minute case.
     */
    public static String showRuleTime(long timeStamp, long curTimeStamp) {
        long subtraction = curTimeStamp - timeStamp;
        String showTime;

        if (subtraction >= 1 * 1000 * 60 && subtraction < 60 * 1000 * 60) {
            // Integer division drops the remainder: a gap of 150000 ms gives 150000/1000/60 = 2,
            // so the label is "2分钟前".
            showTime = subtraction / 1000 / 60 + "分钟前";
        } else if (subtraction < 1 * 1000 * 60) {
            showTime = "刚刚";
        } else {
            Date date = new Date(timeStamp);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Dates are compared as yyyy-MM-dd strings in the device's default time zone, so
            // "today" means the same calendar date as curTimeStamp, not the last 24 hours.
            String currentDate = simpleDateFormat.format(new Date(curTimeStamp));
            // Yesterday is the calendar date of curTimeStamp minus exactly 24 hours.
            String yesterdayDate = simpleDateFormat.format(new Date(curTimeStamp - (1 * 1000 * 3600 * 24)));
            String otherDate = simpleDateFormat.format(date);
            if (otherDate.equals(currentDate)) {
                SimpleDateFormat hourSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // With curTimeStamp at 14:30 and timeStamp at 09:05 on the same date, the result
                // is "今天" followed by two spaces and "09:05".
                showTime = "今天 " + " " + hourSimpleDateFormat.format(date);
            } else if (otherDate.equals(yesterdayDate)) {
                SimpleDateFormat hourSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                showTime = "昨天 " + " " + hourSimpleDateFormat.format(date);
            } else {
                SimpleDateFormat otherSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                // Anything before yesterday shows the full date with hours and minutes.
                showTime = otherSimpleDateFormat.format(date);
            }
        }
        return showTime;
    }

    public void setTheme(RecommendMarkViewHolder holder){
        // Returns without changes when theming is off or the holder is null, which leaves the
        // layout's own colors.
        if (!themeEnabled || holder==null){
            return;
        }
        // Reads the current mode on every call, so a mode switch shows up the next time a row
        // binds.
        boolean isNight = ThemeManager.getInstance().isNight();
        if (isNight){
            holder.refresh.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color_night));
            holder.time.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.common_text_color_night));
            holder.markView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_time_bg_night));
            holder.refreshIcon.setImageResource(R.mipmap.ic_recommend_mark_refresh_night);
        } else {
            holder.refresh.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_tip_text_color_day));
            holder.time.setTextColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_tip_text_color_day));
            holder.markView.setBackgroundColor(AppContextHolder.globalContext.getResources().getColor(R.color.custom_attr_bk_book_view_recommend_refresh_time_bg_day));
            holder.refreshIcon.setImageResource(R.mipmap.ic_recommend_mark_refresh);
        }
    }

    /**
     * A tap anywhere on the row calls onLoadMoreToTop when a listener was given, and then records
     * the click.
     */
    private View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (loadMoreListener!=null){
                loadMoreListener.onLoadMoreToTop();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


    };

    /**
     * Caches the row's four views once, at creation.
     */
    public static class RecommendMarkViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public TextView refresh;
        public View markView;
        public ImageView refreshIcon;

        public RecommendMarkViewHolder(View itemView) {
            super(itemView);
            time =  itemView.findViewById(R.id.tv_recommend_mark_time);
            refresh = itemView.findViewById(R.id.tv_recommend_mark_refresh);
            markView = itemView.findViewById(R.id.recommnd_mark_view);
            refreshIcon = itemView.findViewById(R.id.tv_recommend_refresh_icon);
        }
    }
}
