/*
 * Holds a popup's x and y with a list of labeled, typed entries, and items stays null until
 * assigned.
 */
package com.teltenix.model.creative;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Ad弹出框的位置（x、y）及其条目
 */
public class showAdPopupItem implements Serializable,JsonInterface {
	public static class item implements Serializable,JsonInterface {
		public String label;
		public String type;
	}

	public int x;
	public int y;
	public ArrayList<item> items;

}
