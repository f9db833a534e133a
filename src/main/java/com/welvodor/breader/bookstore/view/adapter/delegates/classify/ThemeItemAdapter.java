/*
 * Supplies the cells of the GridView inside a theme row. Each cell shows a theme's name, an
 * optional marker tag and an optional cover image, and a click passes that theme to the shared
 * OnClassifyItemClickListener. ThemeDelegate builds one adapter per bind from a group's list and
 * type. getCount follows that list, while getItem and getItemId return fixed values, so themes are
 * reached only by position.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

public class ThemeItemAdapter extends BaseAdapter {

    private Context context;
    private List<ClassifyNewModel.ThemeBean> themes;
    private ClassifyRankAdapter.OnClassifyItemClickListener listener; // 监听
    /**
     * Used only in getView, where "category" keeps an empty icon slot visible for themes that have
     * no cover image.
     */
    private String type = "";

    public ThemeItemAdapter(Context context, List<ClassifyNewModel.ThemeBean> themeList, String type, ClassifyRankAdapter.OnClassifyItemClickListener listener) {
        this.context = context;
        this.themes = themeList;
        this.listener = listener; // 监听
        this.type = type;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched from the context on every call, even when a recycled view means
        // it is not used.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as it is, so every widget below is set in each branch and
        // nothing from its previous theme stays.
        if (view == null) {
            view = inflater.inflate(R.layout.classify_list_theme_item_layout, null);
        }
            TextView titleText = (TextView) view.findViewById(R.id.theme_item_title);
            if (!TextUtils.isEmpty(themes.get(i).name)) {
                titleText.setText(themes.get(i).name);
            } else {
                titleText.setText("");
            }

            TextView themeTag = view.findViewById(R.id.theme_item_tag);
            if (!TextUtils.isEmpty(themes.get(i).marker)) {
                themeTag.setVisibility(View.VISIBLE);
                themeTag.setText(themes.get(i).marker);
            } else {
                themeTag.setVisibility(View.GONE);
            }

            ImageView icon = view.findViewById(R.id.theme_item_img);
            // There are three cases: with a firstBookImg the cover is loaded; without one, type
            // "category" clears any Glide load on the recycled icon and keeps an empty icon
            // visible; any other type hides the icon.
            if (!TextUtils.isEmpty(themes.get(i).firstBookImg)) {
                icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(themes.get(i).firstBookImg).asBitmap()
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                        .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                        .into(icon);
            } else if (!TextUtils.isEmpty(type) && type.equals("category")) {
                Glide.clear(icon);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            // A new listener is set on each call so that a click reports the theme at this cell's
            // own index i, even on a reused view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onThemeItemClick(themes.get(i));
                }
            });
        return view;
    }
}
