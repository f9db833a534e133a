// Stands in for the QQ wallet open SDK's OpenApiFactory (com.tencent.mobileqq.openpay, not served by any registry).
package com.miraro.appdata;

import android.content.Context;

public final class QqOpenApiFactory {
    private QqOpenApiFactory() {
    }

    public static QqOpenApi getInstance(Context context, String appId) {
        // Each call makes a new instance, and nothing is cached.
        return new QqOpenApi(context, appId);
    }
}
