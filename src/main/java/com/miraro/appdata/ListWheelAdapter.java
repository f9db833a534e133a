/*
 * Exposes a plain list as an indexed collection for a wheel-style picker, passing each lookup to
 * the list.
 */
package com.miraro.appdata;

import java.util.List;

public class ListWheelAdapter<T> implements IndexedCollection {
	public static final int DEFAULT_LENGTH = 4;
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    public ListWheelAdapter(List<T> items, int length) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index, negative or too large, yields an empty string instead of an
        // exception.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // Gives -1 when the object is not in the list, as List.indexOf does.
        return items.indexOf(o);
    }

}
