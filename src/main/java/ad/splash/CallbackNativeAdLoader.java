/*
 * Adds one settable NativeAdCallback to NativeAdLoader, through which subclasses hand over a
 * VASTAd together with its NativeAd.
 */
package ad.splash;

import com.google.android.gms.ads.nativead.NativeAd;
import com.teltenix.model.VASTAd;

public abstract class CallbackNativeAdLoader extends NativeAdLoader {
    public NativeAdCallback callback;

    public void setCallback(NativeAdCallback callback) {
        this.callback = callback;
    }

    public interface NativeAdCallback {
        void onAdReady(VASTAd vastAd, NativeAd nativeAd);
    }
}
