/*
 * Plays a chain of pre-roll VAST ads taken from one AdData, and fetches and shows a pause ad when
 * the player is paused. start marks the manager Running, resumes the shared countdown and calls
 * startPlay. startPlay builds the pre-ad view, seeds the remaining-time counters into
 * adConfigHolder and starts the first ad. Each end or error event goes through playNextPreAd,
 * which subtracts the finished ad's duration and starts the next ad, or calls onAdsFinished once
 * none remains. Player and screen events arrive through onNoticeControl and are passed on to
 * whichever pre-ad or pause view is showing.
 */
package com.teltenix.ads.api.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.OnClickClosure;
import com.renvivel.mgutil.OnInitializeDataClosure;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.request.AdLoadCallback;
import com.teltenix.ads.api.request.AdRequest;
import com.teltenix.ads.api.request.AdRequestConfig;
import com.teltenix.ads.api.request.PauseAdLoader;
import com.teltenix.ads.api.adview.AdView;
import com.teltenix.ads.api.adview.PauseAdView;
import com.teltenix.ads.api.container.AdConfigHolder;
import com.teltenix.ads.api.container.AdWidgetContainer;
import com.teltenix.ads.api.settings.AdSettings;
import com.teltenix.ads.api.render.PauseWidgetView;
import com.teltenix.player.PlayerController;
import com.teltenix.params.AdRequestParams;
import com.teltenix.model.AdData;
import com.teltenix.model.VASTAd;
import com.teltenix.net.NetManager;
import com.teltenix.platform.view.AdEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdView.Callback because it passes itself to the AdView it creates, so the pre-ad view
 * reports back here.
 */
public class InteractAdsManager extends ImmersiveControlPanel implements AdView.Callback {

    private static final String LOG_TAG = "InteractAdsManager";

    /**
     * Passed to the OnClickClosure created in the constructor.
     */
    public static final int DEFAULT_INTERVAL = 100;

    /**
     * Idle until start or prepare runs; pause only moves Running to Paused, and resume only moves
     * Paused back to Running.
     */
    public enum ManagerStatus{
        Running,
        Paused,
        Idle
    }

    //当前停留的数据，画面上不一定是他
    private AdData adData;
    /**
     * Held weakly so the manager does not keep the Context alive; start returns early once the
     * reference has been cleared.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set from the total in startPlay, reduced by each finished VAST's duration in playNextPreAd,
     * and zeroed when the ads finish or restart.
     */
    private int remainingPlayTime = 0;//vast 剩余
    private int remainingAdTime = 0;//adData 剩余
    private String slotType;
    private int slotIndex = 0;
    /**
     * Built once in startPlay and reused for every pre-ad in the chain; only destroy() sets it
     * back to null.
     */
    private AdView preAdView;

    /**
     * Points at preAdView after startPlay; onExtraEvent forwards to it.
     */
    private AdView currentAdView;
    private PauseAdView pauseAdView;
    private AdConfigHolder adConfigHolder;
    private ManagerStatus status = ManagerStatus.Idle;
    private PauseAdLoader pauseAdLoader;
    /**
     * Nothing in this class changes it; requestPauseAd checks it first.
     */
    private boolean pauseAdEnabled = true;
    /**
     * Set on AD_PLAY_ERROR and never cleared here; once set, onAdsFinished skips
     * preAdView.onPrepare.
     */
    private boolean hasPlayError = false;

    private PlayerController playerController;
    private OnClickClosure countdownTimer;

    /**
     * The countdown object made here is the same instance later handed to the pre-ad view, so this
     * class and the view pause and resume one shared countdown.
     */
    public InteractAdsManager(Context context, AdData adData, AdConfigHolder adConfigHolder, AdSettings adSettings, AdRequestParams adRequestParams){
        super(adRequestParams,adSettings);
        this.contextRef = new WeakReference<>(context);
        this.adConfigHolder = adConfigHolder;
        this.adData = adData;
        this.countdownTimer = new OnClickClosure(DEFAULT_INTERVAL);
    }

    /**
     * Kept so showPauseAd can pass it to the pause loader on every request.
     */
    public void setSlotInfo(String slotType, int slotIndex){
        this.slotType = slotType;
        this.slotIndex = slotIndex;
    }



    public void setAdData(AdData adData){
        this.adData = adData;
    }


