/*
 * Moves four SharedPreferences files into MMKV stores with the same names, opened in multi-process
 * mode, and then empties each old file. Each pair is handled on its own, so a null on either side
 * skips just that pair. It relies on AppContextHolder.globalContext already being set and MMKV
 * already being initialized when it runs.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrevia.common.AppContextHolder;
import com.tencent.mmkv.MMKV;

public class MmkvPreferences {
    /**
     * Used both as the MMKV ID and as the SharedPreferences file name, so the two names must match
     * for the migration to find the data.
     */
    public static final String ttsListenBookPreferencesName = "listen_book_sp";

    public static void importSharePreferences(){
        MMKV mmkv = MMKV.mmkvWithID("APP_FLAG", MMKV.MULTI_PROCESS_MODE);
        MMKV mmkvDeviceInfo = MMKV.mmkvWithID("device_info_sp", MMKV.MULTI_PROCESS_MODE);
        MMKV mmkvUserInfo = MMKV.mmkvWithID("USERINFO", MMKV.MULTI_PROCESS_MODE);
        MMKV mmkvListenBook = MMKV.mmkvWithID(ttsListenBookPreferencesName, MMKV.MULTI_PROCESS_MODE);

        SharedPreferences preferences = AppContextHolder.globalContext.getSharedPreferences("APP_FLAG", Context.MODE_PRIVATE);
        SharedPreferences preferencesDeviceInfo = AppContextHolder.globalContext.getSharedPreferences("device_info_sp", Context.MODE_PRIVATE);
        SharedPreferences preferencesUserInfo = AppContextHolder.globalContext.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences preferencesListenBook = AppContextHolder.globalContext.getSharedPreferences(ttsListenBookPreferencesName, Context.MODE_PRIVATE);
        
        if (mmkv != null && preferences != null) {
            // Importing before clearing keeps the data in MMKV first; clearing with apply writes
            // asynchronously, and a repeat call then finds an empty file and imports nothing.
            mmkv.importFromSharedPreferences(preferences);
            preferences.edit().clear().apply();
        }

        if (mmkvDeviceInfo != null && preferencesDeviceInfo != null) {
            mmkvDeviceInfo.importFromSharedPreferences(preferencesDeviceInfo);
            preferencesDeviceInfo.edit().clear().apply();
        }

        if (mmkvUserInfo != null && preferencesUserInfo != null) {
            mmkvUserInfo.importFromSharedPreferences(preferencesUserInfo);
            preferencesUserInfo.edit().clear().apply();
        }

        if (mmkvListenBook != null && preferencesListenBook != null) {
            mmkvListenBook.importFromSharedPreferences(preferencesListenBook);
            preferencesListenBook.edit().clear().apply();
        }
    }
}
