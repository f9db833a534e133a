package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a ListDelegationAdapter: it says which positions are its own and creates and
 * binds their view holders.
 */
public abstract class AdapterDelegate<T> {

    /**
     * items is the whole data set passed to the adapter, not the single item. Return true for the
     * positions this delegate handles.
     */
    protected abstract boolean isForViewType(@NonNull T items, int position);

    /**
     * Called for positions this delegate claimed; it must return a holder, never null.
     */
    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

    /**
     * Window and recycling callbacks of this delegate's holders; delegates override the ones they
     * need (to start or stop a banner, a video...).
     */
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
