/*
 * JSON-mapped holder for a trace task: an int flag, a report URL and a list of detail entries,
 * rendered back to JSON by toString.
 */
package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.List;

public class TraceTaskBean implements JsonInterface{

	public int localLog;
	public String reportUrl;
	public List<TraceTaskDetailBean> upTask;

	@Override
	public String toString() {
		return JsonUtils.toJson(this,TraceTaskBean.class);
	}


}
