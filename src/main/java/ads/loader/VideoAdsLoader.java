/*
 * Drives video ads for a player. It sets request scene data, runs the base loader's request and,
 * on a schedule, chooses a container and an ad manager and hands both to an AdsViewModel, which
 * then plays, pauses, resumes and hides the ad. Weight 1 in the ad config means live, a non-empty
 * channel id selects an SDK-style online container, and anything else gets a plain online
 * container; the schedule's aspect flag picks the patch or the normal online manager. An
 * AdsRequest2 also starts a barrage loader that receives the schedule's creatives and follows
 * size, notice and finish events. When the config has default error code 4580 and a position other
 * than 4590, a rate report starts before the request and is sent by sendStatus on error.
 */
package ads.loader;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.bidding.LiveConfig;
import ad.landing.LandingPageHandler;
import ad.vast.AdRequest2;
import ads.sdk.AdPlayer;
import app.ads.viewmodel.AdsViewModel;
import app.ads2.BaseAdPlayer;
import app.ads2.SwitchState;
import com.renvivel.media.MixPlayer;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.container.MixPlayerContainer;
import com.teltenix.ads.api.container.OnlineAdContainer;
import com.teltenix.ads.api.container.OnlineAdContainer2;
import com.teltenix.ads.api.container.ProgressAdContainer;
import com.teltenix.ads.api.manager.LIveVideoAdManager;
import com.teltenix.ads.api.manager.OnlineVideoAdManager;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.net.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;
import manager.NetworkClientHolder;
import freeflow.AdClickHandler;
import ad2.AdTimeEntry;

/**
 * 视频的广告的支持
 */
public class VideoAdsLoader extends BaseAdsLoader {
    /**
     * A single view model shared by every container and manager built here. finish resets this
     * instance instead of replacing it.
     */
    public AdsViewModel adManager;

    public VideoAdsLoader(Context context) {
        super(context);
        adManager = new AdsViewModel(context);
    }


