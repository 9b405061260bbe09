/*
 * Generic listener, typed to a VASTAd subtype, that receives an ad's load, show, start, pause,
 * completion and close events, skip availability and coded errors.
 */
package ads.loader;

import com.teltenix.model.VASTAd;

public interface AdEventListener<DATA extends VASTAd> {
    void onError(int errorCode, String msg);

    void onAdLoaded(DATA data);

    void onAdShown(DATA data, boolean isSecondCall);

    void onSkipEnabled(boolean isSkipEnabled);

    void onAdStarted(DATA data, boolean isByPlayer);

    void onAdPaused(DATA data);

    void onAdCompleted(DATA data);

    void onAdClosed(DATA data);
}
