/*
 * Downloads a per-video mask index and mask files, then keeps a mask overlay in step with the
 * video position on a background HandlerThread. downloadIndex reuses or downloads the index JSON
 * and queues it to be parsed into indexEntity. Each segment in indexEntity maps a time range to a
 * mask file URL. Playback notifications in milliseconds are turned into seconds and posted as
 * messages. The worker then seeks or advances within maskSequence, or recycles it and reads or
 * downloads the segment's mask file to build a new one. Results reach the LayerListener, where
 * null means hide.
 */
package app.barrage3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.rallerel.oversea.lansaza.barrage.entity.MaskIndexEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.barrage2.MaskCache;
import app.core.AppContext;
import download.DownloadDatabase;
import download.FileDownloader;
import json.JsonUtils;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class MaskManager {
    // 视频id
    public String videoId;
    // 索引json文件的地址
    public String indexUrl;
    // 蒙版空间;url相对路径的根路径,用于拼接完整的url
    public String maskBaseUrl;
    // 段属性
    public MaskIndexEntity indexEntity;

    /**
     * Message codes handled on the worker by handleMessage3; READ_INDEX and READ_MASK carry a
     * local file path String, the other three carry the pts in milliseconds as a Long.
     */
    public static final int MSG_READ_INDEX = 1;
    public static final int MSG_READ_MASK = 2;
    public static final int MSG_SYNC_MASK = 3;
    public static final int MSG_PREPARE_SYNC = 4;
    public static final int MSG_NEXT_MASK = 5;
    // 子线程
    public HandlerThread thread;
    /**
     * Bound to thread's looper and null while the worker is stopped; both notify methods drop
     * notifications while it is null.
     */
    public Handler handler;

    /**
     * Invoked on the worker thread from onPtsSyncMask, onPtsNextMask and onPtsPrepareSyncMask, not
     * on the thread that attached it.
     */
    public LayerListener layerListener;

    // 通道集合<videoId, <urlPath, localPath>>
    // 只缓存本次运行下载的蒙版元素，不保存持久化
    public final HashMap<String, HashMap<String, String>> maskCache = new HashMap<>(1);

    // 此段的蒙版元素集合
    public MaskCache maskSequence;

    public MaskManager() {
    }

    /**
     * Returns the instance created when InstanceHolder is first initialized; the public
     * constructor still allows separate managers with their own worker and cache.
     */
    public static MaskManager getInstance() {
        return MaskManager.InstanceHolder.getInstance();
    }

    public synchronized boolean hasIndexUrl() {
        return !TextUtils.isEmpty(indexUrl);
    }

    public interface LayerListener {
        /**
         * 切换新蒙版图
         *
         * @param mask null表示取消蒙版显示
         */
        void onMaskChanged(@Nullable MaskListEntity.Mask mask);
    }

    /**
     * Sets the index url and derives the base url of the masks from it.
     *
     * @param url a mask json index
     */
    public synchronized void setIndexUrl(@Nullable String url) {
        this.indexUrl = url;
        // getMaskUrl prefixes this base to segment mask URLs that do not already start with it.
        this.maskBaseUrl = BarrageHelper.extractOrigin(url);
    }

    /**
     * Clears per-video state, detaches the listener and stops the worker, which also drops queued
     * messages; maskCache survives so files from this run can be found again.
     */
    public synchronized void reset() {
        indexUrl = null;
        indexEntity = null;
        maskSequence = null;
        layerListener = null;
        // stop thread
        stopThread();
        // Only once entries for more than five video ids exist, for example when a sixth video has
        // been cached, is the disk size check in trimCache run.
        if (maskCache.keySet().size() > 5) {
            trimCache();
        }
    }

    /**
     * Not synchronized; a listener attached while the worker runs is used from the next handled
     * message on.
     */
    public void attachLayer(LayerListener listener) {
        layerListener = listener;
        BarrageHelper.logInfo("MaskManager.attachLayer: mLayerAgent=" + layerListener);
    }

    /**
     * All-or-nothing trim: below DEFAULT_CACHE_SIZE nothing is touched; at or above it every
     * cached path is forgotten and the whole masks directory is deleted.
     */
    public final void trimCache() {
        if (BarrageHelper.getFolderSize(new File(BarrageHelper.getMasksDir())) < DEFAULT_CACHE_SIZE) {
            return;
        }
        // clear the cache and delete all mask files
        maskCache.clear();
        BarrageHelper.deletePath(BarrageHelper.getMasksDir());
    }

    /**
     * isMaskMissing treats a true result as nothing to download, so a disabled feature, a missing
     * index, a non-positive size or an empty segment list all suppress mask downloads.
     */
    public final boolean isMaskUnavailable() {
        return isDisabled()
                || indexEntity == null
                || (indexEntity.width <= 0 || indexEntity.height <= 0)
                || (indexEntity.segmentList == null || indexEntity.segmentList.size() == 0);
    }

    /**
     * Disabled when the remote switch is off, the user has turned masks off, or no index URL has
     * been set.
     */
    public boolean isDisabled() {
        return !ConfigManager.getInstance().isSwitcherOn()
                || !SettingsManager.getInstance().isMaskUserEnabled()
                || TextUtils.isEmpty(indexUrl);
    }

    /**
     * videoId is stored before the disabled check, so the download directory and cache keys follow
     * the latest video even when masks are off.
     */
    public void downloadIndex(@NonNull String videoId) {
        this.videoId = videoId;
        BarrageHelper.logError("MaskManager.downloadIndex: IN vid=" + this.videoId);
        if (isDisabled()) {
            return;
        }
        // The index is looked up in the video's download directory under the name getJsonFileName
        // derives from indexUrl, which is the same name the download callback renames to, so a
        // later call for the same video reads the local copy.
        String localPath = BarrageHelper.getDownloadDir(videoId) + File.separator + BarrageHelper.getJsonFileName(indexUrl);
        // if the index file exists, read it
        if (new File(localPath).exists()) {
            startThread();
            if (handler != null) {
                Message.obtain(handler, MSG_READ_INDEX, localPath).sendToTarget();
            }
            return;
        }

        // The anonymous callback reaches the manager through this reference and the static
        // accessors below.
        final MaskManager manager = this;
        downloadFile(indexUrl, new DownloadCallback() {
            @Override
            public void onDownloaded(DownloadInfo task) {
                logStep(manager, "downloadIndex.onDownload");
                if (TextUtils.isEmpty(task.filePath)) {
                    return;
                }
                BarrageHelper.logError("downloadIndex.onDownload: videoId=" + getVideoId(manager) + ", indexUrl=" + task.fileUrl);

                // rename the downloaded file after the index url
                File oldFile = new File(task.filePath);

                String fileName = BarrageHelper.getJsonFileName(MaskManager.getIndexUrl(manager));
                // Swaps the downloader's file name inside filePath for the expected index name,
                // e.g. a path ending in the task name becomes the same directory plus the derived
                // JSON name.
                String newFullName = task.filePath.replace(task.fileName, fileName);
                File newFile = new File(newFullName);
                // A failed rename is only logged; the read below still uses newFullName.
                if (oldFile.renameTo(newFile)) {
                    BarrageHelper.logInfo("MaskManager.onDownload: renameTo " + newFile.getName());
                } else {
                    BarrageHelper.logInfo("MaskManager.onDownload: rename failed.");
                }
                // The worker may not be running yet, so it is started here on the download
                // callback's thread before the read is posted.
                startWorker(manager);
                if (getHandler(manager) != null) {
                    Message.obtain(getHandler(manager), MSG_READ_INDEX, newFullName).sendToTarget();
                }
            }
        });
    }

    /**
     * notify {@link Handler} to sync the mask with the given pts.
     */
    public synchronized void notifyPtsSyncMask(long ptsMs) {
        // Runs on the caller's thread and only posts work; all mask changes happen on the worker.
        BarrageHelper.logInfo("MaskManager.notifyVideoPtsSyncMask: ptsMs=" + ptsMs);
        if (indexEntity == null) {
            return;
        }
        if (handler == null) {
            return;
        }

        // Example: ptsMs 12500 becomes 12.5 seconds; positions at or past the index duration are
        // ignored.
        float duration = (float) ptsMs / 1000;
        if (duration >= indexEntity.duration) {
            return;
        }

        // Inside the current sequence only a seek is needed; otherwise the sequence is recycled
        // now so no later sync uses it, and the worker prepares the segment for this time.
        if (maskSequence != null && maskSequence.contains(duration)) {
            Message.obtain(handler, MSG_SYNC_MASK, ptsMs).sendToTarget();
        } else {
            MaskCache.recycle(maskSequence);
            maskSequence = null;
            Message.obtain(handler, MSG_PREPARE_SYNC, ptsMs).sendToTarget();
        }
    }

    /**
     * Same routing as notifyPtsSyncMask, except that inside the current sequence it advances to
     * the next mask when the sequence allows prefetch and has one, and seeks otherwise.
     */
    public synchronized void notifyPtsNextMask(long ptsMs) {
        BarrageHelper.logInfo("MaskManager.notifyVideoPtsNextMask: ptsMs=" + ptsMs);
        if (indexEntity == null) {
            return;
        }
        if (handler == null) {
            return;
        }

        float duration = (float) ptsMs / 1000;
        if (duration >= indexEntity.duration) {
            return;
        }

        if (maskSequence == null || !maskSequence.contains(duration)) {
            MaskCache.recycle(maskSequence);
            maskSequence = null;
            Message.obtain(handler, MSG_PREPARE_SYNC, ptsMs).sendToTarget();
            return;
        }

        if (maskSequence.canPrefetch() && maskSequence.hasNext()) {
            Message.obtain(handler, MSG_NEXT_MASK, ptsMs).sendToTarget();
        } else {
            Message.obtain(handler, MSG_SYNC_MASK, ptsMs).sendToTarget();
        }
    }

    public static class InstanceHolder {
        public static final MaskManager INSTANCE = new MaskManager();

        public static MaskManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs on MaskThread; a payload of the wrong type is skipped and only the elapsed time is
     * logged.
     */
    public final void handleMessage3(@NonNull Message msg) {
        BarrageHelper.logInfo("MaskManager.handleMessage: 子线程任务 what=" + msg.what);
        long start = System.currentTimeMillis();
        switch (msg.what) {
            case MSG_READ_INDEX:
                if (msg.obj instanceof String) {
                    readIndexFile((String) msg.obj);
                }
                BarrageHelper.logInfo("MaskManager.handleMessage: 读取索引文件 cost " + (System.currentTimeMillis() - start) + "ms");
                break;

            case MSG_READ_MASK:
                if (msg.obj instanceof String) {
                    readMaskFile((String) msg.obj);
                }
                BarrageHelper.logInfo("MaskManager.handleMessage: 读取蒙版文件 cost " + (System.currentTimeMillis() - start) + "ms");
                break;

            case MSG_SYNC_MASK:
                if (msg.obj instanceof Long) {
                    onPtsSyncMask((Long) msg.obj);
                }
                BarrageHelper.logInfo("MaskManager.handleMessage: 根据视频PTS同步蒙版 cost " + (System.currentTimeMillis() - start) + "ms");
                break;

            case MSG_PREPARE_SYNC:
                if (msg.obj instanceof Long) {
                    onPtsPrepareSyncMask((Long) msg.obj);
                }
                BarrageHelper.logInfo("MaskManager.handleMessage: 蒙版数据预处理 cost " + (System.currentTimeMillis() - start) + "ms");
                break;

            case MSG_NEXT_MASK:
                if (msg.obj instanceof Long) {
                    onPtsNextMask((Long) msg.obj);
                }
                BarrageHelper.logInfo("MaskManager.handleMessage: 获取下一个蒙版数据 cost " + (System.currentTimeMillis() - start) + "ms");
                break;

            default:
                break;
        }
    }

    /**
     * Idempotent while thread is set; not synchronized, and called both from downloadIndex and
     * from the index download callback.
     */
    public final void startThread() {
        // 已经启动了
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("MaskThread");
        thread.start();
        BarrageHelper.logError("MaskManager.startThread: MaskThread");
        // The callback catches every Exception so one bad message does not end the looper, and
        // returns true so Handler.handleMessage is not also called.
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                try {
                    MaskManager.this.handleMessage3(msg);
                } catch (Exception e) {
                    BarrageHelper.logError("MaskManager.Handler.Callback.handleMessage: error!" + "\n" + e);
                }
                return true;
            }
        });
    }

    /**
     * quit ends the looper without delivering pending messages, and handler is nulled so
     * notifications are dropped until startThread runs again.
     */
    public final void stopThread() {
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        BarrageHelper.logError("MaskManager.stopThread: MaskThread");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Replaces indexEntity with whatever JsonUtils makes of the parsed file; readJsonFile yields
     * null when the file cannot be read or parsed.
     */
    public final synchronized void readIndexFile(@NonNull String path) {
        logCurrentThread("readIndexFile");
        JsonElement object = readJsonFile(path);
        long start = System.currentTimeMillis();
        indexEntity = JsonUtils.fromJsonElement(object, MaskIndexEntity.class);
        BarrageHelper.logInfo("MaskManager.readIndexFile: jsonToObject index cost " + (System.currentTimeMillis() - start) + "ms");
    }

    public final synchronized void readMaskFile(@NonNull String path) {
        logCurrentThread("readMaskFile");
        parseMasks(readJsonFile(path));
    }

    /**
     * The sequence is checked again because it may have been recycled or replaced between posting
     * and handling.
     */
    public final synchronized void onPtsSyncMask(long ptsMs) {
        logCurrentThread("onVideoPtsSyncMask");
        float p = (float) ptsMs / 1000;
        if (maskSequence != null && maskSequence.contains(p) && layerListener != null) {
            layerListener.onMaskChanged(maskSequence.seek(p));
        }
    }

    /**
     * Advances with the position in seconds; does nothing when no sequence exists or it has no
     * further mask.
     */
    public final synchronized void onPtsNextMask(long ptsMs) {
        logCurrentThread("onVideoPtsNextMask");
        if (maskSequence == null || !maskSequence.hasNext()) {
            return;
        }

        if (layerListener != null) {
            layerListener.onMaskChanged(maskSequence.next((float) ptsMs / 1000));
        }
    }

    /**
     * Each call discards the current sequence and hides the overlay first; a new maskSequence
     * appears only after parseMasks succeeds, and the next notification then finds it.
     */
    public final synchronized void onPtsPrepareSyncMask(long ptsMs) {
        logCurrentThread("onVideoPtsPrepareSyncMask");
        float p = (float) ptsMs / 1000;

        // 以前的蒙版收集至回收池
        MaskCache.recycle(maskSequence);
        maskSequence = null;

        // hide current mask ui
        if (layerListener != null) {
            layerListener.onMaskChanged(null);
        }

        // the mask file exists locally, or it cannot be downloaded
        if (!isMaskMissing(p)) {
            String urlPath = getMaskUrl(p);
            if (TextUtils.isEmpty(urlPath)) {
                return;
            }
            // localPath can be null when no cache map exists yet for this video or the file is
            // absent; handleMessage3's String check then skips the read.
            String localPath = getLocalMaskPath(urlPath);
            Message.obtain(handler, MSG_READ_MASK, localPath).sendToTarget();
            return;
        }

        String url = getMaskUrl(p);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloadMask(p);
    }

    public final void logCurrentThread(String methodName) {
        BarrageHelper.logInfo("MaskManager.currentThread: " + Thread.currentThread().getName() + " call " + methodName + "()");
    }

    /**
     * The first lookup for a video only creates its empty map and returns null without looking at
     * the disk.
     */
    @Nullable
    public final String getLocalMaskPath(@NonNull String urlPath) {
        HashMap<String, String> fileCache = maskCache.get(videoId);
        if (fileCache == null) {
            // 本地暂无缓存通道，为视频通道创建新的存储空间
            fileCache = new HashMap<>(1);
            maskCache.put(videoId, fileCache);
            return null;
        }

        String localPath = fileCache.get(urlPath);
        // An empty value, the in-progress marker from downloadMask, also falls back to the path
        // derived from the URL.
        if (TextUtils.isEmpty(localPath)) {
            localPath = BarrageHelper.getDownloadDir(videoId) + BarrageHelper.getJsonFileName(urlPath);
        }
        // A cached or derived path is returned only if the file exists.
        if (new File(localPath).exists()) {
            return localPath;
        }
        return null;
    }

    /**
     * Returns null when the file cannot be opened or the JSON is malformed; the error is logged
     * and the FileInputStream is closed by the try-with-resources.
     */
    public final JsonElement readJsonFile(@NonNull String path) {
        File file = new File(path);
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = null;
        long start = System.currentTimeMillis();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            jsonElement = parser.parse(new BufferedReader(new InputStreamReader(fileInputStream)));
            BarrageHelper.logInfo("MaskManager.readLocalFile: read file cost " + (System.currentTimeMillis() - start) + "ms");
        } catch (IOException | JsonIOException | JsonSyntaxException e) {
            BarrageHelper.logError("MaskManager.readLocalFile: " + e);
        }
        return jsonElement;
    }

    /**
     * Parses json for {@link MaskListEntity}
     *
     * @param json root json object
     * @see MaskListEntity
     */
    public final synchronized void parseMasks(JsonElement json) {
        logCurrentThread("parseMasks");
        // Without an index there is no frame rate to check against, so masks are ignored.
        if (indexEntity == null) {
            return;
        }
        long start = System.currentTimeMillis();
        MaskListEntity maskEntity = JsonUtils.fromJsonElement(json, MaskListEntity.class);
        BarrageHelper.logInfo("MaskManager.parseMasks: jsonToObject mask cost " + (System.currentTimeMillis() - start) + "ms");
        if (maskEntity == null) {
            return;
        }

        // 校验数据
        float frameStep = 1f / indexEntity.frameRate;
        float duration = maskEntity.duration / maskEntity.totalPic;
        // step 1：粗略校验
        if (frameStep != duration) {
            BarrageHelper.logInfo("MaskManager.parseMasks: 简单数据校验1未通过！");
            return;
        }
        // step 2：精细校验
        if (!MaskCache.verify(maskEntity.duration, maskEntity.totalPic)) {
            BarrageHelper.logInfo("MaskManager.parseMasks: 简单数据校验2未通过！");
            return;
        }
        // 构建新的蒙版组
        maskSequence = MaskCache.create(maskEntity.picList);
    }

    /**
     * True only when the index is usable, the segment for pts has a URL and no existing local file
     * is known for it.
     */
    public final boolean isMaskMissing(float pts) {
        // 索引无效
        if (isMaskUnavailable()) {
            return false;
        }
        // 此段没有蒙版元素
        String url = getMaskUrl(pts);
        if (TextUtils.isEmpty(url)) {
            // 没有下载地址，不会触发下载
            return false;
        }
        // 本地蒙版文件丢失
        return TextUtils.isEmpty(getLocalMaskPath(url));
    }

    /**
     * 根据视频的seek判断当前的视频片段是否有蒙版，并返回元素地址
     */
    public final synchronized String getMaskUrl(float ptsSecond) {
        try {
            if (indexEntity == null) {
                return null;
            }
            // The first non-null segment whose half-open range [start, end) holds the time wins;
            // with segments [0,10) and [10,20), time 10.0 matches the second.
            List<MaskIndexEntity.SegmentListBean> list = indexEntity.segmentList;
            // get mask by ptsSecond
            MaskIndexEntity.SegmentListBean curSegment = null;
            for (MaskIndexEntity.SegmentListBean item : list) {
                if (item == null) {
                    continue;
                }

                // start >= segment.start && end < segment.end
                boolean matched = ptsSecond < item.ptsEndTime
                        && ptsSecond >= item.ptsStartTime;
                if (matched) {
                    curSegment = item;
                    break;
                }
            }
            if (curSegment == null) {
                return null;
            }

            // 如果获取不到蒙版元素的地址，会被当作没有蒙版元素处理
            if (TextUtils.isEmpty(curSegment.maskURL)) {
                return null;
            }

            // Example: maskURL "m/1.json" becomes maskBaseUrl + "m/1.json", while a URL already
            // starting with the base is used unchanged.
            if (curSegment.maskURL.startsWith(maskBaseUrl)) {
                return curSegment.maskURL;
            }

            return maskBaseUrl + curSegment.maskURL;
        } catch (Exception e) {
            BarrageHelper.logError("MaskManager.getMaskUrl: error!" + "\n" + e);
        }
        return null;
    }

    /**
     * Fired only when a download completes; stopped or failed downloads are just logged and never
     * reach it.
     */
    public interface DownloadCallback {
        void onDownloaded(DownloadInfo task);
    }

    /**
     * The download key is the URL's hashCode as a string and the target is the current video's
     * download directory, so videoId must be set first.
     */
    public final void downloadFile(@NonNull String targetUrl, @NonNull DownloadCallback callback) {
        BarrageHelper.logError("MaskManager.downloadFile: url=" + targetUrl);
        FileDownloader downloader = FileDownloader.getInstance(AppContext.getContext());
        downloader.startApkDownload(
                true,
                String.valueOf(targetUrl.hashCode()),
                targetUrl,
                BarrageHelper.getDownloadDir(videoId),
        new FileDownloader.DownloadListener2() {
            @Override
            public void onDownloadProgress(String key, DownloadInfo mTask, int progress) {
                BarrageHelper.logError("MaskManager.downloadFile.onDownloadProgress: fileName=" + mTask.fileName + ", progress=" + progress);
            }

            @Override
            public void onDownloadStopped(String key, DownloadInfo mTask) {
                BarrageHelper.logError("MaskManager.downloadFile.onDownloadStopped: fileName=" + mTask.fileName);
            }

            @Override
            public void onDownloadCompleted(String key, DownloadInfo mTask) {
                BarrageHelper.logError("MaskManager.downloadFile.onDownloadCompleted: fileName=" + mTask.fileName);
                callback.onDownloaded(mTask);
                // The download record is deleted only after the callback has returned, so the
                // callback can still read every field of the task.
                DownloadDatabase.getInstance(AppContext.getContext()).getDao().delete(mTask);
            }

            @Override
            public void onDownloadError(String key, DownloadInfo mTask, String message) {
                BarrageHelper.logError("MaskManager.downloadFile.onDownloadError: fileName=" + mTask.fileName + ", msg=" + message);
            }
        });
    }

    /**
     * Receives the position in seconds from onPtsPrepareSyncMask.
     */
    public final void downloadMask(final float percent) {
        logCurrentThread("downloadMask");
        final String url = getMaskUrl(percent);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 建立缓存键值对
        HashMap<String, String> fileCache = maskCache.get(videoId);
        if (fileCache != null) {
            String localPath = fileCache.get(url);
            // An empty string marks a download in progress, so a repeated request for the same URL
            // returns here instead of starting another.
            if ("".equals(localPath)) {
                // 此文件在下载中
                return;
            }
            // A non-empty cached path is left as is and the download still starts.
            if (localPath == null) {
                fileCache.put(url, "");
            }
        } else {
            fileCache = new HashMap<>(1);
            fileCache.put(url, "");
            maskCache.put(videoId, fileCache);
        }

        downloadFile(url, new DownloadCallback() {
            @Override
            public void onDownloaded(DownloadInfo task) {
                logStep(MaskManager.this, "downloadMask.onDownload");
                if (TextUtils.isEmpty(task.filePath)) {
                    return;
                }
                // Locks the manager because maskCache is also read and written by synchronized
                // methods on the worker thread.
                synchronized (MaskManager.this) {
                    // Uses the videoId current at completion, creating the map if it is absent.
                    HashMap<String, String> oldMap = maskCache.get(getVideoId(MaskManager.this));
                    if (oldMap == null) {
                        oldMap = new HashMap<>(1);
                    }
                    oldMap.put(url, task.filePath);
                    getMaskCache(MaskManager.this).put(MaskManager.getVideoId(MaskManager.this), oldMap);
                    Handler target = getHandler(MaskManager.this);
                    if (target != null) {
                        Message.obtain(target, MSG_READ_MASK, task.filePath).sendToTarget();
                    }
                }
            }
        });
    }

    // 100MB
    private final static long DEFAULT_CACHE_SIZE = 104857600L;

    public static void dispatchMessage(MaskManager manager, Message msg) {
        manager.handleMessage3(msg);
    }

    /**
     * Static accessors through which the anonymous download callbacks read the handler, cache,
     * video id and index URL and start the worker.
     */
    public static Handler getHandler(MaskManager manager) {
        return manager.handler;
    }

    public static HashMap getMaskCache(MaskManager manager) {
        return manager.maskCache;
    }

    public static String getVideoId(MaskManager manager) {
        return manager.videoId;
    }

    public static String getIndexUrl(MaskManager manager) {
        return manager.indexUrl;
    }
    public static void startWorker(MaskManager manager) {
        manager.startThread();
    }

    public static void logStep(MaskManager manager, String methodName) {
        manager.logCurrentThread(methodName);
    }

}
