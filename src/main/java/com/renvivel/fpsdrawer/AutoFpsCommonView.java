/*
 * Supplies player-facing geometry and timing for one bound controller. Widths and heights come
 * from the render view size of mutual scaled by the playback scale, and offsets center that scaled
 * area inside the container. Progress ticks go to the frame clock of mutual, ad shown and reset
 * events schedule a redraw, and detaching stops the controller. bind must run before the geometry
 * or dot checks, since they read mutual and the controller.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTAd;

import app.solterex.SolteRexController;
import app.solterex.AiPlayerHost;
import app.solterex.PlaybackInfo;
import app.solterex.ViewDestroyListener;

/**
 * Layout host that binds one SolteRexController to the player through bind() and forwards timing
 * and redraw requests to it.
 */
public class AutoFpsCommonView extends ContainerLayout implements AiPlayerHost {
    public PlaybackInfo videoInfo;
    public ViewGroup container;
    public PositiveMutual mutual;
    public SolteRexController dotController;
    public ViewDestroyListener listener;


    @Override
    public int getVideoFormat() {
        // Without playback info, format and resolution fall back to 0 and speed to 1.0.
        return videoInfo != null ? videoInfo.getVideoFormat() : 0;
    }

    @Override
    public int getResolution() {
        return videoInfo != null ? videoInfo.getCurrentResolution() : 0;
    }

    @Override
    public float getSpeed() {
        return videoInfo != null ? videoInfo.getSpeed() : 1.0f;
    }

    public float getVideoWidth() {
        // mutual must be set even without videoInfo, because the fallback reads its render width
        // directly.
        return videoInfo == null ? mutual.getRenderViewWidth() : videoInfo.getScale() * mutual.getRenderViewWidth();
    }

    public float getVideoHeight() {
        return videoInfo == null ? mutual.getRenderViewHeight() : videoInfo.getScale() * mutual.getRenderViewHeight();
    }

    public float getXOffset() {
        if (container != null && videoInfo != null) {
            // Because getVideoWidth is scaled too, this equals scale times half the width gap:
            // container 1080 wide, render view 1000, scale 1.5 gives (1620 - 1500) / 2 = 60.
            return (((float) container.getWidth()) * videoInfo.getScale() - getVideoWidth()) / 2.0F;
        }
        return 0;
    }

    public float getYOffset() {
        return container == null || videoInfo == null ? 0 : (((float) container.getHeight()) * videoInfo.getScale() - getVideoHeight()) / 2.0F;
    }

    @Override
    public void onAdShown() {
        // postInvalidate lets the redraw be requested from any thread, not only the UI thread.
        postInvalidate();
    }

    @Override
    public void onProgressUpdate(long time, long nextTick) {
        if (mutual != null) {
            mutual.setVideoFrameClockNotifyPts(time, nextTick);
        }
    }

    @Override
    public void onAdLoaded(VASTAd ad) {

    }

    @Override
    public void onAdReset() {
        postInvalidate();
    }

    public void clearState() {
    }

    public void onPrepare() {

    }

    public void startDrawing() {

    }

    public void reset() {
        // reset only runs the clearState hook, which does nothing in this class.
        clearState();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startDrawing();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public AutoFpsCommonView(Context context) {
        super(context);
    }

    public AutoFpsCommonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFpsCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean checkDotAt(long time) {
        // No controller, or a controller without data, reports not ready; otherwise the controller
        // decides for the given time.
        if (dotController == null || !dotController.hasData()) {
            return false;
        }
        return dotController.updateForTime(time);
    }


    public boolean isDotReady(long time) {
        return checkDotAt(time);
    }

    public void stop() {
        if (dotController != null) {
            dotController.stopAll();
        }
    }

    public void checkDots(long time) {
        if (dotController != null && dotController.hasData()) {
            long duration = dotController.resolution;
            // Fires only while update is enabled and time lies strictly between resolution - 5 and
            // resolution; with resolution 100 that is 96 through 99 for whole numbers. Disabling
            // first means the clock request to mutual happens once per enable.
            if (dotController.isUpdateEnabled() && time > duration - 5 && time < duration) {
                SourceKitLogger.v("jdoe", "checkValidDot02");
                dotController.setUpdateEnabled(false);
                mutual.setVideoFrameClockNotifyPts(dotController.getStart(), dotController.getEnd());
            }
        }
    }

    /**
     * solteRexController must be non-null. All fields are assigned before setPlayer so anything
     * it calls back into finds them set.
     */
    public void bind(ViewGroup container, SolteRexController solteRexController, PlaybackInfo videoInfo, ViewDestroyListener listener, PositiveMutual mutual) {
        this.mutual = mutual;
        this.videoInfo = videoInfo;
        this.listener = listener;
        this.container = container;
        this.dotController = solteRexController;
        solteRexController.setPlayer(this);
    }
}
