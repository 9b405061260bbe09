/*
 * Stores CacheEntry records in one SQLite table keyed by vid, one row per video. Each public
 * method opens the database on demand through the helper's readable or writable getters. Query,
 * save and delete methods catch every exception and print it, so failures surface as null results
 * or silent no-ops rather than thrown errors. readEntry and toContentValues are the only mapping
 * between columns and entry fields, and localPath has no column. save is an upsert built from
 * findByVid followed by update or insert.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvenor.noah.toolslib.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存至数据库
 */
public class VideoCacheDatabase extends SQLiteOpenHelper {

    private static final String LOG_TAG = "VideoCacheDatabaseStora";

    private static final String DB_NAME = "MgtvCache.db";
    private static final String TABLE_NAME = "CacheInfo";

    private static final String COLUMN_VID = "vid";
    private static final String COLUMN_TYPE = "type";
    /**
     * This string is the on-disk column name; renaming it without raising the schema version would
     * leave existing tables without a matching column, and onUpgrade cannot migrate.
     */
    private static final String COLUMN_FULL_PATH = "fullapth";
    private static final String COLUMN_FILE_NAME = "filename";
    private static final String COLUMN_TS_LIST = "tslist";
    // now tick, used to sort.
    private static final String COLUMN_NOW_TICK = "nowtick";
    private static final String COLUMN_TOTAL_SIZE = "totalsize";
    /**
     * vid is the primary key, so inserting a second row for the same vid fails; save therefore
     * looks the vid up first and updates instead.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_VID + " TEXT PRIMARY KEY NOT NULL, "
            + COLUMN_TYPE + " INTEGER, "
            + COLUMN_FULL_PATH + " TEXT, "
            + COLUMN_FILE_NAME + " TEXT, "
            + COLUMN_TS_LIST + " TEXT, "
            + COLUMN_NOW_TICK + " INTEGER, "
            + COLUMN_TOTAL_SIZE + " INTEGER );";

    /**
     * Projection for both queries; readEntry finds columns by name, so the order here does not
     * matter.
     */
    private static final String[] COLUMNS = new String[]{
            COLUMN_VID,
            COLUMN_TYPE,
            COLUMN_FULL_PATH,
            COLUMN_FILE_NAME,
            COLUMN_TS_LIST,
            COLUMN_NOW_TICK,
            COLUMN_TOTAL_SIZE
    };

    /**
     * Schema version 1. Opening the writable database here creates the table through onCreate on
     * first use and turns on write-ahead logging; any failure is only printed.
     */
    protected VideoCacheDatabase(Context context) {
        super(context, DB_NAME, null, 1);
        try {
            getWritableDatabase().enableWriteAheadLogging();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            throw new NullPointerException();
        }
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The constructor passes version 1, so this runs only if that number is raised, and
        // opening the database then throws.
        throw new IllegalStateException("The first version");
    }

    /**
     * 通过vid查询
     */
    public CacheEntry findByVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_NAME,
                    COLUMNS, COLUMN_VID + "=?", new String[]{vid},
                    null, null, null);
            // vid is the primary key, so at most one row matches; the cursor is still closed in
            // finally after readEntry returns.
            return (cursor != null && cursor.moveToFirst()) ? readEntry(cursor) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * list all
     */
    public List<CacheEntry> listAll() {
        List<CacheEntry> templates = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorted by nowtick ascending, the SQL default, so the lowest tick comes first.
            cursor = getReadableDatabase().query(TABLE_NAME,
                    COLUMNS, null, null,
                    null, null, COLUMN_NOW_TICK);
            if (cursor == null) {
                return templates;
            }
            boolean hasRow = cursor.moveToFirst();
            while (hasRow) {
                templates.add(readEntry(cursor));
                hasRow = cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the method returns null, not the rows read so far, so callers must handle
            // null as well as an empty list.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return templates;
    }

    public void save(CacheEntry cache) {
        // Null entries and empty vids are dropped because vid is the required primary key.
        if (cache == null) {
            return;
        }
        if (TextUtils.isEmpty(cache.getVid())) {
            return;
        }
        try {
            // An existing row is overwritten with every column from the entry; otherwise a new row
            // is inserted, and insert reports failure as a negative row id.
            CacheEntry exist = findByVid(cache.getVid());
            boolean update = (exist != null);
            final ContentValues entryValues = toContentValues(cache);
            if (update) {
                getWritableDatabase().update(TABLE_NAME, entryValues,
                        COLUMN_VID + "=?", new String[]{cache.getVid()});
            } else {
                final long rowId = getWritableDatabase().insert(TABLE_NAME, null, entryValues);
                if (rowId < 0) {
                    Logger2.error(LOG_TAG, "insert cache failure.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeByVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        try {
            // Deletes at most one row; a vid that is not stored is a no-op.
            getWritableDatabase().delete(TABLE_NAME, COLUMN_VID + "=?", new String[]{vid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeByVids(List<String> vids) {
        if (vids == null || vids.size() <= 0) {
            return;
        }
        try {
            // 每个vid对应一个占位符
            StringBuilder selection = new StringBuilder(COLUMN_VID + " IN (");
            // For three vids this builds "vid IN (?,?,?)" and binds the three strings in list
            // order.
            for (int index = 0; index < vids.size(); index++) {
                selection.append(index == 0 ? "?" : ",?");
            }
            selection.append(")");
            getWritableDatabase().delete(TABLE_NAME,
                    selection.toString(), vids.toArray(new String[vids.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAll() {
        try {
            // A null selection deletes every row; the table itself stays.
            getWritableDatabase().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cursor's current row into a new entry; localPath has no column and stays null.
     */
    private CacheEntry readEntry(final Cursor cursor) {
        CacheEntry entry = new CacheEntry();
        entry.setVid(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VID)));
        entry.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
        entry.setFullPath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FULL_PATH)));
        entry.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILE_NAME)));
        entry.setTsList(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TS_LIST)));
        entry.setNowTick(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NOW_TICK)));
        entry.setTotalSize(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SIZE)));
        return entry;
    }

    private ContentValues toContentValues(CacheEntry cache) {
        ContentValues values = new ContentValues();
        // vid is included, so an update rewrites the key with the same value it is matched on.
        values.put(COLUMN_VID, cache.getVid());
        values.put(COLUMN_TYPE, cache.getType());
        values.put(COLUMN_FULL_PATH, cache.getFullPath());
        values.put(COLUMN_FILE_NAME, cache.getFileName());
        values.put(COLUMN_TS_LIST, cache.getTsList());
        values.put(COLUMN_NOW_TICK, cache.getNowTick());
        values.put(COLUMN_TOTAL_SIZE, cache.getTotalSize());
        return values;
    }
}
