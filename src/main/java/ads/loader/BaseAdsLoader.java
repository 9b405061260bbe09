/*
 * Drives one ad slot's request cycle: startRequest records the slot, applyAdTagUrl picks the
 * endpoint from the slot's id, buildRequestParams builds the query parameters and fetchVast sends
 * them. The response handler passes the body to startVastLoad, whose XmlTaskLoader calls back
 * onXmlResult. onXmlResult reports the outcome through reportSuccess or reportError and posts
 * onSuccess or onFail to the AdLoadListener on the main thread. The fields adModel, viewListener,
 * callback, adTag, loader and loading carry this state between steps, so startRequest, bindAd or
 * loadAd must run before the notify and report methods do anything. finish tears the cycle down by
 * cancelling the network request and the parse task, and most player and view callbacks here are
 * empty or only log the bound slot's id.
 */
package ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.net.bean.AdInfo;
import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ad.vast.StringHttpRequester;
import adreport.UeecReportHelper;
import ads.sdk.AdPlayer;
import app.config6.BootConfigManager;
import app.log4.LogController;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import app.util6.NetworkUtils;
import manager.NetworkClientHolder;
import tracker.LoaderTracker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Gives default bodies for the controller and parse-listener callbacks. The empty hooks
 * onBeforeRequest, onRequestParams, onVastResponse and onLoadFailed are called at fixed points of
 * the request, so an override can act there.
 */
