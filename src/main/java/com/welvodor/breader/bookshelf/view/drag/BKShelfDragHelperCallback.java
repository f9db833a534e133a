/*
 * Lets bookshelf items be dragged to new positions in a RecyclerView, with swiping turned off.
 * ItemTouchHelper asks getMovementFlags for the allowed directions. It calls onMove as a dragged
 * holder crosses another of the same view type, and the move goes to an adapter that implements
 * ItemTouchAdapter. Holders that implement ItemTouchViewHolder get onItemSelected when a drag
 * starts and onItemFinish from clearView when it ends.
 */
package com.welvodor.breader.bookshelf.view.drag;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BKShelfDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Returning false means a drag only starts when code calls ItemTouchHelper.startDrag on a
     * holder.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder holder = (ItemTouchViewHolder) viewHolder;
            holder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        // Grids can move an item sideways as well as up and down, while a linear list moves it
        // only vertically.
        if ((manager instanceof GridLayoutManager) || (manager instanceof StaggeredGridLayoutManager)) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, which matches the disabled swipe.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types never swap, and returning false leaves both in place.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof ItemTouchAdapter) {
            ((ItemTouchAdapter) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returns true even when the adapter is not an ItemTouchAdapter, in which case no data
        // move happens.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Since swipe is disabled, any non-idle state here is a drag; the matching onItemFinish
        // comes from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder holder = (ItemTouchViewHolder) viewHolder;
                holder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
}
