/*
 * Gives the app a single Room database named "Barkod" that exposes the history DAO. The first call
 * to getDatabase builds it from the application context, and every later call returns that same
 * instance.
 */
package com.galdalio.datamatrix_scanner.java.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.history.HistoryDao;

public abstract class BarkodDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

    private static BarkodDatabase instance;
    private static final Object lock = new Object();

    /**
     * Using the application context keeps the cached instance from holding on to the calling
     * activity.
     */
    public static synchronized BarkodDatabase getDatabase(Context context){

        if (instance == null) {
            synchronized (lock) {

                Log.d("applog database create", "Creating new database instance");

                instance = Room.databaseBuilder(context.getApplicationContext(),
                                BarkodDatabase.class, "Barkod")
                        .addCallback(new Callback() {

                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                            }
                        })
                        .setJournalMode(JournalMode.TRUNCATE)
                        .build();
            }
        }
        return instance;
    }

}
