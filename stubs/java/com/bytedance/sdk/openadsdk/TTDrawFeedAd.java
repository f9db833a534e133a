// Stand-in for the Pangle ad SDK interface TTDrawFeedAd (not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
