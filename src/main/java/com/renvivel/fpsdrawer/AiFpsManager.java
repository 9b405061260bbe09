/*
 * Loads overlay ads for a list of timed entries and then fetches the data files those ads need.
 * start creates a loader and walks the type-6 entries one at a time through nextVideo and
 * requestAi. handleFloatAd turns each "ai_implant" ad into a controller handed to the listener,
 * and attaches other ads to local entries by plan id. When entries run out or a request fails,
 * downloadAi runs a background task over the shared controller list; it fetches each controller's
 * JSON and zip archives, then sets ready and reports the total duration to the state listener.
 * stop finishes the loader and cancels the task.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.AiDataBean;
import com.teltenix.model.NewAiDataBean;
import com.teltenix.model.VASTFloatAd;

import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;
import app.ads2.AdStoragePaths;
import app.solterex.SolteRexController;
import app.solterex.AiStateListener;
import app.files.FileUtils2;
import app.util6.FileDownloader;
import app.util6.PathUtils;
import app.util6.ThreadPoolManager;
import app.util6.ZipUtils;
import cache.ResourceCache;
import manager.NetworkClientHolder;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.util.List;

public class AiFpsManager {

    public interface FpsListener {
        public  void addFpsObject(SolteRexController fpsObject);
    }
    public AiStateListener aiAdListener;
    public AdRequest2 config;
    public List<AdTimeEntry> videoList;
    public BaseAdsLoader adRequest;
    /**
     * Cursor into videoList that only nextVideo advances and nothing resets, so each entry is
     * requested at most once per manager.
     */
    public int index;
    /**
     * Stays false until the download task has gone through every controller; it stays false if
     * downloadAi is never reached or finds no controllers.
     */
    public boolean ready;
    public FpsListener listener;
    /**
     * The same list the view owns: the listener fills it during requests, and the download task
     * iterates it afterwards.
     */
    public List<SolteRexController> fpsObjects;
    public AiFpsManager(List<AdTimeEntry> urls, AdRequest2 adSerRequest,AiStateListener listener) {
        videoList = urls;
        config = adSerRequest;
        ready = false;
        this.aiAdListener = listener;
    }
    /**
     * cancel(true) may interrupt the running background thread.
     */
    public final void cancelTask() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Scans forward from index, skipping entries whose type is not 6, and leaves index just past
     * the one returned. Example: types [3, 6, 6] from index 0 return entry 1 (index 2), then entry
     * 2 (index 3), then null.
     */
    public final AdTimeEntry nextVideo() {
        AdTimeEntry data = null;
        if (videoList != null && videoList.size() > 0) {
            while (index < videoList.size()) {
                if (videoList.get(index).getType() == 6) {
                    data = videoList.get(index);
                    index++;
                    break;
                } else {
                    index++;
                }
            }
        }
        return data;
    }

    /**
     * The adRequest guard makes every call after the first a no-op, so calling both load and
     * onAttachedToWindow starts only one request chain. If no entry has type 6, no request is made
     * and downloadAi never runs, so ready stays false.
     */
    public void start(final Context context, FpsListener listener, List<SolteRexController> fpsObjects) {
        if (adRequest != null) {
            return;
        }
        if (videoList == null || videoList.size() <= 0) {
            return;
        }
        this.listener = listener;
        this.fpsObjects = fpsObjects;


        adRequest = new BaseAdsLoader(context);
        // This one view is reused for every entry in the request chain.
        AdView adView = new AdsRequest2().setAdConfig(config).withTag("ADS_VIDEO_AI");
        AdTimeEntry data = nextVideo();
        if (data != null) requestAi(adView, data);
    }

    public boolean isReady(){
        return ready;
    }

    /**
     * An "ai_implant" ad gets a controller that goes to the listener. Any other ad with a plan id
     * is stored as local VAST data on every local entry whose plain id equals it.
     */
    public final void handleFloatAd(VASTFloatAd ad,AdTimeEntry entry) {

        if (ad.getmAdtype().equals("ai_implant")) {
            // The entry time, cast to int, becomes the controller's resolution, which
            // AutoFpsView.checkValidDots multiplies by 1000.
            int resolution = (int) entry.getTime();
            SolteRexController fpsObject = new SolteRexController(ad, resolution);
            ad.setmFpsObject(fpsObject);
            if (listener != null) {
                listener.addFpsObject(fpsObject);
            }
        } else if (ad.getPlanId() != null) {//匹配planId
            if (videoList != null && videoList.size() > 0) {
                for (AdTimeEntry video : videoList) {
                    if (video != null && video.isLocalEntry() && video.getPlainId() != null && ad.getPlanId().equals(video.getPlainId())) {
                        video.setLocalVastData(ad);
                    }
                }
            }

        }
    }
    /**
     * Each success handles the returned ads and then requests the next type-6 entry on the same
     * adView, so requests run strictly one after another. The chain ends in downloadAi when
     * entries run out, or on the first failure, which skips the remaining entries.
     */
    public final void requestAi(final AdView adView, @NonNull final AdTimeEntry entry) {

        adView.setAdRequest(entry);
        adRequest.startRequest(adView, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule adSchedule) {
                List<VASTFloatAd> ads = adSchedule.getFloatAds();
                if (ads != null && ads.size() > 0) {
                    for (VASTFloatAd ad : ads) {
                        if (ad != null) {
                            handleFloatAd(ad,entry);
                        }
                    }
                    // Runs after every ad has been handled, so mFpsObject is already set. Each
                    // local entry gets the controller of the first "ai_implant" ad whose plan id
                    // matches.
                    for (AdTimeEntry video : videoList) {
                        if (video != null && video.isLocalEntry() && video.getPlainId() != null) {
                            for (VASTFloatAd ad : ads) {
                                if(ad.getmAdtype().equals("ai_implant")&&ad.getPlanId()!=null&&ad.getPlanId().equals(video.getPlainId())){
                                    video.setReactProxy(ad.mFpsObject);
                                    break;
                                }

                            }
                        }
                    }
                }
                AdTimeEntry data = nextVideo();
                if (data != null) {
                    requestAi(adView, data);
                } else {
                    downloadAi();
                }
            }

            @Override
            public void onFail() {
                downloadAi();
            }
        }, "ai");
    }
    /**
     * Does nothing when no controllers were collected. An AsyncTask instance can execute only
     * once, so this depends on the request chain reaching here a single time.
     */
    public final void downloadAi() {

        if (fpsObjects != null && fpsObjects.size() > 0) {
            if (downloadTask == null) {
                downloadTask = new AiDataDownloadTask();
            }

            downloadTask.executeOnExecutor(ThreadPoolManager.getInstance().getDiskExecutor(), AdStoragePaths.getAidataPath());
        }
    }

    public class AiDataDownloadTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        public Boolean doInBackground(String... params) {

            // The path is joined to file names by plain concatenation in downloadAndUnzip, so it
            // must end with a separator.
            String path = params[0];
            PathUtils.prepareDir(path);
            int duration = 0;
            for (int i = 0; i < fpsObjects.size(); i++) {
                SolteRexController fpsObject = fpsObjects.get(i);
                // Controllers without an ad or static resource are disabled and add nothing to the
                // duration.
                if(fpsObject.vastAd==null||fpsObject.vastAd.getCurrentStaticResource()==null)  {
                    fpsObject.setEnabled(false);
                    continue;
                }

                Request request = new Request.Builder()
                        .url(fpsObject.vastAd.getCurrentStaticResource().getUrl())
                        .build();
                Call call = FileDownloader.httpClient.newCall(request);
                try {
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        // The response can carry an h264 and an h265 variant, loaded as player
                        // types 0 and 1.
                        NewAiDataBean newAiDataBean = JSON.parseObject(response.body().string(), NewAiDataBean.class);
                        AiDataBean aiDataBean = newAiDataBean.h264;
                        if (aiDataBean != null) {
                            handleBean(0, aiDataBean, path,fpsObject);
                        }
                        aiDataBean = newAiDataBean.h265;
                        if (aiDataBean != null) {
                            handleBean(1, aiDataBean, path,fpsObject);
                        }
                        // Enabled after any successful response, even if neither variant was
                        // present or a zip failed. A non-successful status leaves the controller
                        // unchanged and unreported; exceptions are reported with codes -1.
                        fpsObject.setEnabled(true);
                        duration= duration + fpsObject.vastAd.getDuration();
                    }
                } catch (Exception e) {
                    ReportForwarder eventReporter = NetworkClientHolder.getInstance().getService();
                    eventReporter.reportResourceError(fpsObject.vastAd, fpsObject.vastAd.getCurrentStaticResource().getUrl(), -1, -1);
                }


            }
            // Set after the loop whatever the outcome of each controller; the listener gets true,
            // 0 and the summed ad durations.
            ready = true;
            if (aiAdListener != null) {
                aiAdListener.onStateChanged(true,0,duration);
            }
            return true;
        }

        /**
         * Returns 1 on success and -2 or -1 on failure; exceptions are swallowed as -1. Example:
         * path "/d/" and url ".../pack.zip" give zip "/d/pack.zip", unzipped to "/d/pack". The
         * cache then maps the url to that folder.
         */
        public final int downloadAndUnzip(String path, String url) {
            try {
                String[] nameArray = url.split("\\/");
                if (nameArray.length > 0) {
                    String zipFilePath = path + nameArray[nameArray.length - 1];
                    String zipFileName = nameArray[nameArray.length - 1].split(".zip")[0];
                    // Rejects empty names, "." and "..", and names holding a separator, so both
                    // paths are single entries directly under path.
                    if (!isPlainFileName(nameArray[nameArray.length - 1]) || !isPlainFileName(zipFileName)) {
                        return -1;
                    }
                    String unzipFilePath = path + zipFileName;
                    int status;
                    File file = new File(zipFilePath);
                    if (!file.exists()) {
                        status = FileDownloader.downloadFile(url, zipFilePath);
                    } else {
                        status = 1;
                    }
                    if (status == 1 || status == 0) {
                        ZipUtils.unzip(zipFilePath, unzipFilePath);
                        ResourceCache.getInstance().putPath(url, unzipFilePath);
                        return 1;
                    } else if (status == -2) {
                        FileUtils2.deleteFile(zipFilePath);
                        return -2;
                    } else {
                        FileUtils2.deleteFile(zipFilePath);
                        return -1;
                    }
                }
            } catch (Exception e) {
            }
            return -1;
        }

        private boolean isPlainFileName(String name) {
            return !TextUtils.isEmpty(name)
                    && !".".equals(name)
                    && !"..".equals(name)
                    && name.indexOf(File.separatorChar) < 0
                    && name.indexOf('\\') < 0;
        }

        /**
         * A cached folder that still exists is loaded directly. A cached folder that is gone is
         * downloaded again, with failure reported as 301007. With no cache entry, a failed
         * download is not reported.
         */
        public final void handleBean(int playerType, AiDataBean aiDataBean, String path,SolteRexController fpsObject) {
            String localPath = ResourceCache.getInstance().getPath(aiDataBean.zip);

            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                if (file.exists()) {
                    fpsObject.loadAiData(playerType, localPath, aiDataBean);
                } else {
                    int downloadStatus = downloadAndUnzip(path,aiDataBean.zip);
                    if (downloadStatus == 1) {
                        fpsObject.loadAiData(playerType, ResourceCache.getInstance().getPath(aiDataBean.zip), aiDataBean);
                    } else if (fpsObject != null&&fpsObject.vastAd!=null) {
                            ReportForwarder eventReporter = NetworkClientHolder.getInstance().getService();
                            eventReporter.reportResourceError(fpsObject.vastAd, aiDataBean.zip, 301007, -1);
                    }
                }
            } else {
                int downloadStatus = downloadAndUnzip(path,aiDataBean.zip);
                if (downloadStatus == 1) {
                    fpsObject.loadAiData(playerType, ResourceCache.getInstance().getPath(aiDataBean.zip), aiDataBean);
                }
            }
        }
    }
    /**
     * Created lazily by downloadAi and reused after that.
     */
    public AiDataDownloadTask downloadTask;
    /**
     * Finishes the loader before cancelling the task, so the request chain cannot start a new
     * download.
     */
    public void stop() {
        if (adRequest != null) {
            adRequest.finish();
        }
        cancelTask();
    }

}
