/*
 * Keeps one shared huge-screen ad and the flags that track its lifecycle. attachAd stores the ad
 * and resets the render counter and flags. renderView then shows the ad in a container, but only
 * on the first call after that reset. Pause and resume are passed to the ad only while rendering
 * is set, and click and progress events become report calls on the ad. stop releases the ad;
 * forceDeleteHugeBoot also clears the ad, the id and the rendering flag. All state is public
 * mutable fields on the single static INSTANCE, so every caller shares it.
 */
package com.rallerel.oversea.business.ad.huge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teltenix.ads.api.AdsListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.offline.CalleLiaData;

import app.log4.LogController;
import app.util7.Logger2;

public class HugeMananger {
    public static String logTag = "HugeMananger";
    public static final HugeMananger INSTANCE = new HugeMananger();
    public CalleLiaData adController;
    public String currentId;
    public Bitmap bitmap;
    public boolean rendering = false;
    public boolean destroyed = false;
    // 中点已上报
    public boolean started = false;
    public boolean preloaded = false;
    public boolean forced = false;
    public boolean paused = false;
    /**
     * Counts renderView calls since the last attachAd with a non-null ad; only the value 1 lets
     * the ad render.
     */
    public int renderCount = 0;

    public static HugeMananger getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean getDestroyed() {
        return destroyed;
    }

    public final boolean isFirstRender() {
        return renderCount == 1;
    }

    /**
     * Needs an attached ad, so this is false when adController is null, even if both ids match or
     * are null.
     */
    public boolean isSameId(String id) {
        return adController != null && TextUtils.equals(currentId, id);
    }

    public boolean isRendering() {
        return rendering;
    }

    /**
     * Unlike forceDeleteHugeBoot, this leaves adController, currentId and destroyed unchanged.
     */
    public void stop() {
        rendering = false;
        destory();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CalleLiaData getAdController() {
        return adController;
    }

    @WithTryCatchRuntime
    public void forceDeleteHugeBoot() {
        // release is wrapped so the fields below are still reset if it throws.
        try {
            destory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adController = null;
        destroyed = true;
        rendering = false;
        currentId = null;
    }

    @WithTryCatchRuntime
    public boolean hasHugeData() {
        // renderCount is 1 only after the first renderView following attachAd, so this is false
        // before any render and false again after a second render attempt.
        return adController != null && isFirstRender();
    }

    @WithTryCatchRuntime
    public void pauseHugeBootVideo() {
        // rendering is set only by renderView, so pause before the ad is shown does nothing.
        if (adController != null && rendering) {
            adController.onPause();
        }
    }

    @WithTryCatchRuntime
    public void resumeHugeBootVideo() {
        if (adController != null && rendering) {
            adController.onResume();
        }
    }

    @WithTryCatchRuntime
    public void onHugeVideoClick() throws Throwable {
        if (adController != null) {
            adController.reportVideoClick();
        }
    }

    @WithTryCatchRuntime
    public void onHugePicClick() throws Throwable {
        if (adController != null) {
            adController.reportPicClick();
        }
    }

    @WithTryCatchRuntime
    public void onHugeSmallVideoStart() {
        if (adController != null) {
            Logger2.debugForClass(HugeMananger.class, "onHugeSmallVideoStart");
            // Resetting the flag re-arms the midpoint report for this new start.
            started = false;
            adController.reportImpression();
        }
    }

    @WithTryCatchRuntime
    public void onHugeSmallVideoMiddle() {
        // The flag stops repeated midpoint callbacks from reporting more than once.
        if (adController != null && !started) {
            adController.reportMidpoint();
            started = true;
        }
    }

    /**
     * preloaded is stored even for a null ad, but counters and flags are reset only for a non-null
     * ad, so a null attach keeps the previous counters.
     */
    public void attachAd(CalleLiaData adData, boolean preloaded) {
        this.adController = adData;
        this.preloaded = preloaded;
        if (adData != null) {
            renderCount = 0;
            destroyed = false;
            rendering = false;
        }
    }

    @WithTryCatchRuntime
    public boolean renderView(ViewGroup contaner, AdsListener listener) {
        // The increment comes before the checks, so every call counts, including failed ones. For
        // example, after attachAd the first call makes the count 1 and renders; the second makes
        // it 2 and returns false.
        renderCount++;
        if (adController == null || contaner == null || !hasHugeData() || !isFirstRender()) {
            return false;
        }
        // Set before show so that pause and resume calls are forwarded from now on.
        rendering = true;
        contaner.setVisibility(View.VISIBLE);
        LogController.logInfo("0", logTag, "巨幕广告RenderView");
        adController.show(contaner, listener);
        return true;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
        if (!isEnabled()) {
            adController = null;
            rendering = false;
            destroyed = true;
            currentId = null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 释放巨幕广告
     */
    @WithTryCatchRuntime
    private void destory() {
        // The null check lets stop and forceDeleteHugeBoot run when no ad is attached.
        if (adController != null) {
            adController.release();
        }
    }
}
