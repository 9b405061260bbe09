/*
 * Reads the MediaStore image table to build album (bucket) lists, a "recent photos" pseudo-album
 * and filtered recent-photo lists, and picks activity transition animations. Queries pass raw
 * selection strings that close the provider's WHERE parenthesis and append a GROUP BY. Rows are
 * then filtered in Java by file existence and minimum size, decoding real bounds from disk when
 * the stored width is unusable and caching them per path. Static state is shared across calls and
 * is not synchronized: queryBuckets and queryRecentImages store their last results, sLastModify
 * keeps the largest modification date either has seen, and the getCache methods only read this
 * state, so they return null (or 0) until the matching query has run.
 */
package com.cyvenor.live.publisher.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;

import com.cyvenor.live.R;
import com.cyvenor.live.publisher.pic.LocalPhotoInfo;
import com.cyvenor.live.publisher.pic.QQAlbumInfo;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumUtil {
	/**
	 * Only rows with a positive file size count; the per-bucket count query in queryBuckets reuses
	 * this condition.
	 */
	private static final String BUCKET_COUNT_WHERE = MediaStore.Files.FileColumns.SIZE + ">0";

	/* closes the provider's WHERE parenthesis so that a GROUP BY can be appended */
	private static final String BUCKET_SELECTION = BUCKET_COUNT_WHERE + ") GROUP BY (1";

	/**
	 * Both orders put the newest rows (highest id) first, so the first kept row serves as a cover.
	 */
	private static final String BUCKET_ORDER_BY = MediaStore.MediaColumns._ID + " DESC";

	private static final String IMAGE_ORDER_BY = MediaStore.MediaColumns._ID + " DESC";

	private static List<QQAlbumInfo> sAlbumCache;

	private static List<LocalPhotoInfo> sCacheRecentImages;

	/**
	 * WIDTH is requested only from API 16, matching getImageList, which reads that column only
	 * when sdk16 is true.
	 */
	private static String[] sColumns;

	static {
		if (Build.VERSION.SDK_INT >= 16) {
			sColumns = new String[] {
					BaseColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
					MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH
			};
		} else {
			sColumns = new String[] {
					BaseColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
					MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE
			};
		}
	}

	/**
	 * rightToLeft selects the horizontal pair of animations, otherwise the vertical pair; newOld
	 * selects the entering pair rather than the returning one, e.g. anim(a, true, false) uses
	 * activity_back and activity_finish.
	 */
	public static void anim(Activity activity, boolean rightToLeft, boolean newOld) {
		if (rightToLeft) {
			if (newOld) {
				xInAnim(activity);
			} else {
				xOutAnim(activity);
			}
		} else {
			if (newOld) {
				yInAnim(activity);
			} else {
				yOutAnim(activity);
			}
		}
	}

	private static void xInAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.activity_new, R.anim.activity_out);
	}

	private static void xOutAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.activity_back, R.anim.activity_finish);
	}

	private static void yInAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.activity_2_enter_in, R.anim.activity_2_enter_out);
	}

	private static void yOutAnim(Activity activity) {
		activity.overridePendingTransition(R.anim.activity_2_back_in, R.anim.activity_2_back_out);
	}

	/**
	 * queryNumEntries reads column 0 of the first row, which here is this count.
	 */
	private static final String[] PROJECTION_BUCKET_COUNT = new String[] {
			"count( " + MediaStore.Images.Media.DATA + ") as count"
	};
	/**
	 * Only grows. It is updated for every row read, including rows later skipped or beyond maxNum.
	 */
	private static long sLastModify;
	/**
	 * With BUCKET_SELECTION's "GROUP BY (1", rows are grouped on the first column, BUCKET_ID,
	 * giving one row per bucket.
	 */
	private static final String[] PROJECTION_BUCKET = new String[] {
			MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			"MAX(" + MediaStore.Images.ImageColumns._ID + ") as " + MediaStore.Images.ImageColumns._ID,
			MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
			MediaStore.Images.ImageColumns.ORIENTATION,
	};

	/**
	 * Maps a path to its width in the upper 16 bits and its height in the lower 16. It is never
	 * cleared, so a file replaced at the same path keeps its old size.
	 */
	private static Map<String, Integer> sPathWHMap = new HashMap<String, Integer>();
	/**
	 * Sizes up to 65535 fit in 16 bits; larger or failed decodes are not cached and are decoded
	 * again on each call.
	 */
	private static final int MAX_PHOTO_HEIGHT_OF_CACHE = 0XFFFF;
	private static final int MAX_PHOTO_WIDTH_OF_CACHE = 0XFFFF;

	/**
	 * Writes width to scale[0] and height to scale[1]. With inJustDecodeBounds set, as
	 * getImageList does, decodeFile only reads the header into outWidth and outHeight.
	 */
	private static void getWHByPath(String path, BitmapFactory.Options options, int[] scale) {
		Integer first = sPathWHMap.get(path);
		int imgWidth, imgHeight;
		if (first == null) {
			BitmapFactory.decodeFile(path, options);
			imgWidth = options.outWidth;
			imgHeight = options.outHeight;
			if ((options.outWidth >= 0 && options.outHeight >= 0
					&& options.outWidth <= MAX_PHOTO_WIDTH_OF_CACHE && options.outHeight <= MAX_PHOTO_HEIGHT_OF_CACHE)) {
				int wh = options.outWidth;
				// Example: 4000x3000 gives 0xFA0 << 16 | 0xBB8 = 0x0FA00BB8.
				int w = wh << 16;
				w = ~0XFFFF & w;
				int h = options.outHeight;
				h = 0XFFFF & h;
				wh = w | h;
				sPathWHMap.put(path, wh);
			}
		} else {
			int wh = first;
			// The mask after the arithmetic shift strips sign bits, which a width of 32768 or more
			// leaves in the packed int.
			imgWidth = wh >> 16 & 0XFFFF;
			imgHeight = wh & 0XFFFF;
		}
		scale[0] = imgWidth;
		scale[1] = imgHeight;

	}

	/**
	 * Reads the cursor from its current position until the end or until maxNum photos are kept. It
	 * keeps only paths that exist on disk. With minSize > 0, it decodes bounds only below API 16
	 * or when a row's stored width is 0; otherwise it relies on the SQL size filter.
	 */
	private static void getImageList(Cursor cursor, List<LocalPhotoInfo> infos, int minSize, boolean needPicture, int maxNum, boolean sdk16) {
		if (cursor.getCount() > 0) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int orientation_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
			int col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
			int width = 0;
			if (sdk16) {
				width = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			int[] scale = new int[2];
			int index = 0;
			/* set when a row has no stored width; a row skipped as missing keeps it for the next row */
			int w = 0;
			while (cursor.moveToNext()) {
				String path = cursor.getString(column_index);
				long lastModif = cursor.getLong(col);
				if (lastModif > sLastModify) {
					sLastModify = lastModif;
				}
				if (sdk16) {
					int value = cursor.getInt(width);
					if (value == 0) {
						w = 1;
					}
				}
				// The limit is checked after the next row has been read, so the loop stops on the
				// first row after maxNum photos are kept.
				if (maxNum > 0 && index >= maxNum) {
					break;
				}
				if (path != null) {
					// Entries whose file is gone are skipped and do not count toward maxNum.
					if (!new File(path).exists()) {
						continue;
					}
					boolean keep = true;
					if (minSize > 0) {
						if (!sdk16 || w == 1) {
							/* 老方法处理宽高问题 */
							getWHByPath(path, options, scale);
							// Either side may reach minSize: with minSize 200, 150x300 is kept and
							// 150x150 is dropped.
							keep = scale[0] >= minSize || scale[1] >= minSize;
						}
					}
					if (keep) {
						LocalPhotoInfo pi = new LocalPhotoInfo();
						pi.path = path;
						pi.modifiedDate = cursor.getLong(col);
						pi.orientation = cursor.getInt(orientation_column_index);
						infos.add(pi);
						index++;
					}
				}
				w = 0;
			}
		}
	}

	/**
	 * A positive limit is sent as the "limit" URI query parameter. The selection is passed through
	 * unchanged, so callers can append a GROUP BY to it.
	 */
	private static Cursor queryImages(Context context, String where, String[] whereArgs, int limit) {
		Uri uri;
		if (limit > 0) {
			Uri.Builder builder = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon();
			builder.appendQueryParameter("limit", String.valueOf(limit));
			uri = builder.build();
		} else {
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Cursor cursor = context.getContentResolver().query(uri, sColumns, where, whereArgs, IMAGE_ORDER_BY);
		return cursor;
	}

	/**
	 * maxNum must be positive or this throws IllegalArgumentException. On a provider error the
	 * stack trace is printed and the photos collected so far are returned, and sCacheRecentImages
	 * is not replaced.
	 */
	public static List<LocalPhotoInfo> queryRecentImages(Context context, int minLength, int maxNum, boolean needPicture) {
		if (maxNum <= 0) {
			throw new IllegalArgumentException("limit must be great than 0");
		}
		Cursor cur = null;
		List<LocalPhotoInfo> infos = new ArrayList<LocalPhotoInfo>();
		boolean sdk16 = Build.VERSION.SDK_INT >= 16;
		try {
			if (sdk16) {
				// The IS NULL branches let rows without a stored size through, so getImageList can
				// decode them. GROUP BY DATA collapses duplicate rows for one file path.
				cur = queryImages(context, MediaStore.Files.FileColumns.SIZE + ">? and (" +
						MediaStore.Images.Media.WIDTH + ">=? or " + MediaStore.Images.Media.WIDTH +
						" IS NULL or " + MediaStore.Images.Media.HEIGHT + ">=? or " +
						MediaStore.Images.Media.HEIGHT + " IS NULL )) GROUP BY (" + MediaStore.Images.Media.DATA,
						new String[] {
								String.valueOf(0), String.valueOf(minLength), String.valueOf(minLength)
						}, maxNum);
				getImageList(cur, infos, minLength, needPicture, maxNum, sdk16);
			} else {
				// Filtering happens after the query here, so six times maxNum rows are requested,
				// e.g. maxNum 50 gives limit 300; only files over 10000 bytes are requested.
				int sum = 6;
				int maxNum_6 = sum * maxNum;
				Uri.Builder builder = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon();
				builder.appendQueryParameter("limit", String.valueOf(maxNum_6));
				Uri uri = builder.build();
				cur = context.getContentResolver().query(uri, sColumns, MediaStore.Files.FileColumns.SIZE +
						">10000 ) GROUP BY (" + MediaStore.Images.Media.DATA, null, IMAGE_ORDER_BY);
				getImageList(cur, infos, minLength, needPicture, maxNum, sdk16);
			}
			sCacheRecentImages = infos;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return infos;
	}

	public static List<QQAlbumInfo> getCacheBuckets() {
		return sAlbumCache;
	}

	public static long getCacheLastModify() {
		return sLastModify;
	}

	/**
	 * Collects one album per bucket, newest first, skipping buckets with an empty id or name and
	 * any album already in the list by QQAlbumInfo equality. Each album's image count then comes
	 * from a separate count query.
	 */
	public static List<QQAlbumInfo> queryBuckets(Context context, int minLength, boolean needPicture) {
		Cursor cs = null;
		List<QQAlbumInfo> list = new ArrayList<QQAlbumInfo>();
		String bucketId = null;
		String bucketName = null;
		try {
			cs = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET,
					BUCKET_SELECTION, null, BUCKET_ORDER_BY
			);
			if (cs != null) {
				String path;
				long date;
				long imageId;
				while (cs.moveToNext()) {
					bucketId = cs.getString(cs.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
					bucketName = cs.getString(cs.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
					if (TextUtils.isEmpty(bucketId) || TextUtils.isEmpty(bucketName)) {
						continue;
					}
					QQAlbumInfo qqAlbumInfo = new QQAlbumInfo();
					qqAlbumInfo.mName = bucketName;
					qqAlbumInfo.mId = bucketId;
					if (list.contains(qqAlbumInfo)) {
						continue;
					}
					path = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.DATA));
					date = cs.getLong(cs.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
					imageId = cs.getLong(cs.getColumnIndex(MediaStore.Images.Media._ID));
					qqAlbumInfo.mCover = new LocalPhotoInfo();
					qqAlbumInfo.mCoverDate = date;
					qqAlbumInfo.mCover.path = path;
					qqAlbumInfo.mCover._id = imageId;
					qqAlbumInfo.mCover.modifiedDate = date;
					if (date > sLastModify) {
						sLastModify = date;
					}
					LocalPhotoInfo pi = qqAlbumInfo.mCover;
					pi.orientation = cs.getInt(cs.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
					list.add(qqAlbumInfo);
				}
				// The cache is assigned before the counting loop; since it holds the same objects,
				// their counts fill in as the loop runs.
				sAlbumCache = list;
				for (QQAlbumInfo qqalbuminfo : list) {
					// Builds a selection such as bucket_id='123' and _size>0, with the id placed
					// inside quotes rather than bound as an argument.
					String where = (new StringBuilder())
							.append(ImageColumns.BUCKET_ID).append("='")
							.append(qqalbuminfo.mId).append("'").append(" and ").
									append(BUCKET_COUNT_WHERE).toString();
					qqalbuminfo.mImageCount = queryNumEntries(
							context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET_COUNT, where
					);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.close(cs);
		}
		return list;
	}

	/**
	 * Stops at the first row whose path is an existing regular file. If minWidth > 0 and that file
	 * is too small, it returns an empty LocalPhotoInfo rather than trying later rows; it also
	 * returns an empty object, never null, when no row qualifies.
	 */
	private static LocalPhotoInfo getFirstPhotoInfo(Cursor cs, int minWidth) {
		LocalPhotoInfo pi = new LocalPhotoInfo();
		int column_index = cs.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		int id_index = cs.getColumnIndexOrThrow(ImageColumns._ID);
		int date_index = cs.getColumnIndexOrThrow(ImageColumns.DATE_MODIFIED);
		boolean need_scale = minWidth > 0;
		BitmapFactory.Options options = null;
		int[] scale = null;
		if (need_scale) {
			options = new BitmapFactory.Options();
			scale = new int[2];
		}
		while (cs.moveToNext()) {
			String path = cs.getString(column_index);
			long id = cs.getLong(id_index);
			if (path == null || path.length() <= 0) {
				continue;
			}
			File file = new File(path);
			if (!file.exists() || !file.isFile()) {
				continue;
			}
			if (need_scale) {
				getWHByPath(path, options, scale);
				if (scale[0] >= minWidth || scale[1] >= minWidth) {
					pi._id = id;
					pi.path = path;
					pi.modifiedDate = cs.getLong(date_index);
				}
			} else {
				pi._id = id;
				pi.path = path;
				pi.modifiedDate = cs.getLong(date_index);
			}
			break;
		}
		return pi;
	}

	/**
	 * Builds the recent pseudo-album from the last queryRecentImages result, with the newest photo
	 * as cover. It returns null when that result is absent or empty.
	 */
	public static QQAlbumInfo getCacheRecentBucket() {
		QQAlbumInfo qQAlbumInfo = null;
		if (sCacheRecentImages != null && sCacheRecentImages.size() > 0) {
			qQAlbumInfo = new QQAlbumInfo();
			qQAlbumInfo.mId = "$RecentAlbumId";
			qQAlbumInfo.mName = "最近照片";
			qQAlbumInfo.mCover = sCacheRecentImages.get(0);
			qQAlbumInfo.mImageCount = sCacheRecentImages.size();
		}
		return qQAlbumInfo;
	}

	/**
	 * Always returns an album, whose cover stays empty when nothing matches or the query fails.
	 * From API 16 with needPicture, the count is the raw cursor count and the cover is the first
	 * existing file. Without needPicture, both come from getImageList's filtered list. Below API
	 * 16 it over-fetches and filters in Java, and also sets mCoverDate.
	 */
	public static QQAlbumInfo queryRecentBucket(Context context, int minSize, int maxNum, boolean needPicture) {
		List<LocalPhotoInfo> infos = null;
		if (maxNum <= 0) {
			throw new IllegalArgumentException("limit must be great than 0");
		}
		QQAlbumInfo qQAlbumInfo = new QQAlbumInfo();
		qQAlbumInfo.mId = "$RecentAlbumId";
		qQAlbumInfo.mName = "最近照片";
		qQAlbumInfo.mCover = new LocalPhotoInfo();
		boolean sdk16 = Build.VERSION.SDK_INT >= 16;
		if (sdk16) {
			int count = 0;
			Cursor c = null;
			try {
				c = queryImages(context, MediaStore.Files.FileColumns.SIZE + ">? and (" +
						MediaStore.Images.Media.WIDTH + ">=? or " + MediaStore.Images.Media.HEIGHT +
						">=? )) GROUP BY (" + MediaStore.Images.Media.DATA, new String[] {
						String.valueOf(0), String.valueOf(minSize), String.valueOf(minSize)
				}, maxNum);
				// Taken before any row is read, so getFirstPhotoInfo below still starts from the
				// first row when needPicture is set.
				count = c.getCount();
				if (!needPicture) {
					Cursor cs = c;
					infos = new ArrayList<LocalPhotoInfo>();
					getImageList(cs, infos, minSize, needPicture, maxNum, sdk16);
					count = infos.size();
				}
				qQAlbumInfo.mImageCount = count;
				if (count > 0) {
					if (!needPicture) {
						qQAlbumInfo.mCover = infos.get(0);
					} else {
						// -1 disables the size check, so the first existing file becomes the
						// cover.
						qQAlbumInfo.mCover = getFirstPhotoInfo(c, -1);
					}
				}
				qQAlbumInfo.mImageCount = count;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} else {
			int sum = 6;
			int maxNum_6 = sum * maxNum;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Cursor cur = null;
			infos = new ArrayList<LocalPhotoInfo>();
			try {
				Uri.Builder builder = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon();
				builder.appendQueryParameter("limit", String.valueOf(maxNum_6));
				Uri uri = builder.build();
				cur = context.getContentResolver().query(uri, sColumns, MediaStore.Files.FileColumns.SIZE +
						">0) GROUP BY (" + MediaStore.Images.Media.DATA, null, IMAGE_ORDER_BY);
				Cursor cs = cur;
				getImageList(cs, infos, minSize, needPicture, maxNum, sdk16);
				qQAlbumInfo.mImageCount = infos.size();
				if (infos.size() > 0) {
					qQAlbumInfo.mCover = infos.get(0);
					qQAlbumInfo.mCoverDate = qQAlbumInfo.mCover.modifiedDate;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.close(cur);
			}
		}
		return qQAlbumInfo;
	}

	public static int queryNumEntries(Context c, Uri uri, String[] projection, String selection) {
		return queryNumEntries(c, uri, projection, selection, null);
	}

	/**
	 * Returns the int in column 0 of the first row. It returns 0 when there is no row, and also
	 * when the query fails or returns null, since the Throwable catch covers both.
	 */
	public static int queryNumEntries(Context c, Uri uri, String[] projection, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = c.getContentResolver().query(uri, projection, selection, args, null);
			if (cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			IoUtils.close(cursor);
		}
		return (0);
	}

}
