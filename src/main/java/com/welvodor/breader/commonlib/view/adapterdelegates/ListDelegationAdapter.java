package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are created and bound by the delegates added to
 * delegatesManager. setItems only replaces the list; the caller sends the change notification.
 */
public class ListDelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected AdapterDelegatesManager<T> delegatesManager = new AdapterDelegatesManager<T>();
    protected T items;

    public T getItems() {
        return items;
    }

    /**
     * Only the reference is swapped. The caller must call notifyDataSetChanged or a narrower
     * notify itself.
     */
    public void setItems(T items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so none of the delegate calls below run until items are
        // set.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates get the whole list and pick their row by position.
        return delegatesManager.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind goes through the payload path with an empty list. Delegates therefore have
        // one bind method, and there an empty payload means a full rebind.
        delegatesManager.onBindViewHolder(items, position, holder, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }
}
