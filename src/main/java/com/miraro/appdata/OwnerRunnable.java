package com.miraro.appdata;

/**
 * When run, it executes the task reached through owner.parent.
 */
class OwnerRunnable implements Runnable {
    final RequestTask owner;

    OwnerRunnable(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.task.run();
    }
}
