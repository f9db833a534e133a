// Stand-in for the Pangle ad SDK interface TTImage (not served by any registry): one image of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    boolean isValid();
}
