/*
 * Extends PatchOnlineVideoAdManager with a position (positionId, positionIndex) that is passed to
 * the corner and pause loaders. showCornerWidget reuses the CornerAdLoader stored on each
 * AdTimeEntry. requestPauseAd drives a single PlainAdsLoader, whose success leads to showPauseAd.
 * showPauseAd builds the half-screen pause view around the first main ad and hands it the loader
 * as well.
 */
package app.ads2;

import android.content.Context;

import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.manager.online.PatchOnlineVideoAdManager;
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

public class PatchPauseVideoAdManager extends PatchOnlineVideoAdManager {
    /**
     * Call setPosition before requesting ads. The corner loader copies these values only when it
     * is created, while the pause loader receives them again on every request.
     */
    public String positionId;
    public int positionIndex = 0;


    public PatchPauseVideoAdManager(Context context, AdSchedule model, AdContainer playerContainer,
                                    BaseViewModel baseViewModel, AdRequest2 adRequest) {
        super(context, model, playerContainer, baseViewModel, adRequest);
    }

    /**
     * 角标广告
     */
    @Override
    public void showCornerWidget(final AdTimeEntry adTimeEntry) {
        if (contextRef.get() == null) {
            return;
        }
        CornerAdLoader cornerAdLoader = adTimeEntry.getBaseAdsLoader();
        if (cornerAdLoader == null) {
            cornerAdLoader = new CornerAdLoader(contextRef.get(), cycleTimer, playerContainer, this);
            // Position is applied only on first creation, so a later setPosition does not reach a
            // loader already stored on this entry.
            cornerAdLoader.setTagAndPosition(positionId, positionIndex);
            adTimeEntry.setBaseAdsLoader(cornerAdLoader);
        } else {
            // A reused loader that is busy or already showing an ad blocks a new request, so
            // repeated calls for the same entry do not stack.
            if (cornerAdLoader.isLoading() || cornerAdLoader.isAdActive()) {
                return;
            }
        }
        AdView adRequest = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET").setAdRequest(adTimeEntry);
        cornerAdLoader.requestAds(adRequest, adTimeEntry, playerContainer, this, adConfig, cycleTimer);
    }

    @Override
    public void requestPauseAd(AdTimeEntry adTimeEntry) {
        if (contextRef.get() == null) {
            return;
        }
        AdView adRequest = new AdsRequest2().setAdConfig(adConfig).withTag("ADS_VIDEO_WIDGET").setAdRequest(adTimeEntry);
        if (adRequester == null) {
            // The cast below expects adRequester to be a PlainAdsLoader; one created here
            // satisfies that.
            adRequester = new PlainAdsLoader(contextRef.get());
        }
        ((PlainAdsLoader) adRequester).setParams(positionId, positionIndex);

        // Position has already been refreshed above, even when this returns. A request still in
        // flight makes the call a no-op.
        if (adRequester.isLoading()) {
            return;
        }
        adRequester.startRequest(adRequest, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule adSchedule) {
                showPauseAd(adSchedule);
            }

            // A failed request is ignored, and no pause view is built.
            @Override
            public void onFail() {
            }
        }, "pause");
    }

    /**
     * Empties the current model's creatives list in place; the model object itself is kept.
     */
    public void clearAds() {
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
        // A null schedule does not replace the model; it only empties the existing model's
        // creatives.
        if (adSchedule != null) {
            this.adModel = adSchedule;
        } else {
            if (adModel != null) {
                adModel.getCreatives().clear();
            }
        }
    }

    @Override
    public void showPauseAd(AdSchedule adSchedule) {
        // adSchedule must not be null. The view is built only if there are main ads, the player
        // is not floating (SwitchState, picture-in-picture) and the mid-roll widget is not showing.
        List<VASTAd> vastAdList = adSchedule.getMainAds();
        if (vastAdList != null && vastAdList.size() > 0) {
            if (!SwitchState.getInstance().isEnabled() &&
                    (midAdWidget == null || !midAdWidget.getViewShown())) {
                // The controller is tied to the player's container and ads listener. The pause
                // widget renders the first main ad but is also given the whole list.
                AdViewController controller = new AdViewController(contextRef.get(), playerContainer.getContainer(), playerContainer.getAdsListener());
                pauseWidget = new HalfScreenAdView(contextRef.get(), controller);
                pauseWidget.setListener(playerContainer.getAdsListener());
                controller.setWidget(new PauseWidgetView(contextRef.get(),
                        vastAdList.get(0), vastAdList, pauseWidget, playerContainer.getAdsListener(), false).initContentView());
                controller.setParams(playerContainer.getParams());

                //将广告素材传递给HalfScreenAdView
                pauseWidget.setAdList(vastAdList);
                // The pause loader is also handed to the widget, so the widget holds the same
                // adRequester that produced these ads.
                pauseWidget.setViewLoader(adRequester);
            }
        }
    }
}
