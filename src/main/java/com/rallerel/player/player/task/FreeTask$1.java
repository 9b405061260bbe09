/*
 * Callback for a free-URL request made by doUpdateTordeFenUrl. On success it checks the network
 * again: if still connected it stores barrageId, channelId and channelName on the player data and
 * reports success with the barrage id; otherwise it reports a plain failure.
 */
package com.rallerel.player.player.task;

import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.downloader.FreeManager;

class FreeTask$1 implements FreeManager.UrlCallback {
   final FreeTask val$task;
   final FreeManager.UpdateFreeUrlCallBack val$callBack;

   FreeTask$1(FreeTask task, FreeManager.UpdateFreeUrlCallBack callback) {
      this.val$task = task;
      this.val$callBack = callback;
   }

   @Override
   public void onSuccess(String barrageId, String channelId, String channelName) {
      // If the connection dropped before the reply arrived, the results are dropped too, so
      // playerData keeps the nulls that doUpdateTordeFenUrl set before the request.
      if(NetworkUtil.isConnected()) {
         this.val$task.playerLayer.playerData.barrageId = barrageId;
         this.val$task.playerLayer.playerData.channelId = channelId;
         this.val$task.playerLayer.playerData.channelName = channelName;
         this.val$callBack.onUpdated(true, barrageId, null, null);
      } else {
         this.val$callBack.onUpdated(false, null, null, null);
      }

   }

   @Override
   public void onFailed(String channelId, String channelName) {
      // On failure the two ids go out as the third and fourth onUpdated arguments, and the barrage
      // id stays null.
      this.val$callBack.onUpdated(false, null, channelId, channelName);
   }
}
