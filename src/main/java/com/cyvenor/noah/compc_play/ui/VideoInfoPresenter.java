/*
 * Sends follow, play-info, video-detail and voice-list requests through NoahApiManager. It reports
 * each outcome either to the VideoInfoLayoutEx it was built with or as EventBus events. Request
 * methods build a RequestConfig or pass their arguments straight through. The callback fields turn
 * success into an event or a layout update, and turn each failure or error into the layout's
 * matching failure method. Only the voice-list request is kept, in pendingRequest, so a new page
 * request or cancelVoiceRequest can cancel the one in flight.
 */
package com.cyvenor.noah.compc_play.ui;

import com.cyvenor.noah.compc_play.api.SdkFacade;
import com.cyvenor.noah.datalib.media.VoiceInfoList;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.FollowStatus;
import com.cyvenor.noah.network.BaseNetworkCallback;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.network.noahapi.NoahApiManager;
import com.cyvenor.noah.pro_framework.service.result.ResultFactory;
import com.cyvenor.noah.toolslib.storage.AppSettings;

import org.greenrobot.eventbus.EventBus;

class VideoInfoPresenter {

  private VideoInfoLayoutEx layout;
  private NoahApi.Cancellable pendingRequest;

  VideoInfoPresenter(VideoInfoLayoutEx layout) {
    this.layout = layout;
  }

  /**
   * 关注
   */
  void followUser(final String userId) {
    // Runs before the request is sent, so it takes effect whether or not the follow succeeds.
    AppSettings.enableNoticeVideoclipsFollow();

    RequestConfig config = new RequestConfig.Builder()
        .addParam("followedId", userId)
        .build();
    NoahApiManager.sharedUpperApi().followUser(config, new BaseNetworkCallback<BaseNetWorkModule<FollowStatus>>() {
      @Override
      public void onSuccessModule(BaseNetWorkModule<FollowStatus> module) {
        if (module != null) {
          FollowStatus status = module.getData();
          if (status != null) {
            // A status other than 1 counts as failure. A null module or null data reaches neither
            // the layout nor the bus.
            if (status.getFollowStatus() != 1) {
              layout.onFollowFailed();
            } else {
              EventBus.getDefault().post(ResultFactory.of(1006, null));
              EventBus.getDefault().post(ResultFactory.of(1035, null));
              SdkFacade.getInstance().setFlag(userId, true);
              layout.setFollowState(userId, true);
            }
          }
        }
      }

      @Override
      public void onFailureModule(BaseNetWorkModule<FollowStatus> module) {
        layout.onFollowFailed();
      }

      @Override
      public void onError(Throwable e) {
        layout.onFollowFailed();
      }
    });
  }

  void requestPlayInfo(String vid, String videoOwnerId) {
    RequestConfig config = new RequestConfig.Builder()
        .addParam("vid", vid)
        .addParam("ownerId", videoOwnerId)
        .build();

    NoahApiManager.sharedVideoApi().requestPlayInfo(config, playStateCallback);
  }

  public void requestVideoDetail(String vid, String videoOwnerId) {
    RequestConfig config = new RequestConfig.Builder()
        .addParam("vid", vid)
        .addParam("ownerId", videoOwnerId)
        .build();

    NoahApiManager.sharedVideoApi().requestVideoDetail(config, detailCallback);
  }

  /**
   * Shared by every requestPlayInfo call. Success only posts event 1007 and never touches the
   * layout.
   */
  private BaseNetworkCallback<BaseNetWorkModule> playStateCallback =
      new BaseNetworkCallback<BaseNetWorkModule>() {
        @Override
        public void onSuccessModule(BaseNetWorkModule module) {
          EventBus.getDefault().post(ResultFactory.of(1007, null));
        }

        @Override
        public void onFailureModule(BaseNetWorkModule module) {
          layout.onPlayInfoFailed();
        }

        @Override
        public void onError(Throwable e) {
          layout.onPlayInfoFailed();
        }
      };

  /**
   * Success posts the same event 1007 as playStateCallback, so subscribers cannot tell the two
   * apart by code. Failures go to a different layout method.
   */
  private BaseNetworkCallback<BaseNetWorkModule> detailCallback =
      new BaseNetworkCallback<BaseNetWorkModule>() {
        @Override
        public void onSuccessModule(BaseNetWorkModule module) {
          EventBus.getDefault().post(ResultFactory.of(1007, null));
        }

        @Override
        public void onFailureModule(BaseNetWorkModule module) {
          layout.onVideoDetailFailed();
        }

        @Override
        public void onError(Throwable e) {
          layout.onVideoDetailFailed();
        }
      };

  void requestVoiceList(String vid, int page) {
    // Cancelling first leaves at most one voice-list request in flight, so a later page request
    // replaces an earlier one.
    cancelVoiceRequest();
    pendingRequest = NoahApiManager.sharedVideoApi().requestVoiceList(vid,
        page, voiceListCallback);
  }

  private BaseNetworkCallback<BaseNetWorkModule<VoiceInfoList>> voiceListCallback =
      new BaseNetworkCallback<BaseNetWorkModule<VoiceInfoList>>() {

        @Override
        public void onSuccessModule(BaseNetWorkModule<VoiceInfoList> module) {
          // Called on every outcome, before any data is set.
          layout.onVoiceListFinished();
          if (module != null) {
            layout.setVoiceList(module.getData());
          }
        }

        @Override
        public void onFailureModule(BaseNetWorkModule<VoiceInfoList> module) {
          layout.onVoiceListFinished();
        }

        @Override
        public void onError(Throwable e) {
          layout.onVoiceListFinished();
        }
      };

  void cancelVoiceRequest() {
    // Skips a null or already-cancelled request. pendingRequest is not cleared, so later calls
    // just check isCancelled again.
    if (pendingRequest != null && !pendingRequest.isCancelled()) {
      pendingRequest.cancel();
    }
  }
}
