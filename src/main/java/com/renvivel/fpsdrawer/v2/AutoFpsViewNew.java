/*
 * Overlay view that loads ads through SolteRexLoader and draws them via AutoDrawableViewNew.
 * Loading starts in this class only through loadAd, which hands the loader the video format, this
 * view as listener and the shared ads list. Created controllers arrive in onObjectCreated, which
 * registers this view on them and appends them to ads for drawing. The host advances time with
 * dispatchTick and checkValidDots. Controller callbacks onAdShown and onAdReset request a redraw,
 * and release destroys the controllers, deletes the ad data path and clears the resource cache.
 */
package com.renvivel.fpsdrawer.v2;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTAd;

import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ads.report.ReportParams2;
import app.solterex.AiPlayerHost;
import app.solterex.AiStateListener;
import app.solterex.PlaybackInfo;
import app.ads2.AdStoragePaths;
import app.util6.FileUtils2;
import ad2.AdTimeEntry;
import overlay.SolteRexController;
import manager.NetworkClientHolder;
import cache.ResourceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay counterpart of AutoFpsViewV3, built on SolteRexLoader. Unlike that view, canDraw,
 * getResolution, getSpeed, the size getters, checkValidDots and release need player, videoConfig
 * or loader to be non-null, depending on which one they use.
 */
public class AutoFpsViewNew extends AutoDrawableViewNew implements AiPlayerHost, SolteRexLoader.LoadListener {
    public SolteRexLoader loader;
    public PositiveMutual player;

    public PlaybackInfo videoConfig;

    public ViewGroup container;
    /**
     * Set only through setAiAdListener; the listener passed to the constructor goes to the loader
     * instead.
     */
    public AiStateListener adListener;
    public ReportForwarder reporter;

    public AutoFpsViewNew(Context context, ViewGroup container, AdRequest2 requst, List<AdTimeEntry> sourceAds, PlaybackInfo videoConfig, PositiveMutual renderView, AiStateListener listener) {
        super(context);
        loader = new SolteRexLoader(sourceAds, requst, listener);
        player = renderView;
        this.videoConfig = videoConfig;
        this.container = container;
        this.reporter = NetworkClientHolder.getInstance().getService();
    }

    @Override
    public void onAdShown() {
        postInvalidate();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (player != null)
            player.setVideoFrameClockNotifyPts(current, duration);
    }

    @Override
    public void onObjectCreated(SolteRexController item) {
        // The listener is set before the controller is added so its callbacks reach this view;
        // duplicates are not filtered.
        item.setOverlayListener(this);
        if (ads == null) {
            ads = new ArrayList<SolteRexController>();
        }
        ads.add(item);
    }

    @Override
    public boolean canDraw() {
        return player.isRendered();
    }

    @Override
    public void onAdReset() {
        SourceKitLogger.v("fz", "noticeFinish");
        postInvalidate();
    }

    public boolean dispatchTick(long currentTime) {
        // Every ready controller gets the time, with no range filtering; it always returns true.
        if (ads != null && ads.size() > 0) {
            for (SolteRexController loader : ads) {
                if (loader != null && loader.isReady()) {
                    loader.updateTime(currentTime);
                }
            }
        }
        return true;
    }

    @Override
    public int getResolution() {
        return videoConfig.getCurrentResolution();
    }

    @Override
    public float getSpeed() {
        return videoConfig.getSpeed();
    }

    @Override
    public int getVideoFormat() {
        return videoConfig != null ? videoConfig.getVideoFormat() : 0;
    }

    @Override
    public int getVideoHeight() {
        if (videoConfig == null) {
            return player.getRenderViewHeight();
        }
        // For example, a render height of 1080 with scale 0.5 gives 540, and it is unscaled
        // without a config.
        return (int) (player.getRenderViewHeight() * videoConfig.getScale());
    }


    @Override
    public int getVideoWidth() {
        if (videoConfig == null) {
            return player.getRenderViewWidth();
        }
        return (int) (player.getRenderViewWidth() * videoConfig.getScale());
    }

    @Override
    public int getXOffset() {
        // Centers the scaled video in the scaled container. For example, a container width of 1920
        // and a video width of 1280 with scale 0.5 give (960 - 640) / 2 = 160.
        return (container != null && videoConfig != null)
                ? (int) ((container.getWidth() * videoConfig.getScale() - getVideoWidth()) / 2)
                : 0;
    }

    @Override
    public int getYOffset() {
        return (container == null || videoConfig == null)
                ? 0
                : (int) ((container.getHeight() * videoConfig.getScale() - getVideoHeight()) / 2);
    }

    //检测离真实时间最近的且未完成的点位
    public void checkValidDots(long time) {
        // Inside the loop, loader names the controller, not the loader field.
        if (loader.isFinished() == true) {
            if (ads != null && ads.size() > 0) {
                for (SolteRexController loader : ads) {
                    if (loader != null && loader.isReady()) {
                        // quality is read as seconds. For example, a quality of 20 fires for times
                        // strictly between 15000 and 20000 ms while shouldNotify is true.
                        long loaderTime = loader.quality * 1000;
                        boolean notifyCondition = loader.shouldNotify() && time > loaderTime - 5000 && time < loaderTime;
                        if (notifyCondition) {
                            SourceKitLogger.v("zhengfeng", "checkValidDot time success");
                            // The flag is cleared first so each controller pushes its pts to the
                            // player only once.
                            loader.setShouldNotify(false);
                            player.setVideoFrameClockNotifyPts(loader.getPts(), loader.getDuration());
                        }
                    }
                }
            }
        }
    }


    public boolean isLoaderReady() {
        return loader.isFinished();
    }


    public void onPause() {
    }

    public void onResume() {
    }

    public void loadAd(AdTimeEntry entry) {
        if (ads == null)
            ads = new ArrayList<SolteRexController>();
        // The same list instance is passed, so the loader and onDraw share it.
        loader.load(getContext(), this.getVideoFormat(), entry, this, ads);

    }


    public void release() {
        loader.release();
        // Controllers are destroyed and the ad data path is deleted only when the list is
        // non-empty. The list is then nulled, and a later loadAd or onObjectCreated recreates it.
        if (ads != null && ads.size() > 0) {
            for (SolteRexController entry : ads) {
                if (entry != null) {
                    entry.destroy();
                }
            }
            ads.clear();
            ads = null;
            try {
                FileUtils2.deleteFile(AdStoragePaths.getAidataPath());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // The resource cache is cleared even when there were no controllers.
        ResourceCache.getInstance().clear();
    }

    public void setAiAdListener(AiStateListener listener) {
        this.adListener = listener;
    }

    @Override
    public void onAdLoaded(VASTAd vastAd) {
        // An empty ReportParams2 is sent with each loaded ad when a reporter exists.
        if(reporter!=null){
            ReportParams2 params2=new ReportParams2();
            reporter.onAdReady(vastAd,params2);
        }
    }
}
