/*
 * Connects a video view to the ads SDK's VideoAdPlayer contract. loadAd stores the ad's media info
 * and gives its URL to the view. The view's lifecycle hooks (onVideoPrepared, onVideoCompleted,
 * onVideoError) become calls on every registered callback. Once the view reports it is prepared, a
 * timer reads the view's position and duration and sends them to the callbacks as progress, and
 * pauseAd, stopAd and release cancel that timer. The ad notifications pass the most recently
 * loaded media info, which is null before the first loadAd.
 */
package app.media;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.rallerel.media.widget.MgtvVideoView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdPlayerAdapter implements VideoAdPlayer {

    public static final String TAG = "[MixPlayer]-1";
    /**
     * The delay and the period together mean the first progress update comes 250 ms after
     * startAdTracking, and later ones come every 250 ms.
     */
    public static final long PROGRESS_PERIOD_MS = 250;
    public static final long PROGRESS_DELAY_MS = 250;

    public MgtvVideoView videoView;
    @Nullable
    public AdMediaInfo mediaInfo;
    /**
     * The list allows duplicates. A callback added twice is notified twice, and each
     * removeCallback takes out one copy.
     */
    public final List<VideoAdPlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * This is non-null only while tracking runs, and startAdTracking uses it as the guard against
     * starting a second timer.
     */
    @Nullable
    public Timer progressTimer;

    public AdPlayerAdapter(MgtvVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void addCallback(@NonNull VideoAdPlayerCallback callback) {
        Log.i(TAG, "addCallback");
        callbacks.add(callback);
    }

    public void notifyContentCompleted() {
        Log.i(TAG, "notifyImaOnContentCompleted");
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onContentComplete();
        }
    }

    public final void notifyAdEnded() {
        Log.i(TAG, "notifyImaSdkAboutAdEnded");
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onEnded(mediaInfo);
        }
    }

    /**
     * The method returns true after notifying in every case, so the return value tells nothing
     * about the outcome.
     */
    public final boolean notifyAdError() {
        Log.i(TAG, "notifyImaSdkAboutAdError");
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onError(mediaInfo);
        }
        return true;
    }

    /**
     * The progress timer calls this on its own background thread, so callbacks get progress off
     * the UI thread.
     */
    public final void notifyAdProgress(VideoProgressUpdate progress) {
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onAdProgress(mediaInfo, progress);
        }
    }

    public void onVideoCompleted() {
        Log.i(TAG, "onCompletionListener");
        notifyAdEnded();
    }

    public void onVideoError() {
        Log.i(TAG, "onErrorListener");
        notifyAdError();
    }

    @NonNull
    @Override
    public VideoProgressUpdate getAdProgress() {
        // Position and duration each fall back to 0 when there is no view, which gives a 0/0
        // update.
        final long duration;
        final long pos= videoView!=null?videoView.getCurrentPositionUnsafe():0;
        {
            duration = videoView!=null?videoView.getDuration():0;
        }
        return new VideoProgressUpdate(pos,duration);
    }

    @Override
    public int getVolume() {
        // Only the left channel's volume is read, and it is truncated to an int.
        Log.i(TAG, "getVolume:"+(videoView!=null?(int)videoView.getLeftVolume():0));
        return videoView!=null?(int)videoView.getLeftVolume():0;
    }

    public void notifyAdPaused() {
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPause(mediaInfo);
        }
    }

    public void notifyAdPlaying() {
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onPlay(mediaInfo);
        }
    }

    /**
     * Preparation starts progress tracking, and playAd itself starts neither playback nor
     * tracking.
     */
    public void onVideoPrepared() {
        Log.i(TAG, "onPreparedListener");
        startAdTracking();
    }

    public void notifyAdResumed() {
        for (VideoAdPlayerCallback callback : callbacks) {
            callback.onResume(mediaInfo);
        }
    }

    public final void startAdTracking() {
        Log.i(TAG, "startAdTracking");
        // A repeat call while a timer exists does nothing, so two trackers never run at once.
        if (progressTimer != null) {
            return;
        }
        progressTimer = new Timer();
        TimerTask updateTimerTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        VideoProgressUpdate progress = getAdProgress();
                        notifyAdProgress(progress);
                    }
                };
        progressTimer.schedule(updateTimerTask, PROGRESS_DELAY_MS, PROGRESS_PERIOD_MS);
    }

    @Override
    public void loadAd(@NonNull AdMediaInfo adMediaInfo, @NonNull AdPodInfo adPodInfo) {
        Log.i(TAG, "loadAd"+"\uff1a,adMediaInfo:"+adMediaInfo.getUrl());
        // The media info is stored before the path is set, so callbacks fired for this ad carry
        // its media info.
        this.mediaInfo = adMediaInfo;
        if (videoView != null) {
            videoView.setVideoPath(adMediaInfo.getUrl());
        }
    }

    public final void stopAdTracking() {
        Log.i(TAG, "stopAdTracking");
        if (progressTimer != null) {
            // The timer is cancelled and then nulled, because a cancelled Timer cannot be
            // rescheduled and the null lets a later startAdTracking create a new one.
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public void pauseAd(@NonNull AdMediaInfo adMediaInfo) {
        Log.i(TAG, "pauseAd"+"\uff1a,adMediaInfo:"+adMediaInfo.getUrl());
        stopAdTracking();
    }

    @Override
    public void playAd(@NonNull AdMediaInfo adMediaInfo) {
        Log.i(TAG, "playAd"+"\uff1a,adMediaInfo:"+adMediaInfo.getUrl());
    }

    @Override
    public void release() {
        Log.i(TAG, "release:"+"adMediaInfo");
        stopAdTracking();
    }

    @Override
    public void removeCallback(@NonNull VideoAdPlayerCallback videoAdPlayerCallback) {
        Log.i(TAG, "removeCallback");
        // Only the first matching copy is removed.
        callbacks.remove(videoAdPlayerCallback);
    }

    @Override
    public void stopAd(@NonNull AdMediaInfo adMediaInfo) {
        Log.i(TAG, "stopAd"+"\uff1a,adMediaInfo:"+adMediaInfo.getUrl());
        stopAdTracking();
    }
}
