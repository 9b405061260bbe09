/*
 * Handles the response to a next-page request made by getMore. Returned rows are appended after
 * the existing ones. If at least one row arrived, pageNo advances and message 4 makes the handler
 * redraw; an empty page sets noMore so later getMore calls stop. onPostExecute runs after the
 * request ends, clearing loading and calling refreshComplete(true), which shows the no-more footer
 * once noMore is set.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.common.bean.RenderData;

class ChannelListPageFragment$3 extends ImgoHttpCallBack<ChannelIndexEntity> {
   final ChannelListPageFragment fragment;

   ChannelListPageFragment$3(ChannelListPageFragment fragment) {
      this.fragment = fragment;
   }

   public void onPageLoaded(ChannelIndexEntity entity) {
      // A null entity or null data leaves noMore and pageNo unchanged.
      if (entity != null && entity.data != null) {
         boolean have = false;

         for (ChannelIndexEntity.DataBean bean : entity.data) {
            RenderData data = new RenderData();
            data.data = bean;
            this.fragment.renderDataList.add(data);
            have = true;
         }

         if (have) {
            this.fragment.noMore = false;
            // pageNo only advances on a non-empty page: requesting page 2 and getting rows moves
            // pageNo from 1 to 2, so the next getMore asks for page 3.
            fragment.pageNo++;
            this.fragment.sendMessage(4);
         } else {
            this.fragment.noMore = true;
         }
      }

   }

   @Override
   public void onPostExecute(HttpResponseObject<ChannelIndexEntity> response, Object totalCampaignId, Throwable cause) {
      super.onPostExecute(response, totalCampaignId, cause);
      this.fragment.loading = false;
      this.fragment.refreshComplete(true);
   }

   public void onPreviewData(ChannelIndexEntity entity) {
   }

   @Override
   public void onPostExecute(Object response, Object totalCampaignId, Throwable cause) {
      this.onPostExecute((HttpResponseObject)response, totalCampaignId, cause);
   }

   @Override
   public void previewCache(Object t) {
      this.onPreviewData((ChannelIndexEntity)t);
   }

   @Override
   public void success(Object t) {
      this.onPageLoaded((ChannelIndexEntity)t);
   }
}
