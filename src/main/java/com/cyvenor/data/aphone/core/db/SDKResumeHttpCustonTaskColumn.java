/*
 * Lists the columns of the table named by TABLE in declaration order, each with the ColumnDesc
 * that getDesc returns. The column names and types match SDKResumeHttpTaskColumn's; only TABLE and
 * VERSION differ.
 */
package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

public enum SDKResumeHttpCustonTaskColumn implements DbColumn {

	id(new ColumnDesc("INT", true, false)), 
	eventId(new ColumnDesc("TEXT")),
	bid(new ColumnDesc("TEXT")),
	url(new ColumnDesc("TEXT")),
	params(new ColumnDesc("TEXT")),
	method(new ColumnDesc("TEXT")),
	status(new ColumnDesc("INT")),
	create_time(new ColumnDesc("TEXT"));

	public static final String TABLE = "mgtv_data_custon_reporter";
	public static final int VERSION =6;
	final ColumnDesc columnDesc;

	private SDKResumeHttpCustonTaskColumn(@NonNull ColumnDesc columnDesc) {
		this.columnDesc = columnDesc;
	}

	@Override
	@NonNull
	public ColumnDesc getDesc() {
		return columnDesc;
	}

}
