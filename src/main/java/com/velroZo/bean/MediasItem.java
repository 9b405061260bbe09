/*
 * One media source entry with id, type, label, retry and uri strings, as fields only.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 类描述：前端下发源数据类
 *
 */
public class MediasItem implements Serializable, JsonInterface {

	public String id;
	public String type;
	public String label;
	public String retry;
	public String uri;

}
