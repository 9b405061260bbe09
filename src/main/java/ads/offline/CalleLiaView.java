/*
 * Shows a boot ad held in a CalleLiaBean and turns a tap on it into a jump, a download or an
 * in-app landing page. refresh picks a renderer from calleLia.data.type, and each renderer either
 * attaches the widget to the host container or ends the ad through onAdPause. The load callbacks
 * then report impressions, resource loads and render timing, and forward events to the widget's
 * AdsListener. On a click, parseJumpUrl picks one target from a pipe-delimited url list and sets
 * jumpType and the mini-program fields that onAdClickWithTarget reads next. calleLia must be set
 * through setCalleLia before the render, click and timeout methods run, because most of them read
 * calleLia.data directly.
 */
package ads.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.BootH5WidgetView;
import com.teltenix.ads.api.render.BootInteractionWidgetView;
import com.teltenix.ads.api.render.BootVideoWidgetView;
import com.teltenix.ads.api.render.BootWidgetView;
import com.teltenix.model.LandPageParameter;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.net.bean.SdkConfigData;

import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.report.ReportParams2;
import ads.trace.AdLifecycleTracker;
import ad.landing.AdCancelListener;
import ad.landing.AdContext;
import ad.landing.AdLogoUtils;
import ad.landing.LandingPageHandler;
import app.download.DownloadManager2;
import app.imageload.ImageTaskCallback;
import app.imageload.SingleImageTask;
import app.log4.LogController;
import app.report9.RequestBuilder2;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.ClickMacroReplacer;
import app.util6.DownloadUtil;
import app.util6.FileUtils2;
import app.util6.StatReporter;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.io.File;

public class CalleLiaView extends BaseAdView<VASTAd, AdViewController> {
    /**
     * Log tag used with SourceKitLogger.
     */
    public static final String TAG = "CalleLiaView";
    /**
     * Compared with real_time_switch, confirm and the other on/off fields of the data item; only
     * the value 1 counts as on.
     */
    public static final int FLAG_ENABLED = 1;
    /**
     * Starting value of jumpType. A data jumpKind of "0" means the ad has no jump, and
     * onAdClickWithTarget then takes its no-jump branch.
     */
    public static final String DEFAULT_JUMP_KIND = "0";
    public long displayTime;
    /**
     * Set when each render method starts; the load callbacks subtract it from the current time to
     * get the render duration sent in creative tracking.
     */
    public long startTime;
    /**
     * onAdLoaded sends an impression only while this is false, whereas onSuccess always sends one.
     */
    public boolean impressionReported = false;
    /**
     * Download confirmation dialog, kept so that bind can close it through dismissConfirmDialog
     * when the ad is torn down.
     */
    public ExceptionDialog confirmDialog;
    /**
     * Written by parseJumpUrl: "4" for a mini-program, "1" for an app scheme or market link, "2"
     * for an apk or web link, "3" when nothing is usable. It is sent as the dp link of the click
     * report.
     */
    public String jumpType = DEFAULT_JUMP_KIND;
    /**
     * Filled only when parseJumpUrl finds an installed handler for the mini-program url. While it
     * is non-null, a click takes the mini-program branch and nothing else.
     */
    public String miniProgramUserName;
    public String miniProgramPath;
    /**
     * Ad currently shown. selectCalleLiaItem can replace its data with an item from the same
     * bean's ad_list.
     */
    public CalleLiaBean calleLia;
    /**
     * Read by both creative-track reports: true gives pageStatus "isFinished", false gives
     * "alive".
     */
    public boolean finished = true;
    /**
     * One-shot flag. notifyImaxJump sends IMAX_BOOT_JUMP only while it is set and then clears it;
     * bind also clears it.
     */
    public boolean imaxJumpPending;
    /**
     * Becomes true on the first reported click and is not reset afterwards, so later clicks on the
     * same view send no click report. The only exception is a click flagged as click-only, which
     * resets it.
     */
    public boolean clickInProgress;
    /**
     * Passed to AdLandingPageActivity.start when the data item's external field is 4.
     */
    public AdView landingCallback;

    public CalleLiaView(Context context,
                      AdViewController adDispatcher, AdView cb) {
        super(context, adDispatcher);
        this.landingCallback = cb;
        SourceKitLogger.log(TAG, "CalleLiaView new");
        // Both flags start false: clicks are reportable, and track reports say "alive" until
        // markFinished runs.
        clickInProgress=false;
        this.finished=false;

    }

    /**
     * Passes no cancel listener. As a result, the mini-program and non-http paths in
     * onAdClickWithTarget jump at once without a leave confirmation, while the download
     * confirmation can still be shown.
     */
    @Override
    public void onAdClick(VASTAd vastAd,ClickEvent event) {
        onAdClickWithTarget(vastAd, event, null);
    }

