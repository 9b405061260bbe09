/*
 * Abstract base for a boot ad loader built on NativeAdLoader: it keeps the ad bean, the renderer,
 * the host view, logo and skip views and a weak reference to the activity, while subclasses supply
 * startCountdown and may override the empty hooks. Most report methods copy the bean's trace or
 * err URL template, replace bracketed placeholders such as [EV_KEY] and [EV_V1] with values, and
 * send the result through the shared network service. Listener events go to the host's
 * AdsListener; request success and failure are posted to the main thread, while finish, close and
 * jump events are sent on the caller's thread.
 */
package ads.loader;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ad.bidding.BootJumpResolver;
import ad.bidding.DeviceInfo;
import ad.splash.NativeAdLoader;
import ads.report.ReportParams2;
import ads.trace.AdLifecycleTracker;
import app.util6.DeviceUtils;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;
import manager.NetworkClientHolder;
import render.BootAdBaseRender;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开机广告的基类
 */
public abstract class CalleLiaBase extends NativeAdLoader {

    /**
     * Bean read by the skip, delay, cost and report methods; each method here that reads this
     * field checks it, and usually its data, for null first.
     */
    public CalleLiaBean calleLia;
    public BootAdBaseRender renderer;
    /**
     * Supplies both the container from getViewParent and the AdsListener used for every event;
     * when null, both lookups return null and events are dropped.
     */
    public AdView adHost;
    public CalleLiaCallback callback = null;
    public ImageView logoImage;
    /**
     * A weak reference does not keep the activity alive, so getActivity may return null and
     * reportFailAndNotify checks both the referent and isDestroyed.
     */
    public WeakReference<Activity> activityRef;
    public View skipView;


    /**
     * Stored as thirdSdkCostTime, which reportThirdSdkCost sends as [EV_V2]; ignored if the bean
     * or its cost item is absent.
     */
    public void setCostStartTime(long costStartTime) {
        if (calleLia != null && calleLia.thirdPartSdkCostItem != null) {
            calleLia.thirdPartSdkCostItem.thirdSdkCostTime = costStartTime;
        }
    }

    /**
     * Stored as renderCostTime, which reportThirdSdkCost sends as [EV_V4].
     */
    public void setCostEndTime(long costEndTime) {
        if (calleLia != null && calleLia.thirdPartSdkCostItem != null) {
            calleLia.thirdPartSdkCostItem.renderCostTime = costEndTime;
        }
    }

    public long elapsedTime;
    public long lastTime;
    /**
     * Changed only through setFinished; once true, onAdFinish returns without notifying.
     */
    public boolean finished;
    /**
     * Starts true in both constructors and changes only through setClosable.
     */
    public boolean closable;
    public boolean skippable = true;
    /**
     * Read and cleared by the delayed runnable in showAfterDelay, so only the first run can fade
     * in; later runs show the container at full alpha at once.
     */
    public volatile  boolean firstShow = true;
    /**
     * Delay in milliseconds used by showAfterDelay; keeps its previous value, initially zero, when
     * the bean or data is null.
     */
    public volatile int countdownMillis = 0;
    public boolean imaxBoot;


    public CalleLiaBase(Activity activity, AdView adView, CalleLiaBean calleLiaBean) {
        activityRef = new WeakReference<>(activity);
        this.finished = false;
        this.closable = true;
        this.calleLia = calleLiaBean;
        this.adHost = adView;
    }

    /**
     * Leaves calleLia null until setCalleLia; report methods then return early.
     */
    public CalleLiaBase(Activity activity, AdView adView) {
        activityRef = new WeakReference<>(activity);
        this.finished = false;
        this.closable = true;
        this.adHost = adView;
    }


    public void onShowChanged(boolean getUserVisibleHint) {
    }

    /**
     * Each subclass defines how a countdown of the given length in milliseconds runs.
     */
    public abstract void startCountdown(long millis);

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public ViewGroup getViewParent() {
        if (adHost != null) {
            return adHost.getContainer();
        }
        return null;
    }

