package com.miraro.appdata;

/**
 * Shows a progress message of a ServiceAsyncTask on its loading view (run on the main thread).
 */
class ProgressUpdater implements Runnable {
    private final ServiceAsyncTask task;
    private final String[] messages;

    ProgressUpdater(ServiceAsyncTask task, String[] messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void run() {
        XzLoading dialog = ServiceAsyncTask.getDialog(task);
        // Only the first message is shown. A missing loading view, or a null or empty array, does
        // nothing.
        if (dialog != null && messages != null && messages.length > 0) {
            dialog.setLoadingMsg(messages[0]);
        }
    }
}
