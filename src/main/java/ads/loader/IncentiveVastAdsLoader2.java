/*
 * Loads a reward video, picks a child loader for the first incentive ad in the response, and turns
 * that child's callbacks into AdsListener events. bindAd starts a tick timer and fetches the
 * schedule. handleAdResponse then builds a VAST child when the ad has no third-party target URI,
 * or an AdMob child for AdMob SDK URIs. Child events reach IncentiveAdEventListener, which reports
 * them and, when a completion URL exists, calls it so that requestState decides the reward result.
 * Ticks can prepare a non-online child ahead of time, and pause, resume, finish and onRenderView
 * pass through to the timer and the child.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.splash.AdMobIncentiveVideoLoader;
import ad.splash.GoogleAdManagerHolder;
import ad.vast.JsonHttpRequester;
import app.ads2.AdHelper;
import app.config6.BootConfigManager;
import app.report9.ResponseHandler;
import app.util6.AdClickHandler;
import app.util6.CollectionUtils;
import app.util6.TickScheduler;
import app.util6.XxteaCipher;
import ads.report.ReportParams2;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.IncentiveVastAd;
import com.teltenix.model.IncentiveVastTellaTo;
import com.teltenix.net.bean.AdInfo;
import manager.NetworkClientHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself on its own requestTimer, so onTick3 runs for every tick while that timer is
 * resumed.
 */
public class IncentiveVastAdsLoader2 extends BaseAdsLoader  implements TickScheduler.TickListener{
    /**
     * Child loader chosen by handleAdResponse; pause, resume, finish and onRenderView forward to
     * it when it is set.
     */
    private BaseLoader currentAd;
    private static final String ADS_LOADER_TAG = "CommonVastAdsloader";
    /**
     * The same listener instance is handed to every child loader, so all child events come back
     * through IncentiveAdEventListener.
     */
    protected ads.loader.AdEventListener<IncentiveVastAd> adCallback;
    private TickScheduler requestTimer;
    //是否已发起提前请求
    private boolean rollRequestSent;
    /**
     * Set only on the third-party path of handleAdResponse; when true, requestIncentive never
     * prepares ahead.
     */
    private boolean loadOnline;
    /**
     * Outcome of the completion-URL call. It is IDLE after finish or onRenderView and REQUESTING
     * while the call is in flight. SUCCESS or FAILED decides onRewardResult and whether CLOSE_AD
     * carries setAdComplete.
     */
    private int requestState = 0;
    private final int STATE_IDLE = 0;
    private final int STATE_REQUESTING = 1;
    private final int STATE_SUCCESS = 2;
    private final int STATE_FAILED = 3;

    private static final String SEND_SHORT ="sendShort";
    /**
     * Written by onAdStarted and onAdShown from the child's completed flag; it decides the reward
     * when there is no completion URL, and whether finish drops the child.
     */
    private boolean adComplete;//是否完整播放

    public IncentiveVastAdsLoader2(Context context) {
        super(context);
        // Built once per loader, before any child exists, so every child created later can receive
        // it.
        adCallback = new IncentiveAdEventListener(this);
    }

/**
 * Inner listener that relays child events. Every forward first checks adModel and its listener, so
 * events are dropped with no error while either is null.
 */
public class IncentiveAdEventListener implements ads.loader.AdEventListener<IncentiveVastAd> {
    private final IncentiveVastAdsLoader2 loader;
    public IncentiveAdEventListener(IncentiveVastAdsLoader2 loader) {
        this.loader =loader;
    }

    @Override
    public void onError(int errorCode, String what) {

        // A child error becomes AD_RENDER_FAIL carrying the child's code, tagged with this
        // loader's ad id.
        if (null != loader.adModel && loader.adModel.getAdsListener() != null) {
            loader.adModel.getAdsListener().onAdListener(AdsEventType.AD_RENDER_FAIL,
                    new AdWidgetInfo(loader.getAdInfo().getAdId()).setErrorCode(errorCode));
        }
    }

