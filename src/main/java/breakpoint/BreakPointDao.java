package breakpoint;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppContext;

/**
 * The players' resume positions, one row per video id, in the app's "break_point.db".
 */
public class BreakPointDao {

    private static final String DB_NAME = "break_point.db";
    private static final String TABLE = "break_point";

    private final SQLiteOpenHelper mHelper;

    public BreakPointDao() {
        mHelper = new SQLiteOpenHelper(AppContext.getContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (uid TEXT PRIMARY KEY, url TEXT, date INTEGER, "
                        + "position INTEGER, duration INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The record of uid, or null.
     */
    public BreakPoint query(String uid) {
        try (Cursor c = mHelper.getReadableDatabase().query(TABLE,
                new String[]{"uid", "url", "date", "position", "duration"}, "uid = ?",
                new String[]{uid}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            BreakPoint point = new BreakPoint();
            point.setUid(c.getString(0));
            point.setUrl(c.getString(1));
            point.setDate(c.getLong(2));
            point.setPosition(c.getInt(3));
            point.setDuration(c.getInt(4));
            return point;
        }
    }

    public void insert(BreakPoint point) {
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(point),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(BreakPoint point) {
        mHelper.getWritableDatabase().update(TABLE, values(point), "uid = ?", new String[]{point.getUid()});
    }

    public void delete(String vid) {
        mHelper.getWritableDatabase().delete(TABLE, "uid = ?", new String[]{vid});
    }

    public void close() {
        mHelper.close();
    }

    private static ContentValues values(BreakPoint point) {
        ContentValues values = new ContentValues();
        values.put("uid", point.getUid());
        values.put("url", point.getUrl());
        values.put("date", point.getDate());
        values.put("position", point.getPosition());
        values.put("duration", point.getDuration());
        return values;
    }
}