    @Override
    public void refresh() {
        // Type "2" renders video, "4" renders H5, and every other value, "3" included, renders an
        // image. A missing bean, missing data or empty url all send AD_REQUEST_FAIL with the same
        // error code.
        super.refresh();
        if(calleLia != null && calleLia.data != null) {
            if (!TextUtils.isEmpty(calleLia.data.url)) {
                if("2".equals(calleLia.data.type)) {
                    // The video widget is cast without a type check, so the widget must be a
                    // BootVideoWidgetView here.
                    renderVideoResource();
                }else if("4".equals(calleLia.data.type)) {
                    renderH5Resource();
                }else {
                    renderImageResource();
                }
            }else {
                getAdWidget().getAdsListener()
                        .onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                                new CustomCalleLiaBean().setWidgetType("ADS_BOOT")
                                        .setErrorCode(700001));
            }
        }else {
            getAdWidget().getAdsListener()
                    .onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                            new CustomCalleLiaBean().setWidgetType("ADS_BOOT")
                                    .setErrorCode(700001));
        }
    }

    private void postRunnable(Runnable runnable) {
        // Intentionally does not run the task.
    }


    public void renderH5Resource() {
        // Resets the timer and reports the creative through AdLifecycleTracker. It then attaches
        // only an H5 or interaction widget; with any other widget nothing is attached and no
        // failure event is sent.
        startTime =System.currentTimeMillis();
        AdLifecycleTracker.getInstance().reportCreativeClick(calleLia);
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget != null && (widget instanceof BootH5WidgetView || widget instanceof BootInteractionWidgetView)) {
                SourceKitLogger.log("mgmi", "renderH5Resource local");
               // Stored so onAdRelease can name this widget type in its AD_RENDER_SUCCESS event.
               this.widgetId="ADS_BOOT_H5";
                widget.attachToContainer(getAdWidget().getContainer());
            }
        }
    }
    public void renderVideoResource() {
        startTime =System.currentTimeMillis();
        AdLifecycleTracker.getInstance().reportCreativeClick(calleLia);
        // A cached file is played locally. Without one, the widget is attached with no local url
        // only if real-time playback is on; otherwise the ad is skipped.
        String path = DownloadUtil.getCachedPath(calleLia.data.url);
        if(!TextUtils.isEmpty(path)) {
            BootVideoWidgetView widgetView = (BootVideoWidgetView) getAdWidget().getWidget();
            widgetView.setLocalPlayUrl(path);
            this.widgetId="ADS_BOOT_VIDEO";
            widgetView.attachToContainer(getAdWidget().getContainer());
        }else {
            if (calleLia.data.real_time_switch == FLAG_ENABLED){
                // 无本地缓存时实时播放
                BootVideoWidgetView widgetView = (BootVideoWidgetView) getAdWidget().getWidget();
                this.widgetId="ADS_BOOT_VIDEO";
                widgetView.attachToContainer(getAdWidget().getContainer());
            }else {
                // The error is tracked first, and then onAdPause sends AD_FINISH. The argument to
                // onAdPause is never read, so null is passed.
                reportRenderError(306001, "视频跳过策略");
                onAdPause(null);
            }
        }
    }
    public void renderImageResource() {
        // Three outcomes: no cache entry or a missing file goes to fallbackToDownload; a checksum
        // mismatch switches to another ad; a verified file is attached to the container.
        startTime =System.currentTimeMillis();
        AdLifecycleTracker.getInstance().reportCreativeClick(calleLia);
        if(getAdWidget() != null) {
            this.widgetId="ADS_BOOT";
            String path = ResourceCache.getInstance().getPath(calleLia.data.url);
            String md5;
            if (TextUtils.isEmpty(path)) {
                // not cached, no local file
                SourceKitLogger.log(TAG, "Err - not cached, no local file, add to caching service");
                fallbackToDownload();
            } else {
                File file = new File(path);
                if (file.exists()) {
                    // A non-null result from checkFileMd5 is treated as a mismatch and sent as the
                    // current checksum. The code then looks in this item's ad_list for a
                    // replacement and calls refresh again, which dispatches by the replacement's
                    // own type. If no replacement is found, the ad ends.
                    if ((md5 = checkFileMd5(file,calleLia.data.cre_md5)) != null) {
                        reportMd5Error(calleLia.data.url,302001,"image_md5_verfiy_error",md5);
                        boolean status=selectCalleLiaItem(calleLia.data);
                        if(status) {
                            refresh();
                        }else {
                            onAdPause(null);
                        }
                    } else {
                        // local file ready
                        BootWidgetView widgetView = (BootWidgetView) getAdWidget().getWidget();
                        if (widgetView != null) {
                            SourceKitLogger.log("mgmi", "renderImageResource local");
                            widgetView.attachToContainer(getAdWidget().getContainer());
                        }
                    }
                }else {
                    // local file not exist or can't read
                    SourceKitLogger.log(TAG, "Err - local file not exist or can't read, add to caching service");
                    fallbackToDownload();
                }
            }
        }
    }

    @Override
    public void onAdClickWithTarget(VASTAd vastAd, ClickEvent event, AdCancelListener cancelListener){
        // Any non-empty jumpKind other than "0" means there is a jump target. Otherwise the else
        // branch ends the ad and still reports the click with dp link "3".
        if(calleLia != null && calleLia.data != null && calleLia.data.jumpKind != null  && !TextUtils.isEmpty(calleLia.data.jumpKind) && !calleLia.data.jumpKind.equals("0")) {
            ReportParams2 reportParams = new ReportParams2();
            if(getAdWidget() != null) {
                // Trackers are handed to LandingPageHandler before any jump is started.
                LandingPageHandler.getInstance().setBootTrackers(this.calleLia.data);
                reportParams.setStatus(getAdWidget().resolveScreenMode());
                reportParams.setClickEvent(event);
                // Kept because parseJumpUrl overwrites pageUrl; the untouched list is what
                // StatReporter receives at the end.
                String originalPageUrl = calleLia.data.pageUrl;
                reportParams.setClickStatus("0");
                // parseJumpUrl writes its choice back into calleLia.data.pageUrl, so a second click
                // parses the already chosen url rather than the full pipe list. It must also run
                // before setDpLink, because it sets jumpType and the mini-program fields read
                // below.
                calleLia.data.pageUrl = parseJumpUrl(calleLia.data.pageUrl, calleLia.data);
                reportParams.setDpLink(jumpType);
                String uuid = StringUtils.randomUuid();
                reportParams.setLandingType(uuid);
                // Only one click per view is reported. An event that asks for no report clears the
                // guard again, so a later real click can still be reported.
                if(!clickInProgress && adReporter!=null) {
                    clickInProgress=true;
                    if(event != null && event.isonlyClickNoReport()){
                        // 仅响应点击，不上报
                        clickInProgress=false;
                    }else {
                        adReporter.reportAdClick(calleLia, reportParams);
                        reportClick(event);
                    }
                }
                // 跳转H5等页面动作
                CustomCalleLiaBean adBean = new CustomCalleLiaBean();
                AdLogoUtils.setAdLogo(adBean,this.calleLia.data.landAdLog != 0,this.calleLia.data.advertiser);
                adBean.setChildId(this.calleLia.data.childId);
                adBean.setJump_type(this.calleLia.data.jump_type);
                adBean.setJumpid(this.calleLia.data.jumpId);
                adBean.setJumpkind(this.calleLia.data.jumpKind);
                // A non-empty webviewClickUrl takes the place of the url chosen by parseJumpUrl,
                // so the jump target can differ from the reported choice.
                String url =TextUtils.isEmpty(this.calleLia.data.webviewClickUrl)? this.calleLia.data.pageUrl:this.calleLia.data.webviewClickUrl;
                // Click macros in the target are filled from the click event only when clk_macro
                // is "1".
                if(this.calleLia != null && this.calleLia.data != null && "1".equalsIgnoreCase(this.calleLia.data.clk_macro)){
                    url= ClickMacroReplacer.replaceClickMacros(
                            event,url);
                }
                adBean.setPageUrl(url);
                adBean.setJump_val(this.calleLia.data.jump_val);
                adBean.setTransfer(this.calleLia.data.transfer);
                // confirm == 1 marks the jump as leaving the app. Separately, the same flag
                // decides whether a leave dialog is shown.
                AwayAppType awayAppType= this.calleLia.data.confirm == FLAG_ENABLED ? AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO;
                adBean.setAwayAppType(awayAppType);
                // The apk check runs on the final target, after the webviewClickUrl swap and the
                // macro replacement.
                boolean apkLink = StringUtils.isApkUrl(adBean.getPageUrl());
                final AdsListener adsListener = getAdWidget().getAdsListener();
                // This branch returns early, so neither StatReporter nor the destroySync at the
                // end of the method runs on the mini-program path.
                if (miniProgramUserName != null) {
                    // 跳转小程序
                    if (adsListener != null) {
                        if(cancelListener != null) {
                            boolean showPageConfirmed = this.calleLia.data.confirm == FLAG_ENABLED;
                            // showLeaveConfirm returns true whenever it finds an Activity, both
                            // when it shows the dialog and when it calls onConfirm directly. It
                            // returns false only when no Activity is found or something throws; in
                            // that case the jump is made here without asking.
                            boolean isUseAlertConfirm = showLeaveConfirm(showPageConfirmed, adBean.getPageUrl(),
                                    new AdCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            if (null != cancelListener) {
                                                onAdPause(new VASTAd());
                                            }
                                        }

                                        @Override
                                        public void onConfirm() {
                                            if (adsListener != null) {
                                                notifyImaxJump();
                                                // The static accessors read the fields when the user
                                                // confirms. This path always passes
                                                // AWAY_APP_TYPE_NO, while the direct path passes the
                                                // computed awayAppType.
                                                adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, getMiniProgramUserName(CalleLiaView.this), getMiniProgramPath(CalleLiaView.this), AwayAppType.AWAY_APP_TYPE_NO);
                                                onJumpComplete();
                                            }
                                        }
                                    });
                            if (!isUseAlertConfirm) {
                                notifyImaxJump();
                                adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM,
                                        miniProgramUserName, miniProgramPath, awayAppType);
                                onJumpComplete();
                            }
                        }else{
                            notifyImaxJump();
                            adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramUserName, miniProgramPath, awayAppType);
                            onJumpComplete();
                        }
                    }
                    return;
                }else if(apkLink) {
                    // With dl_wind 1, the dialog's buttons decide what happens once an Activity is
                    // found. Otherwise the download starts directly, and on success the ad
                    // finishes and is destroyed.
                    if (calleLia.data.dl_wind == 1 && tryShowDownloadConfirm(uuid, adBean.getPageUrl(), cancelListener)) {
                        return;
                    }
                    // Despite its name, tryOpenDeepLink starts the download through
                    // DownloadManager2 and returns true only if that call does not throw. If it
                    // fails, the code falls through to the generic jump below.
                    if (tryOpenDeepLink(uuid, adBean.getPageUrl())) {
                        if (adsListener != null) {
                            adsListener.onAdEvent(AdsListener.AdsEventType.AD_FINISH, new CustomCalleLiaBean());
                        }
                        this.destroySync();
                        return;
                    }
                }

                if(adsListener != null) {
                    // Non-http targets with a cancel listener get a leave confirmation. The type
                    // is set to NO while the dialog is shown and is restored to the computed value
                    // only on the direct path.
                    if(cancelListener != null && StringUtils.isNonHttpUrl(adBean.getPageUrl())) {
                        adBean.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                        boolean showPageConfirmed = this.calleLia.data.confirm == FLAG_ENABLED;
                        boolean isUseAlertConfirm = showLeaveConfirm(showPageConfirmed, adBean.getPageUrl(),
                                new AdCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (null != cancelListener) {
                                            onAdPause(new VASTAd());
                                        }
                                    }

                                    @Override
                                    public void onConfirm() {
                                        if (adsListener != null) {
                                            notifyImaxJump();
                                            adsListener.onAdEvent(AdsListener.AdsEventType.JUMP_SCHEMA,adBean);
                                            onJumpComplete();
                                        }
                                    }
                                });
                        if (!isUseAlertConfirm) {
                            notifyImaxJump();
                            adBean.setAwayAppType(awayAppType);
                            adsListener.onAdEvent(AdsListener.AdsEventType.JUMP_SCHEMA,adBean);
                            onJumpComplete();
                        }
                    }else{
                        notifyImaxJump();
                        // An external value of 4 opens the in-app landing page with the final url,
                        // the two download flags and the click uuid. notifyAdFinished then sends
                        // AD_FINISH and destroys the view. Every other value hands the target to
                        // the listener as JUMP_SCHEMA.
                        if(calleLia != null && calleLia.data != null && calleLia.data.external == 4){
                            LandPageParameter parameter = new LandPageParameter(url,false,this.calleLia.data.land_dl_wind==1,this.calleLia.data.zy_land_dl==1,uuid);
                            AdLandingPageActivity.start(parameter,landingCallback,null);
                            notifyAdFinished();
                        }else {
                            adBean.setAwayAppType(awayAppType);
                            adsListener.onAdEvent(AdsListener.AdsEventType.JUMP_SCHEMA, adBean);
                        }
                        onJumpComplete();
                    }
                }
                // Uses the unparsed pipe list saved before parseJumpUrl ran, along with the item's
                // trace value.
                StatReporter.reportIfInstalled(originalPageUrl, this.calleLia.data.trace);
            }
            // Runs for every jump path except the mini-program path and the successful apk path,
            // which both return earlier.
            this.destroySync();
        }else {
            // 无可用跳转类型，结束并上报
            onAdPause(new VASTAd());
            if (adReporter != null && calleLia != null && calleLia.data != null) {
                ReportParams2 params = new ReportParams2();
                if (getAdWidget() != null) {
                    params.setStatus(getAdWidget().resolveScreenMode());
                    params.setClickEvent(event);
                    LandingPageHandler.getInstance().setBootTrackers(this.calleLia.data);
                    // Called only for its side effects on pageUrl, jumpKind and the mini-program
                    // fields. The reported dp link is forced to "3" whatever parseJumpUrl chose.
                    calleLia.data.pageUrl = parseJumpUrl(calleLia.data.pageUrl, calleLia.data);
                    params.setDpLink("3");
                    adReporter.reportAdClick(calleLia, params);
                }
            }
        }
    }

    /**
     * Empty hook called right after each jump is handed off; a subclass can override it to react.
     */
    public void onJumpComplete(){

    }

    @Override
    public void onAdLoaded(String url, VASTAd vastAd, boolean fromCache) {
        // The resource load is reported with code 0. The duration is the current time minus
        // startTime, so a render started at 1000 ms and loaded at 1350 ms reports 350. Only a load
        // from cache sends AD_RENDER_SUCCESS here.
        NetworkClientHolder.getInstance().getService().reportResourceLoad(calleLia,url,0,-1);
        if(!impressionReported) {
            NetworkClientHolder.getInstance().getService().reportImpression(calleLia);
        }
        long curTime =System.currentTimeMillis();
        notifyRenderSuccess(vastAd);
        AdLifecycleTracker.getInstance().showAd();
        reportCreativeTrackResult(calleLia,curTime-startTime,true);
        if(fromCache){
            onAdRelease();
        }
    }

    @Override
    public void onSuccess(String url, VASTAd vastAd) {
        // Works like onAdLoaded, but always sends the impression and always ends with
        // AD_RENDER_SUCCESS through onAdRelease.
        NetworkClientHolder.getInstance().getService().reportResourceLoad(calleLia,url,0,-1);
        NetworkClientHolder.getInstance().getService().reportImpression(calleLia);
        long curTime =System.currentTimeMillis();
        notifyRenderSuccess(vastAd);
        AdLifecycleTracker.getInstance().showAd();
        reportCreativeTrackResult(calleLia,curTime-startTime,true);
        onAdRelease();
    }


    @Override
    public void notifyRenderSuccess(VASTAd vastAd){
        if (calleLia != null && calleLia.data != null &&  calleLia.config !=null && calleLia.config.z_sdk==1) {
            boolean status = !TextUtils.isEmpty(calleLia.data.tkid);
        }
    }

    @Override
    public void onAdDestroy(@NonNull VASTAd vastAd) {
        // Sends the close report with the current screen mode, runs bind to close the dialog and
        // clear the jump flag, and then sends CLOSE_AD.
        ReportParams2 adExtend=new ReportParams2();
        if(getAdWidget() != null) {
            adExtend.setStatus(getAdWidget().resolveScreenMode());
        }
        NetworkClientHolder.getInstance().getService().reportClose(calleLia,adExtend);
        this.bind();
        if(getAdWidget() != null) {
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                adsListener.onAdEvent(AdsListener.AdsEventType.CLOSE_AD, new CustomCalleLiaBean());
            }
        }
    }

    @Override
    public void onAdError(String url,VASTAd vastAd,int error) {
        // The failure is reported in three ways: a resource load with the error code, an
        // error-template track carrying the url, and a failed creative track. The listener then
        // receives AD_RENDER_FAIL followed by AD_FINISH, both with the same code.
        NetworkClientHolder.getInstance().getService().reportResourceLoad(calleLia,url,error,-1);
        this.reportErrorTrack(url,error, "boot resource fail");
        long curTime =System.currentTimeMillis();
        reportCreativeTrackResult(calleLia,curTime-startTime,false);
        if(getAdWidget() != null) {
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_RENDER_FAIL, new CustomCalleLiaBean().setErrorCode(error));
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_FINISH, new CustomCalleLiaBean().setErrorCode(error));
            }
        }
    }

    @Override
    public void onAdFinish(String errorMessage, @Nullable VASTAd vastAd) {
        // Sent to the error template with code 303002 and the given message; the VASTAd is not
        // used.
        reportRenderError(303002, errorMessage);
    }

    @Override
    public void onAdFailed(String errorMessage, @Nullable VASTAd vastAd) {
        // Same as onAdFinish, but with code 303003.
        reportRenderError(303003, errorMessage);
    }

    public void reportRenderError(int errorCode, String errorMessage) {
        // No url is passed, so any [ERRORURL] placeholder in the template stays as it is.
        this.reportErrorTrack(null, errorCode,errorMessage);
    }

    public void reportErrorTrack(String url,int code,String msg) {
        try {
            // Sends nothing when the item has no err template. For example, a template part
            // "c=[ERRORCODE]&m=[ERRORMSG]" with code 303003 and message "fail" becomes
            // "c=303003&m=fail". A null message becomes the literal "null", the result goes
            // through RequestBuilder2.appendAuth, and any exception is dropped.
            if(this.calleLia != null && this.calleLia.data != null && !TextUtils.isEmpty(this.calleLia.data.err)) {
                String errStr = this.calleLia.data.err.replace("[ERRORCODE]", String.valueOf(code));
                String e= msg==null?"null":StringUtils.urlEncode(msg);
                errStr = errStr.replace("[ERRORMSG]",e);
                if(url!=null) {
                    errStr = errStr.replace("[ERRORURL]",url);
                }
                errStr= RequestBuilder2.appendAuth(errStr, AdContext.getContext());
                NetworkClientHolder.getInstance().getService().sendTrackUrl(errStr);
            }
        }catch (Throwable e) {
        }
    }

    public void reportMd5Error(String url,int code,String msg,String curMd5) {
        try {
            if(this.calleLia != null && this.calleLia.data != null && !TextUtils.isEmpty(this.calleLia.data.err)) {
                String errStr = this.calleLia.data.err.replace("[ERRORCODE]", String.valueOf(code));
                String e= msg==null?"null":StringUtils.urlEncode(msg);
                errStr = errStr.replace("[ERRORMSG]",e);
                if(url!=null) {
                    errStr = errStr.replace("[ERRORURL]",url);
                }
                // Fills the expected and actual checksums as well. A null cre_md5 or curMd5 makes
                // replace throw, the catch absorbs it, and nothing is sent.
                errStr = errStr.replace("[ORGN_MD5]",this.calleLia.data.cre_md5);
                errStr = errStr.replace("[CUR_MD5]",curMd5);
                errStr= RequestBuilder2.appendAuth(errStr, AdContext.getContext());
                NetworkClientHolder.getInstance().getService().sendTrackUrl(errStr);
            }
        }catch (Throwable e) {
        }
    }

    @Override
    public void bind() {
        // Called by onAdDestroy and onAdPause. After the base teardown it closes any download
        // dialog and drops a pending jump notice, so neither outlives the ad.
        SourceKitLogger.log(TAG, "destory boot ad");
        super.bind();
        dismissConfirmDialog();
        imaxJumpPending = false;
    }

    @Override
    public void onAdPause(@NonNull VASTAd vastAd) {
        // The argument is never read. bind failures are absorbed so that AD_FINISH is still sent,
        // and without a widget the method does nothing at all.
        if(getAdWidget() != null){
            try{
                this.bind();
            }catch (Throwable t){

            }
            AdsListener adsListener = getAdWidget().getAdsListener();

            if (adsListener!=null){
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_FINISH, new CustomCalleLiaBean());
            }
            LogController.logDebug("60", "mgmiad", "CalleLiaView.onAdFinish");
        }
    }

    @Override
    public void onAdRelease() {
        if(getAdWidget() != null){
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (adsListener != null) {
                // Carries the widgetId set by the renderer that ran, so the listener learns which
                // boot widget type succeeded.
                adsListener.onAdEvent(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean().setWidgetType(this.widgetId));
            }
        }
    }
    public void setCalleLia(CalleLiaBean calleLia) {
        this.calleLia = calleLia;
    }

    public CalleLiaBean getCalleLia() {
        return calleLia;
    }

    public String checkFileMd5(File file,String md5Info) {
        // renderImageResource takes any non-null return as a mismatch and passes it on as the
        // current checksum.
        return FileUtils2.verifyMd5(file,md5Info);
    }
    @Override
    public void startPlayback() {
        if(getAdWidget() != null) {
            // Resumes the widget; does nothing when no widget is bound.
            getAdWidget().resumeAd();
        }
    }
    @Override
    public void pauseAd() {
        if(getAdWidget() != null) {
            getAdWidget().pauseAd();
        }
    }
    /**
     * Builds an image download task that stores the downloaded file in the resource cache
     * and hands it to postRunnable.
     *
     * @param resourceUrl
     */
    public void downloadResource(Context context, String resourceUrl) {
        // The callback stores the file path in ResourceCache under the requested url, which is the
        // lookup renderImageResource uses later. A failure stores nothing, so the next render
        // takes the fallback again.
        postRunnable(new SingleImageTask(context, resourceUrl, new ImageTaskCallback() {
            @Override
            public void onSuccess(String url, File image) {
                ResourceCache.getInstance().putPath(url,image.getAbsolutePath());
            }
            @Override
            public void onFailure() {

            }
        }));
    }

    /**
     * Fallback processing
     */
    public void fallbackToDownload(){
        // Both branches queue the image download so a later launch can find it cached. With
        // real-time on, the widget is attached without a local file; with it off, the ad is
        // skipped with code 306001 and ends.
        if(getAdWidget() != null) {
            if (calleLia.data.real_time_switch == FLAG_ENABLED) {
                BootWidgetView widgetView = (BootWidgetView) getAdWidget().getWidget();
                if (widgetView != null) {
                    widgetView.attachToContainer(getAdWidget().getContainer());
                }
                downloadResource(AdContext.getContext(), calleLia.data.url);
            } else {
                downloadResource(AdContext.getContext(), calleLia.data.url);
                reportRenderError(306001, "图片跳过策略");
                onAdPause(null);
            }
        }
    }


    public final boolean selectCalleLiaItem(BootDataItem bootOld){
        // Takes the first ad_list entry whose ad_type is "boot" in any case and whose impression
        // is non-null. For example, in [null, {Boot, no impression}, {BOOT, impression}] the third
        // entry wins. Returns false when nothing matches, and also sends AD_REQUEST_FAIL when the
        // item or its list is null.
        if(bootOld!=null && bootOld.ad_list!=null) {
            int count=bootOld.ad_list.size();
            for(int i=0;i<count;i++) {
                BootDataItem item=bootOld.ad_list.get(i);
                if(item!=null && "boot".equalsIgnoreCase(item.ad_type) && item.impression!=null) {
                    this.calleLia.data=item;
                    return true;
                }
            }
            return false;
        }

        getAdWidget().getAdsListener()
                .onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                        new CustomCalleLiaBean().setWidgetType("ADS_BOOT")
                                .setErrorCode(700001));
        return false;
    }
    public void markFinished() {
        // After this, track reports give pageStatus "isFinished" instead of "alive".
        finished = true;
    }
    public final String parseJumpUrl(String jumpUrl, BootDataItem calleLia) {
        // Empty input returns null at once, without touching jumpType or the mini-program fields.
        // The parameter shadows the calleLia field: it is the data item, and its jumpKind may be
        // changed to "9".
        if (TextUtils.isEmpty(jumpUrl)) {
            return null;
        }
        // Cleared so values from an earlier parse cannot make the click take the mini-program
        // branch.
        miniProgramUserName = null;
        miniProgramPath = null;
        String mgUrl = null;
        String regUrl = null;
        String apkUrl = null;
        String webUrl = null;
        String marketUrl = null;
        String[] urls = StringUtils.splitPipeDelimited(jumpUrl);

        if (urls != null && urls.length > 0) {
            // Each url goes to the first matching kind in this order, and a later url of the same
            // kind replaces an earlier one. Market urls are kept only when
            // StringUtils.isWhitelistedBrand passes.
            for (int i = 0; i < urls.length; i++) {
                String url = urls[i];

                if (StringUtils.isMiniProgramUrl(url)) {
                    mgUrl = url;
                } else if (StringUtils.isApkUrl(url)) {
                    apkUrl = url;
                } else if (StringUtils.isMarketUrl(url)) {
                    if (StringUtils.isWhitelistedBrand()) {
                        marketUrl = url;
                    }
                } else if (StringUtils.isNonHttpUrl(url)) {
                    regUrl = url;
                } else {
                    webUrl = url;
                }
            }

            if (mgUrl != null) {
                String userName = StringUtils.substringBetween(mgUrl,
                        "MiniProgram://", "?username");
                if (userName == null) {
                    miniProgramUserName = null;
                    miniProgramPath = null;
                    calleLia.jumpKind = "9";
                    mgUrl = null;
                } else {
                    Intent installIntent = AppUtils2.queryViewActivity(
                            AdContext.getContext(),
                            ((new StringBuilder(userName)).append("://")).toString());
                    if (null != installIntent) {
                        if (mgUrl.contains("path=")) {
                            miniProgramUserName = StringUtils.substringBetween(mgUrl, "username=", "&");
                        } else {
                            miniProgramUserName = StringUtils.substringAfter(mgUrl, "username=");
                        }
                        if (mgUrl.contains("path=")) {
                            miniProgramPath = StringUtils.substringAfter(mgUrl, "path=");
                        }
                    } else {
                        calleLia.jumpKind = "9";
                        miniProgramUserName = null;
                        miniProgramPath = null;
                        mgUrl = null;
                    }
                }
            }
            if (regUrl != null) {
                // A scheme url is kept only if some activity can view it. Otherwise a resolvable
                // market url takes its place as regUrl.
                Intent installIntent = AppUtils2.queryViewActivity(
                        AdContext.getContext(),
                        regUrl);

                if (null == installIntent) {
                    regUrl = null;
                    if (!TextUtils.isEmpty(marketUrl)) {
                        installIntent = AppUtils2.queryViewActivity(
                                AdContext.getContext(),
                                marketUrl);
                        if (null != installIntent) {
                            regUrl = marketUrl;
                        }
                    }
                }
            } else if (marketUrl != null) {
                // With no scheme url, a market url alone is used only if an activity can view it.
                Intent installIntent = AppUtils2.queryViewActivity(
                        AdContext.getContext(),
                        marketUrl);
                if (null != installIntent) {
                    regUrl = marketUrl;
                }
            }
        }

        if (!TextUtils.isEmpty(mgUrl)) {
            jumpType = "4";
            return mgUrl;
        }
        if (!TextUtils.isEmpty(regUrl)) {
            jumpType = "1";
            return regUrl;
        }
        if (!TextUtils.isEmpty(apkUrl)) {
            jumpType = "2";
            return apkUrl;
        }

        if (!TextUtils.isEmpty(webUrl)) {
            jumpType = "2";
            return webUrl;
        }

        // Nothing usable was found, so null is returned and the caller stores null in pageUrl.
        jumpType = "3";
        return null;
    }
    public final boolean showLeaveConfirm(boolean isShow, final String webUrl, final AdCancelListener cancelListener) {
        try {
            // Prefers the Activity behind this view's context and falls back to the container's
            // context.
            Activity context = AppUtils2.getActivity(getContext());
            if (context == null && getAdWidget() != null && getAdWidget().getContainer() != null) {
                context = AppUtils2.getActivity(getAdWidget().getContainer().getContext());
            }
            if (context != null) {
                // The dialog is shown only when requested and the url fails StringUtils' scheme
                // check. Otherwise onConfirm runs at once, and either way the result is true.
                if (isShow && !StringUtils.isImgotvScheme(webUrl)) {
                    final ExceptionDialog dialog = new ExceptionDialog(context);
                    dialog.setTitleRes(ResourceIds.StringRes2.mgmi_confim_leave)
                            .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                            .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                            .setListener(new ExceptionDialog.DismissingListener(dialog) {
                                @Override
                                public void onLeftButtonClicked() {
                                    super.onLeftButtonClicked();
                                    dialog.dismiss();
                                    if (cancelListener != null) {
                                        cancelListener.onCancel();
                                    }
                                }
                                @Override
                                public void onRightButtonClicked() {
                                    super.onRightButtonClicked();
                                    dialog.dismiss();
                                    if (cancelListener != null) {

                                        cancelListener.onConfirm();

                                    }
                                }
                            })
                            .showSafely();
                } else {
                    if (cancelListener != null) {
                        cancelListener.onConfirm();
                    }

                }

                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    private boolean tryOpenDeepLink(String landingType, String url) {
        // Finds an Activity the same way as showLeaveConfirm and starts the download with the
        // click uuid as landing type. It is false when no Activity is found or the start throws.
        Activity context = AppUtils2.getActivity(getContext());
        boolean ret = false;
        if (context == null) {
            try {
                if (getAdWidget() != null && getAdWidget().getContainer() != null) {
                    context = AppUtils2.getActivity(getAdWidget().getContainer().getContext());
                }
            } catch (Throwable e) {

            }

        }
        if (context != null) {
            try {
                DownloadManager2.getInstance(getContext()).startDownload(context, landingType, url);
                ret = true;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return ret;
    }

    public final boolean tryShowDownloadConfirm(String landingType, String url, final AdCancelListener cancelListener) {
        // True whenever an Activity is found, since showDownloadConfirm absorbs its own errors;
        // the caller then leaves everything to the dialog's buttons.
        Activity context = AppUtils2.getActivity(getContext());
        boolean ret = false;
        if (context == null) {
            try {
                if (getAdWidget() != null && getAdWidget().getContainer() != null) {
                    context = AppUtils2.getActivity(getAdWidget().getContainer().getContext());
                }
            } catch (Throwable e) {

            }

        }
        if (context != null) {
            try {
                showDownloadConfirm(context, landingType, url, cancelListener);
                ret = true;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }


        return ret;
    }
    public final void showDownloadConfirm(final Activity activity, @Nullable final String landingType, @NonNull final String url, final AdCancelListener cancelListener) {
        try {
            // Kept in confirmDialog so that bind can close it. Cancel closes the dialog and
            // forwards onCancel; confirm closes it, starts the download and finishes the ad even
            // if the download call threw.
            confirmDialog= new ExceptionDialog(activity);
            confirmDialog.setTitleText(activity.getResources().getString(ResourceIds.StringRes2.mgmi_confirm_download))
                    .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                    .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                    .setListener(
                    new ExceptionDialog.DismissingListener(confirmDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            hideDownloadDialog(CalleLiaView.this);
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }
                        }
                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            hideDownloadDialog(CalleLiaView.this);
                            try {
                                DownloadManager2.getInstance(getContext()).startDownload(activity,landingType,url);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            finishAfterDownload(CalleLiaView.this);
                        }
                    }
            ).showSafely();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void dismissConfirmDialog() {
        // The field is cleared only after a successful dismiss. If dismiss throws, the reference
        // stays and a later call tries again.
        if (confirmDialog != null) {
            try {
                confirmDialog.dismiss();
                confirmDialog = null;
            } catch (Throwable th) {
            }
        }
    }

    public static String getMiniProgramUserName(CalleLiaView calleLiaView) {
        // Static accessors read the current field values at call time. The dialog listener
        // callbacks use them instead of reading the fields directly.
        return calleLiaView.miniProgramUserName;
    }

    public static String getMiniProgramPath(CalleLiaView calleLiaView) {
        return calleLiaView.miniProgramPath;
    }

    public static void hideDownloadDialog(CalleLiaView calleLiaView) {
        calleLiaView.dismissConfirmDialog();
    }

    public static void finishAfterDownload(CalleLiaView calleLiaView) {
        // Sends AD_FINISH and destroys the view; used after the download confirmation has been
        // accepted.
        calleLiaView.notifyAdFinished();
    }

    public void notifyImaxJump() {
        // Sends IMAX_BOOT_JUMP at most once per pending flag and clears the flag afterwards, even
        // when no widget or listener is present.
        if (!imaxJumpPending) {
            return;
        }
        if(getAdWidget() != null) {
            AdsListener adsListener = getAdWidget().getAdsListener();
            if (null != adsListener) {
                adsListener.onAdEvent(AdsListener.AdsEventType.IMAX_BOOT_JUMP, new CustomCalleLiaBean());
            }
        }
        imaxJumpPending = false;
    }

    public void setImaxJumpPending(boolean pending) {
        // Arms the one-shot jump notice that the next jump sends through notifyImaxJump.
        imaxJumpPending = pending;
    }

    public final void notifyAdFinished() {
        // Sends AD_FINISH and then destroys the view. Any exception along the way is absorbed.
        try{
            if(getAdWidget() != null) {
                AdsListener adsListener = getAdWidget().getAdsListener();
                if (null != adsListener) {
                    adsListener.onAdEvent(AdsListener.AdsEventType.AD_FINISH, new CustomCalleLiaBean());
                }
            }
            this.destroySync();
        }catch (Throwable tr){

        }
    }

    public final String resolveCreativeType(CalleLiaBean adBean){
        // Maps the type to a label and also writes it into the track info: "2" is video, "4" is
        // H5, "3" is c2s, anything else is image. It returns "none" when the bean, its track info
        // or its data is null.
        try{
            if(adBean!=null && adBean.reportCreativeTrackInfo!=null && adBean.data!=null){
                if("2".equals(adBean.data.type)){
                    adBean.reportCreativeTrackInfo.adType="video";
                    return "video";
                } else if("4".equals(adBean.data.type)){
                    adBean.reportCreativeTrackInfo.adType="H5";
                    return "H5";
                }else if("3".equals(adBean.data.type)){
                    adBean.reportCreativeTrackInfo.adType="c2s";
                    return "c2s";
                }else{
                    adBean.reportCreativeTrackInfo.adType="image";
                    return "image";
                }
            }
        }catch (Throwable t){

        }
        return "none";
    }


    public void  reportTrackEnd(CalleLiaBean adBean,long renderDuration){
        // Fills the same fields as reportCreativeTrackResult except adStatus, and does not pass
        // the result on to AdLifecycleTracker.
        if(adBean!=null && adBean.reportCreativeTrackInfo!=null) {
            adBean.reportCreativeTrackInfo.adType=resolveCreativeType(adBean);
            if(this.finished){
                adBean.reportCreativeTrackInfo.pageStatus= "isFinished";
            }else{
                adBean.reportCreativeTrackInfo.pageStatus= "alive";
            }
            adBean.reportCreativeTrackInfo.renderDuration=renderDuration;

            NetworkClientHolder.getInstance().getService().reportCreativeTrack(adBean);
        }
    }

    public void reportCreativeTrackResult(CalleLiaBean adBean,long renderDuration,boolean hasSuccess) {
        // Fills the type, success or fail, page status and duration, sends the creative track, and
        // then lets reportTrack decide whether AdLifecycleTracker records the result.
        if(adBean!=null && adBean.reportCreativeTrackInfo!=null) {
            adBean.reportCreativeTrackInfo.adType=resolveCreativeType(adBean);
            if(hasSuccess) {
                adBean.reportCreativeTrackInfo.adStatus= "success";
            }else {
                adBean.reportCreativeTrackInfo.adStatus= "fail";
            }
            if(this.finished){
                adBean.reportCreativeTrackInfo.pageStatus= "isFinished";
            }else{
                adBean.reportCreativeTrackInfo.pageStatus= "alive";
            }
            adBean.reportCreativeTrackInfo.renderDuration=renderDuration;
            NetworkClientHolder.getInstance().getService().reportCreativeTrack(adBean);
            reportTrack(adBean,renderDuration,hasSuccess);
        }
    }

    public void reportTrack(CalleLiaBean adBean,long renderDuration,boolean hasSuccess) {
        SourceKitLogger.d("lyzzzzzz", "reportTrack");
        if(adBean!=null && adBean.reportCreativeTrackInfo!=null){
            // Only successes count. An H5 creative (type "4") with a positive interact_tpid is
            // left out, while every other successful type is passed on.
            if(hasSuccess
                    && (
                            (TextUtils.isEmpty(adBean.data.type)
                            ||  !adBean.data.type.equals("4"))
                          || (adBean.data.interact_tpid <= 0)) ){
                  AdLifecycleTracker.getInstance().handleAdResult(adBean,true);
            }
        }
    }

    @Deprecated
    private void reportCreativeTracks(String creativeType){
        // Replaces [CMS] in each creativeTrack url with the creative type and reports the result
        // through adReporter.
        if(calleLia!=null && calleLia.data!=null){
            if(calleLia.data.creativeTrack!=null && calleLia.data.creativeTrack.size()>0){
                for(String creTrack:calleLia.data.creativeTrack){
                    String url=creTrack.replace("[CMS]",creativeType);
                    if(url!=null){
                        adReporter.reportUrl(url);
                    }
                }
            }
        }
    }

    private void reportClick(ClickEvent clickEvent) {
        if(calleLia != null && calleLia.data != null) {
            // Passes the data item and the click event to UrlExtractor.onItemClick; nothing
            // happens without data.
            UrlExtractor.getInstance().onItemClick(calleLia.data, clickEvent);
        }
    }

    public void handleLoadTimeout() {
        if(getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            // Acts only while the widget has not displayed its image. The timeout error, code
            // 110000 with message "timeout", is sent at most once per data item through
            // hasTimeOut, and the ad is then closed through onAdDestroy whether or not a template
            // exists.
            if(widget != null && !widget.isDisplayImageSuccess()){
                if(!TextUtils.isEmpty(calleLia.data.err)){
                    if(!calleLia.data.hasTimeOut){
                        calleLia.data.hasTimeOut = true;
                        String errStr = calleLia.data.err.replace("[ERRORCODE]", String.valueOf(110000));
                        if(!TextUtils.isEmpty(widget.getRealUrl())){
                            errStr = errStr.replace("[ERRORURL]", widget.getRealUrl());
                        }
                        errStr = errStr.replace("[ERRORMSG]", "timeout");
                        String url = RequestBuilder2.appendAuth(errStr, AdContext.getContext());
                        NetworkClientHolder.getInstance().getService().sendTrackUrl(url);
                    }
                }
                onAdDestroy(new VASTAd());
            }
        }
    }

}
