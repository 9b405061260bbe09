/*
 * Forwards the player's buffering callbacks to PlayerLayer. Buffer start and end are announced on
 * the layer's mBeacon bus and recorded with VodReportManager, and buffer-speed text is passed to
 * the player view.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;

import download.observer.BusEvent;
import app.player.controller.PlayerEvents;
import app.module.play.vod.PlaybackEvent;
import app.stats.ReportParams2;

public class PlayerLayer$BufferListener implements PlayerEvents.BufferListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$BufferListener(PlayerLayer layer) {
		   this.playerLayer = layer;
	   
      }

      @Override
      public void onStartBuffer(int type) {
    	  // The start event carries the buffer type. The barrage is paused here and resumed only
    	  // by onEndBuffer.
    	  playerLayer.mBeacon.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_VIDEO_START_BUFFER").withInt(type).build());
    	  playerLayer.mBeacon.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_PAUSE_BARRAGE").build());
         ReportParams2.report(0,
        		 "\u70b9\u64ad\u64ad\u653e\u5361\u987fbuffer type:" + type, "310201", ReportParams2.buildParams(null, String.valueOf(type)));
         VodReportManager.getInstance().onPlayStartBuffer(type);
      }

      @Override
      public void onEndBuffer(int type) {
         VodReportManager.getInstance().onPlayEndBuffer(type);
         playerLayer.mBeacon.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_RESUME_BARRAGE").build());
      }

      @Override
      public void onBufferUpdate(String bufferSpend) {
    	  // Skipped while mVodPlayerView is null, so speed updates that arrive before the view
    	  // exists are dropped.
    	  if(playerLayer.mVodPlayerView != null) {
    		  playerLayer.mVodPlayerView.updateBufferSpeed(bufferSpend);
    	  }
      }
      
  }
