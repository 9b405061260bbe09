/*
 * Handles one list item's video-feed request. A usable response has its rows tagged as feed videos
 * and merged into the item, while an empty response or a failure clears recommendRequested. Like
 * the other list callbacks, onPostExecute removes the item from videoRequests and calls
 * videoDoneInAll when that leaves none.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.VodFeedEntity;
import com.cyvenor.task.http.HttpResponseObject;

class PlayerInfoData$8 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;
   final ListItemBean listItem;

   PlayerInfoData$8(PlayerInfoData data, ListItemBean item) {
      this.playerInfoData = data;
      this.listItem = item;
   }

   /**
    * Failure is routed through handleVodFeedFailed so the base failure handling still runs before
    * the flag is cleared.
    */
   public void failed(@Nullable Object o, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
      this.handleVodFeedFailed((VodFeedEntity)o, httpStatus, code, msg, throwable);
   }

   public void onPostExecute(Object o, Object o1, Throwable throwable) {
      this.onPostExecute((HttpResponseObject)o, o1, throwable);
   }

   public void previewCache(Object o) {
      this.previewVodFeed((VodFeedEntity)o);
   }

   public void success(Object o) {
      this.updateVodFeed((VodFeedEntity)o);
   }

   public void updateVodFeed(VodFeedEntity data) {
      // data, data.data and its rows are all null-checked. Every row gets extra when
      // present, clipId copied from clip, and isVodFeed set before the list updates.
      if (data != null && data.data != null && data.data.rows != null && data.data.rows.size() > 0) {
         VodFeedEntity.InfoBean extra = data.data.extra;
         for (PlayerVideoBean v : data.data.rows) {
            if (extra != null) {
               v.extrainfo = extra;
            }

            if (v.clip != null) {
               v.clipId = v.clip.clipId;
            }

            v.isVodFeed = true;
         }

         // Rows are adjusted in place before updateListData, so the merged items already carry
         // extrainfo, clipId and isVodFeed.
         this.playerInfoData.updateListData(this.listItem, data.data.rows);
      } else {
         // A null or empty feed resets recommendRequested too, matching the failure path.
         this.playerInfoData.recommendRequested = false;
      }
   }

   public void onPostExecute(HttpResponseObject httpResponseobject, Object o, Throwable throwable) {
      super.onPostExecute(httpResponseobject, o, throwable);
      this.playerInfoData.videoRequests.remove(this.listItem);
      if (this.playerInfoData.videoRequests.size() == 0) {
         this.playerInfoData.videoDoneInAll();
      }

   }

   public void handleVodFeedFailed(@Nullable VodFeedEntity data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
      super.failed(data, httpStatus, code, msg, throwable);
      this.playerInfoData.recommendRequested = false;
   }

   /**
    * Cached previews are ignored, so only a live success changes the list.
    */
   public void previewVodFeed(VodFeedEntity data) {}
}
