// Stand-in for Room's Room entry point (android.arch.persistence.room, shrunk name e).
package android.arch.persistence.room;

import android.content.Context;

public class e {
    /** databaseBuilder(Context, Class, String) */
    public static <T extends f> f.Builder<T> a(Context context, Class<T> klass, String name) {
        return new f.Builder<T>(context, klass, name);
    }
}
