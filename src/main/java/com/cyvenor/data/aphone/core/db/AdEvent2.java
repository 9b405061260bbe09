package com.cyvenor.data.aphone.core.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One piece of work on the reporting database, run by {@link DatabaseManager#execute}.
 */
public interface AdEvent2 {

    /**
     * Runs first, outside the transaction; true when it has done all the work, so that
     * {@link #onExecute} is skipped.
     */
    boolean onPrepare(SQLiteDatabase db);

    /** Runs in a transaction, which is kept when this returns true and rolled back otherwise. */
    boolean onExecute(SQLiteDatabase db);
}
