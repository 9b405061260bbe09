package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.CommentUpEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CommentUpEntity rows of COMMENT_UP_INFO (comment "up" marks per user and target) with a
 * Long key in "_id"; column order, cursor offsets and bind indexes all follow the Properties
 * ordinals.
 */
public class CommentUpInfoDao extends AbstractDao<CommentUpEntity, Long> {

    public static final String TABLENAME = "COMMENT_UP_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TargetId = new Property(2, String.class, "targetId", false, "TARGET_ID");
    }

    public CommentUpInfoDao(DaoConfig config) {
        super(config);
    }

    public CommentUpInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_UP_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TARGET_ID\" TEXT);"); // 2: targetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_UP_INFO\"");
    }

    @Override
    public CommentUpEntity readEntity(Cursor cursor, int offset) {
        CommentUpEntity entity = new CommentUpEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommentUpEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.targetId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommentUpEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentUpEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.userId != null) {
            stmt.bindString(2, entity.userId);
        }
        if (entity.targetId != null) {
            stmt.bindString(3, entity.targetId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentUpEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.userId != null) {
            stmt.bindString(2, entity.userId);
        }
        if (entity.targetId != null) {
            stmt.bindString(3, entity.targetId);
        }
    }

    @Override
    public Long getKey(CommentUpEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(CommentUpEntity entity) {
        return entity.id != null;
    }
}
