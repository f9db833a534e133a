/*
 * Declares a generic callback interface whose one method receives a value of type T.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

public interface ResultListener<T> {

    void onValue(T value);
}
