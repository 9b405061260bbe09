/*
 * JSON-mapped holder for one task detail: a task id, an int status and an array of log strings,
 * rendered back to JSON by toString.
 */
package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

public class TraceTaskDetailBean implements JsonInterface{

	public String taskid;
	public int netstatus;
	public String[] logs;

	@Override
	public String toString() {
		return JsonUtils.toJson(this,TraceTaskDetailBean.class);
	}


}