    @Override
    public boolean start() {
        // Returns true even when the Context is gone, and leaves the status unchanged in that
        // case.
        Context context = contextRef.get();
        if (context == null) {
            return true;
        }
        status = ManagerStatus.Running;
        countdownTimer.resume();
        startPlay();
        return true;
    }

    @Override
    public void pause() {
        SourceKitLogger.log(LOG_TAG, "mgmi admanager pause");
        if(status == ManagerStatus.Running){
            countdownTimer.pause();
            status = ManagerStatus.Paused;
        }
        if(preAdView != null && preAdView.isShowing()){
            preAdView.pause();
        }
        if( pauseAdView != null &&  pauseAdView.isShowing()){
            pauseAdView.pause();
        }
    }


    @Override
    public void resume() {
        SourceKitLogger.log(LOG_TAG, "mgmi admanager resume");
        if(status == ManagerStatus.Paused){
            countdownTimer.resume();
            status = ManagerStatus.Running;
        }

        if(preAdView != null && preAdView.isShowing()){
            preAdView.resume();
        }

        if( pauseAdView != null && pauseAdView.isShowing()){
            pauseAdView.resume();
        }
    }

    @Override
    public void destroy() {
        SourceKitLogger.log(LOG_TAG, "mgmi admanager destory");
        if(countdownTimer != null){
            countdownTimer.cancel();
        }

        if (preAdView != null) {
            preAdView.destroy();
            preAdView = null;
        }

        if(pauseAdLoader != null){
            pauseAdLoader.cancel();
        }
        if(pauseAdView != null){
            pauseAdView.destroy();
        }
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void startPlay() {
        // Without a config holder or ad data nothing is played, and the status stays as start set
        // it.
        if(adConfigHolder == null || adData == null){
            return;
        }
        VASTAd vastAd;
        // With no pre-ad, prepare only marks the manager Running and the content goes on.
        if(adData.getPreAd() == null){
            prepare();
            return;
        }

        vastAd = adData.getPreAd();
        if (preAdView == null) {
            // The listener is read from adHost once, when the view is first created.
            preAdView = new AdView(contextRef.get(), adConfigHolder, this, this.countdownTimer, "PRE_VIDEO");
            preAdView.setListener(adHost.getAdsListener());
        }

        //vast 剩余
        remainingPlayTime = adData.getTotalPlayTime();
        adConfigHolder.setRemainingPlayTime(remainingPlayTime);
        //adData 剩余
        remainingAdTime = adData.getTotalAdTime();
        adConfigHolder.setRemainingAdTime(remainingAdTime);
        // The countdown is shown only for a positive total ad time; zero or a negative total hides
        // it.
        if(remainingAdTime > 0){
            adConfigHolder.setCountdownVisible(true);
        }else {
            adConfigHolder.setCountdownVisible(false);
        }

        currentAdView = preAdView;
        // The host hears which VAST is current before the view starts it.
        if(null != adHost) {
            adHost.notifyAdChanged(vastAd, adConfigHolder.getContainer());
        }
        // When startAd fails, playNextPreAd skips to the next ad, which may chain further or end
        // the whole sequence.
        if(preAdView.startAd(vastAd)) {
            AdsListener adsListener = adHost.getAdsListener() ;
            if(adsListener != null){
                adsListener.onAdListener(AdsListener.AdsEventType.START_PLAY_AD,null);
            }
        } else {
            playNextPreAd();
        }
    }

    /**
     * Whether the manager is running or paused.
     */
    @Override
    public boolean isActive() {
        return  status == ManagerStatus.Running ||
                status == ManagerStatus.Paused;


    }

    @Override
    public boolean isPaused() {
        return status == ManagerStatus.Paused;
    }

    @Override
    public boolean prepare() {

        if (adConfigHolder == null) {
            return false;
        }
        status = ManagerStatus.Running;
        return true;
    }



    @Override
    public void onNoticeControl(NoticeControlEvent type, String extra) {

        SourceKitLogger.log(LOG_TAG, "OnlineVideoAdManager noticeMireVel type" + type + "extra=" + extra);
        if (type.equals(NoticeControlEvent.AD_PLAY_END)) {
            if (preAdView != null && preAdView.isShowing()) {
                SourceKitLogger.log(LOG_TAG, "callback play end pread");
                preAdView.completePlay();

                playNextPreAd();
            }
        }else if (type.equals(NoticeControlEvent.PAUSEPLAYER)) {
            // The pause ad is requested before pausing; RESUMEPLAYER does the reverse and closes
            // it before resuming.
            requestPauseAd(adConfigHolder.getContainer());
            pause();
        } else if (type.equals(NoticeControlEvent.RESUMEPLAYER)) {
            restorePauseAd();
            resume();
        }else if (type.equals(NoticeControlEvent.PAUSE)) {
            pause();
        } else if (type.equals(NoticeControlEvent.RESUME)) {
            resume();
        }  else if (type.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            if (preAdView != null && preAdView.isShowing()) {
                // Slot id is checked before slot type, so data matching 4590 on both gets
                // showFirstFrame(8, true); a type-only match gets (4, true), and anything else
                // gets (4, false).
                if (adData.getSlotInfo() != null && adData.getSlotInfo().getSlotId() == 4590) {
                    preAdView.showFirstFrame(8, true);
                } else if (adData.getSlotInfo() != null && adData.getSlotInfo().getSlotType() == 4590) {
                    preAdView.showFirstFrame(4, true);
                } else {
                    preAdView.showFirstFrame(4, false);
                }
            }

        } else if (type.equals(NoticeControlEvent.AD_ONPAUSE) || type.equals(NoticeControlEvent.AD_ONRESUME)) {
            if (preAdView != null && preAdView.isShowing()) {
                preAdView.onNoticeControl(type, extra);
            }
        } else if (type.equals(NoticeControlEvent.HARLFSCREEN)) {
            if (pauseAdView != null && pauseAdView.isShowing()) {
                pauseAdView.onHalfScreen();
            }

            if (preAdView != null && preAdView.isShowing()) {
                preAdView.onHalfScreen();
            }
        } else if (type.equals(NoticeControlEvent.FULLSCREEN)) {
            if (pauseAdView != null && pauseAdView.isShowing()) {
                pauseAdView.onFullScreen();
            }
            if (preAdView != null && preAdView.isShowing()) {
                preAdView.onFullScreen();
            }
        } else if (type.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // The flag is set even if no pre-ad is showing, so it still affects a later
            // onAdsFinished.
            hasPlayError = true;
            if (preAdView != null && preAdView.isShowing()) {
                SourceKitLogger.log(LOG_TAG, "ad play error and notiey start");
                // The value passed with the error is 8 when the slot id is 4590 and 4 otherwise;
                // the extra event 6 is sent only when the data asks for it, and then the chain
                // moves on.
                if (adData.getSlotInfo() != null && adData.getSlotInfo().getSlotId() == 4590) {
                    preAdView.onPlayError(extra, 8);
                } else {
                    preAdView.onPlayError(extra, 4);
                }

                if (adData.needsExtraEvent()) {
                    preAdView.onExtraEvent(6, "");
                }

                playNextPreAd();
            }

        }
    }

    //通用上报接口
    public void reportErrors(VASTAd vastAd, String photoId, String ad_url, String reason) {
        if (vastAd == null || contextRef.get() == null) {
            return;
        }

        // A VAST with no error URLs sends nothing.
        if (vastAd.getErrors() != null
                && vastAd.getErrors().size() > 0) {

            List<String> urls = vastAd.getErrors();
            List<String> errors = new ArrayList<>();
            for (String url : urls) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                errors.add(url.replace("[ERRORCODE]", photoId == null ? "null" : photoId)
                        .replace("[ERRORMSG]", reason == null ? "null" : OnInitializeDataClosure.encode(reason))
                        .replace("[ERRORURL]", ad_url == null ? "null" : OnInitializeDataClosure.encode(ad_url)));
            }

            NetManager.getInstance().getReporter().report(errors);

        }
    }

