/*
 * Loads the static image of one ad, either from the resource cache or by downloading it. It checks
 * the image's pixel size against the ad's expected aspect ratio, then reports success or an error
 * code to a LoadListener. Downloader callbacks send success to loadCachedImage, which decodes only
 * the bounds of the cached file, and failure to reportNoResource. On success, when reportTrace is
 * set, it records the render time since requestStartTime and sends the cost trace at most once per
 * ThirdSdkReportInfo through its isReport flag. It also expands and sends every trace-check URL.
 * The Context is held weakly, and cache and failure handling stop once it is gone.
 */
package ads.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.ThirdSdkReportInfo;

import cache.ResourceCache;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import manager.NetworkClientHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonSelfPlusLoader implements DownloadCallback {
    public final String tag = "BaseAdView_CommonSelfPlusLoader";

    /**
     * When null, setDuration and setCostTime do nothing and reportThirdSdkCost returns early.
     */
    public ThirdSdkReportInfo costRecord;
    public WeakReference<Context> contextRef;
    public VASTAd ad;
    public LoadListener listener;
    public boolean finished;
    public boolean ready;
    /**
     * Render cost is measured as the current time minus this value, so it must hold the request
     * start in epoch milliseconds.
     */
    public long requestStartTime;
    public long lastReportTime;
    /**
     * Gates all trace and cost reporting in onLoadSuccess; the listener is notified either way.
     */
    public boolean reportTrace;
    public String originUrl;

    public CommonSelfPlusLoader(Context context, VASTAd ad, LoadListener listener) {
        this.ad = ad;
        if(ad != null) {
            originUrl = this.ad.getOrginTargetURI();
        }
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void onDownloadFailed() {
        reportNoResource();
    }

    /**
     * Only ads with style 2 and a positive asset size use the asset's own ratio; every other ad is
     * compared against a square ratio of 1.0. For example, a 1280x720 asset (1.778) accepts a
     * 1200x680 image (1.765, difference 0.013). An ad of another style rejects a 200x100 image,
     * because |1.0 - 2.0| is above 0.1.
     */
    public boolean matchesAspectRatio(VASTAd vastAd, int adWidth, int adHeight) {
        if (adWidth <= 0 || adHeight <= 0) {
            // 图片尺寸无效，视为不匹配
            return false;
        }
        float adRatio = 1.0f;
        if(vastAd.getAdStyle() == 2 && vastAd.getCurrentStaticResource().getHeight() > 0 &&
                vastAd.getCurrentStaticResource().getWidth() > 0) {
            adRatio = (float) vastAd.getCurrentStaticResource().getWidth() / vastAd.getCurrentStaticResource().getHeight();
        }
        float viewRatio = (float) adWidth / adHeight;
        return Math.abs(adRatio - viewRatio) <= 0.1;
    }

    /**
     * Compares the asset's declared ratio whatever the ad style, but accepts any positive image
     * size when the asset declares no width or height.
     */
    public boolean matchesAspectRatioStrict(VASTAd vastAd, int adWidth, int adHeight) {
        if (adWidth <= 0 || adHeight <= 0) {
            // 图片尺寸无效，视为不匹配
            return false;
        }
        float adRatio;
        if (vastAd.getCurrentStaticResource().getHeight() <= 0
                || vastAd.getCurrentStaticResource().getWidth() <= 0) {
            // 素材未给出宽高时不做校验
            return true;
        }
        adRatio = (float) vastAd.getCurrentStaticResource().getWidth() / vastAd.getCurrentStaticResource().getHeight();
        float viewRatio = (float) adWidth / adHeight;
        return Math.abs(adRatio - viewRatio) <= 0.1;
    }

    /**
     * Channel ads get the strict check and other ads the lenient one.
     */
    public boolean matchesSize(VASTAd vastAd, int adWidth, int adHeight) {
        if(vastAd instanceof VASTChannelAd) {
            return matchesAspectRatioStrict(vastAd, adWidth, adHeight);
        } else {
            return matchesAspectRatio(vastAd, adWidth, adHeight);
        }
    }

    public void startLoad(VASTAd vastAd, @NonNull Context context, String url) {
        if(context == null) {
            return;
        }
        // The downloader reports back through this object's onDownloadSucceeded or
        // onDownloadFailed. The vastAd argument does not take part.
        VoiceDownloader downloader = new VoiceDownloader(this,url);
        downloader.download(context, url);
    }

    @Override
    public void onDownloadSucceeded() {
        loadCachedImage();
    }

    public void notifyError(String url, int error) {
        if(null != listener){
            listener.onError(url, error);
        }
    }

    public void setDuration(long duration) {
        if(null != costRecord){
            costRecord.thirdSdkCostTime = duration;
        }
    }

    public void setCostTime(long costTime) {
        if(null != costRecord){
            costRecord.renderCostTime = costTime;
        }
    }

    /**
     * The listener receives the ad field rather than the vastAd argument. Any exception in
     * notification or trace sending is turned into error 700004 with an empty URL.
     */
    public void onLoadSuccess(VASTAd vastAd) {
        try {
            if(null != listener){
                listener.onLoaded(ad);
            }
            if(reportTrace) {
                // Stored as renderCostTime before the cost trace is built, so the trace carries
                // this value.
                setCostTime(System.currentTimeMillis() - requestStartTime);
                reportThirdSdkCost(vastAd, costRecord);
                if(ad != null) {
                    List<String> traces = ad.getTraceCheck();
                    for (String url : traces) {
                        if (!TextUtils.isEmpty(url)) {
                            // Each placeholder is filled by string concatenation, so null titles,
                            // descriptions or URIs appear as the text "null".
                            url = url.replace("[EV_KEY]", "c2s_check").
                                    replace("[EV_V1]", "" + ad.getCurrentStaticResource().getUrl()).
                                    replace("[EV_V2]", "" + ad.getOrginTargetURI()).
                                    replace("[EV_V4]", "" + String.valueOf(System.currentTimeMillis())).
                                    replace("[EV_V5]", "" + ad.getTitle()).
                                    replace("[EV_V6]", "" + ad.getDiscription());
                            if (url != null) {
                                NetworkClientHolder.getInstance().getService().sendTrace(url);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("", 700004);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void markFinished() {
        finished = true;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled. A
     * file that cannot be decoded leaves non-positive sizes, so the size check fails and error
     * 301004 is reported.
     */
    public void onImageDownloaded(VASTAd vastAd, File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (matchesSize(vastAd, options.outWidth, options.outHeight)) {
            //校验成功
            onLoadSuccess(vastAd);
        } else {
            //校验失败
            notifyError(vastAd.getCurrentStaticResource().getUrl(), 301004);
        }
    }

    public void reportNoResource() {
        // Stays silent once the Context is collected or when the ad has no static resource, so the
        // listener may get no callback at all.
        if(getContext() != null && ad != null) {
            if(ad.getCurrentStaticResource() != null) {
                notifyError(ad.getCurrentStaticResource().getUrl(), 301007);
            }
        }
    }

    /**
     * The cached file is checked like a fresh download. When there is no cached path or the file
     * is gone, neither success nor error is reported.
     */
    public void loadCachedImage() {
        if(getContext() != null) {
            if(ad != null) {
                String cacheUrl = ad.getCurrentStaticResource().getUrl();
                String url = ResourceCache.getInstance().getCachedPath(cacheUrl);
                if(!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        if (matchesSize(ad, options.outWidth, options.outHeight)) {
                            onLoadSuccess(ad);
                        } else {
                            //校验失败
                            notifyError(cacheUrl, 301004);
                        }
                    }
                }
            }
        }
    }

    public void reportErrors(VASTAd vastAd, int code, String msg) {
        if (vastAd != null && vastAd.getErrors() != null && vastAd.getErrors().size() > 0) {
            List<String> errors = vastAd.getErrors();
            List<String> report = new ArrayList<>();
            for (String url : errors) {
                SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                url = url.replace("[ERRORCODE]",
                        String.valueOf(code)).replace("[ERRORMSG]",
                        (msg == null ? "null" : StringUtils.urlEncode(msg)))
                        .replace("[ERRORURL]",
                                StringUtils.urlEncode(vastAd.getVastTargetURI()));
                report.add(url);
            }
            NetworkClientHolder.getInstance().getService().sendErrorReports(report);
        }

    }

    /**
     * Skips when either argument is null or the record was already reported. isReport is set
     * before sending, so a later call is skipped even if this one throws part way.
     */
    public void reportThirdSdkCost(VASTAd vastAd,ThirdSdkReportInfo costRecord){
        if(vastAd == null || costRecord == null || costRecord.isReport){
            return;
        }
        try {
            costRecord.isReport = true;
            if (ad != null) {
                List<String> traces = ad.getTraceCheck();
                for (String urll : traces) {
                    if (!TextUtils.isEmpty(urll)) {
                        // Fills the chain-cost placeholders with the server request time,
                        // third-party cost, third-party URL and render cost, in that order.
                        urll = urll.replace("[EV_KEY]", "chain_cost")
                                .replace("[EV_V1]", ""+costRecord.mgSerRequestTime)
                                .replace("[EV_V2]", ""+costRecord.thirdSdkCostTime)
                                .replace("[EV_V3]", ""+costRecord.thirdUrl)
                                .replace("[EV_V4]", ""+costRecord.renderCostTime);

                        SourceKitLogger.log("costtrack", "11url ="+urll  );
                        SourceKitLogger.log("costtrack", "CommonPlusVastLoader .thirdPartSdkCostItem ="+costRecord.toString());
                        if(urll != null){
                            NetworkClientHolder.getInstance().getService().sendTrace(urll);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SourceKitLogger.log("costtrack","reportThirdSdkCostTrack"+e.toString());
        }

    }

    /**
     * Receives exactly one of the two outcomes from the paths that report: onLoaded with the ad,
     * or onError with the image URL and a numeric code.
     */
    public interface LoadListener {
        void onLoaded(VASTAd vastAd);

        void onError(String url, int code);
    }
}
