/*
 * Shares only id, status and create_time with the event column enums; the event fields are
 * replaced by task, log, URL and network columns. The column set and table name are fixed per
 * enum, each column typed through the ColumnDesc that getDesc returns.
 */
package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

public enum SDKResumeHttpTraceTaskColumn implements DbColumn {

    id(new ColumnDesc("INT", true, false)),
    taskId(new ColumnDesc("TEXT")),
    logs(new ColumnDesc("TEXT")),
    reportUrl(new ColumnDesc("TEXT")),
    netStatus(new ColumnDesc("INT")),
    localLog(new ColumnDesc("INT")),
    status(new ColumnDesc("INT")),
    create_time(new ColumnDesc("TEXT"));

    public static final String TABLE = "mgtv_data_trace_reporter";
    public static final int VERSION = 4;
    final ColumnDesc columnDesc;

    private SDKResumeHttpTraceTaskColumn(@NonNull ColumnDesc columnDesc) {
        this.columnDesc = columnDesc;
    }

    @Override
    @NonNull
    public ColumnDesc getDesc() {
        return columnDesc;
    }

}
