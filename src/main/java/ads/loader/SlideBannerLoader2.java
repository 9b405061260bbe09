/*
 * Turns a slide banner schedule into one channel ad shown to the listener. bindAd passes the
 * request to startRequest, whose success callback calls setViewModelControl. That method picks the
 * first style "7" ad (slideType 1), else the first style "12" ad (slideType 2), and wraps it in a
 * ChannelLoader that becomes currentBanner. Failing both, the first ad takes the plain path
 * (slideType 0): its static resource is read from cache or downloaded, checked by MD5 and reported
 * through notifyResourceReady. buildAdWidgetInfo maps the chosen ad, slideType and a resource URL
 * onto an AdWidgetInfo and records the deep link that onClick reports; several lifecycle overrides
 * act only for slide types.
 */
package ads.loader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.ExposeErrorType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cache.ResourceCache;
import ad.bidding.AdErrorReporter;
import ad.landing.AdContext;
import ad.landing.LandingPageHandler;
import ads.report.ReportParams2;
import ad.view.VoiceDownloader;
import ad.view.DownloadCallback;
import app.util6.FileUtils2;
import ad.vast.AdRequest2;
import manager.NetworkClientHolder;

public class SlideBannerLoader2 extends BaseAdsLoader implements CommonPlusVastLoader2.LoaderCallback, DownloadCallback {
    // 日志tag
    public static final String TAG = "NewSlideBannerLoader";
    public int adIndex = 0;
    // 当前容器
    public CommonPlusVastLoader2 currentBanner;
    /**
     * Created fresh on each non-null schedule in setViewModelControl, which adds at most one
     * ChannelLoader; finish and onAdReady reset every item and then drop the list.
     */
    public List<CommonPlusVastLoader2> bannerItems;
    /**
     * The chosen channel ad; widget building, impressions, clicks, expose errors and the download
     * check all read it, and it stays null until setViewModelControl picks one.
     */
    public VASTChannelAd channelAd;
    public boolean finished2 = false;
    // 渲染样式类型：0 默认，1 样式7，2 样式12
    public int slideType = 0;
    /**
     * Set by buildAdWidgetInfo from the resource's click, or null when the resource has no click.
     * onClick reports that value.
     */
    public String deepLink;

    public SlideBannerLoader2(Context context){
        super(context);
    }

    /**
     * Marks the previous banner ready and drops it, then makes the first list item current and
     * shows it; with a null or empty list currentBanner ends up null.
     */
    private void releaseCurrentBanner(){
        if(currentBanner != null){
            currentBanner.setReady();
            currentBanner = null;
        }
        if(bannerItems != null && bannerItems.size() > 0){
            currentBanner = bannerItems.get(0);
            currentBanner.showAd(null);
        }
    }

    /**
     * Callers treat a null result as a match and any non-null result as a mismatch, passing that
     * result on to AdErrorReporter.
     */
    private String computeFileMd5(File f,String md5){
        return FileUtils2.checkMd5(f,md5);
    }

    /**
     * Styles 7 and 12 (slideType 1 and 2) count as slide types; for the plain resource path (0)
     * several lifecycle overrides do nothing.
     */
    private boolean isSlideType(){
        return slideType != 0;
    }

    // 广告错误反馈
    private void sendErrorFeedback(){
        // The intent's action is the extra info's extra field, and its value, type and name go out
        // as taskid, messageid and adid; nothing is sent unless model, config, extra info and
        // context are all present.
        Context context = contextRef.get();
        if(adModel != null && adModel.getAdConfig() != null && adModel.getAdConfig().getExtraInfo() != null &&context != null) {
            AdRequest2.AdKeyInfo info = adModel.getAdConfig().getExtraInfo();
            Intent it = new Intent(info.extra);
            it.putExtra("action","feedback");
            it.putExtra("taskid",info.value);
            it.putExtra("messageid",info.type);
            it.putExtra("adid",info.name);
            it.putExtra("status","error");
            context.sendBroadcast(it);
        }
    }

