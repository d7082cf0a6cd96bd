/*
 * Implements the database for a single table, EskiBarkodlar, and supplies its DAO.
 * createOpenHelper wires a schema-version-1 delegate that creates the table and records an
 * identity hash in room_master_table. On open, the delegate checks the on-disk columns against the
 * expected ones, and Room compares the stored hash with the one given here. The same open step
 * starts the invalidation tracker, which watches EskiBarkodlar so that observers hear of changes.
 * clearAllTables and historyDao act on the database that this helper opens.
 */
package com.galdalio.datamatrix_scanner.java.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.history.HistoryDao;
import app.history.HistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarkodDatabase_Impl extends BarkodDatabase {
  // volatile lets historyDao return an already built DAO without locking while still seeing a
  // fully constructed object.
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns: mid, an auto-incrementing primary key, followed by barkodraw text and two
        // integer fields, barkodtype and okumasure.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EskiBarkodlar` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `barkodraw` TEXT, `barkodtype` INTEGER, `okumasure` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash; it must equal the first hash passed to RoomOpenHelper
        // below, or opening the database fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a2f84dcc56884e9893c2ef583316687')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EskiBarkodlar`");
        // Tables are dropped first, and then every registered callback is told that a destructive
        // migration happened.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before user callbacks run,
        // so callbacks can already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes leftover FTS synchronisation triggers once a migration has finished.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEskiBarkodlar = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, notNull, primary key position, default value and origin. mid
        // is key column 1, and 0 marks the other columns as outside the key.
        _columnsEskiBarkodlar.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEskiBarkodlar.put("barkodraw", new TableInfo.Column("barkodraw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEskiBarkodlar.put("barkodtype", new TableInfo.Column("barkodtype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEskiBarkodlar.put("okumasure", new TableInfo.Column("okumasure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEskiBarkodlar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEskiBarkodlar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEskiBarkodlar = new TableInfo("EskiBarkodlar", _columnsEskiBarkodlar, _foreignKeysEskiBarkodlar, _indicesEskiBarkodlar);
        final TableInfo _existingEskiBarkodlar = TableInfo.read(_db, "EskiBarkodlar");
        // Any difference in columns, foreign keys or indices makes the open fail, with the
        // expected and found table layouts in the message.
        if (! _infoEskiBarkodlar.equals(_existingEskiBarkodlar)) {
          return new RoomOpenHelper.ValidationResult(false, "EskiBarkodlar(com.galdalio.datamatrix_scanner.java.database.EskiBarkodlar).\n"
                  + " Expected:\n" + _infoEskiBarkodlar + "\n"
                  + " Found:\n" + _existingEskiBarkodlar);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a2f84dcc56884e9893c2ef583316687", "677560ed148f20a3165790603a747828");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Only rows are deleted; the table and its schema stay.
      _db.execSQL("DELETE FROM `EskiBarkodlar`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
      // failed delete is rolled back.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, EskiBarkodlar is the only table whose changes are reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EskiBarkodlar");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The database defines no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao is registered with the list from HistoryDaoImpl.getRequiredConverters().
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // ensures only one HistoryDaoImpl is created per database.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
