/*
 * Hosts one MgtvVideoView inside an orientation-aware container and exposes it through the
 * AdPlayer interface for playing a VAST ad. Construction builds the video view, picking hardware
 * or software rendering from a stored preference. It also registers a one-shot layout listener
 * that rebuilds the view in software mode if the window is not hardware accelerated, then saves
 * the real acceleration state for later instances. Player events go to the AdCallback as notice
 * events, while errors and start/stop/end milestones go to the AdController with the VASTAd and
 * AdTracker. The playerReady and started flags gate playing, resuming and teardown.
 */
package com.renvivel.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.viewgroup.dynamicview.ScreenOrientationContainer;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.VASTAd;

import manager.AdTrackerHub;
import manager.OrientationListener;

import app.AppContext;

import checker.UrlChecker;

import utils.NetUtils;
import utils.PrefsUtils;
import app.feed2.ViewUtils2;

import callback.AdCallback;
import callback.AdStateCallback;

import player.AdPlayer;

import tracker.AdTracker;

import controller.AdController;

public class MGADPlayerContainer extends ScreenOrientationContainer implements AdPlayer, ViewTreeObserver.OnGlobalLayoutListener {
    public AdController adController;
    /**
     * Requested render mode; createVideoView overwrites it with MODE_SOFTWARE whenever the stored
     * preference says hardware rendering is off.
     */
    public int renderMode = MODE_HARDWARE;
    public static final int MODE_SOFTWARE = 0;
    public static final int MODE_HARDWARE = 1;
    /**
     * Preference key recording whether the last laid-out container ran hardware accelerated; reads
     * default to true when nothing is stored.
     */
    public static final String HARDWARE_RENDER_KEY = "AD_HARDWARE_RENDER_OPEN";
    public OrientationListener orientationListener;

    /**
     * Set true by createVideoView and getAdPlayerView and cleared by release; isPlaying, pause,
     * playAd and resume all check it first.
     */
    public boolean playerReady;
    public MgtvVideoView videoView;
    public AdCallback adListener;
    public boolean incentiveVideo;
    public boolean muted;
    /**
     * Set by playAd, resume, resumeAd and stopAd; release only tears down the video view when this
     * is true.
     */
    public boolean started;
    public VASTAd vastAd;
    public AdTracker adTracker;
    public int retryCount;
    
    /**
     * Without a VASTAd every tracking call below is skipped, since each checks vastAd for null;
     * adTracker also stays null here.
     */
    public MGADPlayerContainer(Context context, AdCallback adListener) {
        super(context);
        // initView must run before anything touches videoView, because it creates the view and
        // attaches it to this container.
        initView();
        initAdController();
        this.adListener = adListener;
    }
    
    public MGADPlayerContainer(Context context, VASTAd vastAd, AdCallback adListener) {
        super(context);
        initView();
        initAdController();
        this.vastAd = vastAd;
        this.adListener = adListener;
        adTracker = new AdTracker();
    }
    
    public final void initAdController() {
        // Takes the controller from the AdTrackerHub singleton; every error and milestone report
        // of this container goes through it.
        adController = AdTrackerHub.getInstance().getController();
    }
    
    public final void initView() {
        //开关
        muted = false;
        // Cleared first so the flag only turns true once createVideoView has actually built and
        // attached a view.
        playerReady = false;
        // Uses the field default MODE_HARDWARE; createVideoView may still downgrade it from the
        // preference.
        createVideoView(getContext(), renderMode);
        // The listener fires after layout, when isHardwareAccelerated reflects the real window and
        // can be compared with the chosen mode.
        registerLayoutListener();
    }
    
    public final void initOrientationListener() {
        // Created lazily and only once; the callback ignores changes. releaseOrientationListener
        // disables it but keeps the reference, so a later call here does not enable it again.
        if (orientationListener == null) {
            orientationListener = new OrientationListener(getContext());
            orientationListener.setCallback(new OrientationListener.OrientationCallback() {
                @Override
                public void onChange(int i) {
                
                }
            });
            orientationListener.enable();
        }
    }
    
