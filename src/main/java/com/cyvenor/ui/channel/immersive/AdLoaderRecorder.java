package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltenix.R;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.ads.api.loader.AdsViewBase;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.loader.MgmiSdk;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import route.Router;

/**
 * 广告管理者，广告的加载，展示，关闭，跳转，都是由它来管理。
 */
public class AdLoaderRecorder {

    private static final int STATE_REQUESTING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_IDLE = 6;

    /**
     * Keyed by the caller's adKey. Callbacks find their entry by loader identity, so each key
     * needs its own loader. Keys should be non-negative, because -1 means not found.
     */
    SparseArray<AdEntry> adHolders = new SparseArray<>();

    Activity activity;
    private AdCallback listener;
    private CommonExceptionDialog downloadDialog;

    public AdLoaderRecorder(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }


    /**
     * Per-key lifecycle: IDLE or FAILED sends a request and moves to REQUESTING, and the listener
     * then sets READY or FAILED. READY renders at once, and REQUESTING ignores repeat calls.
     */
    public void loadAd(int position, int adKey, RelativeLayout container) {
        // A new request and listener are built on every call. A loader is created only for a new
        // key, and an existing entry keeps its loader.
        AdsViewBase adsViewBase = buildRequest(position, container);
        AdEntry ad = adHolders.get(adKey);
        if (ad == null) {
            ad = new AdEntry();
            ad.ad = MgmiSdk.getInstance().loadAd(activity, adsViewBase);
            ad.position = position;
            ad.state = STATE_IDLE;
            adHolders.put(adKey, ad);
        }
        if (ad == null) {
            return;
        }
        AdsLoaderView adLoader = ad.ad;
        if (adLoader == null) {
            return;
        }
        if (ad.state == STATE_READY) {
            renderAd(container, ad);
        } else if (ad.state == STATE_REQUESTING) {
            return;
        } else if (ad.state == STATE_IDLE || ad.state == STATE_FAILED) {
            // Set before requesting so that a second loadAd during the request is ignored.
            ad.state = STATE_REQUESTING;
            // The listener maps events back to the entry through this loader, so it must be set
            // before requestAd or the result would find no key.
            try {
                //保存一个AdLoaderView与AdsLoaderListener之间的引用关系
                ((AdListenerProxy) adsViewBase.getAdsListener()).setAd(adLoader);
                // 请求广告
                adLoader.requestAd(adsViewBase);
            } catch (ClassCastException e) {
                // Leaves the entry retryable on the next loadAd.
                ad.state = STATE_FAILED;
            }
        }
    }

