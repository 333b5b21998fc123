// Stand-in for Room's RoomDatabase (android.arch.persistence.room, shrunk name f) with its Builder and Callback.
package android.arch.persistence.room;

import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

public abstract class f {
    protected volatile android.arch.persistence.db.SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private android.arch.persistence.db.SupportSQLiteOpenHelper mOpenHelper;
    private d mInvalidationTracker;

    void init(a_2 configuration) {
        mOpenHelper = createOpenHelper(configuration);
        mInvalidationTracker = createInvalidationTracker();
    }

    protected abstract android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(a_2 configuration);

    protected abstract d createInvalidationTracker();

    protected void internalInitInvalidationTracker(android.arch.persistence.db.SupportSQLiteDatabase db) {
        mInvalidationTracker.a(db);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
    }

    public Cursor query(i query) {
        return mOpenHelper.getWritableDatabase().query(query.getSql(), query.getBindArgs());
    }

    android.arch.persistence.db.SupportSQLiteStatement compileStatement(String sql) {
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public abstract static class Callback {
        /** onCreate */
        public void a(android.arch.persistence.db.SupportSQLiteDatabase db) {
        }

        /** onOpen */
        public void b(android.arch.persistence.db.SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends f> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        /** build: instantiates the generated <database>_Impl class. */
        @SuppressWarnings("unchecked")
        public T a() {
            T database;
            try {
                database = (T) Class.forName(mDatabaseClass.getName() + "_Impl", true,
                        mDatabaseClass.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create the implementation of " + mDatabaseClass.getName(), e);
            }
            database.init(new a_2(mContext, mName, new FrameworkSQLiteOpenHelperFactory()));
            return database;
        }
    }
}
