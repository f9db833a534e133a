// Stand-in for the Pangle ad SDK interface TTFeedAd (not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
