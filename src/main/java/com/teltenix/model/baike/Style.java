/*
 * Holds a selected-state color, icon and head image, all as plain strings.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Style implements Serializable,JsonInterface {

	public String selColor;
	public String selIcon;
	public String selectHeadImg;
}
