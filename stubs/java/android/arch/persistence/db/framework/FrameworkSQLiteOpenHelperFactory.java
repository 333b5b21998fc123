// Stand-in for Room's FrameworkSQLiteOpenHelperFactory: opens SupportSQLite helpers on android.database.sqlite.
package android.arch.persistence.db.framework;

import android.arch.persistence.db.c;

public final class FrameworkSQLiteOpenHelperFactory implements c.Factory {
    @Override
    public c a(c.b configuration) {
        return new FrameworkSQLiteOpenHelper(configuration);
    }
}
