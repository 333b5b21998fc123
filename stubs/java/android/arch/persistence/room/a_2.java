// Stand-in for Room's DatabaseConfiguration (android.arch.persistence.room, shrunk name a_2).
package android.arch.persistence.room;

import android.content.Context;

public class a_2 {
    /** sqliteOpenHelperFactory */
    public final android.arch.persistence.db.SupportSQLiteOpenHelper.Factory a;
    /** context */
    public final Context b;
    /** name */
    public final String c;

    a_2(Context context, String name, android.arch.persistence.db.SupportSQLiteOpenHelper.Factory factory) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
