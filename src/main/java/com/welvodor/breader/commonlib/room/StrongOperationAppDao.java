/*
 * Declares Room access to stored package entries: an insert that replaces a row with the same key,
 * a read of rows finished at or after a time, and a delete of rows finished before a time.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StrongOperationAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StrongOperationAppEntity... app);

    @Query("SELECT * FROM t_strong_operation_local_app WHERE lastFinishTime >= :startTime")
    List<StrongOperationAppEntity> queryAfterTime(long startTime);

    @Query("DELETE FROM t_strong_operation_local_app WHERE lastFinishTime < :time")
    void deleteBeforeTime(long time);
}
