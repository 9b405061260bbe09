/*
 * Loads a banner ad for the player screen and sends its events back to the view. loadBanner builds
 * the request from session values, the play position and a quality setting, attaches a listener,
 * then creates and binds the loader. The listener shows or closes the ad. Click events open the
 * web activity, or, for APK links, a confirm dialog built by showDownloadDialog. The view is held
 * weakly and is checked for null again before each use.
 */
package ad.banner;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.reporter.ConvertionType;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.report.AdReportManager;
import ads.sdk.MgmiSdk;
import app.apkdownload.ApkDownloadManager;
import app.core.AppContext;
import app.offline.R2;
import app.util7.StringUtils2;
import com.rallerel.imgo.util.DialogUtils;
import channel.AppSession;
import route.Router.RouterBuilder;

import java.lang.ref.WeakReference;

/**
 * Banner Ad
 */
public class BannerAdPresenter {

    /**
     * Held weakly so a pending ad callback does not keep a destroyed view alive; getView returns
     * null once it is cleared.
     */
    public WeakReference<BannerAdView> viewRef;
    /**
     * The one confirm dialog currently owned; showDownloadDialog dismisses the previous one before
     * replacing it.
     */
    public ExceptionDialog downloadDialog;
    /**
     * Stays null until loadBanner runs, and also when the SDK returns no loader.
     */
    @Nullable
    public AdPlayerController ad;

    public BannerAdPresenter(BannerAdView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Null when the reference was never set or the view has been collected.
     */
    @Nullable
    public BannerAdView getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }

    /**
     * videoPosition becomes the request's seek offset. Returns without a request when there is no
     * view or activity, or the activity is finishing.
     */
    public void loadBanner(int videoPosition) {
        if (getView() == null || getView().getActivity() == null || getView().getActivity().isFinishing()) {
            return;
        }
        AdRequest2 adRequest2 = new AdRequest2();
        AdsRequest2 adsRequest2 = new AdsRequest2();
        adRequest2.setPlayerName(AppSession.getInstance().getRdc());
        adRequest2.setSceneName(AppSession.getInstance().getRch());
        adsRequest2.setAdConfig(adRequest2
                .setSeekOffset(videoPosition)
                .setQualityLevel(PlayerSettings.getSoftLimit()));
        adsRequest2.withTag("ADS_BANNER");
        adsRequest2.setAdsListener(new com.teltenix.ads.api.AdsListener() {
            // Reports alive only for a RootFragment view that is not destroyed; any other view
            // type, or a cleared reference, counts as not alive.
            public boolean isViewAlive() {
                if(getView() != null && getView() instanceof RootFragment){
                    return !((RootFragment)getView()).isDestroyed();
                }
                return false;
            }

            @Override
            public void onAdListener(AdsEventType adsEventType, @Nullable AdWidgetInfoImp adWidgetInfoImp) {
                // Events can arrive after the screen starts closing, so the same guard as
                // loadBanner drops them.
                if (getView() == null || getView().getActivity() == null || getView().getActivity().isFinishing()) {
                    return;
                }
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {// success
                    // show ad
                    getView().showAd(ad);
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {// fail

                } else if (AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {// click jump
                    // A missing widget info falls back to empty strings and the YES away type.
                    String clickUrl = adWidgetInfoImp == null ? "" : adWidgetInfoImp.getClickUrl();
                    String uuid = adWidgetInfoImp == null ? "" : adWidgetInfoImp.getUuid();
                    AwayAppType awayAppType = adWidgetInfoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : adWidgetInfoImp.getAwayAppType();
                    // App-scheme URLs open the web activity with only the URL; APK URLs go to the
                    // confirm dialog; every other URL opens the web activity with the uuid, the
                    // away type's ordinal and the ad flag.
                    if (StringUtils2.isAppScheme(clickUrl)) {// app local schema
                        new RouterBuilder()
                                .withPath("/xweb/XWebActivity")
                                .withString("url", clickUrl)
                                .build2()
                                .navigateFrom(getView().getActivity());
                    } else if (StringUtils2.isApkUrl(clickUrl)) {// Apk redirect
                        showDownloadDialog(clickUrl, uuid);
                    } else {// other normal url
                        new RouterBuilder()
                                .withPath("/xweb/XWebActivity")
                                .withString("url", clickUrl)
                                .withString("adUUID", uuid)
                                .withInt("away_app_type", awayAppType.ordinal())
                                .withBoolean("isad", true)
                                .build2()
                                .navigateFrom(getView().getActivity());
                    }
                } else if (AdsEventType.CLOSE_AD.equals(adsEventType)) {// close ad
                    getView().closeAd();
                } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {// half screen ad
                    // Unlike the full-screen branch, missing widget info gives null here; the
                    // emptiness check below skips navigation for both null and empty URLs.
                    String clickUrl = adWidgetInfoImp == null ? null : adWidgetInfoImp.getClickUrl();
                    String uuid = adWidgetInfoImp == null ? null : adWidgetInfoImp.getUuid();
                    if (!TextUtils.isEmpty(clickUrl)) {
                        new RouterBuilder()
                                .withPath("/xweb/XWebActivity")
                                .withString("url", clickUrl)
                                .withBoolean("half_webview", true)
                                .withBoolean("isad", true)
                                .withString("adUUID", uuid)
                                .withInt("screenOritention", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .build2()
                                .navigateFrom(getView().getActivity());
                    }
                }
            }
        });
        // The loader is created after the listener is set on the request; bindAd runs only when a
        // loader is returned.
        ad = MgmiSdk.getInstance().createAdsLoader(getView().getActivity(), adsRequest2);
        if (ad != null) {
            ad.bindAd(adsRequest2);
        }
    }

    /**
     * Unlike loadBanner, this does not check isFinishing; it only needs a non-null activity to
     * build the dialog.
     */
    public final void showDownloadDialog(final String url, final String uuid) {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        try {
            // Dismissing first keeps repeated clicks from stacking dialogs; only the newest stays
            // in downloadDialog.
            DialogUtils.dismissDialog(downloadDialog);
            downloadDialog = new ExceptionDialog(getView().getActivity());
            downloadDialog.setTitleText(AppContext.getContext().getString(R2.string.confirm_download))
                    .setLeftTextRes(R2.string.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(R2.string.reboot_app_dlg_btn_ok)
                    .setReserved2(true)
                    .setDialogCanceledOnTouchOutside(true)
                    .setListener(new ExceptionDialog.DismissingListener(downloadDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            DialogUtils.dismissDialog(BannerAdPresenter.this.downloadDialog);
                            // Cancelling reports a user-cancel conversion for the ad uuid and
                            // starts no download.
                            AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), uuid, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null,null);
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            DialogUtils.dismissDialog(BannerAdPresenter.this.downloadDialog);
                            // The view is fetched again because it may be gone by the time the
                            // button is pressed; with no view the download is skipped.
                            BannerAdView view = getView();
                            if (view != null) {
                                ApkDownloadManager.getInstance().startDownload(view.getActivity(), uuid, url);
                            }
                        }
                    });
            downloadDialog.showSafely();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
