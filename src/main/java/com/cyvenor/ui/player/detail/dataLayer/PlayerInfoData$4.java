/*
 * Click handler for a watch-record entry. It hides the layer, sets skipKeepPlay, and reports the
 * click position when a recommend reporter exists. It then routes to the player page with the
 * record's video id, the clip id and the resume offset.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.content.Context;
import android.view.View;

import com.rallerel.imgo.database.dao3.WatchRecord;
import route.Router.RouterBuilder;

class PlayerInfoData$4 implements View.OnClickListener {

   final PlayerInfoData playerInfoData;
   final int index;
   final WatchRecord record;
   final String clipId;
   final int playMillis;

   PlayerInfoData$4(PlayerInfoData data, int index, WatchRecord watchRecord, String clipId, int playMillis) {
      this.playerInfoData = data;
      this.index = index;
      this.record = watchRecord;
      this.clipId = clipId;
      this.playMillis = playMillis;
   }

   /**
    * Navigation also sends an empty plid and a comment_id of -1 alongside the record's ids.
    */
   public void onClick(View view) {
      this.playerInfoData.layer.hide();
      this.playerInfoData.skipKeepPlay = true;
      // The reporter is optional; without it the click still navigates, only unreported.
      if (this.playerInfoData.recommendReporter != null) {
         this.playerInfoData.recommendReporter.reportClick(String.valueOf(this.index));
      }

      (new RouterBuilder()).path("/mgtv/VodPlayerPageActivity").with("videoid", String.valueOf(this.record.getVideoId())).with("plid", "").with("clipid", this.clipId).with("comment_id", (long)(-1)).with("play_millis", this.playMillis).build().navigate((Context)this.playerInfoData.activityRef.get());
   }
}
