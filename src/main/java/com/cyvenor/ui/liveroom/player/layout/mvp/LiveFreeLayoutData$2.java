package com.cyvenor.ui.liveroom.player.layout.mvp;

import android.text.TextUtils;

import com.cyvenor.ui.liveroom.bean.LiveTordeFenKV;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;

/**
 * Handles the play-URL reply for one URL: it records the result in videoRepCache and reports
 * message 11 unless the pending entry was marked ahead. Each path consumes the entry, so an ahead
 * request ends with just the cached value, while a foreground one also gets the message.
 */
class LiveFreeLayoutData$2 implements ResultCallback {
   final LiveFreeLayoutData data;
   final String originVideoURL;

   LiveFreeLayoutData$2(LiveFreeLayoutData data, String originVideoURL) {
      this.data = data;
      this.originVideoURL = originVideoURL;
   }

   /**
    * Failure sends message 11 with a null payload rather than a LiveTordeFenKV.
    */
   public void onReqFailed(String message) {
      this.data.videoRepCache.put(this.originVideoURL, null);
      final boolean isRequest = this.data.consumePending(this.originVideoURL);
      if(!isRequest) {
         this.data.sendMessage(11, null);
      }

   }

   public void onReqSuccess(Object result) {
      this.postPlayUrl((PlayLTVideoRep)result);
   }

   public void postPlayUrl(PlayLTVideoRep videoRep) {
      final boolean isRequest = this.data.consumePending(this.originVideoURL);
      LiveTordeFenKV kv = new LiveTordeFenKV();
      kv.originVideoURL = this.originVideoURL;
      kv.videoRep = videoRep;
      // An empty URL or a null response is stored as null instead of the response.
      if(!TextUtils.isEmpty(this.originVideoURL) && null != videoRep) {
         this.data.videoRepCache.put(this.originVideoURL, videoRep);
      } else {
         this.data.videoRepCache.put(this.originVideoURL, null);
      }

      if(!isRequest) {
         this.data.sendMessage(11, kv);
      }

   }
}
