/*
 * Keeps banner ads for a comment list, one slot per list key, and moves each slot through idle,
 * loading, ready and failed states. loadAndShow builds a request, creates or reuses the slot's
 * loader, and then shows a ready ad, waits, or sends a request. The listener from createListener
 * marks the slot ready or failed and shows it. It also sends clicks and closes to page navigation,
 * the download dialog or slot removal. All methods share the slots map, whose keys stay contiguous
 * because removeByAd shifts later keys down. startAds, pauseAds, stopAds and destroyAds apply a
 * lifecycle call to every stored loader.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import route.Router;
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

public class AdBannerManager {

    /**
     * Slot states. The code only compares them for equality, so each value must stay distinct from
     * the others.
     */
    public static int STATE_IDLE = 0x6;
    public static int STATE_LOADING = 0x1;
    public static int STATE_READY = 0x2;
    public static int STATE_FAILED = 0x3;

    /**
     * Receives the keys of slots removed after a close or a click-through. This class never calls
     * onSlotAdded.
     */
    interface SlotCallback {
        void onSlotAdded(int position);

        void onSlotRemoved(int position);
    }

    /**
     * Per-key record of a loader and its load state. position holds the ad position used in the
     * request, not the map key.
     */
    static class AdSlot {

        public int state = STATE_IDLE;
        public AdsLoaderView ad;
        public int position;
    }

    /**
     * Listener that carries the loader it reports on, so callbacks can find their slot through
     * indexOfAd. loadAndShow sets the loader just before requesting.
     */
    static class AdListenerAdapter extends AdsListener {
        public AdsLoaderView ad;

        public void setAd(AdsLoaderView ad) {
            this.ad = ad;
        }
    }


    Activity activity;

    private SlotCallback listener;
    private CommonExceptionDialog downloadDialog;


    /**
     * Map from list key to slot. shiftSlots replaces it with a re-keyed copy, so do not keep a
     * reference to it across calls.
     */
    SparseArray<AdSlot> slots = new SparseArray<AdSlot>();

    public AdBannerManager(Activity activity) {
        this.activity = activity;
    }

    public void setListener(SlotCallback listener) {
        this.listener = listener;
    }

    /**
     * pos goes into the ad request and position is the map key. A new key gets a fresh idle
     * loader, which falls into the request branch below. For example, loadAndShow(3, 0, layout)
     * asks for ad position 3 and stores the slot under key 0. A repeat call for key 0 reuses that
     * loader and only shows it once it is ready.
     */
    public void loadAndShow(int pos, int position, RelativeLayout adContainerLayout) {
        // Built on every call, even when the slot is already stored. Its listener is only wired to
        // a loader if a request is sent.
        AdsViewBase adsViewBase = buildRequest(pos, adContainerLayout);
        AdSlot slot;
        if (slots.get(position) == null) {
            slot = new AdSlot();
            AdsLoaderView adLoader = MgmiSdk.getInstance().loadAd(activity, adsViewBase);
            slot.ad = adLoader;
            slot.position = pos;
            slot.state = STATE_IDLE;
            slots.put(position, slot);
        } else {
            slot = slots.get(position);
        }

        if (slot == null) return;
        AdsLoaderView adLoader = slot.ad;
        if (adLoader == null) return;
        if (slot.state == STATE_READY) {
            //直接展示广告帧
            showSlot(adContainerLayout, slot);
        } else if (slot.state == STATE_LOADING) {
            //请求中，等待
            return;
        } else if (slot.state == STATE_IDLE || slot.state == STATE_FAILED) {
            // Marked loading before the request, so a second call for the same key returns early
            // instead of requesting twice.
            slot.state = STATE_LOADING;
            try {
                // The adapter must know its loader before requestAd, because result callbacks find
                // the slot by comparing this loader.
                AdListenerAdapter adListenerAdapter = (AdListenerAdapter) adsViewBase.getAdsListener();
                adListenerAdapter.setAd(adLoader);
                adLoader.requestAd(adsViewBase);
            } catch (ClassCastException e) {
                // If the listener is not an AdListenerAdapter, the slot is marked failed, so the
                // next loadAndShow tries again.
                slot.state = STATE_FAILED;
            }
        }
    }

    /**
     * Makes the container visible and clears it before the loader renders into it. A null
     * container is still passed to showIn.
     */
    public void showSlot(RelativeLayout adContainerLayout, AdSlot slot) {
        //执行播放
        AdsLoaderView adLoader = slot.ad;
        if (adContainerLayout != null) {
            adContainerLayout.setVisibility(View.VISIBLE);
            adContainerLayout.removeAllViews();
        }
        if (adLoader != null) adLoader.showIn(adContainerLayout);
    }

    /**
     * The request carries the stored rdc and rch preferences, the ad position, the app status and
     * the banner type. Missing preferences fall back to empty strings.
     */
    private AdsViewBase buildRequest(int position, RelativeLayout adContainerLayout) {
        AdRequestParams params = new AdRequestParams();
        String rdc = PreferenceHelper.getString("pref_key_rdc",
                "");
        String rch = PreferenceHelper.getString("pref_key_rch",
                "");
        params.setRdc(rdc);
        params.setRch(rch);
        final AdsViewBase adsViewBase = new AdsViewBase();
        adsViewBase.setRequestParams(params.setPosition((long) position).setStatus(AppState.getStatus()));
        adsViewBase.setAdType("ADS_BANNER");
        adsViewBase.setAdsListener(createListener(position, adContainerLayout));
        return adsViewBase;
    }

    /**
     * position and adContainerLayout are captured per request, so a result is shown in the
     * container from the call that sent it.
     */
    private AdsListener createListener(final int position, final RelativeLayout adContainerLayout) {
        return new AdListenerAdapter() {

            @Override
            @WithTryCatchRuntime
            public void onAdListener(AdsEventType type, AdWidgetInfoImp adWidgetInfoImp) {
                final AdsLoaderView adLoader = ad;
                // Success and failure both update the slot found by loader identity, and only
                // success shows it. If the loader is no longer stored, the state change is
                // skipped.
                if (AdsEventType.AD_REQUEST_SUCCESS.equals(type) || AdsEventType.AD_REQUEST_FAIL.equals(type)) {
                    int slotIndex = indexOfAd(adLoader);
                    if (slotIndex >= 0) {
                        AdSlot adSlot = slots.get(slotIndex);
                        if (adSlot != null) {
                            if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                                adSlot.state = STATE_READY;
                            } else {
                                adSlot.state = STATE_FAILED;
                            }
                            if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                                showSlot(adContainerLayout, adSlot);
                            }
                        }
                    }
                    onAdHidden(adLoader);
                } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                    // A click-through opens the link and then reports the slot key as removed, but
                    // leaves the slot in the map.
                    openAdLink(adWidgetInfoImp);
                    onAdRemoved(adLoader);
                } else if (AdsEventType.CLOSE_AD.equals(type)) {
                    if (adLoader != null) {
                        // closeAd stops the loader, drops its slot and hides the container.
                        closeAd(adLoader, adContainerLayout);
                    }
                    onAdHidden(adLoader);
                } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                    openHalfScreenLink(adWidgetInfoImp);
                    onAdRemoved(adLoader);
                }
            }

            // Reports the content as unavailable when the activity is null or has been destroyed.
            @Override
            public boolean isContentResourceAvailable() {
                if (activity == null) return false;
                return !activity.isDestroyed();
            }
        };
    }

    /**
     * Opens the click URL in a half-screen web page. Nothing happens when the info is null or its
     * URL is null or empty.
     */
    public void openHalfScreenLink(AdWidgetInfoImp adWidgetInfoImp) {
        String url = adWidgetInfoImp != null ? adWidgetInfoImp.getClickUrl() : null;
        String uuid = adWidgetInfoImp != null ? adWidgetInfoImp.getUuid() : null;
        if (!TextUtils.isEmpty(url)) {
            new Router.RouterBuilder()
                    .withPath("/mgtv/HalfWebActivity")
                    .withString("url", url)
                    .withBoolean("isad", true)
                    .withString("adUUID", uuid)
                    .withInt("screenOritention", 1)
                    .build2()
                    .navigate();
        }
    }

    /**
     * Picks a target in this order. An in-app schema URL goes to the schema page, and a non-empty
     * download URL asks the user to confirm. Anything else opens a web page tagged with the ad id
     * and away-app type. With null info the URL and id are empty and the type defaults to
     * AWAY_APP_TYPE_YES.
     */
    public void openAdLink(AdWidgetInfoImp adWidgetInfoImp) {
        String url = adWidgetInfoImp != null ? adWidgetInfoImp.getClickUrl() : "";
        String uuid = adWidgetInfoImp != null ? adWidgetInfoImp.getUuid() : "";
        AwayAppType appType = adWidgetInfoImp != null ? adWidgetInfoImp.getAwayAppType() : AwayAppType.AWAY_APP_TYPE_YES;

        if (UrlUtils.isImgoSchema(url)) {
            new Router.RouterBuilder()
                    .withPath("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", url)
                    .build2()
                    .navigate(activity);
        } else if (!TextUtils.isEmpty(url) && UrlUtils.isDownloadUrl(url)) {
            //下载
            showDownloadConfirm(url,
                    uuid);
        } else {
            new Router.RouterBuilder()
                    .withPath("/mgtv/WebActivity")
                    .withString("url", url)
                    .withString("adUUID", uuid)
                    .withInt("away_app_type", appType.ordinal())
                    .withBoolean("isad", true)
                    .build2()
                    .navigate(activity);
        }
    }

    /**
     * Destroys every loader and empties the map, so later loadAndShow calls create fresh loaders.
     */
    public void destroyAds() {
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                int position = slots.keyAt(i);
                AdSlot slot = slots.get(position);
                if (slot.ad != null) {
                    slot.ad.destroy();
                }
            }
            slots.clear();
        }
    }

    /**
     * Same walk as destroyAds, but it stops the loaders instead of destroying them. The slots are
     * still cleared.
     */
    public void stopAds() {
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                int position = slots.keyAt(i);
                AdSlot slot = slots.get(position);
                if (slot.ad != null) {
                    slot.ad.stop();
                }
            }
            slots.clear();
        }
    }

    /**
     * Returns the map key, not the array index, of the slot holding this exact loader, matched by
     * reference. Returns -1 when no slot holds it.
     */
    public int indexOfAd(AdsLoaderView ad) {
        for (int i = 0; i < slots.size(); i++) {
            int key = slots.keyAt(i);
            if (slots.get(key).ad == ad) {
                return key;
            }
        }
        return -1;
    }

    public void onAdHidden(AdsLoaderView ad) {

    }

    /**
     * Tells the listener the loader's key but leaves the slot in place.
     */
    public void onAdRemoved(AdsLoaderView ad) {
        int index = indexOfAd(ad);
        if (listener != null && index != -1) {
            listener.onSlotRemoved(index);
        }
    }

    public void closeAd(AdsLoaderView ad, RelativeLayout adContainerLayout) {
        // The key is read before hideAd because hideAd removes the slot. A lookup after it would
        // return -1, and the listener would never hear of the removal.
        int index = indexOfAd(ad);
        hideAd(ad, adContainerLayout);
        if (listener != null && index != -1) {
            listener.onSlotRemoved(index);
        }
    }

    /**
     * Stops the loader and drops its slot, then hides and empties the container. Either argument
     * may be null.
     */
    public void hideAd(AdsLoaderView view, RelativeLayout adContainerLayout) {
        if (view != null) {
            view.stop();
            removeByAd(view);
        }
        if (adContainerLayout != null) {
            adContainerLayout.setVisibility(View.GONE);
            adContainerLayout.removeAllViews();
        }
    }

    /**
     * Resumes every stored loader. Unlike stopAds, the slots are kept.
     */
    public void startAds() {
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                int position = slots.keyAt(i);
                AdSlot slot = slots.get(position);
                if (slot.ad != null) {
                    slot.ad.start();
                }
            }
        }
    }

    public void pauseAds() {
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                int position = slots.keyAt(i);
                AdSlot slot = slots.get(position);
                if (slot.ad != null) {
                    slot.ad.pause();
                }
            }
        }

    }


    /**
     * Removes the first slot holding this loader, matched by reference, and closes the gap in the
     * keys. With no match the map is left unchanged.
     */
    public void removeByAd(AdsLoaderView ad) {
        int index = -1;
        for (int i = 0; i < slots.size(); i++) {
            int key = slots.keyAt(i);
            if (slots.get(key).ad == ad) {
                slots.remove(key);
                index = key;
                break;
            }
        }
        if (index != -1) {
            shiftSlots(index);
        }
    }

    /**
     * Copies every key above pos down by one into a new map and swaps it in. For example, keys 0
     * and 2 left after removing key 1 become 0 and 1.
     */
    public void shiftSlots(int pos) {
        SparseArray<AdSlot> mBuilst = new SparseArray<AdSlot>();
        for (int i = 0; i < slots.size(); i++) {
            int key = slots.keyAt(i);
            if (key > pos) {
                int newKey = key - 1;
                mBuilst.put(newKey, slots.get(key));
            } else {
                mBuilst.put(key, slots.get(key));
            }
        }
        slots.clear();
        slots = mBuilst;
    }

    /**
     * Keeps one confirm dialog at a time by dismissing any earlier one first. Confirming starts an
     * APK download of the URL with the ad id, and cancelling reports a user-cancel conversion for
     * that id. Exceptions while building or showing the dialog are printed and swallowed.
     */
    private void showDownloadConfirm(String url, final String uuid) {
        try {
            DialogUtils.dismiss(downloadDialog);
            downloadDialog = new CommonExceptionDialog(activity);
            downloadDialog.setContentText((CharSequence) ImgoApplication.getContext().getString(R.string.confirm_download))
                    .setTitle2(com.rallerel.imgo.activity.R.string.reboot_app_dlg_btn_cancel)
                    .setBigTitle2(R.string.reboot_app_dlg_btn_ok)
                    .setOutsideTouchCancelable(true)
                    .setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(downloadDialog) {

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            downloadDialog.dismiss();
                            DownloaderManager.getInstance().startApkDownload(activity,
                                    uuid,
                                    url);
                        }


                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), uuid,
                                    ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                            downloadDialog.dismiss();
                        }
                    });
            downloadDialog.showIfAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
