/*
 * Wraps a BaikeInfo payload with a message and an integer code.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BaikeRespone implements Serializable,JsonInterface {

	public String msg;
	public int code;
	public BaikeInfo data;

}
