package com.welvodor.breader.bookstore.view.storetabs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.view.storetabs.ChannelSelectDialog;
import com.welvodor.breader.bookstore.view.storetabs.drag.ItemDragHelperCallback;
import com.welvodor.breader.commonlib.model.ChannelEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 频道编辑：位置0为"我的频道"标题(编辑/完成、关闭)，其后是我的频道，再是"推荐频道"标题和其余频道。
 * 编辑状态下点我的频道移到推荐频道(默认频道除外)，长按拖动排序；点推荐频道加入我的频道。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {

    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private final Context context;
    private final ItemTouchHelper itemTouchHelper;
    private final ArrayList<ChannelEntity> myChannels;
    private final ArrayList<ChannelEntity> otherChannels;
    private final ChannelSelectDialog.CloseListener closeListener;
    private OnMyChannelItemClickListener channelItemClickListener;
    private boolean editMode = false;

    public ChannelAdapter(Context context, ItemTouchHelper helper, ArrayList<ChannelEntity> myChannels,
                          ArrayList<ChannelEntity> otherChannels, ChannelSelectDialog.CloseListener closeListener) {
        this.context = context;
        this.itemTouchHelper = helper;
        // Null lists are replaced by empty ones. Otherwise the caller's lists are kept and changed
        // in place, so getMyChannelList reflects every edit.
        this.myChannels = myChannels != null ? myChannels : new ArrayList<ChannelEntity>();
        this.otherChannels = otherChannels != null ? otherChannels : new ArrayList<ChannelEntity>();
        this.closeListener = closeListener;
    }

    public ArrayList<ChannelEntity> getMyChannelList() {
        return myChannels;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.channelItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the "my" header, 1..n are my channels, n+1 is the recommended header, and
        // n+2 onward are the other channels. With 3 of mine, the header sits at 4 and the others
        // start at 5.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= myChannels.size()) {
            return TYPE_MY;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Both header rows are always counted, so two empty lists still show both headers.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding((int) (15 * density), (int) (12 * density), (int) (15 * density), (int) (8 * density));
            TextView title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 lets the title take whatever space the buttons leave.
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == TYPE_MY_HEADER) {
                // Child order matters. Binding reads the title at child 0, edit at 1 and close at
                // 2, and only the "my" header has children 1 and 2.
                header.addView(headerButton("编辑"));
                header.addView(headerButton("关闭"));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14);
        cell.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(4 * density);
        cell.setBackground(bg);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density));
        int margin = (int) (6 * density);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    private TextView headerButton(String text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#FF5A5F"));
        view.setPadding((int) (12 * density), 0, 0, 0);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_HEADER) {
            LinearLayout header = (LinearLayout) holder.itemView;
            ((TextView) header.getChildAt(0)).setText(editMode ? "我的频道(拖动排序)" : "我的频道");
            TextView editView = (TextView) header.getChildAt(1);
            editView.setText(editMode ? "完成" : "编辑");
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling edit mode rebinds every row, so the × marks and header texts change
                    // together.
                    editMode = !editMode;
                    notifyDataSetChanged();
                }
            });
            header.getChildAt(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.closeDialog();
                    }
                }
            });
        } else if (viewType == TYPE_OTHER_HEADER) {
            ((TextView) ((LinearLayout) holder.itemView).getChildAt(0)).setText("推荐频道");
        } else if (viewType == TYPE_MY) {
            // Subtracting 1 skips the "my" header row.
            final ChannelEntity channel = myChannels.get(position - 1);
            TextView cell = (TextView) holder.itemView;
            // Default channels never show the ×, because they cannot be removed.
            cell.setText(editMode && !channel.isDefault ? channel.title + " ×" : channel.title);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, because rows move
                    // after binding. Positions outside my channels are ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos < 1 || pos > myChannels.size()) {
                        return;
                    }
                    if (editMode) {
                        // Default channels stay in my list even in edit mode.
                        if (!myChannels.get(pos - 1).isDefault) {
                            moveMyToOther(pos);
                        }
                    } else if (channelItemClickListener != null) {
                        // Passes the index into my channel list, not the adapter position.
                        channelItemClickListener.onItemClick(v, pos - 1);
                    }
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press switches edit mode on and starts a drag at once.
                    // ItemDragHelperCallback turns off its own long-press dragging.
                    if (!editMode) {
                        editMode = true;
                        notifyDataSetChanged();
                    }
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        } else {
            // Skips both headers and my channels. With 3 of mine, position 5 is recommended index
            // 0.
            final ChannelEntity channel = otherChannels.get(position - myChannels.size() - 2);
            TextView cell = (TextView) holder.itemView;
            cell.setText("+ " + channel.title);
            // Rows are recycled across types, so a long-press listener left from a "my" row is
            // cleared here.
            cell.setOnLongClickListener(null);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    int index = pos - myChannels.size() - 2;
                    if (index < 0 || index >= otherChannels.size()) {
                        return;
                    }
                    // An added channel goes to the end of my list.
                    ChannelEntity moved = otherChannels.remove(index);
                    myChannels.add(moved);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * position is an adapter position from 1 to the size of my list. A removed channel goes to the
     * front of the recommended list.
     */
    private void moveMyToOther(int position) {
        ChannelEntity moved = myChannels.remove(position - 1);
        otherChannels.add(0, moved);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only moves within my channels are allowed. Headers and recommended rows refuse.
        if (fromPosition < 1 || toPosition < 1 || fromPosition > myChannels.size() || toPosition > myChannels.size()) {
            return false;
        }
        // The list index is one less than the adapter position.
        Collections.swap(myChannels, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View view, int position);
    }
}
