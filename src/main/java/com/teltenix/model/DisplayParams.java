/*
 * Carries the size and the two text lines for showing an ad on screen; the three-argument
 * constructor leaves width at 0.
 */
package com.teltenix.model;

/**
 * 用于广告的屏幕展现
 *
 */
public class DisplayParams {
	public int width;
	public int height;

	public String title;
	public String subtitle;
	
	public DisplayParams(int width, int height, String title, String subtitle) {
		this.width = width;
		this.height = height;
		this.title = title;
		this.subtitle = subtitle;
	}

	public DisplayParams(int height, String title, String subtitle) {
		this.height = height;
		this.title = title;
		this.subtitle = subtitle;
	}
}
