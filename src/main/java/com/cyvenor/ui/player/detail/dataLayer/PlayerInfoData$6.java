/*
 * Handles one list item's recommended-video request. A non-empty result records paging info under
 * the item's dataType, merges the videos into the item and caches the response by jumper type. For
 * dataType 1 it also makes this item the float category and list and passes them to the host
 * callback. In onPostExecute the item leaves videoRequests, and videoDoneInAll runs once that
 * leaves none.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.cyvenor.task.http.HttpResponseObject;

class PlayerInfoData$6 extends ImgoHttpCallBack {

   final PlayerInfoData playerInfoData;
   final ListItemBean listItem;

   PlayerInfoData$6(PlayerInfoData data, ListItemBean item) {
      this.playerInfoData = data;
      this.listItem = item;
   }

   /**
    * The untyped override narrows its argument and forwards to the typed one so the
    * pending-request bookkeeping runs.
    */
   public void onPostExecute(Object o, Object o1, Throwable throwable) {
      this.onPostExecute((HttpResponseObject)o, o1, throwable);
   }

   public void previewCache(Object o) {
      this.previewRecommendVideos((PlayerVideoEntity.VideoRecommendInfo)o);
   }

   public void success(Object o) {
      this.updateRecommendVideos((PlayerVideoEntity.VideoRecommendInfo)o);
   }

   public void updateRecommendVideos(PlayerVideoEntity.VideoRecommendInfo data) {
      if (data != null && !ListUtil.isEmpty(data.list)) {
         // pageCount fills both of the first two PageInfo arguments and pageTotal the third.
         this.playerInfoData.pageInfos.put(this.listItem.jumperType.dataType, new PageInfo(data.pageCount, data.pageCount, data.pageTotal));
         this.playerInfoData.updateListData(this.listItem, data.list);
         this.playerInfoData.videoRecommends.put(this.listItem.jumperType, data);
         if (this.listItem.jumperType.dataType == 1) {
            this.playerInfoData.floatCategory = this.listItem.jumperType;
            this.playerInfoData.floatVideoList = this.listItem.videoList;
            this.playerInfoData.callback.filmList(this.listItem.jumperType, this.listItem.videoList);
         }

      }
   }

   public void onPostExecute(HttpResponseObject httpResponseobject, Object o, Throwable throwable) {
      super.onPostExecute(httpResponseobject, o, throwable);
      this.playerInfoData.videoRequests.remove(this.listItem);
      if (this.playerInfoData.videoRequests.size() == 0) {
         this.playerInfoData.videoDoneInAll();
      }

   }

   public void previewRecommendVideos(PlayerVideoEntity.VideoRecommendInfo data) {}
}
