// Stand-in for Room's FrameworkSQLiteOpenHelper: an SQLiteOpenHelper that hands create/upgrade/open to the SupportSQLite callback.
package android.arch.persistence.db.framework;

import android.arch.persistence.db.c;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class FrameworkSQLiteOpenHelper implements c {
    private final OpenHelper mDelegate;

    FrameworkSQLiteOpenHelper(c.b configuration) {
        mDelegate = new OpenHelper(configuration.context, configuration.name, configuration.callback);
    }

    @Override
    public android.arch.persistence.db.b getWritableDatabase() {
        return mDelegate.wrap(mDelegate.getWritableDatabase());
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final c.Callback mCallback;
        private FrameworkSQLiteDatabase mWrapped;

        OpenHelper(Context context, String name, c.Callback callback) {
            super(context, name, null, callback.version);
            mCallback = callback;
        }

        synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
            if (mWrapped == null || !mWrapped.wraps(db)) {
                mWrapped = new FrameworkSQLiteDatabase(db);
            }
            return mWrapped;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mCallback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            mCallback.onOpen(wrap(db));
        }
    }
}
