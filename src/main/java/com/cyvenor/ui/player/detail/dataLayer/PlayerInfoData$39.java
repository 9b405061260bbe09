/*
 * Receives the credits-bubble response for one video and ignores cached previews. A fresh result
 * posts the barrage bubble as a player event with code 1. It hands the comment bubble to the info
 * renderer, then reports that bubble's id together with the captured video, playlist and clip ids.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.event.PlayerEvent;
import com.rallerel.player.bean.CreditsBubbleEntity;

class PlayerInfoData$39 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;
   final String videoId;
   final String plId;
   final String clipId;

   PlayerInfoData$39(PlayerInfoData data, String videoId, String plId, String clipId) {
      this.playerInfoData = data;
      this.videoId = videoId;
      this.plId = plId;
      this.clipId = clipId;
   }

   public void previewCache(Object o) {
      this.previewCreditsBubble((CreditsBubbleEntity.DataBean)o);
   }

   public void success(Object o) {
      this.onCreditsBubble((CreditsBubbleEntity.DataBean)o);
   }

   public void onCreditsBubble(CreditsBubbleEntity.DataBean data) {
      // A response that arrives after the host is destroyed is dropped with no side effects.
      if (this.playerInfoData.isDestroyed()) {
         return;
      }

      if (data != null) {
         if (data.barrage_bubble != null) {
            PlayerEvent peb = new PlayerEvent(1);
            peb.data = data.barrage_bubble;
            EventBus.post(peb);
         }

         // The report is sent only when the comment bubble was actually given to a renderer, so a
         // null infoRender skips both steps.
         if (data.comment_bubble != null && this.playerInfoData.infoRender != null) {
            this.playerInfoData.infoRender.setCommentBubble(data.comment_bubble);
            this.playerInfoData.reportCreditsBubble(this.videoId, this.plId, this.clipId, data.comment_bubble.bubble_id);
         }
      }
   }

   public void previewCreditsBubble(CreditsBubbleEntity.DataBean data) {}
}
