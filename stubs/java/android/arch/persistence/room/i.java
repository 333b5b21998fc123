// Stand-in for Room's RoomSQLiteQuery (android.arch.persistence.room, shrunk name i): SQL plus its bound arguments.
package android.arch.persistence.room;

import java.util.Arrays;

public class i {
    private final String mSql;
    private final Object[] mBindArgs;

    private i(String sql, int argumentCount) {
        mSql = sql;
        mBindArgs = new Object[argumentCount];
    }

    /** acquire */
    public static i a(String query, int argumentCount) {
        return new i(query, argumentCount);
    }

    /** bindLong */
    public void a(int index, long value) {
        mBindArgs[index - 1] = value;
    }

    /** release */
    public void b() {
        Arrays.fill(mBindArgs, null);
    }

    String getSql() {
        return mSql;
    }

    Object[] getBindArgs() {
        return mBindArgs;
    }
}
