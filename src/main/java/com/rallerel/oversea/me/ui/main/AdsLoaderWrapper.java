/*
 * Wraps a possibly null ad player controller and forwards lifecycle and ad calls only while it is
 * set, tracking a paused flag so that pausing and conditional resuming are not repeated. Once
 * finish runs, every later call does nothing.
 */
package com.rallerel.oversea.me.ui.main;

import android.util.Log;
import android.view.ViewGroup;

import ads.loader.AdPlayerController;
import ads.loader.AdView;

public class AdsLoaderWrapper {
    public AdPlayerController player;
    public boolean paused = false;

    public AdsLoaderWrapper(AdPlayerController player) {
        this.player = player;
    }

    public void finish() {
        if (player != null) {
            Log.d("mAdsLoader", "finish @" + player.hashCode());
            player.finish();
            // Dropping the reference makes all later calls no-ops, so the player is finished at
            // most once.
            player = null;
        }
    }

    /**
     * Resumes whether or not pause ran first.
     */
    public void resume() {
        if (player != null) {
            Log.d("mAdsLoader", "resume @" + player.hashCode());

            paused = false;
            player.resume();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        // The paused check means a second pause does not call the player again.
        if (player != null && !paused) {
            Log.d("mAdsLoader", "pasue @" + player.hashCode());

            paused = true;
            player.pause();
        }
    }

    public void renderAds(ViewGroup viewContainer) {
        if (player != null && viewContainer != null) {
            Log.d("mAdsLoader", "rendView @" + player.hashCode());

            player.onRenderView(viewContainer);
        }
    }

    public void requestAds(AdView adView) {
        if (player != null) {
            Log.d("mAdsLoader", "requestAds @" + player.hashCode());

            player.bindAd(adView);
        }
    }

    /**
     * Resumes only after this wrapper's own pause.
     */
    public void resumeIfPaused() {
        if (player != null && paused) {
            Log.d("mAdsLoader", "resume @" + player.hashCode());

            paused = false;
            player.resume();
        }
    }
}