    // 广告素材显示反馈
    private void sendShowFeedback(){
        // Same broadcast as sendErrorFeedback, only with status "show".
        Context context = contextRef.get();
        if(adModel != null && adModel.getAdConfig() != null && adModel.getAdConfig().getExtraInfo() != null &&context != null) {
            AdRequest2.AdKeyInfo info = adModel.getAdConfig().getExtraInfo();
            Intent it = new Intent(info.extra);
            it.putExtra("action","feedback");
            it.putExtra("taskid",info.value);
            it.putExtra("messageid",info.type);
            it.putExtra("adid",info.name);
            it.putExtra("status","show");
            context.sendBroadcast(it);
        }
    }

    /**
     * 构造回调指令集
     * @param ad 广告模型
     * @param url 自定义资源地址，为空时使用素材地址
     */
    private AdWidgetInfo buildAdWidgetInfo(VASTChannelAd ad,String url){
        // Returns null for a null ad, so callers that set a result type on the result need
        // channelAd set first.
        if(ad == null){
            return null;
        }
        AdWidgetInfo advertInfo = new AdWidgetInfo("ADS_TYPE_SLIDEBANNER");
        advertInfo.setTitleText(ad.getTitle());
        advertInfo.setDiscription(ad.getDiscription());
        advertInfo.setAidColor(ad.getBgColor());
        advertInfo.setAdLogEnnable(ad.isShowAdLog());
        advertInfo.setContLabel(ad.getContLabel());
        // Companion items supply portrait and thumbnail images; style 12 scans for both, other
        // types take only the first portrait_pic.
        if(ad.getmCompanions() != null){
            if(ad.getmCompanions().getItems() != null){
                //轮转广告，读取缩略图和竖版广告图
                if(slideType == 2){
                    // thumbnail_pic is matched case-sensitively and read from the item's app id,
                    // portrait_pic case-insensitively and read from its brand; a later match
                    // overwrites an earlier one and a null item stops the scan.
                    List<AdMediaInfo2> infos = ad.getmCompanions().getItems();
                    int count = infos.size();
                    for(int i = 0;i<count;i++){
                        AdMediaInfo2 data = infos.get(i);
                        if(data != null){
                            if("thumbnail_pic".equals(data.getTitle())){
                                advertInfo.setThumnailPic(data.getAppId());
                            }else if("portrait_pic".equalsIgnoreCase(data.getTitle())){
                                advertInfo.setPortraitImage(data.getBrand());
                            }
                        }else{
                            break;
                        }
                    }
                    //没有竖版广告图，将缩略图赋值给竖版广告图
                    if(TextUtils.isEmpty(advertInfo.getPortraitImage())){
                        advertInfo.setPortraitImage(advertInfo.getThumbnailPic());
                    }
                }else{
                    // Stops at the first portrait_pic or at a null item; the thumbnail for these
                    // types is filled further below.
                    List<AdMediaInfo2> infos = ad.getmCompanions().getItems();
                    int count = infos.size();
                    if(count > 0) {
                        for (int i = 0; i < count; i++) {
                            AdMediaInfo2 data = infos.get(i);
                            if (data != null) {
                                if ("portrait_pic".equalsIgnoreCase(data.getTitle())) {
                                    advertInfo.setPortraitImage(data.getBrand());
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        if(TextUtils.isEmpty(url)){
            if(ad.getCurrentStaticResource() != null){
                advertInfo.setResourceUrl(ad.getCurrentStaticResource().getUrl());
            }
        }else{
            advertInfo.setResourceUrl(url);
        }
        // Style 7 takes the thumbnail, and a missing portrait, from the remote resource URL even
        // when a local url was passed; type 0 takes them from the resource URL chosen above, which
        // may be the local file path; style 12 keeps the companion values.
        if(slideType == 1){
            if(ad.getCurrentStaticResource() != null){
                String url2 = ad.getCurrentStaticResource().getUrl();
                advertInfo.setThumnailPic(url2);
                //没有竖版广告图，将缩略图赋值给竖版广告图
                if(TextUtils.isEmpty(advertInfo.getPortraitImage())){
                    advertInfo.setPortraitImage(url2);
                }
            }
        }else if(slideType == 0){
            advertInfo.setThumnailPic(advertInfo.getResourceUrl());
            //没有竖版广告图，将缩略图赋值给竖版广告图
            if(TextUtils.isEmpty(advertInfo.getPortraitImage())){
                advertInfo.setPortraitImage(advertInfo.getResourceUrl());
            }
        }
        // Reset before the click check so onClick never reports the link of a previously built ad.
        deepLink = null;
        if(ad.getCurrentStaticResource() != null &&ad.getCurrentStaticResource().getVideoClick() != null){
            deepLink = ad.getCurrentStaticResource().getVideoClick().getDeepLink(AdContext.getContext());
            advertInfo.setClickThrought(ad.getCurrentStaticResource().getVideoClick().getExternal());
            advertInfo.setClickUrl(ad.getCurrentStaticResource().getVideoClick().getClickUrl());
            // A scheme notice confirm value of exactly 1 marks the click as leaving the app; any
            // other value marks it as staying.
            if(ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1){
                advertInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            }else{
                advertInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
        }
        return advertInfo;
    }

    public final void onSlideTypeChanged(int slidetype){
    }

    /**
     * 请求广告
     * @param adRequest 广告请求模型
     */
    @Override
    public void bindAd(AdView adRequest) {
        onRequestPrepared(adRequest);
    }

    @Override
    public void onRequestPrepared(AdView adModel) {
        // An exception while applying the schedule is logged and reported to the listener as a
        // failure.
        startRequest(adModel, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule ad) {
                try {
                    setViewModelControl(ad);
                } catch (Exception e) {
                    SourceKitLogger.v(TAG,"requestAds banner e0" + e.toString());
                    onAdError(false,700001);
                }
            }

            @Override
            public void onFail() {
                SourceKitLogger.v(TAG,"requestAds banner fail");
                // A failed request reports 700002 and a failed apply reports 700001, both as
                // AD_REQUEST_FAIL.
                onAdError(false,700002);
            }
        }, TAG);
    }

    /**
     * 素材下载失败
     */
    @Override
    public void onDownloadFailed() {
        // A download failure uses the same code 700001 as an MD5 mismatch.
        onAdError(false,700001);
    }

    @Override
    public void onExposeError(ExposeErrorType type) {
        // Only the huge-seat type is acted on: each error URL of the current ad gets its
        // [ERRORCODE] macro replaced, so "e=[ERRORCODE]" becomes "e=500003", and the whole list is
        // sent in one call.
        if(type.equals(ExposeErrorType.EXPOSE_ERROR_HUGE_SEAT)) {
            if (channelAd != null && channelAd.getErrors() != null && channelAd.getErrors().size() > 0) {
                List<String> errors = channelAd.getErrors();
                List<String> errorUrls = new ArrayList<>();
                for (String eurl : errors) {
                    errorUrls.add(eurl.replace("[ERRORCODE]", String.valueOf(500003)));
                }
                NetworkClientHolder.getInstance().getService().reportErrorUrls(errorUrls);
            }
        }
    }

    @Override
    public void onAdReset() {
        // A reset re-reports an impression for the current channel ad.
        reportImpression();
    }

    @Override
    public void onAdDestroy() {
        if(currentBanner != null){
            currentBanner.refreshWidget();
        }
    }

    @Override
    public void onAdReady(VASTAd ad) {
        // Only slide types tear down here: superclass finish, then every banner item is reset and
        // the list dropped; the plain resource type ignores this callback.
        if(isSlideType()) {
            super.finish();
            if (bannerItems != null) {
                for (CommonPlusVastLoader2 cb : bannerItems) {
                    if (cb != null)
                        cb.reset();
                }
                bannerItems.clear();
                bannerItems = null;
            }
            finished2 = false;
        }
    }

    @Override
    public void onAdRetry() {
        // Superclass retry handling runs first, then the impression is reported again.
        super.onAdRetry();
        reportImpression();
    }

    @Override
    @Deprecated
    public void onPlayStateChanged(boolean playState) {

    }

    @Override
    public AdPlayerController getCostInfo() {
        return this;
    }

    /**
     * 素材下载成功
     */
    @Override
    public void onDownloadSucceeded() {
        //校验文件
        if(channelAd != null){
            // Looks up the downloaded resource in the cache; only an existing file passing the MD5
            // check reports success, and a missing resource, cache entry or file, or any
            // exception, falls through to error 700001.
            if(channelAd.getCurrentStaticResource() != null && channelAd.getCurrentStaticResource().getUrl() != null) {
                String local = ResourceCache.getInstance().getCachePath(channelAd.getCurrentStaticResource().getUrl());
                if (!TextUtils.isEmpty(local)) {
                    try {
                        File file = new File(local);
                        if (file.exists()) {
                            String md5 = computeFileMd5(file, channelAd.getCurrentStaticResource().getMd5());
                            if (md5 != null) {
                                // 素材文件md5错误，执行上报
                                onAdError(false, 700001);
                                AdErrorReporter.reportErrors(channelAd, channelAd.getCurrentStaticResource().getUrl(), md5);
                            } else {
                                notifyResourceReady("file://" + file.getAbsolutePath());
                            }
                            return;
                        }
                    } catch (Throwable e) {
                        // 忽略
                    }
                }
            }
        }
        onAdError(false,700001);
    }

    /**
     * 已有容器时直接渲染，否则回调请求成功
     *
     * @param adEventType
     */
    @Override
    public void onRollTime(int adEventType) {
        // adModel must be set here; with a parent view the ad is re-rendered into it after its
        // children are removed, otherwise the current ad is reported as AD_REQUEST_SUCCESS tagged
        // with slideType, using the remote resource URL.
        if(adModel.getViewParent() != null) {
            adModel.getViewParent().removeAllViews();
            onRenderView(adModel.getViewParent());
        }else {
            AdWidgetInfo advertInfo = buildAdWidgetInfo(channelAd,"");
            if (adModel != null && adModel.getAdsListener() != null) {
                AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_SUCCESS;
                advertInfo.setResType(slideType);
                SourceKitLogger.v(TAG, "slide AD_REQUEST_SUCCESS " + slideType);
                adModel.getAdsListener().onAdListener(eventType, advertInfo);
            }
            checkExposure();
        }
    }

    @Override
    public void onAdStarted(VASTAd ad) {

    }

    @Override
    public void onAdBuffer() {
        // Acts whatever the slide type is.
        if(currentBanner != null){
            currentBanner.setReady();
        }
    }

    @Override
    public void finish() {
        // The plain resource type keeps all its state; only slide types run superclass finish and
        // release banner items.
        if(isSlideType()) {
            super.finish();
            SourceKitLogger.v(TAG, "Superbannerview finish");
            if (bannerItems != null) {
                for (CommonPlusVastLoader2 cb : bannerItems) {
                    if (cb != null)
                        cb.reset();
                }
                bannerItems.clear();
                bannerItems = null;
            }
        }
    }

    @Override
    public void onAdPause() {
        SourceKitLogger.v(TAG, "slide pause");
        // For the plain resource type a pause only logs.
        if(isSlideType()) {
            super.onAdPause();
            if(currentBanner != null){
                currentBanner.resumeAd();
            }
        }
    }

    @Override
    public AdsListener getListener() {
        // adModel is dereferenced without a check, so a request must be bound first.
        return adModel.getAdsListener();
    }

    @Override
    public AdView getRequest() {
        return adModel;
    }

    @Override
    public void onImpression(VASTAd mAdsControl) {

    }

    @Override
    public long getLoadTime() {
        // The config's seek offset, or 0 when no model or config is bound.
        return adModel != null && adModel.getAdConfig() != null?adModel.getAdConfig().getSeekOffset() : 0;
    }

    @Override
    public void onAdShow() {
        if(isSlideType()) {
            if (currentBanner != null) {
                currentBanner.pauseAd();
            }
        }
    }

    @Override
    public void onAdFailed() {
        // A failure takes the roll-time route: re-render into an existing parent, or else report
        // the current ad to the listener.
        onRollTime(-1);
    }

    @Override
    public void onAdError(boolean hasError, int code) {
        // Both call paths produce the same AD_REQUEST_FAIL event carrying the code.
        if(adModel != null && adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_FAIL;
            adModel.getAdsListener().onAdListener(eventType, new AdWidgetInfo("ADS_TYPE_SLIDEBANNER").setErrorCode(code));
        }
    }

    @Override
    public void setViewModelControl(AdSchedule adSchedule) {
        Context context = contextRef.get();
        if(context == null){
            return;
        }
        // A null schedule reports 700001 before any state changes, so the previous bannerItems
        // survive.
        if(adSchedule == null){
            onAdError(false,700001);
            return;
        }
        // A new list is made for every non-null schedule, even when the ad id does not match and
        // nothing is added.
        bannerItems = new ArrayList<>();
        // Requests whose ad id is not ADS_TYPE_SLIDEBANNER get the empty list and no callback.
        if(adModel != null && adModel.getAdId().equals("ADS_TYPE_SLIDEBANNER")) {
            List<VASTChannelAd> channelAds = adSchedule.getChannelAds();
            if (channelAds != null && channelAds.size() > 0) {
                // Style 7 wins over style 12 whatever the list order, so ads styled [12, 7] give
                // slideType 1 with the 7-styled ad; only when neither style exists does the first
                // ad take the plain path.
                channelAd = findStyle7Ad(channelAds);
                if (channelAd != null) {
                    finished2 = false;
                    slideType = 1;
                    // The ChannelLoader gets the full list plus the chosen ad and calls back into
                    // this loader; the config's channel type sets its sense level when present.
                    ChannelLoader channelLoader = new ChannelLoader(context, channelAds, channelAd, null);
                    channelLoader.setCallback(this);
                    if(adModel.getAdConfig() != null){
                        channelLoader.setSenseLevel(adModel.getAdConfig().getChannelType());
                    }
                    bannerItems.add(channelLoader);
                    // Style 7 stops after showing its banner and, unlike style 12, sends no
                    // AD_REQUEST_SUCCESS from this method.
                    releaseCurrentBanner();
                } else {
                    channelAd = findStyle12Ad(channelAds);
                    if (channelAd != null) {
                        finished2 = false;
                        slideType = 2;
                        ChannelLoader channelLoader = new ChannelLoader(context, channelAds, channelAd, null);
                        channelLoader.setCallback(this);
                        if(adModel.getAdConfig() != null){
                            channelLoader.setSenseLevel(adModel.getAdConfig().getChannelType());
                        }
                        bannerItems.add(channelLoader);
                        releaseCurrentBanner();
                        if(channelAds.get(0) != null){
                            if(adModel != null && adModel.getAdsListener() != null){
                                // Style 12 reports success at once with slideType 2, has the
                                // channel loader report the impression unless the ad supports
                                // actual exposure, then checks for an expose error.
                                AdWidgetInfo advertInfo = buildAdWidgetInfo(channelAd,"");
                                AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_SUCCESS;
                                advertInfo.setResType(slideType);
                                adModel.getAdsListener().onAdListener(eventType, advertInfo);
                                if(channelAd != null && !channelAd.isSupportActualExposure()){
                                    channelLoader.reportImpression(channelAd);
                                }
                                checkExposure();
                            }
                        }
                    }else{
                        // A null first entry leaves channelAd null and sends no callback.
                        slideType = 0;
                        if(channelAds.get(0) != null){
                            channelAd = channelAds.get(0);
                            loadResourceAd(channelAd);
                        }
                    }
                }
            } else {
                // A null or empty channel list reports 700001.
                onAdError(false, 700001);
            }
        }
    }

    @Override
    public void onClick() {
        // After the superclass handles the click, the landing page handler is given the ad and the
        // report carries status 2 and the deep link captured by the last buildAdWidgetInfo call.
        super.onClick();
        if(reporter != null && channelAd != null){
            LandingPageHandler.getInstance().setAd(channelAd);
            reporter.reportClick(channelAd,new ReportParams2().setStatus("2").setDpLink(deepLink));
        }
    }

    /**
     * 下载广告资源
     * @param vastChannelAd 渠道广告
     */
    public void loadResourceAd(VASTChannelAd vastChannelAd){
        // Without an MD5 to check nothing is downloaded; success is reported with an empty url,
        // which buildAdWidgetInfo turns into the remote URL.
        if(vastChannelAd != null && vastChannelAd.getCurrentStaticResource() != null){
            if(TextUtils.isEmpty(vastChannelAd.getCurrentStaticResource().getMd5())){
                notifyResourceReady("");
                return;
            }
            String url = vastChannelAd.getCurrentStaticResource().getUrl();
            String local = ResourceCache.getInstance().getCachePath(url);
            if(!TextUtils.isEmpty(local)){
                try {
                    File file = new File(local);
                    if (file.exists()) {
                        String md5 = computeFileMd5(file, vastChannelAd.getCurrentStaticResource().getMd5());
                        if (md5 != null) {
                            // 素材文件md5错误，执行上报
                            onAdError(false, 700001);
                            AdErrorReporter.reportErrors(vastChannelAd, url, md5);
                        } else {
                            notifyResourceReady("file://" + file.getAbsolutePath());
                        }
                        return;
                    }
                }catch (Throwable e){
                    // 忽略
                }
            }
            // 启动广告素材下载
            VoiceDownloader downloader = new VoiceDownloader(this,url);
            downloader.start();
        }else{
            // A missing ad or resource still reports as ready with an empty url.
            notifyResourceReady("");
        }
    }

    @Override
    public void resume() {
        SourceKitLogger.v(TAG, "slide resume " + isSlideType());
        // Only slide types resume; the plain type just logs.
        if(isSlideType()){
            super.resume();
            if(currentBanner != null){
                currentBanner.release();
            }
        }
    }

    public void reportImpression(){
        // The ad is flagged as having fired impressions once the reporter has been told; nothing
        // happens without a reporter or current ad.
        if(reporter != null && channelAd != null){
            ReportParams2 reportParams = new ReportParams2().setStatus("2");
            reporter.onAdExpose(channelAd,reportParams);
            channelAd.setHasFireImpressions(true);
        }
    }

    public void checkExposure(){
        // Acts only when the request itself flags an expose error, and always passes the huge-seat
        // type.
        if(adModel != null && adModel.isExposeError()){
            onExposeError(ExposeErrorType.EXPOSE_ERROR_HUGE_SEAT);
        }
    }

    @Override
    public void onRenderView(ViewGroup parent) {
        // For slide types the parent is stored as the banner container and the current banner's
        // view is attached to it.
        if(isSlideType()){
            super.onRenderView(parent);
            adModel.setBannerContainer(parent);
            if(currentBanner != null){
                currentBanner.attachAdView(parent);
            }
        }
    }

    /**
     * 查找样式为12的广告
     * @param channelAds 轮播广告
     */
    public VASTChannelAd findStyle12Ad(List<VASTChannelAd> channelAds){
        // Returns the first ad whose resource style is exactly "12", or null; the list and its
        // entries must not be null.
        for(VASTChannelAd channelAd: channelAds){
            if(channelAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(channelAd.getCurrentStaticResource().getStyle())
                    && "12".equals(channelAd.getCurrentStaticResource().getStyle())){
                return channelAd;
            }
        }
        return null;
    }

    /**
     * 查找样式为7的广告
     * @param channelAds 轮播广告
     */
    public VASTChannelAd findStyle7Ad(List<VASTChannelAd> channelAds){
        // Returns the first ad whose resource style is exactly "7", or null; the list and its
        // entries must not be null.
        for(VASTChannelAd channelAd: channelAds){
            if(channelAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(channelAd.getCurrentStaticResource().getStyle())
                    && "7".equals(channelAd.getCurrentStaticResource().getStyle())){
                return channelAd;
            }
        }
        return null;
    }

    public final void notifyResourceReady(String url){
        // Serves the plain resource path: the result type is always 0, and an impression is
        // reported unless the ad supports actual exposure.
        AdWidgetInfo advertInfo = buildAdWidgetInfo(channelAd,url);
        if(adModel != null && adModel.getAdsListener() != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_SUCCESS;
            advertInfo.setResType(0);
            adModel.getAdsListener().onAdListener(eventType, advertInfo);
            if(channelAd != null && !channelAd.isSupportActualExposure()){
                reportImpression();
            }
        }
        // The expose check runs even when no listener is attached.
        checkExposure();
    }

}
