/*
 * Pairs a message and code with one BaikeHotPullBean as data.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

public class BaikeHotPushModel implements JsonInterface {

	public String msg;
	public int code;
	public BaikeHotPullBean data;
}
