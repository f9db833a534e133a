/*
 * Callback interface that reports the index of a chosen item.
 */
package com.miraro.appdata;

public interface ItemSelectedListener {
    public void onItemSelected(int index);
}
