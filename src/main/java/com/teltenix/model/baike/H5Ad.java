/*
 * Holds an H5 ad's size, ratio, page and zip URLs, file name, parameter string and TabEvent list
 * behind private fields with plain getters and setters. None of them validates input or derives
 * one value from another.
 */
package com.teltenix.model.baike;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class H5Ad implements Serializable,JsonInterface {
	private int width;
	private int height;
	/**
	 * Ratio is stored as given, not computed from width and height.
	 */
	private float ratio;
	private String h5Url;
	private String zipUrl;
	private String fileName;
	private String params;
	private List<TabEvent> events;
	public List<TabEvent> getEvents() {
		return events;
	}
	public String getFileName() {
		return fileName;
	}
	public String getH5Url() {
		return h5Url;
	}
	public int getHeight() {
		return height;
	}
	public String getParams() {
		return params;
	}
	public float getRatio() {
		return ratio;
	}
	public int getWidth() {
		return width;
	}
	public String getZipUrl() {
		return zipUrl;
	}
	public void setEvents(List<TabEvent> events) {
		this.events = events;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}
	/**
	 * Lists every field except events, so the logged text never shows the event list.
	 */
	@Override public String toString() {
		return "H5Ad{" + "width=" + width + ", height=" + height + ", ratio=" + ratio + ", h5Url='" + h5Url + '\''
				+ ", zipUrl='" + zipUrl + '\'' + ", fileName='" + fileName + '\'' + ", params='" + params + '\'' + '}';
	}

}
