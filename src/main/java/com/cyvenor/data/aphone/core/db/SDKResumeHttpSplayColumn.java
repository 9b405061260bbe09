/*
 * Same layout as SDKResumeHttpTaskColumn with an extra splayid TEXT column before create_time,
 * under its own TABLE and VERSION. Each constant carries one ColumnDesc, set at construction and
 * returned unchanged by getDesc.
 */
package com.cyvenor.data.aphone.core.db;

import androidx.annotation.NonNull;

public enum SDKResumeHttpSplayColumn implements DbColumn {

	id(new ColumnDesc("INT", true, false)),
	eventId(new ColumnDesc("TEXT")),
	bid(new ColumnDesc("TEXT")),
	url(new ColumnDesc("TEXT")),
	params(new ColumnDesc("TEXT")),
	method(new ColumnDesc("TEXT")),
	status(new ColumnDesc("INT")),
	splayid(new ColumnDesc("TEXT")),
	create_time(new ColumnDesc("TEXT"));

	public static final String TABLE = "mgtv_data_splay_reporter";
	public static final int VERSION =5;

	final ColumnDesc columnDesc;

	private SDKResumeHttpSplayColumn(@NonNull ColumnDesc columnDesc) {
		this.columnDesc = columnDesc;
	}

	@Override
	@NonNull
	public ColumnDesc getDesc() {
		return columnDesc;
	}

}
