/*
 * Keeps a process-wide list of loading-ad configs, picks one for an ad view, and starts image
 * downloads when the list is replaced. queryLoadingAd scans the list in order and returns the
 * first config that is unexpired, not excluded, and either untargeted or targeted at the view's
 * hid or vid. saveLoadingAds swaps the list at once and submits an ImageDownloadTask to the shared
 * thread pool. The downloading flag stays true until that task reports done.
 */
package ads.loader;

import android.content.Context;

import app.imageload.ImageDownloadTask;
import app.imageload.OnDoneListener;
import app.util6.ThreadPoolManager;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.LoadingAdsBean;

import java.util.ArrayList;
import java.util.List;

public class LoadingAdsManager {
    public static final String TAG = "GlobalAdsInfoManager";
    /**
     * Created lazily by getInstance; every caller shares this one object.
     */
    public static LoadingAdsManager instance;
    /**
     * Replaced as a whole by saveLoadingAds and read by queryLoadingAd; null means no config can
     * match.
     */
    public List<LoadingAdsBean> loadingAds;
    /**
     * True from just before a download task is submitted until its OnDoneListener fires.
     */
    public boolean downloading = false;

    /**
     * The lock is taken only while instance is still null. The second null check inside stops two
     * racing threads from each creating an instance.
     */
    public static LoadingAdsManager getInstance() {
        if (instance == null) {
            synchronized (LoadingAdsManager.class) {
                if (instance == null) {
                    instance = new LoadingAdsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false whatever loadingAds holds.
     */
    public boolean hasLoadingAds() {
        return false;
    }

    /**
     * hid comes from the config's index and vid from its ad type. List order is the priority,
     * because the first config that passes all checks ends the loop.
     */
    public LoadingAdsBean queryLoadingAd(AdView adModel) {
        int hid = adModel.getAdConfig().getIndex();
        int vid = adModel.getAdConfig().getAdType();
        SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd hid " + hid + " vid " + vid);
        // Time is in whole seconds to match expire_at. A config whose expire_at equals now is
        // still eligible.
        long now = System.currentTimeMillis() / 1000;
        LoadingAdsBean bean = null;
        if (loadingAds == null) {
            return null;
        }
        for (LoadingAdsBean config : loadingAds) {
            if (config.expire_at < now) {
                // expired
                continue;
            }
            // && binds tighter than ||, so each exclusion list is checked only when non-null. An
            // exclusion beats targeting: hid 5 with hid_ex [5] is skipped even if vid matches.
            if (config.hid_ex != null && config.hid_ex.contains(hid) || config.vid_ex != null && config.vid_ex.contains(vid)) {
                //命中排除hid, vid
                SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd hid_ex or vid_ex contains hid " + hid + " vid " + vid);
                continue;
            }
            // A config with both hid and vid null or empty matches every view. For example, hid []
            // and vid null is chosen for any hid and vid.
            if (config.hid == null || config.hid.size() == 0) {
                if (config.vid == null || config.vid.size() == 0) {
                    SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd 通投 hid " + hid + " vid " + vid);
                    bean = config;
                    break;
                }
            }
            // If the view's hid is in hid, the config is chosen without looking at vid.
            if (config.hid != null && config.hid.contains(hid)) {
                SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd 合集定向 hid " + hid + " vid " + vid);
                bean = config;
                break;
            }
            if (config.vid != null && config.vid.contains(vid)) {
                SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd 视频定向 hid " + hid + " vid " + vid);
                bean = config;
                break;
            }
            // No match here moves the scan on to the next config; if none match, null is returned.
            SourceKitLogger.log(TAG, "LoadingAdsLoader quenLoadingAd not match hid " + hid + " vid " + vid);
        }
        return bean;
    }


    /**
     * loadingAds is replaced before any download starts, so queryLoadingAd sees the new list at
     * once. An empty or null new list starts no task, and in that case the old URLs are not passed
     * anywhere.
     */
    public void saveLoadingAds(Context context, final List<LoadingAdsBean> loadingAdsBeans, final boolean clearOld) {
        List<LoadingAdsBean> old = loadingAds;
        loadingAds = loadingAdsBeans;
        List<String> oldUrl = null;
        List<String> newUrl = null;
        // the previous urls are handed to the download task only when clearOld is set
        if (old != null && old.size() > 0 && clearOld) {
            oldUrl = new ArrayList<>();
            for (int i = 0; i < old.size(); i++) {
                // Null beans are skipped, but a bean with a null url still adds null to the list.
                if (old.get(i) != null) {
                    oldUrl.add(old.get(i).url);
                }
            }
        }
        if (loadingAds != null && loadingAds.size() > 0) {
            newUrl = new ArrayList<>();
            for (int i = 0; i < loadingAds.size(); i++) {
                if (loadingAds.get(i) != null) {
                    newUrl.add(loadingAds.get(i).url);
                }
            }
        }

        // A task is created only if at least one non-null bean was present, which makes newUrl
        // non-empty.
        if (newUrl != null && newUrl.size() > 0) {
            ImageDownloadTask imageDownloadTask = new ImageDownloadTask(context.getApplicationContext(), newUrl, oldUrl, new OnDoneListener() {
                @Override
                public void onDone() {
                    SourceKitLogger.log(TAG, "saveLoadingAds onDownLoadfinish");
                    downloading = false;
                }
            });
            // The flag is set after the task is built and before it is queued. With overlapping
            // saves, the first task to finish clears it.
            downloading = true;
            SourceKitLogger.log(TAG, "saveLoadingAds start downloading");
            ThreadPoolManager.getInstance().execute(imageDownloadTask);
        }
    }

}
