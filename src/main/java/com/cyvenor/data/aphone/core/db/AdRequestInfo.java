package com.cyvenor.data.aphone.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Compiled statements on the reporting tables.
 */
public final class AdRequestInfo {

    private AdRequestInfo() {
    }

    /**
     * "INSERT [conflict] INTO table (c1, c2 ...) VALUES (?, ? ...)" over all the columns in their
     * order, so column n binds at index n + 1 (its ordinal + 1); a primary key left unbound gets
     * the next row id.
     *
     * @param conflict the conflict clause ("OR REPLACE" ...); null for none
     */
    public static SQLiteStatement createInsertStatement(SQLiteDatabase db, String table, DbColumn[] columns,
                                                        String conflict) {
        StringBuilder sql = new StringBuilder("INSERT ");
        if (conflict != null && !conflict.isEmpty()) {
            sql.append(conflict).append(' ');
        }
        sql.append("INTO ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(((Enum<?>) columns[i]).name());
        }
        sql.append(") VALUES (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "?" : ", ?");
        }
        return db.compileStatement(sql.append(')').toString());
    }

    /** "DELETE FROM table": empties the table. */
    public static SQLiteStatement createDeleteStatement(SQLiteDatabase db, String table) {
        return db.compileStatement("DELETE FROM " + table);
    }
}
