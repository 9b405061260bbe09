/*
 * Shows an ad inside a profile-page card and reacts to the ad SDK's events. requestAds builds the
 * ad request and registers this object as its listener, so later SDK events arrive in
 * onAdListener. A successful request renders the ad into the container and reports an exposure; a
 * failed request, failed render or close resets and refreshes the card through the shared
 * AdCardProvider. Click events open an app scheme, a download prompt or a web page. The lifecycle
 * observer flips the destroyed flag, which isAlive reports back to the SDK.
 */
package com.rallerel.oversea.me.view.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.ui.main.AdsLoaderWrapper;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ad.vast.AdRequest2;
import adcard.AdCardProvider;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.report.AdReportManager;
import ads.sdk.MgmiSdk;
import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;
import app.util7.DensityUtils;
import app.util7.ParseUtils;
import app.util7.StringUtils2;
import app.xweb2.XWebNavigator;
import channel.AppSession;
import res.AppResources;
import scheme.dispatch.SchemeOpener;

import java.util.List;

/**
 * 个人中心 广告处理
 */
class UserAdHandler extends AdsListener implements LifecycleObserver {
    /* 广告父容器 */
    private final FrameLayout adContainer;
    /* 广告卡片数据 */
    private final CardData.CardDataBean cardBean;
    /* 广告请求成功后设置内边距的布局 */
    private final View paddingView;
    /* 广告下载提示弹窗 */
    private ExceptionDialog dialog;
    /* 界面是否被销毁 */
    private boolean destroyed;
    /**
     * Shared card-level source of the ad parent view and the ads loader, and the target of every
     * reset and refresh of the card.
     */
    private final AdCardProvider adProvider;

    public UserAdHandler(View paddingView, FrameLayout viewGroup,
                  CardData.CardDataBean cardBean, LifecycleOwner lifecycleOwner, AdCardProvider provider) {
        this.paddingView = paddingView;
        this.adContainer = viewGroup;
        this.cardBean = cardBean;
        this.adProvider = provider;

        // Without an owner the destroyed flag is never set, so isAlive keeps returning true.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public ViewGroup getAdParentView(AdsEventType adsType, AdPlayerController controller) {
        return adProvider.getAdParent();
    }

    @Override
    public boolean isAlive() {
        // Turns false once the owner reaches ON_DESTROY.
        return !destroyed;
    }

