/*
 * Describes one creative media item as a type string plus a MediaParams block of placement, size
 * and behaviour settings. The fields are public and unchecked, so readers must handle nulls and
 * zero defaults.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * mgmi contract
 */
public class CreativeMediaData implements Serializable,JsonInterface {
	public String type;
	public MediaParams params;
	
	public static class MediaParams implements Serializable,JsonInterface{
		/**
		 * Position is a non-static inner class, so creating one needs an enclosing MediaParams
		 * instance.
		 */
		public class Position implements Serializable,JsonInterface{
			public float x;
			public float y;
		}
		public String key;
		public Position position;
		public String baseOn;
		public String src;
		public int width;
		public int height;
		public int fullScreen;
		public String fit;
		public int clickOpenWebview;
		public int showCloseButton;
		public float scale;
		public String interactJson;
		public int fill;//1:半架构页面 2 :oas页面 应对视厅样式 0是其他
		public int keepShow;//0:默认，无限制; 1:暂停不消失，2:点击后不消失
	}
}
