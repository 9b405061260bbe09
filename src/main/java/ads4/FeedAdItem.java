/*
 * Wraps one feed ad view; attachTo adds it to the given container and does nothing when there is
 * no view.
 */
package ads4;

import android.view.ViewGroup;

import com.teltenix.ads.api.adview.BaseAdView;

public class FeedAdItem {
    public BaseAdView adView;

    public FeedAdItem(BaseAdView adView) {
        this.adView = adView;
    }

    public void attachTo(ViewGroup adContainer) {
        if (null != adView) {
            adView.addViewTo(adContainer);
        }
    }
}
