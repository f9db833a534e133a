// Stand-in for Room's RxJava 2 bridge (androidx.room:room-rxjava2, which no registry here serves):
// what a DAO's Single query throws when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
