/*
 * Renders a list of ClassifyRankModel rows through four delegates: book, theme, one-row banner and
 * two-row banner. All four share the same activity and click listener. The constructor stores the
 * first list through the parent's setItems, and the public setItems override replaces the list and
 * redraws every row.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.view.View;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.Banner1Delegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.Banner2Delegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.BookDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.ThemeDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

public class ClassifyRankAdapter extends ListDelegationAdapter<List<ClassifyRankModel>> {

    /**
     * Registers the four delegates in the order book, theme, one-row banner, two-row banner, each
     * built from the same two arguments.
     */
    public ClassifyRankAdapter(Activity activity, List<ClassifyRankModel> items, OnClassifyItemClickListener listener) {
        delegatesManager.addDelegate(new BookDelegate(activity,listener)); //书
        delegatesManager.addDelegate(new ThemeDelegate(activity,listener)); //专题
        delegatesManager.addDelegate(new Banner1Delegate(activity,listener)); //一行banner
        delegatesManager.addDelegate(new Banner2Delegate(activity,listener)); //两行banner

        super.setItems(items);
    }

    /**
     * The host implements this interface. There is one callback per delegate kind, and each
     * carries only the data that kind supplies.
     */
    public interface OnClassifyItemClickListener {
        //点击banner
        void onBanner1ItemClick(ClassifyNewModel.Operation operation);

        //点击两行banner
        void onBanner2ItemClick(View view, int position, ClassifyNewModel.Operation operation);

        //点击书
        void onBookItemClick(View view, int position);

        //点击专题
        void onThemeItemClick(ClassifyNewModel.ThemeBean themeBean);
    }

    /**
     * Full replacement: the list is swapped, then every visible row is rebound.
     */
    @Override
    public void setItems(List<ClassifyRankModel> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }
}