    /**
     * Chooses a container in three tiers. A non-empty channel id gives OnlineAdContainer2 when
     * adModel.isValid() is true and ProgressAdContainer otherwise. Weight 1 means live, and any
     * other model gets the plain online container. For example, with no channel id, weight 1 and
     * play type new_live, the result is MixPlayerContainer; with weight 2 and no channel id, it is
     * OnlineAdContainer. With a null adModel, no container is made and nothing is bound.
     */
    private void createContainer(Context context, AdSchedule model) {
        // When a schedule is present, the barrage loader gets its creatives and the schedule
        // receives the request config before any container is chosen.
        if (null != model) {
            if (barrageLoader != null) {
                barrageLoader.setAdList(model.getCreatives());
            }
            model.setPlayerInfo(adModel.getAdConfig());
        }
        AdContainer container = null;
        if (adModel != null && adModel.getAdConfig() != null && !TextUtils.isEmpty(adModel.getAdConfig().getChannelId())) {
            if (adModel.isValid()) {
                SourceKitLogger.debug(LOG_TAG, "PlayerCustomSDKContainer");
                container = new OnlineAdContainer2(context, adManager,
                        adModel.getPlayer(), adModel.getAdsListener(), adModel.getContainer());
            } else {
                SourceKitLogger.debug(LOG_TAG, "PlayerSDKContainer");
                container = new ProgressAdContainer(context, adManager,
                        adModel.getPlayer(), adModel.getAdsListener(), adModel.getContainer());
            }
        } else if (adModel != null && adModel.getAdConfig() != null && adModel.getAdConfig().getWeight() == 1) {
            SourceKitLogger.debug(LOG_TAG, "LivePlayerContainer");
            // Without a caller-supplied player, a black, clickable MixPlayer is created and kept
            // in livePlayer so that finish can clean it up. A player supplied by the caller is
            // never stored in livePlayer.
            AdPlayer player = adModel.getPlayer();
            if (player == null) {
                livePlayer = player = new MixPlayer(context, adManager);
                if (livePlayer instanceof MixPlayer) {
                    ((MixPlayer) livePlayer).setBackgroundColor(Color.BLACK);
                    ((MixPlayer) livePlayer).setClickable(true);
                }
            }
            // The play type comparison ignores case, so NEW_LIVE also selects MixPlayerContainer.
            if ("new_live".equalsIgnoreCase(adModel.getAdConfig().getPlayType())
                    || "new_live_portrait".equalsIgnoreCase(adModel.getAdConfig().getPlayType())) {
                container = new MixPlayerContainer(context, adManager,
                        player, adModel.getAdsListener(), adModel.getContainer());
            } else {
                container = new OnlineAdContainer(context, adManager,
                        player, adModel.getAdsListener(), adModel.getContainer());
            }
        } else if (adModel != null) {
            SourceKitLogger.debug(LOG_TAG, "OnlineContainer");
            // Same fallback as in the live branch: a created player also ends up in livePlayer.
            AdPlayer player = adModel.getPlayer();
            if (player == null) {
                livePlayer = player = new MixPlayer(context, adManager);
                if (livePlayer instanceof MixPlayer) {
                    ((MixPlayer) livePlayer).setBackgroundColor(Color.BLACK);
                    ((MixPlayer) livePlayer).setClickable(true);
                }
            }
            container = new OnlineAdContainer(context, adManager, player,
                    adModel.getAdsListener(), adModel.getContainer());
        }
        if (null != container) {
            // The qlxd play type flag is set on the container before any manager is bound to it.
            container.setQlxdMode(isQlxdType());
            // Weight 1 selects LIveVideoAdManager. Any other weight selects
            // PatchOnlineVideoAdManager or OnlineVideoAdManager depending on model.isFourByThreeAspect().
            if (adModel.getAdConfig() != null && adModel.getAdConfig().getWeight() == 1) {
                LIveVideoAdManager liveAdManager = new LIveVideoAdManager(context, model, container, adManager, adModel.getAdConfig());
                // The manager binding uses getPlayerView, a different player from the getPlayer
                // used for the container. A fallback created here goes into onlinePlayer.
                AdPlayer player = adModel.getPlayerView();
                if (player == null) {
                    onlinePlayer = player = new MixPlayer(context, adManager);
                }
                if ("new_live".equalsIgnoreCase(adModel.getAdConfig().getPlayType())
                        || "new_live_portrait".equalsIgnoreCase(adModel.getAdConfig().getPlayType())) {
                    adManager.bindViewModel(model, liveAdManager, container, adModel.getAdsListener(), player, context);
                } else {
                    adManager.bindViewModel(model, liveAdManager, container, adModel.getAdsListener(), player, context);
                }
                // Reached only after bindViewModel has given the view model its manager, container
                // and player.
                adManager.startAdManager();
            } else {
                BaseAdPlayer adMgr;
                // A null schedule also falls through to OnlineVideoAdManager.
                if (null != model && model.isFourByThreeAspect()) {
                    PatchOnlineVideoAdManager onlineVideoAdManager = new PatchOnlineVideoAdManager(context, model, container, adManager, adModel.getAdConfig());
                    // Only a MutualAdsRequest passes its mutual object, mutual parent, interactive
                    // flag and enabled flag to the container and the manager; other requests skip
                    // this step.
                    if (adModel instanceof MutualAdsRequest) {
                        MutualAdsRequest request = (MutualAdsRequest) adModel;
                        container.setMutual(request.getMutual());
                        onlineVideoAdManager.setContainerRef(request.getMutualParent());
                        onlineVideoAdManager.setPlayerMutual(request.getMutual());
                        onlineVideoAdManager.setBackVideoEnabled(request.isInteractive());
                        onlineVideoAdManager.setFloatAdEnabled(request.isEnabled());
                    }
                    adMgr = onlineVideoAdManager;
                } else {
                    OnlineVideoAdManager onlineVideoAdManager = new OnlineVideoAdManager(context, model, container, adManager, adModel.getAdConfig());
                    if (adModel instanceof MutualAdsRequest) {
                        MutualAdsRequest request = (MutualAdsRequest) adModel;
                        container.setMutual(request.getMutual());
                        onlineVideoAdManager.setContainerRef(request.getMutualParent());
                        onlineVideoAdManager.setPlayerMutual(request.getMutual());
                        onlineVideoAdManager.setBackVideoEnabled(request.isInteractive());
                        onlineVideoAdManager.setFloatAdEnabled(request.isEnabled());
                    }
                    adMgr = onlineVideoAdManager;
                }
                AdPlayer player = adModel.getPlayerView();
                if (player == null) {
                    onlinePlayer = player = new MixPlayer(context, adManager);
                }
                adManager.bindViewModel(model, adMgr, container, adModel.getAdsListener(), player, context);
                adManager.startAdManager();
            }
        }
    }

