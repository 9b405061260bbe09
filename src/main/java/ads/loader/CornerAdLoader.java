/*
 * Drives one corner (floating) ad from request to display and forwards player events to its view.
 * requestAds discards any old view, then either starts a network request or takes local VAST data.
 * Either way it fills adList and calls parseCorner, which preloads static resources and builds a
 * view for the first ad. Style-9 ads are handed to AiDataFetchTask, which builds an AiCornerAdView
 * later on the main thread; other ads get a ConnerAdView right away. The fields adView, adList and
 * listener are shared with that task, and most other methods are null-guarded forwards to adView
 * that do nothing until a view exists.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.AiCornerAdView;
import com.teltenix.ads.api.adview.ConnerAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.CornerWidgetView;
import com.teltenix.ads.api.render.LiveCornerWidgetView;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.FloatPoint;
import com.teltenix.model.MqtData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.VASTStaticResource;

import ad.bidding.AdParamBuilder;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.floatad.CornerAdController;
import app.ads2.AdHelper;
import app.ads2.FloatAdPlayer;
import app.ads2.FloatAdUtils;
import app.config6.BootConfigManager;
import schedule.AdScheduleCache;
import app.util6.CollectionUtils;
import app.util6.ThreadPoolManager;
import app.util6.TickScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CornerAdLoader extends BaseAdsLoader {
    /**
     * The scheduler given at construction, which AiDataFetchTask passes to the AI view through
     * getRequestParams.
     */
    public TickScheduler requestParams;
    /**
     * The view for the current ad. It is replaced by parseCorner or AiDataFetchTask, and unbound
     * and cleared at the start of requestAds.
     */
    public ConnerAdView adView;
    public ConnerAdView.CornerListener listener;
    public AdContainer containerParams;
    /**
     * Ads from the latest schedule or from local VAST data. Index 0 is the ad that parseCorner
     * builds a view for and that most checks below inspect.
     */
    public List<VASTFloatAd> adList;
    /**
     * adPosition and adTag2 are set together by setTagAndPosition and sent as the retry count and
     * tag in non-live request parameters.
     */
    public int adPosition = 0;
    public String adTag2;
    /**
     * Applied to each new ConnerAdView through setPinned, and pushed to the current view by
     * setCacheEnabled.
     */
    public boolean cacheEnabled = false;
    /**
     * When true, applyAdTagUrl picks the live float path before it looks at the config weight.
     */
    public boolean live;

    public CornerAdLoader(Context context, TickScheduler requestParams, AdContainer containerParams, ConnerAdView.CornerListener listener) {
        super(context);
        this.requestParams = requestParams;
        this.containerParams = containerParams;
        this.listener = listener;
    }

    /**
     * These static accessors take the loader explicitly; AiDataFetchTask uses them to read and
     * replace this loader's state from its posted runnable.
     */
    public static AdContainer getContainerParams(CornerAdLoader loader) {
        return loader.containerParams;
    }

    public static ConnerAdView getAdView(CornerAdLoader loader) {
        return loader.adView;
    }

    public static ConnerAdView setAdView(CornerAdLoader loader, ConnerAdView adView) {
        loader.adView = adView;
        return adView;
    }

    public static TickScheduler getRequestParams(CornerAdLoader loader) {
        return loader.requestParams;
    }

    public static ConnerAdView.CornerListener getListener(CornerAdLoader loader) {
        return loader.listener;
    }

    /**
     * Turns an id into decimal text for the string comparison in updateAdData, for example 42
     * becomes "42"; it returns an empty string if the conversion throws.
     */
    public final String toStringSafe(int i) {
        try {
            String str = String.valueOf(i);
            return str;
        } catch (Throwable e) {
            return "";
        }
    }

    public VASTFloatAd getCurrentAd() {
        if (adView != null) {
            return adView.getCurrentAd();
        }
        return null;
    }

    public boolean isAdActive() {
        return adView != null && !adView.isClosed();
    }

    public boolean isAdPlaying() {
        return adView != null && adView.isPlaying();
    }

    public boolean isStyle17Ad() {
        return adView != null && adView.getCurrentAd() != null && adView.getCurrentAd().getAdStyle() == 17
                && adView.getViewShown();
    }

    public boolean hasValidAd() {
        return adView != null && adView.isForceShowing();
    }

    /**
     * Only the first ad in adList is compared. A match also needs atmosphere interaction and a
     * view, and the result is then whether that view is shown.
     */
    public boolean isCurrentAdPlaying(VASTFloatAd floatAd) {
        if (CollectionUtils.isCollectionEmpty(adList)) {
            return false;
        }
        if (FloatAdUtils.isSameFloatAd(floatAd, adList.get(0)) && AdHelper.hasAtmosphereInteract(adList.get(0)) && adView != null) {
            return adView.getViewShown();
        }
        return false;
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView adView) {
        // Live requests use fixed ids instead of the configured ones
        if (adView.getAdConfig().getWeight() == 1) {
            // For weight-1 configs, width and height are fixed to 4390 and -1, and the tag and
            // retry count from setTagAndPosition are not added.
            return AdParamBuilder.buildAdParams(context, new AdRequestConfig().setSource(adView.getAdConfig()).setConfig(adView.getAdRequest())
                    .setMode(110110).setWidth(4390).setHeight(-1).setLabel(clientInfo));
        }
        // Otherwise the height comes from the config's position and the width from its default
        // error code, and the tag and position from setTagAndPosition are added as the tag and
        // retry count.
        AdRequestConfig config = new AdRequestConfig().setSource(adView.getAdConfig()).setHeight(adView.getAdConfig().getPosition())
                .setWidth(adView.getAdConfig().getDefaultErrorCode()).setConfig(adView.getAdRequest()).setMode(110110)
                .setLabel(clientInfo);
        config.setTag(adTag2);
        config.setRetryCount(adPosition);
        return AdParamBuilder.buildAdParams(context, config);
    }

    public boolean isAdEnded() {
        return adView != null && adView.isDead();
    }

    public boolean isAdReady() {
        if (adView != null) {
            return adView.isSchemeVisible();
        }
        return false;
    }

    public boolean isAdPlayable() {
        return adView != null && adView.getViewShown();
    }

    /**
     * With an ad, AD_HAS_ADS is sent with the trigger time and duration; without one, AD_NO_ADS is
     * sent with only the tag. A null listener means nothing is sent, and anything the listener
     * throws is swallowed.
     */
    public final void reportAdEvent(boolean hasAd, String adTag, float time, int duration, AdsListener listener) {
        if (listener != null) {
            try {
                if (hasAd) {
                    AdWidgetInfo widgetInfo = new AdWidgetInfo(adTag);
                    widgetInfo.setTriggeringTime(time);
                    widgetInfo.setDuration(duration);
                    listener.onAdListener(AdsListener.AdsEventType.AD_HAS_ADS, widgetInfo);
                } else {
                    AdWidgetInfo widgetInfo = new AdWidgetInfo(adTag);
                    listener.onAdListener(AdsListener.AdsEventType.AD_NO_ADS, widgetInfo);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Fires a click on the view only when the first ad has style 9, the style that parseCorner
     * hands to AiDataFetchTask; all six click coordinates are -999.
     */
    public void triggerAdClick() {
        if (adList != null && adList.size() != 0) {
            VASTFloatAd floatAd = adList.get(0);
            if (floatAd == null) {
                return;
            }
            if (floatAd.getAdStyle() != 9) {
                return;
            }
            if (adView != null) {
                adView.onAdClick(floatAd, new ClickEvent(-999, -999, -999, -999, -999, -999));
            }
        }
    }

    /**
     * Only AI corner views receive pts checks; other view types ignore the seek.
     */
    public void seekAd(long timeMs) {
        if (adView != null && (adView instanceof AiCornerAdView)) {
            ((AiCornerAdView) adView).checkPtsArrived(timeMs);
        }
    }

    /**
     * AI rendering is resumed only while the view reports that it is force showing; stopAd
     * releases rendering under the same condition.
     */
    public void startAd() {
        if (adView != null && adView.isForceShowing()) {
            ((AiCornerAdView) adView).onResumeRender();
        }
    }

    public void stopAd() {
        if (adView != null && adView.isForceShowing()) {
            ((AiCornerAdView) adView).onReleaseRender();
        }
    }

    public void setAdVisible(boolean visible) {
        if (adView != null) {
            adView.setMuted(visible);
        }
    }

    /**
     * Finds the first ad whose cid and mid, as decimal text, equal the message's; for example,
     * tmp.getCid() 42 matches mqtData.cid "42". If the view was showing a different ad, it is
     * unbound before the switch. Without a match, the view gets no update.
     */
    public void updateAdData(MqtData mqtData) {
        if (adView == null || adList == null || adList.size() <= 0) return;
        Iterator<VASTFloatAd> it = adList.iterator();
        VASTFloatAd ad = null;
        while (it.hasNext()) {
            VASTFloatAd tmp = it.next();
            if (mqtData.cid.equals(toStringSafe(tmp.getCid())) && mqtData.mid.equals(toStringSafe(tmp.getMid()))) {
                ad = tmp;
                if (adView.getCurrentAd() != null) {
                    int currentCid = adView.getCurrentAd().getCid();
                    int currentMid = adView.getCurrentAd().getMid();
                    if (ad.getCid() != currentCid || ad.getMid() != currentMid) {
                        adView.bind();
                    }
                }
                adView.setCurrentAd(ad);
                adView.updateWidgetInfo(ad);
                break;
            }
        }
        if (ad == null) return;
        adView.onMqtUpdate(mqtData);
    }

    public void startPlayback() {
        if (adView != null) adView.enterFullscreen();
    }

    public void stopPlayback() {
        if (adView != null) adView.enterHalfscreen();
    }

    /**
     * AI views take the value as a presentation timestamp; other views take it as a playback
     * position.
     */
    public void setProgress(long progress) {
        if (adView != null) {
            if (adView instanceof AiCornerAdView) {
                ((AiCornerAdView) adView).onPtsUpdate(progress);
            } else {
                adView.onPositionChanged(progress);
            }
        }
    }

    public void setTimeOffset(long timeOffset) {
        if (adView != null) adView.onTimeUpdate(timeOffset);
    }

    public void setAdVolume(float volume) {
        if (adView != null) adView.setVolume(volume);
    }

    /**
     * Returns silently unless adList has ads and the context is still alive. Static resources are
     * preloaded for every static-style ad, but a view is built only for the first ad.
     */
    public final void parseCorner(AdTimeEntry entry, AdContainer container, ConnerAdView.CornerListener listener,
                             AdRequest2 request2, TickScheduler tickScheduler) {
        Context context = contextRef.get();
        SourceKitLogger.log("cornneradsloader", "parseCorner");
        if (adList == null || adList.isEmpty() || context == null) return;
        VASTFloatAd floatAd = adList.get(0);
        List<VASTStaticResource> resources = new ArrayList<>();
        for (VASTFloatAd ad : adList) {
            if (ad != null && FloatAdUtils.isStaticFloatStyle(ad)) {
                resources.add(ad.getCurrentStaticResource());
            }
        }
        if (resources.size() > 0) {
            ResourcePreloader preloader = new ResourcePreloader();
            // A preload failure is swallowed so that building the view still goes ahead.
            try {
                preloader.addStaticResources(context, resources);
            } catch (Throwable e) {
            }
        }
        SourceKitLogger.d("jili_corner", "parseCorner：" + (entry == null ? "" : entry.toString()));
        ReactItemCache.getInstance().handleFloatAd(floatAd);
        // Style 9 ads fetch their AI data first and build the view afterwards
        if (floatAd.getAdStyle() == 9) {
            int scene = container.getAdsListener().getScene();
            // The entry time is truncated to an int before the handoff. After the task is launched
            // the method returns, so no view exists until the download succeeds.
            floatAd.setEntryTime((int) entry.getTime());
            launchAiTask(scene, floatAd, entry, request2);
            return;
        }
        SourceKitLogger.log("cornneradsloader", "start parseCorner");
        CornerAdController controller = new CornerAdController(contextRef.get(), container.getContainer(), container.getAdsListener(), container.getAdData());
        controller.setMutual(container.getMutual());
        controller.setParams(container.getParams());
        // The new view replaces adView without unbinding the previous one; requestAds unbinds the
        // old view before each new request.
        adView = new ConnerAdView(context, controller, entry, request2, tickScheduler);
        adView.setPinned(cacheEnabled);
        floatAd.setEntry(entry);
        SourceKitLogger.d("jili_corner", "setEntry:" + (entry != null ? entry.toString() : ""));
        BaseWidgetView<VASTFloatAd> widgetView;
        // Weight-1 requests get the live widget, and all others get the standard corner widget.
        if (request2.getWeight() == 1) {
            widgetView = new LiveCornerWidgetView(context, floatAd, adView, container.getMutual(), container.getAdsListener(), container.getAdData());
        } else {
            widgetView = new CornerWidgetView(context, floatAd, adView, container.getMutual(), container.getAdsListener(), container.getAdData());
        }
        widgetView.initContentView();
        widgetView.setRequest(getAdInfo());
        controller.setWidget((CornerWidgetView) widgetView);
        if (container.getViewModel() != null) {
            adView.setAdPlayer(container.getViewModel().getAdManager());
            SourceKitLogger.d("jili_corner", "getAdsViewModelControl:" + container.getViewModel().getAdManager());
        }
        adView.setListener(container.getAdsListener());
        adView.setCornerListener(listener);
        adView.setCurrentAd(floatAd);
        adView.setWidgetId(getAdInfo().getAdId());
        // This check uses the loader's own listener field, not the listener parameter, to load the
        // frame for ads with atmosphere interaction.
        if (AdHelper.hasAtmosphereInteract(floatAd) && this.listener != null) {
            this.listener.onLoadFrame(context, container, floatAd);
        }
        // Entries that FloatAdPlayer accepts skip both steps. For the rest, an entry without a
        // countdown is removed and the corner frame is shown after a delay. With a countdown, a
        // has-ads event is reported unless the ad is used by the player.
        if (!FloatAdPlayer.isValidEntry(entry)) {
            if (!entry.hasCountdown()) {
                if (this.listener != null) this.listener.onEntryRemoved(entry);
                adView.showCornerFrameDelayed(floatAd, true);
            } else if (!floatAd.isPlayerUse()) {
                reportAdEvent(true, "ADS_VIDEO_WIDGET_CORNNER", entry.getTime(), floatAd.getDuration(), container.getAdsListener());
            }
        }
    }

    public void refreshAd() {
        if (adView != null) adView.onViewPaused();
    }

    public void showAd() {
        if (adView != null) adView.refreshWidget();
    }

    public void requestAds(AdView adView, AdTimeEntry entry, AdContainer container, ConnerAdView.CornerListener listener, AdRequest2 request2, TickScheduler tickScheduler) {
        SourceKitLogger.d("jili_corner", "requestAds：" + (entry == null ? "" : entry.toString()));
        // Any earlier view is unbound and dropped first, so a failed or empty request leaves no
        // view behind.
        if (this.adView != null) {
            this.adView.bind();
            this.adView = null;
        }
        if (adView == null || adView.getAdRequest() == null || !adView.getAdRequest().isLocalEntry()) {
            if (adView != null) {
                // The ban-time flag is set on the entry before the entry is attached to the
                // request.
                applyAdRange(entry);
                adView.setAdRequest(entry);
                startRequest(adView, new AdLoadListener() {
                    @Override
                    public void onSuccess(AdSchedule adSchedule) {
                        // A null schedule and onFail both leave adList untouched and build no
                        // view.
                        if (adSchedule != null) {
                            adList = adSchedule.getFloatAds();
                            AdScheduleCache.getInstance().put(entry, adSchedule);
                            parseCorner(entry, container, listener, request2, tickScheduler);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                }, "coner");
                return;
            }
            return;
        }
        // In the local path the old list is cleared, and a one-element list is built from the
        // local VAST data.
        if (adList != null) {
            adList.clear();
        }
        if (adView.getAdRequest().getLocalVastData() != null) {
            setAdModel(adView);
            adList = new ArrayList<>();
            adList.add(adView.getAdRequest().getLocalVastData());
            parseCorner(entry, container, listener, request2, tickScheduler);
        } else {
            // Without local data, the entry is reset and no view is built.
            entry.reset();
        }
    }

    public void releaseAd() {
        if (adView != null) adView.pauseAd();
    }

    public void restartAd() {
        if (adView != null && !adView.isIdle() && adView.isCornerAd()) {
            adView.hideCorner(false);
        }
    }

    @Override
    public void finish() {
        // Unbinds and updates the view but keeps the reference, unlike requestAds, which clears
        // it.
        if (adView != null) {
            adView.bind();
            adView.updateView();
        }
    }

    public void closeAd() {
        if (adView != null) {
            adView.refreshWidget();
        }
    }

    /**
     * Refreshes the view only when it is showing or idle and inside its play time. Afterwards, an
     * ad with atmosphere interaction that is not dead reports code 2 to the listener; pauseAd and
     * the two resume methods report code 1.
     */
    public void completeAd() {
        if (adView != null && (adView.isShowingState() || adView.isIdle()) && adView.isInPlayTime()) {
            adView.refreshStatus();
            if (adView != null && AdHelper.hasAtmosphereInteract(adView.getCurrentAd()) && !adView.isDead() && listener != null) {
                listener.onError(2, adView.getCurrentAd());
            }
        }
    }

    public void pauseAd() {
        if (adView != null && !adView.isIdle()) {
            adView.release();
            if (adView != null && AdHelper.hasAtmosphereInteract(adView.getCurrentAd()) && listener != null) {
                listener.onError(1, adView.getCurrentAd());
            }
        }
    }

    public void resumeAdIfUnfinished() {
        if (adView != null && !adView.isIdle() && !adView.isDead()) {
            adView.dismiss();
            if (adView != null && AdHelper.hasAtmosphereInteract(adView.getCurrentAd()) && listener != null) {
                listener.onError(1, adView.getCurrentAd());
            }
        }
    }

    public void replayAd() {
        if (adView != null && !adView.isIdle() && adView.isInPlayTime()) {
            adView.hideWidget();
        }
    }

    public void resumeAd() {
        if (adView != null && !adView.isIdle()) {
            adView.dismiss();
            if (adView != null && AdHelper.hasAtmosphereInteract(adView.getCurrentAd()) && listener != null) {
                listener.onError(1, adView.getCurrentAd());
            }
        }
    }

    public void hideAd() {
        if (adView != null && !adView.isIdle() && adView.isLiveInTime()) {
            adView.hideCorner(false);
        }
    }

    public void setTagAndPosition(String adTag, int position) {
        this.adTag2 = adTag;
        this.adPosition = position;
    }

    public void restartIfStopped() {
        if (adView != null && !adView.isIdle() && adView.isLiveInTime()) {
            adView.refreshStatus();
        }
    }

    public void refreshCornerAd() {
        if (adView != null && (adView.isShowingState() || adView.isIdle()) && adView.isCornerAd()) {
            adView.refreshStatus();
        }
    }

    public boolean isStyle18Ad() {
        return adView != null && adView.getCurrentAd() != null && adView.getCurrentAd().getAdStyle() == 18 && adView.getViewShown();
    }

    public void destroyAd() {
        if (adView != null) {
            adView.onViewResumed();
        }
    }

    /**
     * The live flag takes precedence over the weight. For example, live false with weight 1 gives
     * the live host plus "/app/live", and live false with any other weight uses the ad host.
     */
    @Override
    public void applyAdTagUrl(AdView adView) {
        if (live) {
            adView.setAdTagUrl(BootConfigManager.getInstance().getLiveHost() + "/app/live/float");
        } else if (adView.getAdConfig().getWeight() == 1) {
            adView.setAdTagUrl(BootConfigManager.getInstance().getLiveHost() + "/app/live");
        } else {
            adView.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/player");
        }
    }

    /**
     * Stores 1 on the entry when its time falls inside any schedule extension interval, and 0
     * otherwise.
     */
    public final void applyAdRange(AdTimeEntry entry) {
        if (entry != null) {
            entry.setFloatInBanTime(findAdPosition(entry.getTime()));
        }
    }

    /**
     * Intervals are inclusive, so time 12.5 or 15 with a point x=10, y=15 returns 1. With no
     * listener, schedule or extensions, the result is 0, and null points are skipped. -1 comes
     * back only if an exception is thrown before result is set to 0, that is, while the points are
     * being collected.
     */
    public int findAdPosition(float time) {
        int result = -1;
        int i = 0;
        try {
            List<FloatPoint> floatPoints = new ArrayList<>();
            if (listener != null) {
                AdSchedule schedule = listener.getResponse();
                if (schedule != null && schedule.getExtensions() != null && schedule.getExtensions().size() > 0) {
                    floatPoints.addAll(schedule.getExtensions());
                }
            }
            result = 0;
            int size = floatPoints.size();
            if (size <= 0) {
                return 0;
            }
            while (i < size) {
                FloatPoint point = floatPoints.get(i);
                if (point != null && time >= point.getX() && time <= point.getY()) {
                    return 1;
                }
                i++;
            }
            return 0;
        } catch (Throwable th) {
            return result;
        }
    }

    /**
     * Counts style-12 ads across the whole list. The view is unbound only when the first ad is
     * style 12, at least two style-12 ads exist and the first is not used by the player; for
     * example, styles [12, 5, 12] give a count of 2 and unbind the view.
     */
    public void handleDuplicateAds() {
        if (adList != null && adList.size() != 0) {
            VASTFloatAd floatAd = adList.get(0);
            if (floatAd == null) {
                return;
            }
            int i = 0;
            int count = 0;
            int size = adList.size();
            while (i < size) {
                VASTFloatAd ad = adList.get(i);
                if (ad != null && ad.getAdStyle() == 12) {
                    count++;
                }
                i++;
            }
            if (floatAd.getAdStyle() == 12 && count > 1 && !floatAd.isPlayerUse() && adView != null) {
                adView.bind();
            }
        }
    }

    /**
     * Returns the first ad's duration, or 0 when the list is empty or its first entry is null.
     */
    public int getAdDuration() {
        if (adList != null && adList.size() > 0) {
            VASTAd floatAd = adList.get(0);
            if (floatAd != null) {
                return floatAd.getDuration();
            }
        }
        return 0;
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.startPlayback();
        }
    }

    /**
     * After the base render, the view is re-shown with the first ad, and it is unbound first if it
     * is already in its showing state.
     */
    @Override
    public void onRenderView(ViewGroup container) {
        super.onRenderView(container);
        if (adView != null) {
            if (!adList.isEmpty()) {
                if (adView.isShowingState()) {
                    adView.bind();
                }
                adView.safeShow(adList.get(0));
            }
        }
    }

    /**
     * Stores the flag for views built later and also applies it to the current view.
     */
    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        if (adView != null) {
            adView.setPinned(cacheEnabled);
        }
    }

    /**
     * Returns the start of the current ad's fps range while the view is force showing, and -1
     * otherwise.
     */
    public long getFpsValue() {
        if (adView != null && adView.isForceShowing()) {
            return adView.getCurrentAd().mFpsObject.getStart();
        }
        return -1L;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Runs AiDataFetchTask on the shared thread pool so that its blocking download stays off the
     * calling thread.
     */
    public final void launchAiTask(int i, VASTFloatAd floatAd, AdTimeEntry timeEntry, AdRequest2 requestInfo) {
        ThreadPoolManager.getInstance().execute(new AiDataFetchTask(this, floatAd, timeEntry, requestInfo));
    }
}
