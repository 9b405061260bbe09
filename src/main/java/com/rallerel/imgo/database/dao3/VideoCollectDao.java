package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.DownloadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadRecord rows of VIDEO_COLLECT (collected videos) with a Long key in "_id";
 * column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class VideoCollectDao extends AbstractDao<DownloadRecord, Long> {

    public static final String TABLENAME = "VIDEO_COLLECT";

    public static class Properties {
        public final static Property VideoId = new Property(0, Long.class, "videoId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property UpdateTime = new Property(2, String.class, "thumbnailUrl", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
    }

    public VideoCollectDao(DaoConfig config) {
        super(config);
    }

    public VideoCollectDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COLLECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: videoId
                "\"TITLE\" TEXT," + // 1: title
                "\"UPDATE_TIME\" TEXT," + // 2: thumbnailUrl
                "\"STATUS\" INTEGER," + // 3: status
                "\"PROGRESS\" INTEGER," + // 4: progress
                "\"FILE_PATH\" TEXT);"); // 5: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COLLECT\"");
    }

    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        DownloadRecord entity = new DownloadRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        entity.videoId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.thumbnailUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.status = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.progress = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.filePath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        entity.videoId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
        if (entity.videoId != null) {
            stmt.bindLong(1, entity.videoId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.thumbnailUrl != null) {
            stmt.bindString(3, entity.thumbnailUrl);
        }
        if (entity.status != null) {
            stmt.bindLong(4, entity.status);
        }
        if (entity.progress != null) {
            stmt.bindLong(5, entity.progress);
        }
        if (entity.filePath != null) {
            stmt.bindString(6, entity.filePath);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
        if (entity.videoId != null) {
            stmt.bindLong(1, entity.videoId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.thumbnailUrl != null) {
            stmt.bindString(3, entity.thumbnailUrl);
        }
        if (entity.status != null) {
            stmt.bindLong(4, entity.status);
        }
        if (entity.progress != null) {
            stmt.bindLong(5, entity.progress);
        }
        if (entity.filePath != null) {
            stmt.bindString(6, entity.filePath);
        }
    }

    @Override
    public Long getKey(DownloadRecord entity) {
        return entity != null ? entity.videoId : null;
    }

    @Override
    public boolean hasKey(DownloadRecord entity) {
        return entity.videoId != null;
    }
}
