/*
 * Requests AI implant ads for one AdTimeEntry, binds each returned float ad to an AiImplantItem,
 * and then fetches each item's overlay data on the disk executor. startAiLoad creates the loader
 * and calls loadAds, whose success callback runs applyAd for each float ad, links local entries to
 * their items and calls downloadAds. downloadAds runs SucaiDownloadTask, which fetches one image,
 * for priority 1, and ZipDownloadTask, which fetches and unzips an archive, otherwise; both feed
 * AiImplantItem.loadAiData and report the summed duration. setup must first supply a non-empty
 * items list, or downloadAds returns without starting anything.
 */
package ad.implant;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.NewAiDataBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import ad.bidding.AdErrorReporter;
import ad.landing.AdContext;
import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import app.solterex.AiStateListener;
import app.ads2.AdStoragePaths;
import cache.ResourceCache;
import app.intent.IntentDispatcher;
import app.util6.FileDownloader;
import app.util6.FileUtils2;
import app.util6.StorageUtils;
import app.util6.ThreadPoolManager;
import app.util6.ZipUtils;

import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.util.List;

/**
 * This class is used to parse the scheduler and download the images.
 */
public class AiImplantManager {
    /**
     * Items shared with the download tasks, which read them on the executor thread. setup sets the
     * list, and applyAd searches it for an item to reuse.
     */
    public List<AiImplantItem> items;
    /**
     * Time entries given at construction. setup does nothing when this is null or empty, and
     * applyAd and loadAds search it for local entries.
     */
    public List<AdTimeEntry> ads;
    public AiStateListener resultListener;
    public ItemListener listener;
    /**
     * Video format set by setup. In findZipUrl, 0 selects h264 and any other value h265, while the
     * tasks load data only for 0 or 1.
     */
    public int style;
    /**
     * The running download task; cancelTask stops it before a new one starts and on release.
     */
    public AsyncTask<String, Integer, Boolean> task;
    public BaseAdsLoader loader;
    public AdRequest2 config;
    /**
     * Volatile because the tasks write it on the executor thread and getFinished reads it
     * elsewhere. downloadAds resets it to false before starting a new task.
     */
    public volatile boolean finished;

    public AiImplantManager(List<AdTimeEntry> ads, AdRequest2 response, AiStateListener resultListener) {
        this.ads = ads;
        this.config = response;
        this.finished = false;
        this.resultListener = resultListener;
    }

    public final void cancelTask() {
        if (task != null) {
            // Passing true asks AsyncTask to interrupt the thread running the background work.
            task.cancel(true);
        }
    }

    public final boolean isSameAd(AdTimeEntry data, AiImplantItem m) {
        // An item matches an entry when the entry's ad id equals the item ad's getVastAid and the
        // entry time equals the item's style, which applyAd sets from that time cast to int; for
        // example, entry time 12.0 matches style 12.
        return data != null && m != null && m.ad != null && data.getAdid() == m.ad.getVastAid()
                && data.getTime() == m.getStyle();
    }

    public final String findZipUrl(VASTAd vastAd) {
        String path = "";
        List<AdMediaInfo2> implants = null;
        // Companion items titled implant_zip are matched by their link against the codec name, and
        // the first match's deeplink is the archive URL. An empty string is returned when none
        // matches.
        String type = style == 0 ? "h264" : "h265";
        if (vastAd != null && vastAd.getmCompanions() != null && vastAd.getmCompanions().getItems() != null) {
            implants = vastAd.getmCompanions().getItems();
            int count = implants.size();
            for (int j = 0; j < count; j++) {
                AdMediaInfo2 implant = implants.get(j);
                if ("implant_zip".equals(implant.getTitle())) {
                    if (type.equals(implant.getLink())) {
                        path = implant.getDeeplink();
                        break;
                    }
                }
            }
        }
        return path;
    }

