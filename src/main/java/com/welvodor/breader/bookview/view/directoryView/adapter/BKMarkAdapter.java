/*
 * Renders bookmark rows with an optional delete button and forwards deletes and row clicks by
 * position to a MarkActionListener. The list reference is shared with the caller, and setList
 * swaps it and rebinds every row. Each row shows the trimmed first line of the marked text. Marks
 * without a book path also show the trimmed chapter name in the reader font color.
 */
package com.welvodor.breader.bookview.view.directoryView.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BKMarkAdapter extends RecyclerView.Adapter<BKMarkAdapter.MarkViewHolder> {

    /**
     * Holds the caller's list object, so changes made by the caller show after setList or another
     * notify.
     */
    private List<BookMarkInfo> items;
    private boolean editable;
    private MarkActionListener listener;

    public BKMarkAdapter(List<BookMarkInfo> list, boolean editable, MarkActionListener listener) {
        this.items = list;
        this.editable = editable;
        this.listener = listener;
    }

    public void setList(List<BookMarkInfo> list) {
        // A null list is ignored and the current items stay displayed.
        if(list == null){
            return;
        }

        this.items = list;
        notifyDataSetChanged();
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public int getItemCount() {
        // Zero rows when no list is set.
        return this.items != null ? this.items.size() : 0;
    }

    public void onBindViewHolder(@NonNull MarkViewHolder holder,final int position) {
        // editable is fixed at construction; when it is false the delete button is hidden and gets
        // no listener.
        if(this.editable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The bound position is handed over, and the listener resolves it against its
                    // own list.
                    listener.delete(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The chapter name is filled in only for marks with no book path.
        if (items.get(position).getBookPath() == null) {
            String trim = this.items.get(position).getChapterName().trim();
            holder.chapterText.setText(trim);
            holder.chapterText.setTextColor(ReaderSettings.getFontColor());
        }
        // Leading and trailing whitespace is removed from the first line before display.
        String trim2 = this.items.get(position).getFirstLine().trim();
        holder.contentText.setText(trim2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Row clicks are dropped when no listener is set.
                if (BKMarkAdapter.this.listener != null) {
                    BKMarkAdapter.this.listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    public MarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bk_bookmark_adapter, parent, false);
        MarkViewHolder holder = new MarkViewHolder(itemView);
        return holder;
    }

    public interface MarkActionListener {
        void delete(int position);

        void onItemClick(View v, int position);
    }

    class MarkViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        ImageView deleteButton;
        View containerLayout;
        TextView chapterText;

        public MarkViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.bookmark_contain_layout);
            chapterText = itemView.findViewById(R.id.bookmark_adapter_tv_chapter);
            contentText = itemView.findViewById(R.id.bookmark_adapter_tv_content);
            deleteButton = itemView.findViewById(R.id.bookmark_adapter_delete);
        }
    }
}