    @Override
    public void requestPauseAd(ViewGroup hostActivity) {
        if (pauseAdEnabled && adData != null) {
            if(adData.getPauseAds().size() <= 0){
                SourceKitLogger.log(LOG_TAG, "requestPauseAd but no entry");
                return;
            }
            if (preAdView != null && preAdView.isShowing()) {
                SourceKitLogger.log(LOG_TAG, "requestPauseAd pre and mid is showing");
                return;
            }
            AdEntry entry = null;
            for (AdEntry item : adData.getPauseAds()) {
                if (item.getAdType() == 2) {
                    entry = item;
                    break;
                }
            }
            if (entry != null) {
                showPauseAd(entry);
            }
        } else {
            SourceKitLogger.log(LOG_TAG, "canShowPause forbidden");
        }
    }

    @Override
    public void restorePauseAd() {
        if (pauseAdView != null) {
            pauseAdView.close();
        }
    }

    /**
     * The parameter is the freshly loaded data and shadows the adData field. Acts only while the
     * player is full screen and the listener reports no content playing.
     */
    private void parsePauseAd(AdData adData) {
        if (adConfigHolder != null && adConfigHolder.getPlayer() != null && adConfigHolder.getPlayer().isFullScreen()) {
            List<VASTAd> vastAds = adData.getPauseAdList();
            SourceKitLogger.log(LOG_TAG, "parsePauseAd");
            if (vastAds != null && vastAds.size() > 0) {
                if (adHost.getAdsListener().isContentPlaying()) { //  interact 播放时候不展示暂停的广告
                    return;
                }
                // Any earlier pause view is closed and destroyed before a new one replaces it.
                if (pauseAdView != null) {
                    pauseAdView.close();
                    pauseAdView.destroy();
                }
                AdWidgetContainer rootWidgetContainer = new AdWidgetContainer<>(contextRef.get(), adConfigHolder.getContainer(), adConfigHolder.getPlayer());
                pauseAdView = new PauseAdView(contextRef.get(), rootWidgetContainer);
                pauseAdView.bindPlayer(adConfigHolder.getPlayer());
                // The first VAST is given as the widget's initial ad, and the whole list is passed
                // alongside it.
                PauseWidgetView pauseWidgetView = new PauseWidgetView(contextRef.get(), vastAds.get(0), vastAds, pauseAdView, adConfigHolder.getPlayer());
                rootWidgetContainer.setContentView(pauseWidgetView.getView());
                rootWidgetContainer.setCallback(adConfigHolder.getPauseCallback());
                pauseAdView.showAds(vastAds);
            }
        }
    }

