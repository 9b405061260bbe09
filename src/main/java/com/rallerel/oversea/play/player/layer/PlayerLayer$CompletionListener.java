/*
 * Routes the player's completion callback either to PlayerLayer's error handling or to its normal
 * completion handling, then posts "video_completion" on mBeacon in both cases.
 */
package com.rallerel.oversea.play.player.layer;

import download.observer.BusEvent;
import app.player.controller.PlayerEvents;
import app.module.play.vod.PlaybackEvent;

public class PlayerLayer$CompletionListener implements PlayerEvents.CompletionListener {
   public final PlayerLayer playerLayer;
      public PlayerLayer$CompletionListener(PlayerLayer layer) {

		   this.playerLayer = layer;
	   
      }

      @Override
      public void onCompletion(int type, int time) {
    	 // Any nonzero type marks an error completion, even types outside the list below; for
    	 // example, type 5 sets the flag yet still goes to onVideoCompletion.
    	 playerLayer.mIsErrorCompletion = type != 0;
         if (type == 30011 || type == 30020 || type == 30030 || type == 30031 || type == 30032) {
        	 playerLayer.onVideoError(type, time);
         } else {
        	 playerLayer.onVideoCompletion();
         }

         playerLayer.mBeacon.post((PlaybackEvent) BusEvent.of(PlaybackEvent.class, "video_completion"));
      }
}
