/*
 * Drops an intercepted call if it arrives within 500 ms of the last call allowed through, using
 * one static timestamp shared by every instance. The static initializer creates the singleton that
 * aspectOf returns, and clickGap is the advice that runs the check before proceeding.
 */
package com.miraro.appdata;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 隔断响应，防止快速点击两次，执行两次操作
 */
public class AspectClickGap {
    //响应间隔
    public static final int CLICK_GAP_RESPONSE = 500;

    private static long lastClickTime;

    public static AspectClickGap ajc$perSingletonInstance = null;

    /**
     * Throws NoAspectBoundException carrying the stored init failure when the static initializer
     * could not create the singleton.
     */
    public static AspectClickGap aspectOf() {
        if (AspectClickGap.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.welvodor.breader.commonlib.statistics.AspectClickGap", ajc$initFailureCause);
        } else {
            return AspectClickGap.ajc$perSingletonInstance;
        }
    }

    private static Throwable ajc$initFailureCause;

    static {
        try {
            AspectClickGap.createInstance();
        } catch (Throwable e) {
            AspectClickGap.ajc$initFailureCause = e;
        }
    }

    private static void createInstance() {
        AspectClickGap.ajc$perSingletonInstance = new AspectClickGap();
    }

    public static boolean hasAspect() {
        return AspectClickGap.ajc$perSingletonInstance != null;
    }

    public static boolean ajc$inlineAccessMethod$com_welvodor_breader_commonlib_statistics_AspectClickGap$com_welvodor_breader_commonlib_statistics_AspectClickGap$clickGapFilter(AspectClickGap aspect) {
        return aspect.isClickAllowed();
    }

    protected boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: if one is accepted at 1000, a click at 1400 is
        // rejected (400 < 500) and one at 1500 is accepted.
        if (now - lastClickTime < CLICK_GAP_RESPONSE) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void clickGap(ProceedingJoinPoint joinPoint) throws Throwable {
        // A rejected call returns without proceed, so the wrapped method never runs.
        if (isClickAllowed()) {
            //正常点击
            joinPoint.proceed();
        }
    }
}
