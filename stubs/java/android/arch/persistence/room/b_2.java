// Stand-in for Room's EntityDeletionOrUpdateAdapter (android.arch.persistence.room, shrunk name b_2).
package android.arch.persistence.room;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class b_2<T> {
    private final f mDatabase;

    public b_2(f database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, T entity);

    public final int handle(T entity) {
        android.arch.persistence.db.SupportSQLiteStatement stmt = mDatabase.compileStatement(createQuery());
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            try {
                stmt.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public final int handleMultiple(Iterable<T> entities) {
        int total = 0;
        for (T entity : entities) {
            total += handle(entity);
        }
        return total;
    }
}
