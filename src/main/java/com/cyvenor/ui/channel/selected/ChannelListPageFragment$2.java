/*
 * Handles the response to the first-page request. On success it replaces the fragment's rows with
 * one RenderData per returned DataBean and passes any non-empty channel title to
 * titleCallback.onLoadError. It then posts message 2 so the handler redraws the adapter, and
 * re-enables refresh and load-more. A failure disables both gestures through
 * refreshComplete(false). The untyped success, failed and previewCache entry points cast to
 * ChannelIndexEntity and forward to the typed methods.
 */
package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

class ChannelListPageFragment$2 extends ImgoHttpCallBack<ChannelIndexEntity> {
   final ChannelListPageFragment fragment;

   ChannelListPageFragment$2(ChannelListPageFragment fragment) {
      this.fragment = fragment;
   }

   public void onDataLoaded(ChannelIndexEntity entity) {
      if (entity != null && entity.data != null) {
         // Cleared only once non-null data has arrived. A null entity or null data keeps the old
         // rows and only ends the refresh.
         this.fragment.renderDataList.clear();

         for (ChannelIndexEntity.DataBean bean : entity.data) {
            RenderData data = new RenderData();
            data.data = bean;
            this.fragment.renderDataList.add(data);
         }

         if (this.fragment.titleCallback != null && entity.channel != null && !TextUtils.isEmpty(entity.channel.title)) {
            this.fragment.titleCallback.onLoadError(entity.channel.title);
         }

         // Redrawing goes through the message handler, and refreshComplete(true) then reopens both
         // gestures.
         this.fragment.sendMessage(2);
         this.fragment.refreshComplete(true);
      } else {
         this.fragment.refreshComplete(true);
      }

   }

   public void onFailed(@Nullable ChannelIndexEntity response, int errorCode, int inCode, @Nullable String msg, @Nullable Throwable cause) {
      // Runs the base class's failure handling before disabling the gestures.
      super.failed(response, errorCode, inCode, msg, cause);
      this.fragment.refreshComplete(false);
   }

   /**
    * Cached preview data is dropped, so only a live response changes the list.
    */
   public void onPreviewData(ChannelIndexEntity entity) {
   }
   @Override
   public void failed(@Nullable Object t, int errorCode, int inCode, @Nullable String msg, @Nullable Throwable cause) {
      this.onFailed((ChannelIndexEntity)t, errorCode, inCode, msg, cause);
   }

   @Override
   public void previewCache(Object t) {
      this.onPreviewData((ChannelIndexEntity)t);
   }

   @Override
   public void success(Object t) {
      this.onDataLoaded((ChannelIndexEntity)t);
   }
}
