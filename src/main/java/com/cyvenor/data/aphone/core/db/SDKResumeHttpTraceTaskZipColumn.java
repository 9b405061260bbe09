/*
 * Extends the column set of SDKResumeHttpTraceTaskColumn with five more columns, all before
 * create_time, and has the same VERSION of 4. Each ColumnDesc is set once in the private
 * constructor and returned by getDesc. Only id uses the three-argument form.
 */
package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

public enum SDKResumeHttpTraceTaskZipColumn implements DbColumn {

    id(new ColumnDesc("INT", true, false)),
    taskId(new ColumnDesc("TEXT")),
    logs(new ColumnDesc("TEXT")),
    reportUrl(new ColumnDesc("TEXT")),
    netStatus(new ColumnDesc("INT")),
    localLog(new ColumnDesc("INT")),
    status(new ColumnDesc("INT")),
    upCount(new ColumnDesc("INT")),//上传次数
    idx(new ColumnDesc("INT")),
    sum(new ColumnDesc("INT")),
    log_path(new ColumnDesc("TEXT")),
    zip_path(new ColumnDesc("TEXT")),
    create_time(new ColumnDesc("TEXT"));

    public static final String TABLE = "mgtv_data_trace_zip_reporter";
    public static final int VERSION = 4;
    final ColumnDesc columnDesc;

    private SDKResumeHttpTraceTaskZipColumn(@NonNull ColumnDesc columnDesc) {
        this.columnDesc = columnDesc;
    }

    @Override
    @NonNull
    public ColumnDesc getDesc() {
        return columnDesc;
    }
}
