package ad.landing;

import com.teltenix.model.VASTAd;

/**
 * vast广告回调
 */
public interface VastAdCallback {
    /**
     * Receives a VAST ad model once it is ready to use.
     */
    void onAdReady(VASTAd model);
}
