package com.miraro.appdata;

/**
 * Receives a message as a one-byte code and its payload; BoundCallTask delivers one later.
 */
public interface MessageDispatcher {
    /**
     * The meaning of payload depends on code.
     */
    void dispatch(byte code, Object payload);
}
