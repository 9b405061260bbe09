/*
 * Runnable that asks the owning PlayerData's activity callback to request a banner ad.
 */
package com.rallerel.player.player;

class PlayerData$9 implements Runnable {
   final PlayerData this$0;

   PlayerData$9(PlayerData data) {
      this.this$0 = data;
   }

   @Override
   public void run() {
      this.this$0.activityCallback.requestBannerAd();
   }
}
