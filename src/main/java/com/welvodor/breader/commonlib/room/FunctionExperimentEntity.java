/*
 * Maps one row of t_local_function_experiment keyed by a non-null experimentId; configValue,
 * status and extraData are stored, and toString also prints extra.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_function_experiment")
public class FunctionExperimentEntity {
    @PrimaryKey
    @NonNull
    public String experimentId;

    public String configValue;

    public int status;

    @Ignore
    public String extra;

    public String extraData;

    @Override
    public String toString() {
        return "FunctionExperimentEntity{" +
                "experimentId='" + experimentId + '\'' +
                ", configValue='" + configValue + '\'' +
                ", status=" + status +
                ", extra='" + extra + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
