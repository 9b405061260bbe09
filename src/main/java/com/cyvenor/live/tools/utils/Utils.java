/*
 * Helpers for file checks and camera capture. isNull treats null or an empty string as missing,
 * and fileExists builds on it. getTakePhotoPath makes sure the photo directory exists and appends
 * a timestamped file name. The two doTakePhoto methods launch an image-capture intent that writes
 * its result to the given path. Both return silently on a null activity or an empty path, and show
 * a failure toast if launching throws; the second one picks a target package first.
 */
package com.cyvenor.live.tools.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvenor.live.R;
import com.cyvenor.live.publisher.pic.PublisherConstants;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {

	public static boolean isNull(String str) {
		if (str == null || str.length() < 1) {
			return true;
		}
		return false;
	}

	public static boolean fileExists(String str) {
		if (isNull(str)) {
			return false;
		}
		File f = new File(str);
		if (f.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static String getTakePhotoPath() {
		File file = new File(PublisherConstants.PHOTO_DIR_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		// No separator is inserted, so the result depends on PHOTO_DIR_PATH already ending with
		// one.
		return PublisherConstants.PHOTO_DIR_PATH + getPhotoFileName();
	}

	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, giving names of the form IMG, then yyyyMMdd_HHmmss, then
		// .jpg; two calls within the same second return the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 启动相机拍照，拍照返回的图像存储到指定路径
	 * 
	 * @param activity
	 * @param path
	 */
	public static void doTakePhoto(Activity activity, String path) {
		if (activity == null || path == null || path.length() <= 0) {
			return;
		}
		try {
			Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			// Uri.fromFile yields a file: scheme URI that points the camera app at this exact
			// path.
			Uri uri = Uri.fromFile(new File(path));
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
			// Request code 1; the calling activity's onActivityResult has to check for 1 to pick
			// up the photo.
			activity.startActivityForResult(mIntent, 1);
		} catch (Exception e) {
			BaseToast.makeText(activity, R.string.fail_paizhao, Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 启动相机拍照，优先使用系统默认相机(com.android.camera)，否则使用第一个可处理的应用
	 * 
	 * @param activity
	 * @param path
	 */
	public static void doTakePhotoBySystemDefault(Activity activity, String path) {
		if (activity == null || path == null || path.length() <= 0) {
			return;
		}
		try {
			Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(new File(path));
			mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
			PackageManager pm = activity.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(mIntent, 0);
			// With no app able to capture images, this returns without showing the failure toast.
			if (list == null || list.isEmpty()) {
				return;
			}

			String matchPackageName = null;
			// A package named com.android.camera is preferred; otherwise the first resolved app is
			// used.
			for (ResolveInfo ri : list) {
				if (TextUtils.equals(ri.activityInfo.packageName,
						"com.android.camera")) {
					matchPackageName = "com.android.camera";
					break;
				}
			}
			if (matchPackageName == null) {
				ResolveInfo ri = list.get(0);
				String pkgName = ri.activityInfo.packageName;
				matchPackageName = pkgName;
			}
			// setPackage pins the intent to the chosen app so the system does not show a chooser.
			mIntent.setPackage(matchPackageName);
			activity.startActivityForResult(mIntent, 1);
		} catch (Exception e) {
			BaseToast.makeText(activity, R.string.fail_paizhao, Toast.LENGTH_SHORT);
		}

	}
}
