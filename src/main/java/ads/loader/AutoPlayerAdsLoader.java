/*
 * Loads an auto-playing video ad sequence. bindAd starts the request, and a successful AdSchedule
 * goes to setViewModelControl, which stores it as currentVast and, for ad code -4, hands it to
 * startAutoPlay. startAutoPlay creates the TickScheduler, the OnlineContainer and the
 * AutoPlayerAdView when they are missing, then binds the schedule's current ad. Play end,
 * dismissal and play errors reported by the player call playNextPreAd, which walks the schedule ad
 * by ad and counts remainingDuration down. When the schedule runs out, it unbinds the view and
 * sends START_POSITIVE_REQUESTED to the listener. pause and resume keep the timer, the timerPaused
 * flag and the view in step, and finish releases them.
 */
package ads.loader;

import android.content.Context;

import ad.bidding.AdParamBuilder;
import ad.landing.LandingPageHandler;
import ads.offline.AutoPlayerAdView;
import ads.offline.VideoAdView.AdPlayerCallback;
import app.util6.TickScheduler;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.OnlineContainer;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.AdInfo;
import app.ads.viewmodel.AdsViewModel;

import java.util.Map;

public class AutoPlayerAdsLoader extends BaseAdsLoader implements AdPlayerCallback {

    public static final String TAG = "AutoPlayerAdsLoader";
    /**
     * Built together with a new playerAdView in startAutoPlay and passed into it; it shows the
     * countdown through setLastCount.
     */
    public OnlineContainer containerView;
    public AutoPlayerAdView playerAdView;
    /**
     * Schedule last passed to setViewModelControl; play end, play error and dismissal advance this
     * one through playNextPreAd.
     */
    public AdSchedule currentVast;
    public TickScheduler timer;
    /**
     * True while this loader holds the timer paused; pause and resume check it so each change is
     * applied once, and onAdResume uses it to decide which of the two to call.
     */
    public boolean timerPaused;
    /**
     * Time left for the whole schedule, set from getMainAdDuration and reduced by each finished or
     * skipped ad's getDuration in playNextPreAd.
     */
    public int remainingDuration;

