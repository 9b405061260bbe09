/*
 * Extends OnlineVideoAdManager so that corner-widget and pause ads carry a position (positionId,
 * positionIndex). requestVideoWidget reuses a CornerAdLoader cached on each AdTimeEntry.
 * requestPauseWidget runs one PlainAdsLoader and, on success, parsePauseAd builds a
 * HalfScreenAdView for the first main ad. Both requests use the inherited host as the ad config.
 */
package app.ads2;

import android.content.Context;

import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.OnlineVideoAdManager;
import com.teltenix.ads.api.render.PauseWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import ads.loader.CornerAdLoader;
import ads.loader.PlainAdsLoader;
import ads.offline.HalfScreenAdView;
import ad2.AdTimeEntry;
import ad.vast.AdRequest2;
import app.ads.viewmodel.BaseViewModel;

import java.util.List;

/**
 * 暂停广告的加载模块扩展
 */
public class PauseVideoAdManager extends OnlineVideoAdManager {
    /**
     * Set through setPosition. The corner loader copies it only when it is first created, while
     * the pause loader receives it before every request.
     */
    public String positionId;
    public int positionIndex = 0;


    public PauseVideoAdManager(Context context, AdSchedule model, AdContainer playerContainer,
                               BaseViewModel baseViewModel, AdRequest2 adRequest) {
        super(context, model, playerContainer, baseViewModel, adRequest);
    }

    /**
     * 角标广告
     */
    @Override
    public void requestVideoWidget(final AdTimeEntry adTimeEntry, int conType) {
        if (contextRef.get() == null) {
            return;
        }
        CornerAdLoader cornerAdLoader = adTimeEntry.getBaseAdsLoader();
        if (cornerAdLoader == null) {
            cornerAdLoader = new CornerAdLoader(contextRef.get(), cycleTimer, playerContainer, this);
            // Position is stamped only at creation, so a loader already stored on this entry keeps
            // the position it was created with.
            cornerAdLoader.setTagAndPosition(positionId, positionIndex);
            adTimeEntry.setBaseAdsLoader(cornerAdLoader);
        } else {
            // A reused loader that is loading or showing an ad ends the call, so a second request
            // for the same entry is not sent.
            if (cornerAdLoader.isLoading() || cornerAdLoader.isAdActive()) {
                return;
            }
        }
        AdView adRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(adTimeEntry);
        cornerAdLoader.requestAds(adRequest, adTimeEntry, playerContainer, this, host, cycleTimer);
    }

    @Override
    public void requestPauseWidget(AdTimeEntry adTimeEntry) {
        if (contextRef.get() == null) {
            return;
        }
        AdView adRequest = new AdsRequest2().setAdConfig(host).withTag("ADS_VIDEO_WIDGET").setAdRequest(adTimeEntry);
        // Created lazily once; the cast below relies on pauseWidgetLoader being a PlainAdsLoader.
        if (pauseWidgetLoader == null) {
            pauseWidgetLoader = new PlainAdsLoader(contextRef.get());
        }
        ((PlainAdsLoader) pauseWidgetLoader).setParams(positionId, positionIndex);

        // Position was refreshed above even when this returns; a pending request turns this call
        // into a no-op.
        if (pauseWidgetLoader.isLoading()) {
            return;
        }
        pauseWidgetLoader.startRequest(adRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule adSchedule) {
                parsePauseAd(adSchedule);
            }

            // Failure is ignored, and no pause widget is built.
            @Override
            public void onFail() {
            }
        }, "pause");
    }

    /**
     * Clears the current model's creatives in place; the model reference itself is kept.
     */
    public void clearAds2() {
        if (adModel != null) {
            adModel.getCreatives().clear();
        }
    }

    public void setPosition(String positionId, int positionIndex) {
        this.positionId = positionId;
        this.positionIndex = positionIndex;
    }

    /**
     * 设置广告数据
     */
    public void setAdInfo(AdSchedule adSchedule) {
        // A null schedule keeps the existing model and only empties its creatives.
        if (adSchedule != null) {
            this.adModel = adSchedule;
        } else {
            if (adModel != null) {
                adModel.getCreatives().clear();
            }
        }
    }

    @Override
    public void parsePauseAd(AdSchedule adSchedule) {
        // adSchedule must not be null. The ad is shown only if there is at least one main ad,
        // the player is not floating (SwitchState) and no mid-roll widget is on screen.
        // Otherwise the result is discarded.
        List<VASTAd> vastAdList = adSchedule.getMainAds();
        if (vastAdList != null && vastAdList.size() > 0) {
            if (!SwitchState.getInstance().isEnabled() &&
                    (midAdWidget == null || !midAdWidget.getViewShown())) {
                // The widget is built around the player's container and ads listener. The first
                // main ad is rendered, and the full list is passed along with it.
                AdViewController controller = new AdViewController(contextRef.get(), playerContainer.getContainer(), playerContainer.getAdsListener());
                pauseWidget = new HalfScreenAdView(contextRef.get(), controller);
                pauseWidget.setListener(playerContainer.getAdsListener());
                controller.setWidget(new PauseWidgetView(contextRef.get(),
                        vastAdList.get(0), vastAdList, pauseWidget, playerContainer.getAdsListener(), false).initContentView());
                controller.setParams(playerContainer.getParams());

                //将广告素材传递给HalfScreenAdView
                pauseWidget.setAdList(vastAdList);
            }
        }
    }
}
