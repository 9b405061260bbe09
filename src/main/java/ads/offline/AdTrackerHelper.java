/*
 * Holds one VASTAd with an optional AdTimeEntry listener, and sends that ad's impression and click
 * tracking reports after a random delay. Both report methods take a delay bound from getDelayRand.
 * Each then posts a main-thread task that sends the ad's tracking URL list through the network
 * service, and its tracking map through ThirdPartyMonitor with default report parameters.
 * Impressions go out at most once per instance, guarded by impressionReported; click reports have
 * no such guard. The ready flag is only stored and returned, and the id getters pass straight
 * through to the ad.
 */
package ads.offline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.reporter.ReportConfig;

import java.util.Random;

import ad2.AdTimeEntry;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;
import app.util6.ThreadUtils;
import manager.NetworkClientHolder;

/**
 * ad impression click handle
 */

public class AdTrackerHelper {
    /**
     * Set only by setReady and read by isReady; nothing else here changes it.
     */
    public boolean ready;
    /**
     * Turns true on the first reportImpression call, before the delayed task runs, so later calls
     * return at once even while that report is still pending.
     */
    public boolean impressionReported;
    public VASTAd ad;
    public AdTimeEntry adListener;


    /**
     * Both arguments are kept as given; the listener may be null, and getListener then returns
     * null.
     */
    public AdTrackerHelper(@NonNull VASTAd ad, @Nullable AdTimeEntry adListener) {
        this.ad = ad;
        this.adListener = adListener;
    }

    public AdTimeEntry getListener(){
        return adListener;
    }

    public String getChannelId(){
        return ad.getChannelId();
    }

    public String getCountDownId(){
        return ad.getCountDownId();
    }

    public String getRainId() {
        return ad.getRainId();
    }

    public boolean isReady() {
        return ready;
    }


    /**
     * Sends click tracking for the ad's current static resource. The delay defaults to 10. With a
     * positive getDelayRand bound it is Random.nextInt(bound), which lies in 0..bound-1, and a
     * drawn 0 becomes 10. For a bound of 500, a draw of 237 gives 237 and a draw of 0 gives 10; a
     * bound of 1 always draws 0 and so gives 10. Each call schedules its own report.
     */
    public void reportClickDelayed() {
        int delayTime = 10;
        int maxDelay = ad.getDelayRand();
        if (maxDelay > 0) {
            delayTime = new Random().nextInt(maxDelay);
            if (delayTime <= 0) {
                delayTime =  10;
            }
        }
        // With no static resource or no click object there is nothing to track, and no task is
        // posted.
        final VASTStaticResource vastStaticResource = ad.getCurrentStaticResource();
        if (vastStaticResource == null) {
            return;
        }
        final Clicks clicks = vastStaticResource.getVideoClick();
        if (clicks == null) {
            return;
        }
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                // The URL list is sent only when non-null and non-empty, while the third-party map
                // is passed on unconditionally.
                if (null != clicks.getClickTracking() && clicks.getClickTracking().size() > 0) {
                    NetworkClientHolder.getInstance().getService().reportUrls(clicks.getClickTracking());
                }
                ThirdPartyMonitor.reportUrlMap(clicks.getClickTrackingMap(),
                        new ReportConfig(null, ReportUtils.defaultParams(), null));
            }
        }, delayTime);

    }

    /**
     * Uses the same delay rule as reportClickDelayed but reports the ad's impression URLs and
     * impression map.
     */
    public void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        int delayTime = 10;
        int delayReference = ad.getDelayRand();
        Random random = new Random();
        if (delayReference > 0) {
            delayTime = random.nextInt(delayReference);
            if (delayTime <= 0) {
                delayTime = 10;
            }
        }
        ThreadUtils.postToMainDelayed(new Runnable() {

            @Override
            public void run() {
                if (ad.getImpression() != null && ad.getImpression().size() > 0) {
                    NetworkClientHolder.getInstance().getService().reportUrls(ad.getImpression());
                }
                ThirdPartyMonitor.reportStringMap(ad.getImpressionMap(),
                        new ReportConfig(null, ReportUtils.defaultParams(), null));

            }
        }, delayTime);
    }

    public void setReady(boolean ready){
        this.ready=ready;
    }
}