    @Override
    public void onAdAttached(AdView ad) {
        SourceKitLogger.info("lyzzzzzzz", "updateRemote");
        SourceKitLogger.debug(LOG_TAG, "updateRemote01");
        if (adManager != null) {
            SourceKitLogger.debug(LOG_TAG, "updateRemote02");
            BaseAdPlayer baseAdManager = adManager.getAdManager();
            if (baseAdManager instanceof LIveVideoAdManager) {
                SourceKitLogger.debug(LOG_TAG, "updateRemote03");
                LIveVideoAdManager liveAdManager = (LIveVideoAdManager) baseAdManager;
                ad.setAdConfig(new AdRequest2().setWeight(1).setAdType(adModel.getAdConfig().getAdType()));
                liveAdManager.onTriggerEvent(ad);
            } else if (baseAdManager instanceof PatchOnlineVideoAdManager) {
                PatchOnlineVideoAdManager onlineVideoAdManager = (PatchOnlineVideoAdManager) baseAdManager;
                ad.setAdConfig(new AdRequest2().setAdType(adModel.getAdConfig().getAdType()));
                onlineVideoAdManager.onTriggerEvent(ad);
            }
        }
    }

    /**
     * Rate-report bean created in prepareRemoteAd. It stays null unless the 4580 and 4590
     * condition held, and while it is null sendStatus sends nothing.
     */
    public AdInfo requestBean;

    @Override
    public void bindAd(AdView ad) {
        // Finished reacts are dropped from the cache and the play type is recorded before the
        // request starts; the remote report and the vod player setup follow the startRequest call.
        ReactItemCache.getInstance().removeFinishedReacts();
        reportLiveStatus(ad);
        // Success goes to setViewModelControl. Failure reports code 700001 as a non-VIP error.
        startRequest(ad, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule model) {
                setViewModelControl(model);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, "mgmiFrontAd");
        if (ad != null) {
            prepareRemoteAd(ad.getAdConfig());
            handleVodAd(ad.getAdConfig(), ad);
        }
        // Only AdsRequest2 ads get a barrage loader, and only when a context reference exists. The
        // clone is tagged ADS_TYPE_BARRAGE and shares the main ad's listener and container.
        if (ad instanceof AdsRequest2 && contextRef != null) {
            barrageLoader = new BarrageAdsLoader2(contextRef.get());
            AdView barrageAd = ((AdsRequest2) ad).clone();
            if (barrageAd != null) {
                // The config gets seek offset 90000197 and an AdTimeEntry carrying the same id
                // before it is set on the barrage clone.
                AdRequest2 adConfig = ad.getAdConfig();
                adConfig.setSeekOffset(90000197);
                AdTimeEntry adEntry = new AdTimeEntry(5);
                adEntry.adid = 90000197;
                barrageAd.setAdConfig(adConfig).withTag("ADS_TYPE_BARRAGE").setAdRequest(adEntry).setAdsListener(ad.getAdsListener());
                barrageAd.setBannerContainer(ad.getContainer());
                barrageLoader.bindAd(barrageAd);
            }
        }
    }