    private void renderAd(RelativeLayout layout, AdEntry ad) {
        AdsLoaderView loader = ad.ad;
        // Clearing first keeps an earlier ad from stacking under the new one. With a null loader
        // the container stays visible but empty.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
        }
        if (loader == null) {
            return;
        }
        loader.show(layout);
    }


    private AdsViewBase buildRequest(int channel, RelativeLayout layout) {
        AdRequestParams req = new AdRequestParams();
        req.setRdc(PreferenceHelper.getString("pref_key_rdc", ""));
        req.setRch(PreferenceHelper.getString("pref_key_rch", ""));
        AdsViewBase base = new AdsViewBase();
        base.setRequestParams(req.setChannel(channel).setStatus(AppState.getStatus()));// 设置基本参数
        base.setType("ADS_BANNER");
        base.setAdsListener(createListener(layout));
        return base;
    }

    private void removeAd(AdsLoaderView loader) {
        // Stops at the first match, so removing while iterating skips no entry.
        for (int i = 0; i < adHolders.size(); i++) {
            int key = adHolders.keyAt(i);
            AdEntry ad = adHolders.get(key);
            if (ad.ad == loader) {
                adHolders.remove(key);
                break;
            }
        }
    }

    private AdsListener createListener(RelativeLayout layout) {
        return new AdListenerProxy() {
            @Override
            public boolean isContentResourceAvailable() {
                // Reports content as unavailable once the activity is gone or destroyed.
                if (activity == null) {
                    return false;
                }
                return !activity.isDestroyed();
            }

            @Override
            @WithTryCatchRuntime
            public void onAdListener(final AdsListener.AdsEventType type, AdWidgetInfoImp imp) {
                handleAdEvent(type, imp);
            }

            void handleAdEvent(final AdsListener.AdsEventType type, AdWidgetInfoImp imp) {
                // Set through setAd in loadAd, and null until then.
                AdsLoaderView ad = this.ad;
                if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type) ||
                        AdsListener.AdsEventType.AD_REQUEST_FAIL.equals(type)) {
                    int adKey = findAdKey(ad);
                    // Results for a loader whose entry was already removed by close or destroy are
                    // dropped.
                    if (adKey >= 0) {
                        AdEntry adContainer = adHolders.get(adKey);
                        if (adContainer != null) {
                            if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                                adContainer.state = STATE_READY;
                            } else {
                                adContainer.state = STATE_FAILED;
                            }
                            if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                                renderAd(layout, adContainer);
                            }
                        }
                    }
                } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type)) {
                    // Navigates first, then notifies the callback. The loader and its entry are
                    // kept.
                    handleClick(imp);
                    dismissAd(ad);
                } else if (AdsListener.AdsEventType.CLOSE_AD.equals(type)) {
                    if (ad != null) {
                        // Unlike dismissAd, closeAd destroys the loader and drops its entry.
                        closeAd(ad, layout);
                    }
                } else if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                    openHalfWeb(imp);
                    dismissAd(ad);
                }
            }
        };
    }

    private void openHalfWeb(AdWidgetInfoImp imp) {
        String url = imp == null ? null : imp.getClickUrl();
        String uuid = imp == null ? null : imp.getUuid();
        // Navigates only when the click URL is non-empty. The UUID may be null.
        if (!TextUtils.isEmpty(url)) {
            new Router.RouterBuilder()
                    .withPath("/mgtv/HalfWebActivity")
                    .withString("url", url)
                    .withBoolean("isad", true)
                    .withString("adUUID", uuid)
                    .withInt("screenOritention", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .build2().navigate(activity);
        }
    }

    private void handleClick(AdWidgetInfoImp imp) {
        // Without widget info the URL is empty, so it falls through to the plain web page branch
        // with away type YES.
        String url = imp == null ? "" : imp.getClickUrl();
        String uuid = imp == null ? "" : imp.getUuid();
        // The away type is passed by ordinal, so reordering AwayAppType changes the value the web
        // page receives.
        AwayAppType type = imp == null ? AwayAppType.AWAY_APP_TYPE_YES : imp.getAwayAppType();
        if (UrlUtils.isOpenSchema(url)) {
            new Router.RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", url)
                    .build2().navigate(activity);
        } else if (!TextUtils.isEmpty(url) && UrlUtils.isDownloadUrl(url)) {
            // 展示下载对话框。
            showDownloadDialog(url, uuid);
        } else {
            // 表示普通网页。
            new Router.RouterBuilder().withPath("/mgtv/WebActivity")
                    .withString("url", url)
                    .withString("adUUID", uuid)
                    .withInt("away_app_type", type.ordinal())
                    .withBoolean("isad", true)
                    .build2().navigate(activity);

        }

    }

    /**
     * Destroys every loader and empties the map. A later loadAd creates fresh loaders.
     */
    void destroy() {
        if (adHolders != null) {
            for (int i = 0; i < adHolders.size(); i++) {
                int key = adHolders.keyAt(i);
                AdEntry ad = adHolders.get(key);
                if (ad.ad != null) {
                    ad.ad.destroy();
                }
            }
            adHolders.clear();
        }
    }

    private int findAdKey(AdsLoaderView loader) {
        for (int i = 0; i < adHolders.size(); i++) {
            int key = adHolders.keyAt(i);
            AdEntry ad = adHolders.get(key);
            if (ad.ad == loader) {
                return key;
            }
        }
        return -1;
    }

    final void dismissAd(AdsLoaderView loader) {
        int key = findAdKey(loader);
        if (listener != null && key != -1) {
            listener.onAdClosed(key);
        }
    }

    private void closeAd(AdsLoaderView loader, RelativeLayout layout) {
        // Looked up before removeAdView, which drops the entry and would make the key -1.
        int key = findAdKey(loader);
        removeAdView(loader, layout);
        if (listener != null && key != -1) {
            listener.onAdShown(key);
        }
    }

    private void removeAdView(AdsLoaderView loader, RelativeLayout layout) {
        if (loader != null) {
            loader.destroy();
            removeAd(loader);
        }
        if (layout != null) {
            layout.setVisibility(View.GONE);
            layout.removeAllViews();
        }
    }

    public void pause() {
        if (adHolders != null) {
            for (int i = 0; i < adHolders.size(); i++) {
                int key = adHolders.keyAt(i);
                AdEntry ad = adHolders.get(key);
                if (ad.ad != null) {
                    ad.ad.pause();
                }
            }
        }
    }

    public void resume() {
        if (adHolders != null) {
            for (int i = 0; i < adHolders.size(); i++) {
                int key = adHolders.keyAt(i);
                AdEntry ad = adHolders.get(key);
                if (ad.ad != null) {
                    ad.ad.resume();
                }
            }
        }
    }

    /**
     * 展示下载确认对话框
     *
     * @param url  文件下载地址
     * @param uuid uuid
     */
    private void showDownloadDialog(final String url, final String uuid) {
        try {
            // Dismisses any earlier dialog so only one is open at a time.
            DialogUtils.dismiss(downloadDialog);
            downloadDialog = new CommonExceptionDialog(activity);
            downloadDialog.setTitle(ImgoApplication.getContext().getString(R.string.confirm_download))
                    .setTitle2(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel).setBigTitle2(R.string.reboot_app_dlg_btn_ok)
                    .setOutsideTouchCancelable(true).setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(downloadDialog) {
                // The right button starts the APK download, and the left button reports a
                // user-cancel conversion.
                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    downloadDialog.dismiss();
                    DownloaderManager.getInstance().startApkDownload(activity, uuid, url); //开始下载
                }

                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    //上报
                    AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), uuid,
                            ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                    downloadDialog.dismiss();
                }
            });
            downloadDialog.showIfAlive();
        } catch (Exception e) {
            // Dialog failures are printed and swallowed, so this click path never throws.
            e.printStackTrace();
        }

    }


    interface AdCallback {
        /**
         * 广告被关闭时回调
         *
         * @param position 广告的 key
         */
        void onAdShown(int position);

        /**
         * 广告被点击跳转时回调
         *
         * @param position 广告的 key
         */
        void onAdClosed(int position);
    }

    /**
     * 每一个对应一个View的广告实体
     */
    static class AdEntry {
        // 广告加载器
        AdsLoaderView ad;
        // 广告请求的位置
        public int position;

        // 广告加载的状态
        int state = STATE_IDLE;
    }

    /**
     * 广告加载回调的代理类
     */
    static class AdListenerProxy extends AdsListener {
        /**
         * Assigned only through setAd before a request is sent.
         */
        AdsLoaderView ad;

        public void setAd(AdsLoaderView ad) {
            this.ad = ad;
        }
    }

}
