/*
 * Response callback for a screenshot-share request. When the reply carries a Bitmap, it combines
 * that bitmap with the captured screenshot at the stored width and height. It then passes both
 * share bitmaps, the reply bitmap and the composite to PlayerData.showScreenShotShare. For any
 * other reply it shares the plain screenshot, with null in place of the reply bitmap.
 */
package com.rallerel.player.player;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.message.MsgEntity;

class PlayerData$12 implements MsgResponseCallback {
	final Bitmap screenshot;
	final float width;

	final float height;

	final Bitmap shareBitmap1;
	final Bitmap shareBitmap2;

	final PlayerData playerData;
	
	PlayerData$12(PlayerData playerData, Bitmap screenshot, float width, float height, Bitmap shareBitmap1, Bitmap shareBitmap2) {
		this.playerData = playerData;
		this.screenshot = screenshot;
		this.width = width;
		this.height = height;
		this.shareBitmap1 = shareBitmap1;
		this.shareBitmap2 = shareBitmap2;
	}
	
	@Override
	public void onResponse(MsgEntity msgEntity) {
		if ((msgEntity.data instanceof Bitmap)) {
			this.playerData.log("[截屏] pressScreenShotButton -> onResponse");
			Bitmap svg = (Bitmap) msgEntity.data;
			// The int casts truncate the float sizes toward zero, so a width of 719.8F becomes
			// 719.
			Bitmap bmp = BitmapUtils2.composite(this.screenshot, svg, (int) this.width,
					(int) this.height, 0.0F, 0.0F);
			this.playerData.showScreenShotShare(this.shareBitmap1, this.shareBitmap2, svg, bmp);
		} else {
			this.playerData.showScreenShotShare(this.shareBitmap1, this.shareBitmap2, null, this.screenshot);
		}
	}
}
