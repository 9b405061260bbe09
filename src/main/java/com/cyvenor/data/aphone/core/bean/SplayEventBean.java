/*
 * Builds the parameter map for a "splay" log entry from a caller-supplied lob map and the player's
 * statistic counters. The constructor stores the map and takes one snapshot of the counters.
 * getSplayParams then walks the map, copying six known keys into fields and packing every other
 * key into one URL-encoded lob string.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.StringUtil2;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放前日志
 *
 */
public class SplayEventBean extends BaseBeanNew {
	
	public static String LOGTYPE_ERROR = "splay"; 
	
	public String vid;
	public String isad;
	public String isqs;
	public String isqst;
	public String cntp;
	public String bid = "55.4.1";
	public String logtype = LOGTYPE_ERROR;
	public String sptype; //视频类型
	
	public HashMap<String, String> lob;
	public String std;
	
	public SplayEventBean(Context context,String enc_datatype,
			  int vc,
			  float speed,int saf,
			  HashMap<String, String> lob) {
		super(context);

		this.lob = lob;
		
		// The counters are read here, so later changes to the reporter's counters do not reach
		// this entry.
		this.std = getStd();
	}  
	
	/**
	 * Returns only the new pair, prefixed with "&" when the text built so far is non-empty: ("",
	 * "a", "1") gives "a=1" and ("a=1", "b", "2") gives "&b=2".
	 */
	private String addParam(String param,String key,String value){
		String keyString = key + "=";
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(param)) {
			builder.append('&');
		}
		builder.append(keyString).append(value);
		return builder.toString();
	}
	
	//解析内容到lob
	private String getLob(){
		String lobStr = "";
		if ( lob != null && ! lob.isEmpty()) {
			for ( Map.Entry<String, String> entry : lob.entrySet()) {
				// A known key with an empty value fails its own test and also the final catch-all,
				// so it is dropped rather than copied or packed.
				if (entry.getKey().equals("vid") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					vid = entry.getValue();
				} else if (entry.getKey().equals("isad") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					isad = entry.getValue();
				} else if (entry.getKey().equals("isqs") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					isqs = entry.getValue();
				} else if (entry.getKey().equals("isqst") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					isqst = entry.getValue();
				} else if (entry.getKey().equals("cntp") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					cntp = entry.getValue();
				} else if (entry.getKey().equals("sptype") 
						&& !TextUtils.isEmpty(entry.getValue())) {
					sptype = entry.getValue();
				} else if (
						!entry.getKey().equals("vid") &&
						!entry.getKey().equals("isad") &&
						!entry.getKey().equals("isqs") &&
						!entry.getKey().equals("isqst") &&
						!entry.getKey().equals("cntp") &&
						!entry.getKey().equals("sptype")
						) {
					// Pairs follow the map's iteration order, and a null value is appended as the
					// text "null".
					lobStr += addParam(lobStr, entry.getKey(), entry.getValue());
				}
			}
		}
		
		// An empty or null lob map, or one holding only known keys, gives an empty lob rather than
		// an encoded one.
		if (TextUtils.isEmpty(lobStr)) return "";
		
		try {
			lobStr = URLEncoder.encode(lobStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return lobStr;
	}

	/**
	 * Joins the counters with commas, so 3, 0 and 7 give "3,0,7". Null counters give "", and any
	 * exception keeps whatever was joined before it.
	 */
	private String getStd(){
		StringBuffer buffer = new StringBuffer();
		try {
			if (PlayerStatisticReporter.getInstance().counters != null) {
				for (int i = 0; i < PlayerStatisticReporter.getInstance().counters.length; i++) {
					if (i > 0) {
						buffer.append(",");
					}
					buffer.append(PlayerStatisticReporter.getInstance().counters[i]);
				}
			}
		}catch(Exception e){ }
		
		return buffer.toString();
	}
	
	
	//获取参数
	public Map<String,String> getSplayParams(){
		Map<String,String> result = new HashMap<String,String>();
		result.put(KeysContants.Splay.LOGTYPE.getValue(), logtype);
		result.put(KeysContants.Splay.BID.getValue(), bid);
		result.put(KeysContants.Splay.STD.getValue(), std);
		// Must stay before the entries below, since getLob fills the fields they read.
		result.put(KeysContants.Splay.LOB.getValue(), getLob());
		result.put(KeysContants.Splay.CNTP.getValue(), cntp);
		result.put(KeysContants.Splay.VID.getValue(), StringUtil2.orEmpty(vid));
		result.put(KeysContants.Splay.ISAD.getValue(), StringUtil2.orEmpty(isad));
		result.put(KeysContants.Splay.ISQS.getValue(), StringUtil2.orEmpty(isqs));
		result.put(KeysContants.Splay.ISQST.getValue(), StringUtil2.orEmpty(isqst));
		result.put(KeysContants.Splay.SPTYPE.getValue(), StringUtil2.orEmpty(sptype));
		result.putAll(getCommonParams());
		return result;
	}

	
	
}
