package com.miraro.appdata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bitmaps still to pre-fill, handed out one at a time round robin over the sizes so each
 * size gets its share even when the fill stops early.
 */
final class PreFillQueue {
    private final Map<PreFillType, Integer> bitmapsPerType;
    private final List<PreFillType> keyList;
    private int bitmapsRemaining;
    private int keyIndex;

    public PreFillQueue(Map<PreFillType, Integer> bitmapsPerType) {
        // The caller's map is used as is and is changed as bitmaps are removed.
        this.bitmapsPerType = bitmapsPerType;
        keyList = new ArrayList<PreFillType>();
        for (Map.Entry<PreFillType, Integer> entry : bitmapsPerType.entrySet()) {
            // A size whose share is smaller than one bitmap gets none.
            if (entry.getValue() > 0) {
                keyList.add(entry.getKey());
                bitmapsRemaining += entry.getValue();
            }
        }
    }

    public PreFillType remove() {
        // Call only while isEmpty() is false, or the list lookup throws.
        PreFillType result = keyList.get(keyIndex);
        Integer countForResult = bitmapsPerType.get(result);
        // The last bitmap of a size removes that size from both the map and the key list.
        if (countForResult == 1) {
            bitmapsPerType.remove(result);
            keyList.remove(keyIndex);
        } else {
            bitmapsPerType.put(result, countForResult - 1);
        }
        bitmapsRemaining--;
        // Wraps round the sizes: A with 2 and B with 1 hand out A, B, A.
        keyIndex = keyList.isEmpty() ? 0 : (keyIndex + 1) % keyList.size();
        return result;
    }

    public int getSize() {
        // The total still to fill across all sizes.
        return bitmapsRemaining;
    }

    public boolean isEmpty() {
        return bitmapsRemaining == 0;
    }
}
