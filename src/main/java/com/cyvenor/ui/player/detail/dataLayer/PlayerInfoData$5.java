/*
 * Applies a dynamic-info response by storing a non-null result on the host. When a dynamic item
 * exists, the info renderer is reset and refilled with the current video info and the new data.
 * The item is then marked state 18 and redrawn at its list position.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.DynamicInfoEntity;

class PlayerInfoData$5 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;

   PlayerInfoData$5(PlayerInfoData data) {
      this.playerInfoData = data;
   }

   public void previewCache(Object o) {
      this.previewDynamicInfo((DynamicInfoEntity.DataBean)o);
   }

   public void success(Object o) {
      this.updateDynamicInfo((DynamicInfoEntity.DataBean)o);
   }

   public void updateDynamicInfo(DynamicInfoEntity.DataBean dynamic) {
      // A null result changes nothing, so the previous dynamicInfo stays in place.
      if (dynamic != null) {
         this.playerInfoData.dynamicInfo = dynamic;
         if (this.playerInfoData.dynamicItem != null) {
            if (this.playerInfoData.infoRender != null) {
               this.playerInfoData.infoRender.reset();
               this.playerInfoData.infoRender.videoInfo = this.playerInfoData.videoInfoEntity;
               this.playerInfoData.infoRender.dynamicInfo = dynamic;
               this.playerInfoData.infoRender.refreshVideoDetail();
            }

            this.playerInfoData.dynamicItem.state = 18;
            // The position is looked up from items at this moment, so the redraw follows the item
            // wherever it now sits.
            this.playerInfoData.adapter.notifyItemChanged(this.playerInfoData.items.indexOf(this.playerInfoData.dynamicItem));
         }

      }
   }

   public void previewDynamicInfo(DynamicInfoEntity.DataBean data) {}
}
