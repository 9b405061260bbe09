/*
 * JSON-mapped holder for a trace reply: a status, a message and a nested task object, rendered
 * back to JSON by toString.
 */
package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

public class TraceBean implements JsonInterface{

	public int status;
	public String msg;
	public TraceTaskBean data;

	@Override
	public String toString() {
		return JsonUtils.toJson(this,TraceBean.class);
	}

	
}
