// Stand-in for Room's RxJava 2 bridge (androidx.room:room-rxjava2, which no registry here serves):
// the one member the DAOs' Single queries use.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** A Single that runs the query when subscribed and emits its result, or fails with its error. */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
