/*
 * Holds one ad of a VAST-model type and forwards playback, visibility, load and failure events to
 * an optional AdEventListener, with each forwarding skipped while no listener is set. setAd stores
 * the ad and derives originId from the "id" query parameter of its origin target URI. onSuccess
 * fires onAdLoaded and then onAdCompleted. onFailed first expands and sends the ad's error URLs,
 * then calls onError. The hosting Activity is held only weakly, so getActivity can return null
 * once it has been collected.
 */
package ads.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTAd;

import manager.NetworkClientHolder;
import app.report3.EventReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AdDataLoader<DATA extends VASTAd> extends BaseLoader {

    public AdEventListener<DATA> listener;
    public String originId = "";
    /**
     * Weak so the loader does not keep a finished Activity alive; null until setActivity is
     * called.
     */
    public WeakReference<Activity> activityRef;

    public DATA ad;

    public void notifyAdClicked() {
        if (listener != null) {
            listener.onAdPaused(getAd());
        }
    }

    public void notifyAdCompleted() {
        if (listener != null) {
            listener.onAdClosed(getAd());
        }
    }

    public void notifyMute(boolean isMute) {
        if(listener != null) {
            listener.onSkipEnabled(isMute);
        }
    }

    public void notifyPlayState(boolean state) {
        if(listener != null) {
            listener.onAdStarted(getAd(), state);
        }
    }

    private void notifyLoadSuccess() {
        if(listener != null) {
            listener.onAdLoaded(getAd());
        }
    }

    /**
     * Does nothing when the ad is null or has no error URLs. Otherwise it fills each template's
     * [ERRORCODE], [ERRORMSG] and [ERRORURL] placeholders and sends all of the results in one
     * batch. A null msg becomes the literal "null", and a non-null msg is URL-encoded.
     */
    public void reportErrors(DATA vastAd, int code, String msg) {
        if (vastAd != null && vastAd.getErrors() != null && vastAd.getErrors().size() > 0) {
            List<String> errors = vastAd.getErrors();
            List<String> report = new ArrayList<>();
            for (String url : errors) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                url = url.replace("[ERRORCODE]",
                        String.valueOf(code)).replace("[ERRORMSG]",
                        (msg == null ? "null" : StringUtils.urlEncode(msg)))
                        .replace("[ERRORURL]",
                                StringUtils.urlEncode(vastAd.getVastTargetURI()));
                report.add(url);
            }
            NetworkClientHolder.getInstance().getService().sendErrorReports(report);
        }
    }

    public void sendShowEvent(boolean isVid, boolean isPreloadImp) {
        EventReporter.reportBannerTrace(ad, true, isVid, isPreloadImp);
    }

    /**
     * Empty or null URLs give "" without parsing, so originId is never left null by this path.
     */
    public final String extractId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return StringUtils.getQueryParameter(url, "id");
    }

    public void onPrepare() {

    }

    public void onRelease() {

    }

    /**
     * Listeners see onAdLoaded before onAdCompleted for the same ad.
     */
    public void onSuccess() {
        notifyLoadSuccess();
        if (listener != null) {
            listener.onAdCompleted(getAd());
        }
    }

    public void onFailed(int errorCode, String errorMsg) {
        // Error URLs are sent before the listener is told, using whatever ad is currently set,
        // which may be null.
        reportErrors(getAd(), errorCode, errorMsg);
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    public void setListener(AdEventListener<DATA> listener) {
        this.listener = listener;
    }

    public void setAd(DATA ad) {
        this.ad = ad;
        // A null ad resets originId to "" instead of keeping the previous ad's id.
        this.originId = ad == null ? "" : extractId(ad.getOrginTargetURI());
    }

    public String getId() {
        return originId;
    }

    public DATA getAd() {
        return ad;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        // Returns null both when no Activity was set and when the referenced one was collected.
        Activity activity = null;
        if(activityRef != null) {
            activity = activityRef.get();
        }
        return activity;
    }

    public void notifyVisibilityChanged(boolean isVisible) {
        if (listener != null) {
            listener.onAdShown(getAd(), isVisible);
        }
    }
}
