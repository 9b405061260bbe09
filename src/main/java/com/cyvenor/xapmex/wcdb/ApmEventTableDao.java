/*
 * Maps ApmEventTable objects to rows of the event table for greenDAO. Properties fixes each
 * field's column and position. bindValues writes fields into insert or update statements at
 * positions 1 to 3, and the readEntity and readKey methods read the same columns back from a
 * cursor, starting at a given offset. After an insert, the row id chosen by SQLite is copied into
 * the entity as its key.
 */
package com.cyvenor.xapmex.wcdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.apm.db.ApmDaoSession;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class ApmEventTableDao extends AbstractDao<ApmEventTable, Long> {

    public static final String TABLENAME = "event";


    /**
     * Ordinals 0 to 2 match the cursor offsets used below, and ordinal plus one gives the
     * statement bind position. id is the primary key, stored in column _id.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property count = new Property(2, Integer.class, "count", false, "COUNT");
    }



    public ApmEventTableDao(DaoConfig config) {
        super(config);
    }

    public ApmEventTableDao(DaoConfig config, ApmDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign an id never used before in this table when no id is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"event\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"COUNT\" INTEGER);"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"event\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ApmEventTable entity) {
        // Clearing first leaves unbound positions NULL, so a null field is stored as NULL rather
        // than a value left from the previous row. A null id lets SQLite generate one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ApmEventTable entity) {
        // Same binding as the SQLiteStatement version, for greenDAO's statement wrapper.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApmEventTable readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns sit after other columns in a joined cursor. A NULL
        // column gives a null field.
        ApmEventTable entity = new ApmEventTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApmEventTable entity, int offset) {
        // Fills an existing object instead of allocating a new one, using the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ApmEventTable entity, long rowId) {
        // rowId is the value SQLite assigned, which for an INTEGER PRIMARY KEY column is _id
        // itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApmEventTable entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ApmEventTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
