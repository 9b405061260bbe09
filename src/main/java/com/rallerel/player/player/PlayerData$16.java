/*
 * Runnable that saves a screenshot bitmap into files/screenshots under the parent of the app
 * storage directory. It registers the file with the media store and the media scanner and records
 * its path for sharing. It then notifies PlayerData's handler with the stored message code.
 * Nothing happens when the activity is gone, no SD card is available, or the bitmap could not be
 * saved.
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

import java.io.File;

class PlayerData$16 implements Runnable {
	final Bitmap bitmap;
	final int messageWhat;
	final PlayerData playerData;
	
	PlayerData$16(PlayerData playerData, Bitmap bitmap, int messageWhat) {
		this.playerData = playerData;
		this.bitmap = bitmap;
		this.messageWhat = messageWhat;
	}
	
	@Override
	public void run() {
		if (this.playerData.activityRef != null && this.playerData.activityRef.get() != null) {
			if (!StorageUtils.isSdCardAvailable()) {
				return;
			}
			
			String title = "";
			
			String fileTitle = String.format(title, DateUtils.format(DateUtils.PATTERN));
			// getParent steps up one level from the storage directory, so the screenshots folder
			// sits beside it rather than inside it.
			String filePath = StorageUtils.getStorageDir(AppContext.get()).getParent() + "/files/screenshots";
			File file = BitmapUtils2.saveBitmap(this.bitmap, filePath, fileTitle);
			if (file != null) {
				// A media store insert failure is only printed, so the scan broadcast and the
				// handler message still go out.
				try {
					MediaStore.Images.Media.insertImage(AppContext.get().getContentResolver(), file.getAbsolutePath(), fileTitle, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Uri uri = Uri.fromFile(file);
				Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
				this.playerData.activityRef.get().sendBroadcast(intent);
				if (this.playerData.shareParams != null) {
					this.playerData.shareParams.setScreenShotImageUrl(file.getPath());
				}
				
				// Code 85 carries the saved file path as the message object. Any other code is
				// sent as an empty message.
				if (this.messageWhat == 85) {
					Message msg = new Message();
					msg.what = this.messageWhat;
					msg.obj = file.getPath();
					this.playerData.messageHandler.sendMessage(msg);
				} else {
					this.playerData.messageHandler.sendEmptyMessage(this.messageWhat);
				}
			}
		}
	}
}
