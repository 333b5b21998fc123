// Stand-in for Room's RoomOpenHelper (android.arch.persistence.room, shrunk name h) and its Delegate (shrunk name a).
package android.arch.persistence.room;

import android.database.Cursor;

public class h extends android.arch.persistence.db.SupportSQLiteOpenHelper.Callback {
    private final a mDelegate;
    private final String mIdentityHash;

    public h(a_2 configuration, a delegate, String identityHash) {
        super(delegate.version);
        mDelegate = delegate;
        mIdentityHash = identityHash;
    }

    @Override
    public void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // createAllTables also writes the identity hash into room_master_table.
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    @Override
    public void onUpgrade(android.arch.persistence.db.SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
    }

    @Override
    public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        checkIdentity(db);
        mDelegate.validateMigration(db);
        mDelegate.onOpen(db);
    }

    private void checkIdentity(android.arch.persistence.db.SupportSQLiteDatabase db) {
        String identityHash = null;
        Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1",
                new Object[]{42L});
        try {
            if (cursor.moveToFirst()) {
                identityHash = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (!mIdentityHash.equals(identityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity: expected identity hash "
                    + mIdentityHash + ", found " + identityHash);
        }
    }

    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db);

        public abstract void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db);

        protected abstract void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db);

        public abstract void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db);

        protected abstract void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db);
    }
}
