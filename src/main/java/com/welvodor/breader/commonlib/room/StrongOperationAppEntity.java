/*
 * Room row for t_strong_operation_local_app, keyed by a non-null package name, with two long
 * times; the DAO's range query and delete compare against lastFinishTime, and toString prints all
 * three fields.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_strong_operation_local_app")
public class StrongOperationAppEntity {
    @PrimaryKey
    @NonNull
    public String packageName;
    public long installTime;
    public long lastFinishTime;

    @Override
    public String toString() {
        return "StrongOperationAppEntity{" +
                "packageName='" + packageName + '\'' +
                ", installTime=" + installTime +
                ", lastFinishTime=" + lastFinishTime +
                '}';
    }
}
