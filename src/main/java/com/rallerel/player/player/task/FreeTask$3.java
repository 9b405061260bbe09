/*
 * Receives free-traffic info from FreeManager.syncFreeInfo and passes it to the player controls.
 */
package com.rallerel.player.player.task;

import com.cyvenor.downloader.FreeManager;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

class FreeTask$3 implements FreeManager.FreeInfoCallback {
   final FreeTask val$task;

   FreeTask$3(FreeTask task) {
      this.val$task = task;
   }

   @Override
   public void onFreeInfo(FreeInfoEntity entity) {
      this.val$task.playerLayer.playerControls.setFreeInfo(entity);
      // The sync-failed view needs an activity, so it is shown only when the reference and its
      // target are both non-null. It gets 0 when playerData.downloaded is true and 2 otherwise.
      if (val$task.playerLayer.playerData.activityRef != null && val$task.playerLayer.playerData.activityRef.get() != null) {
         this.val$task.playerLayer.showSyncFailedFreeView(this.val$task.playerLayer.playerData.activityRef.get(), entity, this.val$task.playerLayer.playerData.downloaded?0:2);
      }

   }
}
