package ads.offline;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import ads.loader.LoadingAdsLoader;

public class LoadingAdView extends BaseAdView<VASTAd , AdViewController> {


    public LoadingAdView(BaseAdsLoader loader, Context context, AdViewController adPlayerWidget) {
        super(context, adPlayerWidget);
        setViewLoader(loader);
    }


    @Override
    public void onAdLoading(VASTAd vastAd) {
        super.onAdLoading(vastAd);
        // Only a LoadingAdsLoader is asked to refresh with an ADS_TYPE_LOADING request; other
        // loaders get just the base handling.
        if(viewLoader != null && viewLoader instanceof LoadingAdsLoader){
            ((LoadingAdsLoader) viewLoader).updateRemoteInner(new AdsRequest2().withTag("ADS_TYPE_LOADING"));
        }
    }

    /**
     * Empty, and super is not called, so clicks on loading ads trigger nothing here.
     */
    @Override
    public void onAdClick(@NonNull VASTAd vastAd, ClickEvent ce) {

    }
}
