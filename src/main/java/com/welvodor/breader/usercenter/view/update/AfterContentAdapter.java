/*
 * Binds a list of update-content rows, each with a text and an optional icon URL, into a ListView.
 * The dialogs build this list from JSON and pass it in together with their activity. Rows are
 * inflated once and then recycled through a ViewHolder stored as the row view's tag.
 */
package com.welvodor.breader.usercenter.view.update;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateContentBean;

import java.util.List;

public class AfterContentAdapter extends BaseAdapter {

    /**
     * Inflates rows and owns the Glide loads. Its state is checked again before each image load.
     */
    private Activity activity;
    /**
     * Kept by reference, not copied, and getCount returns its current size.
     */
    private List<UpdateContentBean.ContentList> contentList;

    public AfterContentAdapter(Activity activity, List<UpdateContentBean.ContentList> contentList, boolean isDilog) {
        this.activity = activity;
        this.contentList = contentList;
    }

    @Override
    public int getCount() {
        return contentList.size();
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
        // The first use of a row inflates the layout and caches its views in a holder. Later calls
        // take the holder back from the tag, which avoids repeating findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.update_content_after_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UpdateContentBean.ContentList detail =  contentList.get(position);
        holder.mTitle.setText(  detail.getText());
        // Glide is skipped when the activity is gone or finishing, or when the URL is null or
        // empty, so such a row sets only its text.
        if(activity != null && !activity.isDestroyed() && !activity.isFinishing() && !TextUtils.isEmpty(detail.getIconUrl())){
            Glide.with(activity).load(detail.getIconUrl()).into(holder.mImg);
        }
        return convertView;
    }

    static class ViewHolder  {
        public ImageView mImg;
        public TextView mTitle;

        public ViewHolder(View convertView) {
            mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mImg = (ImageView) convertView.findViewById(R.id.iv_coin);
        }
    }
}
