// Stand-in for Room's SupportSQLiteDatabase (android.arch.persistence.db, shrunk name b).
package android.arch.persistence.db;

import android.database.Cursor;

public interface b {
    /** execSQL */
    void c(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    /** Runs a query, binding each argument (Long, String or null) to its 1-based position. */
    Cursor query(String sql, Object[] bindArgs);

    f compileStatement(String sql);
}