public class BaseAdsLoader extends BaseLoader implements AdPlayerController,
        XmlTaskLoader.XmlTaskListener {
    /**
     * Used as the log tag, and also as the request name that bindAd passes to startRequest, so it
     * becomes sourceName and the key for cancellation.
     */
    public static final String TAG = "BaseAdsLoader";
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * fetchVast and fetchAdData set this true just before the request fires, and
     * notifyRequestFinish sets it false; cancelCurrentRequest acts only while it is true.
     */
    public boolean loading;
    /**
     * Mirrors onVolumeChanged: true for any non-zero status.
     */
    public boolean active;
    /**
     * Weak, so the loader does not keep the Context alive; the notify methods skip the listener
     * once it has been cleared, and startRequest skips the fetch when it is gone.
     */
    public WeakReference<Context> contextRef;
    /**
     * Handler of the response being parsed, set by startVastLoad and cleared by finish;
     * onXmlResult does nothing while it is null, so a result that arrives after finish is dropped.
     */
    public ResponseHandler callback;
    /**
     * Receives reportRequest on failure and reportPlay on success; both are skipped if it is null.
     */
    public ReportForwarder reporter;
    /**
     * Request runner built on the application context; startRequest needs it non-null to fetch,
     * and cancelCurrentRequest cancels through it by sourceName.
     */
    public StringHttpRequester renderer;
    /**
     * Request tag: set from startRequest's name, passed to fireRequest and returned by
     * getRequestTag; it starts empty, so cancelCurrentRequest does nothing before the first
     * request.
     */
    public String sourceName = "";
    /**
     * Second argument of startVastLoad; for fetched responses it is the request url plus '?' plus
     * the parameter map's toString, and the reports use it as the type while the handler is not
     * finished.
     */
    public String adTag;
    /**
     * Generated once per loader by DeviceInfo.generateUuid, then used as the label of every
     * AdRequestConfig, passed to the parameter builders and generateAuthToken, and set as the
     * report title.
     */
    public String clientInfo;
    /**
     * Holds one parse task at a time: startVastLoad cancels the previous task before replacing it,
     * and cancelLoadTask cancels and clears it.
     */
    public XmlTaskLoader loader;

    /**
     * False after startRequest or loadAd, true after finish.
     */
    public boolean finished;
    /**
     * Passed to fireRequest twice, as both of its timeout arguments.
     */
    public static final int timeoutMillis = 5000;
    /**
     * Listener of the current load; bindAd passes null, and while it is null onSuccess and onFail
     * are never posted.
     */
    public AdLoadListener viewListener;
    /**
     * Passed to the slot's AdsListener.onADLoaded by notifyRequestSuccess; this class only clears
     * it and sets it to null, in finish.
     */
    public List<BaseAdView> adViews;
    /**
     * Slot being served, set by startRequest, loadAd or setAdModel; it is null until then, so
     * every log-only callback checks it first.
     */
    @Nullable
    public AdView adModel;
    /**
     * Last status from onVolumeChanged, returned unchanged by getVolume.
     */
    public int state;

    /**
     * 获取启动接口PATH
     */
    public static String getBootPath(AdView adView) {
        // A null view falls back to the normal boot path, and a closed view gets the bdboot path;
        // applyAdTagUrl appends the result to the ad host for ADS_BOOT.
        if (adView != null) {
            if (adView.isClosed()) {
                return "/json/app/bdboot";
            } else {
                return "/json/app/boot";
            }
        }
        return "/json/app/boot";
    }

    /**
     * Like the other log-only callbacks in this class, it acts only when a slot is bound.
     */
    @Override
    public void onAdAttached(AdView adView) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "updateRemote" + adModel.getAdId());
        }
    }

    @Override
    public void onAdPrepared() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "onSkipByApp" + adModel.getAdId());
        }
    }

    /**
     * Any non-zero status counts as active, and the raw value is kept for getVolume; e.g. status 3
     * gives active true and getVolume 3, status 0 gives false and 0.
     */
    @Override
    public void onVolumeChanged(int status) {
        this.active = status != 0;
        this.state = status;
    }

    @Override
    public int getVolume() {
        return state;
    }

    @Override
    public void onAdStart(AdWidgetInfo info) {
    }

    /**
     * Starts the request with no load listener and TAG as the request name, so results reach only
     * the slot's AdsListener and the reports, never an AdLoadListener.
     */
    @Override
    public void bindAd(AdView adView) {
        startRequest(adView, null, TAG);
    }

    @Override
    public void onAdPause(AdWidgetInfo info) {

    }

    /**
     * The player paused the ad; a loader with a view to pause overrides this.
     */
    public void onAdPause() {
    }

    @Override
    public void hideAd(HideAdReason reason) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "hideAdCustomer" + adModel.getAdId());
        }
    }

    @Override
    public void onAdProgress(AdWidgetInfo info, int position, long duration) {

    }

    /**
     * Neither the group nor the listener is kept; the method only logs.
     */
    @Override
    public void attachView(ViewGroup group, AdsListener listener) {
        SourceKitLogger.v(TAG, "rendView");
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * While a handler is set, onXmlResult posts one of the two per parse result; onFail is also
     * posted on network errors and when there is no connection.
     */
    public interface AdLoadListener {
        /**
         * 成功
         */
        @UiThread
        void onSuccess(AdSchedule adInfo);

        /**
         * 失败
         */
        @UiThread
        void onFail();
    }

    /**
     * cxt must be non-null, because its application context backs the requester while the loader
     * keeps only a weak reference. The client id is generated here once, so every request from
     * this loader shares it.
     */
    public BaseAdsLoader(Context cxt) {
        contextRef = new WeakReference<>(cxt);
        renderer = new StringHttpRequester(cxt.getApplicationContext());
        reporter = NetworkClientHolder.getInstance().getService();
        clientInfo = DeviceInfo.generateUuid();
        loading = false;

    }

    /**
     * 取消当前正在请求的任务
     */
    public void cancelCurrentRequest() {
        // Cancels by tag, so it needs the name set by startRequest and acts only while loading is
        // true; after notifyRequestFinish it does nothing.
        if (!TextUtils.isEmpty(sourceName) && isLoading() && renderer != null) {
            renderer.cancelRequest(sourceName);
        }
    }


    /*
     * 取消当前任务加载任务
     */
    public void cancelLoadTask() {
        // Setting loader to null after cancelSafely(true) makes repeated calls no-ops, and
        // startVastLoad then finds no task to cancel.
        if (loader != null) {
            loader.cancelSafely(true);
            loader = null;
        }
    }

    /**
     * Empty hook; this class never calls it.
     */
    public void onRequestPrepared(AdView adView) {
    }

    /**
     * notifyRequestSuccess builds its success event through this method, so an override can attach
     * more data; notifyRequestFinish and notifyRequestFail build AdWidgetInfo directly.
     */
    public AdWidgetInfo createWidgetInfo(String adId) {
        return new AdWidgetInfo(adId);
    }

    @Override
    public AdPlayer getRenderState() {
        return null;
    }

    /**
     * Chooses a parameter builder by the slot id and returns null for any id not listed, which
     * makes startRequest skip the fetch. Several branches write into the slot's own AdRequest2
     * before building, so those values stay on the model for later calls.
     */
    public Map<String, String> buildRequestParams(Context context, AdView adView) {
        AdRequestConfig dataSource;
        AdRequest2 adRequest2 = null;
        // The eleven banner-like ids, the same set that applyAdTagUrl sends to /m/page, all use
        // buildFocusParams with the client id and build no AdRequestConfig.
        if (adView.getAdId().equals("ADS_NOFITY")
                || adView.getAdId().equals("ADS_BANNER")
                || adView.getAdId().equals("ADS_TYPE_MULTIPLE")
                || adView.getAdId().equals("ADS_FLOAT")
                || adView.getAdId().equals("ADS_TYPE_SLIDEBANNER")
                || adView.getAdId().equals("ADS_TYPE_X_SLIDEBANNER")
                || adView.getAdId().equals("ADS_TYPE_MULTI_SLIDEBANNERLOADER")
                || adView.getAdId().equals("ADS_TYPE_DAMANG_BANNER")
                || adView.getAdId().equals("ADS_TYPE_MIN_BANNER")
                || adView.getAdId().equals("ADS_TYPE_INSIDE_BANNER")
                || adView.getAdId().equals("ADS_TYPE_XML_BANNER")) {
            return AdParamBuilder.buildFocusParams(context, adView, clientInfo);
        } else if (adView.getAdId().equals("ADS_ONLINE_VIDEO")
                || adView.getAdId().equals("ADS_VIDEO_WIDGET")
                || adView.getAdId().equals("ADS_TYPE_PAUSED")
                || adView.getAdId().equals("ADS_VIDEO_WIDGET_FOCUS")
                || adView.getAdId().equals("ADS_VIDEO_AI")
                || adView.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS")
                || adView.getAdId().equals("ADS_TYPE_BARRAGE")) {
            // Weight 1 is checked first for every video id, ADS_ONLINE_VIDEO included, and uses
            // the fixed width 4390 and height -1. For some of these ids the same test makes
            // applyAdTagUrl pick the live host, and it also makes startRequest fetch with
            // asyncTask false.
            if (adView.getAdConfig().getWeight() == 1) {
                dataSource =
                        new AdRequestConfig().setSource(adView.getAdConfig())
                                .setConfig(adView.getAdRequest()).setMode(110110)
                                .setWidth(4390).setHeight(-1).setLabel(clientInfo);
                return AdParamBuilder.buildOnlineVideoParams(context, dataSource, adView);
            } else if (adView.getAdId().equals("ADS_VIDEO_WIDGET")
                    || adView.getAdId().equals("ADS_TYPE_PAUSED")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET_FOCUS")
                    || adView.getAdId().equals("ADS_VIDEO_AI")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS")
                    || adView.getAdId().equals("ADS_TYPE_BARRAGE")) {
                // The remaining video ids take the height from the config's position and the width
                // from its default error code, as they are stored on the slot.
                dataSource =
                        new AdRequestConfig().setSource(adView.getAdConfig())
                                .setHeight(adView.getAdConfig().getPosition())
                                .setWidth(adView.getAdConfig().getDefaultErrorCode())
                                .setConfig(adView.getAdRequest()).setMode(110110)
                                .setLabel(clientInfo);
                return AdParamBuilder.buildOnlineVideoParams(context, dataSource, adView);
            }
            // Only ADS_ONLINE_VIDEO with a weight other than 1 reaches this point; it stores 4580
            // as the slot's default error code and builds with buildAdParams instead of
            // buildOnlineVideoParams.
            adView.getAdConfig().setDefaultErrorCode(4580);
            dataSource =
                    new AdRequestConfig().setWidth(4580).setSource(adView.getAdConfig())
                            .setConfig(adView.getAdRequest())
                            .setHeight(adView.getAdConfig().getPosition())
                            .setMode(110110).setLabel(clientInfo);
            return AdParamBuilder.buildAdParams(context, dataSource);
        } else if (adView.getAdId().equals("ADS_OFFVIDEO_ONLINE")) {
            // Writes 4590 and 4580 onto the slot's config and also passes them as height and
            // width, so the model and the request carry the same values.
            adView.getAdConfig().setPosition(4590);
            adView.getAdConfig().setDefaultErrorCode(4580);
            dataSource = new AdRequestConfig().setWidth(4580).setSource(adView.getAdConfig())
                    .setConfig(adView.getAdRequest()).setHeight(4590)
                    .setMode(110110).setLabel(clientInfo);
            return AdParamBuilder.buildAdParams(context, dataSource);
        } else if (adView.getAdId().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
            // No height is set here, and the builder's third argument is null.
            dataSource =
                    new AdRequestConfig().setWidth(4590).setSource(adView.getAdConfig())
                            .setConfig(adView.getAdRequest()).setMode(110110)
                            .setLabel(clientInfo);
            return AdParamBuilder.buildOffVideoParams(context, dataSource, null);
        } else if (adView.getAdId().equals("ADS_BOOT")) {
            // Changes the slot's AdRequest2 directly: the fixed seek offset 9000031, default code
            // 4580 and the slot index taken from BootConfigManager's c2s preload value; isLoaded
            // goes straight to buildParamsWithBoot.
            adRequest2 = adView.getAdConfig();
            adRequest2.setSeekOffset(9000031L).setDefaultErrorCode(4580);
            adRequest2.setSlotIndex(BootConfigManager.getInstance().getC2sPreload());
            return AdParamBuilder.buildParamsWithBoot(context, adRequest2, clientInfo,
                    adView.isLoaded());
        } else if (adView.getAdId().equals("ADS_TYPE_LOADING")) {
            // Same pattern as the boot branch with seek offset 9000098, but without a slot index
            // or the loaded flag.
            adRequest2 = adView.getAdConfig();
            adRequest2.setSeekOffset(9000098L).setDefaultErrorCode(4580);
            return AdParamBuilder.buildGetParams(context, adRequest2, clientInfo);
        } else if (adView.getAdId().equals("ADS_TYPE_PULL_REFRESH")) {
            adRequest2 = adView.getAdConfig();
            // Only a zero seek offset is replaced with 9000112, so an offset already set on the
            // slot wins; a null config skips this and still builds focus parameters.
            if (adRequest2 != null && adRequest2.getSeekOffset() == 0) {
                adRequest2.setSeekOffset(9000112L);
            }
            return AdParamBuilder.buildFocusParams(context, adView, clientInfo);
        }
        // Any other id gets null; e.g. ADS_TYPE_AUTO_PLAYER receives a url in applyAdTagUrl but
        // has no branch here.
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    public ResponseHandler getCallback() {
        return callback;
    }


    @Override
    public void onExposeError(ExposeErrorType errorReason) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "onExposeError" + adModel.getAdId());
        }
    }

    /**
     * Tags the report with a finished flag and a status by slot id: banner-like ids get 5,
     * ADS_ONLINE_VIDEO gets 4 with finished true, the other player ids get 4 and the offline
     * download gets 9. Ids not listed, such as ADS_BOOT, and a null view leave the AdInfo
     * unchanged.
     */
    public void fillReportParams(AdInfo adInfo, AdView adView) {
        if (adView != null) {
            if (adView.getAdId().equals("ADS_NOFITY")
                    || adView.getAdId().equals("ADS_BANNER")
                    || adView.getAdId().equals("ADS_FLOAT")
                    || adView.getAdId().equals("ADS_TYPE_INSIDE_BANNER")
                    || "ADS_TYPE_MULTIPLE".equals(adView.getAdId())) {
                adInfo.setFinished(false);
                adInfo.setStatus(5);
            } else if (adView.getAdId().equals("ADS_ONLINE_VIDEO")) {
                adInfo.setFinished(true);
                adInfo.setStatus(4);
            } else if (adView.getAdId().equals("ADS_OFFVIDEO_ONLINE")) {
                adInfo.setFinished(false);
                adInfo.setStatus(4);
            } else if (adView.getAdId().equals("ADS_VIDEO_WIDGET")
                    || adView.getAdId().equals("ADS_TYPE_PAUSED")
                    || adView.getAdId().equals("ADS_VIDEO_AI")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS")) {
                adInfo.setFinished(false);
                adInfo.setStatus(4);
            } else if (adView.getAdId().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
                adInfo.setFinished(false);
                adInfo.setStatus(9);
            }
        }
    }

    @Override
    public void onAdEnd() {

    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onTrackUrl(String url) {

    }

    /**
     * startRequest calls this with the built map before the fetch, even when the map is null.
     */
    public void onRequestParams(Map<String, String> adParams) {
    }

    @Override
    public void onHideAd(HideAdReason reason) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "restoreAdCustomer" + adModel.getAdId());
        }
    }

    @Override
    public void onAdReset() {

    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public AdView getAdInfo() {
        return adModel;
    }

    /**
     * The ad request of the bound slot (its video, channel and position), null before bindAd.
     */
    public AdRequest2 getPlayInfo() {
        return adModel != null ? adModel.getAdConfig() : null;
    }

    /**
     * Skips the network: startVastLoad receives url as the data to parse, an empty adTag and a
     * handler with an empty onFailed. sourceName is left unchanged. The result comes back through
     * onXmlResult, which reports and notifies because this handler is non-null.
     */
    public void loadAd(String url, AdView adView, AdLoadListener listener) {
        finished = false;
        adModel = adView;
        viewListener = listener;
        startVastLoad(url, "", getAdInfo(), new ResponseHandler() {
            @Override
            public void onFailed(int errCode, String reason, Throwable e, String url, String method) {

            }
        });
    }

    @Override
    public void onAdCreate(String name, ViewGroup container) {

    }

    /**
     * fetchVast calls this with the code after the failure has been reported and notified, and
     * with 102000 when there is no network; fetchAdData never calls it.
     */
    public void onLoadFailed(int error, String reason) {
    }

    @Override
    public void onAdDestroy() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "closeBannerPopWindow" + adModel.getAdId());
        }
    }

    /**
     * Posts only when a listener, a live context and a bound slot all exist; the runnable reads
     * viewListener when it runs, so a listener set by a newer load receives the callback.
     */
    public void notifyLoadFail() {
        if (viewListener != null && contextRef.get() != null && adModel != null) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    viewListener.onFail();
                }
            });

        }
    }

    @Override
    public void onAdSkip(AdWidgetInfo info) {

    }

    /**
     * Same conditions as notifyLoadFail; the schedule is captured as a final value, while the
     * listener is read when the posted runnable runs.
     */
    public void notifyLoadSuccess(final AdSchedule adInfo) {
        if (viewListener != null && contextRef.get() != null && adModel != null) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    viewListener.onSuccess(adInfo);
                }
            });
        }
    }

    @Override
    public void onAdRetry() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "baseadsloader onExpose" + adModel.getAdId());
        }
    }

    /**
     * Both response handlers call this first, so loading is false before any report or
     * notification and cancelCurrentRequest no longer applies. The slot's AdsListener gets the
     * network-callback event on success and failure alike.
     */
    public void notifyRequestFinish() {
        setLoading(false);
        AdView adViewModel = getAdInfo();
        if (adViewModel != null && adViewModel.getAdsListener() != null) {
            adViewModel.getAdsListener().onAdListener(
                    AdsListener.AdsEventType.AD_REQUEST_NET_CALLBACK,
                    new AdWidgetInfo(adViewModel.getAdId())
            );
        }
    }

    @Override
    public void onAdMute(AdWidgetInfo info) {

    }

    /**
     * This class never calls it; when called, it sends the success event and then onADLoaded with
     * adViews, which is null after finish.
     */
    public void notifyRequestSuccess() {
        AdView adViewModel = getAdInfo();
        if (adViewModel != null && adViewModel.getAdsListener() != null) {
            adViewModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS,
                    createWidgetInfo(adViewModel.getAdId()));
            adViewModel.getAdsListener().onADLoaded(adViews);
        }
    }

    @Override
    public void onAdError(String reason) {

    }

    /**
     * The request or render failed with errorCode; force drops the ad even when it has started. A
     * loader tells its listener.
     */
    public void onAdError(boolean force, int errorCode) {
    }

    @Override
    public void onAdSeek(int position, long duration) {

    }

    /**
     * fetchVast calls this with the raw body right after it has started the parse task.
     */
    public void onVastResponse(String vast) {

    }

    /**
     * Replaces the pending handler and tag, cancels any running parse task and starts a new one on
     * data. onXmlResult later reads callback and adTag as they are at that moment, so a newer call
     * overrides an older one.
     */
    public void startVastLoad(String data, String url, AdView adViewModel,
                              ResponseHandler handler) {
        callback = handler;
        adTag = url;
        if (loader != null) {
            loader.cancelSafely(true);
        }
        loader = new XmlTaskLoader(this);
        loader.start(new String[]{data});
    }

    @Override
    public void onAdBuffer() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "clearAdView" + adModel.getAdId());
        }
    }

    /**
     * startRequest calls this after applyAdTagUrl and before the parameters are built, so an
     * override can still change the slot's config or tag url.
     */
    public void onBeforeRequest(AdView adViewModel) {

    }

    /**
     * Order matters: finished and a null callback come first, so a parse result arriving during
     * teardown is ignored by onXmlResult. The network request and the parse task are cancelled
     * next, and the tracker is told last. Overrides must call super.
     */
    @Override
    @CallSuper
    public void finish() {
        finished = true;
        callback = null;
        cancelCurrentRequest();
        if (adViews != null) {
            adViews.clear();
            adViews = null;
        }
        cancelLoadTask();
        LoaderTracker.getInstance().onLoaderFinished();
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void pause() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "pasue" + adModel.getAdId());
        }
    }

    /**
     * Skipped for preload slots. From the handler it copies the host and the duration; the type is
     * the handler's scheme once it has finished, otherwise the string parameter named renderer,
     * not the field, which callers fill with the url or adTag. reason and code go into the page
     * url and the report status, and fillReportParams adds the slot's status before reportRequest.
     */
    public void reportError(AdView adViewModel, ResponseHandler callback,
                            String renderer, String reason,
                            int code) {
        if (adViewModel != null
                && adViewModel.getAdConfig() != null
                && adViewModel.getAdConfig().getPreload()) {
            // 预加载不上报
            return;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(clientInfo);
        if (callback != null) {
            adInfo.setUrl(callback.getHost());
            adInfo.setTimestamp(callback.getDuration());
            if (callback.isFinished()) {
                adInfo.setAdType(callback.getScheme());
            } else {
                adInfo.setAdType(renderer);
            }
        }

        adInfo.setPageUrl(reason);
        adInfo.setReportStatus(code);
        if (adViewModel != null) {
            fillReportParams(adInfo, adViewModel);
        }
        if (reporter != null) {
            reporter.reportRequest(adInfo);
        }
    }

    /**
     * Result of the parse task: a null schedule means the parse failed and is reported with code
     * 104000 and adTag before onFail is posted. A null callback, as set by finish, drops the
     * result without reporting or notifying.
     */
    @Override
    public void onXmlResult(AdSchedule schedule) {
        if (callback != null) {
            if (schedule != null) {
                reportSuccess(getAdInfo(), callback, adTag, schedule);
                notifyLoadSuccess(schedule);
            } else {
                reportError(getAdInfo(), callback, adTag, "vast xml data error", 104000);
                notifyLoadFail();
            }
        }
    }

    /**
     * Works like reportError but ends in reportPlay, and copies the schedule's isStarted into the
     * report-enabled flag when a schedule is given; the adModel parameter shadows the field.
     */
    public void reportSuccess(final AdView adModel, final ResponseHandler handler, final String tag, @Nullable final AdSchedule schedule) {
        if (adModel != null
                && adModel.getAdConfig() != null
                && adModel.getAdConfig().getPreload()) {
            // 预加载不上报
            return;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(clientInfo);
        if (handler != null) {
            adInfo.setUrl(handler.getHost());
            adInfo.setTimestamp(handler.getDuration());
            if (handler.isFinished()) {
                adInfo.setAdType(handler.getScheme());
            } else {
                adInfo.setAdType(tag);
            }
        }
        if (schedule != null) {
            adInfo.setReportEnabled(schedule.isStarted());
        }

        if (adModel != null) {
            fillReportParams(adInfo, adModel);
        }
        if (reporter != null) {
            reporter.reportPlay(adInfo);
        }
    }

    @Override
    public void onAdShow() {

    }

    /**
     * Steps in order: the state is reset and the slot recorded, applyAdTagUrl sets the endpoint,
     * then onBeforeRequest and onRequestParams let subclasses adjust it. fetchVast runs only if
     * the context, the requester and the parameters are all present; when one is missing, nothing
     * is notified.
     */
    public void startRequest(AdView adView, AdLoadListener loadListener,
                             String name) {
        Context cxt = contextRef.get();
        finished = false;
        sourceName = name;
        adModel = adView;
        viewListener = loadListener;
        long aid = -1;
        SourceKitLogger.v(TAG, "start requestAds" + " type=" + adView.getAdId());
        applyAdTagUrl(adView);
        onBeforeRequest(adView);
        // aid is read before buildRequestParams, which may change the seek offset, so the debug
        // log can show the older value; it is read again after the fetch for the second log. A
        // null config gives -1 here and 0 there.
        aid = adView.getAdConfig() != null ? adView.getAdConfig().getSeekOffset() : -1;
        Map<String, String> adParams = buildRequestParams(cxt, adView);
        com.renvivel.mgutil.SourceKitLogger.d("devtag联动33131331", "base_requestAds,aids:" + aid);
        onRequestParams(adParams);
        if (cxt != null && renderer != null && adParams != null) {
            // Weight 1 fetches with asyncTask false, any other weight with true; the url is the
            // one applyAdTagUrl just stored on the slot.
            if (adView.getAdConfig().getWeight() == 1) {
                fetchVast(adView.getAdTagUrl(), adParams, renderer, cxt, sourceName, false);
            } else {
                fetchVast(adView.getAdTagUrl(), adParams, renderer, cxt, sourceName, true);
            }
            aid = adView.getAdConfig() != null ? adView.getAdConfig().getSeekOffset() : 0;
            LogController.logDebug("60", "mgmiad", "BaseAdsLoader.requestAds，AdsType："
                    + adView.getAdId() + "，aid：" + aid);
        }
    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void onAdComplete(AdWidgetInfo info) {

    }

    /**
     * Without a connection nothing is sent: onFail is posted and onLoadFailed gets 102000.
     * Otherwise loading is set and the handler below drives the rest of the cycle.
     */
    public void fetchVast(@NonNull final String url,
                          @NonNull Map<String, String> adParams,
                          @NonNull NetTaskAdapter renderer,
                          Context cxt,
                          final String tag, boolean asyncTask
    ) {
        if (NetworkUtils.isNetworkConnected(cxt)) {
            setLoading(true);
            final Map<String, String> params = adParams;
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void onFailed(int errCode, String reason, Throwable e, String url,
                                     String method) {
                    // Order: loading is cleared and the AdsListener told, then the failure is
                    // reported with this handler, the url and the code, then onFail is posted and
                    // onLoadFailed gets the code.
                    notifyRequestFinish();
                    SourceKitLogger.v(TAG, "requestAds error" + " reason=" + errCode);
                    reportError(getAdInfo(), this, url, reason, errCode);
                    notifyLoadFail();
                    onLoadFailed(errCode, reason);
                }
                @Override
                public void onSuccess(String data) {
                    notifyRequestFinish();
                    // A null body becomes failure 103000 through onFailed, so it is reported and
                    // notified like any other failure; an extra event with the same code and the
                    // request tag follows.
                    if (data == null) {
                        String rawData = "http vast is null";
                        onFailed(103000, rawData, null, url, "");
                        // ======================== 上报 无vast数据 ======================
                        UeecReportHelper.reportEvent(103000, "200",tag, "");
                    } else {
                        SourceKitLogger.v(TAG, "requestAds success" + " data=" + data);
                        // Parsing starts with this handler as the callback and, as adTag, the url
                        // plus '?' plus the map's toString; e.g. url u with params {a=1} gives
                        // "u?{a=1}", which the reports later use.
                        startVastLoad(data.toString(), url + "?" + params, getAdInfo(), this);
                        onVastResponse(data.toString());
                    }
                }
            };
            // The handler returned by generateAuthToken, not the original object, is the one
            // passed to fireRequest.
            handler = handler.generateAuthToken(cxt, clientInfo);
            // Both timeouts are timeoutMillis (5000 ms), and the tag lets cancelCurrentRequest
            // find this request by sourceName.
            renderer.fireRequest(url, params, timeoutMillis, timeoutMillis, "Keep-Alive", tag,
                    0, false, handler, asyncTask);
        } else {
            notifyLoadFail();
            onLoadFailed(102000, " no network");
        }
    }
    @Override
    public String getRequestTag() {
        return sourceName;
    }

    /**
     * Same flow as fetchVast with these differences: a null body fails with 104000, there is no
     * onLoadFailed call, no onVastResponse call and no extra event, and with no network it only
     * posts onFail.
     */
    public void fetchAdData(@NonNull final String url,
                            @NonNull Map<String, String> adParams,
                            @NonNull NetTaskAdapter renderer,
                            Context cxt,
                            final String tag, boolean asyncTask
    ) {
        if (NetworkUtils.isNetworkConnected(cxt)) {
            setLoading(true);
            final Map<String, String> params = adParams;
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void onFailed(int errCode, String reason, Throwable e, String url,
                                     String method) {
                    notifyRequestFinish();
                    SourceKitLogger.v(TAG, "requestAds error" + " reason=" + errCode);
                    reportError(getAdInfo(), this, url, reason, errCode);
                    notifyLoadFail();
                }
                @Override
                public void onSuccess(String data) {
                    notifyRequestFinish();
                    if (data == null) {
                        onFailed(104000, "http vast format error", null, url, "");
                    } else {
                        SourceKitLogger.v(TAG, "requestAds success" + " data=" + data);
                        startVastLoad(data.toString(), url + "?" + params, getAdInfo(), this);
                    }
                }
            };
            handler = handler.generateAuthToken(cxt, clientInfo);
            renderer.fireRequest(url, params, timeoutMillis, timeoutMillis, "Keep-Alive", tag,
                    0, false, handler, asyncTask);
        } else {
            notifyLoadFail();
        }
    }


    @Override
    public void onAdLoad() {

    }

    /**
     * Binds a slot without starting a request, so the log callbacks and the notify checks see it.
     */
    public void setAdModel(AdView adModel) {
        this.adModel = adModel;
    }

    // 请求广告数据失败
    public void notifyRequestFail(boolean isPreload, int errCode) {
        // Sends the fail event, carrying errCode, to the slot's AdsListener when there is one.
        AdView adViewModel = getAdInfo();
        if (adViewModel != null && adViewModel.getAdsListener() != null) {
            adViewModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                    (new AdWidgetInfo(adViewModel.getAdId())).setErrorCode(errCode));
        }
    }


    @Override
    public boolean isMuted() {
        return false;
    }


    @Override
    public void onAdWarning(int code, String reason) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "onAdLost" + adModel.getAdId());
        }
    }

    @Override
    public ADSourceInfo getAdSource() {
        return null;
    }

    @Override
    public void onAdVisible(AdWidgetInfo info) {

    }

    @Override
    public void onAdTimeout(AdWidgetInfo info) {

    }

    @Override
    public void onAdClosing(AdWidgetInfo info) {

    }

    @Override
    public void onAdClickWithEvent(AdWidgetInfo info, ClickEvent event) {

    }

    @Override
    public void onAdClickEvent(ClickEvent motionEvent) {

    }

    @Override
    public void resume() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "resume" + adModel.getAdId());
        }
    }

    @Override
    public void onDeepLink(String deepLink) {

    }

    @Override
    @CallSuper
    public void onRenderView(ViewGroup view) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "rendView" + adModel.getAdId());
        }
    }

    @Override
    public void onWebOpen(String url) {

    }

    @Override
    public void onNoticeControl(NoticeControlEvent callback, String extra) {
        SourceKitLogger.v(TAG, "noticeMireVel type=" + callback + "extra" + extra);
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public void setViewModelControl(AdSchedule viewModel) {
        SourceKitLogger.v(TAG, "setAdsViewModelControl");
    }

    @Override
    public void onClick() {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "baseadsloader onClick" + adModel.getAdId());
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onProgressTick(int position) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "updateNetWorkStatus" + adModel.getAdId());
        }

    }

    @Override
    public void onAdRelease() {

    }

    @Override
    public void layoutAd(ViewGroup root, int width) {
        if (adModel != null) {
            SourceKitLogger.v(TAG, "rendChild" + adModel.getAdId() + width);
        }
    }

    @Override
    public void layoutAdSize(ViewGroup root, int scrollState, int firstVisible) {

    }

    /**
     * 根据广告位ID,获取广告请求的url
     */
    public void applyAdTagUrl(AdView ad) {
        // Stores on the slot itself a configured host plus a fixed path chosen by the slot id,
        // which startRequest then reads back through getAdTagUrl. A null slot does nothing, and an
        // id not listed keeps whatever url it already had.
        if (ad == null) {
            return;
        } else if (ad.getAdId().equals("ADS_NOFITY")
                || ad.getAdId().equals("ADS_BANNER")
                || ad.getAdId().equals("ADS_TYPE_XML_BANNER")
                || ad.getAdId().equals("ADS_FLOAT")
                || ad.getAdId().equals("ADS_TYPE_SLIDEBANNER")
                || ad.getAdId().equals("ADS_TYPE_X_SLIDEBANNER")
                || ad.getAdId().equals("ADS_TYPE_MULTI_SLIDEBANNERLOADER")
                || ad.getAdId().equals("ADS_TYPE_DAMANG_BANNER")
                || ad.getAdId().equals("ADS_TYPE_MIN_BANNER")
                || ad.getAdId().equals("ADS_TYPE_INSIDE_BANNER")
                || "ADS_TYPE_MULTIPLE".equals(ad.getAdId())) {
            // These are the same eleven ids as the focus-parameter branch of buildRequestParams.
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/m/page");
            return;
        } else if (ad.getAdId().equals("ADS_ONLINE_VIDEO")
                || ad.getAdId().equals("ADS_TYPE_AUTO_PLAYER")
                || ad.getAdId().equals("ADS_VIDEO_WIDGET")
                || ad.getAdId().equals("ADS_TYPE_PAUSED")) {// 在线视频
            // 判断是否是直播返回
            if (ad.getAdConfig().getWeight() == 1) {
                // Weight 1 switches to the live host; the same value makes buildRequestParams use
                // width 4390 and makes startRequest fetch with asyncTask false.
                ad.setAdTagUrl(BootConfigManager.getInstance().getLiveHost() + "/app/live");
            } else {
                ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/player");
            }
        } else if (ad.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/progress");
        } else if (ad.getAdId().equals("ADS_VIDEO_AI")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/ai_implant");
        } else if (ad.getAdId().equals("ADS_VIDEO_WIDGET_FOCUS")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/focus");
        } else if (ad.getAdId().equals("ADS_OFFVIDEO_ONLINE")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/player");
        } else if (ad.getAdId().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/off/player");
        } else if (ad.getAdId().equals("ADS_BOOT")) {
            // The path comes from getBootPath; e.g. a closed view gives the ad host plus
            // /json/app/bdboot.
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + getBootPath(ad));
        } else if (ad.getAdId().equals("ADS_TYPE_LOADING")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/player/loading");
        } else if (ad.getAdId().equals("ADS_TYPE_PULL_REFRESH")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/el");
        } else if (ad.getAdId().equals("ADS_TYPE_BARRAGE")) {
            ad.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/barrage");
        }
    }
}
