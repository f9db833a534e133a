/*
 * Renders a book's chapter list, marking locked chapters with a lock icon and highlighting the
 * current chapter. Each bind picks colors and icons based on whether the list is shown inside the
 * reader and, if so, on the night theme. The row whose chapter number equals chapterNum gets the
 * highlight color. Row clicks report the bound position to an ItemClickListener.
 */
package com.welvodor.breader.bookview.view.directoryView.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BKCatalogAdapter extends RecyclerView.Adapter<BKCatalogAdapter.CatalogViewHolder> {
    private List<BookDirectoryInfo> chapters;
    private ItemClickListener itemClickListener;
    /**
     * Chapter number of the current chapter, compared against each item's getChapterNum rather
     * than its position.
     */
    private int chapterNum;
    private boolean fromBookView;
    /**
     * Left false by the first constructor, so locks then show for every unpaid VIP chapter.
     */
    private boolean vipFree;

    public BKCatalogAdapter(List<BookDirectoryInfo> list, int chapterNum, ItemClickListener itemClickListener) {
        this.chapters = list;
        this.chapterNum = chapterNum;
        this.itemClickListener = itemClickListener;
    }

    public BKCatalogAdapter(List<BookDirectoryInfo> list, int chapterNum, boolean vipFree, ItemClickListener itemClickListener) {
        this.chapters = list;
        this.chapterNum = chapterNum;
        this.vipFree = vipFree;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Defaults to false; it is read on every bind to choose the colors and the lock icon.
     */
    public void isFromBookViewActivity(boolean fromBookView) {
        this.fromBookView = fromBookView;
    }

    /**
     * Only stores the number; the new highlight appears on rows bound afterwards.
     */
    public void setChapterNum(int chapterNum){
        this.chapterNum = chapterNum;
    }

    public int getItemCount() {
        return chapters.size();
    }

    private String stripLineBreaks(String s) {
        // Removes each carriage return and line feed, so "Chapter 1\r\n" becomes "Chapter 1".
        return s.replaceAll("\r|\n", "");
    }

    /**
     * Shared across binds and reassigned in each one; it is applied only to the current chapter's
     * row.
     */
    int textColor;
    public void onBindViewHolder(@NonNull CatalogViewHolder holder,final int position) {
        // Reset first because holders are recycled, and a row reused from a locked chapter would
        // otherwise keep its icon.
        holder.vipIcon.setVisibility(View.INVISIBLE);

        BookDirectoryInfo bookDirectoryInfo = chapters.get(position);
        // Example: an unpaid VIP chapter shows the lock unless vipFree is true; paid or non-VIP
        // chapters keep it hidden.
        if (bookDirectoryInfo.getIsVipChapter() && !bookDirectoryInfo.getIsPay() && !vipFree) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }

        if(fromBookView){
            if(ThemeManager.getInstance().isNight()){
                holder.vipIcon.setBackgroundResource(R.mipmap.catalog_lock_bg_night);
                textColor = AppContextHolder.globalContext.getResources().getColor(R.color.main_theme_color_night);
            }else{
                holder.vipIcon.setBackgroundResource(R.mipmap.catalog_lock_bg);
                textColor = AppContextHolder.globalContext.getResources().getColor(R.color.book_view_settings_btn_text_color);
            }

            // Rows that are not current use the reader font color inside the reader and a fixed
            // gray outside it.
            holder.contentText.setTextColor(ReaderSettings.getFontColor());
        }else{
            textColor = AppContextHolder.globalContext.getResources().getColor(R.color.color_DD390F);
            holder.contentText.setTextColor(Color.parseColor("#999999"));
            holder.vipIcon.setBackgroundResource(R.mipmap.catalog_lock_bg);
        }

        // Example: with chapterNum 5, only the row whose chapter number is 5 is recolored with
        // textColor; the name is set the same way in both branches.
        if(chapters.get(position).getChapterNum() == chapterNum) {
            holder.contentText.setTextColor(textColor);
            holder.contentText.setText(stripLineBreaks( chapters.get(position).getChapterName()));
        } else {
            holder.contentText.setText(stripLineBreaks( chapters.get(position).getChapterName()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(itemClickListener != null) {
                    // The position captured at bind time is reported, not the chapter number.
                    itemClickListener.onItemClick(v,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bk_bookdirectory_adapter, parent, false);
        CatalogViewHolder holder = new CatalogViewHolder(itemView);
        return holder;
    }

    public long getItemId(int i) {
        // Ids are simply row positions.
        return (long) i;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    class CatalogViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        View chapterLayout;
        TextView vipIcon;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            chapterLayout = itemView.findViewById(R.id.book_chapter_adapter_linearlayout);
            contentText = itemView.findViewById(R.id.bookdirectory_adapter_tv_content);
            vipIcon = itemView.findViewById(R.id.bookdirectory_adapter_iv_vip);
        }
    }

}