    @Override
    public void hideAd(HideAdReason reason) {
        if (adManager != null) {
            adManager.dismissAd(reason);
        }
    }

    /**
     * Set only in bindAd for AdsRequest2 ads. Finish, size changes and notice events are forwarded
     * to it when it exists.
     */
    public BarrageAdsLoader2 barrageLoader;

    /**
     * Players this loader created as fallbacks. finish cleans and nulls them, so players supplied
     * by the caller are left untouched.
     */
    public AdPlayer onlinePlayer;
    public AdPlayer livePlayer;

    @Override
    public boolean isPlaying() {
        BaseAdPlayer manager = adManager.getAdManager();
        if (manager instanceof OnlineVideoAdManager) {
            return ((OnlineVideoAdManager) manager).startFocusHead();
        } else if (manager instanceof PatchOnlineVideoAdManager) {
            return ((PatchOnlineVideoAdManager) manager).tryStartFocusHead();
        }
        return false;
    }

    @Override
    public AdPlayer getRenderState() {
        return livePlayer;
    }

    @Override
    public boolean isReady() {
        // Readiness is decided entirely by the view model.
        return adManager.isAdManagerReady();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (barrageLoader != null) {
            barrageLoader.onSizeChanged(width, height);
        }
    }


    @Override
    public void onHideAd(HideAdReason reason) {
        if (adManager != null) {
            adManager.hideAd(reason);
        }
    }

    @Override
    public void onBeforeRequest(AdView adView) {
        AdRequest2 request2 = adView.getAdConfig();
        if (request2 != null) {
            if (request2.getWeight() == 1) {
                String playType = request2.getPlayType();
                if ("social_live".equals(playType)) {
                    request2.setPlayType(playType);
                } else if ("new_live".equals(playType)) {
                    request2.setPlayType(playType);
                } else {
                    request2.setPlayType("live");
                }
                LandingPageHandler.getInstance().setScene("2");
            } else {
                if (!TextUtils.isEmpty(request2.getChannelId())) {
                    String channelId = request2.getChannelId();
                    if (channelId.equals("a1001")) {
                        LandingPageHandler.getInstance().setScene("4");
                    } else if (channelId.equals("a1003")) {
                        LandingPageHandler.getInstance().setScene("6");
                    } else if (channelId.equals("a1002")) {
                        LandingPageHandler.getInstance().setScene("5");
                    } else if (channelId.equals("a1005")) {
                        LandingPageHandler.getInstance().setScene("8");
                    } else {
                        LandingPageHandler.getInstance().setScene("1000");
                    }
                } else {
                    if (!TextUtils.isEmpty(request2.getPlayType()) && request2.getPlayType().equals("sc_room")) {
                        LandingPageHandler.getInstance().setScene("7");
                    } else if (!TextUtils.isEmpty(request2.getPlayType()) && request2.getPlayType().equals("feed")) {
                        request2.setPlayType("feed");
                        LandingPageHandler.getInstance().setScene("3");
                    } else {
                        LandingPageHandler.getInstance().setScene("1");
                    }
                }
            }
        }
    }

    /**
     * Also used as the tag when finish cancels renderer requests.
     */
    public static final String LOG_TAG = "VdoAdsloader";

    @Override
    public void finish() {
        super.finish();
        if (barrageLoader != null) {
            barrageLoader.finish();
        }
        if (renderer != null) {
            renderer.cancelRequest(LOG_TAG);
        }
        if (livePlayer instanceof MixPlayer) {
            ((MixPlayer) livePlayer).cleanVideo();
            livePlayer = null;
        }
        if(onlinePlayer instanceof MixPlayer){
            ((MixPlayer) onlinePlayer).cleanVideo();
            onlinePlayer = null;
        }
        adManager.reset();
    }

