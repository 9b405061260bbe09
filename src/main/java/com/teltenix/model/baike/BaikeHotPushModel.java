package com.teltenix.model.baike;

import com.cyvenor.json.JsonInterface;

/**
 * Response envelope: code and msg sit alongside the payload in data.
 */
public class BaikeHotPushModel implements JsonInterface {

	public String msg;
	public int code;
	public BaikeHotPullBean data;
}
