package com.welvodor.breader.bookstore.view.storecontrol;

/**
 * interface to define java-to-javascript invocation
 */

public interface ResultCallback<T> {
    /**
     * @param result The result of the method, if the method returns non-null value.
     */
     void complete(T result);

}