    @Override
    public void onAdListener(AdsEventType eventType, AdWidgetInfoImp adWidgetInfo) {
        // The loader is looked up with no request before the event type is checked, so each branch
        // that uses it must handle null.
        AdsLoaderWrapper loader = adProvider.getAdsLoader(this.adContainer.getContext(), null, cardBean);
        if (AdsEventType.AD_REQUEST_SUCCESS == eventType) {// 广告请求成功
            if (loader != null) {
                // Clearing the container first means a repeated success does not stack rendered
                // ads.
                adContainer.removeAllViews();
                loader.renderAds(adContainer);/*渲染广告*/

                if (paddingView != null) {
                    // Horizontal padding is 15dp, top padding 10dp and bottom padding 0; it is
                    // applied only after the ad has rendered.
                    int hp = DensityUtils.toPixelsFromDp(adContainer.getContext(), 15.0F);
                    int vp = DensityUtils.toPixelsFromDp(adContainer.getContext(), 10.0F);
                    paddingView.setPadding(hp, vp, hp, 0);
                }
                List<CardData.CardModuleData> moduleData = cardBean.moduleData;
                if (moduleData != null && !moduleData.isEmpty()) {
                    // Only the first module is reported, once per successful request.
                    reportExposureEvent(cardBean.moduleData.get(0));
                }
            }
        } else if (AdsEventType.AD_REQUEST_FAIL == eventType) { // 广告请求失败
            // Resetting before refreshing lets the card redraw from a clean state; the same pair
            // runs on render failure and close.
            adProvider.resetCard(cardBean);
            adProvider.refreshCard(cardBean);
        } else if (AdsEventType.AD_RESOURCE_READY == eventType) { // 广告资源准备好
        } else if (AdsEventType.AD_RENDER_FAIL == eventType) { // 广告渲染错误
            adProvider.resetCard(cardBean);
            adProvider.refreshCard(cardBean);
        } else if (AdsEventType.AD_RENDER_READY == eventType) { // 广告渲染成功
            if (loader != null) {
                // Resume runs only when the container is on screen, visible and the loader is not
                // paused; otherwise the rendered ad is left as it is.
                if (adContainer.isAttachedToWindow() && adContainer.getVisibility() == View.VISIBLE && !loader.isPaused()) {
                    loader.resume();
                }

            }
        } else if (AdsEventType.JUMP_SCHEMA == eventType) { // 点击跳转
            // Missing widget info yields an empty URL and UUID and an away-app type of
            // AWAY_APP_TYPE_YES.
            String url = adWidgetInfo == null ? "" : adWidgetInfo.getClickUrl();
            String adUUID = adWidgetInfo == null ? "" : adWidgetInfo.getUuid();
            AwayAppType awayAppType = adWidgetInfo == null ? AwayAppType.AWAY_APP_TYPE_YES : adWidgetInfo.getAwayAppType();
            // App schemes are checked first; among the rest, APK links get a confirmation prompt
            // and anything else opens in the in-app web page.
            if (StringUtils2.isAppScheme(url)) {
                SchemeOpener.getInstance().open(adContainer.getContext(), url, null);
            } else {
                if (StringUtils2.isApkUrl(url)) {
                    showDownloadDialog(url, adUUID);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("adUUID", adUUID);
                    // The away-app type is passed by its enum ordinal, so reordering AwayAppType
                    // changes the value the web page receives.
                    bundle.putInt("away_app_type", awayAppType.ordinal());
                    bundle.putBoolean("isad", true);
                    XWebNavigator.openWebPageWithBundle(adContainer.getContext(), bundle);
                }
            }
        } else if (AdsEventType.CLOSE_AD == eventType) {
            adProvider.resetCard(cardBean);
            adProvider.refreshCard(cardBean);
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA == eventType) {//落地页跳转
            String clickUrl = adWidgetInfo == null ? null : adWidgetInfo.getClickUrl();
            String adUUID = adWidgetInfo == null ? null : adWidgetInfo.getUuid();
            // Unlike JUMP_SCHEMA, an empty or missing click URL does nothing here.
            if (!TextUtils.isEmpty(clickUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", clickUrl);
                bundle.putString("adUUID", adUUID);
                bundle.putInt("screenOritention", 1);
                bundle.putBoolean("isad", true);
                XWebNavigator.openWebPageWithBundle(adContainer.getContext(), bundle);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy() {
        destroyed = true;
    }

    /* 广告下载提示的dialog */
    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUUID) {
        try {
            // A dialog that is still showing is dismissed first, so at most one prompt from this
            // handler is visible.
            Dialog dialog = this.dialog;
            if (null != dialog && dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // The new dialog is stored in the field because the listener dismisses it through
            // handler.dialog.
            this.dialog = new ExceptionDialog(adContainer.getContext());
            this.dialog.setTitleText(adContainer.getContext().getString(AppResources.StringRes2.confirm_download))
                    .setLeftTextRes(AppResources.StringRes2.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(AppResources.StringRes2.reboot_app_dlg_btn_ok)
                    .setDialogCanceledOnTouchOutside(true)
                    .setListener(new AdDownloadDialogListener(this, this.dialog, adUUID, url));
            this.dialog.showSafely();
        } catch (Exception e) {
            // Any failure while building or showing the prompt is printed and swallowed, so the
            // click has no effect.
            e.printStackTrace();
        }
    }

    /**
     * 下载提示弹窗监听
     */
    public static class AdDownloadDialogListener extends ExceptionDialog.DismissingListener {

        /**
         * Keeps the ad UUID for the cancel report and the URL for the download.
         */
        private final String adUUID;
        private final String url;
        private final UserAdHandler handler;

        public AdDownloadDialogListener(UserAdHandler handler, ExceptionDialog dlg, String adUUID, String url) {
            super(dlg);
            this.handler = handler;
            this.adUUID = adUUID;
            this.url = url;
        }

        @Override
        public void onLeftButtonClicked() {
            super.onLeftButtonClicked();
            // Cancelling reports a user-cancel-download conversion for this ad's UUID through the
            // application context.
            AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), adUUID, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
            handler.dialog.dismiss();
        }

        @Override
        public void onRightButtonClicked() {
            super.onRightButtonClicked();
            // The dialog is dismissed before the download starts, using the handler's container
            // context.
            handler.dialog.dismiss();
            ApkDownloadManager.getInstance().startDownload(handler.adContainer.getContext(), adUUID, url);
        }
    }

    /* 上报曝光事件 */
    @WithTryCatchRuntime
    public void reportExposureEvent(CardData.CardModuleData data) {
        // A null module sends nothing.
        if (data != null) {
            //公共部分
            String body = BaseCardView.getCommonBody(data);
            //上报曝光事件
            ExposureReporter.getInstance(adContainer.getContext())
                    .sendExposureWithLabel("user_ihome", AppSession.getInstance().catId, "", "111",
                            StringUtils2.urlEncodeIfNeeded(body));
        }
    }

    /* 请求广告*/
    public void requestAds() {
        // Without any module data no request is sent and the card is not reset.
        if (cardBean != null
                && cardBean.moduleData != null
                && !cardBean.moduleData.isEmpty()) {
            adProvider.resetCard(cardBean);
            // SDK flags take the current area's code, or 0 when no area is set.
            MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null
                    ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
            AdRequest2 requestBody = new AdRequest2();
            AdsRequest2 request2 = new AdsRequest2();
            requestBody.setPlayerName(AppSession.getInstance().getRdc());
            requestBody.setSceneName(AppSession.getInstance().getRch());
            long chaF = 9000619L;
            // The first module's childId is parsed as a long, with 9000619 as the fallback handed
            // to parseLongOrDefault.
            chaF = ParseUtils.parseLongOrDefault(cardBean.moduleData.get(0).childId, chaF);

            request2.setEnabled(true);
            request2.setSpacing(DensityUtils.toPixelsFromDp(AppContext.getContext(), 10.0F));
            request2.setAdConfig(requestBody.setSeekOffset(chaF).setQualityLevel(PlayerSettings.getSoftLimit()))
                    .withTag("ADS_BANNER")
                    .setAdsListener(this);
            AdsLoaderWrapper loader = adProvider.getAdsLoader(adContainer.getContext(), request2, cardBean);
            if (loader != null) {
                Log.d("MeAdsLoader", "@" + loader.hashCode() + " requestAds ");
                loader.requestAds(request2);
            } else {
                // A missing loader is only logged; the card has already been reset at this point.
                Log.d("MeAdsLoader", "load is null");
            }
        }

    }
}