    public AutoPlayerAdsLoader(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdView adRequestInfo) {
        // A failed request goes to onAdError with oriException false, which also sends
        // START_POSITIVE_REQUESTED to the listener.
        startRequest(adRequestInfo, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule vastInfo) {
                setViewModelControl(vastInfo);
            }

            @Override
            public void onFail() {
                onAdError(false, 700001);
            }
        }, TAG);
    }

    @Override
    public void onAdDismissed() {
        // Dismissing the current ad moves on to the next one in the stored schedule rather than
        // ending the sequence.
        playNextPreAd(currentVast);
    }

    @Override
    public void onAdResume() {
        // Works as a toggle: a paused timer resumes and a running one pauses, and the listener
        // gets the matching by-user event.
        if (timerPaused) {
            resume();
            adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.ON_RESUME_BYUSER, null);
        } else {
            pause();
            adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.ON_PAUSE_BYUSER, null);
        }
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView adRequestInfo) {
        // Fixed mode, width and height values are sent together with the request's config, its
        // request data and clientInfo; AdParamBuilder turns the config into the parameter map.
        AdRequestConfig config = new AdRequestConfig()
                .setSource(adRequestInfo.getAdConfig())
                .setConfig(adRequestInfo.getAdRequest())
                .setMode(110110)
                .setWidth(4570)
                .setHeight(-1)
                .setLabel(clientInfo);
        return AdParamBuilder.buildAdParams(context, config);
    }

    @Override
    public void fillReportParams(AdInfo report, AdView adRequestInfo) {
        // Reports from this loader are always marked unfinished, with status 4.
        report.setFinished(false);
        report.setStatus(4);
    }

    @Override
    public int getPlayPosition() {
        return 0;
    }

    @Override
    public void onBeforeRequest(AdView adRequestInfo) {
        // The landing-page scene is set only when the request carries an ad config.
        if (adRequestInfo.getAdConfig() != null) {
            LandingPageHandler.getInstance().setScene("10");
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.release();
        }
        // Unbinding and clearing playerAdView makes the next startAutoPlay build a fresh view and
        // a fresh container.
        if (playerAdView != null) {
            playerAdView.bind();
            playerAdView = null;
        }
    }

    @Override
    public void pause() {
        if (!timerPaused && timer != null) {
            timer.pause();
            timerPaused = true;
        }
        // The view is paused only while it is shown, so a pause before the first bind affects only
        // the timer.
        if (playerAdView != null && playerAdView.getViewShown()) {
            playerAdView.pauseAd();
        }
    }

    @Override
    public void onAdError(boolean oriException, int reason) {
        // After the base handling, the listener gets the same START_POSITIVE_REQUESTED event that
        // ends a finished schedule, so an error hands over the way a normal end does.
        super.onAdError(oriException, reason);
        AdsListener listener = adModel.getAdsListener();
        if (listener != null) {
            listener.onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, null);
        }
    }

    @Override
    public void setViewModelControl(AdSchedule AdSchedule) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // currentVast is stored before the base call and before the code check, so later notices
        // use this schedule even when its code rejects it.
        currentVast = AdSchedule;
        super.setViewModelControl(AdSchedule);
        // The resolved code picks the path: -2 reports an error with oriException true, -1 and -3
        // report one with false, -4 starts playback, and any other value does nothing more.
        int adCode = AdsViewModel.resolveAdCode(AdSchedule);
        if (adCode == -2) {
            onAdError(true, 700001);
            return;
        } else if (adCode == -1) {
            onAdError(false, 700001);
            return;
        } else if (adCode == -3) {
            onAdError(false, 700001);
            return;
        } else if (adCode == -4) {
            startAutoPlay(context, AdSchedule);
        }
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String buildPlayUrl(String url) {
        return url;
    }

    public final void playNextPreAd(AdSchedule schedule) {
        // The current ad is read before advancing so its duration can be subtracted; for example,
        // a main duration of 30 and a finished ad of 15 leave 15 on the countdown.
        VASTAd last = schedule.getCurrentAd();
        VASTAd next = schedule.advanceCurrentAd();
        if (next != null && last != null) {
            remainingDuration -= last.getDuration();
            if (containerView != null) {
                containerView.setLastCount(remainingDuration);
            }
            // A failed bind recurses to skip that ad and subtracts its duration too, so the call
            // returns only once an ad plays or the schedule has no next ad.
            boolean isPlaySuccess = playerAdView.bindAd(next);
            if (!isPlaySuccess) {
                SourceKitLogger.v(TAG, "onPreAdNext to stop");
                playNextPreAd(schedule);
            } else {
                SourceKitLogger.v(TAG, "onPreAdNext to play");
            }
        } else {
            // With no next ad, or no current one, the view is released and unbound and the
            // listener is told to move on.
            playerAdView.releaseAd();
            playerAdView.bind();

            AdsListener listener = adModel.getAdsListener();
            if (listener != null) {
                listener.onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, null);
            }
        }
    }

    @Override
    public void onAdPrepare() {

    }

    @Override
    public void onAdEnd5() {
        // The second end callback is handled exactly like onAdEnd.
        onAdEnd();
    }

    @Override
    public void onAdEnd() {
        // Ending stops the whole sequence instead of advancing, unlike onAdDismissed and the play
        // end notice.
        if (playerAdView != null) {
            playerAdView.releaseAd();
            playerAdView.bind();
        }

        AdsListener listener = adModel.getAdsListener();
        if (listener != null) {
            listener.onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, null);
        }
    }

    public void startAutoPlay(Context context, AdSchedule vastInfo) {
        // Only the current ad is bound here; the ads after it are reached through playNextPreAd.
        VASTAd vastAd = vastInfo.getCurrentAd();
        if (timer == null) {
            // Created once per loader with a 100 tick and shared with the view; it starts running,
            // so timerPaused is cleared.
            timer = new TickScheduler(100);
            timer.resume();
            timerPaused = false;
        }
        // A new container is built only together with a new playerAdView, so the view always
        // shows the current container.
        if (playerAdView == null) {
            containerView = new OnlineContainer(context, adModel.getPlayer(), adModel.getAdsListener(), adModel.getViewParent());
        }
        // The countdown starts from the schedule's total main duration, and the container shows it
        // with skipping turned off.
        remainingDuration = vastInfo.getMainAdDuration();
        containerView.setLastCount(remainingDuration);
        containerView.setSkippable(false);
        if (playerAdView == null) {
            playerAdView = new AutoPlayerAdView(context, containerView, this, timer, "AUTO_VIDEO");
            playerAdView.setListener(adModel.getAdsListener());
        }

        // A successful first bind announces START_PLAY_AD; a failure falls back to playNextPreAd,
        // which tries the following ads.
        boolean isPlaySuccess = playerAdView.bindAd(vastAd);
        if (isPlaySuccess) {
            AdsListener listener = adModel.getAdsListener();
            if (listener != null) {
                listener.onAdListener(AdsListener.AdsEventType.START_PLAY_AD, null);
            }
        } else {
            playNextPreAd(vastInfo);
        }
    }

    @Override
    public void resume() {
        // The timer resumes only if this loader paused it, and the view restarts only while it is
        // shown.
        if (timerPaused) {
            timer.resume();
            timerPaused = false;
        }
        if (playerAdView != null && playerAdView.getViewShown()) {
            playerAdView.startPlayback();
        }
    }

    @Override
    public String buildInteractUrl(String url) {
        return url;
    }

    @Override
    public void onNoticeControl(NoticeControlEvent type, String msg) {
        SourceKitLogger.v(TAG, "OnlineVideoAdManager noticeMireVel type" + type + "extra=" + msg);
        // Player notices are routed here: play end and play error advance the schedule, both pause
        // and resume pairs map onto pause and resume, and the first frame and ad pause or resume
        // notices go to the view while it is shown.
        if (type.equals(NoticeControlEvent.AD_PLAY_END)) {
            // 贴片播放完毕
            if (playerAdView != null && playerAdView.getViewShown()) {
                SourceKitLogger.v(TAG, "callback play end pread");
                // The view is stopped for the finished ad before the next one is bound; the shown
                // check above drops this notice when no view is displayed.
                playerAdView.onPlayerStop();
                playNextPreAd(currentVast);
            }
        } else if (type.equals(NoticeControlEvent.PAUSEPLAYER)) {
            pause();
        } else if (type.equals(NoticeControlEvent.RESUMEPLAYER)) {
            resume();
        } else if (type.equals(NoticeControlEvent.PAUSE)) {
            pause();
        } else if (type.equals(NoticeControlEvent.RESUME)) {
            resume();
        } else if (type.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            if (playerAdView != null && playerAdView.getViewShown()) {
                playerAdView.onFirstFrame(4, false);
            }
        } else if (type.equals(NoticeControlEvent.AD_ONPAUSE) || type.equals(NoticeControlEvent.AD_ONRESUME)) {
            if (playerAdView != null && playerAdView.getViewShown()) {
                playerAdView.sendNotice(type, msg);
            }
        } else if (type.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // 播放出错，继续播放下一条
            if (playerAdView != null && currentVast != null) {
                // The error message is passed to the view before the schedule moves on; this
                // branch does not require the view to be shown.
                playerAdView.onAdError(msg, 4);
                playNextPreAd(currentVast);
            }
        }
    }
}
