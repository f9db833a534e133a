/*
 * Declares RxJava-typed access to t_local_app: writes return Completable and the time query
 * returns Single, so no SQL runs until a caller subscribes.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface LocalAppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(LocalApp... entities);

    @Delete
    Completable delete(LocalApp... entities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Completable update(LocalApp... entities);

    /**
     * Both times must be strictly below time: with time 1000, a row installed at 500 but last
     * finished at 1000 is left out, whereas deleteByTime below checks installTime alone.
     */
    @Query("SELECT * FROM t_local_app WHERE installTime < :time AND lastFinishTime < :time")
    Single<List<LocalApp>> queryByTime(long time);

    @Query("DELETE  FROM t_local_app WHERE installTime < :time")
    Completable deleteByTime(long time);
}
