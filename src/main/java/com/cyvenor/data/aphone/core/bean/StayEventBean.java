/*
 * Builds the parameter map for a "stay" log entry from a BigDataSDKJSParameter. getStayParams
 * swaps each empty value for a fallback: lastp becomes the session's last page, cpid and fpid come
 * from pairs parsed out of the lob string, and sptime becomes "0". The lob entry is the
 * parameter's lob joined with its device, session and url fields and then URL-encoded. Common
 * params built for "event_stay" are merged in last.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.BigDataLog;
import app.paramcheck.StringUtil2;
import session.RunSessionHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放中日志
 *
 */
public class StayEventBean extends BaseBean {

	//日志类型
	public static String LOGTYPE_STAY = "stay";
	//上报规范
	public static String LOGTYPE_STAY_BID = "2.1.13";
	
	public String logtype;
	public String lastp;
	public String cpid; 
	public String cntp; 
	public String fpid; 
	public String sptime; 
	public String lob;
	
	public BigDataSDKJSParameter parameter;
	
	public StayEventBean(Context context, BigDataSDKJSParameter parameter) {
		super(context);
		this.parameter = parameter;
		this.logtype = LOGTYPE_STAY;
		this.bid = LOGTYPE_STAY_BID;
		
		this.cntp  = parameter.cntp;
		this.lastp = parameter.lastp;
		this.cpid  = parameter.cpid;
		this.fpid  = parameter.fpid;
		this.sptime = parameter.sptime;
		this.lob   = parameter.lob;
 		
		getLobParam();
	}

	//获取参数封装
	public Map<String,String> getStayParams(){
		
		Map<String,String> result = new HashMap<String,String>();
		result.put(KeysContants.Stay.LOGTYPE.getValue(), this.logtype);
		result.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
		result.put(KeysContants.Stay.CNTP.getValue(), StringUtil2.orEmpty(this.cntp));
		result.put(KeysContants.Stay.LASTP.getValue(),getLastp(StringUtil2.orEmpty(this.lastp)));
		// An empty or null cpid is replaced by the lob string's cpid pair; if the lob holds pairs
		// but no cpid key, the value put here is null.
		result.put(KeysContants.Stay.CPID.getValue(), "".equals(StringUtil2.orEmpty(this.cpid)) ? getCpid() : this.cpid);
		result.put(KeysContants.Stay.FPID.getValue(), "".equals(StringUtil2.orEmpty(this.fpid)) ? getFpid() : this.fpid);
		// A missing stay time is reported as "0" rather than an empty string.
		result.put(KeysContants.Stay.SPTIME.getValue(), "".equals(StringUtil2.orEmpty(this.sptime)) ? "0" : this.sptime);
		result.put(KeysContants.Stay.LOB.getValue(), getLob());
		result.putAll(getCommonParams("event_stay"));
		return result;
	} 

	//判断lastp的值
	private String getLastp(String lastp){
		if (StringUtil2.isEmpty(lastp)) {
			String tt = RunSessionHolder.getInstance().getLastPage();
			lastp = tt;
		}
		return lastp;
	}
	
	//获取到cpid
	private String getCpid(){
		String colid = "";
		// getLobParam gives an empty map for an empty lob, so colid stays "" in that case;
		// otherwise it is whatever the map holds under "cpid", possibly null.
		HashMap<String, String> result = getLobParam();
		if ( result.isEmpty()) {
			colid = "";
		} else {
			if( !result.isEmpty()) colid = result.get("cpid");
		}
		return colid;
	} 

	//获取到fpid
	private String getFpid(){
		String fpid = "";
		// Same lookup as getCpid, under the key "fpid".
		HashMap<String, String> result = getLobParam();
		if ( result.isEmpty()) {
			fpid = "";
		} else {
			if( !result.isEmpty()) fpid = result.get("fpid");
		}
		return fpid;
	}
	