    /**
     * Hides the skip view when the ad data has a nonzero expand value; otherwise shows it and
     * routes taps to onSkipClicked, which does nothing unless a subclass overrides it. Does
     * nothing at all if skipView was never assigned.
     */
    public void showSkipView() {
        if (skipView != null) {
            if (calleLia != null && calleLia.data != null && calleLia.data.expand != 0) {
                ViewUtils3.setVisibilitySafe(skipView, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(skipView, View.VISIBLE);
                if (skipView != null) {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSkipClicked();
                        }
                    });
                }
            }
        }
    }

    public void onSkipClicked(){}

    public boolean isFinished() {
        return finished;
    }

    public boolean isClosable() {
        return closable;
    }


    public void renderAd() {
        renderAdInternal();
    }

    private void renderAdInternal() {
        // Any exception from startRender, including a null renderer, is reported to the listener
        // as a request failure with code 700001 instead of propagating.
        try {
            renderer.startRender();
        } catch (Exception e) {
            notifyRequestFail(700001);
        }
    }

    public void onActivityAttached(Activity activity){

    }


    @Deprecated
    public void reportCreativeTrack(String cmsId) {
        if (calleLia == null || calleLia.data == null) {
            return;
        }
        //命中，则回传监摄信息
        if (null != calleLia.data.creativeTrack && calleLia.data.creativeTrack.size() > 0) {
            // One report is sent per creativeTrack URL, each with every [CMS] replaced by cmsId;
            // an absent or empty list sends nothing.
            for (String url : calleLia.data.creativeTrack) {
                String reportUrl = url.replace("[CMS]", cmsId);
                if (reportUrl != null) {
                    NetworkClientHolder.getInstance().getService().sendReport(reportUrl);
                }
            }
        }

    }

    /**
     * 监摄 广告渲染（开始）
     */
    public void reportCreativeTrackWithTime(final CalleLiaBean calleLia,final long costTime) {
        // Writes costTime as renderDuration on the passed bean, not on the calleLia field, before
        // sending it.
        if (calleLia == null) {
            return;
        }
        //命中，则回传监摄信息
        if (null != calleLia.reportCreativeTrackInfo) {
            //监摄上报传递的时间开机为start 回传的是总时间
            calleLia.reportCreativeTrackInfo.renderDuration = costTime;
            // The whole bean, carrying the updated duration, goes to sendCreativeTrack; nothing is
            // sent when reportCreativeTrackInfo is null.
            NetworkClientHolder.getInstance().getService().sendCreativeTrack(calleLia);
        }
    }

    /**
     * 三方sdk的耗时上报
     */
    public void reportThirdSdkCost(CalleLiaBean calleLia) {
        if (calleLia == null) {
            return;
        }
        // Skips when there is no cost item, when it was already reported or when it has no
        // third-party URL, so each cost item is sent at most once.
        if (calleLia.thirdPartSdkCostItem == null || calleLia.thirdPartSdkCostItem.isReport || TextUtils.isEmpty(calleLia.thirdPartSdkCostItem.thirdUrl)) {
            return;
        }
        try {
            // Marked as reported before the URL is built, so a failure while building still blocks
            // a second attempt.
            calleLia.thirdPartSdkCostItem.isReport = true;
            // The trace template gets the cost values as decimal text: with mgSerRequestTime 120,
            // [EV_V1] becomes 120. A null data or trace ends in the catch below, which only logs.
            String reportUrl = calleLia.data.trace;
            reportUrl = reportUrl.replace("[EV_KEY]", "chain_cost");
            //中台耗时
            reportUrl = reportUrl.replace("[EV_V1]", calleLia.thirdPartSdkCostItem.mgSerRequestTime + "");
            //第三方耗时
            reportUrl = reportUrl.replace("[EV_V2]", calleLia.thirdPartSdkCostItem.thirdSdkCostTime + "");
            //第三方地址
            reportUrl = reportUrl.replace("[EV_V3]", calleLia.thirdPartSdkCostItem.thirdUrl + "");
            //请求渲染耗时
            reportUrl = reportUrl.replace("[EV_V4]", calleLia.thirdPartSdkCostItem.renderCostTime + "");

            SourceKitLogger.log("boottrace", "11url =" + reportUrl);
            SourceKitLogger.log("boottrace", "calleLiaBean.thirdPartSdkCostItem =" + calleLia.thirdPartSdkCostItem.toString());
            if (reportUrl != null) {
                NetworkClientHolder.getInstance().getService().sendReport(reportUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SourceKitLogger.log("boottrace", "reportThirdSdkCostTrack" + e.toString());
        }


    }

    /**
     * 直连c2s校验结果上报
     */
    public void reportC2sCheck(String result) {
        if (calleLia == null) {
            return;
        }
        try {
            BootDataItem bootDataItem = calleLia.data;
            if (bootDataItem == null) {
                return;
            }
            String reportUrl = bootDataItem.trace;
            if (TextUtils.isEmpty(reportUrl)) {
                return;
            }
            // Fills [EV_KEY] with c2s_check, [EV_V1] with result, [EV_V2] with the ad url, [EV_V4]
            // with the current time in milliseconds and [EV_V5] with the title; [EV_V3] is left as
            // it is.
            reportUrl = reportUrl.replace("[EV_KEY]", "c2s_check");
            //Result
            reportUrl = reportUrl.replace("[EV_V1]", result);
            //url
            reportUrl = reportUrl.replace("[EV_V2]", bootDataItem.url);
            //stamp
            reportUrl = reportUrl.replace("[EV_V4]", "" + System.currentTimeMillis());
            //title
            reportUrl = reportUrl.replace("[EV_V5]", bootDataItem.title);
            if (null != reportUrl) {
                NetworkClientHolder.getInstance().getService().sendReport(reportUrl);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 开机创意渲染监摄时长上报
     */
    public void reportCreativeTrackStatus(CalleLiaBean calleLiaBean, long duration, boolean isSuccess) {
        if (calleLiaBean == null) {
            return;
        }
        //命中，则回传监摄信息
        if (null != calleLiaBean.reportCreativeTrackInfo) {
            //监摄上报传递的时间开机为start 回传的是总时间
            calleLiaBean.reportCreativeTrackInfo.renderDuration = duration;
            // Unlike reportCreativeTrackWithTime, the bean goes to AdLifecycleTracker with the
            // success flag instead of straight to the network service; nothing happens without
            // reportCreativeTrackInfo.
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean,isSuccess);
        }
    }

    /**
     * SDK加载时长上报
     *
     * @param duration
     */
    public void reportSdkDuration(String duration, CalleLiaBean calleLiaBean) {
        if (calleLiaBean == null || calleLiaBean.data == null || TextUtils.isEmpty(calleLiaBean.data.trace)) {
            return;
        }
        // Only [EV_KEY], set to sdk_duration, and [EV_V1] are filled; other placeholders in the
        // template are sent unchanged.
        String reportUrl = calleLiaBean.data.trace;
        reportUrl = reportUrl.replace("[EV_KEY]", "sdk_duration");
        reportUrl = reportUrl.replace("[EV_V1]", duration);
        if (reportUrl != null) {
            NetworkClientHolder.getInstance().getService().sendReport(reportUrl);
        }
    }


    public void fitLayoutParams(ViewGroup.LayoutParams layoutParams, Context context) {
        Point screenSize = DeviceUtils.getScreenSize(context);
        int sh = screenSize.y;
        int sw = screenSize.x;
        int ratio = sh / sw;
        // Width becomes the full screen width and height 80% of the screen height, truncated: a
        // 1080x2400 screen gives 1080 by 1920.
        layoutParams.width = sw;
        layoutParams.height = (int) (sh * 0.80);

    }

    /**
     * With a positive duration the view starts at alpha 0 and an ObjectAnimator raises it to 1;
     * with zero or negative duration, or if the animation setup throws, the view is shown at full
     * alpha at once.
     */
    public void fadeIn(View v, int duration) {
        try {
            if (duration > 0) {
                if (v != null) {
                    v.setAlpha(0);
                    v.setVisibility(View.VISIBLE);
                }

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
                objectAnimator.setDuration(duration);
                objectAnimator.start();
            } else {
                if (v != null) {
                    v.setAlpha(1);
                    v.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            if (v != null) {
                v.setAlpha(1);
                v.setVisibility(View.VISIBLE);
            }
        }

    }

    public void showAfterDelay(final RelativeLayout container) {
        if (container == null) return;
        if (calleLia != null && calleLia.data != null) {
            // jump_time is in seconds: 2 becomes 2000 ms, which sets both the post delay and
            // whether the first run fades.
            countdownMillis = calleLia.data.jump_time * 1000;
        }
        // The runnable reads the shared countdownMillis when it runs, so a later call to this
        // method can change the value an earlier pending runnable sees.
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstShow) {
                    firstShow = false;
                    // A positive countdown makes the container start transparent and fade in over
                    // 500 ms; zero shows it at once at full alpha.
                    if (countdownMillis > 0) {
                        if (container != null) {
                            ViewUtils3.setAlphaSafe(container, 0f);
                            ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
                        }
                        if (container != null) {
                            fadeIn(container, 500);
                            ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
                        }
                    } else {
                        if (container != null) {
                            ViewUtils3.setAlphaSafe(container, 1f);
                            ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
                        }
                    }
                } else {
                    ViewUtils3.setAlphaSafe(container, 1f);
                    ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
                }
            }
        }, countdownMillis);
    }

    public void setCalleLia(CalleLiaBean calleLia) {
        this.calleLia = calleLia;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Enables onAdFinished after AD_FINISH in onAdFinish and the IMAX_BOOT_JUMP event in
     * notifyImaxBootJump.
     */
    public void setImaxBoot(boolean imaxBoot) {
        this.imaxBoot = imaxBoot;
    }

    public void setCallback(CalleLiaCallback callback) {
        this.callback = callback;
    }


    public AdsListener getAdsListener() {
        // Looked up from adHost on each call, so events follow whatever listener the host holds at
        // that moment.
        return adHost != null ? adHost.getAdsListener() : null;
    }


    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }


    public void showLogoImage() {
        if (logoImage != null) {
            ViewUtils3.setVisibilitySafe(logoImage, View.VISIBLE);
            // A nonzero value from DeviceInfo.getStoredCount is used as the drawable resource id;
            // zero keeps whatever image the view already shows.
            int bootLogoRes = DeviceInfo.getStoredCount();
            if (bootLogoRes != 0) {
                logoImage.setImageResource(bootLogoRes);
            }
        }
    }

    public void hideLogo() {
        if (logoImage != null) {
            ViewUtils3.setVisibilitySafe(logoImage, View.GONE);
        }
    }

    public String buildPageUrl() {
        if (calleLia == null || calleLia.data == null) {
            return "";
        }
        // BootJumpResolver builds the jump URL from pageUrl together with the rest of the ad data;
        // without a bean or data the result is empty.
        return BootJumpResolver.resolveJumpUrl(calleLia.data.pageUrl, calleLia.data);
    }

    /**
     * Expects a JSON object holding a matUrls array and returns its first entry; empty input, a
     * missing or empty array, or unparseable JSON all give an empty string. For example
     * {"matUrls":["a.jpg","b.jpg"]} yields a.jpg.
     */
    public String parseMaterialUrl(String matUrls) {
        if (!TextUtils.isEmpty(matUrls)) {
            try {
                JSONObject matJson = new JSONObject(matUrls);
                JSONArray matUrlsArray = matJson.optJSONArray("matUrls");
                if (matUrlsArray != null && matUrlsArray.length() > 0) {
                    return matUrlsArray.optString(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void reportBootTimeout() {
        // Goes through the err template like any other error, so it is dropped when the bean, data
        // or err URL is missing.
        reportError(110000, "启动超时", "boot url");
    }

    /**
     * Sends AD_FINISH only while not finished and, for an IMAX boot, then calls onAdFinished; it
     * does not set finished itself, so repeated calls send repeated events until
     * setFinished(true). Without a listener neither happens.
     */
    public void onAdFinish() {
        if (isFinished()) {
            return;
        }
        if (getAdsListener() != null) {
            getAdsListener().onAdEvent(AdsListener.AdsEventType.AD_FINISH, null);
            if (imaxBoot) {
                onAdFinished();
            }
        }
    }

    public void onAdFinished() {

    }


    public void reportError(int errorCode, String errorMsg, String originUrlOrHtml) {
        if (calleLia == null || calleLia.data == null || calleLia.data.err == null) {
            return;
        }
        // Message and origin are URL-encoded into [ERRORMSG] and [ERRORURL], and a null argument
        // becomes the text null; code 110000 turns [ERRORCODE] into 110000.
        String errCallbackUrl = calleLia.data.err.replace("[ERRORCODE]", String.valueOf(errorCode))
                .replace("[ERRORMSG]", errorMsg == null ? "null" : StringUtils.urlEncode(errorMsg))
                .replace("[ERRORURL]", originUrlOrHtml == null ? "null" : StringUtils.urlEncode(originUrlOrHtml));
        NetworkClientHolder.getInstance().getService().sendReport(errCallbackUrl);
    }

    public void notifyRequestSuccess() {
        // Posted to the main thread; the listener is looked up when the runnable runs, not when
        // this method is called.
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (getAdsListener() != null) {
                    getAdsListener().onAdEvent(AdsListener.AdsEventType.AD_REQUEST_SUCCESS, new CustomCalleLiaBean().setWidgetType("ADS_BOOT"));
                }
            }
        });
    }

    public void notifyRequestFail(final int errorCode) {
        // Carries errorCode in the bean sent with AD_REQUEST_FAIL; renderAdInternal uses it with
        // 700001.
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (getAdsListener() != null) {
                    getAdsListener().onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, new CustomCalleLiaBean().setErrorCode(errorCode).setWidgetType("ADS_BOOT"));
                }
            }
        });
    }

    public void notifyImaxBootJump() {
        if (imaxBoot) {
            if (getAdsListener() != null) {
                getAdsListener().onAdEvent(AdsListener.AdsEventType.IMAX_BOOT_JUMP, new CustomCalleLiaBean());
            }
        }
    }

    public void reportFailAndNotify(final int errorCode, final String errorMsg, final String originUrlOrHtml) {
        reportError(errorCode, errorMsg, originUrlOrHtml);
        // The server error report is always attempted, but the listener event is posted only while
        // the activity is still referenced and not destroyed.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_REQUEST_FAIL;
                    AdsListener listener = getAdsListener();
                    if (listener != null) {
                        listener.onAdEvent(eventType, new CustomCalleLiaBean().setErrorCode(errorCode).setWidgetType("ADS_BOOT"));
                    }
                }
            });
        }
    }


    public void reportClose() {
        if (calleLia != null) {
            // A new default ReportParams2 is sent with the bean; CLOSE_AD still goes to the
            // listener when there is no bean to report.
            ReportParams2 reportParams2 = new ReportParams2();
            NetworkClientHolder.getInstance().getService().sendClose(calleLia, reportParams2);
        }

        if (getAdsListener() != null) {
            getAdsListener().onAdEvent(AdsListener.AdsEventType.CLOSE_AD, null);
        }

    }

    /**
     * Stored by setCallback and null until then; calling its finish, error and click methods is
     * left to subclasses.
     */
    public static interface CalleLiaCallback {
        void onFinish();

        void onError(int errorCode, String error);

        void onAdClicked();
    }

}
