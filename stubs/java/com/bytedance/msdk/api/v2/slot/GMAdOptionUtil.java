// Stand-in for the GroMore mediation ad SDK class GMAdOptionUtil (not served by any registry): per-network slot options.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {
    private GMAdOptionUtil() {
    }

    public static GMAdSlotOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotOption.Builder("baidu");
    }

    public static GMAdSlotOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotOption.Builder("gdt");
    }
}
