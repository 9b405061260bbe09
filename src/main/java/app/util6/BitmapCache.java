/*
 * Keeps decoded bitmaps in one shared LRU cache keyed by file path, and decodes from disk on a
 * miss. loadBitmap first asks getCachedBitmap, then falls back to decodeBitmap, and stores the
 * result through putBitmap, which never replaces an existing entry. loadBitmapFallback skips the
 * cache entirely and tries two decode paths in turn.
 */
package app.util6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.image2.BitmapLruCache;

/**
 * 图片内存缓存管理类
 * 
 *         <p>
 *         使用LruCache,将解码后的Bitmap缓存到内存中
 *         </p><br/>
 *         读取图片：先读LruCache，未命中时从磁盘文件解码，再写入LruCache
 */
public class BitmapCache {
	/** LruCache缓存 */
	public BitmapLruCache cache;
	/**
	 * createCache reads this value; field initializers run before the constructor body, so the
	 * first cache is built with 10 * 1024 * 1024 = 10,485,760, and a later change only affects a
	 * later createCache call.
	 */
	public int maxCacheSize = 10 * 1024 * 1024;

	/**
	 * The holder class is initialized, and the shared instance built, only on the first
	 * getInstance call.
	 */
	public static class InstanceHolder {
		public static final BitmapCache instance = new BitmapCache();
	}

	public BitmapCache() {
		createCache();
	}

	/**
	 * 获取单例
	 */
	public static BitmapCache getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * 添加Bitmap到缓存（已缓存时不覆盖）
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		try {
			// Checking first keeps whichever bitmap was stored first for a key, so a later put
			// with a different bitmap is ignored.
			if (getCachedBitmap(key) == null && cache != null) {
				cache.put(key, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从缓存取出Bitmap并返回
	 */
	public Bitmap getCachedBitmap(String key) {
		if (cache != null) {
			return cache.get(key);
		}
		return null;
	}

	/**
	 * 创建强引用缓存
	 */
	public final void createCache() {
		cache = new BitmapLruCache(maxCacheSize);
	}

	/**
	 * 获取Bitmap（先从内存取，未命中时到磁盘中加载）
	 */
	public Bitmap loadBitmap(String key) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(key)) {
			// 1、在强引用缓存中读取;
			bitmap = getCachedBitmap(key);
			if (bitmap == null) {
				// 2、从文件读取
				bitmap = decodeBitmap(key);
				putBitmap(key, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * 直接从磁盘解码Bitmap，不读写缓存
	 */
	public Bitmap loadBitmapFallback(String key) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(key)) {
			bitmap = decodeBitmapQuietly(key);
			if (bitmap == null) {
				bitmap = decodeBitmap(key);
			}
		}
		return bitmap;
	}

	/**
	 * 从磁盘解码出Bitmap
	 */
	public final Bitmap decodeBitmap(String key) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inJustDecodeBounds = false;
			// The key is used as a file path; decodeFile returns null when the file cannot be
			// decoded, and only OutOfMemoryError is caught here.
			bitmap = BitmapFactory.decodeFile(key, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public final Bitmap decodeBitmapQuietly(String key) {
		Bitmap decodeFile = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inJustDecodeBounds = false;
			decodeFile = BitmapFactory.decodeFile(key, options);
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeFile;

	}
}