    /**
     * The loader is created once and reused. Slot info is refreshed on each call, and a call made
     * while a request is still running is dropped, so repeated pauses do not stack requests.
     */
    private void showPauseAd(AdEntry entry) {
        SourceKitLogger.log(LOG_TAG, "gePausetAd");
        if (contextRef.get() == null) {
            return;
        }
        AdRequestConfig requestConfig = new AdRequest().withParams(adRequestParams).withType("ADS_VIDEO_WIDGET").withEntry(entry);
        if (pauseAdLoader == null) {
            pauseAdLoader = new PauseAdLoader(contextRef.get());
        }
        pauseAdLoader.setSlotInfo(slotType, slotIndex);
        if (pauseAdLoader.isRequesting()) {
            return ;
        }
        pauseAdLoader.load(requestConfig, new AdLoadCallback.Listener() {
            @Override
            public void onLoaded(AdData adData) {
                //解析pause，展示pause
                parsePauseAd(adData);
            }

            @Override
            public void onFailed() {

            }
        }, "pause");
    }

    /**
     * Order matters here: the view is cleared and destroyed, the listener is told to request the
     * main content, and the host is told the ads have finished. The controller of each pause entry
     * is then reset, skipping null entries, the counters are zeroed and prepare marks the manager
     * Running.
     */
    private void onAdsFinished() {
        if(!hasPlayError && adData != null && adData.getSlotInfo() != null) {
            preAdView.onPrepare();
        }
        preAdView.clearAd();
        preAdView.destroy();
        AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
        adHost.getAdsListener().onAdListener(adsEventType, null);
        adHost.notifyAdsFinished();

        // reset the controller of every entry
        List<AdEntry> midAds = adData.getPauseAds();
        if(midAds != null) {
            for(AdEntry entry : midAds) {
                if(entry == null || entry.getAdController() == null) {
                    continue;
                }
                entry.getAdController().reset();
            }
        }
        remainingPlayTime = 0;
        remainingAdTime = 0;
        prepare();
    }

    @Override
    public void restartAds() {
        if (preAdView != null && preAdView.isShowing()) {
            preAdView.resetAd();
            preAdView.clearAd();
            preAdView.destroy();
            AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.START_POSITIVE_REQUESTED;
            adHost.getAdsListener().onAdListener(adsEventType, null);
            remainingPlayTime = 0;
            remainingAdTime = 0;
            prepare();
        }

    }

