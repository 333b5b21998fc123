// Stand-in for Room's FrameworkSQLiteStatement: the SupportSQLite statement over android.database.sqlite.SQLiteStatement.
package android.arch.persistence.db.framework;

import android.arch.persistence.db.f;
import android.database.sqlite.SQLiteStatement;

final class FrameworkSQLiteStatement implements f {
    private final SQLiteStatement mStatement;

    FrameworkSQLiteStatement(SQLiteStatement statement) {
        mStatement = statement;
    }

    @Override
    public void a(int index, long value) {
        mStatement.bindLong(index, value);
    }

    @Override
    public void a(int index) {
        mStatement.bindNull(index);
    }

    @Override
    public void a(int index, String value) {
        mStatement.bindString(index, value);
    }

    @Override
    public long executeInsert() {
        return mStatement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return mStatement.executeUpdateDelete();
    }

    @Override
    public void close() {
        mStatement.close();
    }
}
