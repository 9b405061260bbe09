/*
 * Plays one boot-screen video ad in an MgtvVideoView placed inside the adContainer that
 * initContentViews looks up. renderImage attaches the views and calls startPlayback. startPlayback
 * uses the local path when one was set and otherwise the ad's url; it resets progress state and
 * registers this view with the tick scheduler. Player callbacks reach handlePlayerComplete,
 * handlePlayerError and setupTapListener through static dispatch methods, while onTick3 reads the
 * position to update the countdown and send quartile reports. beforeSkip and releasePlayer both
 * null videoView, after which the null checks turn ticks, volume, pause and resume calls into
 * no-ops.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerFrameLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ad.landing.AdViewListener;

import manager.NetworkClientHolder;

import util.ViewUtils;
import app.util6.ScreenUtils;
import app.util6.TickScheduler;

import ads.report.ReportParams2;

import adreport.UeecReportHelper;

import app.resource.ResourceIds;

/**
 * Boot-screen ad that plays one video from calleLia.data and drives countdown, quartile reports and
 * completion from periodic ticks.
 */
public class ImaxVideoWidgetView extends ImaxBaseWidgetView {

    /**
     * Owned by this view from construction until beforeSkip or releasePlayer nulls it; every later
     * use is null-checked except in initPlayer, which runs only from the constructor.
     */
    public MgtvVideoView videoView;
    /**
     * Filled from calleLia.data.err each time renderImage runs.
     */
    public String errorMessage;
    /**
     * Set while the user has left the page the boot ad shows on.
     */
    public boolean isLeavePage;
    public static final String TAG ="ImaxVideoWidgetView";
    /**
     * When non-empty, renderImage plays this path instead of calleLia.data.url, so it has to be
     * set through setLocalPlayUrl before rendering.
     */
    public String localPlayUrl;
    /**
     * Looked up by initContentViews; setupTapListener uses it without a check, so it must be set
     * before the player reports prepared.
     */
    public ContainerFrameLayout adContainer;
    /**
     * Highest quartile band already reported: 0, 25, 50, 75 or 100. startPlayback resets it to 0
     * so each new playback reports every band again.
     */
    private int lastReportedBand = 0;



