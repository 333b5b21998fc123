/*
 * Implements PrizeLogDao over SQLite through Room, following the same pattern as the level star
 * DAO. Prepared adapters built in the constructor insert or replace, or delete by level_Index,
 * each inside its own transaction. Queries copy cursor rows into new PrizeLogEntity objects.
 * Cursors and pooled query objects are released in finally blocks even when mapping throws.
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
public class PrizeLogDao_Impl implements PrizeLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPrizeLogEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrizeLogEntity;

  public PrizeLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrizeLogEntity = new EntityInsertionAdapter<PrizeLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow the column list: 1 is level_Index, 2 is extra. OR REPLACE turns a
        // second insert for the same level into an overwrite.
        return "INSERT OR REPLACE INTO `prize_log`(`level_Index`,`extra`) VALUES (?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, PrizeLogEntity value) {
        stmt.bindLong(1, value.getLevel_Index());
        // A null extra is stored as SQL NULL through bindNull.
        if (value.getExtra() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfPrizeLogEntity = new EntityDeletionOrUpdateAdapter<PrizeLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key identifies the row to remove.
        return "DELETE FROM `prize_log` WHERE `level_Index` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, PrizeLogEntity value) {
        stmt.bindLong(1, value.getLevel_Index());
      }
    };
  }

  @Override
  public Long insert(PrizeLogEntity hand) {
    // Rolls back in finally if the insert throws. The returned row id equals level_Index because
    // that INTEGER primary key is the rowid.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPrizeLogEntity.insertAndReturnId(hand);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(PrizeLogEntity hand) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 1 when the level had a row and 0 when it did not.
      _total +=__deletionAdapterOfPrizeLogEntity.handle(hand);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<PrizeLogEntity> hands) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // All the deletes share one transaction and their counts are added up, so a list naming two
      // existing levels and one absent level returns 2.
      _total +=__deletionAdapterOfPrizeLogEntity.handleMultiple(hands);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrizeLogEntity> queryAll() {
    final String _sql = "SELECT * FROM prize_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Both column indexes are resolved once. A missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfLevelIndex = _cursor.getColumnIndexOrThrow("level_Index");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      // An empty table gives an empty list, not null.
      final List<PrizeLogEntity> _result = new ArrayList<PrizeLogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrizeLogEntity _item;
        _item = new PrizeLogEntity();
        _item.setLevel_Index(_cursor.getInt(_cursorIndexOfLevelIndex));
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
  public PrizeLogEntity findByIndex(int levelIndex) {
    final String _sql = "SELECT * FROM prize_log WHERE level_Index = ?";
    // One bound argument, the level index, at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelIndex);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLevelIndex = _cursor.getColumnIndexOrThrow("level_Index");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final PrizeLogEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PrizeLogEntity();
        _result.setLevel_Index(_cursor.getInt(_cursorIndexOfLevelIndex));
        _result.setExtra(_cursor.getString(_cursorIndexOfExtra));
      } else {
        // A level without a prize_log row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
