/*
 * Loads a side banner ad for the playing video, sizes and shows its container, and reacts to the
 * ad's events. renderView skips repeat calls for the same vid, clip and container, then requests a
 * new ad, which replaces any earlier loader and hides the container. On AD_REQUEST_SUCCESS,
 * handleAdEvent shows the container and renders the ad; clicks open an in-app web page or an APK
 * download dialog, and CLOSE_AD drops the loader. Wrapped methods pack their arguments and an
 * AspectJ join point into a closure for LibTryCatchRuntimeAspect, and static methods that take the
 * helper first hold the logic.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;
import ad.vast.AdRequest2;
import app.core.AppContext;
import app.log4.LogController;
import app.res.R;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import channel.AppSession;
import route.Router;

/**
 * <p>侧边的广告帮助类</p>
 */
public class SidelightsAdHelper {

    /**
     * Log tag passed to LogController for this helper's debug messages.
     */
    public final static String TAG = "SidelightsAdHelper";

    /**
     * 侧边广告位ID
     */
    public final static int AD_BANNER_ID = 9000167;

    /**
     * Static join point descriptions, one for each wrapped method. They are built once by
     * initStaticParts from the static initializer and passed to Factory.makeJP on every call of
     * the matching method.
     */
    public static JoinPoint.StaticPart requestAdPart;
    public static JoinPoint.StaticPart renderViewPart;
    public static JoinPoint.StaticPart adListenerPart;
    public static JoinPoint.StaticPart setVisiblePart;
    public static JoinPoint.StaticPart downloadDialogPart;
    public static JoinPoint.StaticPart halfWebViewPart;

    /**
     * Used for dp-to-pixel conversion, for creating the ads loader and the dialog, for routing
     * and, as a FragmentActivity, for the half-screen web fragment.
     */
    public final Context context;
    /**
     * Holds only the most recently created download dialog. doShowDownloadDialog replaces it, and
     * DownloadDialogListener reads it through getDialog.
     */
    public ExceptionDialog downloadDialog;

    /**
     * lastRenderKey holds the vid+clipId+container-hash key of the last render so that repeat
     * renders are skipped. vid and clipId are set only by setVidAndClipId.
     */
    public String vid, clipId, lastRenderKey;
    /**
     * Selects the larger sizes: 6 dp ad spacing instead of 3, a 140 dp width instead of 107, and
     * an 8 dp right margin instead of 10.
     */
    public boolean halfScreen;

    /**
     * The fragment last created by doShowHalfWebView; WebViewCloseListener reads it through
     * getWebFragment.
     */
    public XWebViewFragment webFragment;

    static {
        // Runs before any instance exists, so the StaticPart fields are set before the first
        // makeJP call.
        initStaticParts();
    }

    /**
     * isExpandPanelScreen is unboxed into halfScreen, so passing null throws NullPointerException.
     */
    public SidelightsAdHelper(Context context, Boolean isExpandPanelScreen) {
        this.context = context;
        this.halfScreen = isExpandPanelScreen;
    }

    /**
     * Static accessor used by DownloadDialogListener. It returns null until a download dialog has
     * been created.
     */
    public static ExceptionDialog getDialog(SidelightsAdHelper helper) {
        return helper.downloadDialog;
    }

    /**
     * Static accessor used by DownloadDialogListener to start the APK download with this helper's
     * context.
     */
    public static Context getContext(SidelightsAdHelper helper) {
        return helper.context;
    }

    /**
     * Static accessor used by WebViewCloseListener. It returns null until doShowHalfWebView has
     * created a fragment.
     */
    public static XWebViewFragment getWebFragment(SidelightsAdHelper helper) {
        return helper.webFragment;
    }

