package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.BowlPlaybackRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BowlPlaybackRecordEntity rows of BOWL_PLAYBACK_RECORD_ENTITY_DB (bowl playback records)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class BowlPlaybackRecordEntityDBDao extends AbstractDao<BowlPlaybackRecordEntity, Long> {

    public static final String TABLENAME = "BOWL_PLAYBACK_RECORD_ENTITY_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public BowlPlaybackRecordEntityDBDao(DaoConfig config) {
        super(config);
    }

    public BowlPlaybackRecordEntityDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOWL_PLAYBACK_RECORD_ENTITY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOWL_PLAYBACK_RECORD_ENTITY_DB\"");
    }

    @Override
    public BowlPlaybackRecordEntity readEntity(Cursor cursor, int offset) {
        BowlPlaybackRecordEntity entity = new BowlPlaybackRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BowlPlaybackRecordEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(BowlPlaybackRecordEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BowlPlaybackRecordEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BowlPlaybackRecordEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
    }

    @Override
    public Long getKey(BowlPlaybackRecordEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(BowlPlaybackRecordEntity entity) {
        return entity.id != null;
    }
}
