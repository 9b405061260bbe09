/*
 * Holds a header name, an image string, a text colour that defaults to "#EB5528" and an isChecked
 * flag that defaults to false.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class InnerAiHead implements Serializable, JsonInterface {

	/** 刊头名字 */
	public String name;

	/** 刊头图 */
	public String head;

	/** 字体颜色 */
	public String color = "#EB5528";
	/** 是否显示刊头 */
	public boolean isChecked;

}
