package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

/**
 * One column of a report table, described by its enum constant: the constant's name is the
 * column name.
 */
public interface DbColumn {

    @NonNull
    ColumnDesc getDesc();
}
