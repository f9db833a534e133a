package com.miraro.appdata;

/**
 * A download's outcome, for the two kinds of callers: the static configuration files hear only
 * downloadSuccess or downloadFail, the chapter downloads the detailed ChapterDownloadListener
 * calls, which by default come down to the same two.
 */
public interface DownloadCallback extends ChapterDownloadListener {
    default void downloadSuccess() {
        // A caller that waits only for failures has nothing to do here.
    }

    default void downloadFail() {
        // A caller that waits only for the file has nothing to do here.
    }

    @Override
    default void success(Object result) {
        // Every success, whatever its result, comes down to downloadSuccess.
        downloadSuccess();
    }

    @Override
    default void fail(String message) {
        downloadFail();
    }

    @Override
    default void onFileContentLengthError(String message) {
        // A length mismatch counts as a failure, so a caller that takes only the two plain calls
        // hears downloadFail.
        fail(message);
    }
}
