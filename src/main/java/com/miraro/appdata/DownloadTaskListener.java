package com.miraro.appdata;

/**
 * The states of an ad app download as DownloadThread reports them on the main thread. The
 * outcome and the progress must be handled; the other state changes are there for callers that
 * show them.
 */
public interface DownloadTaskListener {
    void downloadFail();

    void downloadFinish();

    void updateProgress(int totalSize, int downloadSize);

    default void downloadIdle() {
        // Nothing runs yet; a caller that shows no states waits for the outcome.
    }

    default void downloadStart() {
        // A caller that shows no states waits for the progress.
    }

    default void downloadContinue() {
        // A caller that shows no states waits for the progress.
    }

    default void downloadPause() {
        // A caller that shows no states waits for the outcome.
    }
}
