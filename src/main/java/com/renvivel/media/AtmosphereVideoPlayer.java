/*
 * Plays the ad id as a muted video through an alpha video view that fills this layer. hideAd sets
 * the path on first use and resets the view before setting it again later. The prepared listener
 * starts playback, and info code 900 notifies the VideoListener and makes the layer opaque.
 * Completion and errors stop the video and drop it to alpha 0. pause hides and pauses a playing
 * video, and resume restarts it only after a pause and only if it has not completed. detach
 * releases the view and sets it to null, which the null checks elsewhere guard against.
 */
package com.renvivel.media;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.rallerel.media.alpha.MgtvAlphaVideoView;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTFloatAd;

public class AtmosphereVideoPlayer extends BaseAtmospherePlayer {
    public static final String LOG_TAG = "AtmosphereLayer video ";
    public MgtvAlphaVideoView videoView;
    public String videoUrl;
    /**
     * The first hideAd uses setVideoPath; later calls reset the view and use resetVideoPath.
     */
    public boolean firstLoad = true;

    public static final int STATE_READY = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_ENDED = 3;

    /**
     * Set to STATE_PAUSED by pause and never reset, so every resume after the first pause calls
     * resumeVideo.
     */
    public int state;

    public AtmosphereVideoPlayer(@NonNull Context context, VASTFloatAd floatData, AdDetail data) {
        super(context, floatData, data);
        if (null != data) {
            videoUrl = data.getAdId();
        }
        init(context);
    }


    public VideoListener videoListener;

    public interface VideoListener {
        void onStart();
        void onCompletion();
    }

    /**
     * Any playback error stops the video and hides it at alpha 0.
     */
    public IVideoView.OnErrorListener errorListener = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            stopVideo();
            return false;
        }
    };

    public final IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {

        @Override
        public boolean onInfo(int what, int extra) {
            switch (what) {
                case 900:
                    if (videoListener != null) {
                        videoListener.onStart();
                    }
                    AtmosphereVideoPlayer.this.setAlpha(1);
                    if (videoView != null) {
                        videoView.setAlpha(1f);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * The view is silent, has a transparent background and overlay Z order, and fills the layer
     * through match-parent params.
     */
    private void init(Context context) {
        videoView = new MgtvAlphaVideoView(context, 2);
        videoView.setAspectRatio(1);
        videoView.setScreenOnWhilePlaying(true);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        videoView.setZOrderMediaOverlay(true);
        videoView.setVolume(0f, 0f);
        videoView.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.AD_MID));
        videoView.setOnErrorListener(errorListener);
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Guards against detach having released and cleared the view before preparation
                // finished.
                if (videoView == null) {
                    return;
                }
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                stopVideo();
                if (videoListener != null) {
                    videoListener.onCompletion();
                }
            }
        });
        videoView.setOnInfoListener(infoListener);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(videoView, lp);
    }

    /**
     * Hides both alphas before stopping, so the last frame is not left on screen.
     */
    public void stopVideo() {
        hideVideo();
        if (videoView != null) videoView.stop();
    }

    public final void hideVideo() {
        if(videoView != null){
            videoView.setAlpha(0f);
        }
        AtmosphereVideoPlayer.this.setAlpha(0f);
    }

    /**
     * Tags the report as ALPHA_PLAY and keeps alpha at 0 until info 900 arrives; it does not
     * null-check videoView.
     */
    public void playVideo(String videoUrl){
        hideVideo();
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(ReportParams.VideoType.ALPHA_PLAY);
        videoView.setReportParams(reportParams);
        videoView.setVideoPath(videoUrl);
    }

    @Override
    public void detach() {
        if (null != videoView) {
            AtmosphereVideoPlayer.this.setAlpha(0);
            videoView.setAlpha(0f);
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void hideAd() {
        super.hideAd();
        // Requires a non-empty ad id and an unreleased view; both alphas go to 1 before the source
        // is set.
        if (null != videoView && !TextUtils.isEmpty(videoUrl)) {
            AtmosphereVideoPlayer.this.setAlpha(1);
            videoView.setAlpha(1f);
            if (firstLoad) {
                firstLoad = false;
                videoView.setVideoPath(videoUrl);
            }else {
                videoView.reset();
                videoView.resetVideoPath(videoUrl);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        state = STATE_PAUSED;
        pauseVideo();
    }

    /**
     * Only a playing video is hidden and then paused.
     */
    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            hideVideo();
            videoView.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (state == STATE_PAUSED) {
            resumeVideo();
        }
    }

    /**
     * Does nothing after completion, since the completion listener has already stopped the video.
     */
    public void resumeVideo() {
        if (videoView != null) {
            if (videoView.isCompletion()) {
                return;
            }
            AtmosphereVideoPlayer.this.setAlpha(1f);
            videoView.setAlpha(1f);
            videoView.start();
        }
    }

    public void setOnVideoListener(VideoListener listener){
        this.videoListener = listener;
    }

}
