/*
 * Click handler for a recommended video given by id. It hides the layer, sets skipKeepPlay, and
 * reports the click position when a recommend reporter exists. It then routes to the player page
 * with the video id, the clip id and the resume offset.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.content.Context;
import android.view.View;

import route.Router.RouterBuilder;

class PlayerInfoData$43 implements View.OnClickListener {

   final PlayerInfoData playerInfoData;
   final int index;
   final String videoId;
   final String clipId;
   final int playMillis;

   PlayerInfoData$43(PlayerInfoData data, int index, String videoId, String clipId, int playMillis) {
      this.playerInfoData = data;
      this.index = index;
      this.videoId = videoId;
      this.clipId = clipId;
      this.playMillis = playMillis;
   }

   /**
    * Navigation also sends an empty plid and a comment_id of -1 alongside the captured ids.
    */
   public void onClick(View view) {
      this.playerInfoData.layer.hide();
      this.playerInfoData.skipKeepPlay = true;
      if (this.playerInfoData.recommendReporter != null) {
         this.playerInfoData.recommendReporter.reportClick(String.valueOf(this.index));
      }

      (new RouterBuilder()).path("/mgtv/VodPlayerPageActivity").with("videoid", this.videoId).with("plid", "").with("clipid", this.clipId).with("comment_id", (long)(-1)).with("play_millis", this.playMillis).build().navigate((Context)this.playerInfoData.activityRef.get());
   }
}
