/*
 * Base for loaders that fetch one AdMob native ad. startLoading builds the SDK request on a
 * ThreadPoolManager thread from the overridable getContext, getAdChoicesPlacement and getAdUnitId,
 * and routes SDK events to the on* hooks that subclasses override. A loaded ad is stored in
 * nativeAd and delivered on the main thread, and an empty load result is also posted to main, as a
 * failure. SDK load errors, clicks and impressions call their hooks directly on the listener's
 * thread. destroyNativeAd releases the stored ad.
 */
package ad.splash;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.util6.ThreadPoolManager;
import app.util6.ThreadUtils;

public abstract class NativeAdLoader extends BaseAdLoader {
    
    /**
     * Holds the latest ad delivered by the SDK.
     */
    public NativeAd nativeAd;
    
    @Override
    public void startLoading() {
        ThreadPoolManager.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // The options ask for a single image and take the AdChoices placement from
                        // the subclass.
                        final NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                .setMediaAspectRatio(1)
                                .setAdChoicesPlacement(getAdChoicesPlacement())
                                .setRequestMultipleImages(false)   // 设置是否请求多张图
                                .build();

                        // getContext and getAdUnitId are read on the pool thread. The base
                        // versions return null and an empty string, so subclasses supply both.
                        AdLoader adLoader = new AdLoader.Builder(getContext(), getAdUnitId())
                                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(@Nullable final NativeAd nativeAd) {
                                        if (nativeAd != null) {
                                            // The field is written on the SDK callback thread, and
                                            // the main-thread runnable delivers this callback's
                                            // own ad.
                                            NativeAdLoader.this.nativeAd = nativeAd;
                                            ThreadUtils.postToMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Delivery is dropped when getContext() returns null
                                                    // at that moment, which is always the case with the
                                                    // base implementation.
                                                    if (getContext() != null) {
                                                        NativeAdLoader.this.onNativeAdLoaded(nativeAd);
                                                    }
                                                }
                                            });
                                        } else {
                                            ThreadUtils.postToMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A null ad counts as a failure with code 0.
                                                    onNativeAdFailed(0, "onAdSuccess but empty");
                                                }
                                            });
                                        }
                                    }
                                })
                                .withAdListener(new AdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        // Code to be executed when the user clicks on an ad.
                                        super.onAdClicked();
                                        onNativeAdClicked();
                                    }
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        // Passes the SDK code and the error's full string form,
                                        // not just its message.
                                        if (loadAdError != null) {
                                            onNativeAdFailed(loadAdError.getCode(), loadAdError.toString());
                                        }
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Code to be executed when an impression is recorded
                                        // for an ad.
                                        super.onAdImpression();
                                        onNativeAdImpressed();
                                    }

                                })
                                .withNativeAdOptions(adOptions).build();

                        // Issues one request with default AdRequest settings. Results arrive
                        // through the listeners above.
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
        );
    }

    public  Context getContext(){
        return null;
    }

    public  int getAdChoicesPlacement(){
        return 0;
    }

    public String getAdUnitId(){
        return "";
    }

    public void onNativeAdClicked() {
    }

    /**
     * The default hooks do nothing; subclasses override the ones they need.
     */
    public void onNativeAdFailed(int code, String message) {
        
    }

    public void onNativeAdImpressed() {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }


    /**
     * Does nothing when no ad has been stored.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
