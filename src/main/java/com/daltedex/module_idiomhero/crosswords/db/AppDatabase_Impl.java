/*
 * Concrete Room database behind AppDatabase. It supplies the SQLite open helper, which creates,
 * drops, opens and validates the level_start and prize_log tables at schema version 1. It also
 * supplies an invalidation tracker that watches both tables and lazily created DAO instances. Room
 * calls createOpenHelper and createInvalidationTracker during setup. The open callback then runs
 * createAllTables for a new file, validateMigration after migrations, and onOpen to attach the
 * opened database to the tracker. Both DAOs receive this object, so they share one database and
 * its transactions.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile LevelStarDao _levelStarDao;

  private volatile PrizeLogDao _prizeLogDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets the schema version. The identity hash passed as the last argument is also
    // written into room_master_table, which lets Room check on later opens that the stored schema
    // matches these table definitions.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // level_Index is the primary key, so each level has at most one row. The DAOs' INSERT OR
        // REPLACE depends on this to overwrite a level's existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_start` (`level_Index` INTEGER NOT NULL, `star_count` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`level_Index`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prize_log` (`level_Index` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`level_Index`))");
        // room_master_table keeps the identity hash row that Room compares on each open. INSERT OR
        // REPLACE keeps that row unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"25db238f3b43264c01e67520cb206027\")");
      }

      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Removes only the two app tables and leaves room_master_table alone. Running
        // createAllTables afterwards rebuilds everything.
        _db.execSQL("DROP TABLE IF EXISTS `level_start`");
        _db.execSQL("DROP TABLE IF EXISTS `prize_log`");
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder and is null when none were added. The
        // builder in AppDatabase adds none, so this loop does nothing there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The opened database is stored first so RoomDatabase methods can use it. The invalidation
        // tracker then sets up change tracking before any user callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Builds the expected shape of level_start and compares it with what TableInfo.read finds
        // in the file. The shape covers each column's name, SQLite type, NOT NULL flag and
        // primary-key position (1 for level_Index, 0 for the others), with no foreign keys or
        // indices. Any difference throws, which stops the open instead of running against a
        // mismatched table.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsLevelStart = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsLevelStart.put("level_Index", new android.arch.persistence.room.util.TableInfo.Column("level_Index", "INTEGER", true, 1));
        _columnsLevelStart.put("star_count", new android.arch.persistence.room.util.TableInfo.Column("star_count", "INTEGER", true, 0));
        _columnsLevelStart.put("extra", new android.arch.persistence.room.util.TableInfo.Column("extra", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysLevelStart = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesLevelStart = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoLevelStart = new android.arch.persistence.room.util.TableInfo("level_start", _columnsLevelStart, _foreignKeysLevelStart, _indicesLevelStart);
        final android.arch.persistence.room.util.TableInfo _existingLevelStart = android.arch.persistence.room.util.TableInfo.read(_db, "level_start");
        if (! _infoLevelStart.equals(_existingLevelStart)) {
          throw new IllegalStateException("Migration didn't properly handle level_start(com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity).\n"
                  + " Expected:\n" + _infoLevelStart + "\n"
                  + " Found:\n" + _existingLevelStart);
        }
        // Same check for prize_log: a NOT NULL integer level_Index as primary key and a nullable
        // extra text column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPrizeLog = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsPrizeLog.put("level_Index", new android.arch.persistence.room.util.TableInfo.Column("level_Index", "INTEGER", true, 1));
        _columnsPrizeLog.put("extra", new android.arch.persistence.room.util.TableInfo.Column("extra", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPrizeLog = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPrizeLog = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoPrizeLog = new android.arch.persistence.room.util.TableInfo("prize_log", _columnsPrizeLog, _foreignKeysPrizeLog, _indicesPrizeLog);
        final android.arch.persistence.room.util.TableInfo _existingPrizeLog = android.arch.persistence.room.util.TableInfo.read(_db, "prize_log");
        if (! _infoPrizeLog.equals(_existingPrizeLog)) {
          throw new IllegalStateException("Migration didn't properly handle prize_log(com.daltedex.module_idiomhero.crosswords.db.PrizeLogEntity).\n"
                  + " Expected:\n" + _infoPrizeLog + "\n"
                  + " Found:\n" + _existingPrizeLog);
        }
      }
    }, "25db238f3b43264c01e67520cb206027");
    // The configuration's helper factory builds the real SQLite helper with this file name and
    // callback. The callback above therefore runs when the helper first opens the database.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers both table names so observers of either table hear about committed writes to it.
    return new InvalidationTracker(this, "level_start","prize_log");
  }

  @Override
  public LevelStarDao levelStarDao() {
    // Lock-free fast path once the DAO exists. The synchronized second check keeps a single
    // LevelStarDao_Impl per database when first callers race.
    if (_levelStarDao != null) {
      return _levelStarDao;
    } else {
      synchronized(this) {
        if(_levelStarDao == null) {
          _levelStarDao = new LevelStarDao_Impl(this);
        }
        return _levelStarDao;
      }
    }
  }

  @Override
  public PrizeLogDao prizeLogDao() {
    // Same double-checked creation for the prize log DAO, sharing this object's lock with
    // levelStarDao.
    if (_prizeLogDao != null) {
      return _prizeLogDao;
    } else {
      synchronized(this) {
        if(_prizeLogDao == null) {
          _prizeLogDao = new PrizeLogDao_Impl(this);
        }
        return _prizeLogDao;
      }
    }
  }
}
