/*
 * Declares blocking access to experiment rows: a batch insert that replaces rows with the same
 * experimentId, and a lookup by that id.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FunctionExperimentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFunctionExps(FunctionExperimentEntity... exps);

    @Query("SELECT * FROM t_local_function_experiment WHERE experimentId = :expId")
    List<FunctionExperimentEntity> queryFunctionExps(String expId);
}
