// Stand-in for Room's EntityInsertionAdapter (android.arch.persistence.room, shrunk name c).
package android.arch.persistence.room;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class c<T> {
    private final f mDatabase;

    public c(f database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, T entity);

    public final long insertAndReturnId(T entity) {
        android.arch.persistence.db.SupportSQLiteStatement stmt = mDatabase.compileStatement(createQuery());
        try {
            bind(stmt, entity);
            return stmt.executeInsert();
        } finally {
            try {
                stmt.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
