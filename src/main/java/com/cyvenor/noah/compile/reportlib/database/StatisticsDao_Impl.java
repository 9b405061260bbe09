/*
 * Room's implementation of StatisticsDao. Three statement adapters, built once in the constructor,
 * bind entity fields for insert, delete and update, and each write runs inside a database
 * transaction. The read methods acquire a pooled RoomSQLiteQuery, run it, map each cursor row onto
 * a new StatisticsLogEntity through column indexes looked up by name, and always close the cursor
 * and release the query in finally blocks.
 */
package com.cyvenor.noah.compile.reportlib.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class StatisticsDao_Impl implements StatisticsDao {
  /**
   * Every statement and transaction in this DAO runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStatisticsLogEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStatisticsLogEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStatisticsLogEntity;

  public StatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsLogEntity = new EntityInsertionAdapter<StatisticsLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
        // For example, a new entity with id 0 inserted into an empty table gets id 1. Any other id
        // is stored as given, and OR ABORT fails the statement if that id already exists.
        return "INSERT OR ABORT INTO `noah_statistcs`(`id`,`action`,`param`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsLogEntity value) {
        // Bind positions 1 to 4 follow the column order id, action, param, time in the INSERT
        // text.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAction());
        // The param column is nullable, so a missing byte array is stored as SQL NULL rather than
        // an empty blob.
        if (value.getParam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getParam());
        }
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfStatisticsLogEntity = new EntityDeletionOrUpdateAdapter<StatisticsLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a row is deleted whenever its id matches, whatever the entity's
        // other fields hold; an unknown id deletes nothing.
        return "DELETE FROM `noah_statistcs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsLogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStatisticsLogEntity = new EntityDeletionOrUpdateAdapter<StatisticsLogEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at position 1 as the new value and at position 5 in the WHERE
        // clause, so all four columns of the row with that id are rewritten. If no row has that
        // id, nothing changes.
        return "UPDATE OR ABORT `noah_statistcs` SET `id` = ?,`action` = ?,`param` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsLogEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAction());
        if (value.getParam() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getParam());
        }
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(StatisticsLogEntity... logEntities) {
    // The transaction makes a multi-entity insert all-or-nothing: if one row aborts,
    // endTransaction runs without the success mark and rolls back the rows inserted before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticsLogEntity.insert(logEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StatisticsLogEntity logEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStatisticsLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StatisticsLogEntity logEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStatisticsLogEntity.handle(logEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StatisticsLogEntity> findAll() {
    final String _sql = "SELECT * FROM noah_statistcs";
    // The pooled query takes 0 arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looking indexes up by name keeps the mapping correct whatever column order SELECT *
      // yields, and a missing column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParam = _cursor.getColumnIndexOrThrow("param");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // The list is presized to the row count, and an empty table gives an empty list, not null.
      final List<StatisticsLogEntity> _result = new ArrayList<StatisticsLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticsLogEntity _item;
        _item = new StatisticsLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        final byte[] _tmpParam;
        // getBlob returns null for a NULL param, so entities read back keep the null that was
        // stored.
        _tmpParam = _cursor.getBlob(_cursorIndexOfParam);
        _item.setParam(_tmpParam);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatisticsLogEntity findFirst() {
    final String _sql = "SELECT * FROM noah_statistcs LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParam = _cursor.getColumnIndexOrThrow("param");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final StatisticsLogEntity _result;
      // moveToFirst is false on an empty table, so this method then returns null.
      if(_cursor.moveToFirst()) {
        _result = new StatisticsLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _result.setAction(_tmpAction);
        final byte[] _tmpParam;
        _tmpParam = _cursor.getBlob(_cursorIndexOfParam);
        _result.setParam(_tmpParam);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StatisticsLogEntity> findByIds(int[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM noah_statistcs WHERE id IN (");
    // A null array throws here. For ids {3, 7} the text becomes IN (?,?), with 3 bound at index 1
    // and 7 at index 2.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, so each placeholder gets exactly one
    // bound id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // SQLite bind indexes start at 1. A duplicate id adds a placeholder but no extra row, since IN
    // only tests membership.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParam = _cursor.getColumnIndexOrThrow("param");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<StatisticsLogEntity> _result = new ArrayList<StatisticsLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticsLogEntity _item_1;
        _item_1 = new StatisticsLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _item_1.setAction(_tmpAction);
        final byte[] _tmpParam;
        _tmpParam = _cursor.getBlob(_cursorIndexOfParam);
        _item_1.setParam(_tmpParam);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _item_1.setTime(_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatisticsLogEntity findById(int id) {
    final String _sql = "SELECT * FROM noah_statistcs WHERE id == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a parameter rather than joined into the SQL text.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParam = _cursor.getColumnIndexOrThrow("param");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final StatisticsLogEntity _result;
      // No row with that id leads to a null result rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new StatisticsLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _result.setAction(_tmpAction);
        final byte[] _tmpParam;
        _tmpParam = _cursor.getBlob(_cursorIndexOfParam);
        _result.setParam(_tmpParam);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