    @Override
    public void onAdPause() {
        super.onAdPause();
        adManager.pauseAd();
    }


    @Override
    public void onAdError(boolean isVipUser, int errCode) {
        if (adModel != null && adModel.getAdsListener() != null) {
            if (isVipUser) {
                AdsEventType type = AdsEventType.VIP_START_POSITIVE_REQUESTED;
                adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO").setErrorCode(errCode));
            } else {
                AdsEventType type = AdsEventType.START_POSITIVE_REQUESTED;
                adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO").setErrorCode(errCode));
            }
            AdsEventType type = AdsEventType.AD_PRE_REQUEST_FINISH;
            adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO").setErrorCode(errCode));
        }
        sendStatus();
    }

    @Override
    public void setViewModelControl(AdSchedule model) {
        Context mContext = contextRef.get();
        if (mContext == null) {
            return;
        }
        super.setViewModelControl(model);
        onPreRequestFinish(model);
        switch (AdsViewModel.resolveAdCode(model)) {
            case -2:
                createContainer(mContext, model);
                onAdError(true, 700001);
                break;
            case -1:
                createContainer(mContext, model);
                AdsEventType type = AdsEventType.NO_PRE_AD;
                if (adModel != null && adModel.getAdsListener() != null) {
                    adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
                }
                onAdError(false, 700001);
                break;
            case -3:
                createContainer(mContext, model);
                break;
            case -4:
                createContainer(mContext, model);
                break;
            case -5:
                handleFeatureClosed(model);
                break;
        }
    }

    @Override
    public void layoutAd(ViewGroup parent, int mode) {
        // The view model attaches its ad views to the same parent and mode after the base layout.
        super.layoutAd(parent, mode);
        if (adManager != null) {
            adManager.attachToGroup(parent, mode);
        }
    }

    /**
     * Reports NO_PRE_AD and a normal error, still builds a container for the schedule, then fills
     * the first main ad's error URLs with code 500001 and the message feature close.
     */
    public final void handleFeatureClosed(AdSchedule model) {
        AdsEventType type = AdsEventType.NO_PRE_AD;
        adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
        onAdError(false, 700001);
        createContainer(contextRef.get(), model);
        reportErrors(model, String.valueOf(500001), "feature close");
    }

    @Override
    public void onProgressTick(int progress) {
        if (adManager != null) {
            adManager.setVolume(progress);
        }
    }


    public final void handleVodAd(AdRequest2 request2, AdView ads) {
        // Only the exact play type vod initialises the interactive player.
        if (request2 != null && "vod".equals(request2.getPlayType())) {
            if (adManager != null) {
                adManager.initInteractPlayer(ads);
            }
        }
    }


    /**
     * A null model or config counts as not qlxd, and so does any Throwable thrown while reading
     * the config, which is swallowed.
     */
    public boolean isQlxdType() {
        if (adModel != null) {
            try {
                AdRequest2 request = adModel.getAdConfig();
                if (request != null) {
                    return "qlxd".equals(request.getPlayType());
                }
            } catch (Throwable throwable) {
            }
        }
        return false;
    }

    @Override
    public void resume() {
        super.resume();
        adManager.resumeAd();
    }

