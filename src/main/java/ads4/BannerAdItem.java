/*
 * Wraps one banner ad view and its click URL as an AdItem; a click is passed on to the ad view
 * together with its current ad, and title and description are always null.
 */
package ads4;

import android.view.View;

import com.teltenix.ads.api.adview.BaseAdView;

public class BannerAdItem implements AdItem {

    public String url;
    public BaseAdView adView;
    public boolean clicked = false;

    public BannerAdItem(BaseAdView adView, String url) {
        this.adView = adView;
        this.url = url;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public String getClickUrl() {
        return url;
    }

    @Override
    public void onViewClicked(View view) {
        // With no ad view the click is ignored and clicked stays false; otherwise clicked is set
        // before the view receives the click.
        if (adView != null) {
            clicked = true;
            this.adView.onAdClick(adView.getCurrentAd(), null);
        }
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
