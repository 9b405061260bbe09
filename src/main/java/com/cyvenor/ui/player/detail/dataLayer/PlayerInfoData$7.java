/*
 * Handles one list item's recommend-entity request. A non-null result with a non-empty data list
 * is merged into the item and cached in recommendEntities by jumper type, while cached previews
 * are ignored. After each request, onPostExecute drops the item from videoRequests and triggers
 * videoDoneInAll when none remain.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.cyvenor.task.http.HttpResponseObject;

class PlayerInfoData$7 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;
   final ListItemBean listItem;

   PlayerInfoData$7(PlayerInfoData data, ListItemBean item) {
      this.playerInfoData = data;
      this.listItem = item;
   }

   public void onPostExecute(Object o, Object o1, Throwable throwable) {
      this.onPostExecute((HttpResponseObject)o, o1, throwable);
   }

   public void previewCache(Object o) {
      this.previewRecommendEntity((PlayerRecommendEntity)o);
   }

   public void success(Object o) {
      this.updateRecommendEntity((PlayerRecommendEntity)o);
   }

   public void updateRecommendEntity(PlayerRecommendEntity data) {
      if (data != null && !ListUtil.isEmpty(data.data)) {
         this.playerInfoData.updateListData(this.listItem, data.data);
         this.playerInfoData.recommendEntities.put(this.listItem.jumperType, data);
      }

   }

   public void onPostExecute(HttpResponseObject httpResponseobject, Object o, Throwable throwable) {
      // The base handling runs first, then the item is removed. With three requests outstanding,
      // only the third completion sees size 0 and fires videoDoneInAll.
      super.onPostExecute(httpResponseobject, o, throwable);
      this.playerInfoData.videoRequests.remove(this.listItem);
      if (this.playerInfoData.videoRequests.size() == 0) {
         this.playerInfoData.videoDoneInAll();
      }

   }

   public void previewRecommendEntity(PlayerRecommendEntity data) {}
}
