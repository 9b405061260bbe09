/*
 * Keeps offline ad records and the media files they point to in two in-memory maps, mirrored in
 * two greenDAO tables, and downloads those files one at a time. init loads both tables into the
 * maps and schedules a scan. saveAd stores an ad's XML and registers each media URL from its
 * schedule, then schedules a scan. Each scan runs on the main-thread handler: it drops expired
 * entries, trims the resource table to its 15 newest rows by id, and starts a download for one
 * entry that is neither enabled nor matched. Every download callback clears the busy flag and
 * schedules another scan, so the loop keeps going while anything is left to download.
 */
package ad.offline;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.db.dao3.MgmiOfflineAdDao;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.AdSchedule;
import com.teltenix.net.bean.AdInfo;

import dalreria.DbManager;
import dalreria.OfflineAdRecord;
import dalreria.PullRefreshAd;
import manager.NetworkClientHolder;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OfflineAdManager {

    public static final String TAG = "a";

    public static final int SCAN_MSG = 9;

    public static OfflineAdManager instance;

    public HashMap<String, PullRefreshAd> resources;
    public HashMap<Integer, OfflineAdRecord> ads;

    public ResourceDownloader downloader;
    public boolean downloading = false;

    public Context context;

    /**
     * Lazily creates the shared instance. init must run before the other methods are useful,
     * because context and both maps stay null until then.
     */
    public static OfflineAdManager getInstance() {
        if (instance == null) {
            synchronized (OfflineAdManager.class) {
                if (instance == null) {
                    instance = new OfflineAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Runs on the main looper, so scans never overlap one another. An exception in a scan is only
     * logged, and the loop then stops unless another scan is already queued or gets scheduled
     * later.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_MSG) {
                try {
                    scanResources();
                } catch (Exception e) {
                    SourceKitLogger.debug(TAG,"scan error");
                }
            }
        }
    };

    /**
     * Returns silently on null or while another download is running. The resource is not queued
     * anywhere, but it stays in the map, so a later scan will offer it again.
     */
    public final void startDownload(final PullRefreshAd resource) {
        if (resource == null) {
            return;
        }
        if (downloading) {
            return;
        }

        downloading = true;

        SourceKitLogger.debug(TAG,"download - " + resource.getUrl());
        // Each of the three callbacks ends by clearing downloading and scheduling a scan. This is
        // what moves the download loop on to the next resource.
        downloader = new ResourceDownloader(context, resource, new ResourceDownloader.DownloadListener2() {
            @Override
            public void onComplete(PullRefreshAd ar) {
                if (ar != null) {
                    SourceKitLogger.debug(TAG,"download success - " + ar.getUrl());
                    SourceKitLogger.debug(TAG,"download success - " + ar.getName());
                }

                //缓存成功一个资源，汇报一次
                if (context != null && ar != null) {
                    NetworkClientHolder client = NetworkClientHolder.getInstance();
                    if (client != null && client.getService() != null) {
                        AdInfo info = new AdInfo();
                        info.setAdType(ar.getUrl());
                        // The resource URL is sent in the ad-type field of the report.
                        client.getService().reportCacheSuccess(info);
                    }
                }

                // The flag must be cleared before the scan runs, otherwise that scan's
                // startDownload would return at once and the loop would stall.
                downloading = false;
                scheduleScan();
            }

            @Override
            public void onHttpError(PullRefreshAd ar, int code, Exception uhe, String desc) {
                if (ar != null) {
                    SourceKitLogger.debug(TAG,"download http failed - " + desc);
                    SourceKitLogger.debug(TAG,"download http failed - " + ar.getUrl());

                    // Writes back whatever state the downloader left on the resource, so the
                    // database row matches the in-memory object.
                    updateResource(ar);

                    String error_code = String.format("301%s", String.valueOf(code));
                    if (uhe != null && !(uhe instanceof SocketTimeoutException)) {
                        boolean unknownHost = uhe instanceof UnknownHostException;
                    }
                }

                downloading = false;
                // Retries after 3 s instead of the usual 1 s. The failed resource is still not
                // enabled, so the next scan can pick it again.
                scheduleScanDelayed(3000L);
            }


            @Override
            public void onFailure(PullRefreshAd ar, String desc) {
                if (ar != null) {
                    SourceKitLogger.debug(TAG,"download failed - " + desc);
                    SourceKitLogger.debug(TAG,"download failed - " + ar.getUrl());

                    updateResource(ar);
                }

                if (context != null && ar != null) {
                    NetworkClientHolder client = NetworkClientHolder.getInstance();
                    //缓存失败一个资源，汇报一次
                    if (client != null && client.getService() != null) {
                        AdInfo info = new AdInfo();
                        info.setAdType(ar.getUrl());
                        client.getService().reportCacheFailure(info);
                    }
                }

                downloading = false;
                scheduleScanDelayed(3000L);
            }
        });
        downloader.start();
    }

    /**
     * Does nothing when either the DAO or the resource is null. Any update error is swallowed, so
     * the in-memory object and its row can drift apart.
     */
    public final void updateResource(PullRefreshAd resource) {
        AbstractDao resDao = getAdResDao();
        if (resDao != null) {
            if (resource != null) {
                try {
                    resDao.update(resource);
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the DAO cannot be obtained. Every caller checks for
     * null and skips its database work.
     */
    public MgmiOfflineAdDao getAdDao() {
        MgmiOfflineAdDao adDao;
        try {
            adDao = DbManager.getInstance(context).getOfflineAdDao();
        } catch (Exception e) {
            adDao = null;
            SourceKitLogger.debug(TAG,"getAdDao exception: " + e.getMessage());
        }
        return adDao;
    }

    public MgmiOfflineAdResourceDao getAdResDao() {
        MgmiOfflineAdResourceDao adResDao;
        try {
            adResDao = DbManager.getInstance(context).getOfflineAdResourceDao();
        } catch (Exception e) {
            adResDao = null;
            SourceKitLogger.debug(TAG,"getAdResDao exception: " + e.getMessage());
        }
        return adResDao;
    }

    /**
     * Returns null when init has not run or the URL is unknown.
     */
    public PullRefreshAd getResource(String _url) {
        if (resources != null && resources.containsKey(_url)) {
            return resources.get(_url);
        }

        return null;
    }

    public OfflineAdRecord getAd(int type) {
        if (ads != null && ads.containsKey(type)) {
            return ads.get(type);
        }

        return null;
    }

    /**
     * Builds new maps, so calling init again throws away the previous in-memory state before
     * reloading it from the tables.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ads = new HashMap<Integer, OfflineAdRecord>();
        resources = new HashMap<String, PullRefreshAd>();

        try {
            AbstractDao adDao = getAdDao();
            if (adDao != null) {
                // Rows come newest first and put overwrites, so when two rows share a type the
                // oldest one wins. For example, timestamps 200 and 100 for type 1 leave the row
                // with 100 in the map.
                List<OfflineAdRecord> adList = adDao.queryBuilder().orderDesc(MgmiOfflineAdDao.Properties.Timestamp).list();
                if (adList != null) {
                    for (int i = 0; i < adList.size(); i++) {
                        OfflineAdRecord ar = adList.get(i);
                        if (ar != null) {
                            ads.put(ar.getType(), ar);
                        }
                    }
                }
            }

            AbstractDao adResDao = getAdResDao();
            if (adResDao != null) {
                // Keyed by URL. If two rows share a URL, the one loaded last stays.
                List<PullRefreshAd> resList = adResDao.loadAll();
                if (resList != null) {
                    for (int i = 0; i < resList.size(); i++) {
                        PullRefreshAd ar = resList.get(i);
                        if (ar != null) {
                            resources.put(ar.getUrl(), ar);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Whatever loaded before the failure is kept, and a scan is still scheduled.
            SourceKitLogger.debug(TAG,"initialize exception:" + e.getMessage());
        }

        scheduleScan();
    }

    public void scheduleScan() {
        if (handler != null) {
            // Messages are not deduplicated, so several calls in a row queue several scans.
            handler.sendEmptyMessageDelayed(SCAN_MSG, 1000);
        }
    }

    public final void scheduleScanDelayed(long duration) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(SCAN_MSG, duration);
        }
    }

    /**
     * Only memory and pending work are cleared. Database rows stay, so a later init reloads them.
     */
    public void release() {
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        if (handler != null) {
            handler.removeMessages(SCAN_MSG);
        }
        if (ads != null) {
            ads.clear();
        }
        if (resources != null) {
            resources.clear();
        }
    }

    /**
     * Deletes the row first, then the map entry. A type mapped to null is left in the map.
     */
    public void removeAd(int type) {
        if (ads != null && ads.containsKey(type)) {
            OfflineAdRecord ar = ads.get(type);
            if (ar == null) {
                return;
            }

            AbstractDao adDao = getAdDao();
            if (adDao != null) {
                adDao.delete(ar);
            }

            ads.remove(type);
            SourceKitLogger.debug(TAG,"ad vast removed - " + type);
        }
    }

    public final void scanResources() {
        if (resources == null) {
            return;
        }
        SourceKitLogger.debug(TAG,"scan");

        // Expired entries are gathered first and removed afterwards, because removing from the map
        // while iterating its entry set would throw ConcurrentModificationException.
        final ArrayList<PullRefreshAd> toDelete = new ArrayList<PullRefreshAd>();
        Iterator<Map.Entry<String, PullRefreshAd>> iterator = resources.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PullRefreshAd> entry = iterator.next();
            PullRefreshAd res = entry.getValue();
            if (res != null && res.isExpired()) {
                SourceKitLogger.debug(TAG,"resource expired : " + res.getUrl());
                toDelete.add(res);
            }
        }

        if (!toDelete.isEmpty()) {
            for (int i = 0; i < toDelete.size(); i++) {
                PullRefreshAd res = toDelete.get(i);
                if (res == null) {
                    continue;
                }

                AbstractDao adResDao = getAdResDao();
                if (adResDao != null) {
                    adResDao.delete(res);
                }

                resources.remove(res.getUrl());
                SourceKitLogger.debug(TAG,"delete resource - " + res.getUrl());

                // The local file path is stored in the resource's name field.
                File file = new File(res.getName());
                if (file.exists()) {
                    file.delete();
                    SourceKitLogger.debug(TAG,"delete file - " + res.getName());
                }
            }
        }

        AbstractDao adResDao = getAdResDao();
        if (adResDao != null) {
            // Sorting by ascending id puts the oldest rows first. With 18 rows, i runs from 0 to
            // 2, so the three lowest ids are deleted and 15 remain. The count comes from the
            // table, not from the map.
            List<PullRefreshAd> ln = adResDao.queryBuilder().orderAsc(MgmiOfflineAdResourceDao.Properties.Id).list();
            if (ln != null) {
                if (ln.size() > 15) {
                    SourceKitLogger.debug(TAG,"over 15 resource");
                    for (int i = 0; i < ln.size() - 15; i++) {
                        PullRefreshAd res = ln.get(i);
                        if (res == null) {
                            continue;
                        }
                        adResDao.delete(res);

                        resources.remove(res.getUrl());
                        SourceKitLogger.debug(TAG,"delete resource - " + res.getUrl());

                        File file = new File(res.getName());
                        if (file.exists()) {
                            file.delete();
                            SourceKitLogger.debug(TAG,"delete resource - " + res.getName());
                        }
                    }
                }
            }
        }

        // Only the first entry that is neither enabled nor matched gets picked. HashMap iteration
        // order is unspecified, so which pending resource goes first is not defined.
        PullRefreshAd res2Dl = null;
        Iterator<Map.Entry<String, PullRefreshAd>> iterator2 = resources.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, PullRefreshAd> entry = iterator2.next();
            PullRefreshAd res = entry.getValue();
            if (res == null) {
                continue;
            }
            if (res.isEnabled() || res.isMatched()) {
                continue;
            }
            res2Dl = res;
            break;
        }
        if (res2Dl != null) {
            // If a download is already running this call does nothing. That download's own
            // callback will schedule the next scan.
            startDownload(res2Dl);
        } else {
            SourceKitLogger.debug(TAG,"nothing to download");
        }
    }

    /**
     * Works in two halves: the ad record for the type, then one resource row per media URL in the
     * schedule. A missing ad DAO or ads map returns before either half runs.
     */
    public void saveAd(int type, final AdSchedule schedule, final String vastXml) {
        AbstractDao adDao = getAdDao();
        if (adDao == null) {
            return;
        }
        if (ads == null) {
            return;
        }
        OfflineAdRecord vast = null;
        try {
            // An empty XML skips the ad record, but the resources are still registered below.
            if (!TextUtils.isEmpty(vastXml)) {
                // An existing type gets its path replaced but keeps its original timestamp. A new
                // type is stamped with the current time.
                if (ads.containsKey(type)) {
                    vast = ads.get(type);
                    if (vast != null) {
                        vast.setPath(vastXml);
                        adDao.update(vast);
                    }
                } else {
                    vast = new OfflineAdRecord();
                    vast.setType(type);
                    vast.setPath(vastXml);
                    vast.setTimestamp(System.currentTimeMillis());
                    adDao.insert(vast);
                }

                ads.put(type, vast);
                SourceKitLogger.debug(TAG,"new ad - " + type);
            }
        } catch (SQLiteFullException e){
            SourceKitLogger.debug(TAG, "mgmi ad insert db but disk full");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbstractDao adResDao = getAdResDao();
        if (adResDao == null) {
            return;
        }
        if (resources == null) {
            return;
        }
        PullRefreshAd res = null;
        if (schedule != null) {
            List<VASTAd> vads = schedule.getMainAds();
            // An empty or missing main-ad list returns before scheduleScan. A null schedule skips
            // only the loop and still schedules a scan.
            if (vads == null || vads.isEmpty()) {
                return;
            }

            for (int j = 0; j < vads.size(); j++) {
                VASTAd vad = vads.get(j);
                if (vad == null) {
                    continue;
                }
                // Every media file of an ad takes that ad's expire time. A URL shared by several
                // ads ends up with the expire time of the last one processed.
                long expire = vad.getExpire();
                List<VASTMediaFile> files = vad.getMediaFiles();
                if (files == null || files.isEmpty()) {
                    continue;
                }
                for (int k = 0; k < files.size(); k++) {
                    VASTMediaFile vaf = files.get(k);
                    if (vaf != null) {
                        String url = vaf.getValue();
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        try {
                            if (resources.containsKey(url)) {
                                res = resources.get(url);
                                if (res != null) {
                                    res.setExpireTime(expire);
                                    adResDao.update(res);
                                    SourceKitLogger.debug(TAG,"update resource");
                                }
                            } else {
                                // A new resource has an empty name and zero target and source ids.
                                // Its URL is both the map key and the download address.
                                res = new PullRefreshAd();
                                res.setExpireTime(expire);
                                res.setName("");
                                res.setUrl(url);
                                res.setTargetId(0L);
                                res.setSourceId(0L);
                                adResDao.insert(res);
                                SourceKitLogger.debug(TAG,"new resource");
                            }
                            // This is reached only if the database write did not throw. A URL
                            // whose insert failed therefore stays out of the map and is tried
                            // again on the next saveAd.
                            resources.put(url, res);
                        } catch(SQLiteFullException e){
                            SourceKitLogger.debug(TAG, "mgmi ad insert db but disk full");
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Starts the scan loop one second later. The loop picks up the newly registered URLs and
        // removes any that have expired.
        scheduleScan();
    }
}
