/*
 * Reads the SettingThemeNight preference, passing false as its default.
 */
package com.miraro.appdata;

public class ThemeUtil {

    /**
     * 是否是夜间模式
     */
    public static boolean isNight() {
        return PreferenceUtils.getPreferences("SettingThemeNight", false);
    }

}