    @Override
    public void onSkipEnabled(boolean enable) {
        // The enable flag is forwarded through setHasC2sAd on an AD_RESOURCE_READY event.
        if (null != loader.adModel && loader.adModel.getAdsListener() != null) {
            loader.adModel.getAdsListener().onAdListener(AdsEventType.AD_RESOURCE_READY,
                    new AdWidgetInfo(loader.getAdInfo().getAdId()).setHasC2sAd(enable));
        }
    }

    /**
     * 播放完成
     * @param ad
     */
    @Override
    public void onAdStarted(IncentiveVastAd ad,boolean completed) {
        // With completed true, the result goes through the completion-URL logic with close false,
        // so only onRewardResult fires. With false, onRewardResult gets the current state; right
        // after onRenderView that state is IDLE, so it reports false.
        loader.adComplete = completed;
        if (loader.adComplete) {
            handleTellaToAd(ad, false);
            //not close here
        } else {
            notifyClose(false,ad);
        }

    }

    /**
     * 运营短剧
     * @param ad
     */
    private void handleTellaToAd(IncentiveVastAd ad, boolean close) {
        // A completion URL makes the reward depend on a network call, and a result already known
        // is reused without a second call. Without such a URL the reward follows adComplete.
        if (hasTellaTo(ad)) {
            if (loader.requestState == STATE_SUCCESS || loader.requestState == STATE_FAILED) {
                notifyClose(close, ad);
                return;
            }
            // While a call is in flight, nothing is sent here; its callback will call notifyClose
            // once, so the result is not reported twice.
            if (loader.requestState == STATE_REQUESTING) {
            } else {
                loader.requestState = STATE_REQUESTING;
                final String key = ad.getIncentiveVastTellaTo().getKey();
                String url = ad.getIncentiveVastTellaTo().getComplete();
                String newUrl = replaceMacros(url, key);
                loader.sendShortRequest(newUrl,new TellaToRequestCallback(this,close,ad,newUrl));
            }
        } else {
            // For example, onAdShown with completed true on an ad without a completion URL gives
            // SUCCESS, so CLOSE_AD carries setAdComplete.
            loader.requestState = loader.adComplete ? STATE_SUCCESS : STATE_FAILED;
            notifyClose(close,ad);
        }
    }
    /**
     * Keeps the close flag and ad of the call that started the request, so the later notification
     * matches that call.
     */
    public class TellaToRequestCallback extends ResponseHandler {
        private final IncentiveAdEventListener listener;
        private final boolean close;
        private final IncentiveVastAd ad;
        private final String completeUrl;

        TellaToRequestCallback(IncentiveAdEventListener l, boolean close, IncentiveVastAd ad, String u) {
            this.listener = l; this.close = close; this.ad = ad; this.completeUrl = u;
        }
        @Override
        public void onFailed(int failType, String errorDesc, Throwable err, String query, String params) {
            // Failure marks FAILED and notifies first, then raises AD_REQUEST_FAIL with code
            // 500025. It then fills the ad's error URLs with the same code and the completion URL.
            listener.loader.requestState = STATE_FAILED;
            listener.notifyClose(close, ad);
            listener.loader.onAdError(false, 500025);
            listener.reportErrorList(ad, errorDesc, completeUrl);
        }

