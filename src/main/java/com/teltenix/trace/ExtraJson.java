/*
 * Serializable JSON model holding one is_cache integer with a plain getter and setter.
 */
package com.teltenix.trace;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ExtraJson implements Serializable, JsonInterface{
	
	private int is_cache;

	public int getIs_cache() {
		return is_cache;
	}

	public void setIs_cache(int is_cache) {
		this.is_cache = is_cache;
	} 
	

}
