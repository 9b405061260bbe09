/*
 * Base class for a boot-screen ad: the layout, countdown, skip button and tracking reports live
 * here, and a subclass renders the ad itself. The caller marks it pending and calls load(), which
 * builds the banner in createAdView(), lets the subclass fill the ad slot in renderAd(), and calls
 * failRequest() if the ad is not pending or rendering fails. The pending, started and finished
 * flags, adContainer and adsListener are shared by every path. finishAd, skipAd, failRequest and
 * release return early once finished; otherwise they detach the container, drop the listener and
 * set finished. The report methods fill placeholders in URLs held by the bean and send them
 * through the network service.
 */
package callelia;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.ThirdSdkReportInfo;

import ad.landing.AdContext;

import ad.bidding.BootJumpResolver;
import ad.bidding.DeviceInfo;

import manager.NetworkClientHolder;

import app.util6.ViewUtils3;
import app.util6.DeviceUtils;

import ads.report.ReportParams2;

import ads.trace.AdLifecycleTracker;

import app.resource.ResourceIds;

public abstract class CalleLia {
    /**
     * Pixels between the screen height and the ad slot height, set by computeOffsetHeight().
     */
    public int offsetHeight = 0;

    public RelativeLayout progressLayout;
    public TextView countDownText;
    public TextView skipText;
    public TextView alertText;
    public ContainerLayout titleLayout;
    public RelativeLayout skipLayout;
    /**
     * Must be true when load() runs, otherwise load() goes straight to failRequest().
     */
    public boolean pending;
    public boolean finished;
    public boolean started;
    public View bottomBackground;

    public CalleLiaBean adBean;
    public AdsListener adsListener;
    /**
     * Outer container passed to load(); createAdView() adds the banner into it, and the end paths
     * remove it from its parent and null it.
     */
    public ViewGroup adContainer;
    public long requestTimeMillis;
    public long firstTimeMillis;
    public long lastTimeMillis;
    /**
     * Wall-clock time of the latest onStarted() call.
     */
    public long startTime;
    /**
     * -1 means no positive countdown tick has arrived yet; onCountdownTick() latches the first
     * positive value here.
     */
    public long totalDuration = -1;
    public static final int DEFAULT_DURATION = 3000;



    public View skipExpandView;//展开view

    public CalleLia(CalleLiaBean calleLiaBean) {
        this.adBean = calleLiaBean;
    }

    /**
     * Fills the inner ad slot returned by createAdView(); returning false makes load() call
     * failRequest().
     */
    public abstract boolean renderAd(ViewGroup container);

    /**
     * Subclass cleanup hook, called by release() before finished is set.
     */
    public abstract void onRelease();

    /**
     * Receives the inflated progress layout after the countdown and skip views are looked up,
     * before the ad slot is sized.
     */
    public abstract void setupProgressView(View view);

    /**
     * Source for the [ERRORURL] placeholder in reportError(); a null result is written as the text
     * "null".
     */
    public abstract String getErrorUrl();
    /**
     * Empty hook, called by createAdView() after the slot is sized and before the offset height is
     * computed.
     */
    public void onContainerReady(Context context, ViewGroup adContainer) {
    }

