package com.cyvenor.ui.liveroom.player.layout.mvp;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.ui.liveroom.bean.LiveVideoJianQuanKV;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;

/**
 * Handles the order-query reply for one URL and reports it to LiveFreeLayoutData as message 12
 * wrapped in a LiveVideoJianQuanKV. A failure consumes the pending entry and sends the message,
 * with a null result, only when that entry was not marked ahead; a success sends it every time and
 * leaves the entry in place for the play-URL step.
 */
class LiveFreeLayoutData$1 implements ResultCallback {
   final LiveFreeLayoutData data;
   final String originVideoURL;

   LiveFreeLayoutData$1(LiveFreeLayoutData data, String originVideoURL) {
      this.data = data;
      this.originVideoURL = originVideoURL;
   }

   public void onReqFailed(String message) {
      final boolean isRequest = this.data.consumePending(this.originVideoURL);
      if(!isRequest) {
         LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
         kv.orderQueryV1Rep = null;
         kv.originVideoURL = this.originVideoURL;
         this.data.sendMessage(12, kv);
      }

      // The URL is recorded in videoRepCache with null whether or not the message was sent.
      this.data.videoRepCache.put(this.originVideoURL, null);
   }

   public void onReqSuccess(Object result) {
      this.postOrderQuery((OrderQueryV1Rep)result);
   }

   public void postOrderQuery(OrderQueryV1Rep orderQueryV1Rep) {
      LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
      kv.orderQueryV1Rep = orderQueryV1Rep;
      kv.originVideoURL = this.originVideoURL;
      this.data.sendMessage(12, kv);
   }
}
