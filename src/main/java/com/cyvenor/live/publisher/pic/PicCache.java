/*
 * Singleton facade over the LruImageCache held by ImageCacheManager, created on the first
 * getInstance call. Reads and writes go straight to that cache; when the manager has none, the
 * error is logged, getBitmap returns null and putBitmap drops the bitmap, so callers treat null as
 * a cache miss.
 */
package com.cyvenor.live.publisher.pic;

import android.graphics.Bitmap;

import com.cyvenor.live.tools.toolkit.logger.Logger;

public class PicCache {
	private static PicCache sInstance;

	/**
	 * 获取PicCache的实例
	 * 
	 * @return
	 */
	public static PicCache getInstance() {
		if (null == sInstance) {
			sInstance = new PicCache();
		}

		return sInstance;
	}

	/**
	 * 获取图片
	 * 
	 * @param path 图片唯一识别标志
	 * @return
	 */
	public Bitmap getBitmap(String path) {
		LruImageCache imgCache = ImageCacheManager.getInstance()
				.getImageCache();
		if (null == imgCache) {
			Logger.e("error", "PicCache getBitmap ImageCacheManager ImageCache null...");
			return null;
		}

		return imgCache.getBitmap(path);
	}

	/**
	 * 存贮图片
	 * 
	 * @param path   图片唯一识别标志
	 * @param bitmap
	 */
	public void putBitmap(String path, Bitmap bitmap) {
		LruImageCache imgCache = ImageCacheManager.getInstance()
				.getImageCache();
		if (null == imgCache) {
			Logger.e("error", "PicCache putBitmap ImageCacheManager ImageCache null...");
			return;
		}

		imgCache.putBitmap(path, bitmap);
	}
	
}
