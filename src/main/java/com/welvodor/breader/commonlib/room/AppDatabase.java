/*
 * Declares the Room database at schema version 5 over five entity tables and exposes one DAO
 * accessor per table, which AppDatabase_Impl implements and caches.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {LocalTextEntity.class, LocalMessage.class, FunctionExperimentEntity.class, LocalApp.class, StrongOperationAppEntity.class}, version = 5, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TextDao localTextEntityDao();
    public abstract MessageDao localMessageEntityDao();
    public abstract FunctionExperimentDao functionExperimentDao();
    public abstract LocalAppDao localAppDao();
    public abstract StrongOperationAppDao strongOperationAppDao();
}
