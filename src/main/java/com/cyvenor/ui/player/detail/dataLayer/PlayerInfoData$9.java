/*
 * Handles one list item's new-format request. A non-null result with at least one list entry is
 * merged into the item through updateListData, and cached previews are ignored. onPostExecute then
 * removes the item from videoRequests and calls videoDoneInAll once none remain.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerNewFormatEntity;
import com.cyvenor.task.http.HttpResponseObject;

class PlayerInfoData$9 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;
   final ListItemBean listItem;

   PlayerInfoData$9(PlayerInfoData data, ListItemBean item) {
      this.playerInfoData = data;
      this.listItem = item;
   }

   public void onPostExecute(Object o, Object o1, Throwable throwable) {
      this.onPostExecute((HttpResponseObject)o, o1, throwable);
   }

   public void previewCache(Object o) {
      this.previewNewFormatEntity((PlayerNewFormatEntity)o);
   }

   public void success(Object o) {
      this.updateNewFormatList((PlayerNewFormatEntity)o);
   }

   public void updateNewFormatList(PlayerNewFormatEntity data) {
      // A null or empty list leaves the item untouched, and unlike the feed callback no flag is
      // reset here.
      if (data != null && data.list != null && data.list.size() > 0) {
         this.playerInfoData.updateListData(this.listItem, data.list);
      }

   }

   public void onPostExecute(HttpResponseObject httpResponseobject, Object o, Throwable throwable) {
      // The base post-execute step runs before the item is removed from the pending requests.
      super.onPostExecute(httpResponseobject, o, throwable);
      this.playerInfoData.videoRequests.remove(this.listItem);
      if (this.playerInfoData.videoRequests.size() == 0) {
         this.playerInfoData.videoDoneInAll();
      }

   }

   public void previewNewFormatEntity(PlayerNewFormatEntity data) {}
}
