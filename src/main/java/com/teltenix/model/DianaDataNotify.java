/*
 * Has the same type-and-data shape as DianaData, but data here holds plain text.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaDataNotify implements Serializable,JsonInterface {

	public String type;
	public String data;
}
