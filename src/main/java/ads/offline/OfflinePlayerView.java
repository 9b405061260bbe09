/*
 * Plays a video ad from a locally cached file inside an AdContainer, forwards player lifecycle to
 * the container and the host callback, and sends tracking reports through adReporter.
 * connectOfflineAd must run first. It picks the ad's first non-null media file and looks up its
 * cached resource, accepting the ad only when that resource is matched and its file exists;
 * refresh then plays that file's path. Starting playback registers the view with the shared
 * TickScheduler, and pausing or stopping unregisters it. onClick reports each click and then
 * routes it to a deep link, an external open, a half-screen page, a mini program or a plain jump
 * event.
 */
package ads.offline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.reporter.ReportConfig;

import java.util.List;

import ad.event.AdEventHelper;
import ad.landing.AdLogoUtils;
import ad.landing.LandingPageHandler;
import ad.offline.OfflineAdManager;
import ad.offline.VastEventReporter;
import ad.reporter.ReportForwarder;
import ads.report.ReportParams2;
import ads.report.ThirdPartyMonitor;
import app.util6.AppUtils2;
import app.util6.FileUtils2;
import app.util6.NetworkUtils;
import app.util6.StatReporter;
import app.util6.TickScheduler;
import dalreria.PullRefreshAd;

/**
 * 离线视频广告播放显示
 */
