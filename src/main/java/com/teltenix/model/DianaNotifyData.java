/*
 * Holds two public strings, action and reason, with no defaults.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaNotifyData implements Serializable,JsonInterface {
	public String action;
	public String reason;
}
