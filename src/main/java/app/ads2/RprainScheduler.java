/*
 * Requests red-channel ads for a fixed slot id when the boot config enables that channel, and
 * keeps the returned channel ads. For each ad whose nt time is still ahead it schedules one timer
 * task, and when a task fires the current callback receives an AdTrackerHelper for that ad.
 * storeChannelAds and resumeTimers both go through scheduleTimers, which schedules work only while
 * no Timer exists yet.
 */
package app.ads2;

import android.content.Context;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import app.config6.BootConfigManager;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import ads.loader.RedChannelAdsLoader;
import ads.offline.AdTrackerHelper;
import ad.vast.AdRequest2;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RprainScheduler {
    public static RprainScheduler instance;
    public static final long REDMAIN_SLOT_ID = 9000149L;

    public List<VASTChannelAd> channelAds;
    public Timer timer;
    public RprainCallback callback;

    public RprainScheduler() {
    }

    public static RprainScheduler getInstance() {
        if (instance == null) {
            synchronized (RprainScheduler.class) {
                if (instance == null) {
                    instance = new RprainScheduler();
                }
            }
        }
        return instance;
    }

    public void requestRprainData(Context context, RprainCallback callback) {
        if (BootConfigManager.getInstance().isRprainChannel()) {
            SourceKitLogger.v("mgmi", "requestRprainData");
            // The callback is replaced on each request. Tasks scheduled earlier report to
            // whichever callback is current when they fire.
            this.callback = callback;
            AdView request2 = new AdsRequest2().setAdConfig(new AdRequest2()).withTag("ADS_VIDEO_RED_MAIN");
            new RedChannelAdsLoader(context, REDMAIN_SLOT_ID).startRequest(request2, new BaseAdsLoader.AdLoadListener() {
                @Override
                public void onSuccess(AdSchedule adSchedule) {
                    storeChannelAds(adSchedule);
                }

                @Override
                public void onFail() {
                }
            }, "redmain");
        }
    }

    public void resumeTimers(Context context) {
        if (BootConfigManager.getInstance().isRprainChannel()) {
            scheduleTimers();
        }
    }

    public final void storeChannelAds(AdSchedule adSchedule) {
        // A null schedule or an empty channel-ad list leaves the previous list and timers
        // untouched.
        if (adSchedule != null && adSchedule.getChannelAds() != null && adSchedule.getChannelAds().size() > 0) {
            channelAds = adSchedule.getChannelAds();
            scheduleTimers();
        }
    }

    public final void scheduleTimers() {
        // Tasks are scheduled only when the Timer is first created. Ads stored after that get no
        // tasks. If resumeTimers runs before any ads are stored, the Timer is created empty.
        if (timer == null) {
            timer = new Timer();
            if (channelAds != null) {
                Iterator<VASTChannelAd> iterator = channelAds.iterator();
                while (iterator.hasNext()) {
                    VASTAd vastAd = iterator.next();
                    if (vastAd != null) {
                        // Both values are in seconds. For example, with currentTime 1000 and nt
                        // 1030, the task fires after (1030 - 1000) * 1000 = 30000 ms; an ad whose
                        // nt is now or in the past is skipped.
                        long currentTime = System.currentTimeMillis() / 1000;
                        long nt = vastAd.getNt();

                        if (nt > currentTime) {
                            // The helper is built now and captured by the task, so it reflects the
                            // ad as it was when scheduled.
                            final AdTrackerHelper helper = new AdTrackerHelper(vastAd, null);
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    notifyRprainTimeReach(helper);
                                }
                            }, (nt - currentTime) * 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on the Timer's background thread, so the callback runs off the main thread.
     */
    public final void notifyRprainTimeReach(AdTrackerHelper helper) {
        SourceKitLogger.v("mgmi", "onRprainTimeReach");
        if (callback != null) {
            callback.onRprainReached(helper);
        }
    }

    public interface RprainCallback {

        void onRprainReached(AdTrackerHelper helper);
    }
}
