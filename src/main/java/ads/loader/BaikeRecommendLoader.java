/*
 * Loads a recommendation card for a host ad view. It reads video ids from the host's ad
 * configuration, waits a random delay, requests content from one of two endpoints, then has the
 * presenter build a hot view and attaches it to the host's view parent. schedulePull stores the
 * push parameters and posts a DelayedPullTask on MAIN_HANDLER; that task calls doPull, which
 * builds the request map and passes it to fetchVast. startVastLoad keeps the tag and response
 * handler and runs a BaikeHotPushTask, whose onModelLoaded callback reports the result, stores
 * pullBean and renders it. finish clears listener, so a pending pull task or a queued render then
 * does nothing.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.reporter.ReportForwarder;
import ad.vast.TracedHttpRequester;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ads.hot.HotAdPresenter;
import app.config6.SdkInfoJson;
import app.report9.ResponseHandler;
import app.util6.ThreadUtils;
import cache.ResourceCache;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.HotVideoBean;
import com.teltenix.model.HotVideoParams;
import com.teltenix.model.baike.BaikeHotPullBean;
import com.teltenix.model.baike.BaikeHotPushModel;
import com.teltenix.net.bean.AdInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaikeRecommendLoader extends BaseAdsLoader implements
        BaikeHotPushTask.ModelCallback, DownloadCallback {
    public static final String PULL_URL = "https://baike.da.example/rec/pull";
    public static final String VERSION = "6";
    public static final String LUCKY_PULL_URL = "https://lucky.da.example/api/msgPull";
    /**
     * Only one load task is kept: startVastLoad cancels the previous one, and finish cancels it
     * and drops it.
     */
    public BaikeHotPushTask loadTask;
    /**
     * vid, hid, vip and preview are filled by parseParams and stay 0 until a parse succeeds; vid,
     * hid and preview go into the video object of the payload.
     */
    public int vid;
    public int hid;
    public AdView host;
    /**
     * Data of the last loaded model; renderResult passes it to the presenter, and
     * onDownloadSucceeded reads its first cover URL.
     */
    public BaikeHotPullBean pullBean;
    public static final String RECOMMEND_TAG = "RECOMMENDAD";
    public HotAdPresenter listener;
    /**
     * At most one delayed pull is posted at a time; schedulePull and finish remove the earlier one
     * from MAIN_HANDLER.
     */
    public DelayedPullTask pullTask;
    /**
     * Delay before the next pull in milliseconds, always a whole number of seconds, set by
     * parsePullParams.
     */
    public int delayMs;
    public int vip;
    public int preview;
    /**
     * Push parameters from the latest schedulePull; doPull reads protocol from them, and
     * parsePullParams reads extra and rd_time.
     */
    public JSONObject paramJson;
    public String extra;
    public boolean pending = false;
    public long pullTime;

    public BaikeRecommendLoader(Context context, HotAdPresenter listener, AdView adView) {
        super(context);
        this.listener = listener;
        this.host = adView;
        // doPull hands this requester to fetchVast for every pull.
        this.renderer = new TracedHttpRequester(context.getApplicationContext());
        // Video ids are parsed here once; a later change to the host configuration is picked up
        // only by another reloadParams call.
        reloadParams();
    }

    public final void parseParams() {
        if (host != null && host.getAdConfig() != null) {
            try {
                // The configuration's request URL field holds JSON that is parsed into
                // HotVideoParams; an empty value leaves all four fields as they were.
                String param = host.getAdConfig().getRequestUrl();
                if (!TextUtils.isEmpty(param)) {
                    HotVideoParams hotVideoParams = JSON.parseObject(param, HotVideoParams.class);
                    if (hotVideoParams != null) {
                        HotVideoBean video = hotVideoParams.v;
                        // A missing v object leaves the previous ids in place; parse errors are
                        // only printed.
                        if (video != null) {
                            vid = video.id;
                            hid = video.hid;
                            vip = video.vip;
                            preview = video.isPreview;
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Builds an AdInfo with status 4 and hands it to the reporter if one is set; any exception is
     * swallowed, so reporting cannot break the load flow.
     */
    public void reportResult(final AdView adView, final ResponseHandler response, final String adTag) {
        try {
            final AdInfo adInfo = new AdInfo();
            adInfo.setTitle(clientInfo);
            if (response != null) {
                adInfo.setUrl(response.getHost());
                adInfo.setTimestamp(response.getDuration());
                // A finished response reports its scheme as the ad type; otherwise the tag passed
                // in is used. With a null response only the title and status are set.
                if (response.isFinished()) {
                    adInfo.setAdType(response.getScheme());
                } else {
                    adInfo.setAdType(adTag);
                }
            }
            adInfo.setStatus(4);
            ReportForwarder reporter = this.reporter;
            if (reporter != null) {
                reporter.reportPlay(adInfo);
            }
        } catch (Throwable th) {
        }
    }

    public void schedulePull(JSONObject paramJson) {
        // If any of these is missing, the call returns and nothing is scheduled.
        if (host == null || paramJson == null || listener == null || contextRef == null) {
            return;
        }
        this.paramJson = paramJson;
        // extra must be refreshed before the task is posted because the task reads the field when
        // it runs, and delayMs is needed for the post itself.
        parsePullParams();
        if (MAIN_HANDLER != null) {
            if (pullTask != null) {
                // Removing the earlier task turns a burst of pushes into one pull, delayed by the
                // last push's value.
                MAIN_HANDLER.removeCallbacks(pullTask);
            }
            pullTask = new DelayedPullTask();
            pending = false;
            MAIN_HANDLER.postDelayed(pullTask, delayMs);
        }
    }

    public class DelayedPullTask implements Runnable {
        @Override
        public void run() {
            // listener is null after finish, so a task that fires late does nothing.
            if (listener != null) {
                doPull(extra);
            }
        }
    }

    /**
     * 正式执行请求
     */
    public void doPull(String extra) {
        // 协议2011走 LUCKY_PULL_URL，其余沿用 PULL_URL
        String url = PULL_URL;
        // Without paramJson the default pull endpoint is used.
        if (paramJson != null) {
            int protocol = paramJson.optInt("protocol");
            if (protocol == 2011) {
                url = LUCKY_PULL_URL;
            }
        }
        // The request map is built at send time, so it carries the current ids, login state and
        // full-screen flag.
        fetchVast(url,
                buildParams(extra), this.renderer, contextRef.get(), RECOMMEND_TAG, true);
    }

    /**
     * Serialises device, video and user objects for the p parameter, for example device with
     * fullScreen 1, video with vid, hid and isPreview, and user with vip 1. If a step fails, the
     * objects added so far are kept and the string is still returned.
     */
    public final String buildPayload() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject deviceObject = AdParamBuilder.buildDeviceInfo(AdContext.getContext());
            if (deviceObject != null) {
                // fullScreen is added only while a presenter is attached: 1 for a full-screen
                // host, 0 otherwise.
                if (listener != null) {
                    if (host != null && host.isFullScreen()) {
                        deviceObject.put("fullScreen", 1);
                    } else {
                        deviceObject.put("fullScreen", 0);
                    }
                }
                jsonObject.put("device", deviceObject);
            }
            JSONObject videoObject = buildVideoJson();
            if (videoObject != null) {
                jsonObject.put("video", videoObject);
            }
            JSONObject userObject = buildUserJson();
            if (userObject != null) {
                jsonObject.put("user", userObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onModelLoaded(BaikeHotPushModel hotPushModel) {
        // The tag and handler stored by startVastLoad are reported before the model is checked, so
        // an empty response is still reported.
        reportResult(host, this.callback, adTag);
        if (hotPushModel != null) {
            pullBean = hotPushModel.data;
            // Rendering needs content; a model without data still replaces pullBean, with null.
            if (pullBean != null && pullBean.content != null) {
                renderResult();
            }
        }
    }

    public final JSONObject buildVideoJson() {
        JSONObject videoObject = new JSONObject();
        try {
            videoObject.put("vid", vid);
            videoObject.put("hid", hid);
            videoObject.put("isPreview", preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoObject;
    }

    public final JSONObject buildUserJson() {
        JSONObject userObject = new JSONObject();
        try {
            // vip here comes from DeviceInfo.isLogin(): 1 when logged in, 0 otherwise.
            userObject.put("vip", DeviceInfo.isLogin() ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userObject;
    }

    /**
     * uuid is fresh on each call, and version is the constant 6. extra is omitted only when null;
     * after schedulePull, parsePullParams has set it to a string, with empty as the default.
     */
    public final Map<String, String> buildParams(String extra) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("p", buildPayload());
        requestParams.put("uuid", StringUtils.randomUuid());
        requestParams.put("version", VERSION);
        if (extra != null) {
            requestParams.put("extra", extra);
        }
        // msgSwitch is 1 when SdkInfoJson.isSdkAllowed() holds, otherwise 0.
        requestParams.put("msgSwitch", SdkInfoJson.isSdkAllowed()?"1":"0");



        return requestParams;
    }

    @Override
    public void finish() {
        // Clearing listener first makes DelayedPullTask and queued renders return early; the load
        // task and the pending pull are then cancelled.
        super.finish();
        this.listener = null;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (MAIN_HANDLER != null && pullTask != null) {
            MAIN_HANDLER.removeCallbacks(pullTask);
            pullTask = null;
        }
    }

    @Override
    public void onAdPause() {
        super.onAdPause();

    }

    public void reloadParams() {
        if (host != null) {
            parseParams();
        }
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onDownloadSucceeded() {
        // Rendering happens only when the first cover URL of the current pullBean resolves to a
        // cached file that exists.
        if (pullBean != null && pullBean.content != null && pullBean.content.coverUrl != null && pullBean.content.coverUrl.length > 0) {
            String url = pullBean.content.coverUrl[0];
            if (!TextUtils.isEmpty(url)) {
                String path = ResourceCache.getInstance().getCachedPath(url);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    // 渲染cover
                    showCachedResult();
                }
            }
        }
    }

    @Override
    public void startVastLoad(String url, String adTag, AdView adView, ResponseHandler callback) {
        // adTag and callback are stored for onModelLoaded, which reports with them.
        this.adTag = adTag;
        this.callback = callback;
        if (loadTask != null) {
            // A new load supersedes one that is still running.
            loadTask.cancelSafely(true);
        }
        loadTask = new BaikeHotPushTask(this);
        loadTask.start(url);
    }

    /**
     * 读取 pull 参数：
     * - extra：透传本次 pull 的关联标识
     * - rd_time：随机延时上限(秒)，执行 pull 前的随机延迟 0~rd_time 秒
     */
    public final void parsePullParams() {
        try {
            if (paramJson != null) {
                extra = paramJson.optString("extra", "");
                int rdTime = paramJson.optInt("rd_time", 0);
                // Math.random() * rdTime is truncated to whole seconds before scaling. For
                // example, rd_time 5 gives 0 to 4 seconds, that is 0, 1000, and so on up to 4000
                // ms. A missing rd_time gives 0, so the pull is posted with no delay.
                this.delayMs = (int) (Math.random() * rdTime) * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prefetchPull(String pullUrl) {
        // A cached copy is rendered at once. Otherwise a VoiceDownloader with this loader as
        // callback fetches it, and onDownloadSucceeded decides whether to render.
        String cached = ResourceCache.getInstance().getCachedPath(pullUrl);
        if (!TextUtils.isEmpty(cached) && new File(cached).exists()) {
            showCachedResult();
        } else {
            VoiceDownloader downloader = new VoiceDownloader(this, pullUrl);
            downloader.start();
        }
    }

    public final void showCachedResult() {
        renderResult();
    }

    public final void renderResult() {
        // MAIN_HANDLER only gates the post; the work itself is queued through
        // ThreadUtils.postToMain.
        if (MAIN_HANDLER != null) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    // These fields are read when the runnable runs, so a finish before then
                    // cancels the render; any failure while building or attaching the view is
                    // swallowed.
                    if (contextRef == null || listener == null || host == null) {
                        return;
                    }
                    try {
                        // The previous hot view is finished before the new one is attached. It is
                        // shown (resumed) only when the presenter may resume.
                        listener.finish();
                        listener.createHotView(contextRef.get(), pullBean).addTo(host.getViewParent());
                        if (listener.canResume()) {
                            listener.resume();
                        }
                    } catch (Throwable th) {

                    }
                }
            });
        }
    }

    @Override
    public void resume() {

    }
}
