/*
 * Implements the view model with no interactive layer. The interactive hooks, and the
 * front-ad-over and report-info calls, only log their own name. Notices go straight to the bound
 * manager and then the container, with no filtering. reset releases and nulls the manager and
 * container, leaving adModel and listener bound.
 */
package app.ads.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;

public class OffAdsViewModel extends BaseViewModel {
    public static final String TAG = "OffAdsViewModel";

    public OffAdsViewModel(Context context) {
        super(context);
    }

    @Override
    public void playInteract() {
        SourceKitLogger.log(TAG, "arrayInteractPlayer");
    }

    @Override
    public void destroyInteract() {
        SourceKitLogger.log(TAG, "destoryInteract");
    }

    /**
     * Does not call super. The container is reset and released before its params are destroyed and
     * its views cleared.
     */
    @Override
    public void reset() {
        if (adManager!=null){
            adManager.unbind();
            adManager =null;
        }
        if (adContainer!=null){
            adContainer.resetContainerState();
            adContainer.releaseContainer();
            if(adContainer.getParams()!=null)
                adContainer.getParams().destroy();
            if(adContainer.getContainer()!=null)
                adContainer.getContainer().removeAllViews();
            adContainer=null;
        }
    }

    @Override
    public void hideInteract() {
        SourceKitLogger.log(TAG, "hideInteractPlayer");
    }

    @Override
    public void startInteract(VASTAd vastAd, ViewGroup container, AdContainer adContainer) {
        SourceKitLogger.log(TAG, "startInteract");
    }

    /**
     * Unlike AdsViewModel, this forwards AD_ONPAUSE and AD_ONRESUME to the container as well.
     */
    @Override
    public void onNoticeEvent(NoticeControlEvent eventType, String eventString) {
        if (adManager!=null) {
            adManager.onNotice(eventType, eventString);
        }
        if (adContainer!=null) {
            adContainer.handleNoticeEvent(eventType, eventString);
        }
    }

    @Override
    public void onFrontAdOver() {
        SourceKitLogger.log(TAG, "onFrontAdOver");
    }

    @Override
    public void saveRateReportInfo(AdInfo adInfo) {
        SourceKitLogger.log(TAG, "saveRateReportInfo");
    }

    @Override
    public void updateInteract(int time) {
        SourceKitLogger.log(TAG, "updateInterract");
    }
}
