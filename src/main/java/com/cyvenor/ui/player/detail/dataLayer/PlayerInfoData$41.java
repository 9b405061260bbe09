/*
 * Appends one empty item at the end of the list and notifies the adapter. This happens only when
 * the last item's dataType is not -8, recommendRequested is false, and the last visible position
 * lies before the final index.
 */
package com.cyvenor.ui.player.detail.dataLayer;

class PlayerInfoData$41 implements Runnable {

   final PlayerInfoData playerInfoData;

   PlayerInfoData$41(PlayerInfoData data) {
      this.playerInfoData = data;
   }

   public void run() {
      if (this.playerInfoData.items.get(this.playerInfoData.items.size() - 1).jumperType.dataType != -8 && !this.playerInfoData.recommendRequested && this.playerInfoData.layer.reportProxy.findLastVisibleItemPosition() < this.playerInfoData.items.size() - 1) {
         this.playerInfoData.items.add(this.playerInfoData.createEmptyItem());
         this.playerInfoData.adapter.notifyItemInserted(this.playerInfoData.items.size() - 1);
      }
   }
}
