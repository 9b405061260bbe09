/*
 * Builds crash-report parameter maps in two shapes, each stamped with the crash bid and the time
 * the bean was created. One constructor takes an error description, which getSystemErrorParams
 * sends with a fixed crash code. getSoCrashParams instead reads param, which only the map-taking
 * constructor sets.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常上报
 *
 */
public class SystemErrorBean extends BaseBean {
	
	//异常上报bid
	public static final String SE_BID = "2.13.20";
	
	public String act = "crash";
	public String ec = "03";
	public String ed;
	public String et; 

	public HashMap<String, String> param; 

	/**
	 * 系统异常等解析不了的数据上报
	 */
	public SystemErrorBean(String ed,Context context) {
		super(context);
		this.ed  = ed;
		this.et  = DateUtils.formatFullCompact(System.currentTimeMillis());
		this.bid = SE_BID;
	} 
	
	public Map<String,String> getSoCrashParams() {
		Map<String,String> result = new HashMap<String,String>();
		result.put(KeysContants.Drm.ACT.getValue(), act);
		result.put(KeysContants.Crash.ET.getValue(), et);
		// The description is always sent empty here; the supplied map's entries, merged next,
		// replace any fixed key they share.
		result.put(KeysContants.Crash.ED.getValue(), "");
		result.put(KeysContants.Crash.BID.getValue(), bid); 
		result.putAll(this.param);
		return result;
	}
	
	//系统异常参数封装
	public Map<String,String> getSystemErrorParams() {
		Map<String,String> result = new HashMap<String,String>();
		result.put(KeysContants.Crash.ACT.getValue(), act);
		result.put(KeysContants.Crash.EC.getValue(), ec);
		result.put(KeysContants.Crash.ED.getValue(), ed);
		result.put(KeysContants.Crash.ET.getValue(), et);
		result.put(KeysContants.Crash.BID.getValue(), bid);
		result.putAll(getCommonParams());
		return result;
	}


	public SystemErrorBean(Context context, HashMap<String, String> param) {
		super(context);
		this.param = param;
		this.et = DateUtils.formatFullCompact(System.currentTimeMillis());
		this.bid = SE_BID;
	}




}
