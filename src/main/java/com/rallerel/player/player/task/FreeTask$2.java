/*
 * Callback for the request made by doUpdateTargetFreeUrl. On success while still connected it
 * writes the first returned value to cdnType and the second to appVersion, ignores the third, and
 * reports success with the first value.
 */
package com.rallerel.player.player.task;

import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.downloader.FreeManager;

class FreeTask$2 implements FreeManager.UrlCallback {
   final FreeTask val$task;
   final FreeManager.UpdateFreeUrlCallBack val$callBack;

   FreeTask$2(FreeTask task, FreeManager.UpdateFreeUrlCallBack callback) {
      this.val$task = task;
      this.val$callBack = callback;
   }

   @Override
   public void onSuccess(String barrageId, String channelId, String channelName) {
      if(NetworkUtil.isConnected()) {
         this.val$task.playerLayer.playerData.cdnType = barrageId;
         this.val$task.playerLayer.playerData.appVersion = channelId;
         this.val$callBack.onUpdated(true, barrageId, null, null);
      } else {
         this.val$callBack.onUpdated(false, null, null, null);
      }

   }

   @Override
   public void onFailed(String code, String cdnType) {
      // On failure code and cdnType go out as the third and fourth onUpdated arguments, with no
      // URL.
      this.val$callBack.onUpdated(false, null, code, cdnType);
   }
}
