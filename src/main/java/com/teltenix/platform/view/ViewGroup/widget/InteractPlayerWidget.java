/*
 * Shows an interactive video ad through an AdPlayer that the caller supplies. createView inflates
 * a layout with close and click targets, a progress bar and a loading view. playMidVideo picks how
 * the URL is loaded, using a boot-config flag, Wi-Fi state and AdClickHandler. Each tick updates
 * the progress bar from the player's position. finish destroys the player, and after that every
 * method that null-checks adPlayer returns early.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyvenor.downloader.FreeManager;
import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;

import ads.sdk.AdPlayer;
import freeflow.AdClickHandler;
import app.config6.BootConfigManager;
import app.resource.ResourceIds;
import app.util6.NetworkUtils;
import app.util6.ViewUtils3;

public class InteractPlayerWidget extends CreativeWidget<InteractPlayerParams> {
    public RelativeLayout contentView;
    /**
     * Marks a length that is not yet known, so updateProgress keeps asking the player for it.
     */
    public static final int NO_DURATION = -1;
    public int duration3 = NO_DURATION;
    public ProgressBar progressBar;
    public AdPlayer adPlayer;
    public View loadingView;

    public InteractPlayerWidget(Context context, ViewGroup parent, InteractPlayerParams params, AdPlayer adPlayer) {
        super(context, parent, params);
        this.adPlayer = adPlayer;
    }

    /**
     * On Wi-Fi the params URL is loaded directly. Otherwise, if AdClickHandler is enabled, a play
     * URL is requested and the returned URL is loaded, or the original URL if the request fails.
     * In every other case the original URL is loaded. Every path calls reset3 right after loadAd.
     */
    private void playInterceptVideo(final String url) {
        if (NetworkUtils.isWifiAvailable(context)) {
            adPlayer.loadAd(data.getVideoUrl(), "INTERECT_VIDEO", false);
            adPlayer.reset3();
        } else if (AdClickHandler.isEnabled()) {
            AdClickHandler.requestPlayUrl(url, "广告", "广告", "", new FreeManager.PlayUrlCallback() {
                @Override
                public void onPlayUrlSuccess(PlayLTVideoRep1 playLTVideoRep1) {
                    // The request answers later, and adPlayer may have been released by then, so
                    // it is checked again here.
                    if (null != adPlayer) {
                        adPlayer.loadAd(playLTVideoRep1.getUrl(), "INTERECT_VIDEO", false);
                        adPlayer.reset3();
                    }
                }

                @Override
                public void onPlayUrlFailed(String exceptionStr, String errorCode) {
                    if (null != adPlayer) {
                        adPlayer.loadAd(url, "INTERECT_VIDEO", false);
                        adPlayer.reset3();
                    }
                }
            });
        }

        else {
            adPlayer.loadAd(url, "INTERECT_VIDEO", false);
            adPlayer.reset3();
        }
    }

    /**
     * Reads the length lazily. If the player reports 0 or less, the field goes back to NO_DURATION
     * and the next tick tries again. The bar's maximum is set once, when a length is first known.
     * Example: a duration of 30000 and a position of 12000 fill the bar to 40%.
     */
    private void updateProgress() {
        if (adPlayer == null || adPlayer.getAdPlayerView() == null) {
            return;
        }
        if (duration3 == NO_DURATION) {
            duration3 = adPlayer.getDuration();
            if (duration3 <= 0) {
                duration3 = NO_DURATION;
                return;
            }

            if (progressBar != null) {
                progressBar.setMax(duration3);
            }
        }

        if (progressBar != null) {
            progressBar.setProgress(adPlayer.getCurrentPosition());
        }
    }

    @Override
    public void pauseCreative() {
        super.pauseCreative();
        adPlayer.prepare();
    }

    @Override
    public void resumeCreative() {
        super.resumeCreative();
        adPlayer.play();
    }

    @Override
    public void onTick() {
        super.onTick();
        updateProgress();
    }

    /**
     * Makes the player view invisible without releasing it, so playMidVideo can show it again.
     */
    public void hideAdView() {
        if (adPlayer == null || adPlayer.getAdPlayerView() == null) {
            return;
        }
        adPlayer.getAdPlayerView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void finish() {
        // The inherited finish runs before the player is destroyed.
        super.finish();
        releaseAdPlayer();
    }

    public void hideLoading() {
        if (loadingView != null) {
            ViewUtils3.setVisibilitySafe(loadingView, View.GONE);
        }
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public View createView(InteractPlayerParams params) {
        if (context == null) {
            return null;
        }
        if (contentView == null) {
            contentView = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_interact_player_widget_layout, null);
            contentView.findViewById(ResourceIds.Id.closePlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCloseClick();
                }
            });

            contentView.findViewById(ResourceIds.Id.playebg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyImageClick();
                }
            });
            progressBar = contentView.findViewById(ResourceIds.Id.progress_indicator);
            loadingView = contentView.findViewById(ResourceIds.Id.player_loading_view);
        }

        return contentView;
    }

    public void showLoading() {
        if (loadingView != null) {
            ViewUtils3.setVisibilitySafe(loadingView, View.VISIBLE);
        }
    }

    /**
     * Returns early when the player, params or URL is missing, or the URL is empty. Otherwise it
     * makes the player view visible and loads the URL: through playInterceptVideo when
     * BootConfigManager allows it, or directly with the "MID_VIDEO" tag when it does not.
     */
    public void playMidVideo() {

        if (adPlayer == null || data == null || data.getVideoUrl() == null || TextUtils.isEmpty(data.getVideoUrl())) {
            return;
        }
        if (adPlayer != null && adPlayer.getAdPlayerView() != null) {
            adPlayer.getAdPlayerView().setVisibility(View.VISIBLE);
        }
        if (BootConfigManager.getInstance().isAllowed()) {
            playInterceptVideo(data.getVideoUrl());
        } else {
            adPlayer.loadAd(data.getVideoUrl(), "MID_VIDEO", false);
            adPlayer.reset3();
        }
    }

    /**
     * Destroys the player and clears the field, so a second call does nothing.
     */
    public void releaseAdPlayer() {
        if (adPlayer != null) {
            adPlayer.destroy();
            adPlayer = null;
        }
    }
}
