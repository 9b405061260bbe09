/*
 * Loads interactive pause ads and drives them through an AdsViewModel created with the loader.
 * loadInteractAd records the session tag and load mode, starts the inherited request and records
 * reporting data; a successful schedule goes to setViewModelControl, which builds a
 * BlackBackdropContainer and a pause-ad manager, binds them to the view model and starts it, while
 * a failure reports an error. loadWithTag later hands a fresh schedule, or null, to that same
 * manager. Lifecycle, volume, notice and hide calls are forwarded to the view model when it
 * exists.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import ad.bidding.AdParamBuilder;
import ad.vast.AdRequest2;
import app.ads.viewmodel.AdsViewModel;
import app.ads2.BaseAdPlayer;
import app.ads2.PatchPauseVideoAdManager;
import app.ads2.PauseVideoAdManager;
import ads.floatad.BlackBackdropContainer;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.manager.OnlineVideoAdManager;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.net.bean.AdInfo;

import java.util.Map;

public class InteractAdsLoader extends BaseAdsLoader {
    /**
     * Also the tag passed to startRequest and to renderer.cancelRequest in finish.
     */
    public static final String TAG = "InteractAdsLoader";
    public AdsViewModel adsController;
    /**
     * True from construction until the first prepareLoad.
     */
    public boolean firstLoad;
    /**
     * 0 for the first load and 1 for each later one; buildRequestParams sends it as the retry
     * count.
     */
    public int loadMode = 0;
    /**
     * The tag given to prepareLoad; used for the manager's setPosition and as the request tag.
     */
    public String sessionTag;
    /**
     * Set by startPlayerManager; until then it is null, and deliverAdData and resumeAdPlayer do
     * nothing because instanceof is false for null.
     */
    public BaseAdPlayer adManager;
    /**
     * Set by sendInteractRequest when a request qualifies; reportPositiveEvent reports it later.
     */
    public AdInfo adRequestBean;

    public InteractAdsLoader(Context context) {
        super(context);
        adsController = new AdsViewModel(context);
        firstLoad = true;
    }

    @Override
    public void onAdError(boolean isVipBackup, int errorCode) {
        // The listener is told only when adModel and its listener exist, but reportPositiveEvent
        // runs in either case.
        if (adModel != null && adModel.getAdsListener() != null) {
            if (isVipBackup) {
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED, new
                                AdWidgetInfo("ADS_ONLINE_VIDEO")
                                .setErrorCode(errorCode));
            } else {
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, new
                                AdWidgetInfo("ADS_ONLINE_VIDEO")
                                .setErrorCode(errorCode));
            }
        }
        reportPositiveEvent();
    }

    @Override
    public void setViewModelControl(AdSchedule adRequest) {
        Context context = contextRef.get();
        // The context is held weakly; once it is gone the call returns before even the base class
        // sees the schedule.
        if (context == null) {
            return;
        }
        super.setViewModelControl(adRequest);
        int behaviorId = AdsViewModel.resolveAdCode(adRequest);
        // -2 starts the manager and reports a VIP error, -4 only starts it, and -1 or any other
        // value starts it, sends NO_PRE_AD and reports a normal error; e.g. a code of 0 takes the
        // last branch and ends in onAdError(false, 700001).
        if (behaviorId == -2) {
            startPlayerManager(context, adRequest);
            onAdError(true, 700001);
        } else {
            if (behaviorId == -1) {
                startPlayerManager(context, adRequest);
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.NO_PRE_AD, new
                                AdWidgetInfo("ADS_ONLINE_VIDEO"));
                onAdError(false, 700001);
            } else if (behaviorId == -4) {
                SourceKitLogger.log(TAG, "startManager");
                startPlayerManager(context, adRequest);
            } else {
                startPlayerManager(context, adRequest);
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.NO_PRE_AD, new
                                AdWidgetInfo("ADS_ONLINE_VIDEO"));
                onAdError(false, 700001);
            }
        }
    }

    public final void startPlayerManager(Context context, AdSchedule adRequest) {
        if (adRequest != null) {
            // Hands the request's config to the schedule before the managers are built from it.
            adRequest.setPlayerInfo(adModel.getAdConfig());
        }
        BlackBackdropContainer adsContainer = null;
        if (adModel != null) {
            SourceKitLogger.log(TAG, "PlayerSDKContainer");
            adsContainer = new BlackBackdropContainer(context, adsController, adModel.getPlayer(),
                            adModel
                            .getAdsListener(),
                            adModel.getViewParent());
        }
        // Without adModel there is no container, so no manager is built and adManager keeps its
        // earlier value.
        if (adsContainer == null) {
            return;
        }

        // A 4:3 schedule takes the patch manager; any other schedule, or a null one, takes the
        // plain pause manager. Both start at position 0 for the session tag, and deliverAdData
        // later moves them to 1.
        if (adRequest != null && adRequest.isFourByThreeAspect()) {
            adManager = new PatchPauseVideoAdManager(context, adRequest,
                            adsContainer, adsController, adModel.getAdConfig());
            ((PatchPauseVideoAdManager) adManager).setPosition(sessionTag, 0);
            // Only a MutualAdsRequest supplies a mutual for the container.
            if (adModel instanceof MutualAdsRequest) {
                adsContainer.setMutual(((MutualAdsRequest) adModel).getMutual());
            }
        } else {
            adManager = new PauseVideoAdManager(context, adRequest,
                            adsContainer, adsController, adModel.getAdConfig());
            ((PauseVideoAdManager) adManager).setPosition(sessionTag, 0);
            if (adModel instanceof MutualAdsRequest) {
                adsContainer.setMutual(((MutualAdsRequest) adModel).getMutual());
            }
        }
        if (adsController != null) {
            // bindViewModel is called before startAdManager, handing over the schedule, manager
            // and container just built.
            adsController.bindViewModel(adRequest, adManager, adsContainer, adModel
                    .getAdsListener(),
                            adModel.getPlayerView(), context);
            adsController.startAdManager();
        }
    }

    @Override
    public void onProgressTick(int currentPosition) {
        if (adsController != null) {
            adsController.setVolume(currentPosition);
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent event, String data) {
        if (adsController != null) {
            adsController.onNoticeEvent(event, data);
        }
    }

    @Override
    public void onAdWarning(int what, String msg) {
        SourceKitLogger.log(TAG, "onAdLost00");
        if (adsController != null) {
            adsController.notifyError(what, msg);
        }
    }

    @Override
    public boolean isMuted() {
        return adsController != null && adsController.getAdContainer() != null && adsController.getAdContainer().isMuted();
    }

    @Override
    public void onAdPause() {
        super.onAdPause();
        if (adsController != null) {
            adsController.pauseAd();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (renderer != null) {
            renderer.cancelRequest(TAG);
        }
        if (adsController != null) {
            adsController.reset();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (adsController != null) {
            adsController.resumeAd();
        }
    }

    @Override
    public void layoutAd(ViewGroup parent, int bottomPadding) {
        super.layoutAd(parent, bottomPadding);
        if (adsController != null) {
            adsController.attachToGroup(parent, bottomPadding);
        }
    }

    @Override
    public boolean isPlaying() {
        // Asks the view model's manager, not adManager, and is false when there is no view model
        // or the manager is neither online manager type.
        BaseAdPlayer adsManager = adsController != null ? adsController.getAdManager() : null;
        if (adsManager instanceof OnlineVideoAdManager) {
            return ((OnlineVideoAdManager) adsManager).startFocusHead();
        } else if (adsManager instanceof PatchOnlineVideoAdManager) {
            return ((PatchOnlineVideoAdManager) adsManager).tryStartFocusHead();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return adsController != null && adsController.isAdManagerReady();
    }

    public void loadInteractAd(AdView adRequest, String adTag) {
        // prepareLoad runs first so sessionTag and loadMode, which buildRequestParams reads, hold
        // this load's values.
        prepareLoad(adTag);
        startRequest(adRequest, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule schedule) {
                setViewModelControl(schedule);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, TAG);
        // Recorded after startRequest, from the same request's config.
        sendInteractRequest(adRequest.getAdConfig());
    }

    public void loadWithTag(String codeRate) {
        prepareLoad(codeRate);
        // Uses the stored adModel instead of a passed request, and a failure delivers null to the
        // manager.
        startRequest(adModel,
                        new AdLoadListener() {
                            @Override
                            public void onSuccess(AdSchedule schedule) {
                                deliverAdData(schedule);
                            }

                            @Override
                            public void onFail() {
                                deliverAdData(null);
                            }
                        },
                        TAG);
    }

    public final void prepareLoad(String codeRate) {
        this.sessionTag = codeRate;
        // The first load reports mode 0, every later one mode 1
        if (firstLoad) {
            this.loadMode = 0;
            this.firstLoad = false;
        } else {
            this.loadMode = 1;
        }
    }

    public final void deliverAdData(AdSchedule adInfo) {
        // Passes the schedule, possibly null, to whichever pause manager exists and moves it to
        // position 1; with no manager nothing happens.
        if (adManager instanceof PauseVideoAdManager) {
            ((PauseVideoAdManager) adManager).setAdInfo(adInfo);
            ((PauseVideoAdManager) adManager).setPosition(sessionTag, 1);
        } else if (adManager instanceof PatchPauseVideoAdManager) {
            ((PatchPauseVideoAdManager) adManager).setAdInfo(adInfo);
            ((PatchPauseVideoAdManager) adManager).setPosition(sessionTag, 1);
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView adRequest) {
        // Sets 4580 on the request's config; sendInteractRequest and reportPositiveEvent only act
        // on configs carrying that code.
        adRequest.getAdConfig().setDefaultErrorCode(4580);
        AdRequestConfig requestConfig = new AdRequestConfig().setWidth(4580)
                        .setSource(adRequest.getAdConfig())
                        .setConfig(adRequest.getAdRequest())
                        .setHeight(adRequest.getAdConfig().getPosition()).setMode(
                                        110110).setLabel(clientInfo);
        requestConfig.setTag(sessionTag);
        // loadMode rides in the retry count field.
        requestConfig.setRetryCount(loadMode);
        return AdParamBuilder.buildAdParams(context, requestConfig);
    }

    public void resumeAdPlayer() {
        // Clears ads on the current manager; the two manager types name this call differently.
        if (adManager instanceof PauseVideoAdManager) {
            ((PauseVideoAdManager) adManager).clearAds2();
        } else if (adManager instanceof PatchPauseVideoAdManager) {
            ((PatchPauseVideoAdManager) adManager).clearAds();
        }
    }

    @Override
    public void hideAd(HideAdReason actionType) {
        if (adsController != null) {
            // hideAd dismisses through the view model, while onHideAd below calls its hideAd.
            adsController.dismissAd(actionType);
        }
    }

    @Override
    public void onHideAd(HideAdReason actionType) {
        if (adsController != null) {
            adsController.hideAd(actionType);
        }
    }

    public void reportPositiveEvent() {
        // Reports only a stored request whose config has default code 4580 and a position other
        // than 4590.
        if (reporter != null && adRequestBean != null && adRequestBean.getAdInfo() != null && adRequestBean.getAdInfo().getDefaultErrorCode() == 4580 && adRequestBean.getAdInfo().getPosition() != 4590) {
            reporter.reportRequestInfo(adRequestBean);

        }
    }

    public void sendInteractRequest(AdRequest2 adRequest) {
        if (reporter != null && adRequest != null && adRequest.getDefaultErrorCode() == 4580 &&
                        adRequest.getPosition() != 4590) {
            // The record joins the config with adModel's tag URL and clientInfo, and is kept in
            // adRequestBean, the reporter and the view model.
            AdInfo adInfo = new AdInfo();
            adInfo.setAdInfo(adRequest);
            adInfo.setAdType(adModel.getAdTagUrl());
            adInfo.setTitle(clientInfo);
            adRequestBean = adInfo;
            reporter.addRequestInfo(adInfo);
            if (adsController != null) {
                adsController.saveRateReportInfo(adInfo);
            }
        }
    }
}
