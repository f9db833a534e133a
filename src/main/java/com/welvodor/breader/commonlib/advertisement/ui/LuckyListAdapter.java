/*
 * Fills a list with reward entries, each row showing a title, a remote image loaded with Glide and
 * a count shown as "X n". Row views are inflated once and then reused, with a ViewHolder kept in
 * the view tag so the child lookups run only once per row view.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.EventH5Model;

import java.util.List;

public class LuckyListAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor, so later changes to the caller's list show up
     * after the adapter is told to refresh.
     */
    private List<EventH5Model.ParamsBean.ListBean> items;
    private Activity context;

    public LuckyListAdapter(Activity context, List<EventH5Model.ParamsBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so a null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row; inflating with attachToRoot false
        // applies the parent's layout params without adding the row to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_lucky, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventH5Model.ParamsBean.ListBean listBean = items.get(position);
        holder.mTitle.setText(listBean.getTitle());
        // Glide.with refuses a destroyed activity, so the image load is skipped once the activity
        // is finishing or gone.
        if (context != null && !context.isDestroyed() && !context.isFinishing()) {
            Glide.with(context)
                    .load(listBean.getImgUrl())
                    .into(holder.mImg);
        }
        // A count of 3 shows as "X 3".
        holder.mCountView.setText("X " + String.valueOf(listBean.getCount()));
        return convertView;
    }

    static class ViewHolder {
        public TextView mTitle;
        public TextView mCountView;
        public ImageView mImg;

        public ViewHolder(View root) {
            mTitle = root.findViewById(R.id.tv_title);
            mCountView = root.findViewById(R.id.tv_count);
            mImg = root.findViewById(R.id.iv_coin);
        }
    }
}
