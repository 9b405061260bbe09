/*
 * Callbacks through which an ad view of type T reports its life to its host: loading, start,
 * progress, clicks, size changes, hiding, errors, finish, release and destroy. It also exposes the
 * ad type and the AdPlayerController the view is driven by.
 */
package ad.landing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.model.VASTAd;

import ads.loader.AdPlayerController;

public interface AdViewListener<T> {
    void onAdDestroy(@NonNull T t);

    void onAdLoaded(String session, VASTAd vastAd, boolean active);

    /**
     * The view may be null here, so a failure can be reported before any view exists. onAdError,
     * by contrast, requires the view and carries a numeric code.
     */
    void onAdFailed(String reason, @Nullable T t);

    void onAdRemoved();

    void onAdHidden(@NonNull T t);

    int getAdType();

    void onAdClick(@NonNull T t, ClickEvent clickEvent);

    /**
     * Same as onAdClick, but also hands over an AdCancelListener.
     */
    void onAdClickWithTarget(@NonNull T t, ClickEvent clickEvent, AdCancelListener cancelListener);

    AdPlayerController getLoaderInterface();

    void onAdSizeChanged(int width, int height);

    void onAdStart(@NonNull T t);

    void onAdError(String message, @NonNull T t, int code);

    void onSuccess(String session, @NonNull T t);

    void onAdHide(BaseAdView.HideAdType hideType);

    void onAdPause(@NonNull T t);

    void onAdFinish(String session, @Nullable T t);

    boolean onAdProgress(@NonNull T t, long position);

    void onAdRelease();

    /**
     * A creative resource (picture, video, page) the view loaded: code 0 or more for success, a
     * negative error code for failure.
     */
    void onResourceResult(String url, @NonNull T t, int code);
}
