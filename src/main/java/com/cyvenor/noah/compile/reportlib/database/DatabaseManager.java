/*
 * Builds one Room database named noah_db from the application context. init ignores a null context
 * and any repeat call, and getDatabase throws until init has built the instance.
 */
package com.cyvenor.noah.compile.reportlib.database;

import android.content.Context;

import androidx.room.Room;

public class DatabaseManager {
    public static final String DATABASE_NAME = "noah_db";
    public static NoahDatabase instance;

    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        if (instance != null) {
            return;
        }
        instance = Room.databaseBuilder(context.getApplicationContext(), NoahDatabase.class, DATABASE_NAME).build();
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static NoahDatabase getDatabase() {
        if (instance == null) {
            // Callers must run init with a non-null context first; isInitialized lets them check
            // without catching this exception.
            throw new NullPointerException("Did not init db.");
        }
        return instance;
    }
}
