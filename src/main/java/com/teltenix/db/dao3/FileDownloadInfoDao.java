package com.teltenix.db.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalreria.FileDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FileDownloadInfo rows of FILE_DOWNLOAD_INFO (the app downloads (APKs and other files started from ads))
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class FileDownloadInfoDao extends AbstractDao<FileDownloadInfo, Long> {

    public static final String TABLENAME = "FILE_DOWNLOAD_INFO";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property fileUrl = new Property(1, String.class, "fileUrl", false, "FILE_URL");
        public final static Property filePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property completeSize = new Property(3, long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property totalSize = new Property(4, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property operateTime = new Property(6, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property speed = new Property(7, Integer.class, "speed", false, "SPEED");
        public final static Property uuid = new Property(8, String.class, "uuid", false, "UUID");
    }

    public FileDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public FileDownloadInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FILE_URL\" TEXT," + // 1: fileUrl
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"COMPLETE_SIZE\" INTEGER NOT NULL," + // 3: completeSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 4: totalSize
                "\"STATUS\" INTEGER," + // 5: status
                "\"OPERATE_TIME\" INTEGER NOT NULL," + // 6: operateTime
                "\"SPEED\" INTEGER," + // 7: speed
                "\"UUID\" TEXT);"); // 8: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWNLOAD_INFO\"");
    }

    @Override
    public FileDownloadInfo readEntity(Cursor cursor, int offset) {
        FileDownloadInfo entity = new FileDownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileDownloadInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fileUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.filePath = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.completeSize = cursor.getLong(offset + 3);
        entity.totalSize = cursor.getLong(offset + 4);
        entity.status = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.operateTime = cursor.getLong(offset + 6);
        entity.speed = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.uuid = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(FileDownloadInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileDownloadInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.fileUrl != null) {
            stmt.bindString(2, entity.fileUrl);
        }
        if (entity.filePath != null) {
            stmt.bindString(3, entity.filePath);
        }
        stmt.bindLong(4, entity.completeSize);
        stmt.bindLong(5, entity.totalSize);
        if (entity.status != null) {
            stmt.bindLong(6, entity.status);
        }
        stmt.bindLong(7, entity.operateTime);
        if (entity.speed != null) {
            stmt.bindLong(8, entity.speed);
        }
        if (entity.uuid != null) {
            stmt.bindString(9, entity.uuid);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileDownloadInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.fileUrl != null) {
            stmt.bindString(2, entity.fileUrl);
        }
        if (entity.filePath != null) {
            stmt.bindString(3, entity.filePath);
        }
        stmt.bindLong(4, entity.completeSize);
        stmt.bindLong(5, entity.totalSize);
        if (entity.status != null) {
            stmt.bindLong(6, entity.status);
        }
        stmt.bindLong(7, entity.operateTime);
        if (entity.speed != null) {
            stmt.bindLong(8, entity.speed);
        }
        if (entity.uuid != null) {
            stmt.bindString(9, entity.uuid);
        }
    }

    @Override
    public Long getKey(FileDownloadInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(FileDownloadInfo entity) {
        return entity.id != null;
    }
}
