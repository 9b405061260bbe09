/*
 * Connects an ImgoAdWebView landing page to the ad SDK by registering three JavaScript handlers
 * and a download callback on it. getSDKInfo returns device, user, video and ad-slot JSON, built
 * either by buildAdJson or by the ad-id dispatch in buildAdInfoJson, as the AdStatusProvider
 * decides. jumpOtherApp tries to open another app and otherwise downloads a package; sendADReport
 * forwards tracking items to reportClickAndImpressions. Downloads go through DownloadManager2,
 * keyed by pageId and optionally behind the showDownloadConfirm dialog. bindWebView has to run
 * first, since it sets the pageId these downloads read.
 */
package ad.landing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.Clicks;
import com.teltenix.model.HotVideoBean;
import com.teltenix.model.HotVideoParams;
import com.teltenix.model.JumpOtherAppBean;
import com.teltenix.model.LandPage;
import com.teltenix.model.VASTAd;
import com.teltenix.reporter.ReportConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.loader.AdView;
import ads.report.AdReportManager;
import ads.report.ReportParams2;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;
import ads.sdk.MgmiSdk;
import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.vast.AdRequest2;
import app.config6.BootConfigManager;
import app.download.DownloadManager2;
import app.resource.ResourceIds;
import app.util6.AdClickHandler;
import app.util6.AppUtils2;
import app.util6.StatReporter;
import jsbridge.JsCallback;
import jsbridge.JsHandler;
import manager.NetworkClientHolder;

public class LandingPageWebHelper {
    /**
     * Optional. When null, getSDKInfo takes the buildAdInfoJson branch.
     */
    public AdStatusProvider statusProvider;
    /**
     * Replaced by a fresh UUID on every getSDKInfo call and passed as the session label of the
     * JSON built for that call.
     */
    public String sdkSession;
    /**
     * videoId, hotVideoHid and preview are filled by buildAdJson from the request URL and read
     * back by buildVideoJson. They stay 0 until a parse succeeds, and keep their old values when a
     * later parse fails.
     */
    public int videoId;
    public int hotVideoHid;
    public int preview;
    /**
     * Task key for AdReportManager and DownloadManager2. bindWebView sets it, falling back to a
     * random UUID.
     */
    public String pageId;
    public String logTag = "LandingPageWebHelper";
    public VASTAd vastAd;

    public LandingPageWebHelper(@Nullable AdStatusProvider statusProvider) {
        this.statusProvider = statusProvider;
    }

