/*
 * Builds the parameter map for a "show" log entry from a BigDataSDKJSParameter. The constructor
 * copies the page fields out of the parameter and fixes logtype and bid. getShowParams then turns
 * those fields into string values: null becomes empty, an empty lastp falls back to the session's
 * last page, and the parameter's device and session fields are packed into one URL-encoded lob
 * value. Common params from the base class are merged in last.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import app.paramcheck.StringUtil2;
import session.RunSessionHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 展现日志
 *
 */
public class ShowEventBean extends BaseBean {

	//日志类型
	public static String LOGTYPE_SHOW = "show";
	//上报规范
	public static String LOGTYPE_SHOW_BID = "2.1.16";
	
	public String logtype;
	public String lastp;
	public String cpid;  
	public String cntp;  
	public String flag;   
	public String label;  
	public String lob;  
	
	/**
	 * Kept after construction because getLob reads the device, session and url fields from it each
	 * time the map is built.
	 */
	public BigDataSDKJSParameter parameter;
	
	public ShowEventBean(Context context,BigDataSDKJSParameter parameter) {
		super(context);
		this.parameter = parameter;
				
		this.logtype = LOGTYPE_SHOW;
		this.bid = LOGTYPE_SHOW_BID;

		this.cntp  = parameter.cntp;
		this.lastp = parameter.lastp;
		this.cpid  = parameter.cpid;
		this.flag  = parameter.flag;
		this.label = parameter.label;
		this.lob   = parameter.lob;
	} 


	//获取参数封装
	public Map<String,String> getShowParams(){

		Map<String,String> result = new HashMap<String,String>();
		result.put(KeysContants.Show.LOGTYPE.getValue(), this.logtype);
		result.put(KeysContants.PlayerCommonParams.BID.getValue(), this.bid);
		result.put(KeysContants.Show.CNTP.getValue(), StringUtil2.orEmpty(this.cntp));
		// An empty or null lastp is sent as the session's last page.
		result.put(KeysContants.Show.LASTP.getValue(), getLastp(StringUtil2.orEmpty(this.lastp)));
		result.put(KeysContants.Show.CPID.getValue(), StringUtil2.orEmpty(this.cpid));
		result.put(KeysContants.Show.LABEL.getValue(), StringUtil2.orEmpty(this.label));
		result.put(KeysContants.Show.FLAG.getValue(), StringUtil2.orEmpty(this.flag));
		result.put(KeysContants.Show.LOB.getValue(), getLob());
		// putAll replaces existing keys, so a common param that shares a key with an entry above
		// overwrites that entry.
		result.putAll(getCommonParams());
		return result;
	}
	
	/**
	 * Callers pass a value already run through orEmpty, so null arrives as empty. An empty value
	 * falls back to the session's last page.
	 */
	private String getLastp(String lastp){
		
		if (StringUtil2.isEmpty(lastp)) {
			String tt = RunSessionHolder.getInstance().getLastPage();
			lastp = tt;
		}
		return lastp;
	}
	
	/**
	 * Joins the parameter's lob with a fixed list of key=value pairs, then URL-encodes the whole
	 * text once more. With lob "a=1" and did "d", the raw text begins "a=1&did=d&url=" and encodes
	 * to "a%3D1%26did%3Dd%26url%3D". With an empty lob, the text starts at "did=" with no leading
	 * ampersand.
	 */
	private String getLob() {
		String result = "";
		StringBuffer lob_temp = new StringBuffer();
		
		// Reloads the field from the parameter, so a value assigned to the public lob field after
		// construction is not used here.
		lob = parameter.lob;
		try {
			if (! StringUtil2.isEmpty(lob)) {
				lob_temp.append(lob);
				lob_temp.append("&did=" + StringUtil2.orEmpty(parameter.did));
				// url and ref are encoded here and again with the whole string at the end, so a
				// space in the url becomes "+" here and "%2B" in the result.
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
			// Every Java platform must support UTF-8, so the catch below is not expected to run;
			// if it did, the method would return the empty string it started with.
			result = URLEncoder.encode(lob_temp.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
