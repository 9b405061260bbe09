/*
 * Lists the request kinds POST, GET and UPLOAD, each returning that same text from getName.
 */
package com.rallerel.mglive.basic.service.network;

public  enum HttpMethod
{
	POST("POST"), GET("GET"),UPLOAD("UPLOAD");

	private String mName;

	HttpMethod(String name)
	{
		mName =  name;
	}

	public String getName()
	{
		return mName;
	}
}
