/*
 * Surface overlay that loads AI ad data and draws it on its own thread. Attaching starts a chain
 * of ad requests, one for each schedule entry of type 6, and each success adds a
 * SolteRexController to items. When the chain ends or fails, AiDataTask downloads each item's JSON
 * and zipped resources on the disk executor and then sets playing. After that, checkDots and
 * progress updates start a DrawThread that repaints while the surface callbacks allow it, until
 * markIdle stops it. Detaching releases the task, the thread and the items.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.NewAiDataBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;

import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import app.solterex.SolteRexController;
import app.solterex.AiPlayerHost;
import app.solterex.PlaybackInfo;
import cache.ResourceCache;
import ad.landing.AdContext;
import manager.NetworkClientHolder;
import ad.reporter.ReportForwarder;
import app.util6.FileDownloader;
import app.util6.FileUtils2;
import app.util6.ScreenUtils;
import app.util6.StorageUtils;
import app.util6.ThreadPoolManager;
import app.util6.ZipUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AutoFpsSurfaceView extends AutoDrawableSurfaceView implements SurfaceHolder.Callback, AiPlayerHost {

    public List<AdTimeEntry> adList;
    public AdRequest2 adParams;
    public BaseAdsLoader aiLoader;
    /**
     * Cursor into adList used by findNextAd; it only moves forward, so each entry is returned at
     * most once per view.
     */
    public int adIndex;

    public DrawThread drawThread;
    public SurfaceHolder holder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; DrawThread paints only while it is
     * true.
     */
    public boolean drawStatus;
    /**
     * True when no draw thread should run: DrawThread exits once it sees it, and startDrawThread
     * creates a thread only while it is set.
     */
    public boolean idle;
    /**
     * Set by AiDataTask after every item has been tried; checkDots and onAdReset do nothing until
     * then.
     */
    public boolean playing = false;

    public AiDataTask aiTask;

    public PositiveMutual mutual;
    public PlaybackInfo config;
    public ReportForwarder reporter;

    public AutoFpsSurfaceView(Context context, AdRequest2 request, List<AdTimeEntry> ads, PlaybackInfo info, PositiveMutual mutual) {
        super(context);
        this.adList = ads;
        this.adParams = request;
        this.mutual = mutual;
        this.config = info;
        adIndex = 0;
        // Starting idle lets the first startDrawThread call create the thread.
        idle = true;
        reporter = NetworkClientHolder.getInstance().getService();
        initSurface();
    }

    @Override
    public int getResolution() {
        return config.getCurrentResolution();
    }

    @Override
    public float getSpeed() {
        return config.getSpeed();
    }

    public void drawFrame() {
        if (holder != null) {
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // CLEAR mode wipes the previous frame to full transparency before the items
                    // are redrawn.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (hasAds()) {
                        if (items != null && items.size() > 0) {
                            for (SolteRexController item : items) {
                                if (item != null && item.hasData() && item.currentSequence != null) {
                                    item.currentSequence.drawImage(canvas, getVideoWidth(), getVideoHeight(), getXOffset(), getYOffset());
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
            } finally {
                // The canvas is posted only if it was locked, even when drawing threw.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    @Override
    public void onAdShown() {
        SourceKitLogger.v("jd", "noticeDraw");
    }

    @Override
    public void onProgressUpdate(long time, long nextTick) {
        SourceKitLogger.v("jd", "setNextFrameTimeTick");
        if (mutual != null) {
            // Progress is forwarded only when mutual is set, and each forward also makes sure a
            // draw thread is running.
            startDrawThread();
            mutual.setVideoFrameClockNotifyPts(time, nextTick);
        }
    }

    @Override
    public void onAdLoaded(VASTAd ad) {
    }

    @Override
    public void onAdReset() {
        // Before data has loaded nothing is stopped; after that the draw thread is idled only once
        // no item still has update enabled.
        if (!playing) {
            return;
        }
        if (items != null && items.size() > 0) {
            for (SolteRexController item : items) {
                if (item.isUpdateEnabled()) {
                    return;
                }
            }
            markIdle();
        }
    }

    public boolean getDrawStatus() {
        return drawStatus;
    }

    @Override
    public boolean hasAds() {
        return mutual.isRendered();
    }

    @Override
    public float getVideoWidth() {
        return mutual.getRenderViewWidth();
    }

    @Override
    public float getVideoHeight() {
        return mutual.getRenderViewHeight();
    }

    @Override
    public float getXOffset() {
        // While playing, the render view is centered across the long screen side; otherwise it is
        // centered across the short side.
        return config.isPlaying() ? (ScreenUtils.longSide - getVideoWidth()) / 2 : (ScreenUtils.shortSide - getVideoWidth()) / 2;
    }

    @Override
    public float getYOffset() {
        // When not playing, the height is centered in a box 9/16 of the short side tall, so a
        // render view exactly that tall gets offset 0.
        return config.isPlaying() ? (ScreenUtils.shortSide - getVideoHeight()) / 2 : (ScreenUtils.shortSide * 9 / 16 - getVideoHeight()) / 2;
    }

    public boolean onTimeUpdate(long time) {
        if (items != null && items.size() > 0) {
            for (SolteRexController item : items) {
                if (item == null || !item.hasData()) {
                    continue;
                }
                SourceKitLogger.v("jd", "callObjectExt time=" + time);
                item.updateForTime(time);
            }
        }
        // The result is always true, whatever the items do.
        return true;
    }

    public final void cancelAiTask() {
        if (aiTask != null) {
            aiTask.cancel(true);
        }
    }


    public void checkDots(long time) {
        if (!playing) {
            return;
        }
        if (items != null && items.size() > 0) {
            for (SolteRexController item : items) {
                if (item == null || !item.hasData()) {
                    continue;
                }
                // Example: resolution 30 gives duration 30000, so the window runs from 25001
                // through 29999, and a reset follows at 30000 or later.
                long duration = item.resolution * 1000;
                if (item.isUpdateEnabled() && time > duration - 5000 && time < duration) {
                    // The flag is cleared before the clock request so the window fires once; after
                    // that, every call at or past duration resets the item.
                    item.setUpdateEnabled(false);
                    SourceKitLogger.v("jd", "setNextFrameTimeTick");
                    mutual.setVideoFrameClockNotifyPts(item.getStart(), item.getEnd());
                    startDrawThread();
                } else if (!item.isUpdateEnabled() && time >= duration) {
                    item.reset();
                }
            }
        }
    }


    public static class DrawThread extends Thread {

        public WeakReference<AutoFpsSurfaceView> viewRef;

        public DrawThread(AutoFpsSurfaceView surface) {
            viewRef = new WeakReference<>(surface);
        }

        @Override
        public void run() {
            // The weak reference is re-read on each pass, so the loop ends when the view is
            // collected or marked idle; while drawStatus is false it keeps looping without
            // drawing.
            while (viewRef != null && viewRef.get() != null) {
                if (viewRef.get().isStopped()) {
                    break;
                }
                if (viewRef.get().getDrawStatus()) {
                    viewRef.get().drawFrame();
                }
            }
        }
    }

    public final AdTimeEntry findNextAd() {
        if (adList == null || adList.size() <= 0) {
            return null;
        }
        while (adIndex < adList.size()) {
            // Only entries of type 6 are returned, and adIndex moves past the returned one; types
            // [2, 6, 6] yield index 1, then 2, then null with adIndex at 3.
            if (adList.get(adIndex).getType() == 6) {
                return adList.get(adIndex++);
            }
            ++adIndex;
        }
        return null;
    }

    public void loadAi(Context context) {
        if (aiLoader != null) {
            return;
        }
        if (adList == null || adList.size() <= 0) {
            return;
        }
        // aiLoader is created before an entry is looked up, so later attaches return early even if
        // no entry of type 6 was found.
        aiLoader = new BaseAdsLoader(context);
        final AdView adView = new AdsRequest2().setAdConfig(adParams).withTag("ADS_VIDEO_AI");
        final AdTimeEntry next = findNextAd();
        if (next == null) {
            return;
        }
        requestAi(adView, next);
    }

    public final void requestAi(final AdView adView, @NonNull final AdTimeEntry entry) {
        adView.setAdRequest(entry);
        // Requests run one after another. Each success adds its data and requests the next entry;
        // when entries run out or any request fails, the data task starts with whatever items were
        // added.
        aiLoader.startRequest(adView, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule schedule) {
                addDataSource(schedule, entry);
                AdTimeEntry next_ = findNextAd();
                if (next_ != null) {
                    requestAi(adView, next_);
                } else {
                    startAiDataTask();
                }
            }

            @Override
            public void onFail() {
                startAiDataTask();
            }
        }, "ai");
    }

    public final void addDataSource(AdSchedule schedule, AdTimeEntry entry) {
        if (items == null) {
            items = new ArrayList<>();
        }
        List<VASTChannelAd> vastChannelAds = schedule.getChannelAds();
        if (vastChannelAds != null && vastChannelAds.size() > 0) {
            // Only the first channel ad is used, and only when it has a static resource with a
            // non-empty URL; the entry time is passed to the controller as an int.
            if (vastChannelAds.get(0) != null && vastChannelAds.get(0).getCurrentStaticResource() != null && !TextUtils.isEmpty(vastChannelAds.get(0).getCurrentStaticResource().getUrl())) {
                SolteRexController item = new SolteRexController(vastChannelAds.get(0), (int) entry.getTime());
                item.setPlayer(this);
                items.add(item);
            }
        }
    }

    public final synchronized void startDrawThread() {
        // Synchronized with markIdle, so a thread is created only while idle is set, and idle is
        // cleared in the same step.
        if (idle) {
            drawThread = new DrawThread(this);
            drawThread.start();
            idle = false;
        }
    }

    public final void startAiDataTask() {
        // Nothing is downloaded when no item was added.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (aiTask == null) {
            aiTask = new AiDataTask();
        }
        String dir = StorageUtils.getStorageDir(AdContext.getContext()) + "/aidata/";
        // The directory ends with a slash because the task appends file names to it directly.
        aiTask.executeOnExecutor(ThreadPoolManager.getInstance().getDiskExecutor(), dir);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first frame is cleared; with CLEAR mode the color argument has no effect, so the
        // surface starts transparent.
        Canvas canvas = holder.lockCanvas();
        try {
            if (canvas != null) {
                canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
        // Drawing is allowed only after this first clear.
        drawStatus = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        drawStatus = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadAi(getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public boolean isStopped() {
        return idle;
    }

    public void onResume() {
        onStart();
    }

    public void onPause() {
        onStop();
    }

    public void release() {
        onStop();
        cancelAiTask();
        // Marking idle ends the draw thread on its next pass, before the items it draws are
        // stopped and dropped.
        markIdle();
        if (items != null && items.size() > 0) {
            for (SolteRexController item : items) {
                if (item == null) {
                    continue;
                }
                item.stopAll();
            }
            items.clear();
            items = null;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public synchronized void markIdle() {
        idle = true;
    }

    public final void initSurface() {
        // The surface sits above the video as a media overlay and uses a translucent format, so
        // cleared areas show the video beneath; setWillNotDraw leaves all painting to drawFrame
        // through the holder.
        setZOrderMediaOverlay(true);
        setWillNotDraw(true);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public int getVideoFormat() {
        return 1;
    }

    /**
     * Runs on the disk executor with the target directory as its only parameter; it works through
     * items in order and returns true whether or not any item succeeded.
     */
    public class AiDataTask extends AsyncTask<String, Integer, Boolean> {

        public AiDataTask() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            String dir = params[0];
            FileUtils2.prepareDirectory(dir);

            Request request;
            Response response;
            NewAiDataBean data;
            for (int i = 0; i < items.size(); i++) {
                SolteRexController item = items.get(i);
                // Each item's static resource URL points to a JSON description parsed into
                // NewAiDataBean. A non-successful response leaves the item disabled without a
                // report, while a thrown exception is reported with -1 codes.
                request = new Request.Builder().url(item.vastAd.getCurrentStaticResource().getUrl()).build();
                Call call = FileDownloader.httpClient.newCall(request);
                try {
                    response = call.execute();
                    if (response.isSuccessful()) {
                        data = JSON.parseObject(response.body().string(), NewAiDataBean.class);
                        long ts = System.currentTimeMillis();
                        if (data.h264 != null) {
                            // Mode 0 carries the h264 data and mode 1 the h265 data; either may be
                            // absent.
                            dispatchAiData(0, data.h264, dir, item);
                        }
                        if (data.h265 != null) {
                            dispatchAiData(1, data.h265, dir, item);
                        }
                        SourceKitLogger.v("jd", "resource parse timeout=" + (System.currentTimeMillis() - ts));
                        // The item is enabled only after its response has parsed and any resources
                        // have been dispatched.
                        item.setEnabled(true);
                    }
                } catch (Exception e) {
                    reporter.onAdEventFailed(item.vastAd, item.vastAd.getCurrentStaticResource().getUrl(), -1, -1);
                }
            }
            // playing is set after every item has been tried, even if all of them failed.
            playing = true;
            return true;
        }

        public final void dispatchAiData(int mode, AiDataBean data, String dir, SolteRexController item) {
            // A cached path is reused only while its file still exists. Otherwise the zip is
            // fetched and unpacked, and the controller is loaded from the newly cached path only
            // when that step returned 1.
            String path = ResourceCache.getInstance().getPath(data.zip);
            if (TextUtils.isEmpty(path)) {
                if (downloadAndUnzip(dir, data.zip) == 1) {
                    item.loadAiData(mode, ResourceCache.getInstance().getPath(data.zip), data);
                }
            } else {
                File resource = new File(path);
                if (!resource.exists()) {
                    if (downloadAndUnzip(dir, data.zip) == 1) {
                        item.loadAiData(mode, ResourceCache.getInstance().getPath(data.zip), data);
                    }
                } else {
                    item.loadAiData(mode, path, data);
                }
            }
        }

        public final int downloadAndUnzip(String dir, String url) {
            ResourceCache.getInstance().getPath(url);
            try {
                // Example: a URL ending in /pack.zip gives zipPath dir + pack.zip and unzipPath
                // dir + pack.
                String[] parts = url.split("\\/");
                String zipPath, unzipPath;
                if (parts.length > 0) {
                    zipPath = dir + parts[parts.length - 1];
                    String[] temp = parts[parts.length - 1].split(".zip");
                    if (temp.length > 0) {
                        unzipPath = dir + temp[0];
                        File zipFile = new File(zipPath);
                        int result = 1;
                        // A zip that is already present skips the download and counts as success.
                        if (!zipFile.exists()) {
                            result = FileDownloader.downloadFile(url, zipPath);
                        }
                        // Downloader results 1 and 0 both lead to unzipping and caching the
                        // unpacked path; -2 and any other result delete the zip file and return -2
                        // or -1.
                        if (result == 1 || result == 0) {
                            ZipUtils.unzip(zipPath, unzipPath);
                            //刷新/保存缓存地址
                            ResourceCache.getInstance().putPath(url, unzipPath);
                            return 1;
                        }
                        if (result == -2) {
                            FileUtils2.deleteFile(zipPath);
                            return -2;
                        }
                        FileUtils2.deleteFile(zipPath);
                        return -1;
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from unzipping, returns -1 without caching a path.
                return -1;
            }
            return -1;
        }
    }
}