	/**
	 * The parameter's lob, when non-empty, is followed by "&did=" and the other pairs; otherwise
	 * the text starts with "did=". url and ref are encoded on their own and again in the final
	 * encode, so "a b" ends up as "a%2Bb".
	 */
	private String getLob() {
		String lob_result = "";

		StringBuffer lob_temp = new StringBuffer();
		
		// Reloads the field from the parameter, overriding any value assigned to the public lob
		// field after construction.
		lob = parameter.lob;
		
		try {
			if (! StringUtil2.isEmpty(lob)) {
				lob_temp.append(lob);
				lob_temp.append("&did=" + StringUtil2.orEmpty(parameter.did));
				lob_temp.append("&url=" + StringUtil2.orEmpty(URLEncoder.encode(parameter.url,"UTF-8")));
				lob_temp.append("&ref=" + StringUtil2.orEmpty(URLEncoder.encode(parameter.ref,"UTF-8")));
				lob_temp.append("&bid=" + StringUtil2.orEmpty(parameter.bid));
				lob_temp.append("&sessionid=" + StringUtil2.orEmpty(parameter.sessionid));
				lob_temp.append("&ch=" + StringUtil2.orEmpty(parameter.ch));
				lob_temp.append("&uuid=" + StringUtil2.orEmpty(parameter.uuid));

				lob_temp.append("&uvip=" + StringUtil2.orEmpty(parameter.uvip));
				lob_temp.append("&pref=" + StringUtil2.orEmpty(parameter.pref));

				lob_temp.append("&abroad=" + StringUtil2.orEmpty(parameter.abroad));
				lob_temp.append("&syslang=" + StringUtil2.orEmpty(parameter.syslang));
				lob_temp.append("&suuid=" + StringUtil2.orEmpty(parameter.suuid));
				lob_temp.append("&time=" + StringUtil2.orEmpty(parameter.time));
				lob_temp.append("&termid=" + StringUtil2.orEmpty(parameter.termid));
				lob_temp.append("&pix=" + StringUtil2.orEmpty(parameter.pix));
				lob_temp.append("&ver=" + StringUtil2.orEmpty(parameter.ver));
				lob_temp.append("&dc=" + StringUtil2.orEmpty(parameter.dc));
				lob_temp.append("&paid=" + StringUtil2.orEmpty(parameter.paid));
			} else {
				lob_temp.append("did=" + StringUtil2.orEmpty(parameter.did));
				lob_temp.append("&url=" + StringUtil2.orEmpty(URLEncoder.encode(parameter.url,"UTF-8")));
				lob_temp.append("&ref=" + StringUtil2.orEmpty(URLEncoder.encode(parameter.ref,"UTF-8")));
				lob_temp.append("&bid=" + StringUtil2.orEmpty(parameter.bid));
				lob_temp.append("&sessionid=" + StringUtil2.orEmpty(parameter.sessionid));
				lob_temp.append("&ch=" + StringUtil2.orEmpty(parameter.ch));
				lob_temp.append("&uuid=" + StringUtil2.orEmpty(parameter.uuid));

				lob_temp.append("&uvip=" + StringUtil2.orEmpty(parameter.uvip));
				lob_temp.append("&pref=" + StringUtil2.orEmpty(parameter.pref));

				lob_temp.append("&abroad=" + StringUtil2.orEmpty(parameter.abroad));
				lob_temp.append("&syslang=" + StringUtil2.orEmpty(parameter.syslang));
				lob_temp.append("&suuid=" + StringUtil2.orEmpty(parameter.suuid));
				lob_temp.append("&time=" + StringUtil2.orEmpty(parameter.time));
				lob_temp.append("&termid=" + StringUtil2.orEmpty(parameter.termid));
				lob_temp.append("&pix=" + StringUtil2.orEmpty(parameter.pix));
				lob_temp.append("&ver=" + StringUtil2.orEmpty(parameter.ver));
				lob_temp.append("&dc=" + StringUtil2.orEmpty(parameter.dc));
				lob_temp.append("&paid=" + StringUtil2.orEmpty(parameter.paid));
			}
			// Every Java platform must support UTF-8, so the catch is not expected to run; if it
			// did, the lob entry would be "".
			lob_result = URLEncoder.encode(lob_temp.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return lob_result;
	}

	/**
	 * Parses this.lob with toMap and returns the full parsed map. A null or empty lob, or one with
	 * no "=" at all, gives a new empty map, so callers can look keys up without a null check.
	 */
	private HashMap<String, String> getLobParam() {
		HashMap<String, String> lob_temp = new HashMap<String, String>();
		if(TextUtils.isEmpty(this.lob)) return new HashMap<String, String>(); 
		
		HashMap<String, String> lobMap = toMap(this.lob);
		try {
			// lob without any key=value pair yields no map; callers expect an empty one
			if (lobMap == null) return new HashMap<String, String>();
			if (lobMap.isEmpty()) return lobMap;
			for (Map.Entry<String, String> entry:lobMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (
						key.equals("colid") || 
						key.equals("cpid") || 
						key.equals("fpid") || 
						key.equals("fpa") ||
						key.equals("fpn")
						) {
					lob_temp.put(key, value);
				}
			}
		} catch(Exception e) {
			// After an error is logged, the parsed map is still returned.
			BigDataLog.error("big_data_sdk","####################  getColid()   e.toString():"+e.toString());
		}
		return lobMap;
	}
	
	/**
	 * Splits a query-style string into pairs, so "cpid=5&fpid=&x" gives {cpid=5, fpid="", x=""}.
	 * Only the text between a pair's first and second "=" is kept, so "a=b=c" gives a=b. A later
	 * duplicate key overwrites an earlier one, and a string with no "=" gives null.
	 */
	private HashMap<String, String> toMap(String mapString) {
		HashMap<String, String> result = null;
		String[] temp = null;
		try {
			if (mapString!=null && mapString.indexOf("&")>-1 && mapString.indexOf("=")>-1) {
				result = new HashMap<String, String>();
				String[] tbList = mapString.split("&");
				for (String tb:tbList) {
					temp = tb.split("=");
					if (temp.length == 1) {
						result.put(temp[0], "");
					} else if (temp.length >= 2) {
						result.put(temp[0], temp[1]);
					}
				}
				return result;
			}
			// Single-pair case: "cpid=5" gives {cpid=5}.
			if (mapString!=null && mapString.indexOf("&")==-1 && mapString.indexOf("=")>-1) {
				result = new HashMap<String, String>();
				temp = mapString.split("=");
				if (temp.length == 1) {
					result.put(temp[0], "");
				} else if (temp.length >= 2) {
					result.put(temp[0], temp[1]);
				}
			}
		}catch(Exception e){
		}
		return result;
	}
	
}