    // join point descriptions used by the try-catch aspect wrappers below
    public static void initStaticParts() {
        // A single Factory tied to this class. Each makeSJP call records a method-execution join
        // point with the method name, declaring type, parameter types and names, and return type.
        Factory factory = new Factory("SidelightsAdHelper.java", SidelightsAdHelper.class);
        requestAdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestSidelightsAd",
                "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "java.lang.String:java.lang.String:android.view.ViewGroup", "vid:clipId:parentView", "", "void"), 80);
        renderViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "renderView", "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "java.lang.String:java.lang.String:android.view.ViewGroup", "vid:clipId:parentView", "", "void"), 127);
        adListenerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "innerOnAdListener", "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp:android.view.ViewGroup",
                "type:infoImp:viewGroup", "", "void"), 141);
        setVisiblePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setVisible", "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "android.view.ViewGroup:boolean", "viewGroup:visible", "", "void"), 193);
        downloadDialogPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showDownloadDialog", "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "java.lang.String:java.lang.String", "url:adUUID", "", "void"), 216);
        halfWebViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showHalfWebView", "com.rallerel.oversea.play.velvivex.videoplay.playinfo.SidelightsAdHelper",
                "int:java.lang.String:boolean:com.teltenix.ads.api.AdWidgetInfoImp", "replaceId:url:isHalf:infoImp", "",
                "void"), 256);
    }

    /**
     * Only stores the ids. doRenderView and the request use the vid and clipId passed to
     * renderView instead.
     */
    public void setVidAndClipId(String vid, String clipId) {
        this.vid = vid;
        this.clipId = clipId;
    }

    /**
     * 渲染这个广告的View
     *
     * @param vid        视频vid
     * @param clipId     视频clip id
     * @param parentView 广告渲染的容器
     */

    @WithTryCatchRuntime
    public void renderView(String vid, String clipId, ViewGroup parentView) throws Throwable {
        // Packs the arguments into a join point and a state array in the order doRenderView's
        // parameters take them: helper, vid, clipId, container, join point.
        JoinPoint joinPoint = Factory.makeJP(renderViewPart, this, this, new Object[]{vid, clipId, parentView});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, vid, clipId, parentView, joinPoint};
        aspect.excuteWithTryCatch(new RenderViewJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void doRenderView(SidelightsAdHelper helper, String vid, String clipId, ViewGroup parentView,
            JoinPoint joinPoint) throws Throwable {
        // Dedup key example: vid "12", clipId "34" and a container whose hashCode is 56 give
        // "123456", so the same trio again returns before any request. A new container or video
        // gives a new key, and a null vid or clipId contributes the text "null".
        String key = vid + clipId + parentView.hashCode();
        if (TextUtils.equals(key, helper.lastRenderKey)) {
            return;
        }
        // The key is saved before requesting, so a repeat call with the same key returns early
        // even when the earlier request returned without loading, as when not muted.
        helper.lastRenderKey = key;
        LogController.logDebug("0", TAG, "renderView:" + parentView);
        helper.requestSidelightsAd(vid, clipId, parentView);
    }

    /**
     * 请求广告
     *
     * @param vid        视频的业务vid
     * @param clipId     视频clip id
     * @param parentView 广告渲染的容器
     */

    @WithTryCatchRuntime
    private void requestSidelightsAd(String vid, String clipId, final ViewGroup parentView) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestAdPart, this, this, new Object[]{vid, clipId, parentView});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, vid, clipId, parentView, joinPoint};
        aspect.excuteWithTryCatch(new RequestAdJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void doRequestSidelightsAd(SidelightsAdHelper helper, String vid, String clipId,
            ViewGroup parentView, JoinPoint joinPoint) throws Throwable {

        // Requests are made only while PlayerFlags.sIsMuted is true. Otherwise nothing changes,
        // not even an existing adView.
        if (!PlayerFlags.sIsMuted) {
            return;
        }

        LogController.logDebug("0", TAG, "request ad in clipId" + clipId + "  vid " + vid);

        // The SDK flags take the current area's areaCode, or 0 when AreaManager has no current
        // area.
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdRequest2 vastRequest = new AdRequest2();
        AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.setEnabled(true);
        // Spacing is 6 dp on the expanded panel and 3 dp otherwise, converted to pixels with this
        // helper's context.
        adsRequest.setSpacing(ScreenUtil.toPixelsFromDp(helper.context, helper.halfScreen ? 6 : 3));
        vastRequest.setPlayerName(PrefsKeys.getString("pref_key_rdc", ""));
        vastRequest.setSceneName(PrefsKeys.getString("pref_key_rch", ""));
        vastRequest.setLabel(AppSession.getInstance().deviceUuid);
        // The ad config carries AD_BANNER_ID, the player's soft quality limit, and the vid and
        // clipId parsed as ints.
        adsRequest.setAdConfig(vastRequest
                .setSeekOffset(AD_BANNER_ID)
                .setQualityLevel(PlayerSettings.getSoftLimit())
                .setAdType(ParseUtils.parseInt(vid))
                .setIndex(ParseUtils.parseInt(clipId)));
        adsRequest.withTag("ADS_BANNER");
        // Any previous loader is torn down with onAdBuffer and finish and then dropped before a
        // new one is created, so at most one adView is held.
        if (helper.adView != null) {
            helper.adView.onAdBuffer();
            helper.adView.finish();
            helper.adView = null;
        }

        // If createAdsLoader returns null, no ad is bound and the container's size and visibility
        // are left as they were.
        helper.adView = MgmiSdk.getInstance().createAdsLoader(helper.context, adsRequest);

        if (helper.adView != null) {
            // The container is hidden first and shown again only when handleAdEvent sees
            // AD_REQUEST_SUCCESS.
            helper.setVisible(parentView, false);
            helper.adView.bindAd(adsRequest);
        }
    }

    /**
     * The current ads loader. It is set in doRequestSidelightsAd and cleared by a new request, by
     * CLOSE_AD and by releaseAdView.
     */
    public AdPlayerController adView;

    @WithTryCatchRuntime
    private void innerOnAdListener(@Nullable AdsListener.AdsEventType type, final @Nullable AdWidgetInfoImp infoImp, final ViewGroup viewGroup) throws Throwable {
        // The state order (helper, type, infoImp, container, join point) is the order
        // AdListenerJoinPoint reads to call handleAdEvent.
        JoinPoint joinPoint = Factory.makeJP(adListenerPart, this, this, new Object[]{type, infoImp, viewGroup});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, type, infoImp, viewGroup, joinPoint};
        aspect.excuteWithTryCatch(new AdListenerJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void handleAdEvent(SidelightsAdHelper helper, AdsListener.AdsEventType type,
            AdWidgetInfoImp infoImp, ViewGroup viewGroup, JoinPoint joinPoint) throws Throwable {
        LogController.logDebug("0", TAG, "request ad out:" + type);
        // Success renders only when both a loader and a container exist. The container is shown
        // and emptied, then the ad view is rendered into it.
        if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
            if (helper.adView == null || viewGroup == null) {
                return;
            }

            helper.setVisible(viewGroup, true);
            viewGroup.removeAllViews();
            helper.adView.onRenderView(viewGroup);

        } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type)) {
            // With no widget info, the url and uuid are empty strings and the away type defaults
            // to AWAY_APP_TYPE_YES.
            String clickUrl = infoImp == null ? "" : infoImp.getClickUrl();
            String adUUID = infoImp == null ? "" : infoImp.getUuid();
            AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
            // Click targets are checked in order. An app scheme opens XWebActivity with
            // schema_url. An APK url asks for download confirmation. Anything else opens
            // XWebActivity as an ad page with the url, the uuid and the away type's ordinal.
            if (StringUtils2.isAppScheme(clickUrl)) {
                new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                        .withString("schema_url", clickUrl)
                        .build()
                        .navigateFrom(helper.context);
            } else {
                if (StringUtils2.isApkUrl(clickUrl)) {
                    // 点击了广告下载按钮
                    helper.showDownloadDialog(clickUrl, adUUID);
                } else {
                    new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                            .withString("url", clickUrl)
                            .withString("adUUID", adUUID)
                            .withInt("away_app_type", awayAppType.ordinal())
                            .withBoolean("isad", true)
                            .build()
                            .navigateFrom(helper.context);
                }
            }
        } else if (AdsListener.AdsEventType.CLOSE_AD.equals(type)) {
            // Closing acts only while a loader exists: it buffers the loader, empties and hides
            // the container, and drops the loader.
            if (helper.adView != null) {
                helper.adView.onAdBuffer();
                viewGroup.removeAllViews();
                helper.adView = null;
                helper.setVisible(viewGroup, false);
            }
        } else if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type) || AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
            String clickUrl = infoImp == null ? null : infoImp.getClickUrl();
            if (StringUtils2.isEmptyText(clickUrl)) {
                return;
            }
        }
    }


    /**
     * 控制侧边广告控件显示与隐藏
     */

    @WithTryCatchRuntime
    private void setVisible(ViewGroup viewGroup, boolean visible) throws Throwable {
        // visible is boxed with Conversions.booleanObject for the join point and the state array;
        // VisibilityJoinPoint unboxes state[2] before calling applyLayout.
        JoinPoint joinPoint = Factory.makeJP(setVisiblePart, this, this, viewGroup, Conversions.booleanObject(visible));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, viewGroup, Conversions.booleanObject(visible), joinPoint};
        aspect.excuteWithTryCatch(new VisibilityJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void applyLayout(SidelightsAdHelper helper, ViewGroup viewGroup, boolean visible,
            JoinPoint joinPoint) {
        // A null container, or one without layout params, is left unchanged.
        if (viewGroup == null) {
            return;
        }
        final ViewGroup.LayoutParams params = viewGroup.getLayoutParams();

        if (params == null) {
            return;
        }
        // The visible width is 140 dp on the expanded panel and 107 dp otherwise. The hidden width
        // is 0, so the slot takes no space.
        params.width = visible ? ScreenUtil.toPixelsFromDp(helper.context, helper.halfScreen ? 140 : 107) : 0;
        // The right margin is set only for margin-aware params: 8 dp when expanded, 10 dp
        // otherwise, and 0 when hidden.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = visible ? ScreenUtil.toPixelsFromDp(helper.context, helper.halfScreen ? 8 : 10) : 0;
        }
        viewGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The params object is changed in place, so setLayoutParams is needed to make the view lay
        // out again with the new values.
        viewGroup.setLayoutParams(params);
    }

    /**
     * 显示下载弹窗
     *
     * @param url        下载地址
     * @param adUUID 广告id
     */

    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUUID) throws Throwable {
        // The state order (helper, url, adUUID, join point) is the order DownloadDialogJoinPoint
        // reads to call doShowDownloadDialog.
        JoinPoint joinPoint = Factory.makeJP(downloadDialogPart, this, this, url, adUUID);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, url, adUUID, joinPoint};
        aspect.excuteWithTryCatch(new DownloadDialogJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void doShowDownloadDialog(SidelightsAdHelper helper, String url, String adUUID,
            JoinPoint joinPoint) {
        // Exceptions from building or showing the dialog are caught and printed, not rethrown.
        try {
            // A dialog that is still showing is dismissed before it is replaced, so only one
            // download dialog is held and on screen.
            if (helper.downloadDialog != null && helper.downloadDialog.isShowing()) {
                helper.downloadDialog.dismiss();
            }
            // The new dialog is assigned before its listener is built, so the listener receives
            // this dialog and later reads it again through getDialog.
            helper.downloadDialog = new ExceptionDialog(helper.context);
            helper.downloadDialog.setTitleText(AppContext.getContext().getString(R.string.confirm_download))
                    .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                    .setDialogCanceledOnTouchOutside(true)
                    .setListener(new DownloadDialogListener(helper, helper.downloadDialog, adUUID, url));
            helper.downloadDialog.showSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示上半屏扩展
     */
    @WithTryCatchRuntime
    private void showHalfWebView(int replaceId, String url, boolean isHalf, AdWidgetInfoImp infoImp) throws Throwable {
        // replaceId and isHalf are boxed for the join point and the state array, in the order
        // replaceId, url, isHalf, infoImp.
        JoinPoint joinPoint = Factory.makeJP(halfWebViewPart, this, this,
                new Object[]{Conversions.intObject(replaceId), url, Conversions.booleanObject(isHalf), infoImp});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, Conversions.intObject(replaceId), url, Conversions.booleanObject(isHalf), infoImp, joinPoint};
        aspect.excuteWithTryCatch(new HalfWebViewJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    public static final void doShowHalfWebView(SidelightsAdHelper helper, int replaceId, String url,
            boolean isHalfWebView, AdWidgetInfoImp infoImp, JoinPoint joinPoint) {
        //上半屏扩展
        if (helper.context instanceof FragmentActivity && ((Activity) helper.context).isDestroyed()) {
            // Returns when the context is a FragmentActivity that is already destroyed, so no
            // transaction runs on it.
            return;
        }
        FragmentManager fm = ((FragmentActivity) helper.context).getSupportFragmentManager();
        // Arguments for XWebViewFragment: the page url, whether it is the half-screen variant, and
        // flags that mark it as an ad page with the title bar hidden.
        Bundle bd = new Bundle();
        bd.putString("url", url);
        bd.putBoolean("half_webview", isHalfWebView);
        bd.putBoolean("isad", true);
        bd.putBoolean("force_hide_titlebar", true);
        FragmentTransaction ft = fm.beginTransaction();
        // A new fragment replaces any earlier one in webFragment. Its H5 close callback reads
        // whichever fragment the helper holds at that time.
        helper.webFragment = new XWebViewFragment();
        helper.webFragment.setArguments(bd);
        helper.webFragment.setH5Callback(new WebViewCloseListener(helper));
        // Replaces whatever is in the container replaceId and adds the change to the back stack,
        // so Back returns to the previous content.
        ft.replace(replaceId, helper.webFragment);
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after state is saved, and
        // executePendingTransactions applies it at once rather than on a later main-thread pass.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

    }

    /**
     * 释放资源
     */
    public void releaseAdView() {
        // The same teardown as before a new request. A second call does nothing, because adView is
        // then null.
        if (adView != null) {
            adView.onAdBuffer();
            adView.finish();
            adView = null;
        }
    }


}
