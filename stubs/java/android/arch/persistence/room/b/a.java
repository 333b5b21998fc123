// Stand-in for Room's TableInfo (android.arch.persistence.room.util, shrunk room.b.a) with Column (a_2), ForeignKey (b) and Index (d): a table's schema read through SQLite's table pragmas.
package android.arch.persistence.room.b;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class a {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b> foreignKeys;
    public final Set<d> indices;

    public a(String name, Map<String, a_2> columns, Set<b> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** read: the table's columns, foreign keys and Room-made indices as the database has them. */
    public static a a(android.arch.persistence.db.SupportSQLiteDatabase database, String tableName) {
        Map<String, a_2> columns = new HashMap<>();
        Cursor cursor = database.query("SELECT * FROM pragma_table_info(?)", new Object[]{tableName});
        try {
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(columnName, new a_2(columnName,
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk"))));
            }
        } finally {
            cursor.close();
        }

        Map<Integer, b> byId = new TreeMap<>();
        cursor = database.query("SELECT * FROM pragma_foreign_key_list(?) ORDER BY id, seq", new Object[]{tableName});
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                b foreignKey = byId.get(id);
                if (foreignKey == null) {
                    foreignKey = new b(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")));
                    byId.put(id, foreignKey);
                }
                foreignKey.columnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                foreignKey.referenceColumnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        } finally {
            cursor.close();
        }

        Set<d> indices = new HashSet<>();
        cursor = database.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE name LIKE 'index\\_%' ESCAPE '\\'",
                new Object[]{tableName});
        try {
            while (cursor.moveToNext()) {
                indices.add(new d(cursor.getString(0), cursor.getInt(1) == 1));
            }
        } finally {
            cursor.close();
        }
        for (d index : indices) {
            cursor = database.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", new Object[]{index.name});
            try {
                while (cursor.moveToNext()) {
                    index.columns.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return new a(tableName, columns, new HashSet<>(byId.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a)) {
            return false;
        }
        a other = (a) o;
        return Objects.equals(name, other.name) && Objects.equals(columns, other.columns)
                && Objects.equals(foreignKeys, other.foreignKeys) && Objects.equals(indices, other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    /** Column */
    public static class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            return name.equals(other.name) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && type.equalsIgnoreCase(other.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + '}';
        }
    }

    /** ForeignKey */
    public static class b {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames = new ArrayList<>();
        public final List<String> referenceColumnNames = new ArrayList<>();

        b(String referenceTable, String onDelete, String onUpdate) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b)) {
                return false;
            }
            b other = (b) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    /** Index */
    public static class d {
        public final String name;
        public final boolean unique;
        public final List<String> columns = new ArrayList<>();

        d(String name, boolean unique) {
            this.name = name;
            this.unique = unique;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d)) {
                return false;
            }
            d other = (d) o;
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
