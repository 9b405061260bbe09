/*
 * Requests a pull-to-refresh ad schedule and builds a PullRefreshAdView for the first channel ad.
 * It makes sure that ad's image is in the resource cache, then tells the app's AdsListener that
 * the request succeeded. bindAd starts the request, and setViewModelControl validates the schedule
 * and creates the view. loadImageThenRender reports success at once from the cache or downloads
 * the image; the download callbacks send an image trace and then report success or error 700005.
 * The shown flag, read through isRequesting, marks an image fetch in progress so the trace goes
 * out at most once per request. onRenderView attaches the built view to a host container, and
 * notice-control events start or stop the pull refresh.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.PullRefreshWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ads.offline.PullRefreshAdView;
import cache.ResourceCache;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ads.floatad.AdViewController;
import ads.floatad.AtmosphereAdView;
import ad.landing.AdLogoUtils;
import manager.NetworkClientHolder;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import app.util6.NetworkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PullRefreshAdsLoader extends BaseAdsLoader implements DownloadCallback{
    public static final String TAG = "PullRefreshAdsLoader";
    /**
     * Used as the "image fetch in progress" flag behind isRequesting and setRequesting.
     */
    public boolean shown = false;
    public WeakReference<ViewGroup> containerRef;
    /**
     * Null until a valid schedule arrives, and reset to null when the schedule has no usable first
     * ad.
     */
    public PullRefreshAdView adView;

    public PullRefreshAdsLoader(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdView adView) {
        // A failed schedule request is reported as error 700001, the same code as an empty or
        // expired schedule.
        startRequest(adView, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule schedule) {
                setViewModelControl(schedule);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, TAG);
    }

    private void startPreload(VASTChannelAd vastChannelAd, @NonNull Context context, String url){
        if(context == null) {
            return;
        }
        // Download results arrive in this loader's onDownloadSucceeded or onDownloadFailed.
        VoiceDownloader downloader = new VoiceDownloader(this,url);
        downloader.download(context, url);
    }

    @Override
    public void onDownloadFailed() {
        // The image trace, with result -1, is sent only while a fetch is marked in progress and
        // the current ad has an image URL. Clearing the flag first keeps a repeat callback from
        // tracing twice.
        if(isRequesting()) {
            if(adView != null){
                VASTAd ad = adView.getCurrentAd();
                if(ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getUrl() != null){
                    setRequesting(false);

                    //trace上报
                    NetworkClientHolder.getInstance().getService().reportImageTrace(adView.getCurrentAd(), ad.getCurrentStaticResource().getUrl(), -1, -1);
                }
            }
        }

        Context context = contextRef.get();
        // The error is reported whether or not the trace was sent, as long as the Context is still
        // alive.
        if(null != context){
            onAdError(false, 700005);
        }
    }

    @Override
    public void onAdRetry() {
        super.onAdRetry();
        if(null != adView){
            // Pull refresh is switched on only around the preload of the current ad and switched
            // off again afterwards.
            adView.setPullRefreshEnabled(true);
            adView.preloadAd(adView.getCurrentAd());
            adView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void notifyRequestSuccess() {
        // Returns without notifying when the model, its listener, the view or the view's current
        // ad is missing.
        if(adModel == null || adModel.getAdsListener() == null ||
                adView == null || adView.getCurrentAd() == null){
            return;
        }
        AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_SUCCESS;
        AdWidgetInfo adWidgetInfo = new AdWidgetInfo(adModel.getAdId());
        AdLogoUtils.setAdLogo(adWidgetInfo,adView.getCurrentAd().isShowLandAdLog(), adView.getCurrentAd().getAdOrigin());
        adWidgetInfo.setTitleText(adView.getCurrentAd().getTitle());
        adWidgetInfo.setDiscription(adView.getCurrentAd().getDiscription());
        adWidgetInfo.setSchGuideA(adView.getCurrentAd().getSchGuideA());
        adWidgetInfo.setSchGuideM(adView.getCurrentAd().getSchGuideM());
        adWidgetInfo.setMid(""+adView.getCurrentAd().getMid());
        adWidgetInfo.setCid(""+adView.getCurrentAd().getCid());
        Clicks clickInfo = adView.getCurrentAd().getCurrentStaticResource().getVideoClick();
        clickInfo.getDeepLink(contextRef.get());
        adWidgetInfo.setClickUrl(clickInfo.getClickUrl());
        // A scheme notice confirmation value of 1 marks the ad as leaving the app; any other value
        // marks it as staying.
        if(adView.getCurrentAd().getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1) {
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
        } else {
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
        }
        adModel.getAdsListener().onAdListener(eventType, adWidgetInfo);
        // The listener gets the whole adViews list, which may hold views from earlier bindings.
        adModel.getAdsListener().onADLoaded(adViews);
    }

    @Override
    public void onDownloadSucceeded() {
        if(isRequesting()) {
            if(adView != null){
                VASTAd ad = adView.getCurrentAd();
                if(ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getUrl() != null){
                    setRequesting(false);
                    //trace上报
                    NetworkClientHolder.getInstance().getService().reportImageTrace(adView.getCurrentAd(), ad.getCurrentStaticResource().getUrl(), 0, -1);
                }
            }
        }

        Context context = contextRef.get();
        if(null != context) {
            notifyRequestSuccess();
        }
    }

    @Override
    public void fetchVast(@NonNull String url, @NonNull Map<String, String> params, @NonNull NetTaskAdapter adapter, Context context, final String tag, boolean isFirstLoad) {
        // Without a connection the load fails at once and no request is made.
        if (NetworkUtils.isNetworkConnected(context)) {
            SourceKitLogger.log(TAG, "requestAds ad start:" + url);
            loading = true;
            ResponseHandler responseHandler = new ResponseHandler() {
                @Override
                public void onFailed(int code, String msg, Throwable err, String url, String tag) {
                    notifyRequestFinish();
                    SourceKitLogger.log(TAG, "requestAds error reason=" + code);
                    reportError(getAdInfo(), this, url, msg, code);
                    notifyLoadFail();
                }

                @Override
                public void onSuccess(String data) {
                    notifyRequestFinish();
                    if (data != null) {
                        SourceKitLogger.log(TAG, "requestAds success data=" + data);
                        // The URL passed on for logging joins the request URL and the map's string
                        // form with "?".
                        startVastLoad(data.toString(), url + "?" + params, getAdInfo(), this);
                    } else {
                        // A null body goes through the same failure path with code 104000, so the
                        // request is finished and the error reported exactly as for a network
                        // failure.
                        onFailed(104000, "http vast format error", null, url, "");
                    }
                }
            };
            // Both timeouts are 5000, and the auth token is built from the Context and the client
            // info.
            adapter.fireRequest(url, params, 5000, 5000,
                    "Keep-Alive", tag, 0, false, responseHandler.generateAuthToken(context, clientInfo), isFirstLoad);
        } else {
            notifyLoadFail();
        }
    }

    @Override
    public void setViewModelControl(AdSchedule ads) {
        final Context context = contextRef.get();
        if(null == context){
            return;
        }

        if(ads == null) {
            onAdError(false, 700001);
            return;
        }

        List<VASTChannelAd> channelAds = ads.getChannelAds();
        // Only the first channel ad is used. An empty list, a null first entry or an expired ad
        // gives 700001 and clears adView.
        if(channelAds == null || channelAds.size() <= 0 || channelAds.get(0)==null ||channelAds.get(0).isExpired()) {
            adView = null;
            onAdError(false, 700001);
            return;
        }

        // A first ad without an image URL gives 700003, and adView keeps its previous value.
        if(channelAds.get(0).getCurrentStaticResource() == null ||
                TextUtils.isEmpty(channelAds.get(0).getCurrentStaticResource().getUrl())) {
            onAdError(false, 700003);
            return;
        }
        final VASTChannelAd vastAd = channelAds.get(0);

        AdViewController vm = new AtmosphereAdView(context);
        adView = new PullRefreshAdView(context, vm);
        // The widget is built for the same first ad and wired to the app's listener, so clicks and
        // events go to it directly.
        vm.setWidget(new PullRefreshWidgetView(context, channelAds.get(0), adView, adModel.getAdsListener()).initContentView());
        adView.setListener(adModel.getAdsListener());
        adView.setCurrentAd(vastAd);
        // Created lazily and appended on every successful schedule, so repeated bindings add more
        // views to the list.
        if(this.adViews == null){
            adViews = new ArrayList<>();
        }
        adViews.add(adView);
        // Set before loading so the download callbacks send their image trace; on a cache hit the
        // flag stays set.
        setRequesting(true);
        loadImageThenRender(vastAd);
    }

    public boolean isRequesting() {
        return shown;
    }

    public final void loadImageThenRender(VASTChannelAd vastAd) {
        // 已有缓存图片则直接通知成功，否则先下载
        String url = ResourceCache.getInstance().getCachedPath(vastAd.getCurrentStaticResource().getUrl());
        if(TextUtils.isEmpty(url) || !new File(url).exists()) {
            // Needs a live Context here, because contextRef.get() is dereferenced without a null
            // check.
            startPreload(vastAd, contextRef.get().getApplicationContext(), vastAd.getCurrentStaticResource().getUrl());
        } else {
            notifyRequestSuccess();
        }
    }

    public final void reportRenderFail() {
        if(adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_RENDER_FAIL;
            adModel.getAdsListener().onAdListener(eventType, new AdWidgetInfo(adModel.getAdId()));
        }
    }

    /**
     * Runs the same checks as setViewModelControl but reports every failure as a render failure.
     * It needs a live container and shows the new view in it directly, without adding it to
     * adViews or fetching its image.
     */
    public final void handleAdsForContainer(AdSchedule ads) {
        final Context context = contextRef.get();
        if(containerRef == null || containerRef.get() == null){
            return;
        }
        if(null == context){
            return;
        }

        if(ads == null) {
            reportRenderFail();
            return;
        }

        List<VASTChannelAd> channelAds = ads.getChannelAds();
        if(channelAds == null || channelAds.size() <= 0 || channelAds.get(0)==null ||channelAds.get(0).isExpired()) {
            reportRenderFail();
            return;
        }

        if(channelAds.get(0).getCurrentStaticResource() == null ||
                TextUtils.isEmpty(channelAds.get(0).getCurrentStaticResource().getUrl())) {
            reportRenderFail();
            return;
        }
        final VASTChannelAd vastAd = channelAds.get(0);

        AdViewController vm = new AtmosphereAdView(context);
        adView = new PullRefreshAdView(context, vm);
        vm.setWidget(new PullRefreshWidgetView(context, channelAds.get(0), adView, adModel.getAdsListener()).initContentView());
        adView.setListener(adModel.getAdsListener());
        adView.setCurrentAd(vastAd);
        adView.showInGroup(containerRef.get());
    }

    @Override
    public void onRenderView(ViewGroup container) {
        super.onRenderView(container);
        if(containerRef != null){
            containerRef.clear();
        }
        containerRef = new WeakReference<>(container);

        // When no view was built yet, the listener hears a render failure instead of getting an
        // empty container.
        if (null == adView) {
            reportRenderFail();
        } else {
            adView.showInGroup(container);
        }
    }

    public void setRequesting(boolean shown) {
        this.shown = shown;
    }

    @Override
    public void onNoticeControl(NoticeControlEvent event, String action) {
        // Only full-screen pull and close-ad clicks are handled; every other event is ignored.
        if(event.equals(NoticeControlEvent.PULLTOFULLSCREEN)){
            if(adView != null){
                adView.startPullRefresh();
            }
        }else if(event.equals(NoticeControlEvent.ON_CLICK_CLOSEAD)){
            if(adView != null){
                adView.stopPullRefresh();
            }
        }
    }
}
