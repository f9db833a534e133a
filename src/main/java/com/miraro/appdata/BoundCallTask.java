/*
 * Defers one dispatch call: it captures a target, a byte code and a payload, and run forwards them
 * to the target's dispatch.
 */
package com.miraro.appdata;

class BoundCallTask implements Runnable {
    final MessageDispatcher target;
    final byte code;
    final Object payload;

    BoundCallTask(MessageDispatcher target, byte code, Object payload) {
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        this.target.dispatch(this.code, this.payload);
    }
}
