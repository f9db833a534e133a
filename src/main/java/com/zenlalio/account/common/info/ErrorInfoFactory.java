package com.zenlalio.account.common.info;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenlalio.sdk.common.utils.CommonMessages;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import kotlin.Metadata;

@Metadata(
        d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tJ\u0006\u0010\n\u001a\u00020\u0004J\u0006\u0010\u000b\u001a\u00020\u0004J\u0006\u0010\f\u001a\u00020\u0004\u00a8\u0006\r"},
        d2 = {"Lcom/zenlalio/account/common/info/ErrorInfoFactory;", "", "()V", "createError", "Lcom/zenlalio/account/common/info/ErrorInfo;", "code", "", "message", "throwable", "", "createNoNetworkError", "createServiceDataError", "createServiceTimeoutError", "CPSdkCommon_release"},
        k = 1,
        mv = {1, 5, 1},
        xi = 48
)
public final class ErrorInfoFactory {
    public static final com.zenlalio.account.common.info.ErrorInfoFactory INSTANCE;

    private ErrorInfoFactory() {
    }

    public final ErrorInfo createError(String code, String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        return new ErrorInfo(code, message);
    }

    public final ErrorInfo createError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorInfo errorInfo;
        if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorInfo = this.createServiceTimeoutError();
        } else if (throwable instanceof JsonSyntaxException || throwable instanceof JsonParseException) {
            errorInfo = this.createServiceDataError();
        } else {
            String message = CommonMessages.NETWORK_UNKNOWN;
            Intrinsics.checkNotNullExpressionValue(message, "NETWORK_UNKNOWN");
            errorInfo = new ErrorInfo("-101000", message);
        }
        return errorInfo;
    }

    public final ErrorInfo createNoNetworkError() {
        String message = CommonMessages.NETWORK_UNAVAILABLE;
        Intrinsics.checkNotNullExpressionValue(message, "NETWORK_UNAVAILABLE");
        return new ErrorInfo("-101001", message);
    }

    public final ErrorInfo createServiceDataError() {
        String message = CommonMessages.SERVER_DATA_PARSE_ABNORMAL;
        Intrinsics.checkNotNullExpressionValue(message, "SERVER_DATA_PARSE_ABNORMAL");
        return new ErrorInfo("-102002", message);
    }

    public final ErrorInfo createServiceTimeoutError() {
        String message = CommonMessages.NETWORK_TIMEOUT;
        Intrinsics.checkNotNullExpressionValue(message, "NETWORK_TIMEOUT");
        return new ErrorInfo("-101002", message);
    }

    static {
        INSTANCE = new com.zenlalio.account.common.info.ErrorInfoFactory();
    }
}
