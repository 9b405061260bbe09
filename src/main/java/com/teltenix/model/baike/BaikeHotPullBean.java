/*
 * Serializable hot-pull item bundling content, position, display timing, tracking strings, landing
 * page and skin ad.
 */
package com.teltenix.model.baike;

import com.teltenix.model.AdStyleInfo;
import com.teltenix.model.LandPage;

import java.io.Serializable;

public class BaikeHotPullBean implements Serializable {
	public BaikeContent content;
	
	public HotViewPosition position;
	
	public int contentType;
	
	public int expandDefault;
	
	public int expandTime;
	
	public String caption;
	
	public String lob;

	public String msgId;

	public String trace;
	
	public LandPage landpage;

	public int pageId = -1;

	public int showTime;

	public boolean hasRender;

	public int showClose = 1;

	public AdStyleInfo skinAd;

	/**
	 * This is an inner class, so it needs an enclosing bean, and serializing it also writes that
	 * bean. Each side defaults to -1.
	 */
	public class HotViewPosition implements Serializable {

		public int left = -1;
		public int right = -1;
		public int top = -1;
		public int bottom = -1;

	}
}
