/*
 * Video overlay view that loads timed image ads and draws them through the base class. The
 * constructor builds an AiImplantManager from the source entries. onAttachedToWindow calls
 * loadAdData, which passes the shared ads list to setup, and then calls loadAd for each dot entry.
 * Ready items reach onItemReady, which adds them to ads, the list that onDraw walks. The host
 * pushes playback time through dispatchTick and checkValidDots. Item callbacks onAdShown and
 * onAdReset request a redraw, and release tears down the loader, the items, the ad data files and
 * the resource cache.
 */
package com.renvivel.fpsdrawer.aiv3;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTAd;

import ad.implant.AiImplantItem;
import implant.AiImplantManager;
import ad.implant.ItemListener;
import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ads.report.ReportParams2;
import app.solterex.AiPlayerHost;
import app.solterex.AiStateListener;
import app.solterex.PlaybackInfo;
import app.ads2.AdStoragePaths;
import app.util6.CollectionUtils;
import app.util6.FileUtils2;
import ad2.AdTimeEntry;
import manager.NetworkClientHolder;
import cache.ResourceCache;

import java.util.ArrayList;
import java.util.List;

public class AutoFpsViewV3 extends AutoDrawableViewV3 implements AiPlayerHost, ItemListener {
    /**
     * Any mode other than DISPATCH_IN_RANGE sends the time to every loaded item.
     */
    public static final int DISPATCH_ALL = 1;
    public static final int DISPATCH_IN_RANGE = 2;
    public AiImplantManager loader;
    public PositiveMutual player;

    public PlaybackInfo videoConfig;

    public ViewGroup container;
    public List<AdTimeEntry> sourceAds;
    public ReportForwarder reporter;

    public AutoFpsViewV3(Context context, ViewGroup container, AdRequest2 requst, List<AdTimeEntry> sourceAds, PlaybackInfo videoConfig, PositiveMutual renderView, AiStateListener listener) {
        super(context);
        this.sourceAds = sourceAds;
        loader = new AiImplantManager(sourceAds, requst, listener);
        player = renderView;
        this.videoConfig = videoConfig;
        this.container = container;
        // Taken from the shared client holder and may be null, which onAdLoaded checks before
        // reporting.
        this.reporter = NetworkClientHolder.getInstance().getService();
    }

    @Override
    public void onAdShown() {
        SourceKitLogger.d("aihaoshi", "noticeDraw()");
        // postInvalidate is used because Android allows it from a non-UI thread, and item
        // callbacks may not run on the UI thread.
        postInvalidate();
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (player != null)
            player.setVideoFrameClockNotifyPts(current, duration);
    }

    @Override
    public void onItemReady(AiImplantItem item) {
        Log.i("lyzzzzdada", "onSuccess");
        // The listener is set before the item is added so its shown and reset callbacks reach this
        // view; duplicates are not filtered.
        item.setItemListener(this);
        if (ads == null) {
            ads = new ArrayList<AiImplantItem>();
        }
        ads.add(item);
    }

    @Override
    public boolean canDraw() {
        return player != null && player.isRendered();
    }

    @Override
    public void onAdReset() {
        SourceKitLogger.v("fz", "noticeFinish");
        SourceKitLogger.d("aihaoshi", "noticeFinish()");
        postInvalidate();
    }

