/*
 * Request methods whose names ApiLog compares, ignoring case, with a request's method.
 */
package com.cyvenor.live.tools.network;

public enum HttpMethod {
	POST("POST"),
	GET("GET"),
	UPLOAD("UPLOAD");
	
	private String mName;
	
	private HttpMethod(String aName){
		mName = aName;
	}
	
	public String getName(){
		return mName;
	}
}
