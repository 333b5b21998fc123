// Stand-in for Room's SupportSQLiteStatement (android.arch.persistence.db, shrunk name f).
package android.arch.persistence.db;

public interface f {
    /** bindLong */
    void a(int index, long value);

    /** bindNull */
    void a(int index);

    /** bindString */
    void a(int index, String value);

    long executeInsert();

    int executeUpdateDelete();

    void close();
}
