/*
 * Single-method callback that hands back an update's result string.
 */
package com.talvibex.callback;

public interface GHUpdateCallBack {

	void update(String result);
	
}
