package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

/**
 * The SQLite declaration of a column: its type ("TEXT", "INT"), whether it is the primary key and
 * whether it may hold null.
 */
public final class ColumnDesc {

    @NonNull
    public final String type;
    public final boolean primaryKey;
    public final boolean nullable;

    /**
     * An ordinary column that may hold null.
     */
    public ColumnDesc(@NonNull String type) {
        this(type, false, true);
    }

    public ColumnDesc(@NonNull String type, boolean primaryKey, boolean nullable) {
        this.type = type;
        this.primaryKey = primaryKey;
        this.nullable = nullable;
    }
}
