/*
 * Bundles the inputs for one ad request: a time-entry config, a source object, width, height, an
 * int type, a label, an optional tag and a retry count. Callers build it either with the
 * six-argument constructor or with the empty one plus chained setters; setTag and setRetryCount
 * return nothing and so end a chain. Accessor names are crossed: setMode and getMode handle the
 * int type field, while setSource and getSource handle the field named mode.
 */
package com.teltenix.model;

import ad2.AdTimeEntry;
import ad.vast.AdRequest2;

public class AdRequestConfig {
	public AdTimeEntry config;
	public int width;
	public int height;
	public AdRequest2 mode;
	public int type;
	public String label;

	public String tag = null;

	/**
	 * Starts at 0; setRetryCount is the only method that changes it.
	 */
	public int retryCount = 0;

	public AdRequestConfig() {
	}

	public int getMode() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public AdTimeEntry getConfig() {
		return config;
	}

	public AdRequest2 getSource() {
		return mode;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public String getLabel() {
		return label;
	}
	
	public AdRequestConfig setMode(int type) {
		this.type = type;
		return this;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public AdRequestConfig setConfig(AdTimeEntry config) {
		this.config = config;
		return this;
	}

	public AdRequestConfig setSource(AdRequest2 source2) {
		this.mode = source2;
		return this;
	}

	public AdRequestConfig setWidth(int width) {
		this.width = width;
		return this;
	}
	
	public AdRequestConfig setHeight(int height) {
		this.height = height;
		return this;
	}

	public void setRetryCount(int count) {
		retryCount = count;
	}

	public AdRequestConfig setLabel(String label) {
		this.label = label;
		return this;
	}

	public AdRequestConfig(AdRequest2 mode, AdTimeEntry config,
			int width, int height, int type, String label) {
		super();
		this.mode = mode;
		this.config = config;
		this.width = width;
		this.height = height;
		this.type = type;
		this.label = label;
	}
}
