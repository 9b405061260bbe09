package ads.loader;

import android.content.Context;

/**
 * Loader of the small banner slot (ADS_TYPE_MIN_BANNER). The slot is requested from the page
 * endpoint like every banner (see BaseAdsLoader's request URLs) and its banner is shown the way
 * {@link SuperBannerAdsLoader} shows banners.
 */
public class MinBannerAdsLoader extends SuperBannerAdsLoader {

    public MinBannerAdsLoader(Context context) {
        super(context);
    }
}
