// Stand-in for the Kuaishou ad SDK interface KsImage (not served by any registry).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