    //时间分发
    public boolean dispatchTick(long currentTime, int mode) {
        // Always returns true. For example, in DISPATCH_IN_RANGE mode an item whose
        // containsTime(5000) is false gets no update at 5000 ms, while in DISPATCH_ALL mode it
        // does.
        if (ads != null && ads.size() > 0) {
            for (AiImplantItem item : ads) {
                // Items that are not loaded are skipped in both modes.
                if (item != null && item.isLoaded()) {
                    boolean dispatch = false;
                    if (mode != DISPATCH_IN_RANGE) {
                        dispatch = true;
                    } else {
                        boolean validTime = item.containsTime(currentTime);
                        if (validTime) {
                            dispatch = true;
                        }
                    }
                    if (dispatch) {
                        item.onTimeUpdate(currentTime);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int getResolution() {
        return videoConfig == null ? 0 : videoConfig.getCurrentResolution();
    }

    @Override
    public float getSpeed() {
        return videoConfig == null ? 0 : videoConfig.getSpeed();
    }

    @Override
    public int getVideoFormat() {
        return videoConfig != null ? videoConfig.getVideoFormat() : 0;
    }

    @Override
    public int getVideoHeight() {
        if (videoConfig == null) {
            return player == null ? 0 : player.getRenderViewHeight();
        }
        // The render view size is scaled by the config's scale, and it stays unscaled when there
        // is no config. For example, a height of 1080 with scale 0.5 gives 540.
        return (int) ((player == null ? 0 : player.getRenderViewHeight()) * videoConfig.getScale());
    }


    @Override
    public int getVideoWidth() {
        if (videoConfig == null) {
            return player == null ? 0 : player.getRenderViewWidth();
        }
        return (int) ((player == null ? 0 : player.getRenderViewWidth()) * videoConfig.getScale());
    }

    @Override
    public int getXOffset() {
        // Centers the scaled video inside the scaled container. For example, a container width of
        // 1920 and a video width of 1280 with scale 0.5 give (960 - 640) / 2 = 160.
        return (container != null && videoConfig != null)
                ? (int) ((container.getWidth() * videoConfig.getScale() - getVideoWidth()) / 2)
                : 0;
    }

    @Override
    public int getYOffset() {
        // The same vertical centering; it is 0 when the container or the config is missing.
        return (container == null || videoConfig == null)
                ? 0
                : (int) ((container.getHeight() * videoConfig.getScale() - getVideoHeight()) / 2);
    }

    //检测离真实时间最近的且未完成的点位
    public void checkValidDots(long time) {
        // Runs only once the manager has finished. Inside the loop, loader names the item, not the
        // manager field.
        if (loader != null && loader.getFinished() == true) {
            if (ads != null && ads.size() > 0) {
                for (AiImplantItem loader : ads) {
                    if (loader != null && loader.isLoaded()) {
                        // style is read as seconds. For example, a style of 30 gives 30000 ms, so
                        // an item that still needs a notify fires for times strictly between 25000
                        // and 30000.
                        long loaderTime = loader.style * 1000;
                        boolean notifyCondition = loader.needsNotify() && time > loaderTime - 5000 && time < loaderTime;
                        if (notifyCondition) {
                            SourceKitLogger.v("zhengfeng", "checkValidDot time success");
                            // The flag is cleared so each item sends its notify pts to the player
                            // only once while the flag stays false.
                            loader.setNeedsNotify(false);
                            if (player != null) {
                                player.setVideoFrameClockNotifyPts(loader.getNotifyPts(), loader.getNotifyDuration());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * @return 获取点位图片广告数据
     */
    public final List<AdTimeEntry> getDotAds() {
        // Keeps only entries of type 6 with priority 2. It returns null when the source is empty,
        // and an empty list when no entries match.
        if (!CollectionUtils.isCollectionEmpty(sourceAds)) {
            List<AdTimeEntry> list = new ArrayList<>();
            for (AdTimeEntry ad : sourceAds) {
                if (ad.getType() == 6 && ad.getPriority() == 2) {
                    list.add(ad);
                }
            }
            return list;
        }
        return null;
    }


    public void loadAdData() {
        // The list is created first so that setup receives the same instance this view draws from.
        if (ads == null) {
            ads = new ArrayList<AiImplantItem>();
        }
        Log.i("lyzzzzdada", "initLoadAdData");
        loader.setup(getVideoFormat(), this, ads);
    }

    public boolean isLoaderReady() {
        return loader != null && loader.getFinished();
    }


    public void onPause() {
    }

    public void onResume() {
    }

    public void loadAd(AdTimeEntry entry) {
        if (ads == null)
            ads = new ArrayList<AiImplantItem>();
        // Also ensures the list exists, although only the context and the entry are passed to the
        // manager here.
        loader.startAiLoad(getContext(), entry);

    }


    @Override
    public void onAdLoaded(VASTAd vastAd) {
        if (reporter != null) {
            // An empty ReportParams2 is sent with each loaded ad.
            ReportParams2 params2 = new ReportParams2();
            reporter.onAdReady(vastAd, params2);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setup runs before any per-entry load, so the manager is configured with the format, the
        // listener and the list before dot ads start loading.
        loadAdData();
        Log.i("lyzzzzdada", "startLoadAdData(null)");
        List<AdTimeEntry> dotAds = this.getDotAds();
        if (!CollectionUtils.isCollectionEmpty(dotAds)) {
            for (AdTimeEntry adTimeEntry : dotAds) {
                this.loadAd(adTimeEntry);
            }
        }
    }


    public void release() {
        if (loader != null) loader.release();
        // Items are released and the ad data path is deleted only when the list is non-empty. The
        // list is then set to null, and onItemReady or loadAd recreate it if they are called
        // again.
        if (ads != null && ads.size() > 0) {
            for (AiImplantItem entry : ads) {
                if (entry != null) {
                    entry.release();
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
        // The resource cache is cleared even when there were no items.
        ResourceCache.getInstance().clear();
    }
}
