/*
 * Contract for two player-data requests that answer through ResponseCallback. requestSource sends
 * a PlayerRequest and yields VideoAuthRespData; requestInfo sends VideoUrlRequestData and yields
 * VideoUrlRespData. The request and callback are marked @NotNull, and a Handler is passed with
 * each call.
 */
package com.rallerel.oversea.lansaza.external.repository;

import android.os.Handler;

import callback.ResponseCallback;
import com.rallerel.oversea.lansaza.external.data.request.PlayerRequest;
import com.rallerel.oversea.lansaza.external.data.request.VideoUrlRequestData;
import app.model2.VideoAuthRespData;
import app.model.VideoUrlRespData;

import org.jetbrains.annotations.NotNull;

public interface PlayerRepository {

  void requestSource(
      @NotNull PlayerRequest request,
      @d30.d_2 Handler handler,
      @NotNull ResponseCallback<VideoAuthRespData> cb
  );
  
  void requestInfo(
      @NotNull VideoUrlRequestData requestData,
      @d30.d_2 Handler handler,
      @NotNull ResponseCallback<VideoUrlRespData> cb
  );
}