    /**
     * Sizes the slot from the height/width ratio: 1080x2400 (ratio 2.22) gives 1080x1920;
     * 1200x1920 (ratio 1.6) gives 1200x1728; 1080x1920 (ratio 1.78) keeps a 1632/1080 aspect, i.e.
     * 1080x1632.
     */
    public void sizeAdView(ViewGroup.LayoutParams layoutParams, Context context) {
        Point point = DeviceUtils.getScreenSize(context);
        int screenHeight = point.y;
        int screenWidth = point.x;
        // Pick the ad area size from the screen's height/width ratio
        double screenHWRatio = (double) screenHeight / screenWidth;
        if (screenHWRatio > 1.88) {
            layoutParams.height = (int) (screenHeight * 0.8);
            layoutParams.width = screenWidth;
        } else if (screenHWRatio < 1.67) {
            layoutParams.height = (int) (screenHeight * 0.9);
            layoutParams.width = screenWidth;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * 1632 / 1080.0);
        }
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }


    /**
     * Sets the variant resource when DeviceInfo.isMangoPlusPackage() is true, otherwise the
     * default; views that are not ImageView are left alone, and exceptions are only printed.
     */
    public void setBootLogo(View logoIcon, int defaultResource, int bootLogoVn) {
        try {
            if (logoIcon instanceof ImageView) {
                if (DeviceInfo.isMangoPlusPackage()) {
                    ((ImageView) logoIcon).setImageResource(bootLogoVn);
                } else {
                    ((ImageView) logoIcon).setImageResource(defaultResource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when the bean or its cost item is missing; reportThirdSdkCost() later sends this
     * value as [EV_V2].
     */
    public void setCostTime(long costTime) {
        if (adBean != null && adBean.thirdPartSdkCostItem != null) {
            adBean.thirdPartSdkCostItem.thirdSdkCostTime = costTime;
        }
    }

    /**
     * Uses the app context screen height, e.g. 2400 - 1920 = 480.
     */
    public void computeOffsetHeight(ViewGroup.LayoutParams layoutParams) {
        offsetHeight = DeviceUtils.getScreenSize(AdContext.getContext()).y - layoutParams.height;

    }


    // 开始渲染
    @CallSuper
    public void show(Context context, String playbackUrl) {
        onStarted(playbackUrl);
    }


    /**
     * release() runs before the flags are reset. If the ad was already started and is not yet
     * finished, the old container and listener are torn down. finished is then cleared, so the
     * finish paths can run once more.
     */
    @CallSuper
    public void onStarted(String playbackUrl) {
        if (started) {
            release();
        }
        pending = false;
        started = true;
        finished = false;
        startTime = System.currentTimeMillis();
    }
    /**
     * Shows the remaining milliseconds as truncated whole seconds: 2999 shows "2" and 999 shows
     * "0". Negative values and a missing countDownText leave the text unchanged.
     */
    public final void updateCountDown(long totalDuration, long showDuration) {
        if (showDuration < 0) {
            return;
        }
        if (countDownText != null) {
            countDownText.setText(String.valueOf((int) (showDuration / 1000)));
        }
    }


    /**
     * Tears down without sending any listener event, unlike finishAd, skipAd and failRequest.
     */
    @CallSuper
    public void release() {
        if (isFinished()) {
            return;
        }

        if (adContainer != null) {
            ViewUtils3.removeChildView((ViewGroup) adContainer.getParent(), adContainer);
            adContainer = null;
        }

        adsListener = null;
        onRelease();
        setFinished(true);
    }

    /**
     * Returns an empty string when there is no bean or data; otherwise the page URL with its
     * macros resolved against the data.
     */
    public String getPageUrl() {
        if (adBean != null && adBean.data != null) {
            //解析宏替换数据
            String url = adBean.data.pageUrl;
            url = BootJumpResolver.resolveJumpUrl(url, adBean.data);
            return url;
        }
        return "";
    }

    /**
     * Does nothing unless the expand view was inflated. It shows the view and routes taps to
     * onSkipClick() under the same condition isCollapsed() uses (no data, or expand 0), and hides
     * it otherwise.
     */
    public void bindSkipButton() {
        if (skipExpandView != null) {
            if (adBean == null || adBean.data == null || adBean.data.expand == 0) {
                ViewUtils3.setVisibilitySafe(skipExpandView, View.VISIBLE);
                if (skipExpandView != null) {
                    skipExpandView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSkipClick();
                        }
                    });
                }
            } else {
                ViewUtils3.setVisibilitySafe(skipExpandView, View.GONE);
            }
        }
    }


    public boolean isPending() {
        return pending;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * True when the bean or data is missing or expand is 0; createAdView() then inflates the
     * expand progress layout.
     */
    public boolean isCollapsed() {
        boolean collapsed = true;
        if (adBean != null && adBean.data != null && adBean.data.expand != 0) {
            collapsed = false;
        }
        return collapsed;
    }

    public boolean isStarted() {
        return started;
    }

    public void reportClick() {
        if (adBean != null) {
            ReportParams2 params = new ReportParams2();
            NetworkClientHolder.getInstance().getService().reportClick(adBean, params);

        }
    }

    /**
     * Does nothing without an error template. Example: code 404 and error "time out" replace
     * [ERRORCODE] with 404 and [ERRORMSG] with the URL-encoded message; a null error becomes
     * "null".
     */
    public void reportError(int code, String error) {
        if (adBean == null || adBean.data == null || adBean.data.err == null) {
            return;
        } else {
            String err = adBean.data.err;
            err = err.replace("[ERRORCODE]", String.valueOf(code))
                    .replace("[ERRORMSG]", error == null ? "null" : StringUtils.urlEncode(error))
                    .replace("[ERRORURL]", getErrorUrl() != null ? StringUtils.urlEncode(getErrorUrl()) : "null");
            NetworkClientHolder.getInstance().getService().sendTrackUrl(err);
        }
    }

    /**
     * Normal end path: detaches the container, sends AD_FINISH to the listener if one is set, then
     * marks the ad finished.
     */
    public void finishAd() {
        if (isFinished()) {
            return;
        }
        if (adContainer != null) {
            ViewUtils3.removeChildView((ViewGroup) adContainer.getParent(), adContainer);
            adContainer = null;
        }
        if (!isFinished() &&
                adsListener != null) {
            adsListener.onAdEvent(AdsListener.AdsEventType.AD_FINISH, null);
        }
        adsListener = null;
        setFinished(true);
    }

    /**
     * Failure end path: the listener gets AD_REQUEST_FAIL with a CustomCalleLiaBean carrying a
     * fixed error code and the widget type "ADS_TYPE_CACHE_BOOT".
     */
    public void failRequest() {
        if (isFinished()) {
            return;
        }
        if (adContainer != null) {
            ViewUtils3.removeChildView((ViewGroup) adContainer.getParent(), adContainer);
            adContainer = null;
        }
        if (adsListener != null) {
            if (adsListener != null) {

                CustomCalleLiaBean cacdata = new CustomCalleLiaBean();
                cacdata.setErrorCode(700001).setWidgetType("ADS_TYPE_CACHE_BOOT");

                adsListener.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, cacdata);
            }

        }
        adsListener = null;
        setFinished(true);
    }

    /**
     * Ignored once finished. With ticks 3000 then 2000, totalDuration becomes 3000 and the text
     * shows 3, then 2. Ticks of zero or less leave both unchanged.
     */
    public void onCountdownTick(long millisUntilFinished) {


        if (isFinished()) {
            return;
        }

        if (totalDuration == -1 && millisUntilFinished > 0) {
            totalDuration = millisUntilFinished;
        }

        if (millisUntilFinished > 0) {
            updateCountDown(totalDuration, millisUntilFinished);
        }
    }

    public void reportExposure() {
        if (adBean != null) {
            NetworkClientHolder.getInstance().getService().reportImpression(adBean);
        }
    }

    /**
     * Tap target of the expand view; the skip layout calls skipAd() directly.
     */
    public void onSkipClick() {
        skipAd();
    }



    /**
     * The skip report is sent before the finished check, so it goes out even when the ad has
     * already ended. Then CLOSE_AD is sent and the ad is marked finished.
     */
    public void skipAd() {
        if (adBean != null) {
            ReportParams2 params = new ReportParams2();
            NetworkClientHolder.getInstance().getService().reportSkip(adBean, params);
        }

        if (isFinished()) {
            return;
        }
        if (adContainer != null) {
            ViewUtils3.removeChildView((ViewGroup) adContainer.getParent(), adContainer);
            adContainer = null;
        }
        if (adsListener != null) {

            adsListener.onAdEvent(AdsListener.AdsEventType.CLOSE_AD, null);
        }
        adsListener = null;
        setFinished(true);
    }

    /**
     * Makes the skip layout visible; createAdView() hid it. Ignored once finished.
     */
    public void onRenderSuccess() {
        if (isFinished()) {
            return;
        }

        ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(bottomBackground, View.VISIBLE);
        if (adsListener != null) {
            adsListener.onAdEvent(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean());
        }
    }

    /**
     * Inflates the banner, picks the progress layout, lets the subclass set it up, sizes the slot,
     * runs onContainerReady(), computes the offset and adds the banner to the outer container. It
     * returns the inner slot, not the outer container.
     */
    public ViewGroup createAdView() {
        LayoutInflater layoutInflater = LayoutInflater.from(AdContext.getContext());
        RelativeLayout bannerLayout = (RelativeLayout) layoutInflater.inflate(ResourceIds.Layout2.mgmi_boot_thirdsdk_noskip_view, null);

        titleLayout = (ContainerLayout) bannerLayout.findViewById(ResourceIds.Id.alertTitleLayout);

        alertText = (TextView) bannerLayout.findViewById(ResourceIds.Id.tv_alert);


        setBootLogo(bannerLayout.findViewById(ResourceIds.Id.boot_log_icon), ResourceIds.Drawable2.boot_logo_black, ResourceIds.Drawable2.boot_logo_black_vn);

        // Only the collapsed layout carries the expand skip view, so bindSkipButton() is only
        // reached here.
        if (isCollapsed()) {
            progressLayout = (RelativeLayout) layoutInflater.inflate(
                    ResourceIds.Layout2.mgmi_circle_progress_layout_expand, null);
            skipExpandView = progressLayout.findViewById(ResourceIds.Id.view_skip_expand);
            bindSkipButton();
        } else {
            progressLayout = (RelativeLayout) layoutInflater.inflate(
                    ResourceIds.Layout2.mgmi_circle_progress_layout, null);
        }
        countDownText = (TextView) progressLayout.findViewById(ResourceIds.Id.mgmi_ad_countDown);
        skipLayout = (RelativeLayout) progressLayout.findViewById(ResourceIds.Id.layout_boot_skip);

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳过
                skipAd();
            }
        });

        // Stays hidden until onRenderSuccess().
        ViewUtils3.setVisibilitySafe(skipLayout, View.GONE);

        skipText = (TextView) progressLayout.findViewById(ResourceIds.Id.mgmi_ad_skip_text);

        if (adBean != null && adBean.data != null) {
            ViewUtils3.setTextSafe(skipText, adBean.data.skip_txt);
        }
        setupProgressView(progressLayout);

        ViewGroup adContainer = (ViewGroup) bannerLayout.findViewById(ResourceIds.Id.ivAd);
        bottomBackground = bannerLayout.findViewById(ResourceIds.Id.bgbuttom);
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Without layout params the slot keeps its inflated size.
        if (layoutParams != null) {
            sizeAdView(layoutParams, AdContext.getContext());
        }
        onContainerReady(AdContext.getContext(), adContainer);

        computeOffsetHeight(layoutParams);

        // The field (outer container from load) gets the banner; the local variable of the same
        // name is the inner slot returned below.
        ViewUtils3.addViewSafely(this.adContainer, bannerLayout);

        return adContainer;
    }



    /**
     * Both fields are stored first, so failRequest() can notify this listener and detach this
     * container.
     */
    public void load(ViewGroup adContainer, AdsListener adsListener) {
        this.adsListener = adsListener;
        this.adContainer = adContainer;
        if (!pending) {
            failRequest();
            return;
        } else {
            if (!renderAd(createAdView())) {
                failRequest();
                return;
            }
        }
    }


    //上报创可见
    public void reportCreativeTime(long renderDuration) {
        if (adBean != null && adBean.reportCreativeTrackInfo != null) {
            adBean.reportCreativeTrackInfo.renderDuration = renderDuration;
            NetworkClientHolder.getInstance().getService().reportCreativeView(adBean);
        }
    }
    //上报创可见
    public void reportCreativeTimeOf(CalleLiaBean calleLiaBean, long renderDuration) {
        if (calleLiaBean != null && calleLiaBean.reportCreativeTrackInfo != null) {
            calleLiaBean.reportCreativeTrackInfo.renderDuration = renderDuration;
            NetworkClientHolder.getInstance().getService().reportCreativeView(calleLiaBean);
        }
    }
    /**
     * 上报第三方sdk的耗时
     * @param calleLiaBean
     */
    public void reportThirdSdkCost(CalleLiaBean calleLiaBean) {
        if (calleLiaBean != null && calleLiaBean.thirdPartSdkCostItem != null) {
            ThirdSdkReportInfo thirdSdkReportInfo = calleLiaBean.thirdPartSdkCostItem;
            if (!thirdSdkReportInfo.isReport && !TextUtils.isEmpty(thirdSdkReportInfo.thirdUrl)) {
                try {
                    // Set before the URL is built, so a failure caught below still stops later
                    // attempts.
                    thirdSdkReportInfo.isReport = true;
                    String urlThird = calleLiaBean.data.trace;
                    urlThird = urlThird.replace("[EV_KEY]", "chain_cost")
                            .replace("[EV_V1]", thirdSdkReportInfo.mgSerRequestTime + "")
                            .replace("[EV_V2]", thirdSdkReportInfo.thirdSdkCostTime + "")
                            .replace("[EV_V3]", thirdSdkReportInfo.thirdUrl)
                            .replace("[EV_V4]", thirdSdkReportInfo.renderCostTime + "");
                    SourceKitLogger.log("adtrace", "11url =" +urlThird );
                    SourceKitLogger.log("adtrace",  "calleLiaBean.thirdPartSdkCostItem ="+ calleLiaBean.thirdPartSdkCostItem.toString());
                    if (urlThird != null) {
                        NetworkClientHolder.getInstance().getService().sendTrackUrl(urlThird);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SourceKitLogger.log("adtrace", "reportThirdSdkCostTrack" + e.toString());
                }
            }
        }
    }

    /**
     * 上报创可见
     * @param calleLiaBean
     * @param renderDuration
     */
    public void reportCreativeTimeWithFlag(CalleLiaBean calleLiaBean, long renderDuration, boolean isSuccess) {
        if (calleLiaBean != null && calleLiaBean.reportCreativeTrackInfo != null) {
            calleLiaBean.reportCreativeTrackInfo.renderDuration = renderDuration;
            AdLifecycleTracker.getInstance().handleAdResult(calleLiaBean, isSuccess);
        }
    }

    //上报虚拟点展时长
    public void reportDuration(String errorMsg, CalleLiaBean calleLiaBean) {
        if (calleLiaBean != null && calleLiaBean.data != null && !TextUtils.isEmpty(calleLiaBean.data.trace)) {
            String trace = calleLiaBean.data.trace;
            trace = trace.replace("[EV_KEY]", "sdk_duration")
                    .replace("[EV_V1]", errorMsg);
            if (trace != null) {
                NetworkClientHolder.getInstance().getService().sendTrackUrl(trace);
            }
        }
    }

    //上报虚拟点展时长
    public void reportDurationSdk(String errorMsg) {
        if (adBean != null && adBean.data != null && !TextUtils.isEmpty(adBean.data.trace)) {
            String trace = adBean.data.trace;
            trace = trace.replace("[EV_KEY]", "sdk_duration")
                    .replace("[EV_V1]", errorMsg);
            if (trace != null) {
                NetworkClientHolder.getInstance().getService().sendTrackUrl(trace);
            }
        }
    }
}
