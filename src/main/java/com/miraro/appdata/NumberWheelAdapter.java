/*
 * Exposes the consecutive integers from minValue to maxValue, both included, as an indexed list in
 * which item i is minValue + i.
 */
package com.miraro.appdata;

public class NumberWheelAdapter implements IndexedCollection {
    public static final int DEFAULT_MAX_VALUE = 9;

    private int minValue;
    private int maxValue;

    public NumberWheelAdapter() {
        this(0, DEFAULT_MAX_VALUE);
    }

    public NumberWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns 0 instead of throwing. For example, 0..9 has 10 items, so
        // index 10 gives 0.
        if (index < 0 || index >= getItemsCount())
            return 0;

        return minValue + index;
    }

    @Override
    public int getItemsCount() {
        // Both ends are counted, so the default 0..9 gives 10.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            int value = (Integer) item;
            // There is no range check here: 15 with min 0 gives 15. A non-Integer or null item
            // throws inside the try, which returns -1.
            return value - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
