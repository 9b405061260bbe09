/*
 * Its TABLE is the same name as DbConstants.TABLE_DATA_REPORTER, and its eight column names match
 * those EventDbHelper.createTable builds. The declaration order fixes values() and ordinal(), so
 * inserting a constant shifts every later ordinal.
 */
package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

public enum SDKResumeHttpTaskColumn implements DbColumn {

	id(new ColumnDesc("INT", true, false)), 
	eventId(new ColumnDesc("TEXT")),
	bid(new ColumnDesc("TEXT")),
	url(new ColumnDesc("TEXT")),
	params(new ColumnDesc("TEXT")),
	method(new ColumnDesc("TEXT")),
	status(new ColumnDesc("INT")),
	create_time(new ColumnDesc("TEXT"));

	public static final String TABLE = "mgtv_data_reporter";
	public static final int VERSION=1;
	final ColumnDesc columnDesc;

	private SDKResumeHttpTaskColumn(@NonNull ColumnDesc columnDesc) {
		this.columnDesc = columnDesc;
	}

	@Override
	@NonNull
	public ColumnDesc getDesc() {
		return columnDesc;
	}

}