        @Override
        public void onSuccess(String result) {
            // Success needs a non-empty body that parses as JSON with code 0. Because optInt
            // returns 0 for a missing key, an object with no code counts as success. For example,
            // {"code":1} or a non-JSON body gives FAILED.
            super.onSuccess(result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 0) {
                        listener.loader.requestState = STATE_SUCCESS;
                    } else {
                        listener.loader.requestState = STATE_FAILED;
                    }
                } catch (Exception e) {
                    listener.loader.requestState = STATE_FAILED;
                }
            } else {
                listener.loader.requestState = STATE_FAILED;
            }
            // Runs on every branch, so a received response always produces exactly one
            // notification.
            listener.notifyClose(close, ad);
        }
    }

    /**
     * Fills two URL placeholders: __RND__ gets a fresh uuid, and __SIGN__ gets the MD5 hex of key
     * joined with XxteaCipher.defaultKey. If signing throws, __SIGN__ stays literal while __RND__
     * is already replaced. An empty or null URL is returned unchanged.
     */
    private String replaceMacros(String url, String key) {
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("__RND__", DeviceInfo.generateUuid());
            try {
                url = url.replace("__SIGN__", StringUtils.md5Hex(key + XxteaCipher.defaultKey));
            } catch (Exception e) {
                // ignore
            }
        }
        return url;
    }

    /**
     * Only a non-empty completion URL counts; a start URL alone does not make the reward depend on
     * a request.
     */
    private boolean hasTellaTo(IncentiveVastAd ad) {
        return ad != null && ad.getIncentiveVastTellaTo() != null && !TextUtils.isEmpty(ad.getIncentiveVastTellaTo().getComplete());
    }

    /**
     * With close false, only onRewardResult is sent, true just for SUCCESS. With close true,
     * CLOSE_AD is sent in either state, carrying the ad uuid when present and setAdComplete only
     * for SUCCESS.
     */
    private void notifyClose(boolean close,IncentiveVastAd ad) {
        if (null != loader.adModel && loader.adModel.getAdsListener() != null) {
            if (close) {
                AdWidgetInfo adWidgetInfo = new AdWidgetInfo(loader.getAdInfo().getAdId());
                if (ad != null && !TextUtils.isEmpty(ad.getAduuid())) {
                    adWidgetInfo.setAdUuid(ad.getAduuid());
                }
                if (loader.requestState == STATE_SUCCESS) {
                    adWidgetInfo.setAdComplete();
                    loader.adModel.getAdsListener().onAdListener(AdsEventType.CLOSE_AD,adWidgetInfo);
                } else {
                    loader.adModel.getAdsListener().onAdListener(AdsEventType.CLOSE_AD,adWidgetInfo);
                }
            } else {
                loader.adModel.getAdsListener().onRewardResult(loader.requestState == STATE_SUCCESS);
            }

        }
    }

    /**
     * 点击
     * @param ad
     */
    @Override
    public void onAdPaused(IncentiveVastAd ad) {
        // Treats this callback as a click, which the Javadoc also says. It runs AdClickHandler
        // with a new ClickEvent(true) against the loader's current context.
        ClickEvent clickEvent = new ClickEvent(true);
        new AdClickHandler<>(loader.contextRef.get(),null, ad).handleClick(ad, null, clickEvent);
    }

    /**
     * 关闭
     * @param ad
     */
    @Override
    public void onAdShown(IncentiveVastAd ad, boolean completed) {
        // Reports the close and notifies with close true using the current requestState. If a
        // completion call is still in flight, CLOSE_AD goes out without setAdComplete.
        ReportParams2 reportParams = new ReportParams2();
        NetworkClientHolder.getInstance().getService().reportAdClose(ad, reportParams);
        loader.adComplete = completed;
        notifyClose(true, ad);
    }
    /**
     * Substitutes fixed code 500025, the URL-encoded message or the literal "null", and the
     * encoded completion URL into each error URL. It posts them all in one reportUrls call and
     * sends nothing when the list is empty.
     */
    private void reportErrorList(IncentiveVastAd ad, String errorDesc, String completeUrl) {
        if (ad != null && !CollectionUtils.isCollectionEmpty(ad.getErrors())) {
            List<String> waitPostUrlList = ad.getErrors();
            List<String> processedUrlList = new ArrayList<>();
            String errorUrl;
            for (String url : waitPostUrlList) {
                errorUrl = url.replace("[ERRORCODE]",
                                String.valueOf(500025))
                        .replace("[ERRORMSG]" , errorDesc == null
                                ? "null" : StringUtils.urlEncode(errorDesc))
                        .replace("[ERRORURL]" , StringUtils.urlEncode(completeUrl));
                processedUrlList.add(errorUrl);
            }
            NetworkClientHolder.getInstance().getService().reportUrls(processedUrlList);
        }
    }
    /**
     * 激励视频播放完成
     * @param ad
     */
    @Override
    public void onAdCompleted(IncentiveVastAd ad) {
        // The completion report goes out even when no listener is attached; only the
        // AD_RENDER_SUCCESS event depends on the listener.
        ReportParams2 reportParams2 = new ReportParams2();
        NetworkClientHolder.getInstance().getService().reportAdCompleted(ad, reportParams2);
        if (null != loader.adModel && loader.adModel.getAdsListener() != null) {
            loader.adModel.getAdsListener().onAdListener(AdsEventType.AD_RENDER_SUCCESS, new AdWidgetInfo(loader.getAdInfo().getAdId()));
        }
    }


    @Override
    public void onAdClosed(IncentiveVastAd ad) {

        // Requires a non-null ad as well, and uses adModel's own id rather than getAdInfo's id for
        // the entry event.
        if (null != loader.adModel && loader.adModel.getAdsListener() != null && ad != null) {
            loader.adModel.getAdsListener().onAdListener(AdsEventType.AD_REQUEST_SUCCESS,
                    new AdWidgetInfo(loader.adModel.getAdId()).setIncentEntryce(ad.getEntryce()));  // 激励入口
        }
    }


    @Override
    public void onAdLoaded(IncentiveVastAd ad) {
        // Fires the start URL, with the same macro filling, whenever the ad has one. Its outcome
        // does not touch requestState.
        if (ad != null) {
            IncentiveVastTellaTo tellaTo = ad.getIncentiveVastTellaTo();
            if (tellaTo != null) {
                String url = tellaTo.getStart();
                final String key = tellaTo.getKey();
                if (!TextUtils.isEmpty(url)) {
                    String newUrl = replaceMacros(url, key);
                    loader.sendShortRequest(newUrl,new NoopRequestCallback(this));
                }
            }
        }
    }
    /**
     * Overrides only onFailed, with an empty body, so start-URL failures are ignored and successes
     * keep ResponseHandler's default handling.
     */
    public class NoopRequestCallback extends ResponseHandler {
        private final IncentiveAdEventListener listener;
        NoopRequestCallback(IncentiveAdEventListener l) { this.listener=l; }
        @Override
        public void onFailed(int t, String es, Throwable err, String q, String r) { /* no-op */ }
    }
}

