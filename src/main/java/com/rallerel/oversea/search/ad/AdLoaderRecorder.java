/*
 * Manages ad players placed at list positions: loadAd creates or reuses one player per position
 * key, binds it with a request whose listener routes SDK events back into this class. Request
 * results mark the entry loaded and either render it into its container or tear it down. Clicks go
 * to an app scheme, a download prompt or an in-app web page. All per-position state lives in the
 * shared adViews map, which the lifecycle methods pause, resume, finish or clear, and an optional
 * AdActionCallback hears about jumps and closes by position key.
 */
package com.rallerel.oversea.search.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.ralnotix.ad.inter.BaseAdsListener;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.report.AdReportManager;
import ads.sdk.MgmiSdk;
import app.core.AppContext;
import app.download.DownloadManager2;
import app.util7.AppInstallUtils;
import app.util7.DeviceInfo;
import app.util7.StringUtils2;
import channel.AppSession;
import shared.app.module.search.R;
import route.Router.RouterBuilder;

public class AdLoaderRecorder {
    /**
     * Keyed by the position passed to loadAd; every lookup by player scans values for identity and
     * yields the key, not a storage index.
     */
    private SparseArray<AdViewInfo> adViews = new SparseArray<>();
    private Activity activity;
    private ExceptionDialog dialog;

    private AdActionCallback listener;

