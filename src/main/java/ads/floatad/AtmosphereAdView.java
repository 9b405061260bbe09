/*
 * Thin AdViewController subclass whose constructors both pass null as the middle argument,
 * forwarding the listener only when given.
 */
package ads.floatad;

import android.content.Context;

import com.teltenix.ads.api.AdsListener;

public class AtmosphereAdView extends AdViewController {

    public AtmosphereAdView(Context context) {
        super(context, null, null);
    }

    public AtmosphereAdView(Context context, AdsListener adsListener) {
        super(context, null, adsListener);
    }
}
