/*
 * Room's implementation of the statistics database: it creates, validates and drops the single
 * noah_statistcs table, wires an invalidation tracker to it, and lazily builds one
 * StatisticsDao_Impl shared by all callers. createOpenHelper packs the schema callbacks into a
 * RoomOpenHelper, which the SQLite open helper calls on create, open and migration. onOpen stores
 * the connection in mDatabase and starts change tracking. clearAllTables deletes every row, then
 * checkpoints and compacts the file.
 */
package com.cyvenor.noah.compile.reportlib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class NoahDatabase_Impl extends NoahDatabase {
  private volatile StatisticsDao _statisticsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The identity hash passed to RoomOpenHelper
    // must equal the one written into room_master_table below, because Room compares them on open
    // to detect a schema change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table name is spelled noah_statistcs the same way in every query, in the validation
        // and in the invalidation tracker; renaming it in only one place breaks the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noah_statistcs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` INTEGER NOT NULL, `param` BLOB, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"959fb5360c9d2411e955d36ddcad20f6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `noah_statistcs`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder, and it is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up, so the tracker and any open
        // callbacks already see the live database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives its name, type, not-null flag and primary key position, which is 1 for
        // id and 0 for columns outside the key. This expected shape is compared with the table
        // actually on disk.
        final HashMap<String, TableInfo.Column> _columnsNoahStatistcs = new HashMap<String, TableInfo.Column>(4);
        _columnsNoahStatistcs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNoahStatistcs.put("action", new TableInfo.Column("action", "INTEGER", true, 0));
        _columnsNoahStatistcs.put("param", new TableInfo.Column("param", "BLOB", false, 0));
        _columnsNoahStatistcs.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoahStatistcs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoahStatistcs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoahStatistcs = new TableInfo("noah_statistcs", _columnsNoahStatistcs, _foreignKeysNoahStatistcs, _indicesNoahStatistcs);
        final TableInfo _existingNoahStatistcs = TableInfo.read(_db, "noah_statistcs");
        // A mismatch after a migration throws, printing both shapes, rather than running on a
        // table with different columns.
        if (! _infoNoahStatistcs.equals(_existingNoahStatistcs)) {
          throw new IllegalStateException("Migration didn't properly handle noah_statistcs(com.cyvenor.noah.compile.reportlib.database.StatisticsLogEntity).\n"
                  + " Expected:\n" + _infoNoahStatistcs + "\n"
                  + " Found:\n" + _existingNoahStatistcs);
        }
      }
    }, "959fb5360c9d2411e955d36ddcad20f6");
    // The helper opens the database file named on the Room builder and routes its lifecycle events
    // to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracking noah_statistcs lets observers registered with Room learn when that table changes.
    return new InvalidationTracker(this, "noah_statistcs");
  }

  /** Empties noah_statistcs, the one table, in a transaction; Room's RoomDatabase requires it. */
  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `noah_statistcs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside a
      // transaction; the inTransaction check skips it when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StatisticsDao statisticsDao() {
    // Double-checked locking: the field is volatile, so a DAO built under the lock is seen fully
    // built by threads on the fast path.
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDao_Impl(this);
        }
        return _statisticsDao;
      }
    }
  }
}
