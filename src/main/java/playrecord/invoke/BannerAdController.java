/*
 * Requests a banner ad through the MgmiSdk loader and reports the loader's events to the host
 * through AdCallback. loadBannerAd builds the request, attaches a listener and keeps the created
 * controller in adController. The listener sets adLoaded on success and clears it on close. Click
 * events are routed by URL kind to an in-app scheme, an APK download confirmation dialog, or a
 * full or half-screen web page. The dialog lives in one field, so a newer dialog replaces any that
 * is still showing.
 */
package playrecord.invoke;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.report.AdReportManager;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import channel.AppSession;
import app.core.AppContext;
import app.apkdownload.ApkDownloadManager;
import scheme.dispatch.SchemeOpener;
import app.util7.StringUtils2;
import app.xweb2.XWebNavigator;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.playcommonbus.AppResources;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.reporter.ConvertionType;

public class BannerAdController
{
    /**
     * Host that supplies the current Activity and receives load results and close requests; every
     * listener branch and the dialog take their Activity from it.
     */
    public final AdCallback                          callback;
    /**
     * Set true on AD_REQUEST_SUCCESS and false on CLOSE_AD; a failed request leaves it unchanged.
     */
    public       boolean                             adLoaded;
    /**
     * Latest download confirmation dialog; showDownloadDialog dismisses a visible one before
     * replacing it.
     */
    public       ExceptionDialog                     dialog;
    /**
     * Null until createAdsLoader returns a controller; a later load that returns null keeps the
     * earlier controller here.
     */
    @Nullable
    public       AdPlayerController                  adController;

    public interface AdCallback
    {
        Activity getCurrentActivity();

        void callbackState(boolean success, AdWidgetInfoImp data);

        void closeAd();
    }

    public BannerAdController(@NonNull AdCallback callback)
    {
        this.callback = callback;
    }

    public @Nullable AdPlayerController getAdView()
    {
        return adController;
    }

    /**
     * 加载banner广告
     */
    public void loadBannerAd(int position)
    {
        MgmiSdk ins = MgmiSdk.getInstance();
        // Area code of the current area, or 0 when no area is set, given to the SDK before the
        // request is built.
        ins.setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);

        AdRequest2 request = new AdRequest2();
        final AdsRequest2 adsRequest2 = new AdsRequest2();

        request.setPlayerName(AppSession.getInstance().getRdc());
        request.setSceneName(AppSession.getInstance().getRch());
        // The given position becomes the seek offset, and the quality level comes from the
        // player's soft limit setting.
        adsRequest2.setAdConfig(request.setSeekOffset(position)
                .setQualityLevel(PlayerSettings.getSoftLimit()));
        adsRequest2.withTag("ADS_BANNER");

        adsRequest2.setAdsListener(new AdsListener()
        {
            @Override
            public boolean isActivityAlive()
            {
                // Reports the host as alive until its current Activity is destroyed.
                return !callback.getCurrentActivity().isDestroyed();
            }

            @Override
            public void onAdListener(@NonNull AdsEventType adsEventType,final AdWidgetInfoImp data)
            {
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType))
                {
                    adLoaded = true;
                    callback.callbackState(true, data);
                }
                else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType))
                {
                    callback.callbackState(false, data);
                }
                else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType))
                {
                    // With no data, the URL and id become empty strings and the away type falls
                    // back to AWAY_APP_TYPE_YES.
                    String clickUrl = data == null ? "" : data.getClickUrl();
                    String adUUID = data == null ? "" : data.getUuid();
                    AwayAppType awayAppType = data == null ? AwayAppType.AWAY_APP_TYPE_YES : data.getAwayAppType();

                    // Checked in order: app scheme first, then APK URL, otherwise a web page, so a
                    // URL that passes both checks opens as a scheme.
                    if (StringUtils2.isAppScheme(clickUrl))
                    {
                        SchemeOpener.openInternalUrl(callback.getCurrentActivity(), clickUrl);
                    }
                    else if (StringUtils2.isApkUrl(clickUrl))
                    {
                        // 如果是下载类
                        showDownloadDialog(clickUrl, adUUID);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", clickUrl);
                        bundle.putString("adUUID", adUUID);
                        // The away type is sent as its enum ordinal, so the receiver has to read
                        // it against the same AwayAppType order.
                        bundle.putInt("away_app_type", awayAppType.ordinal());
                        bundle.putBoolean("isad", true);

                        XWebNavigator.openWebPageWithBundle(callback.getCurrentActivity(), bundle);
                    }
                }
                else if (AdsEventType.CLOSE_AD.equals(adsEventType))
                {
                    // The host is asked to close before adLoaded is cleared, so isAdLoaded still
                    // returns true during closeAd.
                    callback.closeAd();
                    adLoaded = false;
                }
                else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType))
                {
                    // Unlike JUMP_SCHEMA, missing data gives null values here, and an empty URL
                    // opens nothing.
                    String clickUrl = data == null ? null : data.getClickUrl();
                    String adUUID = data == null ? null : data.getUuid();
                    if (!TextUtils.isEmpty(clickUrl))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", clickUrl);
                        bundle.putString("adUUID", adUUID);
                        // Same bundle as the full web page plus orientation 1 and half_webview
                        // set; no away type is passed in this branch.
                        bundle.putInt("screenOritention", 1);
                        bundle.putBoolean("half_webview", true);
                        bundle.putBoolean("isad", true);
                        XWebNavigator.openWebPageWithBundle(callback.getCurrentActivity(), bundle);
                    }
                }
            }
        });

        // A null controller leaves adController and adLoaded untouched, so getAdView keeps
        // returning any earlier controller.
        AdPlayerController controller = MgmiSdk.getInstance().createAdsLoader(callback.getCurrentActivity(), adsRequest2);
        if (controller != null)
        {
            controller.bindAd(adsRequest2);
            adController = controller;
        }
    }

    public boolean isAdLoaded()
    {
        return adLoaded;
    }

    /**
     * Asks the user to confirm an APK download. Cancel reports a user-cancel conversion for uuid,
     * and confirm starts downloading url. Any exception while the dialog is built or shown is
     * printed and swallowed.
     */
    public void showDownloadDialog(final String url, final String uuid) {
        try
        {
            // Only one dialog at a time: a visible one is dismissed before the field is
            // overwritten.
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            dialog = new ExceptionDialog(callback.getCurrentActivity());
            dialog.setTitleText(AppContext.getContext().getString(AppResources.StringResources.confirm_download))
                    .setLeftTextRes(AppResources.StringResources.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(AppResources.StringResources.reboot_app_dlg_btn_ok)
                    .setReserved2(true)
                    .setDialogCanceledOnTouchOutside(true)
                    .setListener(new ExceptionDialog.DismissingListener(dialog)
                    {
                        @Override
                        public void onLeftButtonClicked()
                        {
                            // The DismissingListener superclass handling runs first, then the
                            // report and the explicit dismiss.
                            super.onLeftButtonClicked();
                            //下载事件：取消
                            AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), uuid,
                                    ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);

                            BannerAdController.this.dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked()
                        {
                            super.onRightButtonClicked();
                            BannerAdController.this.dialog.dismiss();
                            // The download starts after the dismiss, using the uuid and url
                            // captured when the dialog was built.
                            ApkDownloadManager.getInstance().startDownload(callback.getCurrentActivity(), uuid, url);
                        }
                    });
            dialog.showSafely();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