    public final void onPreRequestFinish(AdSchedule model) {
        // The schedule is handed to ReactItemCache before the AD_PRE_REQUEST_FINISH event goes
        // out.
        ReactItemCache.getInstance().handleVastAd(model);
        if (adModel != null && adModel.getAdsListener() != null) {
            AdsEventType type = AdsEventType.AD_PRE_REQUEST_FINISH;
            adModel.getAdsListener().onAdListener(type, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
        }
    }

    public final void reportErrors(AdSchedule model, String errorCode, String errorMsg) {
        // Uses only the first main ad. In each of its error URLs, [ERRORCODE] becomes the code,
        // [ERRORMSG] the URL-encoded message (or the text null), and [ERRORURL] the URL-encoded
        // VAST target URI; all results go out in one sendUrls call. With no error URLs, nothing is
        // sent. For example, a URL ending in c=[ERRORCODE] with code 500001 becomes c=500001.
        if (model.getMainAds().get(0).getErrors() != null && model.getMainAds().get(0).getErrors().size() > 0) {
            List<String> errors = model.getMainAds().get(0).getErrors();
            List<String> errrorsNew = new ArrayList<String>();
            for (String error : errors) {
                SourceKitLogger.debug("mgmi", "reportErrors url=" + error);
                String newError = error.replace("[ERRORCODE]", errorCode)
                        .replace("[ERRORMSG]", (errorMsg == null ? "null" : StringUtils.urlEncode(errorMsg)))
                        .replace("[ERRORURL]", StringUtils.urlEncode(model.getMainAds().get(0).getVastTargetURI()));
                errrorsNew.add(newError);
            }
            NetworkClientHolder.getInstance().getService().sendUrls(errrorsNew);
        }
    }


    public void sendStatus() {
        // Uses the same 4580 and 4590 condition as prepareRemoteAd, read back from the stored
        // bean.
        if (reporter != null && requestBean != null && requestBean.getAdInfo() != null) {
            if (requestBean.getAdInfo().getDefaultErrorCode() == 4580 && requestBean.getAdInfo().getPosition() != 4590) {
                reporter.sendReport(requestBean);
            }
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent eventType, String data) {
        if (eventType.equals(NoticeControlEvent.PAUSE)) {
            LiveConfig.getInstance().setMode(2);
        } else if (eventType.equals(NoticeControlEvent.RESUME)) {
            LiveConfig.getInstance().setMode(1);
        }
        adManager.onNoticeEvent(eventType, data);
        if (eventType.equals(NoticeControlEvent.PIP_ENTER)) {
            SwitchState.getInstance().setEnabled(true);
        } else if (eventType.equals(NoticeControlEvent.PIP_QUIT)) {
            SwitchState.getInstance().setEnabled(false);
        }
        if (barrageLoader != null) {
            barrageLoader.onNoticeControl(eventType, data);
        }
    }

    public void prepareRemoteAd(AdRequest2 request) {
        // Starts a rate report only when a reporter exists and the request has default error code
        // 4580 and a position other than 4590. The bean records the request, the tag URL as the ad
        // type and the client info as the title, and it is also saved in the view model.
        if (reporter != null && request != null) {
            if (request.getDefaultErrorCode() == 4580 && request.getPosition() != 4590) {
                requestBean = new AdInfo();
                requestBean.setAdInfo(request);
                requestBean.setAdType(adModel.getAdTagUrl());
                requestBean.setTitle(clientInfo);
                reporter.startReport(requestBean);
                if (adManager != null) {
                    adManager.saveRateReportInfo(requestBean);
                }
            }
        }
    }


    @Override
    public boolean isMuted() {
        // Not muted when there is no view model or no container; otherwise the container decides.
        if (adManager != null) {
            return adManager.getAdContainer() != null && adManager.getAdContainer().isMuted();
        } else {
            return false;
        }
    }

    @Override
    public void onAdWarning(int code, String msg) {
        SourceKitLogger.debug(LOG_TAG, "onAdLost00");
        // The warning code and message go to the view model's notifyError.
        if (adManager != null) {
            adManager.notifyError(code, msg);
        }
    }

    public final void reportLiveStatus(AdView adView) {
        // Weight 1 records play type live regardless of the config's own play type; other weights
        // pass the config's play type through. Any Throwable is caught and printed, so bindAd
        // carries on.
        try {
            if (adView != null && adView.getAdConfig() != null) {
                if (adView.getAdConfig().getWeight() == 1) {
                    AdClickHandler.setPlayType("live");
                } else {
                    AdClickHandler.setPlayType(adView.getAdConfig().getPlayType());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
