/*
 * Image-load listener that stores a loaded bitmap in the ShareParams it was created with; a load
 * error leaves the params unchanged.
 */
package com.rallerel.player.player;

import android.graphics.Bitmap;

import com.rallerel.player.bean.ShareParams;
import com.cyvenor.imagelib.listener.ImageLoadListener;

class PlayerData$8 implements ImageLoadListener {
   final PlayerData this$0;
   final ShareParams val$shareParams;

   PlayerData$8(PlayerData data, ShareParams params) {
      this.this$0 = data;
      this.val$shareParams = params;
   }

   @Override
   public void onError() {
   }

   @Override
   public void onSuccess(Bitmap bitmap) {
      this.val$shareParams.setBitmap(bitmap);
   }
}
