// Stand-in for Room's InvalidationTracker (android.arch.persistence.room, shrunk name d): records the tracked tables and the open database.
package android.arch.persistence.room;

public class d {
    final f mDatabase;
    final String[] mTableNames;
    volatile android.arch.persistence.db.SupportSQLiteDatabase mOpenDatabase;

    public d(f database, String... tableNames) {
        mDatabase = database;
        mTableNames = tableNames;
    }

    /** internalInit */
    void a(android.arch.persistence.db.SupportSQLiteDatabase db) {
        mOpenDatabase = db;
    }
}
