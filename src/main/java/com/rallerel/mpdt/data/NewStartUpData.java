/*
 * Builds the request parameters for a startup log entry, adding screen size and the mod and lob
 * values to the common parameters from NewCommonData.
 */
package com.rallerel.mpdt.data;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.core.AppContext;

import com.rallerel.imgo.net.RequestParams;

import java.net.URLEncoder;

/**
 * 启动日志
 */
public class NewStartUpData extends NewCommonData {

	private static final long serialVersionUID = 6438779537043909522L;
	
	protected String mod;
	protected String pix;
	protected String lob;
	
	
	public NewStartUpData() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
		// Height comes first: a screen 1080 pixels wide and 1920 high gives "1920,1080", captured
		// once when the object is constructed.
		pix = screenHeight + "," + screenWidth;
	}

	@Override
	public RequestParams createBaseRequestParams() {
		RequestParams params = super.createBaseRequestParams();
		params.put("logtype", "st");
		params.put("mod", mod);
		params.put("pix", pix);
		// Null or empty lob is sent as an empty string; otherwise it is URL-encoded with the
		// platform default charset.
		params.put("lob", TextUtils.isEmpty(lob)?"":URLEncoder.encode(lob));
		params.put("bid", "55.1.3");
		return params;
	}
	
	public String getLob() {
		return lob;
	}
	
	public String getMod() {
		return mod;
	}
	
	public void setLob(String lob) {
		this.lob = lob;
	}
	
	public void setMod(String mod) {
		this.mod = mod;
	}
}
