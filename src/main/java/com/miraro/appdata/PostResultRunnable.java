/*
 * Delivers a finished task's outcome to its request: a stored exception goes to failedTask,
 * otherwise download requests get onRequestSuccess and others finishTask. Callback errors are only
 * printed.
 */
package com.miraro.appdata;

class PostResultRunnable implements Runnable {

    final RequestAsyncTask task;
    final Object result;

    PostResultRunnable(RequestAsyncTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            if (task.exception == null) {
                if (task.request.isDownlaodRequest) {
                    task.request.onRequestSuccess(result);
                } else {
                    task.request.finishTask(result);
                }
            } else {
                task.request.failedTask(task.exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if a callback throws, so the progress dialog is dismissed on every
            // outcome.
            try {
                if (task.request.pd != null && task.request.pd.isShowing()) {
                    task.request.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
