/*
 * Loads an incentive VAST ad through the base loader's request flow and turns a non-empty schedule
 * into a ChannelAdView shown inside a parent view. bindAd starts the request against the reward
 * tag URL. Success goes to onAdLoaded, which builds an AdViewController, a ChannelAdView and an
 * IncentiveVideoWidgetView and reports AD_REQUEST_SUCCESS. A failed request or an empty schedule
 * reports AD_REQUEST_FAIL with code 700001 instead. Stop, resume and attach calls forward to the
 * stored adView, which stays null until an ad loads, so they do nothing before then.
 */
package ads.loader;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import ad.bidding.AdParamBuilder;
import app.config6.BootConfigManager;
import ads.floatad.AdViewController;
import ads.offline.ChannelAdView;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.IncentiveVideoWidgetView;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.IncentiveVastAd;
import com.teltenix.net.bean.AdInfo;

import java.util.Map;

public class IncentiveVastAdsLoader extends BaseAdsLoader {
    public final static String LOG_TAG = "CommonVastAdsloader";
    /**
     * Created only in onAdLoaded after a non-empty schedule arrives and null before that, which is
     * why every lifecycle method checks it.
     */
    public ChannelAdView adView;
    /**
     * Passed through unchanged to the IncentiveVideoWidgetView when an ad loads.
     */
    public AdEventListener<IncentiveVastAd> listener;

    public IncentiveVastAdsLoader(Context context, AdEventListener<IncentiveVastAd> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindAd(AdView ad) {
        // Both outcomes route back into this loader. A failed request and an empty schedule both
        // report code 700001, so listeners cannot tell them apart by the code.
        startRequest(ad, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule model) {
                onAdLoaded(model);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, LOG_TAG);
    }

    /**
     * Runs finish straight after the base onStart, which cancels any renderer request tagged with
     * LOG_TAG and rebinds an existing adView.
     */
    @Override
    public void onStart() {
        super.onStart();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        onAdPause();
    }

    @Override
    public void attachToView(ViewGroup parentView) {
        super.attachToView(parentView);
        onRenderView(parentView);
    }


    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        resume();
    }

    @Override
    public Map<String, String> buildRequestParams(Context ctx, AdView ad) {
        if (ad.getAdConfig() != null) {
            // A seek offset of zero or below is replaced with the fixed value 9000171 before
            // parameters are built, and a positive offset is kept. For example, an offset of 0
            // becomes 9000171, while 120 passes through unchanged.
            if (ad.getAdConfig().getSeekOffset() <= 0) {
                Log.d("jili", "111111getAid = " + ad.getAdConfig().getSeekOffset());
                ad.getAdConfig().setSeekOffset(9000171);
            } else {
                Log.d("jili", "getAid = " + ad.getAdConfig().getSeekOffset());
            }
        }
        return AdParamBuilder.buildFocusParams(ctx, ad, clientInfo);
    }

    @Override
    public void fillReportParams(AdInfo adInfo, AdView adModel) {
        // The report is always marked unfinished with status 4, whatever the ad model holds.
        adInfo.setFinished(false);
        adInfo.setStatus(4);
    }


    @Override
    public void finish() {
        super.finish();
        if (renderer != null) {
            renderer.cancelRequest(LOG_TAG);
        }
        if (adView != null) {
            adView.bind();
        }
    }

    @Override
    public void onAdPause() {
        if (adView != null) {
            adView.pauseAd();
        }
    }


    @Override
    public void onAdError(boolean isVipUser, int errCode) {
        // Does nothing when there is no ad model or listener. The widget info carries the ad id
        // taken from getAdInfo().
        if (adModel != null && adModel.getAdsListener() != null) {
            AdsEventType type = AdsEventType.AD_REQUEST_FAIL;
            adModel.getAdsListener().onAdListener(type, new AdWidgetInfo(getAdInfo().getAdId()).setErrorCode(errCode));
        }
    }

    @Override
    public void applyAdTagUrl(AdView ads) {
        // The tag URL is the ad host configured in BootConfigManager, read at call time, followed
        // by the fixed /app/reward path.
        ads.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/reward");
    }

    public final void handleResult(boolean hasAd) {
    }

    public void onAdLoaded(AdSchedule model) {
        // A null schedule, a null incentive list and an empty list all count as no ad.
        if (model == null || model.getIncentiveAds() == null || model.getIncentiveAds().size() <= 0) {
            handleResult(false);
            onAdError(false, 700001);
        } else {
            handleResult(true);
            // The order matters: the widget needs the ChannelAdView, and the controller only
            // receives the widget's content view once the widget exists.
            AdViewController adviewController = new AdViewController(contextRef.get(), getAdInfo().getViewParent(), adModel.getAdsListener());
            adView = new ChannelAdView(contextRef.get(), adviewController, this);
            IncentiveVideoWidgetView adobdetWidgetView = new IncentiveVideoWidgetView(contextRef.get(), model.getIncentiveAds(), adView, adModel.getAdsListener(), listener);
            adviewController.setWidget(adobdetWidgetView.initContentView());
            adView.setListener(adModel.getAdsListener());
            if (adModel != null && adModel.getAdsListener() != null) {
                AdsEventType type = AdsEventType.AD_REQUEST_SUCCESS;
                // Only the first incentive ad's entry value goes into the success event; the size
                // check above guarantees that this ad exists.
                adModel.getAdsListener().onAdListener(type, new AdWidgetInfo(adModel.getAdId()).setIncentEntryce(model.getIncentiveAds().get(0).getEntryce()));
                adModel.getAdsListener().onADLoaded(adViews);
            }
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.startPlayback();
        }
    }

    @Override
    public void onRenderView(ViewGroup viewGroup) {
        super.onRenderView(viewGroup);
        // Before an ad loads, nothing is added. Otherwise the view is cleared first and then added
        // to the given parent.
        if (adView != null) {
            adView.clearView();
            adView.addViewTo(viewGroup);
        }
    }

}
