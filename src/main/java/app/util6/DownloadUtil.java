/*
 * Queues file downloads into a directory through the shared DownloadManager2, after first checking
 * the directory's current size to decide whether space should be reserved. getCacheQuota measures
 * the directory and returns either zero or the whole quota in bytes. Each download method then
 * enqueues directly when that figure is zero; otherwise it calls reserveSpace with it and enqueues
 * only from that listener's onFailure callback. The three download methods differ in what they do
 * with TrackCallback events: downloadWithFreeSpace logs them, downloadBatch ignores them, and
 * downloadWithListener passes them on to a DownloadCallback. getCachedPath asks the same manager
 * for the stored file of a URL.
 */
package app.util6;

import ad.landing.AdContext;
import android.text.TextUtils;
import app.download4.DownloadManager2;
import app.download4.DownloadManager2.DownloadRequest;
import com.renvivel.mgutil.SourceKitLogger;
import java.io.File;
import java.util.List;
import track.TrackCallback;

public class DownloadUtil {
    /**
     * 保留5M空间
     */
    public static final long RESERVED_BYTES = 5 * 1024 * 1024;

    /**
     * 目录占用小于配额减去保留空间时返回0，否则返回配额字节数
     */
    public static long getCacheQuota(String cacheDirPath, int quotaMegaBytes) {
        // Stays 0 for a null or empty path, for a path that is missing or is not a directory, and
        // when any exception is thrown, so callers fall through to a plain enqueue.
        long cacheQuotaBytes = 0;
        try {
            if (cacheDirPath != null && !TextUtils.isEmpty(cacheDirPath)) {
                File cacheDir = new File(cacheDirPath);
                if (cacheDir.exists() && cacheDir.isDirectory()) {
                    long occupiedBytes = FileUtils2.getDirectorySize(cacheDir);
                    // Worked case: if toBytes(quotaMegaBytes) gives Q, a directory occupying less
                    // than Q − 5,242,880 bytes yields 0. One at or above that threshold yields Q,
                    // which is the full quota and not the amount over it.
                    if (occupiedBytes < StorageUtils2.toBytes(quotaMegaBytes) -
                            RESERVED_BYTES) {
                        cacheQuotaBytes = 0;
                    } else {
                        cacheQuotaBytes = StorageUtils2.toBytes(quotaMegaBytes);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and the method still returns whatever cacheQuotaBytes
            // held, which is 0 unless the else branch already ran.
            e.printStackTrace();
        }
        return cacheQuotaBytes;
    }

    /**
     * 按缓存配额下载单个链接
     * @param dirPath 磁盘路径
     * @param quotaMegaBytes 缓存空间量，单位MB
     * @param url 需要下载的链接
     */
    public static void downloadWithFreeSpace (final String dirPath, final int quotaMegaBytes,
                                                     final String url) {
        long cacheQuotaBytes = 0;
        // A zero or negative quota skips the directory scan, so the request is enqueued without
        // reserving space. downloadBatch has no such guard and always calls getCacheQuota.
        if (quotaMegaBytes > 0) {
            cacheQuotaBytes = getCacheQuota(dirPath, quotaMegaBytes);
        }
        // The manager is fetched with the context from AdContext. Each branch checks it for null
        // and does nothing when it is absent, so no request is queued.
        final DownloadManager2 manager2 = DownloadManager2.getInstance(AdContext.getContext());
        if (cacheQuotaBytes > 0) {
            if (manager2 != null) {
                // The enqueue happens inside onFailure of the reserveSpace listener, and onSuccess
                // only writes a verbose log. The last two reserveSpace arguments are passed as
                // null and 0.
                manager2.reserveSpace(cacheQuotaBytes, new DownloadManager2.DownloadListener2() {
                    @Override
                    public void onSuccess() {
                        SourceKitLogger.v("mgmi", "MgmiDownloadManager onFreeSizeFail");
                    }

                    @Override
                    public void onFailure() {
                        if (manager2 != null) {
                            // dirPath goes to setFileName, so the directory string is what the
                            // manager receives as the file name.
                            manager2.enqueue(new DownloadRequest()
                                    .setFileName(dirPath)
                                    .setUrl(url)
                                    .setListener(new TrackCallback() {

                                        @Override
                                        public void onTrackEvent(int code, String errorMsg) {
                                            // onTrackEvent is used as the failure report: its
                                            // string argument is logged in the url slot and the
                                            // code as the reason.
                                            SourceKitLogger.d("mgmi", "MgmiDownloadManager onFail，url："+errorMsg + "，reason："+ code);
                                        }

                                        @Override
                                        public void onPlayProgress(long currentPosition,
                                                                   long duration,
                                                                   String videoUrl) {

                                        }

                                        @Override
                                        public void onPageChanged(String url) {
                                            // onPageChanged is used as the completion report and
                                            // logs the URL it is given.
                                            SourceKitLogger.d("mgmi", "MgmiDownloadManager onFinish，url："+url);
                                        }
                                    })
                            );
                        }
                    }
                }, null, 0);
            }
        } else {
            if (manager2 != null) {
                // The quota came out as zero, so the request is enqueued at once with the same
                // logging listener as the reservation path.
                manager2.enqueue(new DownloadRequest()
                        .setFileName(dirPath)
                        .setUrl(url)
                        .setListener(new TrackCallback() {

                            @Override
                            public void onTrackEvent(int code, String errorMsg) {
                                SourceKitLogger.d("mgmi", "MgmiDownloadManager onFail，url："+errorMsg + "，reason："+ code);
                            }

                            @Override
                            public void onPlayProgress(long currentPosition,
                                                       long duration,
                                                       String videoUrl) {

                            }

                            @Override
                            public void onPageChanged(String url) {
                                SourceKitLogger.d("mgmi", "MgmiDownloadManager onFinish，url："+url);
                            }
                        })
                );
            }
        }
    }

    /**
     * 按缓存配额批量下载链接
     * @param dirPath 磁盘路径
     * @param quotaMegaBytes 缓存空间量，单位MB
     * @param urls 需要下载的链接
     */
    public static void downloadBatch (final String dirPath, final int quotaMegaBytes,
                                                     final List<String> urls) {
        // Unlike the single-URL methods, the quota is computed even when quotaMegaBytes is zero or
        // negative, and getCacheQuota then compares against toBytes of that value.
        long cacheQuotaBytes = getCacheQuota(dirPath, quotaMegaBytes);
        final DownloadManager2 manager2 = DownloadManager2.getInstance(AdContext.getContext());
        if (cacheQuotaBytes > 0) {
            if (manager2 != null) {
                // One reservation covers the whole list. Every URL is enqueued from its onFailure
                // callback, each as its own request into the same dirPath.
                manager2.reserveSpace(cacheQuotaBytes, new DownloadManager2.DownloadListener2() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        // urls must be non-null because it is iterated without a check. An empty
                        // list enqueues nothing.
                        for (String it : urls) {
                            if (manager2 != null) {
                                manager2.enqueue(new DownloadRequest()
                                        .setFileName(dirPath)
                                        .setUrl(it)
                                        .setListener(new TrackCallback() {

                                            // All three listener methods are empty, so callers get
                                            // no per-URL result from a batch.
                                            @Override
                                            public void onTrackEvent(int errorCode, String errorMsg) {

                                            }

                                            @Override
                                            public void onPlayProgress(long currentPosition,
                                                                       long duration,
                                                                       String videoUrl) {

                                            }

                                            @Override
                                            public void onPageChanged(String url) {

                                            }
                                        })
                                );
                            }
                        }
                    }
                }, null, 0);
            }
        } else {
            // Direct path for a zero quota: one request per URL, in list order, with the same
            // silent listener.
            for (String it : urls) {
                if (manager2 != null) {
                    manager2.enqueue(new DownloadRequest()
                            .setFileName(dirPath)
                            .setUrl(it)
                            .setListener(new TrackCallback() {

                                @Override
                                public void onTrackEvent(int errorCode, String errorMsg) {

                                }

                                @Override
                                public void onPlayProgress(long currentPosition,
                                                           long duration,
                                                           String videoUrl) {

                                }

                                @Override
                                public void onPageChanged(String url) {

                                }
                            })
                    );
                }
            }
        }
    }

    /**
     * Receives the outcome of downloadWithListener. The url argument of onFail carries the
     * errorMsg string from the track event.
     */
    public interface DownloadCallback{
        void onSuccess(String url);
        void onFail(int errorCode, String url);
    }

    /**
     * listener may be null, and every place that invokes it checks it first. The quota check
     * follows the same rules as in downloadWithFreeSpace.
     */
    public static void downloadWithListener (final String dirPath, final int quotaMegaBytes,final String url, final DownloadCallback listener) {
        long cacheQuotaBytes = 0;
        if (quotaMegaBytes > 0) {
            cacheQuotaBytes = getCacheQuota(dirPath, quotaMegaBytes);
        }
        final DownloadManager2 manager2 = DownloadManager2.getInstance(AdContext.getContext());
        if (cacheQuotaBytes > 0) {
            if (manager2 != null) {
                manager2.reserveSpace(cacheQuotaBytes, new DownloadManager2.DownloadListener2() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        if (manager2 != null) {
                            manager2.enqueue(new DownloadRequest()
                                    .setFileName(dirPath)
                                    .setUrl(url)
                                    .setListener(new TrackCallback() {

                                        @Override
                                        public void onTrackEvent(int errorCode, String errorMsg) {

                                        }

                                        @Override
                                        public void onPlayProgress(long currentPosition,
                                                                   long duration,
                                                                   String videoUrl) {


                                        }

                                        @Override
                                        public void onPageChanged(String url) {
                                            // On the reservation path only onPageChanged is passed
                                            // on. onTrackEvent is empty, so this path produces no
                                            // onFail call.
                                            if(listener!=null){
                                                listener.onSuccess(url);
                                            }
                                        }
                                    })
                            );
                        }
                    }
                }, null, 0);
            }
        } else {
            if (manager2 != null) {
                manager2.enqueue(new DownloadRequest()
                        .setFileName(dirPath)
                        .setUrl(url)
                        .setListener(new TrackCallback() {

                            @Override
                            public void onTrackEvent(int errorCode, String errorMsg) {
                                // On the direct path failures are passed on: errorCode as is, and
                                // errorMsg in the url parameter.
                                if(listener!=null){
                                    listener.onFail(errorCode, errorMsg);
                                }
                            }

                            @Override
                            public void onPlayProgress(long currentPosition,
                                                       long duration,
                                                       String videoUrl) {

                            }

                            @Override
                            public void onPageChanged(String url) {
                                // Success reports the URL that the manager passes to
                                // onPageChanged.
                                if(listener!=null){
                                    listener.onSuccess(url);
                                }
                            }
                        })
                );
            }
        }
    }
	
	   /**
     * @param url 链接
     * @return 下载管理器给出的文件路径，链接为空时返回null
     */
    public static final String getCachedPath(String url) {
        // A null or empty URL returns null without touching the manager. Otherwise the path comes
        // from DownloadManager2.getFilePath for that URL.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return DownloadManager2.getInstance(AdContext.getContext())
                .getFilePath(url);
    }
}
