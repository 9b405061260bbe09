/*
 * Loads, caches and shows a loading-screen ad built from LoadingAdsBean records. onAdAttached and
 * updateRemoteInner make sure the AdView has an AdRequest2 config and then call loadAds. loadAds
 * posts the parameters through the nested LoadingHttpLoader and, on success, stores the beans in
 * LoadingAdsManager with needcache set to true or false respectively. bindAd later reads a cached
 * bean back, wraps it in a VASTAd, controller, widget and LoadingAdView, and tells the ads
 * listener whether the request succeeded. onRenderView, onNoticeControl and finish then act on
 * that adView, and every network result goes to reporter as an AdInfo with ad type "4".
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ad.bidding.DeviceInfo;
import ad.vast.AdRequest2;
import ads.floatad.AdViewController;
import ads.offline.LoadingAdView;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.LoadingWidgetView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.net.bean.AdInfo;
import com.teltenix.net.bean.LoadingAdsBean;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadingAdsLoader extends BaseAdsLoader {
    public static final String TAG = "LoadingAdsLoader";

    /**
     * Assigned only when bindAd finds a cached bean and cleared by finish; onNoticeControl and
     * finish check it for null.
     */
    public LoadingAdView adView;

    public LoadingAdsLoader(Context context) {
        super(context);
    }

    @Override
    public void onAdAttached(AdView adModel) {
        SourceKitLogger.log(TAG, "updateRemote");
        super.onAdAttached(adModel);
        // A missing config is replaced with an empty AdRequest2 before loading, so loadAds and the
        // request helpers always get one.
        if (adModel.getAdConfig() == null) {
            adModel.setAdConfig(new AdRequest2());
        }
        loadAds(adModel, true);
    }

    /**
     * this.adModel is stored before the checks below, so it changes even when no request is sent.
     * The request is skipped silently if the context has been collected, no renderer is set, or
     * buildRequestParams returns null, and then neither report method runs.
     */
    public final void loadAds(AdView adModel, boolean needcache) {
        Context context = contextRef.get();
        this.adModel = adModel;
        applyAdTagUrl(adModel);
        onBeforeRequest(adModel);
        Map<String, String> map = buildRequestParams(context, adModel);
        if (context != null && renderer != null && map != null) {
            LoadingHttpLoader httpLoader = new LoadingHttpLoader(context.getApplicationContext());
            // Both timeouts are 5000 ms and the call is tracked under the tag "loading".
            httpLoader.fireRequest(adModel.getAdTagUrl(), map, 5000,
                    5000, "Keep-Alive", "loading", 0, false,
                    new ResponseHandler<List<LoadingAdsBean>>() {
                        @Override
                        public void onFailed(int errorCode, String errorMsg, Throwable errorBody, String url, String uuid) {
                            reportLoadFailure(this, url, errorMsg, errorCode);
                        }

                        @Override
                        public void onResponse(List<LoadingAdsBean> loadingAdsBeans) {
                            super.onResponse(loadingAdsBeans);
                            // The list is handed to LoadingAdsManager unchecked and saved before
                            // the success report. needcache is the caller's flag: true from
                            // onAdAttached and false from updateRemoteInner.
                            LoadingAdsManager.getInstance().saveLoadingAds(context, loadingAdsBeans, needcache);
                            reportLoadSuccess(this, adModel.getAdTagUrl());
                        }
                    }, false);
        }
    }

    public void updateRemoteInner(AdView adModel) {
        // Same flow as onAdAttached, except the superclass runs before the log line and loadAds
        // gets false for needcache.
        super.onAdAttached(adModel);
        SourceKitLogger.log(TAG, "updateRemoteInner");
        if(adModel.getAdConfig() == null) {
            adModel.setAdConfig(new AdRequest2());
        }
        loadAds(adModel, false);
    }

    @Override
    public void onRenderView(ViewGroup viewGroup) {
        SourceKitLogger.log(TAG, "rendView");
        super.onRenderView(viewGroup);
        // adView is assigned only by a cache hit in bindAd, so this expects bindAd to have found a
        // cached ad first.
        adView.showInGroup(viewGroup);
    }

    @Override
    public void bindAd(AdView adModel) {
        SourceKitLogger.log(TAG, "LoadingAdsLoader requestAds");
        // The ad is served only from what loadAds saved earlier, and no request is made here.
        LoadingAdsBean cacheBean = LoadingAdsManager.getInstance().queryLoadingAd(adModel);

        if (cacheBean != null) {
            VASTAd vastAd = new VASTAd();
            VASTStaticResource staticResource = new VASTStaticResource();
            staticResource.setWidth(cacheBean.width);
            staticResource.setHeight(cacheBean.height);
            staticResource.setUrl(cacheBean.url);
            staticResource.setMd5(cacheBean.cre_md5);
            vastAd.addStaticResource(staticResource);
            vastAd.setWidth(cacheBean.width);
            vastAd.setHeight(cacheBean.height);
            vastAd.setResInfo(cacheBean.resInfo);
            // Each impression URL is added with an empty first argument; a null or empty list adds
            // nothing, and the same holds for error URLs below.
            if (cacheBean.impression != null && cacheBean.impression.size() > 0) {
                for (String str : cacheBean.impression) {
                    vastAd.addImpression("", str);
                }
            }
            if (cacheBean.error != null && cacheBean.error.size() > 0) {
                for (String str : cacheBean.error) {
                    vastAd.addError(str);
                }
            }

            // The widget is built with the new adView, and the controller receives the widget's
            // content view. getAdsListener() is dereferenced directly, so adModel must carry a
            // listener.
            AdViewController controller = new AdViewController(contextRef.get(), adModel.getContainer(),
                    adModel.getAdsListener());
            adView = new LoadingAdView(this, contextRef.get(), controller);
            controller.setWidget(new LoadingWidgetView(contextRef.get(), vastAd, adView,
                    adModel.getAdsListener()).initContentView());
            adView.setCurrentAd(vastAd);
            adView.setListener(adModel.getAdsListener());
            adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_SUCCESS,
                    new AdWidgetInfo("ADS_TYPE_LOADING"));
        } else {

            // A cache miss is reported as AD_REQUEST_FAIL and leaves adView as it was, so any
            // earlier view stays in place.
            adModel.getAdsListener().onAdListener( AdsListener.AdsEventType.AD_REQUEST_FAIL,
                    new AdWidgetInfo("ADS_TYPE_LOADING"));
        }
    }

    @Override
    public void onNoticeControl(NoticeControlEvent event, String object) {
        // Other events are ignored, and so are both events while no view exists.
        if(event.equals(NoticeControlEvent.HARLFSCREEN)) {
            if (adView != null) {
                adView.enterHalfscreen();
            }
        }else if(event.equals(NoticeControlEvent.FULLSCREEN)){
            if(adView != null) {
                adView.enterFullscreen();
            }
        }
    }

    @Override
    public void finish() {
        if (adView != null) {
            // bind() runs before the field is cleared; once it is null, later calls to finish and
            // onNoticeControl do nothing.
            adView.bind();
            adView = null;
        }
    }

    public void reportLoadFailure(ResponseHandler response , String url, String error, int reason) {
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(clientInfo);
        if(response != null) {
            adInfo.setTimestamp(response.getDuration());
            // The reported URL is the handler's getScheme() once it has finished and the request
            // URL otherwise. With a null handler neither the URL nor the timestamp is set.
            if (response.isFinished()) {
                adInfo.setUrl(response.getScheme());
            } else {
                adInfo.setUrl(url);
            }
        }
        // The error text goes into the page URL field and the error code into the report status;
        // nothing is sent when reporter is null.
        adInfo.setPageUrl(error);
        adInfo.setReportStatus(reason);
        adInfo.setAdType("4");
        if(reporter != null) {
            reporter.reportRequestFail(adInfo);
        }
    }

    /**
     * Mirrors reportLoadFailure without error text or status, and sends to reportRequestSuccess
     * instead.
     */
    public void reportLoadSuccess(ResponseHandler response, String url) {
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(clientInfo);
        if (response != null) {
            adInfo.setTimestamp(response.getDuration());
            if (response.isFinished()) {
                adInfo.setUrl(response.getScheme());
            }else {
                adInfo.setUrl(url);
            }
        }
        adInfo.setAdType("4");
        if(reporter != null) {
            reporter.reportRequestSuccess(adInfo);
        }
    }

    /**
     * Network adapter that posts form-encoded parameters with fixed headers and turns the parsed
     * List<LoadingAdsBean> into ResponseHandler calls.
     */
    public static class LoadingHttpLoader extends NetTaskAdapter {

        public LoadingHttpLoader(Context context) {
            super(context);
        }

        @Override
        public void fireRequest(final String url, Map<String, String> requestParams, int connTimeout,
                                   int readTimeout, String connection, String tag, int magic, boolean ttl,
                                   final ResponseHandler handler, boolean useCache) {
            HttpParams helper = new HttpParams();
            helper.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            helper.put("Connection", "Keep-Alive", HttpParams.Type.HEADER);
            helper.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            helper.put("auver", "v1", HttpParams.Type.HEADER);

            // Each entry is copied into the POST body, with a null or empty value sent as an empty
            // string. It is then removed through the iterator, so the caller's map is empty
            // afterwards and cannot be reused for another request.
            if (requestParams != null) {
                Set<Map.Entry<String, String>> sets = requestParams.entrySet();
                Iterator<Map.Entry<String, String>> iterator = sets.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> pair = iterator.next();
                    String vl = pair.getValue();
                    if (TextUtils.isEmpty(vl)) {
                        vl = "";
                    }
                    helper.put(pair.getKey(), vl, HttpParams.Type.BODY);
                    iterator.remove();
                }
            }
            // One retry is set on client, along with the caller's connect and read timeouts.
            client.setConnectTimeout(connTimeout).setRetryCount(1).setReadTimeout(readTimeout);
            // The posted call is handed to trackCall under the given tag.
            super.trackCall(tag, client.setFlag(true).post(url, helper, new HttpCallBack<List<LoadingAdsBean>>() {

                @Override
                public void failed(@Nullable List<LoadingAdsBean> resp, int respCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                    super.failed(resp, respCode, errorCode, message, throwable);
                    // handler gets the HTTP response code, not errorCode, and a null id.
                    handler.onFailed(respCode, message, throwable, url, null);
                }

                @Override
                public void previewCache(List<LoadingAdsBean> loadingAdsBeans) {

                }

                @Override
                public void onPostExecute(HttpResponseObject responseObject, Object o, Throwable throwable) {
                    super.onPostExecute(responseObject, o, throwable);
                }

                @Override
                public void success(List<LoadingAdsBean> loadingAdsBeans) {
                    handler.onResponse(loadingAdsBeans);
                }
            }));
        }
    }
}
