/*
 * Serializable content record used as a BaikeHotPullBean's content, carrying text, media links, an
 * optional H5Ad and nested button and goods details.
 */
package com.teltenix.model.baike;

import java.io.Serializable;

public class BaikeContent implements Serializable{

	public H5Ad h5;
	public String mediaFrom;
	public String summary;
	public String title;
	public int style;
	public int vid;
	public String damangId;
	public String columnUrl;
	public String author;
	public String avatar;
	public String id;
	public int source;
	public String[] coverUrl;
	public String videoUrl;
	public int type;
	public Btn btn;
	public String recLob;
	public Goods goods;

	public static class Btn implements Serializable{
		public String title;
	}


	public static class Goods implements Serializable{
		/**
		 * Both prices are kept as strings, so any arithmetic needs parsing first.
		 */
		public String marketPrice;
		public String shopPrice;
	}

}