    public final void setVideoListeners() {
        videoView.setOnStartListener(new IVideoView.OnStartListener() {
            @Override
            public void onStart() {

            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Only info code 900 is mapped to the first-frame notice; all other info codes
                // pass without any callback.
                if (what == 900) {
                    if (adListener != null) {
                        adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                    }
                }
                return false;
            }
        });
        
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                if (vastAd != null) {
                    // The detail string joins both codes, e.g. what=1 and extra=-1004 give
                    // "error=1errormsg=-1004"; the 4 and 0 are passed through as given.
                    adController.trackError(vastAd, "error=" + what + "errormsg=" + extra, 4, 0);
                }
                if (adListener != null) {
                    adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
                }
                return false;
            }
        });
        
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                if (adListener != null) {
                    adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_END, "");
                }
            }
        });
        
        videoView.setOnPauseListener(new IVideoView.OnPauseListener() {
            @Override
            public void onPause() {
            
            }
        });
    }
    
    /**
     * Detaches all five listeners so a video view being discarded can no longer call back into
     * this container.
     */
    public final void clearVideoListeners() {
        if (videoView != null) {
            videoView.setOnStartListener(null);
            videoView.setOnInfoListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPauseListener(null);
        }
    }
    
    public final boolean isHardwareRenderOpen() {
        // Defaults to true when the key was never written, so the first run on a device tries
        // hardware rendering.
        boolean ret = PrefsUtils.getBoolean(AppContext.getContext(), HARDWARE_RENDER_KEY, true);
        if (ret) {
            return true;
        }
        return false;
    }
    
    public final void createVideoView(Context context, int renderMode) {
        // Does nothing while a video view exists; to rebuild, the old view must be released and
        // nulled first, as onGlobalLayout does.
        if (null != videoView) {
            return;
        }
        // Example: preference false with MODE_HARDWARE requested gives MODE_SOFTWARE; preference
        // true keeps whatever mode was passed.
        this.renderMode = isHardwareRenderOpen() ? renderMode : MODE_SOFTWARE;
        videoView = new MgtvVideoView(context, this.renderMode);
        videoView.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.AD_PRE));
        videoView.setPlayerHardwareMode(false);
        // applyVolume dereferences videoView, so it has to run after the view is constructed.
        applyVolume();
        setVideoListeners();
        ViewUtils2.addView(this, videoView);
        playerReady = true;
    }
    
    @Override
    public void setAdVideoPath(String url, final String url2) {
        
        // Null, empty or whitespace-only URLs, or a missing video view, are reported as a play
        // error instead of reaching the player.
        if (TextUtils.isEmpty(url) || "".equals(url.trim()) || videoView == null) {
            if (adListener != null) {
                adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        }
        int urlStatus = UrlChecker.check(url);

        // Any non-zero status from UrlChecker counts as rejected and ends with the same play-error
        // notice.
        if (urlStatus != 0) {
            if (adListener != null) {
                adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
            return;
        } else {
            if (videoView != null) {
                videoView.setVideoPath(url);
            }
        }

    }
    
    @Override
    public void setAdVolume(float volume) {
        if (videoView != null) {
            videoView.setVolume(volume, volume);
        }
    }
    
    @Override
    public void setSurfacerender(boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so the render view takes no layout space while
        // hidden.
        if (visible) {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.VISIBLE);
            }
        } else {
            if (videoView != null) {
                videoView.setRenderViewVisible(View.GONE);
            }
        }
    }
    
    public void bindCover(ImageView view) {
    
    }
    
    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }
    
    @Override
    public void onAdShow() {
    
    }
    
    public void reportAdStart() {
        if (vastAd != null) {
            adController.trackStart(vastAd, adTracker);
        }
    }
    
    public void reportAdStop() {
        if (vastAd != null) {
            adController.trackStop(vastAd, adTracker);
        }
    }
    
    public void reportAdEnd() {
        if (vastAd != null) {
            adController.trackEnd(vastAd, adTracker);
        }
    }
    
    @Override
    public View getCustomView(int i, String s) {
        return null;
    }
    
    /**
     * Nothing happens without network. Type 0 plays then notifies state 1, type 1 notifies state 0
     * then plays, type 2 pauses only while playing; other values are ignored.
     */
    public void handlePlayAction(int type) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            return;
        }
        if (videoView != null) {
            if (type == 0) {
                playAd();
                // notifyListener forwards the state only when the callback also implements
                // AdStateCallback.
                notifyListener(1);
            } else if (type == 1) {
                notifyListener(0);
                playAd();
            } else if (type == 2) {
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        pauseAd();
                    }
                }
            }
        }
    }
    
    @Override
    public void onGlobalLayout() {
        // Hardware was requested, the window is not accelerated and the preference still says
        // hardware is open. The current view is stopped, unhooked, detached, released and nulled
        // so createVideoView builds a replacement.
        if (renderMode == MODE_HARDWARE && !isHardwareAccelerated() && isHardwareRenderOpen()) {
            if(videoView!=null){
                videoView.stop();
                clearVideoListeners();
                ViewUtils2.removeView(this, videoView);
                videoView.release();
                videoView = null;
            }
            // createVideoView re-reads the preference, which is still true at this point, so the
            // passed MODE_SOFTWARE is kept.
            createVideoView(getContext(), MODE_SOFTWARE);
        }
        // Stores the actual acceleration state; a false value makes later containers start in
        // software mode without the rebuild.
        PrefsUtils.putBoolean(AppContext.getContext(), HARDWARE_RENDER_KEY, this.isHardwareAccelerated());
        // Removing itself limits the check to the first layout pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    
    public void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    
    @Override
    public boolean isPlaying() {
        if (playerReady && videoView != null) {
            return videoView.isPlaying();
        }
        return false;
    }
    
    @Override
    public View getAdPlayerView() {
        // Also sets playerReady, which turns it back on after release cleared it.
        playerReady = true;
        return this;
    }
    
    @Override
    public int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }
    
    @Override
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }
    
    @Override
    public void loadAd(String url) {
     
    }
    
    public final boolean isVideoAttached() {
        boolean res = false;
        // The catch-all makes any throw from the attachment check read as not attached.
        try {
            if (videoView != null && videoView.isAttachedToWindow()) {
                res = true;
            }
        } catch (Throwable e) {
        };
        return res;
    }
    
    public void onAdCompleted() {
    
    }
    
    @Override
    public void pause() {
        // Unlike pauseAd, this variant also requires playerReady.
        if (playerReady && videoView != null) {
            videoView.pause();
        }
    }
    
    @Override
    public void pauseAd() {
        if (videoView != null) {
            videoView.pause();
        }
    }
    
    @Override
    public void playAd() {
        // Starting needs the ready flag and a view attached to a window; otherwise a fixed error
        // with code 400 is reported instead.
        if (playerReady && isVideoAttached()) {
            started = true;
            videoView.start();
        } else {
            reportPlayError();
        }
    }
    
    public final void reportPlayError() {
        try {
            if (vastAd != null) {
                adController.trackError(vastAd, "error=400 errormsg=play is null", 4, 0);
            }
            if (adListener != null) {
                adListener.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
            }
        } catch (Throwable e) {
        };
    }
    
    public void release() {
        // Only a started player is torn down; otherwise the video view stays in place and only the
        // orientation listener is disabled.
        if (playerReady && videoView != null && started) {
            try {
                playerReady = false;
                started = false;
                // Reset and detach come before releasing the player; a throw there is printed and
                // the release below still runs.
                reset();
                ViewUtils2.removeView(this, videoView);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            
            try {
                videoView.release();
            } catch (Throwable th) {
            
            }
            videoView = null;
        }
        releaseOrientationListener();
    }
    
    public final void releaseOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }
    
    public void reset() {
        if (videoView != null) {
            // The URI is cleared before the player itself is reset.
            videoView.cleanUri();
            videoView.reset();
        }
    }
    
    @Override
    public void resume() {
        // Unlike resumeAd this also requires playerReady, and it sets started only after start()
        // returns.
        if (playerReady && isVideoAttached() && NetUtils.isConnected(getContext())) {
            if (videoView != null) {
                videoView.start();
                started = true;
            }
        } else {
            reportPlayError();
        }
    }
    
    @Override
    public void resumeAd() {
        // A null videoView makes isVideoAttached return false, so that case ends in the error
        // branch rather than at start().
        if (isVideoAttached() && NetUtils.isConnected(getContext())) {
            started = true;
            videoView.start();
        } else {
            reportPlayError();
        }
    }
    
    @Override
    public void setAspectRatio(int aspectRatio) {
        if (videoView != null) {
            videoView.setAspectRatio(aspectRatio);
        }
    }
    
    public void setIncentiveVideo(boolean incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }
    
    @Override
    public void stopAd() {
        if (videoView != null) {
            // started is set true even though playback is paused and reset, so a later release
            // still tears the view down.
            started = true;
            pauseAd();
            reset();
        }
    }
    
    public void removeFromParent() {
        ViewUtils2.removeView(((ViewGroup) getParent()), this);
    }
    
    @Override
    public void setLastFrameRecovery(boolean enable) {
        if (videoView != null) {
            videoView.setLastFrameRecovery(enable);
        }
    }
    /**
     * 根据静音状态设置音量
     */
    public void applyVolume() {
        // Full volume is 1 on both channels; muted sets both to 0.
        if (muted) {
            videoView.setVolume(0, 0);
        } else {
            videoView.setVolume(1, 1);
        }
    }
    
    public void notifyListener(int type) {
        if (adListener != null && adListener instanceof AdStateCallback) {
            ((AdStateCallback) adListener).onStateChange(type);
        }
    }
    /**
     * Synchronized on this container. Returns "" for a null context or a missing key, and "1" if
     * reading the preferences throws.
     */
    public synchronized String getPreferenceString(Context context, String preferenceName, String key) {
        if (context == null) {
            return "";
        }
        try {
            return context
                    .getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                    .getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
    }
    
}