    public final JSONObject buildUserJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // vip is 1 for a logged-in user and 0 otherwise. A put failure is only logged, leaving
            // an empty object.
            jsonObject.put("vip",DeviceInfo.isLogin()?1 :0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public final JSONObject buildVideoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the fields that buildAdJson sets, so calling this before buildAdJson yields 0
            // for vid, hid and isPreview.
            jsonObject.put("vid",videoId);
            jsonObject.put("hid",hotVideoHid);
            jsonObject.put("isPreview",preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public final JSONObject buildAdJson(Context context,
            boolean isVertical, AdView origin, String sessionId){
        // The result has the shape {baikep:{device, video, user}, adp, adv}. An exception after
        // baikep is stored leaves a partial object instead of failing the call.
        JSONObject requestjsonObject = new JSONObject();
        JSONObject baikep = new JSONObject();
        try {
            if (origin != null && origin.getAdConfig() != null){
                try{
                    String url = origin.getAdConfig().getRequestUrl();
                    if (!TextUtils.isEmpty(url)){
                        // The request URL string is parsed as HotVideoParams JSON. Any parse error
                        // is swallowed, so the rest of the payload is still built.
                        HotVideoParams params = JSON.parseObject(url,HotVideoParams.class);
                        if (params != null){
                            HotVideoBean videoBean = params.v;
                            if (videoBean != null){
                                videoId = videoBean.id;
                                hotVideoHid = videoBean.hid;
                                preview = videoBean.isPreview;
                            }
                        }
                    }
                }catch (Throwable throwable){
                    throwable.printStackTrace();
                }
            }

            JSONObject device = AdParamBuilder.buildDeviceInfo(
                    AdContext.getContext());
            if (isVertical) {
                // 1 when the caller passes isVertical true, 0 otherwise.
                device.put("fullScreen", 1);
            } else {
                device.put("fullScreen", 0);
            }
            baikep.put("device", device);
            // Has to follow the parse above, so that the video block reflects this origin's ids.
            JSONObject video = buildVideoJson();
            if (video != null) {
                baikep.put("video", video);
            }
            JSONObject user = buildUserJson();
            if (user != null) {
                baikep.put("user", user);
            }
            requestjsonObject.put("baikep",baikep);
            if (origin == null) {
                // Without an origin no ad-slot data can be built, so only baikep is returned.
                return requestjsonObject;
            }
            // The config's position is passed as height and its default error code as width into
            // buildTokenJson.
            AdRequestConfig adRequestConfig = new AdRequestConfig().setSource(origin.getAdConfig()).
                    setHeight(origin.getAdConfig().getPosition()).
                    setWidth(origin.getAdConfig().getDefaultErrorCode()).
                    setConfig(origin.getAdRequest()).
                    setLabel(sessionId);
            String adp= AdParamBuilder.buildTokenJson(
                    "ADS_ONLINE_VIDEO",
                    context,
                    adRequestConfig.getSource(),
                    adRequestConfig.getConfig(),
                    adRequestConfig.getWidth(),
                    adRequestConfig.getHeight(),
                    adRequestConfig.getMode(),
                    origin);
            String adv = AdParamBuilder.buildChannelLiveJson(adRequestConfig.getSource());
            // The builders return JSON text, which is reparsed here so adp and adv nest as objects
            // instead of quoted strings.
            requestjsonObject.put("adp", new JSONObject(adp));
            requestjsonObject.put("adv", new JSONObject(adv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestjsonObject;
    }

    public void attachView(final Context context, final ImgoAdWebView webView , VASTAd vastAd, final AdView adView){
        // Default binding: confirm dialog on, page-triggered downloads on, and an empty pageId, so
        // a random UUID is used.
        bindWebView(context,webView,vastAd,adView,true,true,"");
    }

    public void bindWebView(final Context context, final ImgoAdWebView webView, VASTAd vastAd, final AdView adView, boolean needConfirm,boolean enableGetSDkInfo,String pageId){
       // vastAd and pageId are stored before the webView null check, so even a null view leaves
       // the helper with a pageId.
       this.vastAd = vastAd;
        this.pageId = pageId;
       if (TextUtils.isEmpty(this.pageId)){
           this.pageId = StringUtils.randomUuid();
       }
        if (webView==null){
            return;
        }
        webView.registerHandler("getSDKInfo", new JsHandler() {
            @Override
            public void handle(String jsMethod, JsCallback ResultCallBack) {
                try {
                    // Holds isAdEnabled, not isFullScreen; isFullScreen is asked separately in the
                    // else branch. A null provider selects the buildAdInfoJson branch.
                    boolean isFullScreen = (statusProvider != null && statusProvider.isAdEnabled());
                    sdkSession = DeviceInfo.generateUuid();
                    JSONObject sdkInfo = null;
                    if (!isFullScreen) {
                        sdkInfo = buildAdInfoJson(context, adView, sdkSession);
                        if (sdkInfo == null) {
                            // buildAdInfoJson returns null for a null adView or an unlisted ad id.
                            // The empty object keeps the reply valid, carrying only sdkver.
                            sdkInfo = new JSONObject();
                        }
                        sdkInfo.put("sdkver", MgmiSdk.getInstance().getSdkVersion());
                    }else {
                        // statusProvider is non-null here, because reaching this branch requires
                        // isAdEnabled to have returned true.
                        sdkInfo = buildAdJson(context,statusProvider.isFullScreen(),adView,sdkSession);
                        sdkInfo.put("sdkver", MgmiSdk.getInstance().getSdkVersion());
                        sdkInfo.put("baike_version","6");
                    }
                    if (ResultCallBack!=null){
                        // The page receives the JSON as a string. With a null callback the work is
                        // still done, but nothing is returned.
                        ResultCallBack.onResult(sdkInfo.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 浏览的时候强制跳转app
        webView.registerHandler("jumpOtherApp", new JsHandler() {
            @Override
            public void handle(String jsMethod, JsCallback ResultCallBack) {
                try {
                    if(TextUtils.isEmpty(jsMethod)) return;
                    // The payload is JSON carrying jumpurl, downloadurl and a report list.
                    JumpOtherAppBean jumpOtherAppBean = JSON.parseObject(jsMethod, JumpOtherAppBean.class);
                    if(jumpOtherAppBean == null) return;
                    String jumpurl = jumpOtherAppBean.jumpurl;
                    String downloadurl = jumpOtherAppBean.downloadurl;

                    if (!TextUtils.isEmpty(jumpurl)){
                        // On a successful launch the report trackers are sent, "1" is answered and
                        // the handler returns, so no download follows.
                        if (StatReporter.tryCloseApp(context, jumpurl, false)){//js调起app成功
                            //js调起app成功，发送report链接的第三方监测
                            LandingPageWebHelper.reportClickAndImpressions(jumpOtherAppBean.report, 0);

                            if (ResultCallBack != null){
                                ResultCallBack.onResult("1");
                            }
                            return;
                        }
                        //js调起app失败，需要根据downloadurl参数判断是否有配置开始下载，没有则不下载
                        if (ResultCallBack != null){
                            // A failed launch answers "0" and falls through to the download path.
                            // When jumpurl is empty, no answer is sent at all.
                            ResultCallBack.onResult("0");
                        }
                    }
                    if(TextUtils.isEmpty(downloadurl)) return;
                    try{
                        Clicks clicks = new Clicks();
                        // Click items with a positive sdk id go in under that id as a string.
                        // Every other item with a value, impressions included, goes in under "".
                        // Example: [{click, sdk 3, u1}, {impression, sdk 0, u2}] calls
                        // addClickTracking("3", u1) and addClickTracking("", u2).
                        for (int i = 0; i < jumpOtherAppBean.report.size(); i++){
                            if (jumpOtherAppBean.report.get(i).eventType.equals("click")
                                    && jumpOtherAppBean.report.get(i).sdk > 0 && !TextUtils.isEmpty(jumpOtherAppBean.report.get(i).value)){
                                clicks.addClickTracking(StringUtils.intToString(jumpOtherAppBean.report.get(i).sdk), jumpOtherAppBean.report.get(i).value); // report中的click第三方监测上报
                            }else if (!TextUtils.isEmpty(jumpOtherAppBean.report.get(i).value)){
                                clicks.addClickTracking("", jumpOtherAppBean.report.get(i).value); // report中的click第三方监测上报不带sdk
                            }
                        }

                        // APK下载
                        List<String> clickTrackingUrls = clicks.getClickTracking();
                        // Registers the download URL and its click trackers under the same pageId
                        // that startDownload receives below.
                        AdReportManager.getInstance().addTaskWithoutSource(
                                AdContext.getContext(),
                                downloadurl,
                                LandingPageWebHelper.this.pageId,
                                clickTrackingUrls,null,null,
                                null,
                                null,
                                clicks.getClickTrackingMap(),
                                null);
                        // needConfirm comes from bindWebView, and cancelling the dialog starts
                        // nothing. startDownload casts context to Activity, so a non-Activity
                        // context throws into the surrounding catch and no download starts.
                        if (needConfirm) {
                            LandingPageWebHelper.this.showDownloadConfirm(context, context.getResources().getString(ResourceIds.StringRes2.mgmi_confirm_download), new AdClickHandler.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    try {
                                        DownloadManager2.getInstance(context).startDownload((Activity) context,LandingPageWebHelper.this.pageId,downloadurl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            DownloadManager2.getInstance(context).startDownload((Activity) context,LandingPageWebHelper.this.pageId,downloadurl);
                        }

                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        );
        webView.registerHandler("sendADReport", new JsHandler() {
                    @Override
                    public void handle(String jsMethod, JsCallback ResultCallBack) {
                        try {
                            if(TextUtils.isEmpty(jsMethod)) return;
                            // The payload is an object whose report array holds items parsed one
                            // by one into LandPage.ReportItem.
                            JSONObject jsonObject = new JSONObject(jsMethod);
                            JSONArray reportList = jsonObject.optJSONArray("report");
                            ArrayList<LandPage.ReportItem> report = new ArrayList<>();
                            for (int i = 0; i < reportList.length(); i++) {
                                LandPage.ReportItem reportItem = JSON.parseObject(reportList.optJSONObject(i).toString(), LandPage.ReportItem.class);
                                report.add(reportItem);
                            }
                            if (report.size() > 0){
                                // A ts of 0 leaves any __TS__ placeholder in these URLs
                                // unreplaced.
                                LandingPageWebHelper.reportClickAndImpressions(report, 0);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
        );
        // enableGetSDkInfo becomes the callback's enable flag. When it is false, downloads the
        // page triggers itself are only logged; jumpOtherApp downloads are unaffected.
        webView.setWebViewDownloadCallBack(new DownloadCallback(this,enableGetSDkInfo,needConfirm,context));
    }

    public final void showDownloadConfirm(final Context context, String url, final AdClickHandler.ConfirmCallback confirmCallback) {

        try {
            // The string shown as the title is the confirm message that both call sites pass, not
            // a URL. Without a host Activity the method returns without calling either callback,
            // so no download starts.
            final Activity hostActivity = AppUtils2.getActivity(context);

            if (hostActivity == null) {
                return;
            }

            final ExceptionDialog dialog = new ExceptionDialog(hostActivity);
            dialog.setTitleText(url)
                    .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                    .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            dialog.dismiss();
                            // The left button is cancel and the right button is confirm. Each
                            // dismisses the dialog before notifying the callback.
                            if (confirmCallback != null) {
                                confirmCallback.onCancel();
                            }
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            if (confirmCallback != null) {
                                confirmCallback.onConfirm();
                            }
                        }
                    }).showSafely();
        } catch (Exception ex) {
            ex.printStackTrace();
            //弹框发生异常，默认继续下载
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        }

}

    /**
     * 根据广告生成一个adInfo的json对象
     */
    public static JSONObject buildAdInfoJson(Context context, AdView adView,String sessionId) {
        // Picks a payload builder by ad id. The online-video fallback, ADS_OFFVIDEO_ONLINE,
        // ADS_BOOT, ADS_TYPE_LOADING and ADS_TYPE_PULL_REFRESH branches write into the AdView's
        // own config object, so those values remain on it after the call. A null adView or an
        // unlisted id returns null.
        if(adView != null) {
            if (adView.getAdId().equals("ADS_NOFITY") || adView.getAdId().equals("ADS_BANNER")
                    || adView.getAdId().equals("ADS_FLOAT") || adView.getAdId().equals("ADS_TYPE_SLIDEBANNER")
                    || adView.getAdId().equals("ADS_TYPE_X_SLIDEBANNER") || adView.getAdId().equals("ADS_TYPE_MULTI_SLIDEBANNERLOADER")
                    || adView.getAdId().equals("ADS_TYPE_DAMANG_BANNER") || adView.getAdId().equals("ADS_TYPE_MIN_BANNER")
                    || adView.getAdId().equals("ADS_TYPE_INSIDE_BANNER")) {
                JSONObject buildAdpAdvJson = AdParamBuilder.buildAdpAdvJson(context, adView, sessionId);
                return buildAdpAdvJson;
            }else if (adView.getAdId().equals("ADS_ONLINE_VIDEO")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET")|| adView.getAdId().equals("ADS_TYPE_PAUSED")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET_FOCUS") || adView.getAdId().equals("ADS_VIDEO_AI")
                    || adView.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS") || adView.getAdId().equals("ADS_TYPE_BARRAGE") ) {
                // Weight 1 takes precedence over the per-id cases below. It uses fixed mode, width
                // and height, together with this call's session label.
                if (adView.getAdConfig().getWeight() == 1){
                    JSONObject buildOnlineVideoJsonV1 = AdParamBuilder.buildOnlineVideoJson(context, new AdRequestConfig().setSource(adView.getAdConfig()).setConfig(adView.getAdRequest()).setMode(110110).setWidth(4390).setHeight(-1).setLabel(sessionId),adView);
                    return buildOnlineVideoJsonV1;
                }else if (adView.getAdId().equals("ADS_VIDEO_WIDGET")
                        || adView.getAdId().equals("ADS_TYPE_PAUSED")
                        || adView.getAdId().equals("ADS_VIDEO_WIDGET_FOCUS") || adView.getAdId().equals("ADS_VIDEO_AI")
                        || adView.getAdId().equals("ADS_VIDEO_WIDGET_PROGRESS") || adView.getAdId().equals("ADS_TYPE_BARRAGE")){
                    // For the widget, paused, AI, progress and barrage ids, width and height come
                    // from the config's default error code and position.
                    JSONObject buildOnlineVideoJsonV1 = AdParamBuilder.buildOnlineVideoJson(context, new AdRequestConfig().setSource(adView.getAdConfig()).setHeight(adView.getAdConfig().getPosition()).setWidth(adView.getAdConfig().getDefaultErrorCode()).setConfig(adView.getAdRequest()).setMode(110110).setLabel(sessionId),adView);
                    return buildOnlineVideoJsonV1;
                }else {
                    // Only ADS_ONLINE_VIDEO with a weight other than 1 reaches this point. It is
                    // built with an empty label and no view.
                    adView.getAdConfig().setDefaultErrorCode(4580);
                    JSONObject buildOnLineVideoHotJson = AdParamBuilder.buildOnlineVideoJson(context, new AdRequestConfig().setWidth(4580).setSource(adView.getAdConfig()).setConfig(adView.getAdRequest()).setHeight(adView.getAdConfig().getPosition()).setMode(110110).setLabel(""),null);
                    return buildOnLineVideoHotJson;
                }
            } else if (adView.getAdId().equals("ADS_OFFVIDEO_ONLINE")) {
                // The same position and default-error values are written to the config and passed
                // as height and width.
                adView.getAdConfig().setPosition(4590);
                adView.getAdConfig().setDefaultErrorCode(4580);
                JSONObject buildOnLineVideoHotJson = AdParamBuilder.buildOnlineVideoJson(context, new AdRequestConfig().setWidth(4580).setSource(adView.getAdConfig()).setConfig(adView.getAdRequest()).setHeight(4590).setMode(110110).setLabel(""),null);
                return buildOnLineVideoHotJson;
            }else if (adView.getAdId().equals("ADS_TYPE_DOWNLOADING_OFFLINEAD")) {
                // Uses the offline-video builder, with no height set and an empty label.
                JSONObject buildOnLineVideoHotJson = AdParamBuilder.buildOffVideoJson(context, new AdRequestConfig().setWidth(4590).setSource(adView.getAdConfig()).setConfig(adView.getAdRequest()).setMode(110110).setLabel(""),null);
                return buildOnLineVideoHotJson;
            }
            else if(adView.getAdId().equals("ADS_BOOT")) {
                AdRequest2 source = adView.getAdConfig();
                source.setSeekOffset(9000031L).setDefaultErrorCode(4580);

                // The slot index comes from BootConfigManager's c2s preload setting, and the
                // view's isLoaded state is passed to the builder.
                source.setSlotIndex(BootConfigManager.getInstance().getC2sPreload());
                JSONObject builderWarmBootJson = AdParamBuilder.buildWarmBootJson(context, source, adView.isLoaded());
                return builderWarmBootJson;
            }
            else if(adView.getAdId().equals("ADS_TYPE_LOADING")) {
                AdRequest2 source = adView.getAdConfig();
                source.setSeekOffset(9000098L).setDefaultErrorCode(4580);
                JSONObject builderWarmBootJson = AdParamBuilder.buildAdpJsonGet(context, source,sessionId);
                return builderWarmBootJson;
            }
            else if(adView.getAdId().equals("ADS_TYPE_PULL_REFRESH")) {
                AdRequest2 source = adView.getAdConfig();
                source.setSeekOffset(9000112L);
                JSONObject builderWarmBootJson = AdParamBuilder.buildAdpAdvJson(context, adView,sessionId);
                return builderWarmBootJson;
            }
        }

        return null;
    }

    public static void reportClickAndImpressions(List<LandPage.ReportItem> reports, long ts) {
        try {
            // A null or empty list sends nothing, not even the monitor calls below.
            if(reports == null || reports.size() == 0) return;
            Clicks clicks = new Clicks();
            VASTAd vastAd = new VASTAd();
            if (reports.size() > 0) {
                String url;
                String eventType;
                int sldId;
                for (int i = 0; i < reports.size(); i++) {
                    url = reports.get(i).value;
                    eventType = reports.get(i).eventType;
                    sldId = reports.get(i).sdk;
                    // Items are split three ways: click with a positive sdk id goes to Clicks,
                    // impression with a positive sdk id goes to a scratch VASTAd, and anything
                    // else is sent directly. Example: {impression, sdk 0, u} with ts 42 is sent
                    // via reportUrl after __TS__ in u becomes 42.
                    if (!TextUtils.isEmpty(eventType) && eventType.equals("click") && sldId > 0){ // report中的click第三方监测
                        clicks.addClickTracking(StringUtils.intToString(sldId), url);
                    }else if (!TextUtils.isEmpty(eventType) && eventType.equals("impression") && sldId > 0){// report中的impression第三方监测
                        vastAd.addImpression(StringUtils.intToString(sldId), url);
                    }else{ // report中没有配置sldId的第三方监测上报,以String发送
                        if (!TextUtils.isEmpty(url) && ts > 0) {
                            url = url.replace("__TS__", String.valueOf(ts));
                        }
                        NetworkClientHolder.getInstance().getService().reportUrl(url);
                    }
                }
            }
            // The two collected maps are sent only after the loop, each with default report
            // parameters.
            ThirdPartyMonitor.reportUrlMap(clicks.getClickTrackingMap(),new ReportConfig(new ReportParams2(),ReportUtils.defaultParams(),null));
            ThirdPartyMonitor.reportStringMap(vastAd.getImpressionMap(),new ReportConfig(new ReportParams2(),ReportUtils.defaultParams(),null));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * isAdEnabled picks the getSDKInfo branch. isFullScreen is read only on the buildAdJson
     * branch, where it supplies the fullScreen flag.
     */
    public interface AdStatusProvider {
        boolean isAdEnabled();
        boolean isFullScreen();
    }

    /**
     * Static, so it reaches the helper only through the stored reference. pageId is therefore read
     * when a download fires, not when the callback is bound.
     */
    private static class DownloadCallback implements com.renvivel.brower.DownloadCallback{
        private final boolean enable;
        private final boolean needShowConfirimDialog;
        private Context context;
        private LandingPageWebHelper landingPageWebHelper;

        public DownloadCallback(LandingPageWebHelper landingPageWebHelper,boolean enable,boolean needShowConfirimDialog,Context context){
            this.landingPageWebHelper = landingPageWebHelper;
            this.enable = enable;
            this.needShowConfirimDialog = needShowConfirimDialog;
            this.context = context;
        }
        @Override
        public void onDownload(final String url, String userAgent) {
            // Logged even when downloads are disabled.
            Log.v(this.landingPageWebHelper.logTag, "onDownloadStart" + url);
            if (!enable){
                return;
            }
            if (needShowConfirimDialog){
                // Unlike jumpOtherApp, no AdReportManager task is registered before this download.
                landingPageWebHelper.showDownloadConfirm(context, context.getResources().getString(ResourceIds.StringRes2.mgmi_confirm_download), new ConfirmDownloadListener(this,url));
            } else {
                try {
                    // startDownload needs context to be an Activity; a failed cast is caught and
                    // only logged.
                    DownloadManager2.getInstance(context).startDownload((Activity) context,landingPageWebHelper.pageId,url);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        /**
         * Reads context and pageId through the owning DownloadCallback when the user confirms.
         * Cancelling leaves no download.
         */
        private static class ConfirmDownloadListener implements AdClickHandler.ConfirmCallback{
            private DownloadCallback downloadCallback;
            private final String url;
            public ConfirmDownloadListener(DownloadCallback downloadCallback,String url) {
                this.downloadCallback = downloadCallback;
               this.url = url;
            }

            @Override
            public void onConfirm() {
                try {
                    DownloadManager2.getInstance(downloadCallback.context).startDownload((Activity) downloadCallback.context,downloadCallback.landingPageWebHelper.pageId, url);
                } catch ( Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        }
    }
}
