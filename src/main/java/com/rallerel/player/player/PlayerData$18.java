/*
 * Runnable that saves a screenshot bitmap into the directory from ScreenshotUtils.getDir, adds it
 * to the album and records its path for sharing. It shows a toast through
 * PlayerData.showToastOnUIThread for success, for a failed save, or for a missing SD card. It does
 * nothing when the activity reference is null or cleared.
 */
package com.rallerel.player.player;

import android.graphics.Bitmap;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DateUtils;
import com.rallerel.imgo.util.StorageUtils;
import com.rallerel.player.R;
import com.rallerel.player.utils.ScreenshotUtils;

import java.io.File;

class PlayerData$18 implements Runnable {
	final Bitmap bitmap;
	final PlayerData playerData;
	
	PlayerData$18(PlayerData playerData, Bitmap bitmap) {
		this.playerData = playerData;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		if (this.playerData.activityRef != null && this.playerData.activityRef.get() != null) {
			if (StorageUtils.isSdCardAvailable()) {
				String title = "";
				
				String fileTitle = String.format(title, DateUtils.format(DateUtils.PATTERN));
				String filePath = ScreenshotUtils.getDir(AppContext.get()) + "";
				File file = BitmapUtils2.saveBitmap(this.bitmap, filePath, fileTitle);
				if (file != null) {
					this.playerData.showToastOnUIThread(this.playerData.activityRef.get().getString(R.string.screenshot_save_success));
					// The album path joins directory and title with no separator added, so any
					// separator must come from getDir. The current time is passed as the
					// timestamp.
					ScreenshotUtils.addToAlbum(this.playerData.activityRef.get(), (filePath + fileTitle), System.currentTimeMillis());
					// Share params are optional, so the path is recorded only when they exist; the
					// toast and album entry happen either way.
					if (this.playerData.shareParams != null) {
						this.playerData.shareParams.setScreenShotImageUrl(file.getPath());
					}
				} else {
					this.playerData.showToastOnUIThread(AppContext.get().getString(R.string.screenshot_save_fail));
				}
			} else {
				this.playerData.showToastOnUIThread(AppContext.get().getString(R.string.can_not_find_sd_card));
			}
		}
	}
}
