/*
 * Room DAO for t_local_text that reads and deletes entities by their type value and batch-inserts
 * them, replacing any row with a conflicting key.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TextDao {

    @Query("SELECT * FROM t_local_text WHERE type == :type")
    List<LocalTextEntity> queryLocalTextEntity(String type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocalTextEntity(LocalTextEntity... localTextEntities);

    @Query("DELETE  FROM t_local_text WHERE type == :type")
    void deleteByType(String type);

}
