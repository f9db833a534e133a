package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds the delegates of an adapter; each delegate's view type is the order in which it was added.
 * The first delegate that claims a position handles it.
 */
public class AdapterDelegatesManager<T> {

    private final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<AdapterDelegate<T>>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        // A delegate's key is the count before it is added, so view types run 0, 1, 2… in the
        // order of adding. Adding the same delegate twice gives it a second type that
        // getItemViewType never returns.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) {
        // The keys are dense and ascending, so this walks the delegates in the order they were
        // added. An earlier delegate wins over a later one that also claims the position.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every position must be claimed by some delegate. An uncovered row fails here, during
        // layout.
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The holder's own view type picks the delegate, so a row is bound by the same delegate
        // that created it.
        getDelegate(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewRecycled(holder);
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegate(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    private AdapterDelegate<T> getDelegate(int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
