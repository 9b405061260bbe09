/*
 * Stores download records through greenDAO. createTable and dropTable manage the table, readEntity
 * turns a cursor row into a record or refreshes an existing one, and bindValues fills an insert or
 * update statement. The key is the nullable id, and after an insert the new row id is written back
 * into the record by updateKeyAfterInsert. Each field stays nullable end to end: a NULL column is
 * read as null, and a null field is left unbound so it is stored as NULL.
 */
package com.cyvenor.mgdownloader.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadInfo rows of FILE_DOWNLOAD_INFO with a Long key; column order, cursor offsets and
 * bind indexes all follow the Properties ordinals.
 */
public class FileDownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    public static final String TABLENAME = "FILE_DOWNLOAD_INFO";


    /**
     * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
     * name. Ordinal n is read from cursor column offset+n and bound at statement index n+1. For
     * example, fileUrl is ordinal 4, read at offset+4 and bound at index 5.
     */
    public static class Properties {
        /**
         * Only id carries the primary-key flag, and it maps to the column _id rather than ID.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property fileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property fileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property filePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property fileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property operateTime = new Property(5, Long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property completeSize = new Property(6, Long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property totalSize = new Property(7, Long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property fileMD5 = new Property(9, String.class, "fileMD5", false, "FILE_MD5");
    };


    public FileDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public FileDownloadInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS, so calling this on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it NULL. That is
        // what happens when bindValues skips index 1 for a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"OPERATE_TIME\" INTEGER," + // 5: operateTime
                "\"COMPLETE_SIZE\" INTEGER," + // 6: completeSize
                "\"TOTAL_SIZE\" INTEGER," + // 7: totalSize
                "\"STATUS\" INTEGER," + // 8: status
                "\"FILE_MD5\" TEXT);"); // 9: fileMD5

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // A record counts as keyed as soon as its id is set, even if no row with that id exists.
        // The exists method checks the database as well.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its getter, so a NULL column becomes null
        // instead of whatever the getter would return. offset shifts every column: with offset 3
        // the id is read from column 3 and fileMD5 from column 12.
        DownloadInfo entity = new DownloadInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // operateTime
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // completeSize
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // totalSize
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fileMD5
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Same column layout as the other readEntity, but it overwrites the fields of an existing entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCompleteSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTotalSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFileMD5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Writes the row id that SQLite assigned into the record, so later updates and deletes of
        // this object reach the same row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Bindings are cleared first, so a statement reused from the previous record keeps no old
        // value at an index whose field is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, which binds NULL and lets SQLite choose the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        Long operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindLong(6, operateTime);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(7, completeSize);
        }
 
        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // status is an Integer but is bound with bindLong, the integer binder the statement
            // offers. readEntity reads it back with getInt.
            stmt.bindLong(9, status);
        }
 
        String fileMD5 = entity.getFileMD5();
        if (fileMD5 != null) {
            stmt.bindString(10, fileMD5);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // Binds the same indexes as the SQLiteStatement form; keep both methods in step whenever a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        Long operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindLong(6, operateTime);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(7, completeSize);
        }
 
        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        String fileMD5 = entity.getFileMD5();
        if (fileMD5 != null) {
            stmt.bindString(10, fileMD5);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DownloadInfo entity) {
        // A null record gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Whether the record is stored: it has a key and a row with that key exists.
     */
    public boolean exists(DownloadInfo entity) {
        Long key = getKey(entity);
        // load looks the key up in the table. A record without an id returns false without any
        // query, because of the short-circuit.
        return key != null && load(key) != null;
    }
}
