// Stand-in for Room's FrameworkSQLiteDatabase: the SupportSQLite database over android.database.sqlite.SQLiteDatabase.
package android.arch.persistence.db.framework;

import android.arch.persistence.db.b;
import android.arch.persistence.db.f;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

final class FrameworkSQLiteDatabase implements b {
    private final SQLiteDatabase mDb;

    FrameworkSQLiteDatabase(SQLiteDatabase db) {
        mDb = db;
    }

    boolean wraps(SQLiteDatabase db) {
        return mDb == db;
    }

    @Override
    public void c(String sql) {
        mDb.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        mDb.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDb.endTransaction();
    }

    @Override
    public Cursor query(String sql, final Object[] bindArgs) {
        return mDb.rawQueryWithFactory((db, driver, editTable, query) -> {
            bind(query, bindArgs);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    @Override
    public f compileStatement(String sql) {
        return new FrameworkSQLiteStatement(mDb.compileStatement(sql));
    }

    private static void bind(SQLiteProgram program, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        for (int i = 0; i < bindArgs.length; i++) {
            Object arg = bindArgs[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Number) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }
}
