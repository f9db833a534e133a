package com.zenlalio.android.paysdk.utils;

import android.view.View;

/**
 * 给页头等控件挂上点击埋点：点击时按页面名与控件名上报，再交给控件原来的点击监听
 */
public class ClickListenerHooker {

    /**
     * Replaces the view's click listener with one that reports the click first and then runs the
     * previous listener. A null or empty btnName reports widgetName alone; otherwise it reports
     * widgetName_btnName, e.g. "header_back". Calling this twice on one view wraps the wrapper, so
     * each click is reported twice.
     */
    public static void addTrackingListener(final View view, final String pageName, final String widgetName, final String btnName) {
        if (view == null) {
            return;
        }
        final View.OnClickListener original = getOnClickListener(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.sendPayClickWidget(pageName, btnName == null || btnName.isEmpty() ? widgetName : widgetName + "_" + btnName);
                if (original != null) {
                    original.onClick(v);
                }
            }
        });
    }

    /**
     * Reads the listener through hidden View internals. On any failure it returns null, and clicks
     * are then only reported.
     */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            java.lang.reflect.Method method = View.class.getDeclaredMethod("getListenerInfo");
            method.setAccessible(true);
            Object listenerInfo = method.invoke(view);
            java.lang.reflect.Field field = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            return (View.OnClickListener) field.get(listenerInfo);
        } catch (Exception e) {
            Logger.e("ClickListenerHooker", "getOnClickListener error:", e);
            return null;
        }
    }
}