    public AdLoaderRecorder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The position argument is not read; events find their entry through the listener's adView
     * field, which loadAd sets before binding.
     */
    private AdsListener createAdsListener(final int position, final RelativeLayout container) {
        return new AdViewListener() {
            @Override
            public boolean isContentResourceAvailable() {
                // Once the activity is gone or destroyed the listener reports its content
                // unavailable.
                if (activity == null) {
                    return false;
                }
                return !activity.isDestroyed();
            }

            @WithTryCatchRuntime
            @Override
            public void onAdListener(AdsListener.AdsEventType type, AdWidgetInfoImp infoImp) {
                AdPlayerController adView = this.adView;
                // Both request outcomes share one path: the loaded flag is recorded first so a
                // later loadAd for the same key can render without rebinding, then the ad is shown
                // on success or removed on failure.
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(type) || AdsEventType.AD_REQUEST_FAIL.equals(type)) {
                    int index = indexOfAdView(adView);
                    if (index >= 0) {
                        AdViewInfo info = adViews.get(index);
                        if (info != null) {
                            info.loaded = AdsEventType.AD_REQUEST_SUCCESS.equals(type);
                        }
                    }
                    if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                        showAdView(container, adView);
                    } else {
                        onAdClosed(adView, container);
                    }
                    onAdEnded(adView);
                    return;
                }
                if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                    handleClick(infoImp);
                    onAdJumped(adView);
                } else if (AdsEventType.CLOSE_AD.equals(type)) {
                    // The null check keeps a close event with no bound player from reaching
                    // onAdClosed; the end hook still runs.
                    if (adView != null) {
                        onAdClosed(adView, container);
                    }
                    onAdEnded(adView);
                } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                    openHalfScreenPage(infoImp);
                    onAdJumped(adView);
                }
            }
        };
    }

    /**
     * The speedLimit value becomes the config's seek offset, and each call builds a new listener.
     */
    private AdsRequest2 createAdRequest(int speedLimit, final RelativeLayout container) {
        AdRequest2 config = new AdRequest2();
        config.setPlayerName(AppSession.getInstance().getRdc());
        config.setSceneName(AppSession.getInstance().getRch());
        AdsRequest2 options = new AdsRequest2();
        options.setAdConfig(config.setSeekOffset(speedLimit).setDeviceId(DeviceInfo.getDeviceId()));
        options.withTag("ADS_BANNER");
        options.setAdsListener(createAdsListener(speedLimit, container));
        return options;
    }

    /**
     * Pauses rather than finishes each player before dropping every entry, so the players
     * themselves are not ended here.
     */
    public void destroyAdViews() {
        if (adViews != null) {
            for (int i = 0; i < adViews.size(); ++i) {
                AdViewInfo info = adViews.get(adViews.keyAt(i));
                AdPlayerController view = info.view;
                if (view != null) {
                    view.pause();
                }
            }
            adViews.clear();
        }
    }

    public void finishAdViews() {
        if (adViews != null) {
            for (int i = 0; i < adViews.size(); ++i) {
                AdViewInfo info = adViews.get(adViews.keyAt(i));
                AdPlayerController view = info.view;
                if (view != null) {
                    view.finish();
                }
            }
            adViews.clear();
        }
    }

    /**
     * Ends the player and drops its entry, then hides and empties the container; either argument
     * may be null and its half is skipped.
     */
    public void removeAdView(AdPlayerController view, RelativeLayout container) {
        if (view != null) {
            view.finish();
            removeAdViewInfo(view);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }

    /**
     * Empty hook called after request results and close events.
     */
    public void onAdEnded(AdPlayerController view) {
    }

    /**
     * Only the first entry whose player is the same object is removed.
     */
    public void removeAdViewInfo(AdPlayerController view) {
        for (int i = 0; i < adViews.size(); ++i) {
            int key = adViews.keyAt(i);
            AdViewInfo info = adViews.get(key);
            if (info.view == view) {
                adViews.remove(key);
                break;
            }
        }
    }

    /**
     * Nothing is sent if no callback is set or the player has no entry.
     */
    public void onAdJumped(AdPlayerController view) {
        int index = indexOfAdView(view);
        if (listener != null && index != -1) {
            listener.onMelraFen(index);
        }
    }

    /**
     * The container is cleared before rendering so a reused container never holds two ad views.
     */
    public void showAdView(RelativeLayout container, AdPlayerController view) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
        }
        if (view != null) {
            view.onRenderView(container);
        }
    }

    /**
     * The key is read before removeAdView because that call deletes the entry; read afterwards it
     * would be -1 and the callback would be skipped. Example: player at key 2 closes, index is 2,
     * the entry goes, then onAdClose(2) fires.
     */
    public void onAdClosed(AdPlayerController view, RelativeLayout container) {
        int index = indexOfAdView(view);
        removeAdView(view, container);
        if (listener != null && index != -1) {
            listener.onAdClose(index);
        }
    }

    /**
     * Returns the map key of the first entry holding this exact player, or -1 when there is none.
     */
    public int indexOfAdView(AdPlayerController view) {
        for (int i = 0; i < adViews.size(); ++i) {
            int key = adViews.keyAt(i);
            AdViewInfo info = adViews.get(key);
            if (info.view == view) {
                return key;
            }
        }
        return -1;
    }

    /**
     * Unlike destroy and finish, resume and pause leave the entries in place.
     */
    public void resumeAdViews() {
        if (adViews != null) {
            for (int i = 0; i < adViews.size(); ++i) {
                AdViewInfo info = adViews.get(adViews.keyAt(i));
                AdPlayerController view = info.view;
                if (view != null) {
                    view.resume();
                }
            }
        }
    }

    public void pauseAdViews() {
        if (adViews != null) {
            for (int i = 0; i < adViews.size(); ++i) {
                AdViewInfo info = adViews.get(adViews.keyAt(i));
                AdPlayerController view = info.view;
                if (view != null) {
                    view.pause();
                }
            }
        }
    }

    /**
     * A null widget gives an empty URL and UUID with away type YES. The branches run in order: an
     * app scheme opens externally, a non-empty APK URL asks before downloading, and anything else
     * opens the web page with the away type sent as its ordinal.
     */
    public void handleClick(AdWidgetInfoImp imp) {
        String clickUrl = (imp == null) ? "" : imp.getClickUrl();
        String uuid = (imp == null) ? "" : imp.getUuid();
        AwayAppType awayAppType = (imp == null) ? AwayAppType.AWAY_APP_TYPE_YES : imp.getAwayAppType();
        if (StringUtils2.isAppScheme(clickUrl)) {
            AppInstallUtils.openUrl(activity, clickUrl);
        } else {
            if (!TextUtils.isEmpty(clickUrl) && StringUtils2.isApkUrl(clickUrl)) {
                showDownloadDialog(clickUrl, uuid);
            } else {
                new RouterBuilder().withPath("/xweb/XWebActivity").withString("url", clickUrl).withString("adUUID", uuid).withInt("away_app_type", awayAppType.ordinal()).withBoolean("isad", true).build2().navigateFrom(activity);
            }
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(final String url, final String adUUID) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new ExceptionDialog(activity);
            dialog.setTitleText(activity.getString(R.string.confirm_download))
                    .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                    .setDialogCanceledOnTouchOutside(true)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            // The cancel button reports a user-cancel-download conversion for this
                            // ad UUID.
                            AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), adUUID, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            // Download starts only after the user confirms.
                            DownloadManager2.getInstance(activity).startDownload(activity, adUUID, url);
                        }
                    });
            dialog.showSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null widget leaves both values null.
     */
    public void openHalfScreenPage(AdWidgetInfoImp imp) {
        String clickUrl = null;
        String uuid = null;
        if (imp == null) {
            clickUrl = null;
        } else {
            clickUrl = imp.getClickUrl();
        }
        if (imp == null) {
            uuid = null;
        } else {
            uuid = imp.getUuid();
        }
        // Navigates only when there is a URL, opening the web page with orientation flag 1 and
        // without passing the activity.
        if (!TextUtils.isEmpty(clickUrl)) {
            new RouterBuilder().withPath("/xweb/XWebActivity").withString("url", clickUrl).withBoolean("isad", true).withString("adUUID", uuid).withInt("screenOritention", 1).build2().navigate();
        }
    }

    /**
     * Example: loadAd(5, 2, c) on an empty map creates a player at key 2 with seek offset 5 and
     * binds it; after a success event the next call for key 2 renders straight into c without
     * binding.
     */
    public void loadAd(int screenTime, int position, final RelativeLayout container) {
        AdsRequest2 request = createAdRequest(screenTime, container);
        AdViewInfo adViewInfo = adViews.get(position);
        if (adViewInfo == null) {
            adViewInfo = new AdViewInfo();
            adViewInfo.view = MgmiSdk.getInstance().createAdsLoader(activity, request);
            // The entry's position field receives screenTime, not the key.
            adViewInfo.position = screenTime;
            adViews.put(position, adViewInfo);
        }
        if (adViewInfo == null) {
            return;
        }
        AdPlayerController adController = adViewInfo.view;
        if (adController == null) {
            return;
        }
        // The new request's listener gets the player before bindAd so events raised during binding
        // already map back to this entry.
        if (adViewInfo.loaded) {
            showAdView(container, adController);
        } else {
            try {
                AdViewListener listener = (AdViewListener) request.getAdsListener();
                listener.setAdView(adController);
                adController.bindAd(request);
            } catch (ClassCastException e) {
            }
        }
    }

    public void setListener(AdActionCallback callback) {
        listener = callback;
    }

    /**
     * Both methods receive the position key of the affected entry.
     */
    public interface AdActionCallback {
        void onMelraFen(int position);
        void onAdClose(int position);
    }

    public static class AdViewInfo {
        public AdPlayerController view;
        /**
         * Set only by request results; stays false until the SDK answers.
         */
        public boolean loaded = false;
        public int position;
    }

    public static class AdViewListener extends BaseAdsListener {
        /**
         * Identifies which map entry an event belongs to; null until setAdView is called.
         */
        public AdPlayerController adView;

        public void setAdView(AdPlayerController view) {
            adView = view;
        }
    }

}
