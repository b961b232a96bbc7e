/*
 * Keeps one Room database for the app, built on first use from the application context, and
 * exposes its only DAO, the one for failed messages.
 */
package com.zalvevel.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalvevel.base.App;
import com.zalvevel.db.dao.FailedMessageDao;
import com.zalvevel.db.entities.FailedMessage;

@Database(entities = {FailedMessage.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "app_db";

    private static AppDatabase instance;

    // Synchronizing the method stops two threads that arrive at the same time from each building a
    // database; every later call returns the cached instance.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(App.getAppContext(), AppDatabase.class, DB_NAME).build();
        }
        return instance;
    }

    public abstract FailedMessageDao failedMessageDao();
}
