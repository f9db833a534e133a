/*
 * Wraps a view's current click listener in a proxy by reflecting into the platform's hidden
 * per-view listener holder. The proxy ignores clicks that come within one second of the last
 * accepted click, and it reports every click, accepted or ignored, to the Sensors Data auto-track
 * helper. HookViewClick captures only the listener present when it runs, so it has to run after
 * the view's own listener is set.
 */
package com.zenlalio.account.aop;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewClickHookUtils {

    /**
     * Any reflective failure, such as a hidden member being absent or access being refused, is
     * caught and printed, and the view keeps its listener. If no listener was set, the proxy wraps
     * null and only tracks clicks.
     */
    public static void HookViewClick(View view,String id){
        Method getListenerInfo = null;
        try {
            getListenerInfo = Class.forName("android.view.View").getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfo = getListenerInfo.invoke(view);
            Class<?> listenerInfoCls = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoCls.getDeclaredField("mOnClickListener");
            if (!mOnClickListener.isAccessible()) {
                mOnClickListener.setAccessible(true);
            }
            View.OnClickListener listener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            OnClickListenerProxy proxyListener = new OnClickListenerProxy(listener,id);
            mOnClickListener.set(listenerInfo, proxyListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    static class OnClickListenerProxy implements View.OnClickListener {

        /**
         * 默认最小点击间隔时长
         */
        private int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;
        private View.OnClickListener mOnClickListene;
        private String clickID = "";

        private OnClickListenerProxy(View.OnClickListener listener) {
            this.mOnClickListene = listener;
        }
        public OnClickListenerProxy(View.OnClickListener listener,String backclickID) {
            this.mOnClickListene = listener;
            this.clickID = backclickID;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // The comparison is strict, and it is measured from the last accepted click, because
            // ignored clicks do not reset lastClickTime. Example: a click accepted at 5000 ms,
            // then clicks at 5400 (ignored), 6000 (ignored, since 1000 > 1000 is false) and 6001
            // (accepted).
            if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if (mOnClickListene != null) {
                    mOnClickListene.onClick(v);
                }
            }
            // This sits outside the throttle check, so ignored clicks are tracked too.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