    public final void applyAd(VASTFloatAd ad, AdTimeEntry data) {
        if(ad == null) {
            return;
        }
        // An ai_implant ad gets an item: one already in items that matches data is reused,
        // otherwise one is created from data's time and passed to the listener. Other ads with a
        // plan id are handed to the matching local entries instead.
        if ("ai_implant".equals(ad.getmAdtype())) {
            if(data != null){
                ad.setJson(data.getPriority());
            }
            AiImplantItem target = null;
            if (items != null) {
                // A Throwable during the search is printed, and the code goes on to create a new
                // item.
                try {
                    int index = -1;
                    int total = items.size();
                    for (int i = 0; i < total; i++) {
                        if (isSameAd(data, items.get(i))) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0 && index < total) {
                        target = items.get(index);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (target == null) {
                // A newly created item is not added to items here; only the listener receives it.
                target = new AiImplantItem(ad, (int) data.getTime());
                if (listener != null) {
                    listener.onItemReady(target);
                }
            }
            // The item is stored on the float ad so that loadAds can pass it to local entries
            // through mFpsObject.
            ad.setmFpsObject(target);
        } else if (ad.getPlanId() != null) {
            if (ads != null && ads.size() > 0) {
                for (AdTimeEntry entry : ads) {
                    // Every matching local entry gets the ad, not only the first.
                    if (entry != null && entry.isLocalEntry() && entry.getPlainId() != null && ad.getPlanId().equals(entry.getPlainId())) {
                        entry.setLocalVastData(ad);
                    }
                }
            }
        }
    }

    public void setup(int fmt, ItemListener listener, List<AiImplantItem> items) {
        // With no time entries, listener, items and style stay unchanged, so a later downloadAds
        // returns early if items was never set.
        if (ads == null || ads.size() <= 0) {
            return;
        }
        this.listener = listener;
        this.items = items;
        this.style = fmt;
    }

    public boolean getFinished() {
        return finished;
    }

    /**
     * Starts the download task for the implant resources.
     */
    public final void downloadAds(AdTimeEntry data) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // The previous task is cancelled and finished cleared before the new task starts, so
        // getFinished reports only on the newest run.
        cancelTask();
        finished = false;
        if (data != null) {
            // Priority 1 takes the single-image path, keyed by ad id and time; other priorities
            // use archives under the aidata path.
            if (data.getPriority() == 1) {
                task = new SucaiDownloadTask();
                float time = data.getTime();
                //calc key for sucai
                int t = (int) time;
                // The task compares this key with each item's vastAid/insertTime. Whole times are
                // written without a decimal: 15.0 gives 15 and 15.5 stays 15.5, so ad 7 at 15.0
                // gives 7/15.
                String timeText = time == t ? String.valueOf(t) : String.valueOf(time);
                task.executeOnExecutor(ThreadPoolManager.getInstance().getDiskExecutor(), data.getAdid() + "/" + timeText, AdStoragePaths.getAidataPath());
            } else {
                task = new ZipDownloadTask();
                task.executeOnExecutor(ThreadPoolManager.getInstance().getDiskExecutor(), AdStoragePaths.getAidataPath());
            }
        }
    }

    /**
     * Requests the AI ads, binds the returned float ads to the entries and starts the download.
     */
    public final void loadAds(AdView aiAds, @NonNull final AdTimeEntry data) {
        // The entry is attached to the view as its request before the loader starts.
        aiAds.setAdRequest(data);
        loader.startRequest(aiAds, new BaseAdsLoader.AdLoadListener() {

            @Override
            public void onSuccess(AdSchedule schedule) {
                try {
                    List<VASTFloatAd> floats = schedule.getFloatAds();
                    if (floats != null && floats.size() > 0) {
                        for (VASTFloatAd floatAd : floats) {
                            if (floatAd != null) {
                                applyAd(floatAd,data);
                            }
                        }
                        // After binding, each local entry with a plain id takes the item from the
                        // first ai_implant float ad whose plan id matches; applyAd stored that
                        // item in mFpsObject.
                        if (ads != null) {
                            for (AdTimeEntry entry : ads) {
                                if (entry != null && entry.isLocalEntry() && entry.getPlainId() != null) {
                                    for (VASTFloatAd floatAd : floats) {
                                        if (floatAd != null && "ai_implant".equals(floatAd.getmAdtype()) && floatAd.getPlanId() != null && floatAd.getPlanId().equals(entry.getPlainId())) {
                                            entry.setReactProxy(floatAd.mFpsObject);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The download starts even when the schedule has no float ads, though it still
                    // returns early if items is empty.
                    downloadAds(data);
                } catch (Exception e) {
                    // Exceptions thrown while binding ads or starting the task are only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
            }
        }, "ai");
    }

    public void startAiLoad(Context context, AdTimeEntry data) {
        // Each call makes a new loader, and release finishes only the latest one.
        loader = new BaseAdsLoader(context);
        AdView aiAds = new AdsRequest2().setAdConfig(config).withTag("ADS_VIDEO_AI");
        if (data != null) {
            loadAds(aiAds,data);
        }
    }

    public void release() {
        if (loader != null) {
            loader.finish();
        }
        cancelTask();
    }

    /**
     * Downloads each item's data, keeps only the items whose key equals params[0], fetches one
     * image for them and passes the parsed data to their items.
     */
    public class SucaiDownloadTask extends AsyncTask<String, Integer, Boolean> {
        public AdTimeEntry currentAd;
        /**
         * findImgUrl fills this from the matching companion's adId, and launchSucai checks the
         * downloaded image against it, so findImgUrl has to run first.
         */
        public String expectedHash;

        public SucaiDownloadTask() {
        }

        public final String findImgUrl(VASTAd vastAd) {
            String path = null;
            List<AdMediaInfo2> implants = null;
            if (vastAd != null && vastAd.getmCompanions() != null && vastAd.getmCompanions().getItems() != null) {
                implants = vastAd.getmCompanions().getItems();
                int count = implants.size();
                for (int j = 0; j < count; j++) {
                    AdMediaInfo2 implant = implants.get(j);
                    if ("implant_img".equals(implant.getTitle())) {
                        // The first implant_img companion with a non-empty deeplink wins; if there
                        // is none, path stays null.
                        if (!TextUtils.isEmpty(implant.getDeeplink())) {
                            path = implant.getDeeplink();
                            expectedHash = implant.adId;
                            break;
                        }
                    }
                }
            }
            return path;
        }
        @Override
        public Boolean doInBackground(String... params) {
            int duration = 0;
            String key = params[0];
            for (int i = 0; i < items.size(); i++) {
                AiImplantItem target = items.get(i);
                // Items without an ad or a static resource are disabled and skipped, so hasData
                // becomes false for them.
                if (target == null || (target != null && target.ad == null) || (target.ad != null && target.ad.getCurrentStaticResource() == null)) {
                    if (target != null) {
                        target.setEnabled(false);
                    }
                    continue;
                }
                // The static resource URL returns the item's JSON data. The request runs
                // synchronously on the executor thread, and try-with-resources closes the
                // response.
                Request request = new Request.Builder().url(target.ad.getCurrentStaticResource().getUrl()).build();
                Call call = FileDownloader.httpClient.newCall(request);
                try (Response response = call.execute()) {
                    if (response.isSuccessful()) {
                        String key2 = target.ad.getVastAid() + "/" + target.ad.getInsertTime();
                        // Only an item whose vastAid/insertTime equals the key is processed; the
                        // others are left as they are and add nothing to the duration.
                        if (!TextUtils.isEmpty(key2) && key2.equals(key)) {
                            String resPath = StorageUtils.getStorageRoot(AdContext.getContext()) + "/aidata/implant/" + key2;
                            File targetDir = new File(resPath);
                            // The result directory under aidata/implant/<key> is emptied, or
                            // created, before new data goes in; a failed clear is printed and
                            // ignored.
                            if (targetDir.exists()) {
                                try {
                                    FileUtils2.clearDir(resPath);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                            NewAiDataBean datas = JSON.parseObject(response.body().string(), NewAiDataBean.class);
                            if (datas != null) {
                                launchSucai(datas, resPath, target);
                            }
                            // The item is enabled and its duration counted even if parsing gave
                            // null or launchSucai stopped early.
                            target.setEnabled(true);
                            duration += target.ad.getDuration();
                        } else {
                            continue;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in the request, parsing or image handling reports code 900000
                    // with the static resource URL.
                    ReportForwarder.getInstance().reportError(target.ad,target.ad.getCurrentStaticResource().getUrl() , 900000, -1);
                }
            }
            // finished and the listener are set once, after the loop and on the executor thread,
            // with the duration summed over the processed items.
            finished = true;
            if (resultListener != null) {
                resultListener.onStateChanged(true, 0, duration);
            }
            return true;
        }

        /**
         * @return 1 on success, -2 or -1 when the download failed
         */
        public final int downloadFile(String inst, String url) {
            try {
                // inst is appended directly after aidata/, and the file name directly after inst,
                // so inst needs its own trailing slash. For example, inst sucai/ and a URL ending
                // in a.png give <root>/aidata/sucai/a.png.
                String dir = StorageUtils.getStorageRoot(AdContext.getContext()) + "/aidata/" + inst;
                File targetDir = new File(dir);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                String[] splits = url.split("\\/");
                if (splits.length > 0) {
                    String targetStr = dir + splits[splits.length - 1];
                    String resPath = splits[splits.length - 1];
                    if (!TextUtils.isEmpty(resPath)) {
                        resPath = dir + resPath;
                    } else {
                        return -1;
                    }
                    File targetFile = new File(targetStr);
                    int ret = 0;
                    // A file that already exists counts as downloaded and is reused without any
                    // check of its content here.
                    if (!targetFile.exists()) {
                        ret = FileDownloader.downloadFile(url, targetStr);
                    } else {
                        ret = 1;
                    }
                    // Downloader results 1 and 0 both count as success and record the URL-to-path
                    // mapping in ResourceCache. -2 and any other code delete the partial file and
                    // return -2 or -1.
                    if (ret == 1 || ret == 0) {
                        ResourceCache.getInstance().put(url, resPath);
                        return 1;
                    } else if (ret == -2) {
                        FileUtils2.deleteFile(targetStr);
                        return -2;
                    } else {
                        FileUtils2.deleteFile(targetStr);
                        return -1;
                    }
                }
            } catch (Exception e) {
            }
            // Exceptions, such as a null url, and an empty last segment also return -1.
            return -1;
        }

        /**
         * download the sucai image and parse aidata
         */
        public final void launchSucai(NewAiDataBean datas, String resPath, AiImplantItem object) {
            // findImgUrl also sets expectedHash. A null imgPath makes downloadFile return -1,
            // which leads to the 301007 report below.
            String imgPath = findImgUrl(object.ad);
            int ret = downloadFile("sucai/", imgPath);
            if (ret == 1) {
                // The local path is read back from ResourceCache, where downloadFile stored it.
                String path = ResourceCache.getInstance().get(imgPath);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        // A hash mismatch reports the error and returns before the intent and
                        // loadAiData. If the cached path is empty or the file is missing, the
                        // check is skipped and processing goes on.
                        String error = FileUtils2.verifyHash(file,expectedHash);
                        if (error != null) {
                            AdErrorReporter.reportErrors(object.ad, imgPath, error);
                            return;
                        }
                    }
                }
                File file = new File(resPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The intent carries the image path, the result directory, the parsed data and
                // style to IntentDispatcher.
                Intent aiIntent = new Intent();
                aiIntent.putExtra("sucai", path);
                aiIntent.putExtra("rst", resPath);
                aiIntent.putExtra("json", datas);
                aiIntent.putExtra("style", style);
                dispatchIntent(aiIntent);
                // Only the format that matches style is loaded, with resPath as the item's output
                // directory.
                if (datas.h264 != null && style == 0) {
                    object.loadAiData(AiImplantItem.FORMAT_H264, resPath, datas.h264);
                }
                if (datas.h265 != null && style == 1) {
                    object.loadAiData(AiImplantItem.FORMAT_H265, resPath, datas.h265);
                }
            } else {
                if (object.ad != null) {
                    // A failed or missing image download is reported as 301007.
                    ReportForwarder.getInstance().reportError(object.ad, imgPath, 301007, -1);
                }
            }
        }

        public final void dispatchIntent(Intent is) {
            IntentDispatcher.getInstance().dispatch(AdContext.getContext(), is);
        }

        public void setCurrentAd(AdTimeEntry currentAd) {
            this.currentAd = currentAd;
        }
    }

    /**
     * Downloads each item's data and its archive for the current style, unzips the archive into
     * the directory given as params[0] and loads the data into the item.
     */
    public class ZipDownloadTask extends AsyncTask<String, Integer, Boolean> {

        public ZipDownloadTask() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                int duration = 0;
                // params[0] is cleared before any item is processed; applyBean downloads again
                // whenever a cached directory no longer exists.
                FileUtils2.clearDir(params[0]);
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        AiImplantItem target = items.get(i);
                        if (target == null || (target != null && target.ad == null) || (target.ad != null && target.ad.getCurrentStaticResource() == null)) {
                            if (target != null) {
                                target.setEnabled(false);
                            }
                            continue;
                        }
                        Request request = new Request.Builder().url(target.ad.getCurrentStaticResource().getUrl()).build();
                        Call call = FileDownloader.httpClient.newCall(request);
                        try (Response response = call.execute()) {
                            if (response.isSuccessful()) {
                                NewAiDataBean datas = JSON.parseObject(response.body().string(), NewAiDataBean.class);
                                // findZipUrl picks the archive by style, and applyBean runs only
                                // for the format that matches style.
                                String zipUrl = findZipUrl(target.ad);
                                if (datas.h264 != null && style == 0) {
                                    applyBean(0, datas.h264, params[0], target,zipUrl);
                                }
                                if (datas.h265 != null && style == 1) {
                                    applyBean(1, datas.h265, params[0], target,zipUrl);
                                }
                                // The item is enabled and counted whether or not applyBean loaded
                                // any data.
                                target.setEnabled(true);
                                duration += target.ad.getDuration();
                            }
                        } catch (Exception e) {
                            // A failure in the request, parsing or unzipping reports code -1 for
                            // this item, and the loop moves on to the next.
                            ReportForwarder.getInstance().reportError(target.ad, target.ad.getCurrentStaticResource().getUrl(), -1, -1);
                        }
                    }
                }
                // Once every item is handled, finished and the listener report the summed
                // duration.
                finished = true;
                if (resultListener != null) {
                    resultListener.onStateChanged(true, 0, duration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        public final int downloadAndUnzip(String inst, String url) {
            try {
                // Example: inst /p/aidata/ with a URL ending in pack.zip gives the archive
                // /p/aidata/pack.zip and the extraction directory /p/aidata/pack. inst is
                // concatenated directly, so it needs a trailing separator.
                String[] splits = url.split("\\/");
                if (splits.length > 0) {
                    String targetStr = inst + splits[splits.length - 1];
                    String[] sub = splits[splits.length - 1].split(".zip");
                    if (sub.length > 0) {
                        String targetDir = inst + sub[0];
                        File targetFile = new File(targetStr);
                        int ret = 0;
                        // An existing archive is reused, unzipped again and counted as success.
                        if (!targetFile.exists()) {
                            ret = FileDownloader.downloadFile(url, targetStr);
                        } else {
                            ret = 1;
                        }
                        if (ret == 1 || ret == 0) {
                            ZipUtils.unzip(targetStr, targetDir);
                            // ResourceCache maps the URL to the extraction directory, which
                            // applyBean passes to loadAiData as outputDir.
                            ResourceCache.getInstance().put(url, targetDir);
                            return 1;
                        } else if (ret == -2) {
                            FileUtils2.deleteFile(targetStr);
                            return -2;
                        } else {
                            FileUtils2.deleteFile(targetStr);
                            return -1;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return -1;
        }

        public final void applyBean(int fmt, AiDataBean bean, String resPath, AiImplantItem object, String zipUrl) {
            // An empty archive URL is reported as 301007, and nothing is loaded.
            if(TextUtils.isEmpty(zipUrl)){
                if (object != null && object.ad != null) {
                    ReportForwarder.getInstance().reportError(object.ad, zipUrl, 301007, -1);
                }
                return;
            }
            // Cache lookup: with no entry the archive is downloaded and loaded; an existing
            // directory is loaded directly; a directory that is gone is downloaded again, and if
            // that fails, 301007 is reported.
            String cache = ResourceCache.getInstance().get(zipUrl);
            if (TextUtils.isEmpty(cache)) {
                if (downloadAndUnzip(resPath, zipUrl) == 1) {
                    object.loadAiData(fmt, ResourceCache.getInstance().get(zipUrl), bean);
                }
            } else if (new File(cache).exists()) {
                object.loadAiData(fmt, cache, bean);
            } else if (downloadAndUnzip(resPath, zipUrl) == 1) {
                object.loadAiData(fmt, ResourceCache.getInstance().get(zipUrl), bean);
            } else {
                if (object != null && object.ad != null) {
                    ReportForwarder.getInstance().reportError(object.ad, zipUrl, 301007, -1);
                }
            }
        }
    }
}
