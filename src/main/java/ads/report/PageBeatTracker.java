/*
 * Sends page-beat trace requests for one float ad while a page is shown. startBeat stores the ad,
 * session and page details, resets the seconds counter and restarts a countdown timer that ticks
 * once a second. Each tick counts one second, and reportBeat sends the ad's trace-check URLs with
 * the elapsed seconds at fixed points. All state lives in fields of the shared instance that
 * getInstance returns.
 */
package ads.report;

import android.content.Context;

import ad.timer.CountdownTimer;
import ad.landing.AdContext;
import ad.reporter.AdEventReporter;
import com.teltenix.model.VASTFloatAd;

import java.util.List;

public class PageBeatTracker {
    public CountdownTimer timer;
    public static PageBeatTracker instance;
    public String sessionId;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms; at one tick per 1000 ms, that allows at most 43,200
     * ticks.
     */
    public long durationMillis = 12 * 60 * 60 * 1000; // 12小时
    public VASTFloatAd floatAd;
    public long elapsedSeconds;
    /**
     * Holds the second of the last periodic beat. It is zero until the 60-second beat sets it, so
     * the every-60-seconds branch can only fire after that.
     */
    public long lastReportedSecond;
    public String pageName;
    public String pageType;
    public String pageUrl;

    public PageBeatTracker() {

    }

    public static PageBeatTracker getInstance() {
        if (instance == null) {
            instance = new PageBeatTracker();
        }
        return instance;
    }

    /**
     * pause is the only stop call. Dropping the reference lets startTimer build a new timer; if
     * pause throws, the reference is kept.
     */
    public void cancelTimer() {
        if (timer != null) {
            try {
                timer.pause();
                timer = null;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Does nothing until startBeat has set a float ad. Each call builds a new ad.reporter
     * AdEventReporter with the app context, and pageUrl is whatever setPageUrl last stored,
     * possibly null.
     */
    public void reportBeat() {
        if (floatAd == null) return;

        Context context = AdContext.getContext();
        AdEventReporter forwarder = new AdEventReporter(context);
        List<String> beatUrls = floatAd.getTraceCheck();
        forwarder.reportTraceUrls(beatUrls, "page_beat", sessionId, "", "0",
                String.valueOf(elapsedSeconds), pageName, pageType, pageUrl);
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void startBeat(VASTFloatAd floatAd, String sessionId, String pageName, String pageType) {
        this.floatAd = floatAd;
        this.sessionId = sessionId;
        this.pageName = pageName;
        this.pageType = pageType;
        this.elapsedSeconds = 0;
        startTimer();
    }

    /**
     * Cancels any running timer first so only one ticks. Beats fall at 2, 5, 10, 30 and 60
     * seconds, then at 120, 180 and so on until the 12-hour limit.
     */
    public final void startTimer() {
        cancelTimer();
        timer = new CountdownTimer(durationMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;

                if (elapsedSeconds == 2) {
                    reportBeat();
                } else if (elapsedSeconds == 5) {
                    reportBeat();
                } else if (elapsedSeconds == 10) {
                    reportBeat();
                } else if (elapsedSeconds == 30) {
                    reportBeat();
                } else if (elapsedSeconds == 60) {
                    reportBeat();
                    lastReportedSecond = elapsedSeconds;
                } else if (elapsedSeconds - lastReportedSecond == 60) {
                    reportBeat();
                    lastReportedSecond = elapsedSeconds;
                }
            }

            @Override
            public void onFinish() {
            }
        };
        try {
            timer.start();
        } catch (Throwable e) {
        }
    }
}
