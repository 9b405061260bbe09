/*
 * Handles a user's click on an ad: it reports the click, then sends the user to the ad's target by
 * a download, a direct app launch, a URL open, a listener event or a landing page. handleClick
 * serves VAST ads shown with a view controller, onAdClick serves video ads whose static resource
 * may carry its own click binder, and handleWidgetClick serves AdDetail items. For AdDetail items,
 * resolveUrl picks one target from a pipe-delimited list and leaves the mini-program user and path
 * in fields that handleWidgetClick reads right after. The context is held weakly, and most launch
 * steps first resolve an Activity from it. Click reports go through clickReporter, either at once
 * or posted to the main thread after the ad's random delay.
 */
package app.util6;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.activity.AdLandingPageActivity;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.model.AdDetail;
import com.teltenix.model.Clicks;
import com.teltenix.model.LandPageParameter;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTBarrageAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTStaticResource;

import app.download.DownloadCallback;
import app.download.DownloadEntry;
import app.download.DownloadManager2;
import app.resource.R;
import ad.landing.AdCancelListener;
import ad.landing.AdContext;
import ad.landing.AdLogoUtils;
import ad.landing.LandingPageHandler;
import manager.NetworkClientHolder;
import ads.floatad.AdViewController;
import ads.report.AdReportManager;
import ads.report.ReportParams2;
import ad.reporter.ReportForwarder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 广告点击处理：跳转、下载以及点击上报。
 */
public class AdClickHandler<T extends VASTAd, C extends AdViewController> {
    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_REPORT_ONLY = 1;

    /**
     * Set through setClickCallback. handleClick forwards the leave-dialog answers to it when a
     * scheme is opened after confirmation.
     */
    public AdCancelListener clickCallback;
    /**
     * Held weakly so the handler does not keep a screen alive. getContext returns null once the
     * referent has been collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Used by buildAdReport as the click id when the current static resource has a click-through.
     */
    public String clickSource;
    public boolean clickEnabled = false;
    /**
     * The ad given to the three-argument constructor. onAdClick reads it throughout. handleClick
     * reads it only to choose the away-app type for mini-program jumps.
     */
    public T ad;
    /**
     * Set only by the three-argument constructor, so it stays null with the context-only
     * constructor. Every report step in onAdClick, handleClick and reportClick checks it first and
     * skips reporting when it is null.
     */
    public ReportForwarder clickReporter;
    /**
     * When set and its loader exposes ad info, a "baike" type external value opens
     * AdLandingPageActivity with that ad info.
     */
    public BaseAdView adView;
    /**
     * This field and the next are cleared at the start of each resolveUrl call and filled only
     * when a mini-program link has an installed handler. handleWidgetClick passes them to
     * gotoMiniProgram.
     */
    public String miniProgramUser = null;
    public String miniProgramPath = null;

    /**
     * Callback for showConfirmDialog. onConfirm also runs when building or showing the dialog
     * throws, so a failed dialog proceeds as if the user confirmed.
     */
    public interface ConfirmCallback {
        // 确定
        void onConfirm();

        // 取消
        void onCancel();
    }

    public void setClickCallback(AdCancelListener callback) {
        this.clickCallback = callback;
    }

    /**
     * Full constructor used for click handling. It also fetches the report service that all click
     * reports go through.
     */
    public AdClickHandler(Context context, String clickSource, @NonNull T ad) {
        this.contextRef = new WeakReference<>(context);
        this.clickSource = clickSource;
        this.ad = ad;
        clickReporter = NetworkClientHolder.getInstance().getService();
    }

    /**
     * Light constructor with no ad, no click source and no click reporter, so every click report
     * step is skipped. reportEvent still works because it fetches the service itself.
     */
    public AdClickHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * 是否为特定广告位
     */
    public final boolean isExcludedAd(T ad) {
        // Compares the decimal string of the ad's aid against four fixed ids. In handleClick a
        // match, together with a positive aid and the confirm flag, puts a confirmation dialog
        // before the download.
        return String.valueOf(ad.getVastAid()).equals("9000314")
                || String.valueOf(ad.getVastAid()).equals("9000315")
                || String.valueOf(ad.getVastAid()).equals("9000316")
                || String.valueOf(ad.getVastAid()).equals("9000167");
    }

