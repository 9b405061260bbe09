/*
 * A drawable view that hosts overlay controllers over video playback. It owns an AiFpsManager and
 * acts as its listener: each controller created gets this view as player and joins the inherited
 * items list, and the manager is started from load or on attach. As host it gives controllers
 * resolution, speed, format, and the rendered video size and offsets, taken from PlaybackInfo, the
 * positive ad and the parent view. dispatchTime and checkValidDots drive the controllers from
 * playback time, and release stops the manager and every controller.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTAd;

import ad.vast.AdRequest2;
import ad.reporter.ReportForwarder;
import ads.report.ReportParams2;
import app.solterex.SolteRexController;
import app.solterex.AiPlayerHost;
import app.solterex.AiStateListener;
import app.solterex.PlaybackInfo;
import ad2.AdTimeEntry;
import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;

public class AutoFpsView extends AutoDrawableView implements AiPlayerHost, AiFpsManager.FpsListener {
    /**
     * Must be non-null for hasAds and the size getters, which call it without a check.
     */
    public PositiveMutual positiveAd;
    public AiFpsManager aiManager;
    public PlaybackInfo videoInfo;

    public ViewGroup parentView;
    public ReportForwarder eventReporter;
    public AutoFpsView(Context context, ViewGroup parentView, AdRequest2 adSerRequest, List<AdTimeEntry> videoConfig, PlaybackInfo videoInfo, PositiveMutual videoAd,AiStateListener listener) {
        super(context);
        // The listener given here, not aiAdListener, is the one the manager notifies when the data
        // are ready.
        aiManager = new AiFpsManager(videoConfig, adSerRequest,listener);
        this.positiveAd = videoAd;
        this.videoInfo = videoInfo;
        this.parentView = parentView;
        eventReporter = NetworkClientHolder.getInstance().getService();
    }
    public AiStateListener aiAdListener;
    public void setAiAdListener(AiStateListener listener){
        aiAdListener = listener;
    }

    @Override
    public void onAdShown() {
        postInvalidate();
    }

    public void onPrepared() {
    }


    @Override
    public void onProgressUpdate(long currentTime, long duration) {

        if (positiveAd != null) positiveAd.setVideoFrameClockNotifyPts(currentTime, duration);
    }

    @Override
    public void addFpsObject(SolteRexController fpsObject) {
        // Makes this view the host that supplies the controller's size, offset and speed values.
        fpsObject.setPlayer(this);
        if (items == null) {
            items = new ArrayList<SolteRexController>();
        }
        items.add(fpsObject);
    }

    @Override
    public boolean hasAds() {
        return positiveAd.isRendered();
    }

    @Override
    public void onAdLoaded(VASTAd ad) {
        if (eventReporter != null) {
            ReportParams2 params2 = new ReportParams2();
            eventReporter.onAdReady(ad,params2);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (items == null) {
            items = new ArrayList<SolteRexController>();
        }
        // Hands over the same items list the listener fills, so the download task sees every
        // controller added here.
        aiManager.start(getContext(), this, items);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onRelease() {

    }

    public void load() {
        if (items == null) {
            items = new ArrayList<SolteRexController>();
        }
        aiManager.start(getContext(), this, items);

    }

    @Override
    public void onAdReset() {
        SourceKitLogger.log("fz","noticeFinish");
        postInvalidate();
    }

    /**
     * Advances only controllers that have data; always returns true.
     */
    public boolean dispatchTime(long currentTime) {
        if(items!=null&&items.size()>0){
            for(SolteRexController overlayController:items){
                if(overlayController!=null&&overlayController.hasData()){
                    overlayController.updateForTime(currentTime);
                }
            }

        }
        return true;
    }

    @Override
    public int getResolution() {
        if(videoInfo==null) return 0;
        return videoInfo.getCurrentResolution();
    }

    @Override
    public float getSpeed() {
        if(videoInfo==null) return 1.0f;
        return videoInfo.getSpeed();
    }

    @Override
    public int getVideoFormat() {
        if(videoInfo!=null){
            return videoInfo.getVideoFormat();
        }
        return 0;
    }

    /**
     * Rendered height scaled by the playback scale, e.g. 540 × 2.0 = 1080; without videoInfo the
     * unscaled height is used.
     */
    @Override
    public float getVideoHeight() {
        if(videoInfo==null) return positiveAd.getRenderViewHeight();
        return positiveAd.getRenderViewHeight() * videoInfo.getScale();
    }

    @Override
    public float getVideoWidth() {
        if(videoInfo==null){
           return positiveAd.getRenderViewWidth();
        }
        return positiveAd.getRenderViewWidth() * videoInfo.getScale();
    }

    @Override
    public float getXOffset() {
        if(parentView!=null&&videoInfo!=null){
            // Centres the video horizontally: parent width 1080, scale 1.0 and video width 960
            // give (1080 − 960) / 2 = 60.
            return (parentView.getWidth() * videoInfo.getScale() - getVideoWidth()) / 2.0f;
        }
        return 0f;
    }

    @Override
    public float getYOffset() {
        if(parentView==null||videoInfo==null) return 0f;
        return (parentView.getHeight() * videoInfo.getScale() - getVideoHeight()) / 2.0f;
    }


    /**
     * Does nothing until the manager reports ready, so dots are not checked before their data are
     * loaded.
     */
    public void checkValidDots(long currentTime) {

        if (aiManager.isReady()) {
            if (items != null && items.size() > 0) {
                for (SolteRexController dot : items) {
                    if (dot != null && dot.hasData()) {
                        // notify the player once, within 5 s before the dot's time
                        long currentDotTime = dot.resolution * 1000;
                        // Example: resolution 30 gives 30000, so a currentTime of 26000 lies in
                        // the open window 25000–30000. Clearing the update flag stops the same dot
                        // from firing again.
                        if (dot.isUpdateEnabled() && currentTime > currentDotTime - 5 * 1000 && currentTime < currentDotTime) {
                            SourceKitLogger.log("devuser","checkValidDot time success");
                            dot.setUpdateEnabled(false);
                            positiveAd.setVideoFrameClockNotifyPts(dot.getStart(), dot.getEnd());
                        }
                    }
                }
            }

        }
    }

    public boolean isLoaded() {
        return aiManager.isReady();

    }


    /**
     * Stops the manager before the controllers. The manager keeps its loader, so a later load or
     * attach will not start new requests.
     */
    public void release() {
        aiManager.stop();
        if (items != null && items.size() > 0) {
            for (SolteRexController dot : items) {
                if (dot != null) {
                    dot.stopAll();
                }
            }

            items.clear();
            items = null;
        }
    }

}
