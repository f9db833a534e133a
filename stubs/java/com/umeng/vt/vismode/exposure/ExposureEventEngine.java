// Stand-in for the umeng visual-tracking module's ExposureEventEngine (not served by any registry): counts the pages left; no
// exposure events are configured, so nothing else is sent.
package com.umeng.vt.vismode.exposure;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExposureEventEngine {
    private static final ExposureEventEngine INSTANCE = new ExposureEventEngine();
    private final AtomicInteger pagesLeft = new AtomicInteger();

    private ExposureEventEngine() {
    }

    public static ExposureEventEngine getInstance() {
        return INSTANCE;
    }

    public void onPageDisAppear() {
        pagesLeft.incrementAndGet();
    }
}