    /**
     * Ends the sequence as soon as getPreAd or getNextPreAd returns null. Otherwise the current
     * ad's duration is taken off both counters; for example, 30 remaining minus a 15-second ad
     * leaves 15. Each ad that fails to start recurses once more, so a run of failures keeps
     * shrinking the counters until an ad plays or the chain ends.
     */
    private void playNextPreAd() {
        VASTAd currentVast = adData.getPreAd();
        VASTAd nextVast = adData.getNextPreAd();

        if (nextVast == null || currentVast == null) {
            onAdsFinished();
            return;
        } else {
            //vast剩余播放vast总时长
            remainingPlayTime -= currentVast.getDuration();
            if(adConfigHolder != null) {
                adConfigHolder.setRemainingPlayTime(remainingPlayTime);
            }
            //adData 剩余vast总时长
            remainingAdTime -= currentVast.getDuration();
            if(adConfigHolder != null) {
                adConfigHolder.setRemainingAdTime(remainingAdTime);
            }
            if(null != adHost) {
                adHost.notifyAdChanged(nextVast, adConfigHolder.getContainer());
            }
            if (preAdView.startAd(nextVast)) {
                SourceKitLogger.log(LOG_TAG, "onPreAdNext to play");
            } else {
                SourceKitLogger.log(LOG_TAG, "onPreAdNext to stop");
                playNextPreAd();
            }
        }
    }

    @Override
    public boolean isPreAdPlaying() {
        return (preAdView != null && preAdView.isShowing());
    }

    @Override
    public void onAdPlayEnd() {
        if (preAdView != null && preAdView.isShowing()) {
            playNextPreAd();
        }
    }

    @Override
    public void onHideAd(HideAdReason reason) {

    }

    @Override
    public void onProgressChanged(int duration) {
        // The base class is updated before the progress is forwarded to the showing pre-ad.
        super.onProgressChanged(duration);
        if (preAdView != null && preAdView.isShowing()) {
            preAdView.onProgressChanged(duration);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Falls back to 0 when no controller is set.
        return playerController != null ? playerController.getPosition():0;
    }

    @Override
    public void onPlayerPause() {
        super.onPlayerPause();
        if(status == ManagerStatus.Running){
            status = ManagerStatus.Paused;
        }
        if(preAdView != null && preAdView.isShowing()){
            preAdView.pause();
        }
    }

    @Override
    public void onPlayerResume() {
        super.onPlayerResume();

        if(status == ManagerStatus.Paused){
            status =ManagerStatus.Running;
        }

        // Resumes the pre-ad view whenever it exists, even when it is not showing, unlike
        // resume().
        if(preAdView != null){
            preAdView.resume();
        }
    }

    @Override
    public void onInteractStart() {
        SourceKitLogger.log(LOG_TAG, "onInteractStart");

    }

    @Override
    public void onInteractOver() {
        SourceKitLogger.log(LOG_TAG, "onInteractOver");

    }

    @Override
    public void onExtraEvent(int eventType, String content) {
        super.onExtraEvent(eventType, content);

        // currentAdView is only ever the pre-ad view, and stays null until startPlay has run.
        if(currentAdView != null){
            currentAdView.onExtraEvent(eventType,content);
        }

    }

    @Override
    public void onInteractPrepared() {

    }

    @Override
    public String resolveUrl(String url) {
        // Returns the URL unchanged.
        return url;
    }

    @Override
    public String resolveMacro(String url) {
        // Returns the URL unchanged; no macro is replaced.
        return url;
    }


    //AdHost清理广告回调
    @Override
    public void hideAdByCustomer(HideAdReason type) {
        // Both handled reasons just close the pause ad; any other reason is ignored.
        SourceKitLogger.log(LOG_TAG, "hideAdCustomer reason=" + type);
        if (type.equals(HideAdReason.HIDE_AD_REASON_SCREEN)) {
            if (pauseAdView != null) {
                pauseAdView.close();
            }
        } else if (type.equals(HideAdReason.HIDE_PAUSE_AD)) {
            if (pauseAdView != null) {
                pauseAdView.close();
            }
        }
    }

    @Override
    public void togglePlayPause() {
        // Chooses by the Paused status alone, so both Idle and Running lead to pause(). From Idle,
        // pause() leaves the status Idle, so every later toggle pauses again and reports
        // ON_PAUSE_BYUSER.
        if(isPaused()) {
            resume();
            adHost.getAdsListener().onAdListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            adHost.getAdsListener().onAdListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }

    }
}
