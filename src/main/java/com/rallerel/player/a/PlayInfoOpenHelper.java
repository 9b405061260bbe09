/*
 * Creates and upgrades the SQLite schema for playinfo.db, holding one VIDEO_POSITION table of play
 * positions keyed by an autoincrement vid. BreakPointDao opens it once and reads columns in the
 * order given here.
 */
package com.rallerel.player.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayInfoOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "VIDEO_POSITION";
    public static final String DB_NAME = "playinfo.db";
    public static final int DB_VERSION = 3;

    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (vid INTEGER PRIMARY KEY autoincrement,uid TEXT,url TEXT,pos INTEGER,vdate INTEGER,duration INTEGER)";

    public PlayInfoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Passes the application context, so the helper does not keep a shorter-lived context
        // alive.
        super(context.getApplicationContext(), name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop includes oldVersion and newVersion, and only case 3 does work; for example, 2
        // to 3 visits 2 (nothing) then 3, which adds the duration column, while the catch absorbs
        // the error if the column already exists.
        for (int i = oldVersion; i <= newVersion; ++i) {
            switch (i) {
                default:
                    break;
                case PlayInfoOpenHelper.DB_VERSION:
                    try {
                        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN duration INTEGER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    
}