public class OfflinePlayerView extends BaseAdView<VASTAd, AdContainer> implements
    AdContainer.AdContainerCallback, TickScheduler.TickListener {
	public static final String TAG = "OfflinePlayerView";

    public VASTMediaFile mediaFile ;
    public VASTStaticResource staticResource ;
    /**
     * Set by connectOfflineAd from whether the chosen media file has a click-through. Together
     * with network availability, it decides whether clicks are handled.
     */
    public boolean hasClickThrough = false;
    /**
     * Cached copy of the chosen media file. Its name is used as the local path to play.
     */
    public PullRefreshAd offlineResource ;
    public VideoAdView.AdPlayerCallback callback ;
    /**
     * May be null, in which case tick registration is skipped.
     */
    public TickScheduler tickScheduler;

    /**
     * Registers itself as the container's callback, so close, finish and click events come back
     * here.
     */
    public OfflinePlayerView(Context context, AdContainer adWidget, VideoAdView.AdPlayerCallback listener, TickScheduler scheduler) {
        super(context, adWidget);
        this.tickScheduler = scheduler;
        this.callback = listener;
        if (adWidget != null) {
            adWidget.setCallback(this);
        }
    }

    @Override
    public void onTick() {

    }

    /**
     * The tick scheduler's tick: runs {@link #onTick()}.
     */
    @Override
    public void onTick3() {
        onTick();
    }

    /**
     * Resuming through this path restarts the video from position 0 rather than continuing where
     * it stopped.
     */
    @Override
    public void resumeAd() {
        seekTo(0);
    }

    /**
     * Any exception from the notification, including one from a null widget, is caught and only
     * printed.
     */
    public void notifyAdEvent() {
        try {
            AdEventHelper.notifyListener(currentAd, getAdWidget().getAdsListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by connectOfflineAd when the view is not shown yet; it resets the container's player
     * layout and then starts it.
     */
    public void resetPlayer() {
        if (getAdWidget() != null) {
            getAdWidget().resetPlayerLayout();

            getAdWidget().onStart();
        }
    }

    /**
     * Plays only after connectOfflineAd has stored a resource with a non-empty name. The trimmed
     * name is used as the URL, and playing it also starts ticking.
     */
    @Override
    public void refresh() {
        super.refresh();
        VASTAd ad = getCurrentAd() ;
        preloadAd(ad);

        PullRefreshAd adResource = offlineResource ;
        if(adResource == null){
            return ;
        }
        String adur = adResource.getName() ;
        SourceKitLogger.log(TAG,"OfflinePlayerView adur="+adur) ;
        if(adur == null || TextUtils.isEmpty(adur)){
            return ;
        }

        playUrl(adur.trim());
    }

    public VASTMediaFile getMediaFile() {
        return mediaFile;
    }

    /**
     * The reporter is built on the application context. Every report method here returns early
     * while adReporter is null.
     */
    @Override
    public void initReporter(Context context) {
        ReportForwarder rpter = new ReportForwarder(new VastEventReporter(context.getApplicationContext()));
        adReporter = rpter;
    }

    /**
     * 播放出错
     */
    public void reportError(int errCode, String errMsg) {
        // The position is 0 when there is no widget, and nothing is sent without a current ad or a
        // reporter.
        int position = 0;
        if(getAdWidget()!=null){
            position = getAdWidget().getParams().getCurrentPosition();
        }

        VASTAd ad = currentAd ;
        if (ad == null || adReporter == null){ return;}

        ReportParams2 reportParams2 = new ReportParams2() ;
        if(getAdWidget()!=null){
            reportParams2.setStatus(getAdWidget().resolveScreenMode());
        }
        adReporter.reportProgress(ad, errCode, errMsg, position, reportParams2);
    }

    public void onVideoReady() {

    }

    @Override
    public void onProgress(int time) {
    }

    /**
     * The volume report is skipped without an ad or a reporter, but the start notice and the
     * first-frame event tagged ADS_OFFLINE_VIDEO are always sent.
     */
    public void onFirstFrameShown() {
        VASTAd ad = currentAd ;
        if (ad != null && adReporter != null){
            adReporter.reportVolume(ad,
                8, 3, true);
        }

        getAdWidget().notifyAdStart();
        AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.AD_PLAYER_ON_FIRST_FRAME;
        getAdWidget().getAdsListener().onAdListener(adsEventType,new AdWidgetInfo("ADS_OFFLINE_VIDEO"));
    }

    /**
     * 上报视频开始播放
     */
    public void reportVideoStart() {
        VASTAd ad = currentAd ;
        if (ad == null || adReporter == null){ return;}

        // The screen-mode status is attached only when a widget exists.
        ReportParams2 reportParams = new ReportParams2() ;
        if(getAdWidget()!=null){
            reportParams.setStatus(getAdWidget().resolveScreenMode());
        }
        adReporter.reportStart(ad,reportParams);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * The ad is set before the null check, so a null argument clears the current ad. The method
     * returns false when no non-null media file has a value, or when the cached resource is
     * missing, unmatched or has no file. Otherwise it sets hasClickThrough, connects the container
     * and requests show.
     */
    public boolean connectOfflineAd(VASTAd ad) {
        setCurrentAd(ad);
        if(ad==null){ return false;}

        boolean adable = false ;
        mediaFile = null ;
        staticResource = null ;
        // Only the first non-null entry is used, and later files are ignored.
        if (ad.getMediaFiles() != null) {
        for (VASTMediaFile file : ad.getMediaFiles()) {
            if (file != null) {
                mediaFile = file;
                adable = true ;
                break;
            }
        }
        }

        if(mediaFile==null||mediaFile.getValue()==null||TextUtils.isEmpty(mediaFile.getValue())){
            return false ;
        }

        offlineResource = OfflineAdManager.getInstance().getResource(mediaFile.getValue());
        // A static resource with a URL is optional. When present, the container gets it through
        // onStaticResourceLoaded instead of refreshActiveAd.
        if(offlineResource!=null&&offlineResource.isMatched()&&FileUtils2.fileExists(offlineResource.getName())){

            if(ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getUrl())){
                staticResource = ad.getCurrentStaticResource() ;
                adable = true ;
            }

            if(!adable) {
                return false ;
            }
        }else {
            SourceKitLogger.log(TAG,"offlineAdResource error");
            return false ;
        }

        setCurrentAd(ad);
        if(mediaFile.getVideoClick()!=null && mediaFile.getVideoClick().getClickThrough()!=null){
            hasClickThrough = true ;
        }else {
            hasClickThrough = false ;
        }

        // The player is reset only when the view is not already shown, so a visible player is not
        // restarted.
        if (!getViewShown()) {
            resetPlayer();
        }

        if (getAdWidget() != null) {
            SourceKitLogger.log(TAG,"connectPlayerContainer");
            if(staticResource==null){
                getAdWidget().refreshActiveAd(hasClickThrough, currentAd);
            }else {
                getAdWidget().setActiveAd(ad);
                getAdWidget().onStaticResourceLoaded(staticResource);
                getAdWidget().onStart();
            }
        }

        requestShow();
        return adable ;
    }

    public void stopPlayback() {
        if (getAdWidget() != null) {
            getAdWidget().onPlayEnd();
        }
        stopTick();
    }

    public void pausePlayback() {
        if (getAdWidget() != null) {
            getAdWidget().pauseAd();
        }
        stopTick();
    }

    /**
     * Loads the URL in the container with the OFF_VIDEO tag. It registers for ticks even when
     * there is no container.
     */
    public void playUrl(String url){
        if (getAdWidget() != null) {
            getAdWidget().loadAdPlayback(currentAd,url, "OFF_VIDEO");
        }
        startTick();
    }

    @Override
    public void startPlayback() {
        resumePlayback();
    }

    public void resumePlayback() {
        if (getAdWidget() != null) {
            getAdWidget().resumeAd();
            getAdWidget().updateContainer();
        }

        startTick();
    }

    public void seekTo(int position) {
        if (getAdWidget() != null) {
            getAdWidget().seekTo(position);
        }
    }

    /**
     * Sends a named progress event for the current ad and does nothing without an ad or a
     * reporter.
     */
    public void reportEvent(String eventType){
        VASTAd ad = currentAd;
        if (ad == null || adReporter == null){ return;}

        adReporter.reportPlayProgress(ad,eventType, 8, 3);
    }

    @Override
    public void onCloseClick() {
        VideoAdView.AdPlayerCallback c = callback;
        if (c != null) {
            c.onAdDismissed();
        }
    }

    @Override
    public void onAdFinished() {
        VideoAdView.AdPlayerCallback listener = this.callback ;
        if(listener!=null){
            listener.onAdEnd5() ;
        }
    }

	@Override
	public String getButtonText() {
		return null;
	}

    @Override
    public void onAdClick(View button, final ClickEvent adMotion) {
        onClick(button, adMotion, 0);
    }

    /**
     * Clicks are ignored when the device is offline or there is no click-through. Each click is
     * reported with a fresh random channel id before the URL check, so a click with an empty click
     * URL is still reported. The routing order is deep link first. Then an external value of 1
     * hands the URL to AppUtils2.openUrl, and 2 asks the host for a half-screen page. Any other
     * value tries a mini program for action 8, and whatever is left becomes a JUMP_SCHEMA event.
     */
    @Override
    public void onClick(View button, final ClickEvent adMotion, int position) {
        if (!isClickEnabled()) {
            return;
        }

        LandingPageHandler.getInstance().setAd(currentAd);

        VASTAd videoAd = currentAd;
        if (videoAd == null || videoAd.getMediaFiles() == null || videoAd.getMediaFiles().size() <= 0) {
            return;
        }
        List<VASTMediaFile> mediaFiles = videoAd.getMediaFiles() ;

        if (mediaFiles.get(0).getVideoClick() ==null || mediaFiles.get(0).getVideoClick().getClickThrough()==null) {
            return;
        }
        Clicks fs = mediaFiles.get(0).getVideoClick();
        fs.getDeepLink(getContext());
        String mExternal = fs.getExternal();
        String mClickThrough = fs.getClickUrl();
        // The same id tags the click report and the widget info, which ties the report to the
        // navigation that follows.
        String channel = StringUtils.randomUuid();

        VASTAd ad = currentAd;
        if(adReporter!=null) {
            ReportParams2 build = new ReportParams2()
                .setClickStatus("0");
            if (getAdWidget() != null) {
                build.setStatus(getAdWidget().resolveScreenMode()) ;
            }
            build.setClickEvent(adMotion);
            build.setDpLink(fs.getDeepLinkReport())
                .setChannel(channel);
            adReporter.reportVideoClick(ad,build);
        }

        if (TextUtils.isEmpty(mClickThrough)){
            return ;
        }

        AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_ONLINE_VIDEO").setClickUrl(mClickThrough)
            .setUuid(channel);
        if(currentAd!=null){
            AdLogoUtils.setAdLogo(adWidgetInfo,currentAd.isShowLandAdLog(),currentAd.getAdOrigin()) ;
        }

        // A schemeNoticeConfirm of 1 maps to AWAY_APP_TYPE_YES and any other value to NO. The same
        // flag is passed to openDeepLink.
        if(mediaFiles.get(0).getVideoClick().getSchemeNoticeConfirm() ==1){
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
        }else {
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
        }

        String url = mClickThrough ;
        boolean result = openDeepLink(url,(mediaFiles.get(0).getVideoClick().getSchemeNoticeConfirm()==1));
        // A deep link that opens ends the click here, after the install-check report.
        if (result) {
            StatReporter.reportListIfInstalled(fs.getClickThrough(), currentAd.getTraceCheck());
            return;
        }

        if (mExternal.equals("1")) {
            AppUtils2.openUrl(getContext(), url);
        } else if (mExternal.equals("2")) {
            if (getAdWidget().getAdsListener() != null) {
                if (getAdWidget().getAdsListener().canLoadHalfScreen()) {
                    getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
                } else {
                    getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                }
            }
        } else {

            if (ad != null && ad.getAction().equals("8")) {
                String userName = null;
                String path = null;
                String uName = StringUtils.substringBetween(mClickThrough, "MiniProgram://", "?username");
                String[] urlArr = StringUtils.splitPipeDelimited(fs.getClickThrough());
                String h5Url = null;
                String miniProgramUrl = null;
                // Each pipe-separated entry is sorted into a mini-program URL or a web URL. When
                // several entries of one kind exist, the last one wins.
                if (urlArr != null && urlArr.length > 0) {
                    for (int i = 0; i < urlArr.length; i++) {
                        String tempUrl = urlArr[i];
                        boolean mini = StringUtils.isMiniProgramUrl(tempUrl);
                        if (mini) {
                            miniProgramUrl = tempUrl;
                        } else {
                            h5Url = tempUrl;
                        }
                    }
                }

                // 判断是否安装了该小程序
                if (!TextUtils.isEmpty(uName)) {
                    String tempUrl = uName + "://";
                    if (AppUtils2.queryViewActivity(getContext(), tempUrl) != null) {
                        // 安装了
                        if (miniProgramUrl != null) {
                            // For a URL containing username=abc&path=pages/x, userName becomes abc
                            // and path becomes pages/x. Without path=, everything after username=
                            // is the name and path stays null.
                            if (miniProgramUrl.contains("path=")) {
                                userName = StringUtils.substringBetween(miniProgramUrl, "username=", "&");
                            } else {
                                userName = StringUtils.substringAfter(miniProgramUrl, "username=");
                            }
                            if (miniProgramUrl.contains("path=")) {
                                path = StringUtils.substringAfter(miniProgramUrl, "path=");
                            }
                        }
                        // The away type is YES when the video click has schemeNoticeConfirm 1 or,
                        // failing that, when the static resource's click has it.
                        if (userName != null && getAdWidget().getAdsListener() != null) {
                            AwayAppType awayAppType = AwayAppType.AWAY_APP_TYPE_NO ;
                            if(fs.getSchemeNoticeConfirm() !=1){
                                if(currentAd.getCurrentStaticResource()!=null&&currentAd.getCurrentStaticResource().getVideoClick()!=null&&currentAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() ==1){
                                    awayAppType = AwayAppType.AWAY_APP_TYPE_YES ;
                                }
                            }else {
                                awayAppType = AwayAppType.AWAY_APP_TYPE_YES ;
                            }
                            getAdWidget().getAdsListener().gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, userName, path, awayAppType);
                            return;
                        }
                    } else if (getAdWidget().getAdsListener() != null) {
                        // 没安装
                        adWidgetInfo.setClickUrl(h5Url).setUuid(channel) ;
                        // The app is not installed, so the widget info now carries the web entry
                        // from the list instead of the click URL, and that entry may be null.
                        getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
                        return;
                    }
                }

            }
            // Reached for an action other than 8, for an empty app name, or when the app is
            // installed but no user name was found. The original click URL is sent.
            if (getAdWidget().getAdsListener() != null) {
                getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
            }
        }
        // Runs after every route except a handled deep link, the mini-program jump and the
        // not-installed jump, which all return early.
        StatReporter.reportListIfInstalled(fs.getClickThrough(), currentAd.getTraceCheck());
    }


    @Override
    public void onViewResumed() {
        super.onViewResumed();
        resumePlayback();
    }

    @Override
    public void onViewPaused() {
        // Pausing also removes this view from the tick scheduler.
        pausePlayback();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * The ad's duration as its host tells it, 0 without a host.
     */
    @Override
    public int getDuration() {
        // A host callback supplies the duration because the view has no player of its own to
        // query.
        return callback != null ? callback.getDuration() : 0;
    }

    @Override
    public View getView() {
        return  null ;
    }

    @Override
    public boolean hasAdContent() {
        if(currentAd!=null){
            return currentAd.isShowAdLog();
        }
        return false;
    }

    @Override
    public String getAdDescription(){
        return null ;
    }

    @Override
    public String getDiscription() {
        if(currentAd!=null) {
            return currentAd.getTitle();
        }
        return null;
    }

    @Override
    public boolean isPreVideo() {
        return false;
    }

    @Override
    public boolean isClickEnabled() {
        // Clicks need both a network connection and a click-through on the chosen media file.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            return false;
        }
        return hasClickThrough;
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
    	VASTAd ad = currentAd ;
    	if (ad == null || adReporter == null){ return;}

        // Mute or unmute URLs are sent only when the list is non-empty, and the third-party map
        // entry keyed mute or unmute is then sent as well.
        List<String> url = isMuted ? ad.getTrackingEventMute() : ad.getTrackingEventUnMute();
        if (url != null && url.size() > 0) {
        	//上报静音和取消静音
        	adReporter.reportUrls(url);
        }

        if(isMuted) {
            ThirdPartyMonitor.reportNestedMap(currentAd.getTrackingEventMap(), "mute", new ReportConfig(null, null, null));
        } else {
            ThirdPartyMonitor.reportNestedMap(currentAd.getTrackingEventMap(), "unmute", new ReportConfig(null, null, null));
        }
    }

    /**
     * The three tick methods are synchronized and pair the base class's tick state with
     * registration on the shared scheduler. Both pause and stop unregister.
     */
    @Override
    public synchronized void pauseTick() {
        super.pauseTick();
        TickScheduler schd = tickScheduler ;
        if(schd!=null) {
            schd.removeListener(this) ;
        }
    }

    @Override
    public synchronized void startTick() {
        super.startTick();
        TickScheduler schd = tickScheduler ;
        if(schd!=null) {
            schd.addListener(this) ;
        }
    }

    @Override
    public synchronized void stopTick() {
        super.stopTick();
        TickScheduler schd = tickScheduler ;
        if(schd!=null) {
            schd.removeListener(this) ;
        }
    }

    @Override
    public void onFullscreen() {
        // Fullscreen URLs go through adReporter, but the third-party full entry is sent even when
        // there is no reporter.
        VASTAd ad = currentAd;
        if (ad != null && adReporter != null) {
            adReporter.reportUrls(ad.getTrackingEventFullScreen());
        }
        if(currentAd != null) {
            ThirdPartyMonitor.reportNestedMap(currentAd.getTrackingEventMap(), "full", new ReportConfig(null, null, null));
        }
    }
}
