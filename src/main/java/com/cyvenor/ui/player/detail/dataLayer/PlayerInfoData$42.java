/*
 * Scrolls the playing and related items into view for landscape, then records an exposure with
 * code 2 when showReport is set, otherwise 5.
 */
package com.cyvenor.ui.player.detail.dataLayer;

class PlayerInfoData$42 implements Runnable {

   final PlayerInfoData playerInfoData;

   PlayerInfoData$42(PlayerInfoData data) {
      this.playerInfoData = data;
   }

   public void run() {
      this.playerInfoData.scrollPlayingToScreenLandscape();
      this.playerInfoData.scrollRelativeToScreenLandscape();
      this.playerInfoData.exposured(this.playerInfoData.showReport?2:5);
   }
}