    /**
     * Builds the base report that reportClick extends. It sets the screen mode from the controller
     * and the barrage position for barrage ads. Channel, click id (clickSource) and extra (the
     * resource cid) are set only when the whole chain from the static resource down to a non-null
     * click-through exists.
     */
    public ReportParams2 buildAdReport(T ad, @NonNull C adViewController) {
        final ReportParams2 reportParams2 = new ReportParams2();
        // 播放上下文状态
        if(adViewController != null){
            reportParams2.setStatus(adViewController.resolveScreenMode());
        }
        if (ad instanceof VASTBarrageAd) {
            reportParams2.setPosition(((VASTBarrageAd) ad).getOpenBarrageType()); // 设置弹幕广告位置
        }
        if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null
                && ad.getCurrentStaticResource().getVideoClick().getClickThrough() != null) {
            // 设置静态资源的点击地址
            reportParams2.setChannel(ad.getCurrentStaticResource().getVideoClick().getClickThrough());
            reportParams2.setClickId(clickSource).setExtra(ad.getCurrentStaticResource().getCid());
        }
        return reportParams2;
    }

    /**
     * Collects the fields of a click report: the click status text, the event, the screen mode
     * when a controller is given, the deep-link report of the given click, and the landing id only
     * when it is non-empty.
     */
    public final ReportParams2 buildClickReport(String clickTimes, ClickEvent event,
                                           C adViewController, Clicks closeCick, String landingId) {

        ReportParams2 reportParams2 = new ReportParams2().setClickStatus(clickTimes);
        reportParams2.setClickEvent(event); // 点击事件
        if (adViewController != null) {
            reportParams2.setStatus(adViewController.resolveScreenMode());
        }
        if (closeCick != null) {
            // 深度链接
            reportParams2.setDpLink(closeCick.getDeepLinkReport());
        }
        if (!TextUtils.isEmpty(landingId)) {
            reportParams2.setLandingType(landingId); // 返回标记用于上报日志
        }
        return reportParams2;
    }

    /**
     * 启动应用下载
     */
    public final boolean launchApp(final String url, final String finalTargetUrl) {
        // Needs an Activity resolved from the weak context. Returns true only when startDownload
        // returned without throwing. Returns false when the context is gone or the call failed,
        // and the stack trace is printed. Callers in this class pass the landing id as the first
        // argument and the resolved click URL as the second.
        Activity activity = AppUtils2.getActivity(getContext());
        if (activity != null) {
            try {
                DownloadManager2.getInstance(getContext()).startDownload(activity, url, finalTargetUrl);
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 需要时先弹出确认框，确认后再下载
     */
    public final boolean launchAppWithConfirm(final String url, final String finalTargetUrl, boolean needShow) {
        // Without a dialog, the result is launchApp's. With a dialog, true is returned as soon as
        // the dialog is requested, before the user answers and whether or not a download later
        // starts. Cancelling does nothing.
        if (!needShow) {
            return launchApp(url, finalTargetUrl);
        } else {
            showConfirmDialog(getContext(), getContext().getResources().getString(R.string.mgmi_confirm_download), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    launchApp(url, finalTargetUrl);
                }

                @Override
                public void onCancel() {
                }
            });
            return true;
        }
    }

    /**
     * 获取当前对象的上下文引用
     */
    @Nullable
    public Context getContext() {
        // Null both when no reference was stored and when the referenced context has been
        // collected.
        if (contextRef != null) {
            return contextRef.get();
        } else {
            return null;
        }
    }

    /**
     * 解析url，包含小程序，
     * 含有用户名和path参数的时候会截取参数
     */
    public String resolveUrl(String url) {
        // Null or empty input gives null at once, without touching the mini-program fields.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String miniProgramUrl = null;
        String schemeUrl = null;
        String apkUrl = null;
        String webUrl = null;
        String marketUrl = null; // 应用商店

        // Reset before parsing so that values from an earlier call never leak into this one.
        miniProgramUser = null;
        miniProgramPath = null;
        // 多个跳转地址，优先级：小程序->app内部跳转->app下载->web页面跳转
        String[] urlArray = StringUtils.splitPipeDelimited(url);
        if (urlArray != null && urlArray.length > 0) {
            for (int i = 0, size = urlArray.length; i < size; i++) {
                String targetUrl = urlArray[i];
                // 根据不同格式的链接区分其跳转方式：小程序 apk local market web(其他)
                if (StringUtils.isMiniProgramUrl(targetUrl)) {
                    miniProgramUrl = targetUrl;
                } else if (StringUtils.isApkUrl(targetUrl)) {
                    apkUrl = targetUrl;
                } else if (StringUtils.isMarketUrl(targetUrl)) {
                    // A market URL is kept only when isWhitelistedBrand holds. Otherwise it is
                    // dropped and can never become the target.
                    if (StringUtils.isWhitelistedBrand()) {
                        marketUrl = targetUrl;
                    }
                } else if (StringUtils.isNonHttpUrl(targetUrl)) {
                    schemeUrl = targetUrl;
                } else {
                    webUrl = targetUrl;
                }
            }

            // 判断多个链接中是否能跳转
            if (miniProgramUrl != null) {
                String miniProgramUser = StringUtils.substringBetween(miniProgramUrl, "MiniProgram://", "?username");
                if (miniProgramUser != null) {
                    String scheme = miniProgramUser + "://";
                    // 检查本地是否有activity 响应，
                    if (AppUtils2.queryViewActivity(AdContext.getContext(), scheme) != null) {
                        // When the link has "path=", the user name ends at the next "&". Otherwise
                        // everything after "username=" is taken. For the example above the field
                        // user is "u1" and the path is "p/x".
                        if (miniProgramUrl.contains("path=")) // 使用截取
                        {
                            this.miniProgramUser = StringUtils.substringBetween(miniProgramUrl, "username=", "&");
                        } else {
                            this.miniProgramUser = StringUtils.substringAfter(miniProgramUrl, "username=");
                        }

                        if (miniProgramUrl.contains("path=")) {
                            this.miniProgramPath = StringUtils.substringAfter(miniProgramUrl, "path=");
                        }
                    } else {
                        // No installed handler for the probed scheme, so the mini-program
                        // candidate is dropped together with its user and path.
                        miniProgramUrl = null;
                        this.miniProgramUser = null;
                        this.miniProgramPath = null;
                    }

                } else {
                    miniProgramUrl = null;
                    this.miniProgramUser = null;
                    this.miniProgramPath = null;
                }

            }

            // A scheme without a handler falls back to the market URL, but only if that URL has a
            // handler. Otherwise the scheme is dropped, and an APK or web entry can win instead.
            if (schemeUrl != null) {
                // 作用 检查本地是否有activity 响应
                if (AppUtils2.queryViewActivity(AdContext.getContext(), schemeUrl) == null) {
                    if (!TextUtils.isEmpty(marketUrl) && AppUtils2.queryViewActivity(AdContext.getContext(), marketUrl) != null) {
                        schemeUrl = marketUrl;
                    } else {
                        schemeUrl = null;
                    }
                }
            } else {
                // With no scheme entry, the market URL becomes the scheme candidate only when some
                // activity can view it.
                if (marketUrl != null) { // 再检测
                    if (AppUtils2.queryViewActivity(AdContext.getContext(), marketUrl) != null) {
                        schemeUrl = marketUrl;
                    }
                }
            }
        }
        // 按优先级取取不为空的值
        String finalTargetUrl;
        if (!TextUtils.isEmpty(miniProgramUrl) && this.miniProgramUser != null) { // 先检测一下是不是有小程序用户
            finalTargetUrl = miniProgramUrl;
        } else if (!TextUtils.isEmpty(schemeUrl)) {
            finalTargetUrl = schemeUrl;
        } else if (!TextUtils.isEmpty(apkUrl)) {
            finalTargetUrl = apkUrl;
        } else if (!TextUtils.isEmpty(webUrl)) {
            finalTargetUrl = webUrl;
        } else {
            finalTargetUrl = null;
        }
        return finalTargetUrl;
    }

    public final boolean isSchemeNoticeConfirm(Clicks clicks, T ad) {
        // True when either the given click or the current static resource's click has its
        // scheme-notice-confirm flag set to 1. In that case callers mark the target as leaving the
        // app, and handleClick may show a confirmation first.
        return clicks.getSchemeNoticeConfirm() == 1 ||
                (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null
                        && ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1);
    }

    public boolean tryDeepLink(@NonNull T ad) {
        // Looks for the click on the current static resource first, then on the current media
        // file.
        Clicks deepLinkPage = null;
        if (ad != null) {
            if (ad.getCurrentStaticResource() != null) {
                deepLinkPage = ad.getCurrentStaticResource().getVideoClick();
            }
            if (deepLinkPage == null && ad.getCurrentMediaFile() != null) {
                deepLinkPage = ad.getCurrentMediaFile().getVideoClick();
            }
        }

        if (deepLinkPage != null && deepLinkPage.getClickThrough() != null) {
            // getDeepLink is called before the click URL is read, the same order onAdClick and
            // handleClick follow. The result is true for a non-http click URL or an external value
            // of "1". Otherwise, or when there is no click-through, it is false.
            deepLinkPage.getDeepLink(getContext());
            if (StringUtils.isNonHttpUrl(deepLinkPage.getClickUrl())) {
                return true;
            } else if ("1".equals(deepLinkPage.getExternal())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击视频广告，点击信息来自静态资源或者媒体文件
     */
    public void onAdClick(View view, @NonNull C listener, ClickEvent clickType, VASTStaticResource staticResource) {
        // When set, the click is still reported, but the listener events and the URL open that
        // check this flag are skipped.
        boolean onlyReportClick = clickType != null && clickType.isOnlyClickReport(); // 是否只上报点击
        // A static resource with its own binder takes over the click. The click is reported as a
        // video click with deep-link value "0", and no navigation follows here.
        if (staticResource != null && staticResource.getStaticResourceBinder() != null) { // 静态资源有绑定时交给绑定处理
            if (view != null) {
                // 静态文件的绑定，绑定到view
                staticResource.getStaticResourceBinder().onClick(view);
            }
            // 上报点击
            if (clickReporter != null) {
                ReportParams2 reportParams2 = new ReportParams2().setClickStatus("0");
                if (listener != null) {
                    reportParams2.setStatus(listener.resolveScreenMode());
                }
                reportParams2.setClickEvent(clickType);
                reportParams2.setDpLink("0");
                clickReporter.reportVideoClick(ad, reportParams2);
            }
        } else {
            //设置单例数据ad
            LandingPageHandler.getInstance().setAd(ad);
            // 点击信息，优先使用静态资源的点击
            Clicks closeCick = null;
            // Click info is taken from the static resource first, then from the first media file,
            // then from the ad itself. handleClick instead uses the current media file and never
            // the ad's own click.
            if (staticResource != null && staticResource.getVideoClick() != null) {
                closeCick = staticResource.getVideoClick();
            } else if (ad != null && ad.getMediaFiles() != null && ad.getMediaFiles().size() > 0
                    && ad.getMediaFiles().get(0) != null) {
                closeCick = ad.getMediaFiles().get(0).getVideoClick();
            } else if (ad != null) {
                closeCick = ad.getVideoClick();
            }

            // Without a click-through nothing is reported or opened.
            if (closeCick != null && closeCick.getClickThrough() != null) {
                closeCick.getDeepLink(getContext());
                String external = closeCick.getExternal();
                String clickUrl = closeCick.getClickUrl();
                // Click macros are replaced only when the ad's clk_macro is "1", in any letter
                // case.
                if (ad != null && "1".equalsIgnoreCase(ad.getClk_macro())) {
                    //获取点击宏替换参数
                    clickUrl = ClickMacroReplacer.replaceClickMacros(clickType, clickUrl);
                }
                // A fresh id for each click. The report, the widget info and the landing page all
                // share it, so their logs can be matched.
                String landingId = StringUtils.randomUuid();
                //上报
                if (clickReporter != null) {
                    ReportParams2 reportParams2 = new ReportParams2().setClickStatus("0");
                    if (listener != null) {
                        // 播放器上下文状态
                        reportParams2.setStatus(listener.resolveScreenMode());
                    }
                    reportParams2.setClickEvent(clickType);
                    reportParams2.setDpLink(closeCick.getDeepLinkReport()).setLandingType(landingId);
                    // Clicks that come from a static resource are reported with reportClick. All
                    // others are reported with reportVideoClick.
                    if (staticResource != null && staticResource.getVideoClick() != null) { // 静态资源的点击和其他点击分开上报
                        clickReporter.reportClick(ad, reportParams2);
                    } else {
                        clickReporter.reportVideoClick(ad, reportParams2);
                    }
                }
                // An empty click URL ends the click after the report, so nothing is opened.
                if (TextUtils.isEmpty(clickUrl)) {
                    return;
                }
                // 构造返回的组件状态实例，
                AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_ONLINE_VIDEO")
                        .setClickUrl(clickUrl).setUuid(landingId);
                if (ad != null) {
                    AdLogoUtils.setAdLogo(adWidgetInfo, ad.isShowLandAdLog(), ad.getAdOrigin());
                }
                // 设置打开其他应用的类型。
                if (closeCick.getSchemeNoticeConfirm() == 1) {
                    adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                } else {
                    adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                }
                // 能直接打开scheme时直接打开
                if (openSchemeIfInstalled(clickUrl, closeCick.getSchemeNoticeConfirm() == 1, null)) {
                    if (ad != null) {
                        StatReporter.reportListIfInstalled(closeCick.getClickThrough(), ad.getTraceCheck());
                    }
                    return;
                } else if ("1".equals(external) && !onlyReportClick) {
                    AppUtils2.openUrl(getContext(), clickUrl);
                } else if ("2".equals(external)) {
                    if (listener.getAdsListener() != null) {
                        if (listener.getAdsListener().isLoadHalfScreen()) {
                            if (!onlyReportClick) {
                                listener.getAdsListener().onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
                            }
                        } else {
                            AdsListener.AdsEventType eventType;
                            if (ad != null && ad.getAdStyle() == 5) {
                                eventType = AdsListener.AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA;
                            } else {
                                eventType = AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA;
                            }
                            if (!onlyReportClick) {
                                listener.getAdsListener().onAdListener(eventType, adWidgetInfo);
                            }
                        }
                    }
                } else if (AdLandingPageActivity.isBaikeType(external) &&
                        (adView != null && adView.getLoaderInterface() != null
                                && adView.getLoaderInterface().getAdInfo() != null)) {

                    // The landing page reads its listener from the loader's ad info, so the
                    // caller's listener is copied there when none is set.
                    if (adView.getLoaderInterface().getAdInfo().getAdsListener() == null && listener != null && listener.getAdsListener() != null) {
                        adView.getLoaderInterface().getAdInfo().setAdsListener(listener.getAdsListener());
                    }

                    LandPageParameter landPageParameter = new LandPageParameter(clickUrl, false,
                            closeCick.isSupportDownloadDialog(), closeCick.isSupportDownload(), landingId);
                    // Started without the ad object, unlike the same branch in handleClick.
                    AdLandingPageActivity.start(landPageParameter, adView.getLoaderInterface().getAdInfo(), null);
                } else {
                    // action为8时尝试按小程序跳转
                    if (ad != null && "8".equals(ad.getAction())) {
                        // Action "8" tries a mini-program jump. The probe name is cut from the
                        // possibly macro-replaced click URL, while the user name and path come
                        // from the mini-program entry of the pipe-delimited click-through.
                        final String miniProgramUser = StringUtils.substringBetween(clickUrl, "MiniProgram://", "?username");


                        // The last mini-program entry and the last other entry win. The other
                        // entry is the web fallback used when the probed app is missing.
                        String[] urlArray = StringUtils.splitPipeDelimited(closeCick.getClickThrough());
                        String miniProgramUrl = null;
                        String webUrl = null;
                        if (urlArray != null && urlArray.length > 0) {
                            for (int i = 0, size = urlArray.length; i < size; i++) {
                                String targetUrl = urlArray[i];
                                // 区分小程序链接和其他链接
                                if (StringUtils.isMiniProgramUrl(targetUrl)) {
                                    miniProgramUrl = targetUrl;
                                } else {
                                    webUrl = targetUrl;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(miniProgramUser)) {
                            String scheme = miniProgramUser + "://";
                            if (AppUtils2.queryViewActivity(getContext(), scheme) != null) { // 先判断有没有这个scheme
                                String miniProgramUsername;
                                String miniProgramPath = null;

                                if (miniProgramUrl.contains("path=")) {
                                    miniProgramUsername = StringUtils.substringBetween(miniProgramUrl, "username=", "&");
                                } else {
                                    miniProgramUsername = StringUtils.substringAfter(miniProgramUrl, "username=");
                                }

                                if (miniProgramUrl.contains("path=")) {
                                    miniProgramPath = StringUtils.substringAfter(miniProgramUrl, "path=");
                                }
                                // With no user name the code falls through to the generic
                                // JUMP_SCHEMA event below.
                                if (miniProgramUsername != null) {
                                    if (listener.getAdsListener() != null) {
                                        // The same rule as isSchemeNoticeConfirm, applied to this
                                        // click and the ad.
                                        AwayAppType awayAppType = (closeCick.getSchemeNoticeConfirm() == 1 ||
                                                (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null
                                                        && ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1)) ?
                                                AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO;

                                        if (!onlyReportClick) {
                                            listener.getAdsListener().gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramUsername, miniProgramPath, awayAppType);
                                        }
                                        return;
                                    }
                                }
                            } else { // 没有对应的应用时，按网页跳转
                                // The probed app is not installed, so the listener gets
                                // JUMP_SCHEMA with the web entry as the URL, keeping the same
                                // landing id.
                                if (listener.getAdsListener() != null) {
                                    adWidgetInfo.setClickUrl(webUrl).setUuid(landingId);
                                    AdsListener.AdsEventType eventType = AdsListener.AdsEventType.JUMP_SCHEMA;
                                    if (!onlyReportClick) {
                                        listener.getAdsListener().onAdListener(eventType, adWidgetInfo);
                                    }
                                    return;
                                }
                            }
                        }
                    }

                    // Default path: the listener gets JUMP_SCHEMA with the click URL, unless the
                    // click is report-only.
                    if (listener.getAdsListener() != null) {
                        AdsListener.AdsEventType eventType = AdsListener.AdsEventType.JUMP_SCHEMA;
                        if (!onlyReportClick) {
                            listener.getAdsListener().onAdListener(eventType, adWidgetInfo);
                        }
                    }
                }
                // Runs after every branch above that did not return early.
                if (ad != null) {
                    StatReporter.reportListIfInstalled(closeCick.getClickThrough(), ad.getTraceCheck());
                }
            }
        }
    }

    /**
     * 广告点击统一处理：下载、跳转以及点击上报
     */
    public void handleClick(@NonNull T ad, @NonNull C adViewController, ClickEvent clickType) {
        //设置单例数据ad
        LandingPageHandler.getInstance().setAd(ad);
        // Click info comes from the current static resource, or else from the current media file.
        // With neither, only the report in the final branch is made.
        Clicks videoClick = null;
        if (ad != null) { // 判断静态资源的click
            if (ad != null && ad.getCurrentStaticResource() != null) {
                videoClick = ad.getCurrentStaticResource().getVideoClick();  // 为空的时候拿媒体文件的点击
            }
            if (videoClick == null && ad.getCurrentMediaFile() != null) {
                videoClick = ad.getCurrentMediaFile().getVideoClick();
            }
        }
        // 获取一个新uuid
        String landingId = StringUtils.randomUuid();
        // 点击事件带有uuid时优先使用
        String finalLandingId = clickType != null && clickType.getClickUuid() != null ? clickType.getClickUuid() : landingId;
        // The landing id comes from the click event when it carries one, otherwise a fresh random
        // id. Navigation needs click info with a click-through and a controller. Otherwise the
        // click is only reported, in the final branch.
        if (videoClick != null && videoClick.getClickThrough() != null && adViewController != null) {
            AdsListener finalClickLister = adViewController.getAdsListener();
            // 尝试详情链接
            videoClick.getDeepLink(getContext());
            // Read after getDeepLink has run on the same click object.
            String url = videoClick.getClickUrl();
            if (ad != null && "1".equalsIgnoreCase(ad.getClk_macro())) {
                url = ClickMacroReplacer.replaceClickMacros(clickType, url);
            }
            // Kept final so the dialog callback can reach the possibly macro-replaced URL.
            final String finalTargetUrl = url;
            String external = videoClick.getExternal();
            BaseWidgetView baseWidgetView = adViewController.getWidget();
            boolean onlyReportClick = clickType != null && clickType.isOnlyClickReport();
            // The download path applies when the click has no scheme, has a download URL and is
            // not report-only.
            if (videoClick.isSchemeNull() && !TextUtils.isEmpty(videoClick.getClickDownload()) && !onlyReportClick) { // scheme为空且有下载地址时走下载
                // An already known download entry with file info gets a tracking task, so download
                // start, finish and install events can be sent with the click and tracking lists.
                DownloadEntry entry = DownloadManager2.getInstance(getContext()).findEntryByUrl(videoClick.getClickDownload());
                if (entry != null && entry.getFileInfo() != null) { // 检查有没有下载的文件描述。

                    //可以拿到包名的 就执行计时统计
                    String pkgName = DownloadManager2.getInstance(getContext()).getPackageNameFromApk(entry.getFileInfo().filePath);

                    // The package name read from the APK file goes through UrlParser.parse. An
                    // empty name is stored as null.
                    if (!TextUtils.isEmpty(pkgName)) {
                        pkgName = UrlParser.parse(pkgName);
                    } else {
                        pkgName = null;
                    }

                    List<String> urlsforclickreport = videoClick.getClickTracking();
                    AdReportManager.getInstance().addTask(AdContext.getContext(), pkgName,
                            videoClick.getClickThrough(), finalLandingId, urlsforclickreport, ad.getTrackingEventDlStart(),
                            ad.getTrackingEventDlFinish(), ad.getTrackingEventDlInstall(), ad.getTrackingEventDlComplete(), videoClick.getClickTrackingMap(), ad.getTrackingEventMap());
                }
                // 下载回调
                if (baseWidgetView instanceof DownloadCallback) {
                    // Confirmation is needed only when the aid is positive, the confirm flag is
                    // set and isExcludedAd matches. All values the callback needs are copied into
                    // finals first.
                    if (ad != null && ad.getVastAid() > 0 && isSchemeNoticeConfirm(videoClick, ad)) {  // 进行应用下载前的提示
                        if (isExcludedAd(ad)) {
                            final DownloadCallback downloadCallback = (DownloadCallback) baseWidgetView;
                            final T finalAd = ad;
                            final Clicks finalVideoClick = videoClick;
                            final String finalClickUuid = finalLandingId;
                            final ClickEvent finalClickType = clickType;
                            final C finalAdViewController = adViewController;
                            showConfirmDialog(getContext(), getContext().getResources().getString(R.string.mgmi_confirm_download), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // When the widget reports the download URL as finished, the
                                    // click toggles the download. If canResume is false it calls
                                    // resumeDownload and reports with the returned request id, or
                                    // the landing id when that is empty. Otherwise it pauses and
                                    // tells the widget through onPause5.
                                    if (downloadCallback.isFinished(finalVideoClick.getClickDownload())) {
                                        if (!downloadCallback.canResume(finalVideoClick.getClickDownload())) {
                                            Activity activity = AppUtils2.getActivity(getContext());
                                            if (activity != null) {
                                                // 重新开始下载
                                                String requestId = DownloadManager2.getInstance(getContext()).resumeDownload(activity, finalClickUuid, finalVideoClick.getClickDownload(),
                                                        new WeakReference<>(downloadCallback));
                                                reportClick(finalAd, finalAdViewController, finalClickType, finalVideoClick, !TextUtils.isEmpty(requestId) ? requestId : finalClickUuid);
                                            }
                                        } else {
                                            if (DownloadManager2.getInstance(getContext()).pauseDownload(finalVideoClick.getClickDownload())) {
                                                downloadCallback.onPause5(finalVideoClick.getClickDownload());
                                            }
                                        }
                                        return;
                                    }
                                    // The click is reported only when the download really started.
                                    if (launchApp(finalClickUuid, finalTargetUrl)) { // 进行下载
                                        reportClick(finalAd, finalAdViewController, finalClickType, finalVideoClick, finalClickUuid);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            // Returns right after the dialog is requested. Any report happens
                            // inside the callback.
                            return;
                        }
                    }

                    // The same toggle as in the dialog callback, run at once when no confirmation
                    // is needed.
                    DownloadCallback downloadCallback = (DownloadCallback) baseWidgetView;
                    if (downloadCallback.isFinished(videoClick.getClickDownload())) {
                        if (!downloadCallback.canResume(videoClick.getClickDownload())) {
                            Activity activity = AppUtils2.getActivity(getContext());
                            if (activity != null) {
                                String requestId = DownloadManager2.getInstance(getContext()).resumeDownload(activity, finalLandingId, videoClick.getClickDownload(), new WeakReference<>(downloadCallback));
                                reportClick(ad, adViewController, clickType, videoClick, !TextUtils.isEmpty(requestId) ? requestId : finalLandingId);
                            }
                        } else {
                            if (DownloadManager2.getInstance(getContext()).pauseDownload(videoClick.getClickDownload())) {
                                downloadCallback.onPause5(videoClick.getClickDownload());
                            }
                        }
                        return;
                    } else if (launchApp(finalLandingId, finalTargetUrl)) {
                        reportClick(ad, adViewController, clickType, videoClick, finalLandingId != null ? finalLandingId : "");
                        return;
                    }
                } else if (ad != null && ad.getVastAid() > 0 && isSchemeNoticeConfirm(videoClick, ad) && isExcludedAd(ad)) {
                    launchAppWithConfirm(finalLandingId, finalTargetUrl, true);
                    reportClick(ad, adViewController, clickType, videoClick, finalLandingId != null ? finalLandingId : "");
                    return;
                } else if (launchApp(finalLandingId, finalTargetUrl)) { // 可以直接下载
                    reportClick(ad, adViewController, clickType, videoClick, finalLandingId != null ? finalLandingId : "");
                    return;
                }
            }
            // 点击上报
            if (clickReporter != null) {
                // A positive random delay posts the report to the main thread after that delay.
                // Every value the report needs is first copied into finals for the runnable.
                int delaytime = ad.getDelayRandTime();
                if (delaytime > 0) {
                    final T finalAd1 = ad;
                    final C finalAdViewController1 = adViewController;
                    final ClickEvent finalClickType = clickType;
                    final Clicks finalVideoClick1 = videoClick;
                    final String finalLandingId1 = finalLandingId;
                    ThreadUtils.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReportParams2 reportParams2 = new ReportParams2().setClickStatus("0");
                            if (finalAd1 instanceof VASTBarrageAd) {
                                reportParams2.setPosition(((VASTBarrageAd) finalAd1).getOpenBarrageType()); // 设置弹幕广告位置
                            }
                            reportParams2.setClickEvent(finalClickType); // 设置点击事件
                            if (finalAdViewController1 != null) {
                                reportParams2.setStatus(finalAdViewController1.resolveScreenMode()); // 设置播放状态
                            }
                            reportParams2.setDpLink(finalVideoClick1.getDeepLinkReport()).setLandingType(finalLandingId1); // 设置深层次链接的
                            // A click event flagged isonlyClickNoReport goes to reportClickOnly
                            // together with the click. All others go to reportClick.
                            if (finalClickType != null && finalClickType.isonlyClickNoReport())
                            {
                                clickReporter.reportClickOnly(finalAd1, finalVideoClick1, reportParams2);
                            } else { //点击日志上报
                                clickReporter.reportClick(finalAd1, reportParams2);
                            }
                        }

                    }, delaytime);
                } else {
                    ReportParams2 reportParams2 = new ReportParams2().setClickStatus("0");
                    if (ad instanceof VASTBarrageAd) {
                        reportParams2.setPosition(((VASTBarrageAd) ad).getOpenBarrageType()); // 设置弹幕广告位置
                    }
                    reportParams2.setClickEvent(clickType); // 设置点击事件
                    // The controller is known to be non-null here because of the check at the top
                    // of this branch.
                    reportParams2.setStatus(adViewController.resolveScreenMode()); // 设置播放状态
                    reportParams2.setDpLink(videoClick.getDeepLinkReport()).setLandingType(finalLandingId); // 设置深层次链接的
                    if (clickType != null && clickType.isonlyClickNoReport())
                    {
                        clickReporter.reportClickOnly(ad, videoClick, reportParams2);
                    } else { //点击日志上报
                        clickReporter.reportClick(ad, reportParams2);
                    }

                }

            }

            // The click has been reported by now, so report-only clicks and empty target URLs stop
            // here without any navigation.
            if (onlyReportClick || TextUtils.isEmpty(finalTargetUrl)) {
                return;

            }
            SourceKitLogger.log("fz", "onclick url=" + finalTargetUrl);

            // 有小程序id时跳转小程序
            if (videoClick.getMinigromAppid() != null) {
                // The away-app type is taken from the handler's own ad when it is set, and from
                // the passed ad otherwise. In both cases it follows the confirm-flag rule of
                // isSchemeNoticeConfirm.
                final AwayAppType awayAppType = this.ad == null ? ((videoClick.getSchemeNoticeConfirm() == 1 ||
                        (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null
                                && ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1))
                        ? AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO) :
                        ((videoClick.getSchemeNoticeConfirm() == 1 ||
                                (this.ad.getCurrentStaticResource() != null && this.ad.getCurrentStaticResource().getVideoClick() != null
                                        && this.ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1))
                                ? AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO);

                final AdsListener finalClickListener = finalClickLister;
                final Clicks finalVideoClick2 = videoClick;
                // A click with a mini-program app id always ends here, with no install-list
                // report. When there is no listener, nothing is opened at all.
                if (finalClickListener != null) {
                    finalClickListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, finalVideoClick2.getMinigromAppid(), finalVideoClick2.getMinigromPath(), awayAppType);
                }
                return;
            }
            // 构造返回数据，
            final AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET")
                    .setClickUrl(finalTargetUrl).setUuid(finalLandingId);
            // The ad-logo settings travel with the widget info to whichever listener or page
            // receives it.
            if (ad != null) {
                AdLogoUtils.setAdLogo(widgetInfo, ad.isShowLandAdLog(), ad.getAdOrigin());
            }

            if (videoClick.getSchemeNoticeConfirm() == 1) {
                widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            } else {
                widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
            // 能直接打开scheme时直接打开
            if (openSchemeIfInstalled(finalTargetUrl, videoClick.getSchemeNoticeConfirm() == 1, new AdCancelListener() {
                // Answers from the leave dialog are passed on to clickCallback, if one has been
                // set.
                @Override
                public void onConfirm() {
                    if (clickCallback != null) {
                        clickCallback.onConfirm();
                    }
                }

                @Override
                public void onCancel() {
                    if (clickCallback != null) {
                        clickCallback.onCancel();
                    }
                }
            })) {
                // A scheme opened directly, or a leave dialog shown for it, counts as handled, so
                // only the install-list report follows.
                StatReporter.reportListIfInstalled(videoClick.getClickThrough(), ad.getTraceCheck());
                return;
            }

            // Dispatch on the external value: "1" opens the URL, "2" gives a half-screen load or
            // jump, "3" always gives the plain half-screen jump, a baike type opens the landing
            // page, and anything else gives JUMP_SCHEMA.
            if ("1".equals(external)) {
                try {
                    AppUtils2.openUrl(getContext(), finalTargetUrl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if ("2".equals(external)) { // 判断跳转app external
                // The half-screen load is used only when a listener exists and asks for it.
                // Otherwise the jump event is chosen by ad style.
                if (finalClickLister != null && finalClickLister.isLoadHalfScreen()) {
                    if (finalClickLister != null) {
                        finalClickLister.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, widgetInfo);
                    }
                } else {
                    AdsListener.AdsEventType eventType;
                    if (ad != null && ad.getAdStyle() == 5) {
                        eventType = AdsListener.AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA;
                    } else {
                        eventType = AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA;
                    }
                    if (finalClickLister != null) {
                        finalClickLister.onAdListener(eventType, widgetInfo);
                    }
                }
            } else if ("3".equals(external)) {
                if (finalClickLister != null) {
                    finalClickLister.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, widgetInfo);
                }
            } else if (AdLandingPageActivity.isBaikeType(external) && adView != null && adView.getLoaderInterface() != null && adView.getLoaderInterface().getAdInfo() != null) {
                if (adView.getLoaderInterface().getAdInfo().getAdsListener() == null && finalClickLister != null) {
                    adView.getLoaderInterface().getAdInfo().setAdsListener(finalClickLister);
                }
                LandPageParameter landPageParameter = new LandPageParameter(finalTargetUrl, false,
                        videoClick.isSupportDownloadDialog(), videoClick.isSupportDownload(), finalLandingId);

                // Unlike onAdClick, the ad itself is passed to the landing page.
                AdLandingPageActivity.start(landPageParameter, adView.getLoaderInterface().getAdInfo(), ad);
            } else {
                if (finalClickLister != null) {
                    finalClickLister.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, widgetInfo);
                }
            }

            // Runs after each dispatch branch above. The early returns above skip it.
            StatReporter.reportListIfInstalled(videoClick.getClickThrough(), ad.getTraceCheck());
        } else { // 没有点击信息时只做点击上报
            try {
                // With no usable click info, the click is still reported with deep-link value "3",
                // unless the event is flagged isonlyClickNoReport. Any exception from reporting is
                // swallowed.
                if (ad != null && (clickType == null || !clickType.isonlyClickNoReport())) {
                    if (clickReporter != null) {
                        int delayTime = ad.getDelayRandTime();
                        if (delayTime > 0) {
                            final T finalAd2 = ad;
                            final ClickEvent finalClickType1 = clickType;
                            final C finalAdViewController2 = adViewController;
                            ThreadUtils.postToMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ReportParams2 reportParams2 = new ReportParams2();
                                    if (finalAd2 instanceof VASTBarrageAd) {
                                        reportParams2.setPosition(((VASTBarrageAd) finalAd2).getOpenBarrageType()); // 设置弹幕广告位置
                                    }
                                    reportParams2.setClickEvent(finalClickType1);
                                    if (finalAdViewController2 != null) {
                                        reportParams2.setStatus(finalAdViewController2.resolveScreenMode());
                                    }
                                    reportParams2.setDpLink("3");
                                    clickReporter.reportClick(finalAd2, reportParams2);
                                }
                            }, delayTime);
                        } else {
                            ReportParams2 reportParams2 = new ReportParams2();
                            if (ad instanceof VASTBarrageAd) {
                                reportParams2.setPosition(((VASTBarrageAd) ad).getOpenBarrageType()); // 设置弹幕广告位置
                            }
                            reportParams2.setClickEvent(clickType);
                            if (adViewController != null) {
                                reportParams2.setStatus(adViewController.resolveScreenMode());
                            }
                            reportParams2.setDpLink("3");
                            clickReporter.reportClick(ad, reportParams2);
                        }

                    }
                }
            } catch (Throwable t) {
            }
        }


    }


    /**
     * Builds only the screen-mode status and fetches the service itself, so this works even with
     * the context-only constructor.
     */
    public void reportEvent(C adViewController, int actionType, AdDetail adDetail) {
        ReportParams2 reportParams2 = new ReportParams2();
        if (adViewController != null) {
            reportParams2.setStatus(adViewController.resolveScreenMode());
        }
        NetworkClientHolder.getInstance().getService().reportEvent(actionType, adDetail, reportParams2);
    }

    // AdDetail 的点击处理
    public void handleWidgetClick(AdDetail adDetail, @NonNull C adViewController, ClickEvent clickType) {
        try {
            // Action 1 is reported before any navigation, unless the click event is flagged
            // isonlyClickNoReport.
            if (clickType == null || !clickType.isonlyClickNoReport()) {
                reportEvent(adViewController, 1, adDetail);
            }
            String url = null;
            if (adDetail != null) {
                // resolveUrl also refreshes the mini-program fields, so they describe this item
                // when they are read below.
                url = resolveUrl(adDetail.getTrackingUrl());
            }
            if (url != null && adViewController != null) {
                AdsListener adsListener = adViewController.getAdsListener();
                String external = adDetail.getSummary2();
                String uuid = StringUtils.randomUuid();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                SourceKitLogger.log("fz", "onclick url=" + url);
                // The target was resolved as a mini-program, so the user and path come from the
                // fields set by resolveUrl. A priority of 1 marks the jump as leaving the app.
                if (StringUtils.isMiniProgramUrl(url)) {
                    AwayAppType awayAppType = (adDetail.getPriority() == 1) ?
                            AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO;
                    if (adsListener != null) {
                        adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramUser, miniProgramPath, awayAppType);
                    }
                    return;
                }
                AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET")
                        .setClickUrl(url).setUuid(uuid);
                // 设置打开其他应用的类型
                if (adDetail.getPriority() == 1) {
                    adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                } else {
                    adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                }
                // The item's priority doubles as the confirm flag. A priority of 1 shows the leave
                // dialog for a scheme that can be opened.
                if (openSchemeIfInstalled(url, adDetail.getPriority() == 1, null)) {
                    StatReporter.reportListIfInstalled(url, adDetail.getClickUrls());
                    return;
                }
                // Dispatched the same way as handleClick, except that there is no landing-page
                // branch and "2" always uses the plain half-screen jump.
                if ("1".equals(external)) {
                    try {
                        AppUtils2.openUrl(getContext(), url);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if ("2".equals(external)) {
                    if (adsListener != null && adsListener.isLoadHalfScreen()) {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
                        }
                    } else if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                    }
                } else if ("3".equals(external)) {
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                    }
                } else {
                    if (adsListener != null) {
                        AdsListener
                                finalClickListener = adsListener;
                        finalClickListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
                    }
                }
                // Reported with the resolved URL and the item's click URLs after a dispatch. A
                // directly opened scheme is reported above instead.
                StatReporter.reportListIfInstalled(url, adDetail.getClickUrls());
            }
        } catch (Throwable t) {
            // Any failure in reporting or dispatch is only printed, so a click never throws to the
            // caller.
            t.printStackTrace();
        }
    }

    /**
     * scheme模式处理
     */
    public boolean openSchemeIfInstalled(String url, boolean showConfirm, final AdCancelListener callback) {

        // Only URLs that isLocalPath accepts and that some activity can view are opened. With an
        // Activity and showConfirm set, URLs that fail the scheme check below get the leave
        // dialog. True is returned once the dialog is shown, even if the user later cancels.
        if (StringUtils.isLocalPath(url)) {
            Activity activity = AppUtils2.getActivity(getContext());
            if (activity != null) {
                if (AppUtils2.queryViewActivity(activity, url) != null) {
                    if (showConfirm) { //是否跳转弹窗
                        if (!StringUtils.isImgotvScheme(url)) {
                            showLeaveDialog(activity, url, callback);
                        } else {
                            AppUtils2.openUri(activity, url);
                        }
                    } else {
                        AppUtils2.openUri(activity, url);
                    }
                    return true;
                }
            } else {
                Context context = getContext();
                // Without an Activity the URL is opened straight from the context, with no dialog
                // whatever showConfirm says.
                if (context != null && AppUtils2.queryViewActivity(context, url) != null) {
                    AppUtils2.openUri(context, url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 点击上报
     */
    public final void reportClick(final T ad, @NonNull final C adupdateViewConroller, @Nullable final ClickEvent clickType, final Clicks videoClick, final String landingId) {
        // Skipped when the event is flagged isonlyClickNoReport or there is no reporter. The
        // report starts from buildAdReport with click status "0". The deep link and landing id are
        // added only when both the click and the id are non-null. Any exception is swallowed.
        try {
            if (clickType == null || !clickType.isonlyClickNoReport()) {
                if (clickReporter != null) {
                    int delaytime = ad.getDelayRandTime();
                    // A positive random delay posts the same report to the main thread later, with
                    // all inputs copied into finals.
                    if (delaytime > 0) {
                        final T finalAdDetail = ad;
                        final Clicks finalVideoClick = videoClick;
                        final ClickEvent finalClickType = clickType;
                        final C finalAdupdateViewConroller = adupdateViewConroller;
                        final String finalLandingId = landingId;
                        ThreadUtils.postToMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ReportParams2 reportParams2 = buildAdReport(finalAdDetail, finalAdupdateViewConroller).setClickStatus("0");
                                reportParams2.setClickEvent(finalClickType);
                                if (finalAdupdateViewConroller != null) {
                                    reportParams2.setStatus(finalAdupdateViewConroller.resolveScreenMode());
                                }
                                if (finalVideoClick != null && finalLandingId != null) {
                                    reportParams2.setDpLink(finalVideoClick.getDeepLinkReport()).setLandingType(finalLandingId);
                                }
                                clickReporter.reportClick(finalAdDetail, reportParams2);
                            }
                        }, delaytime);
                    } else {
                        ReportParams2 reportParams2 = buildAdReport(ad, adupdateViewConroller).setClickStatus("0");
                        reportParams2.setClickEvent(clickType);
                        if (adupdateViewConroller != null) {
                            reportParams2.setStatus(adupdateViewConroller.resolveScreenMode());
                        }
                        if (videoClick != null && landingId != null) {
                            reportParams2.setDpLink(videoClick.getDeepLinkReport()).setLandingType(landingId);
                        }
                        clickReporter.reportClick(ad, reportParams2);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    public void setAdView(BaseAdView adView) {
        this.adView = adView;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }


    /**
     * 显示确认对话框
     * 单一方式取消和确定
     */
    public final void showConfirmDialog(Context context, String text, final ConfirmCallback callback) {
        // Needs an Activity from the given context. Without one it returns and neither callback
        // method runs.
        try {
            Activity activity = AppUtils2.getActivity(context);
            if (activity == null) {
                return;
            }

            final ExceptionDialog dialog = new ExceptionDialog(activity);
            dialog.setTitleText(text)
                    .setLeftTextRes(R.string.mgmi_common_cancel)
                    .setRightTextRes(R.string.mgmi_common_confim)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            // The dialog is dismissed before the callback runs, so a callback that
                            // opens another dialog does not stack on this one.
                            super.onLeftButtonClicked();
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        }
                    }).showSafely();

        } catch (Exception e) {
            // Any failure while building or showing the dialog counts as a confirmation.
            e.printStackTrace();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    /**
     * Confirming first calls the callback and then opens the URL. Cancelling only calls the
     * callback. If building or showing the dialog throws, the URL is opened directly and the
     * callback is not called.
     */
    public final void showLeaveDialog(final Context context, String url, final AdCancelListener callback) {
        try {
            final ExceptionDialog dialog = new ExceptionDialog(context);
            dialog.setTitleRes(R.string.mgmi_confim_leave)
                    .setLeftTextRes(R.string.mgmi_common_cancel)
                    .setRightTextRes(R.string.mgmi_common_confim)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                            AppUtils2.openUri(context, url);
                        }
                    }).showSafely();
        } catch (Exception e) {
            AppUtils2.openUri(context, url);
        }
    }


}
