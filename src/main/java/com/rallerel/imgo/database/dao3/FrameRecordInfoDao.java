package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.FrameRateStats;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FrameRateStats rows of FRAME_RECORD_INFO (frame-rate samples) with a Long key in "_id";
 * column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class FrameRecordInfoDao extends AbstractDao<FrameRateStats, Long> {

    public static final String TABLENAME = "FRAME_RECORD_INFO";

    public static class Properties {
        public final static Property SessionId = new Property(0, Long.class, "sessionId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Fps = new Property(3, int.class, "fps", false, "FPS");
        public final static Property StutterCount = new Property(4, int.class, "stutterCount", false, "STUTTER_COUNT");
        public final static Property TotalDurationMs = new Property(5, int.class, "totalDurationMs", false, "TOTAL_DURATION_MS");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Frames = new Property(7, int.class, "frames", false, "FRAMES");
        public final static Property WebElapsedMs = new Property(8, int.class, "webElapsedMs", false, "WEB_ELAPSED_MS");
        public final static Property WebLoadCode = new Property(9, int.class, "webLoadCode", false, "WEB_LOAD_CODE");
        public final static Property Mode = new Property(10, String.class, "mode", false, "MODE");
    }

    public FrameRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public FrameRecordInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRAME_RECORD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: sessionId
                "\"NAME\" TEXT," + // 1: name
                "\"PATH\" TEXT," + // 2: path
                "\"FPS\" INTEGER NOT NULL," + // 3: fps
                "\"STUTTER_COUNT\" INTEGER NOT NULL," + // 4: stutterCount
                "\"TOTAL_DURATION_MS\" INTEGER NOT NULL," + // 5: totalDurationMs
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 6: timestamp
                "\"FRAMES\" INTEGER NOT NULL," + // 7: frames
                "\"WEB_ELAPSED_MS\" INTEGER NOT NULL," + // 8: webElapsedMs
                "\"WEB_LOAD_CODE\" INTEGER NOT NULL," + // 9: webLoadCode
                "\"MODE\" TEXT);"); // 10: mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRAME_RECORD_INFO\"");
    }

    @Override
    public FrameRateStats readEntity(Cursor cursor, int offset) {
        FrameRateStats entity = new FrameRateStats();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FrameRateStats entity, int offset) {
        entity.sessionId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.path = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fps = cursor.getInt(offset + 3);
        entity.stutterCount = cursor.getInt(offset + 4);
        entity.totalDurationMs = cursor.getInt(offset + 5);
        entity.timestamp = cursor.getLong(offset + 6);
        entity.frames = cursor.getInt(offset + 7);
        entity.webElapsedMs = cursor.getInt(offset + 8);
        entity.webLoadCode = cursor.getInt(offset + 9);
        entity.mode = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(FrameRateStats entity, long rowId) {
        entity.sessionId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FrameRateStats entity) {
        stmt.clearBindings();
        if (entity.sessionId != null) {
            stmt.bindLong(1, entity.sessionId);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
        stmt.bindLong(4, entity.fps);
        stmt.bindLong(5, entity.stutterCount);
        stmt.bindLong(6, entity.totalDurationMs);
        stmt.bindLong(7, entity.timestamp);
        stmt.bindLong(8, entity.frames);
        stmt.bindLong(9, entity.webElapsedMs);
        stmt.bindLong(10, entity.webLoadCode);
        if (entity.mode != null) {
            stmt.bindString(11, entity.mode);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrameRateStats entity) {
        stmt.clearBindings();
        if (entity.sessionId != null) {
            stmt.bindLong(1, entity.sessionId);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
        stmt.bindLong(4, entity.fps);
        stmt.bindLong(5, entity.stutterCount);
        stmt.bindLong(6, entity.totalDurationMs);
        stmt.bindLong(7, entity.timestamp);
        stmt.bindLong(8, entity.frames);
        stmt.bindLong(9, entity.webElapsedMs);
        stmt.bindLong(10, entity.webLoadCode);
        if (entity.mode != null) {
            stmt.bindString(11, entity.mode);
        }
    }

    @Override
    public Long getKey(FrameRateStats entity) {
        return entity != null ? entity.sessionId : null;
    }

    @Override
    public boolean hasKey(FrameRateStats entity) {
        return entity.sessionId != null;
    }
}
