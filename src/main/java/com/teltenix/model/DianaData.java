/*
 * Wraps a type string around a structured DianaNotifyData payload held in data.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaData implements Serializable,JsonInterface {

	public String type;
	public DianaNotifyData data;
}
