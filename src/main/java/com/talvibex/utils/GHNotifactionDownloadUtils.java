/*
 * Shows a download-progress notification for a game, using a custom layout whose ids GHCusRes
 * resolves by name. The NotificationManager, a single Notification and a BitmapUtils instance live
 * in static fields. They are created lazily on the first call with a non-null context. Later calls
 * reuse the same Notification and give it a fresh content view. The notification id is the game
 * object's hashCode, so repeated updates for one object replace a single entry. doInstall opens
 * the package installer for an APK named by the MD5 of its URL, once the file length matches the
 * expected size.
 */
package com.talvibex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RemoteViews;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.param.GameHallContacts;

import java.io.File;

/**
 * 显示系统通知栏
 * 
 * 
 */
public class GHNotifactionDownloadUtils {
	private static NotificationManager notificationManager;
	private static BitmapUtils bitmapUtils = null;

	private static Notification myNotify;
	/**
	 * Directory prefix for downloaded APKs; names are appended without a separator.
	 */
	private String path = GameHallContacts.APKPATH;

	public static void showNotifaction(Context context, int percent,
			GHGameInfo gameInfos) {
		if (context != null) {
			initBitmapUtils(context);
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			if (myNotify == null) {
				myNotify = new Notification();
				myNotify.icon = android.R.drawable.stat_sys_download;
				// FLAG_NO_CLEAR keeps the notification from being cleared by the user.
				myNotify.flags = Notification.FLAG_NO_CLEAR;
				myNotify.when = System.currentTimeMillis();
			}
			myNotify.tickerText = gameInfos.getName();
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					GHCusRes.getInstance(context).getResLayoutId(
							"gh_sdk_my_notification"));
			// The bar's maximum is 100, so percent is read as 0 to 100.
			contentView.setProgressBar(GHCusRes.getInstance(context)
					.getResViewID("progress"), 100, percent, false);
			contentView.setTextViewText(GHCusRes.getInstance(context)
					.getResViewID("text_content"), percent + "%");
			contentView.setTextViewText(GHCusRes.getInstance(context)
					.getResViewID("text_title"), gameInfos.getName());
			myNotify.contentView = contentView;
			notificationManager.notify(gameInfos.hashCode(), myNotify);
		}
	}

	private static void initBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
			Drawable error = GHCusRes.getInstance(context)
					.getResDrawable("gh_sdk_icon_err");
			bitmapUtils.configDefaultLoadFailedImage(error);
			bitmapUtils.configDefaultLoadingImage(error);
		}
	}

	private void doInstall(Context context, GHGameInfo gameInfos) {
		if (gameInfos != null) {
			// The MD5 of the download URL names the file, so the same URL always maps to the same
			// APK path.
			File file = new File(path + GHMd5Utils.md5(gameInfos.getAppUrl())
					+ ".apk");
			// Installs only when the byte length equals the game's size; a partial file does
			// nothing.
			if (file.length() == gameInfos.getSize()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(
						Uri.parse("file://" + path
								+ GHMd5Utils.md5(gameInfos.getAppUrl()) + ".apk"),
						"application/vnd.android.package-archive");

				if (context != null) {
					// Records the install before the installer activity starts.
					GHStatistics.recordInstall(context, gameInfos);
					context.startActivity(intent);
				}
			}
		}
	}
}