    /**
     * Builds and configures the player up front with a fresh boot-ad report session and a 1000
     * buffer timeout, creates the tick scheduler, and wires the player callbacks through
     * initPlayer; the player is only added to the layout later, in initContentViews.
     */
    public ImaxVideoWidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback, AdsListener listener) {
        super(context, calleLia, eventCallback, listener);
        videoView = new MgtvVideoView(context,1,true,false);
        videoView.setReportParams(new ReportParams().setVideoSession(ReportParams.createSessionID(getContext())).setVideoType(ReportParams.VideoType.AD_BOOT));
        videoView.setBufferTimeout(1000);
        this.visibilityTracker = new TickScheduler(200L);
        initPlayer();

    }
    /**
     * Sends a complete report, releases the player through beforeSkip, then marks the view ready
     * and signals the end with onAdPause; isReady stays unchanged when no eventCallback is set.
     */
    private void handlePlayerComplete() {
        SourceKitLogger.log(TAG,"onPlayerComplete isleavePage = "+isLeavePage);
        final ReportParams2 reportParams = new ReportParams2();
        NetworkClientHolder.getInstance().getService().reportComplete(calleLia,reportParams);
        beforeSkip();
        if(eventCallback != null) {
            isReady = true;
            eventCallback.onAdPause(new VASTAd());
        }
    }
    /**
     * Static bridge that lets the anonymous player listeners reach the private handler;
     * dispatchError and dispatchPrepared follow the same pattern.
     */
    public static void dispatchCompletion(ImaxVideoWidgetView presenter) {
         presenter.handlePlayerComplete();
    }



    /**
     * Acts only when calleLia.data is present. Only `what` reaches the callback; `extra` is dropped.
     */
    private void handlePlayerError(int what, int extra) {
        SourceKitLogger.log(TAG,"onPlayerError");
        String tips = String.valueOf(what);
        String error = String.valueOf(extra);
        if(calleLia != null) {
            BootDataItem dat;
            if ((dat = calleLia.data)!= null) {
                String url = dat.url;
                // The item is flagged as failed even when no eventCallback is set, and holder
                // reports go out only for placeholder status 2.
                dat.setRendFailed(true);
                if (calleLia.data.getPlaceHolderStatus() == 2) {
                    UeecReportHelper.sendHolderReports(calleLia.data, "onPlayerError", url);
                }
                // The player is released before the callback runs, so a listener reacting to
                // onAdError already finds videoView null.
                beforeSkip();
                if(eventCallback != null){
                    eventCallback.onAdError(url,new VASTAd(), what);
                }
            }

        }
    }


    public static void dispatchError(ImaxVideoWidgetView presenter, int what, int extra) {
           presenter.handlePlayerError(what, extra);
    }


    private void setupTapListener() {
        // Registered only once the player is prepared; each tap forwards its coordinates in a
        // ClickEvent with a null ad.
        adContainer.setTapclickListener(new ContainerFrameLayout.OnTapListener() {
            @Override
            public void onTap(View view, float lastTouchDownX, float lastTouchDownY, float newTouchDownX, float newTouchDownY,float rawX, float rawY) {
                if (eventCallback != null) {
                    eventCallback.onAdClick(null,new ClickEvent(lastTouchDownX, lastTouchDownY, newTouchDownX, newTouchDownY,rawX, rawY));
                }
            }
        });
    }


    /**
     * Sizes the video to cover the screen while keeping its aspect ratio, centred so the
     * overflowing side extends equally past both edges.
     */
    private void resetVideoSize() {
        if (videoView == null) {
            return;
        }
        int vWidth = videoView.getVideoWidth();
        int vHeight = videoView.getVideoHeight();

        if (vHeight <= 0 || vWidth <= 0){
            SourceKitLogger.log(TAG,"resetVideoSize001");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ScreenUtils.shortSide;
            layoutParams.height = ScreenUtils.longSide;
        }else {
            SourceKitLogger.log(TAG,"resetVideoSize002");
            final float video_mul = (vHeight * 1.0f) / (vWidth * 1.0f);
            final float screen_mul = (ScreenUtils.longSide * 1.0f) / (ScreenUtils.shortSide * 1.0f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // Example with a 1080x1920 screen, ratio 1.78: a 720x1600 video has ratio 2.22, so
            // width becomes 1080 and height 2400; a 1920x1080 video has ratio 0.56, so height
            // becomes 1920 and width about 3413. A video matching the screen ratio gets exactly
            // 1080x1920.
            if (video_mul > screen_mul) {
                layoutParams.width = ScreenUtils.shortSide;
                layoutParams.height = (int) (layoutParams.width * 1.0f * video_mul);
            }else {
                layoutParams.height = ScreenUtils.longSide;
                layoutParams.width = (int) (layoutParams.height * 1.0f * ((vWidth * 1.0f) / (vHeight *1.0f)));
            }
            videoView.setLayoutParams(layoutParams);
        }
    }


    private void startPlayback(String url) {
        // pendingState -1 makes the next tick read the player's duration again, and
        // lastReportedBand 0 lets the quartile reports repeat for this playback.
        this.pendingState = -1;
        this.lastReportedBand = 0;
        if (videoView != null) {
            videoView.setVideoPath(url);
        }
        // Resumes the scheduler and registers this view as its listener, so ticks begin for this
        // playback.
        if (visibilityTracker != null) {
            this.visibilityTracker.resume();
            this.visibilityTracker.addListener(this);
        }
        setDisPlayImageSuccess(false);

        // Render-ready is signalled as soon as the path is set, before the player has prepared.
        if (this.adsListener != null) {
            this.adsListener.onAdEvent(AdsListener.AdsEventType.AD_RENDER_READY,new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX"));
        }

    }




    /**
     * Full teardown used by removeFromParent; unlike beforeSkip it stops playback first, and
     * nulling videoView makes later player calls no-ops.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.stop();
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
    }

    private void initPlayer() {
        videoView.setAspectRatio(0);

        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                dispatchPrepared(ImaxVideoWidgetView.this);
            }
        });

        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int arg1, int arg2) {
                dispatchCompletion(ImaxVideoWidgetView.this);
            }
        });
        // Errors are forwarded through dispatchError, and the listener returns true for every
        // error code.
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int arg1, int arg2) {
                SourceKitLogger.log(TAG,"onError");

                dispatchError(ImaxVideoWidgetView.this, arg1, arg2);
                return true;
            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int arg1, int arg2) {
                // Only info code 900 leads to onImageLoaded and from there to onSuccess; the
                // listener returns false for every code.
                if (arg1 == 900) {
                    onImageLoaded();
                }

                return false;
            }
        });
    }
    public static void dispatchPrepared(ImaxVideoWidgetView presenter) {
            presenter.setupTapListener();

    }

    /**
     * Sets durationMillis from the ad's duration in seconds, falling back to 5000 when it is zero
     * or negative. Past the end it releases the player and sends onAdPause if a callback exists;
     * at exactly the end it releases only when a callback exists. Both cases return 100; otherwise
     * a percentage, e.g. 15 s gives 15000 and position 4300 gives 28. onTick3 ignores the result
     * but relies on durationMillis.
     */
    private int updateProgress(float positions) {
        int cur, pj;
        if (calleLia.data.duration <= 0) {
            this.durationMillis = 5000;
        } else {
            this.durationMillis = calleLia.data.duration * 1000;
        }
        pj = this.durationMillis;

        if (positions > durationMillis) {
            beforeSkip();

            if (this.eventCallback != null) {
                this.eventCallback.onAdPause(new VASTAd());
            }
            return 100;
        }else if (positions == durationMillis) {
            if (this.eventCallback != null) {
                beforeSkip();
                this.eventCallback.onAdPause(new VASTAd());
            }
            return 100;
        }else {
                cur = (int) (positions * 100 / pj);
            return cur;
        }
    }

    /**
     * Same duration rule as updateProgress but without side effects; positions at or past the end
     * give 100, e.g. with duration 0 the total is 5000 and position 3800 gives 76.
     */
    private int getProgressPercent(float positions) {
        int cur;
        float total;
        if (calleLia.data.duration <= 0) {
            total = 5000;
        } else {
            total = calleLia.data.duration * 1000;
        }

        if (positions >= total) {
            cur = 100;
        } else {
            cur = (int) (positions * 100 / total);
        }
        return cur;
    }

    private void loadErrorMessage() {
        errorMessage = calleLia.data.err;
    }

    @Override
    public void onTick3() {
        try {
            if (videoView == null) {
                return;
            }
            // The player's duration is read once per playback and only gates the work below; the
            // percentage and countdown use the ad's own duration.
            if (pendingState == -1) {
                pendingState = videoView.getDuration();
            }
            int s0= videoView.getCurrentPosition();

            if (s0 > 0 && (pendingState > 0)) {
                // May release the player when the end is passed; the rest of this tick still works
                // from the position already read.
                updateProgress(s0);
                int p = getProgressPercent(s0);
                // Whole seconds left, with both values truncated: durationMillis 15000 and
                // position 4300 give 15 - 4 = 11.
                int cd = durationMillis / 1000;
                int cu = s0 / 1000;
                int remain = cd - cu;
                updateCountDown(remain);

                // Each tick reports only the highest band reached, and each band is reported once.
                int band = p >= 100 ? 100 : p >= 75 ? 75 : p >= 50 ? 50 : p >= 25 ? 25 : 0;
                if (band > lastReportedBand) {
                lastReportedBand = band;
                // Sends the event matching p, e.g. p 52 after band 25 sends only the midpoint
                // report.
                if (p >= 100) {
                    ReportParams2 reportParams = new ReportParams2();

                    NetworkClientHolder.getInstance().getService().reportComplete(calleLia,reportParams);

                }else if (p >= 75) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportThirdQuartile(calleLia,reportParams);

                }else if (p >= 50) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportMidpoint(calleLia,reportParams);

                }else if (p >= 25) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportFirstQuartile(calleLia,reportParams);

                }
                }
            }
        }catch (Exception e) {

        }
    }

    @Override
    public void renderImage() {
        renderAd();
        loadErrorMessage();
        // Views are attached and the error text copied before playback begins; a non-empty
        // localPlayUrl wins over calleLia.data.url.
        if (!TextUtils.isEmpty(localPlayUrl)) {
            startPlayback(localPlayUrl);
        }else {
            startPlayback(calleLia.data.url);
        }

    }


    @Override
    public void renderAd() {
        attachLocalView();
        attachToParent();
    }

    @Override
    public ImageView getResourceView() {
        // There is no image resource because the ad is a video.
        return null;
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        try {
            // Any Throwable during player teardown is printed and not rethrown, after the base
            // removal has already run.
            releasePlayer();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void muteVoice() {
        super.muteVoice();
        if (videoView != null) {
            videoView.setVolume(0f,0f);
        }
    }

    @Override
    public String getUrl() {
        String url = null;
        if (calleLia != null && calleLia.data !=null) {
            // Returns the remote url even when a local path is what plays.
            url = calleLia.data.url;
        }
        return url;
    }
    @Override
    public void onLocalViewReady() {
        super.onLocalViewReady();
    }

    @Override
    public void initContentViews(View view) {
        super.initContentViews(view);
        // Makes the container visible and adds the player into it; the same container becomes the
        // tap target once the player is prepared.
        adContainer = view.findViewById(ResourceIds.id.videoAd);
        ViewUtils.setVisibilitySafe(adContainer, View.VISIBLE);
        ViewUtils.addViewSafely(adContainer,videoView);
    }

    @Override
    public boolean shouldShowLoading() {
        return true;
    }

    @Override
    public void onImageLoaded() {
        super.onImageLoaded();
        if (eventCallback != null) {
            // Reached from info code 900 through the info listener; reports the remote url with no
            // ad object.
            eventCallback.onSuccess(calleLia.data.url,null);
        }
    }

    @Override
    public void beforeSkip() {
        // Releases without stopping first; nulling videoView makes onTick3 return early from then
        // on.
        if (videoView != null) {
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void unmuteVoice() {
        super.unmuteVoice();
        if (videoView != null) {
            videoView.setVolume(1f,1f);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Starts only when not already playing; after either release path videoView is null and
        // nothing happens.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void setLocalPlayUrl(String localPlayUrl) {
        this.localPlayUrl = localPlayUrl;
    }

}
