// Stand-in for Room's SupportSQLiteOpenHelper (android.arch.persistence.db, shrunk name c) with its Factory, Callback and Configuration (shrunk name b).
package android.arch.persistence.db;

import android.content.Context;

public interface c {
    android.arch.persistence.db.b getWritableDatabase();

    interface Factory {
        /** create */
        c a(b configuration);
    }

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(android.arch.persistence.db.b db);

        public abstract void onUpgrade(android.arch.persistence.db.b db, int oldVersion, int newVersion);

        public void onOpen(android.arch.persistence.db.b db) {
        }
    }

    /** Configuration: the context, the database name and the open callback. */
    final class b {
        public final Context context;
        public final String name;
        public final Callback callback;

        b(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        /** builder(Context) */
        public static Builder a(Context context) {
            return new Builder(context);
        }

        public static final class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            /** name */
            public Builder a(String name) {
                this.name = name;
                return this;
            }

            /** callback */
            public Builder a(Callback callback) {
                this.callback = callback;
                return this;
            }

            /** build */
            public b a() {
                return new b(context, name, callback);
            }
        }
    }
}
