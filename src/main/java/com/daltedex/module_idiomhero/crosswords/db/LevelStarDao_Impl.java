/*
 * Implements LevelStarDao over SQLite through Room. Writes use two statement adapters built once
 * in the constructor: one inserts or replaces a row, the other deletes by level_Index. Each write
 * call runs in its own transaction. Reads run SELECT queries and copy cursor columns into new
 * LevelStartEntity objects. Cursors and pooled query objects are released in finally blocks, so an
 * exception still returns them.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LevelStarDao_Impl implements LevelStarDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLevelStartEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLevelStartEntity;

  public LevelStarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes the bind positions: 1 is level_Index, 2 is star_count, 3
    // is extra. Because of OR REPLACE, inserting a level that already exists overwrites its stars
    // and extra instead of failing.
    this.__insertionAdapterOfLevelStartEntity = new EntityInsertionAdapter<LevelStartEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `level_start`(`level_Index`,`star_count`,`extra`) VALUES (?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LevelStartEntity value) {
        stmt.bindLong(1, value.getLevel_Index());
        stmt.bindLong(2, value.getStar_count());
        // A null extra is bound with bindNull, so it is stored as SQL NULL in the nullable column.
        if (value.getExtra() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtra());
        }
      }
    };
    // Deletion matches only on the primary key, so the other fields of the entity passed in do not
    // matter.
    this.__deletionAdapterOfLevelStartEntity = new EntityDeletionOrUpdateAdapter<LevelStartEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `level_start` WHERE `level_Index` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LevelStartEntity value) {
        stmt.bindLong(1, value.getLevel_Index());
      }
    };
  }

  @Override
  public Long insert(LevelStartEntity hand) {
    // The transaction is marked successful only after the insert returns. If the insert throws,
    // endTransaction in finally rolls it back. An INTEGER primary key is the rowid, so the id
    // returned equals level_Index; inserting level 3 returns 3.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLevelStartEntity.insertAndReturnId(hand);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LevelStartEntity hand) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 if that level existed, 0 if not.
      _total +=__deletionAdapterOfLevelStartEntity.handle(hand);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<LevelStartEntity> hands) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity inside this one transaction, so an exception rolls back
      // every delete. The result adds up the rows removed; levels 1, 2 and an absent 9 give 2.
      _total +=__deletionAdapterOfLevelStartEntity.handleMultiple(hands);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LevelStartEntity> queryAll() {
    final String _sql = "SELECT * FROM level_start";
    // Takes a pooled query object with no arguments. release in finally gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfLevelIndex = _cursor.getColumnIndexOrThrow("level_Index");
      final int _cursorIndexOfStarCount = _cursor.getColumnIndexOrThrow("star_count");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<LevelStartEntity> _result = new ArrayList<LevelStartEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LevelStartEntity _item;
        _item = new LevelStartEntity();
        _item.setLevel_Index(_cursor.getInt(_cursorIndexOfLevelIndex));
        _item.setStar_count(_cursor.getInt(_cursorIndexOfStarCount));
        _item.setExtra(_cursor.getString(_cursorIndexOfExtra));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LevelStartEntity findByLevelIndex(int levelIndex) {
    // level_Index is the primary key, so at most one row matches, and only the first row is read.
    final String _sql = "SELECT * FROM level_start WHERE level_Index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelIndex);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLevelIndex = _cursor.getColumnIndexOrThrow("level_Index");
      final int _cursorIndexOfStarCount = _cursor.getColumnIndexOrThrow("star_count");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final LevelStartEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new LevelStartEntity();
        _result.setLevel_Index(_cursor.getInt(_cursorIndexOfLevelIndex));
        _result.setStar_count(_cursor.getInt(_cursorIndexOfStarCount));
        _result.setExtra(_cursor.getString(_cursorIndexOfExtra));
      } else {
        // When no row exists for the level the result is null, so callers must check for null
        // before reading star_count.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
