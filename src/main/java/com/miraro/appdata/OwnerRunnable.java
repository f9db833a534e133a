package com.miraro.appdata;

/**
 * When run, it executes the task reached through owner.requestContext.
 */
class OwnerRunnable implements Runnable {
    final RequestTask owner;

    OwnerRunnable(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestContext.task.run();
    }
}
