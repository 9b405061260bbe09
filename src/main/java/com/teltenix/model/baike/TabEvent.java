/*
 * Describes one event by name, URL and integer sdk value, and hasSend starts false.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class TabEvent implements Serializable,JsonInterface{

	public String event;
	public String url;
	public int sdk;

	/**
	 * 上报相关标识
	 */
	public boolean hasSend;
}
