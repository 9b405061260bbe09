/*
 * Callbacks for a floating ad's lifecycle: display, visibility, container readiness, close, click,
 * expand, playback start and end, and a countdown given in milliseconds.
 */
package ad.landing;

import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.VASTFloatAd;

public interface FloatAdListener {
    void onShow(VASTFloatAd vastFloatAd);

    void onVisibilityChanged(boolean visible, VASTFloatAd vastFloatAd);

    void onContainerReady(AdContainer container);

    void onClose(VASTFloatAd vastFloatAd);

    void onClick(VASTFloatAd vastFloatAd);

    void onExpand(VASTFloatAd vastFloatAd);

    void onPlayStart(VASTFloatAd vastFloatAd);

    void onPlayEnd(VASTFloatAd vastFloatAd);

    void onCountdown(int durationMillis);
}
