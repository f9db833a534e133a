/*
 * Room entity for table t_local_app, keyed by packageName. todayFinish is marked @Ignore, so it is
 * never stored or read back.
 */
package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_app")
public class LocalApp {

    @PrimaryKey
    @NonNull
    public String packageName;

    public long installTime;

    // app关闭的时间
    public long lastFinishTime;

    @Ignore
    public boolean todayFinish;
}
