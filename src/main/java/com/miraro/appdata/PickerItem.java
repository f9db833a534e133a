package com.miraro.appdata;

/**
 * An entry of a picker wheel; the picker shows getPickerViewText().
 */
public interface PickerItem {
    /**
     * The text this entry shows in the wheel.
     */
    String getPickerViewText();
}
