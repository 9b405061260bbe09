/*
 * Runnable that saves two screenshots, the plain shot and the shot with info, into
 * files/screenshots under the parent of the app storage directory. It registers both with the
 * media store and the media scanner. It sets the shared screenshot URL to the info version and
 * sends message 85 to PlayerData's handler, carrying a Screenshot with both paths. The work is
 * skipped when the activity is gone or no SD card is available.
 */
package com.rallerel.player.player;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DateUtils;
import com.rallerel.imgo.util.StorageUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.bean.Screenshot;

import java.io.File;

class PlayerData$24 implements Runnable {
	final Bitmap shotBitmap;
	final Bitmap shotWithInfoBitmap;
	final PlayerData playerData;
	
	PlayerData$24(PlayerData playerData, Bitmap shotBitmap, Bitmap shotWithInfoBitmap) {
		this.playerData = playerData;
		this.shotBitmap = shotBitmap;
		this.shotWithInfoBitmap = shotWithInfoBitmap;
	}
	
	@Override
	@WithTryCatchRuntime
	public void run() {
		if (this.playerData.activityRef != null && this.playerData.activityRef.get() != null) {
			if (!StorageUtils.isSdCardAvailable()) {
				return;
			}
			
			String titleStr = "";
			
			String fileTitle = String.format(titleStr, DateUtils.format(DateUtils.PATTERN));
			String infoFileTitle = String.format(titleStr, DateUtils.format(DateUtils.PATTERN) + "");
			String filePath = StorageUtils.getStorageDir(AppContext.get()).getParent() + "/files/screenshots";
			File shotFile = BitmapUtils2.saveBitmap(this.shotBitmap, filePath, fileTitle);
			File shotWithInfoFile = BitmapUtils2.saveBitmap(this.shotWithInfoBitmap, filePath, infoFileTitle);
			// Both saves must succeed. If either returns null, neither file is registered and no
			// message is sent, but a file that did save stays on disk.
			if (shotFile != null && shotWithInfoFile != null) {
				// Both inserts share one try, so if the first throws, the second is skipped. The
				// error is only printed and the broadcasts still run.
				try {
					MediaStore.Images.Media.insertImage(AppContext.get().getContentResolver(), shotFile.getAbsolutePath(), fileTitle, null);
					MediaStore.Images.Media.insertImage(AppContext.get().getContentResolver(), shotWithInfoFile.getAbsolutePath(), infoFileTitle, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Uri uri = Uri.fromFile(shotFile);
				Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
				this.playerData.activityRef.get().sendBroadcast(intent);
				uri = Uri.fromFile(shotWithInfoFile);
				intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
				this.playerData.activityRef.get().sendBroadcast(intent);
				
				if (this.playerData.shareParams != null) {
					this.playerData.shareParams.setScreenShotImageUrl(shotWithInfoFile.getPath());
				}
				
				// The Screenshot pairs the plain path first and the info path second, matching the
				// constructor's argument order.
				Screenshot screenshot = new Screenshot(shotFile.getPath(), shotWithInfoFile.getPath());
				Message msg = new Message();
				msg.what = 85;
				msg.obj = screenshot;
				this.playerData.messageHandler.sendMessage(msg);
			}
		}
	}
}
