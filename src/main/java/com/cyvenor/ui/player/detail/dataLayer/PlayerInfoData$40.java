/*
 * HTTP callback bound to a PlayerInfoData whose cached-preview and success handlers both do
 * nothing, so each response is ignored.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;

class PlayerInfoData$40 extends ImgoHttpCallBack<Object> {

   final PlayerInfoData playerInfoData;

   PlayerInfoData$40(PlayerInfoData data) {
      this.playerInfoData = data;
   }

   public void previewCache(Object object) {}

   public void success(Object o) {}
}