/**
 * Silently does nothing for an empty URL or a null handler, in which case the handler is never
 * called back. Each call generates the handler's auth token with a new uuid before firing.
 */
private void sendShortRequest(String url,ResponseHandler responseHandler) {
        if (!TextUtils.isEmpty(url) && responseHandler != null) {
            JsonHttpRequester requester = new JsonHttpRequester(AdContext.getContext());
            responseHandler.generateAuthToken(AdContext.getContext(),DeviceInfo.generateUuid());
            requester.fireRequest(url, null,5000, 5000,
                    "Keep-Alive", SEND_SHORT, 0, false, responseHandler, true);
        }
}

    @Override
    public void onTick3() {
        // Checks run only while content plays, so paused content never triggers the early fetch;
        // the position comes from the host listener.
        if (null != adModel) {
            AdsListener adsListener = this.adModel.getAdsListener();
            if (null != adsListener) {
                long currentPosition = adsListener.getContentCurrentPosition();
                if (!adsListener.isContentPlaying()) {
                    return;
                }
                requestIncentive(currentPosition);
            }
        }
    }

    @Override
    public void bindAd(AdView requestInfo)
    {
        // Each bind builds a new timer and resumes it before any response arrives. rollRequestSent
        // is cleared so a new early fetch can happen.
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----requestAds()");
        requestTimer = new TickScheduler(100);
        requestTimer.addListener(this);
        rollRequestSent = false;
        requestTimer.resume();
        // Without a config report URL, the schedule comes from startRequest with this loader's
        // tag, the same tag finish cancels. Otherwise it comes from loadAd on that URL.
        if (requestInfo == null||requestInfo.getAdConfig()==null || TextUtils.isEmpty(requestInfo.getAdConfig().getReportUrl())) {
            AdView finalRequestInfo = requestInfo;
            startRequest(requestInfo, new AdLoadListener(){
                private boolean isMgadInd = false;
                @Override
                public void onSuccess(@Nullable AdSchedule response) {
                    if(finalRequestInfo!=null&&finalRequestInfo.getAdConfig()!=null) {
                        // Argument order matters here: this path passes adType 0 and isMgadInd
                        // false, and the seek-offset check 9000181 becomes supportPreLoad.
                        isMgadInd = 9000181L == finalRequestInfo.getAdConfig().getSeekOffset();
                    }
                    handleAdResponse(response,finalRequestInfo,0,false,isMgadInd);
                }

                @Override
                public void onFail() {
                    onAdError(false, 700001);
                }
            },ADS_LOADER_TAG);
        }else{
            loadAd(requestInfo.getAdConfig().getReportUrl(), requestInfo, new AdLoadListener() {
                @Override
                public void onSuccess(@Nullable AdSchedule response) {
                    // This path takes adType and the fullscreen flag from the config and never
                    // allows preloading.
                    int adType = requestInfo.getAdConfig().getAdType();
                    boolean isMgadInd  = requestInfo.getAdConfig().getFullscreen();
                    boolean allowPreLoad = false;
                    handleAdResponse(response,requestInfo,adType,isMgadInd,allowPreLoad);
                }

                @Override
                public void onFail() {
                    onAdError(false, 700001);
                }
            });
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, @NonNull AdView requestInfo) {
        // A seek offset of zero or less is replaced with 9000171 on the caller's config object
        // before the parameters are built, so the change persists.
        if (requestInfo.getAdConfig() != null && requestInfo.getAdConfig().getSeekOffset() <=0) {
            requestInfo.getAdConfig().setSeekOffset(9000171L);
        }
        return AdParamBuilder.buildFocusParams(context, requestInfo, clientInfo);
    }

    @Override
    public void fillReportParams(AdInfo adInfo, @NonNull AdView requestInfo) {
        // Marks every report unfinished with status 4, whatever the request holds.
        adInfo.setFinished(false);
        adInfo.setStatus(4);
    }

    @Override
    public void finish() {
        // Clears the reward state and cancels tagged requests, calls onStart on the child, and
        // unregisters and releases the timer. The child is dropped only after a complete play and
        // only if it is an AdDataLoader; otherwise it stays set.
        super.finish();
        requestState = STATE_IDLE;
        if (null != renderer) {
            renderer.cancelRequest(ADS_LOADER_TAG);
        }
        if (null != currentAd) {
            currentAd.onStart();
        }
        if (null != requestTimer) {
            requestTimer.removeListener(this);
            requestTimer.release();
        }
        if (this.adComplete) {
            if (currentAd instanceof AdDataLoader) {
                currentAd = null;
            }
        }
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----finish()");
    }

    @Override
    public void pause() {
        // Pausing the timer stops onTick3, so no early fetch starts while paused; the child gets
        // onStop.
        if (requestTimer != null) {
            requestTimer.pause();
        }
        if (null != currentAd) {
            currentAd.onStop();
        }
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----pasue()");
    }

    @Override
    public void onAdError(boolean isTimeout,int errorCode) {
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----onRequestAdfail:"+errorCode);
        if (null != adModel && adModel.getAdsListener() != null) {
            adModel.getAdsListener().onAdListener(AdsEventType.AD_REQUEST_FAIL,
                    new AdWidgetInfo(getAdInfo().getAdId()).setErrorCode(errorCode));
        }
    }

    @Override
    public void applyAdTagUrl(@NonNull AdView requestInfo) {
        // Always uses the reward path on the configured ad host.
        requestInfo.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/reward");
    }

    @Override
    public void resume() {
        // Undoes pause: ticks restart and the child gets onResumeLoad.
        if (requestTimer != null) {
            requestTimer.resume();
        }
        if (null != currentAd) {
            currentAd.onResumeLoad();
        }
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----resume()");
    }

    @Override
    public void onRenderView(ViewGroup container) {
        // Resetting to IDLE makes the reward for this render depend only on events that follow it.
        super.onRenderView(container);
        requestState = STATE_IDLE;
        if (currentAd != null) {
            currentAd.attachToView(container);
        }
        SourceKitLogger.d("devlog","IntentiveUnionAdsloader----rendView()");
    }

    /**
     * 请求激励视频的通知
     * @param event
     */
    @Override
    public void onNoticeControl(NoticeControlEvent event,String tag) {
        // Only ON_TRY_WATCH_COMPLETION is handled. It passes the preview time as the position, so
        // the gap is 0 and the 10-second test passes. For example, maxDuration 30000 calls
        // requestIncentive(30000).
        if (event.equals(NoticeControlEvent.ON_TRY_WATCH_COMPLETION)) {
            //试看播放完，请求激励视频
            long findTime = getPreViewTime();
            SourceKitLogger.d("devlog","requestIncentive:NoticeControlEvent.ON_TRY_WATCH_COMPLETION" +
                    "mVastParams.getPreViewTime():"+findTime);
            if (findTime> 0) {
                requestIncentive(findTime);
            }
            return;
        }
    }

    /**
     * True when a preview time exists, meaning ticks can later trigger the early fetch;
     * handleAdResponse prepares at once when this is false.
     */
    private boolean canRollRequest() {
        long findTime = getPreViewTime();
        boolean isFindTimeSupoort = findTime > 0;
        SourceKitLogger.d("devlog","canRollRequest:isSupport:"+isFindTimeSupoort);
        return isFindTimeSupoort;
    }

    /**
     * 请求激励视频
     * @param currentPosition 播放位置，毫秒
     */
    private void requestIncentive(long currentPosition) {
        // Prepares the child once, within 10 seconds of the preview end. For example, with preview
        // 30000 and position 21000 the gap is 9000, so it prepares; at 15000 the gap is 15000, so
        // it waits. A child that is not an AdDataLoader leaves the flag unset, so later ticks try
        // again.
        if(!rollRequestSent) {
            long findTime = getPreViewTime();
            if (findTime > 0 && currentPosition > 0 && findTime - currentPosition <= 10 * 1000) {
                SourceKitLogger.d("devlog", "requestIncentive:preViewTime:" + findTime+",findTime:"+currentPosition);
                if (!loadOnline) {
                    //非在线加载时，提前拉取激励视频
                    SourceKitLogger.d("devlog", "onEvent(@NonNull MGBaseEvent event),findTime > 0" +currentPosition);
                    if (currentAd instanceof AdDataLoader) {
                        rollRequestSent = true;
                        ((AdDataLoader) currentAd).onPrepare();
                    }
                }
            }
        }
    }

    /**
     * Uses the config's maxDuration as the preview time, and 0 when the model or config is
     * missing, which turns off every early-fetch path.
     */
    private long getPreViewTime() {
        long preViewTime = 0;
        if (null != adModel && null != adModel.getAdConfig()) {
            preViewTime = adModel.getAdConfig().getMaxDuration();
        }
        SourceKitLogger.d("devlog","canRollRequest:preViewTime:"+preViewTime);
        return preViewTime;
    }


    /**
     * 处理广告响应，创建对应的加载器
     * @param response
     * @param requestInfo
     * @param adType
     * @param isMgadInd
     * @param supportPreLoad
     */
    private void handleAdResponse(AdSchedule response,AdView requestInfo, int adType,boolean isMgadInd,boolean supportPreLoad) {
        // Needs a live context reference and at least one incentive ad, and uses only the first ad
        // in the list.
        if (null == contextRef || null == response || null == response.getIncentiveAds() || response.getIncentiveAds().size() <= 0) {
            onAdError(false, 700001);
            return;
        }
        IncentiveVastAd vastAd =response.getIncentiveAds().get(0);
        // An empty original target URI selects the VAST child; its model is set before onAdLoaded
        // receives the whole response.
        if (vastAd != null &&TextUtils.isEmpty(vastAd.getOrginTargetURI())) {
            //无第三方目标地址，按VAST广告播放
            BaseAdsLoader vastLoader = new IncentiveVastAdsLoader(contextRef.get(),adCallback);
            currentAd = vastLoader;
            vastLoader.setAdModel(requestInfo);
            ((IncentiveVastAdsLoader) currentAd).onAdLoaded(response);
        }else if (vastAd != null &&!TextUtils.isEmpty(vastAd.getOrginTargetURI())) {
            //第三方目标地址，仅支持admob
            if(AdHelper.isAdmobSdkUrl(vastAd.getOrginTargetURI())){
                // The third-party path needs an Activity context; any other context ends in error
                // 700001.
                if (contextRef.get() instanceof Activity) {
                    boolean canRequestAds = GoogleAdManagerHolder.getInstance().canRequestAds();
                    // When the manager holder reports that ads cannot be requested, error URLs are
                    // sent with code 500011 before the failure event.
                    if (!canRequestAds) {
                        reportErrors(vastAd, 500011, "AdMob not initialized");
                        onAdError(false, 500011);
                        return;
                    }
                    // adType 1 gives need true and online true; adType 2 gives need true and
                    // online !isMgadInd. Other types use need supportPreLoad and are online unless
                    // preRequest=1, so a URI with preRequest=1 and adType 0 is not online.
                    boolean isNeedRequest = supportPreLoad || adType == 1 || adType == 2;
                    if (adType == 1) {
                        loadOnline = true;
                    } else if (adType == 2) {
                        loadOnline = !isMgadInd;
                    } else {
                        String preRequestStr = StringUtils.getQueryParameter(vastAd.getOrginTargetURI(), "preRequest");
                        loadOnline = !"1".equals(preRequestStr);
                    }
                    SourceKitLogger.d("devlog", "IntentiveUnionAdsloader----AdMob loadOnline:" + loadOnline);
                    currentAd = new AdMobIncentiveVideoLoader((Activity) (contextRef.get()), adType == 0, isNeedRequest, vastAd, loadOnline, adCallback);

                    // An online child announces AD_REQUEST_SUCCESS right away. Otherwise, with no
                    // preview time the timer can never prepare it, so it is prepared now.
                    if (loadOnline) {
                        if (null != adModel && adModel.getAdsListener() != null) {
                            adModel.getAdsListener().onAdListener(AdsEventType.AD_REQUEST_SUCCESS,
                                    new AdWidgetInfo(adModel.getAdId()).setIncentEntryce(response.getIncentiveAds().get(0).getEntryce()));
                        }
                    } else {
                        if (!canRollRequest()) {
                            if (!loadOnline && currentAd instanceof AdDataLoader) {
                                ((AdDataLoader) currentAd).onPrepare();
                            }
                        }
                    }
                }else{
                    onAdError(false, 700001);
                    return;
                }
            }else{
                onAdError(false, 700001);
                return;
            }
        }else {
            onAdError(false, 700001);
            return;
        }
    }

    /**
     * Works like reportErrorList but takes a caller-chosen code and message and uses the VAST
     * target URI for [ERRORURL]; a null or empty list sends nothing.
     */
    public void reportErrors(IncentiveVastAd vastIncentive, int errorCode, String errorMsg) {
        if (vastIncentive != null) {
            if (vastIncentive.getErrors() != null && vastIncentive.getErrors().size() > 0) {
                List<String> waitPostUrlList = vastIncentive.getErrors();
                List<String> processedUrlList = new ArrayList<>();
                String errorUrl;
                for (String url : waitPostUrlList) {
                    SourceKitLogger.v("mgmi", "reportErrors url=" + url);
                    errorUrl = url.replace("[ERRORCODE]", String.valueOf(errorCode))
                            .replace("[ERRORMSG]", errorMsg == null ? "null" : StringUtils.urlEncode(errorMsg))
                            .replace("[ERRORURL]", StringUtils.urlEncode(vastIncentive.getVastTargetURI()));
                    processedUrlList.add(errorUrl);
                }
                NetworkClientHolder.getInstance().getService().reportUrls(processedUrlList);
            }
        }
    }



}
