/*
 * Shows one channel ad as a feed-style widget. It either plays video through a SlideBinderPlayer
 * or, when the current static resource has style "12", shows an interactive page in an
 * ImgoAdWebView driven by a CreativeInteractAdHelper. inflateLayout builds the view tree, wires
 * the tap and visibility listeners and picks the web or the video branch; renderImage and resume
 * then load the page or start the player, and pause and removeFromParent undo this. Player, page
 * and download callbacks switch the thumbnail, voice toggle and page on and off, update playState
 * and pass events on to eventCallback and adsListener. Tracking and error URLs are built by adding
 * query fields to the config info URL and sent in batches through the shared network client.
 */
package com.teltenix.ads.api.render;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.media.BinderPlayer;
import com.renvivel.media.SlideBinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.rallerel.imgo.widget.ProgressWheel;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.landing.AdViewListener;
import ad.landing.LandingPageHandler;

import adreport.UeecReportHelper;
import android.graphics.Color;

import app.config6.BootConfigManager;
import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import app.download.DownloadCallback;
import app.image.callback.BaseCallback;
import app.popup.ClosablePopupWindow;
import app.popup.PopItemBeans;
import app.popup.PopupActionListener;
import app.report3.EventReporter;
import app.resource.ResourceIds;
import app.util6.AppUtils2;
import app.util6.FileUtils2;
import app.util6.UrlParser;
import app.util6.ViewUtils3;

import cache.ResourceCache;

import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses ad, handler, eventCallback, adsListener, request, localView and commonContainer from
 * BaseWidgetView. Every field here is public, and several are also read or written through the
 * static helpers at the end of the class, so changes to a field can affect code outside this file.
 */
public class SlideVideoWidgetView extends BaseWidgetView<VASTChannelAd> implements BinderPlayer.Callback2, View.OnClickListener, DownloadCallback {

    public ImageView voiceButton;
    public boolean placeholderShown;
    public ViewGroup videoArea;
    public SlideBinderPlayer binderPlayer;
    public CreativeInteractAdHelper slideController;

    public String downloadUrl;
    public String clickUrl;
    public String fallbackUrl;
    public String extraInfo;
    public String resourceUrl;

    public ImgoAdWebView webView;
    public Clicks clicks;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Holds the download state: onStart6 sets 1, onPause5 and onError5 set 2, onComplete sets 3
     * and onCancel2 sets 4. canResume checks for 2 and isDownloading for 1, so a new widget
     * starting at 3 reports neither.
     */
    public int playState = 3;
    public TextView logoView;
    public boolean isMuted = false;
    public boolean isVisible = false;
    /**
     * True only when the page was loaded from a cached file. It selects error code 301005 rather
     * than 301006 in the web error hooks, and interact report type 2 rather than 1.
     */
    public boolean localResource;
    public boolean userAdjusted;
    /**
     * Gates the forwarding in notifySuccess; it starts true.
     */
    public boolean callbackEnabled = true;
    public ImageView anchorView;
    public ClosablePopupWindow popupWindow;
    public String secondaryUrl;
    public ImageView placeholderImage;
    public MySimpleDraweeView imageView;
    public ProgressWheel progressWheel;
    public TextView placeholderText;
    /**
     * Set through setSense. When it equals SENSE_COMPACT, the title, subtitle and logo texts use
     * smaller sizes.
     */
    public int senseType = 0;

    public static final int SENSE_COMPACT = 10;

    public final void resetState() {

    }

    @Override
    public View inflateLayout(Context context) {
        // buildView returns null when the ad or its current static resource is missing, so this
        // can return no view at all.
        return buildView(ad);
    }

    public SlideVideoWidgetView(Context activity, VASTChannelAd ad, AdViewListener callback, AdsListener adsListener) {
        super(activity, ad, null, callback, adsListener);
        // Registers the ad for focus reporting as soon as the widget is built, before any layout
        // exists.
        UeecReportHelper.addFocusReport(ad);
    }

    @Override
    public void onVideoComplete() {
        // Hides the mute toggle and brings the thumbnail back over the finished video.
        ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);
        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        // SLIDE_AD_FINISH is sent 3000 ms later through the base handler, so the thumbnail stays
        // on screen for three seconds before hosts hear that the slide has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifySlideFinish();
            }
        }, 3000);

        if (ad != null) {
            // Sends a playback track of type 3 for the URL of the current media file.
            sendPlaybackTrack(ad, ad.getCurrentMediaFile().value, 3);
        }
    }

    @Override
    public void onBound() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public boolean canResume(String s) {
        // Only state 2, set by onPause5 or onError5, allows a resume.
        return playState == 2;
    }

    @Override
    public void notifySuccess(String url, VASTChannelAd ad) {
        // The success event is forwarded only while callbackEnabled is true and a callback exists.
        if (callbackEnabled && eventCallback != null) {
            eventCallback.onSuccess(url, ad);
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public boolean isDownloading(String s) {
        // True only while playState is 1, the value onStart6 sets. onWidgetClick uses this to
        // decide between a toast and a click.
        return playState == 1;
    }

    @Override
    public boolean isFinished(String s) {
        return false;
    }

    @Override
    public void onProgress(long finished, long total) {

    }

    @Override
    public void onProgress(String s, int i) {

    }

    @Override
    public void onVideoError() {
        // Hides the voice toggle, sends SLIDE_AD_PLAY_ERROR with an empty bean, then sends an
        // error track of type 4 with an empty play URL.
        ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);
        if (adsListener != null) {
            CustomCalleLiaBean customCalleLiaBean = new CustomCalleLiaBean();
            adsListener.onAdListener(AdsListener.AdsEventType.SLIDE_AD_PLAY_ERROR, customCalleLiaBean);
        }

        if (ad != null) {
            sendPlayErrorTrack(ad, ad.getCurrentMediaFile().value, 4, "");
        }
    }

    @Override
    public void onMuteChanged(boolean b) {
        if (voiceButton != null) {
            // A true argument means muted, so the closed-voice icon is shown; false shows the
            // open-voice icon.
            if (b) {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_slidead_voice_close);
            } else {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_slidead_voice_open);
            }
        }
    }

    /**
     * Each path that forwards the tap sends the same onAdClick with a full ClickEvent that is not
     * limited to a click report. The difference lies in the download path: it needs a host
     * Activity, and while playState is 1 it shows a downloading toast instead of forwarding.
     */
    private void onWidgetClick(float minx, float miny, float maxx, float maxy, float rawx, float rawy) {
        // clickUrl or fallbackUrl wins over downloadUrl even when a download URL is also set.
        if (clickUrl != null || fallbackUrl != null) {
            if (eventCallback != null) {
                eventCallback.onAdClick(ad, new ClickEvent(minx, miny, maxx, maxy, rawx, rawy).setOnlyClickReport(false));
            }
            return;
        }

        if (downloadUrl != null) {
            // With a download URL but no Activity behind the context, the tap is dropped without
            // any event.
            if (AppUtils2.getActivity(getContext()) != null) {
                if (isDownloading(downloadUrl)) {
                    Toast.makeText(getContext(), ResourceIds.StringRes2.mgmi_str_downloading,
                            2000).show();
                } else {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(ad,
                                new ClickEvent(minx, miny, maxx, maxy, rawx, rawy)
                                        .setOnlyClickReport(false)
                        );
                    }
                }
            }
            return;
        }

        // The path with no click, fallback or download URL still forwards the tap.
        if (eventCallback != null) {
            eventCallback.onAdClick(ad,
                    new ClickEvent(minx, miny, maxx, maxy, rawx, rawy).setOnlyClickReport(false)
            );
        }
    }

    @Override
    public void onPauseRequested() {
        // Shows the thumbnail over the paused video surface.
        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
    }

    /**
     * Fields are filled by position, not by matching names: the fallbackUrl argument goes to
     * clickUrl, fudaiUrl to fallbackUrl and canFudai to extraInfo. For example, arguments
     * fallbackUrl "a" and fudaiUrl null leave clickUrl as "a", so onWidgetClick takes its first
     * branch.
     */
    public void setClickParams(Clicks clicks, String fallbackUrl, String downloadUrl,
                               String secondaryUrl, String fudaiUrl, String canFudai) {
        this.clicks = clicks;
        this.clickUrl = fallbackUrl;
        this.downloadUrl = downloadUrl;
        this.secondaryUrl = secondaryUrl;
        this.fallbackUrl = fudaiUrl;
        this.extraInfo = canFudai;
    }

    @Override
    public void removeFromParent() {
        // Runs the base removal first, then releases the player and clears it so a later
        // playBinder creates a new one. It then destroys the slide controller and dismisses any
        // open popup.
        super.removeFromParent();
        if (binderPlayer != null) {
            binderPlayer.releasePlayer();
            binderPlayer = null;
        }

        if (slideController != null) {
            slideController.destroy();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onStart6(String s) {
        // Marks the download as started, which makes isDownloading true.
        playState = 1;
    }

    @Override
    public void onPause5(String s) {
        playState = 2;
    }

    @Override
    public void onComplete(String s, String s1) {
        // Marks completion, refreshes the deep link of the current video click, then launches the
        // second argument as a URL with the host Activity.
        playState = 3;
        ad.getCurrentStaticResource().getVideoClick().updateDeepLink(getContext());
        UrlParser.launch(AppUtils2.getActivity(getContext()), s1);
    }

    @Override
    public void onCancel2(String s) {
        playState = 4;
    }

    @Override
    public void onError5(String s) {
        // State 2 lets canResume return true after a failure; the user also sees the
        // download-failed toast.
        playState = 2;
        Toast.makeText(getContext(), ResourceIds.StringRes2.mgmi_template_download_fail, 2000).show();
    }

    /**
     * Expands every error template of the VAST ad by replacing the [ERRORCODE], [ERRORMSG] and
     * [ERRORURL] macros, then sends all expanded URLs in one batch. A null code, message or URL
     * becomes the literal text "null". The message and URL are URL-encoded; the code is not.
     * Example: code null turns "c=[ERRORCODE]" into "c=null".
     */
    public void reportErrors(VASTAd vast, String errorCode, String url, String msg) {
        String replacedMsg;
        // Nothing is sent without a context or when the ad has no error templates.
        if (vast != null && getContext() != null) {
            ArrayList<String> list;
            String replacedUrl;
            List<String> errorList = vast.getErrors();
            if (errorList != null && errorList.size() > 0) {
                list = new ArrayList<String>();
                for (String eurl : errorList) {
                    SourceKitLogger.log("mgmi", "reportErrors url=" + eurl);
                    // errorCode is replaced on the first pass only; later passes see the value
                    // already set to "null".
                    if (null == errorCode) {
                        errorCode = "null";
                    }
                    replacedMsg = null == msg ? "null" : StringUtils.urlEncode(msg);
                    replacedUrl = "null";
                    if (null != url) {
                        replacedUrl = StringUtils.urlEncode(url);
                    }
                    eurl = eurl.replace("[ERRORCODE]", "" + errorCode)
                            .replace("[ERRORMSG]", replacedMsg)
                            .replace("[ERRORURL]", replacedUrl);
                    list.add(eurl);
                }
                // All templates go out in one sendReports call rather than one call per URL.
                NetworkClientHolder.getInstance().getService().sendReports(list);
            }
        }
    }

    /**
     * Builds one tracking URL from the config info URL plus the shared query parameters (300000,
     * -1, type 3 group) and appends device id, z=1, landing scene, session key and the ad's
     * resource info. Before sending it, it fires the ad's own error templates with code 302000.
     */
    private void sendPlayErrorTrack(VASTAd ad, String realAdUrl, int type, String realPlayUrl) {
        if (getContext() != null && realAdUrl != null) {
            Context context = getContext().getApplicationContext();
            StringBuilder params = new StringBuilder();
            params.append(BootConfigManager.getInfoUrl());
            AdParamBuilder.appendQueryParams(params, 300000, -1, realAdUrl, 3, type, realPlayUrl, context);
            String errorCode = "302000";
            // realPlayUrl is passed as the error message, so the empty string from onVideoError is
            // encoded into [ERRORMSG] instead of becoming "null".
            reportErrors(ad, errorCode, realAdUrl, realPlayUrl);
            String newErrorUrl = params.append("&suuid=").append(DeviceInfo.getDeviceId())
                    .append("&z=").append(1)
                    .append("&from=").append(LandingPageHandler.getInstance().getScene())
                    .append("&vid=").append(DeviceInfo.getSessionKey())
                    .append("&adinfo=").append(ad.getResInfo())
                    .toString();
            List<String> arrayList = new ArrayList<>();
            arrayList.add(newErrorUrl);
            NetworkClientHolder.getInstance().getService().sendReports(arrayList);
        }
    }

    @Override
    public String getUrl() {
        // Returns null when the ad has no current media file; the holder reports use this value.
        if (ad.getCurrentMediaFile() != null) {
            return ad.getCurrentMediaFile().getValue();
        }
        return null;
    }

    /**
     * Chooses the page source in this order: the cached file for the static resource URL, then the
     * companion titled "zip_online". If no URL results, it reports 301010 to eventCallback and
     * marks the placeholder shown instead of loading anything.
     */
    private void loadWebResource(VASTAd ad) {
        if (webView != null) {

            // Reset on each load, so the error hooks pick the code that matches this attempt.
            localResource = false;
            String url = "";
            if (ad != null && ad.getCurrentStaticResource() != null) {
                url = ad.getCurrentStaticResource().getUrl();
            }

            // The thumbnail shows through until the page
            // paints.
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(url)) {
                String path = ResourceCache.getInstance().getCachedPath(url);
                if (FileUtils2.isFileExist(path)) {
                    resourceUrl = "file://" + path;
                    localResource = true;
                } else if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                    resourceUrl = findZipUrl(ad);
                }
            } else if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                resourceUrl = findZipUrl(ad);
            }
            // An empty or null resourceUrl means no source was found.
            if (TextUtils.isEmpty(resourceUrl)) {
                if (eventCallback != null) {
                    eventCallback.onAdError(url, ad, 301010);
                }
                placeholderShown = true;
            } else {
                placeholderShown = false;
                webView.loadUrl(resourceUrl);
            }
        }
    }

    /**
     * Returns the ext of the first companion whose title is exactly "zip_online", or null. Callers
     * check that the companion list is non-null before calling.
     */
    private String findZipUrl(VASTAd ad) {
        List<AdMediaInfo2> companions = ad.getmCompanions().getItems();
        int size = companions.size();
        for (int i = 0; i < size; i++) {
            AdMediaInfo2 companion = companions.get(i);
            if ("zip_online".equals(companion.getTitle())) {
                return companion.getExt();
            }
        }
        return null;
    }

    /**
     * Loads the first "thumbnail_pic" companion that has a non-empty app id field, using that
     * field as the image URI, into the image view with no placeholder drawable. The method returns
     * early if the view, the ad or its companion list is missing.
     */
    public void loadThumbnail() {
        if (imageView == null) {
            return;
        }
        if (ad == null) {
            return;
        }
        if (ad.getmCompanions() == null) {
            return;
        }
        if (ad.getmCompanions().getItems() == null) {
            return;
        }
        List<AdMediaInfo2> companions = ad.getmCompanions().getItems();
        int size = companions.size();
        for (int i = 0; i < size; i++) {
            AdMediaInfo2 adMediaInfo2 = companions.get(i);
            if ("thumbnail_pic".equals(adMediaInfo2.getTitle()) && !TextUtils.isEmpty(adMediaInfo2.getAppId())) {
                String imgUrl = adMediaInfo2.getAppId();
                ImageLoader.loadUri(this.imageView, Uri.parse(imgUrl), ImageRequestOptions.from(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(0).build(), new BaseCallback() {
                    @Override
                    public void onError() {
                        if (ad != null) {
                            // Status 2 records a failed thumbnail. The holder report goes out here
                            // only if the page render had already failed; the web error hooks test
                            // the reverse order, so whichever failure comes second sends the
                            // report.
                            ad.setPlaceHolderStatus(2);
                            if (ad.isRendFailed()) {
                                UeecReportHelper.sendHolderReports(SlideVideoWidgetView.this.ad, "image_error", getUrl());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Status 1 records a loaded thumbnail, which keeps the web error hooks
                        // from sending a holder report.
                        SlideVideoWidgetView.this.ad.setPlaceHolderStatus(1);
                    }
                });
                // Stops at the first match, so only one image load is started.
                break;
            }
        }
    }

    /**
     * Same URL layout as the error track, but with zero parameters, no play URL, no adinfo field
     * and no error templates.
     */
    private void sendPlaybackTrack(VASTAd ad, String realAdUrl, int type) {
        if (getContext() != null && realAdUrl != null) {
            Context context = getContext().getApplicationContext();
            StringBuilder params = new StringBuilder();
            params.append(BootConfigManager.getInfoUrl());
            AdParamBuilder.appendQueryParams(params, 0, 0, realAdUrl, 3, type, null, context);
            String newErrorUrl = params.append("&suuid=").append(DeviceInfo.getDeviceId())
                    .append("&z=").append(1)
                    .append("&from=").append(LandingPageHandler.getInstance().getScene())
                    .append("&vid=").append(DeviceInfo.getSessionKey())
                    .toString();
            List<String> arrayList = new ArrayList<>();
            arrayList.add(newErrorUrl);
            NetworkClientHolder.getInstance().getService().sendReports(arrayList);
        }
    }

    @Override
    public void onVideoStart() {
        // The thumbnail gives way to the playing video, and the mute toggle appears.
        ViewUtils3.setVisibilitySafe(imageView, View.GONE);
        ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        if (adsListener != null) {
            // The web path sends the same START_PLAY_SLIDE_AD from onPageReady, so hosts see one
            // start event for either kind of ad.
            adsListener.onAdListener(AdsListener.AdsEventType.START_PLAY_SLIDE_AD, null);
        }
    }

    /**
     * The action "1", in any case, maps to AD_INTERACTION_START. Anything else, null included,
     * maps to AD_INTERACTION_OVER.
     */
    private void notifyInteraction(String action) {
        AdsListener.AdsEventType type;
        if ("1".equalsIgnoreCase(action)) {
            type = AdsListener.AdsEventType.AD_INTERACTION_START;
        } else {
            type = AdsListener.AdsEventType.AD_INTERACTION_OVER;
        }

        if (adsListener != null) {
            adsListener.onAdListener(type, new AdWidgetInfo("interaction"));
        }
    }

    /**
     * Both error hooks act only when the failing URL equals resourceUrl. Errors from other
     * requests made by the page are only logged by the legacy hook and ignored by the HTTP hook.
     */
    private void bindWebViewCallback() {
        webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
            @Override
            public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(resourceUrl)) {

                    // Puts the thumbnail back over the failed page and marks the placeholder
                    // shown.
                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                    placeholderShown = true;
                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        // A cached file reports the original static resource URL with 301005; a
                        // remote source reports resourceUrl with 301006.
                        if (localResource) {
                            reportErrors(ad, String.valueOf(301005), ad.getCurrentStaticResource().getUrl(), "");
                        } else {
                            reportErrors(ad, String.valueOf(301006), resourceUrl, "");
                        }
                    }

                    if (null != ad) {
                        // Marks the render as failed. The holder report is sent here only if the
                        // thumbnail has already failed (status 2).
                        ad.setRendFailed(true);
                        if (ad.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(ad, "onReceivedError", getUrl());
                        }
                    }
                }
                SourceKitLogger.log("SLIDE", errorCode + " ; " + failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request != null && request.getUrl() != null && request.getUrl().toString().equals(resourceUrl)) {

                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                    placeholderShown = true;

                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        if (localResource) {
                            reportErrors(ad, String.valueOf(301005), ad.getCurrentStaticResource().getUrl(), "");
                        } else {
                            reportErrors(ad, String.valueOf(301006), resourceUrl, "");
                        }
                    }

                    if (null != ad) {
                        ad.setRendFailed(true);
                        if (ad.getPlaceHolderStatus() == 2) {
                            UeecReportHelper.sendHolderReports(ad, "onReceivedHttpError", getUrl());
                        }
                    }
                    SourceKitLogger.log("SLIDE", errorResponse.getStatusCode() + " ; " + request.getUrl());
                }
            }
        });
    }

    @Override
    public void attachToParent() {
        // Detaches from any current parent first, so the view is never added twice, then fills
        // commonContainer, centered vertically.
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewUtils3.addViewWithParams(commonContainer, this, params);
    }

    @Override
    public void attachLocalView() {
        // Moves localView out of its current parent and centers it, full size, inside this widget.
        ViewUtils3.removeChildView((ViewGroup) localView.getParent(), localView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ViewUtils3.addViewWithParams(this, localView, params);
    }

    @Override
    public void pause() {
        // Removes this widget from videoArea, which getViewParent returns, before unbinding the
        // player and hiding the page.
        super.pause();
        ViewUtils3.removeChildView(getViewParent(), this);
        pauseAndHide();
    }

    @Override
    public void resume() {
        // Web-style ads ask the page to start through the "playStart" bridge handler with the
        // default SDK info JSON. Video-style ads start the player only while localView is attached
        // to a window.
        super.resume();
        if (isSlideStyle(ad)) {
            if (webView != null) {
                webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
            }
        } else {
            if (localView == null || !localView.isAttachedToWindow()) {
                return;
            }
            playBinder();
        }
    }

    /**
     * Creates the player on first use and then reuses it. Each click-URL branch binds this widget
     * with the same arguments before playback starts.
     */
    private void playBinder() {
        if (ad == null) {
            return;
        }
        if (binderPlayer == null) {
            binderPlayer = new SlideBinderPlayer(getContext(), ad, true);
        }
        if (clickUrl != null) {
            binderPlayer.bind(this, null, null, true);
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            binderPlayer.bind(this, null, null, true);
        } else if (downloadUrl != null) {
            binderPlayer.bind(this, null, null, true);
        } else if (secondaryUrl != null) {
            binderPlayer.bind(this, null, null, true);
        } else {
            binderPlayer.bind(this, null, null, true);
        }
        binderPlayer.start();
    }

    /**
     * Unbinds the player only if it is bound. Video-style ads return after that; web-style ads
     * also stop the controller, call the page's "hideAd" handler and report interaction over.
     */
    private void pauseAndHide() {
        if (binderPlayer != null && binderPlayer.getBinding()) {
            binderPlayer.unbind();
        }

        if (webView == null) {
            return;
        }

        if (!isSlideStyle(ad)) {
            return;
        }

        if (slideController != null) {
            slideController.stop();
        }

        webView.callHandler("hideAd", null, null);
        notifyInteraction("0");
    }


    @Override
    public void onHostPaused() {

    }

    @Override
    public void onAdClick() {

    }

    /**
     * Picks one of four size pairs from two flags, DeviceInfo.isMinor and compact sense. Example:
     * minor with senseType 10 gives 18 and 14; not minor and not compact gives 20 and 12.
     */
    @Override
    public void adjustTitleSizes(TextView t1, TextView t2) {
        if (DeviceInfo.isMinor()) {
            if (senseType == SENSE_COMPACT) {
                ViewUtils3.setTextSizeSafe(t1, 18f);
                ViewUtils3.setTextSizeSafe(t2, 14f);
            } else {
                ViewUtils3.setTextSizeSafe(t1, 25f);
                ViewUtils3.setTextSizeSafe(t2, 18f);
            }
        } else {
            if (senseType == SENSE_COMPACT) {
                ViewUtils3.setTextSizeSafe(t1, 16f);
                ViewUtils3.setTextSizeSafe(t2, 12f);
            } else {
                ViewUtils3.setTextSizeSafe(t1, 20f);
                ViewUtils3.setTextSizeSafe(t2, 12f);
            }
        }
    }

    @Override
    public ViewGroup getViewParent() {
        // videoArea is the parent that pause removes this widget from.
        return videoArea;
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    public boolean isPlaying() {
        // False when no player has been created yet or it was released in removeFromParent.
        if (binderPlayer != null) {
            return binderPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Inflates without a parent, so the layout params come from attachToParent. Every view must be
     * looked up before initSlideContent and bindAdInfo run, because they read webView, imageView,
     * videoArea and the text views.
     */
    private ViewGroup inflateFeedLayout(LayoutInflater inflater, VASTAd ad) {
        int slideLayout = ResourceIds.Layout2.mgmi_slidebanner_style_feedvideo;
        View layout = inflater.inflate(slideLayout, null);
        ContainerLayout root = (ContainerLayout) layout;
        root.setVibilityListener(new ContainerLayout.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // When the layout turns invisible, only video-style ads are paused and hidden
                // here; web-style ads are left running.
                if (!visible) {
                    if (!isSlideAd(SlideVideoWidgetView.this, SlideVideoWidgetView.this.ad)) {
                        callPauseAndHide(SlideVideoWidgetView.this);
                    }
                }
            }
        });
        voiceButton = (ImageView) root.findViewById(ResourceIds.Id.slide_video_adVoice);
        voiceButton.setOnClickListener(this);

        imageView = (MySimpleDraweeView) root.findViewById(ResourceIds.Id.style_imagetext_ivImageup);
        // Taps on the thumbnail and on the ad area both go through onWidgetClick with the tap
        // bounds and the raw coordinates.
        imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
            @Override
            public void onTap(View v, float minx, float miny, float maxx, float maxy, float rawx, float rawy) {
                callOnClick(SlideVideoWidgetView.this, minx, miny, maxx, maxy, rawx, rawy);
            }
        });

        videoArea = (ViewGroup) root.findViewById(ResourceIds.Id.videoarea);
        root.findViewById(ResourceIds.Id.bottom_bar);

        logoView = (TextView) root.findViewById(ResourceIds.Id.mgmi_slidead_logo);
        titleView = (TextView) root.findViewById(ResourceIds.Id.tvTitle);
        subtitleView = (TextView) root.findViewById(ResourceIds.Id.subTvTitle);

        ContainerLayout layoutArea = (ContainerLayout) root.findViewById(ResourceIds.Id.ad_area);
        layoutArea.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View v, float minx, float miny, float maxx, float maxy, float rawx, float rawy) {
                callOnClick(SlideVideoWidgetView.this, minx, miny, maxx, maxy, rawx, rawy);
            }
        });

        webView = (ImgoAdWebView) root.findViewById(ResourceIds.Id.slide_webview);

        // Chooses between the web branch and the video branch before the text is bound.
        initSlideContent(ad);
        bindAdInfo(ad);

        // senseType is read here and in bindAdInfo only at inflation time.
        adjustTitleSizes(titleView, subtitleView);

        return root;
    }

    private void setTextViewMax(ContainerLayout root) {
        if (titleView != null) {
            titleView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (subtitleView != null) {
            subtitleView.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * The description drives the subtitle, and a title with no description may wrap to two lines.
     * The logo shows only when the ad asks for it, and shrinks to 10sp in compact sense.
     */
    private void bindAdInfo(VASTAd ad) {
        if (ad == null) {
            return;
        }

        if (subtitleView != null) {
            if (!TextUtils.isEmpty(ad.getDiscription())) {
                subtitleView.setText(ad.getDiscription());
                ViewUtils3.setVisibilitySafe(subtitleView, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(subtitleView, View.GONE);
            }
        }

        if (titleView != null) {
            if (!TextUtils.isEmpty(ad.getTitle())) {
                ViewUtils3.setVisibilitySafe(titleView, View.VISIBLE);
                titleView.setText(ad.getTitle());
                if (TextUtils.isEmpty(ad.getDiscription())) {
                    titleView.setMaxLines(2);
                }
            } else {
                ViewUtils3.setVisibilitySafe(titleView, View.GONE);
            }
        }

        if (logoView != null) {
            if (senseType == SENSE_COMPACT) {
                logoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
            if (ad.isShowAdLog()) {
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the voice button is handled; taps on other views are ignored.
        if (id == ResourceIds.Id.slide_video_adVoice) {
            if (binderPlayer != null) {
                binderPlayer.toggleMute2();
            }
        }
    }

    /**
     * True only when the current static resource style is exactly the string "12". This one test
     * selects the web branch throughout the class.
     */
    private boolean isSlideStyle(VASTAd ad) {
        return ad != null && ad.getCurrentStaticResource() != null &&
                "12".equals(ad.getCurrentStaticResource().getStyle());
    }

    private boolean canShowSlide() {
        return true;
    }

    /**
     * The video branch hides the page and shows the video area. The web branch hooks up the page
     * error handlers and the controller.
     */
    private void initSlideContent(VASTAd ad) {
        if (isSlideStyle(ad)) {
            bindWebViewCallback();
            initWebController();
        } else {
            ViewUtils3.setVisibilitySafe(webView, View.GONE);
            ViewUtils3.setVisibilitySafe(videoArea, View.VISIBLE);
        }
    }

    /**
     * With no current static resource there is nothing to lay out, so no view is built.
     */
    private View buildView(VASTAd ad) {
        if (ad != null && ad.getCurrentStaticResource() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            return inflateFeedLayout(inflater, ad);
        } else {
            return null;
        }
    }

    /**
     * The controller is created only when the base request exists. Without it, the visibility
     * setup at the end still runs: thumbnail and page are shown, and the video area and voice
     * toggle are hidden.
     */
    private void initWebController() {
        if (request != null) {
            slideController = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {


                @Override
                public int getInteractReportType() {
                    // Report type 2 for a cached local page, 1 for a remote one; this is read at
                    // call time, so it follows the latest load.
                    if (localResource) {
                        return 2;
                    } else {
                        return 1;
                    }
                }

                @Override
                public ViewGroup createRootLayout(int phase) {
                    // Phase 1 gets the request's root view and any other phase its container; both
                    // are null without a request.
                    if (request != null) {
                        if (phase == 1) {
                            return request.getRootView();
                        } else {
                            return request.getContainer();
                        }
                    }
                    return null;
                }

                @Override
                public Context getContext() {
                    return SlideVideoWidgetView.this.getContext();
                }

                @Override
                public void showCloseButton(String value) {

                }

                @Override
                public void showVoiceButton(String value) {

                }

                @Override
                public void onUserEnd(String value) {

                }

                @Override
                public void setInteracting(String value) {

                }

                @Override
                public void onPageReady(ADSourceInfo ad) {

                    // Once the page is ready it replaces the thumbnail.
                    ViewUtils3.setVisibilitySafe(imageView, View.GONE);
                    ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.START_PLAY_SLIDE_AD, null);
                    }
                }

                @Override
                public void onWebClick(ClickEvent event) {
                    if (eventCallback != null) {
                        // -999 stands for an unknown click-view size when there is no web view.
                        int width = -999;
                        int height = -999;
                        if (webView != null) {
                            width = webView.getWidth();
                            height = webView.getHeight();
                        }
                        event.setClickViewWidth(width);
                        event.setClickViewHeight(height);
                        eventCallback.onAdClick(ad, event);
                    }
                }

                @Override
                public void onClick2(VASTAd vast, ClickEvent event) {
                    if (eventCallback != null) {
                        // Clicks are dropped when the controller passes a null ad.
                        if (vast != null) {
                            eventCallback.onAdClick(vast, event);
                        }
                    }
                }

                @Override
                public void onOccupyScreen(String value) {
                    AdsListener.AdsEventType type;
                    // Same mapping as notifyInteraction, but with the label "interacton" in the
                    // widget info.
                    if ("1".equalsIgnoreCase(value)) {
                        type = AdsListener.AdsEventType.AD_INTERACTION_START;
                    } else {
                        type = AdsListener.AdsEventType.AD_INTERACTION_OVER;
                    }

                    if (adsListener != null) {
                        adsListener.onAdListener(type, new AdWidgetInfo("interacton"));
                    }
                }

                @Override
                public void onOpenWebview(String value) {
                    // The value "1" makes the web view hold touch events and asks hosts for them
                    // with AD_REQUEST_TOUCH_EVENT; any other value releases them. When adsListener
                    // is null, nothing happens at all, not even the web view switch.
                    if (adsListener != null) {
                        AdsListener.AdsEventType type;
                        if ("1".equals(value)) {
                            if (webView != null) {
                                webView.setHoldTouchEventSwitch(true);
                            }
                            type = AdsListener.AdsEventType.AD_REQUEST_TOUCH_EVENT;
                        } else {
                            if (webView != null) {
                                webView.setHoldTouchEventSwitch(false);
                            }
                            type = AdsListener.AdsEventType.AD_RELEASE_TOUCH_EVENT;
                        }
                        adsListener.onAdListener(type, new AdWidgetInfo("ADS_TYPE_SLIDEBANNER"));
                    }
                }

                @Override
                public void onPlayEnd(String value) {
                    // The end of page playback sends SLIDE_AD_FINISH at once, unlike the 3000 ms
                    // delay on the video path, and also releases touch events.
                    notifySlideFinish();
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.AD_RELEASE_TOUCH_EVENT, new AdWidgetInfo("ADS_TYPE_SLIDEBANNER"));
                    }
                }

                @Override
                public void onMuteChange(String value) {

                }

                @Override
                public void onPlayError() {
                    // A page playback error brings the thumbnail back and releases touch events
                    // after reporting the error.
                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);

                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.SLIDE_AD_PLAY_ERROR, new AdWidgetInfo("ADS_TYPE_SLIDEBANNER"));
                        adsListener.onAdListener(AdsListener.AdsEventType.AD_RELEASE_TOUCH_EVENT, new AdWidgetInfo("ADS_TYPE_SLIDEBANNER"));
                    }
                }

                @Override
                public void showAdPopup(showAdPopupItem obj) {

                }

                @Override
                public void showNativeUi(UIControlBean uiControlBean) {

                }

                @Override
                public boolean isFullScreenLayout() {
                    return false;
                }

                @Override
                public AdSize getAdSize() {
                    // Returns -1 by -1 without a web view; before layout, getWidth and getHeight
                    // return 0, so the size can be 0 by 0.
                    if (webView != null) {
                        int webViewWidth = webView.getWidth();
                        int webViewHeight = webView.getHeight();
                        return new AdSize(webViewWidth, webViewHeight);
                    } else {
                        return new AdSize(-1, -1);
                    }

                }

                @Override
                public String getAdSizeText() {
                    return getAdSize().toString();
                }

                @Override
                public String getConfigValue(String requestId) {
                    // Hands the page the ad's interact JSON, or null with no ad.
                    if (ad != null) {
                        return ad.getInteractJsonM();
                    } else {
                        return null;
                    }
                }

                @Override
                public void sendJsEvent(String jsType, Object json) {

                }

            });

            // The callbacks above read ad, request, webView and localResource when they are
            // called, not when the controller is created.
            slideController.setAd(ad);
        }
        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(videoArea, View.GONE);
        ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);
    }

    /**
     * Sizes the popup to the measured width of the widget container. The context is cast to
     * Activity, so this needs an Activity context. Trace code 1 is reported on show, 3 on report,
     * 2 on close and 4 on item click.
     */
    private void showAdPopup() {
        int width = getWidgetContainer().getMeasuredWidth();
        popupWindow = new ClosablePopupWindow((Activity) getContext(), new PopupActionListener() {
            @Override
            public void onReport() {
                // Only clears the reference, so dismissPopup and removeFromParent no longer act on
                // this window.
                if (popupWindow != null) {
                    popupWindow = null;
                }
                if (eventCallback != null) {
                    eventCallback.onAdStart(ad);
                }
                EventReporter.reportFudaiTrace(ad, 3);
            }

            @Override
            public boolean isLandscape() {
                return adsListener == null ? false : adsListener.isLandscape();
            }

            @Override
            public void onClose() {
                if (popupWindow != null) {
                    popupWindow = null;
                }
                // Closing pauses and hides the ad, tells eventCallback to destroy it and shows the
                // feed-pop toast.
                callPauseAndHide(SlideVideoWidgetView.this);
                if (eventCallback != null) {
                    eventCallback.onAdDestroy(ad);
                }
                Toast.makeText(getContext(), getContext().getString(ResourceIds.StringRes2.mgmi_banner_feed_pop), Toast.LENGTH_SHORT).show();
                EventReporter.reportFudaiTrace(ad, 2);
            }

            @Override
            public void onItemClick(PopItemBean popItemBean) {
                if (popItemBean != null) {
                    // Opens the item's jump URL under the "ADS_BANNER" scheme label before tracing
                    // the click.
                    jumpToSchema("ADS_BANNER", popItemBean.jumpUrl);
                    EventReporter.reportFudaiTrace(ad, 4);
                }
            }
        }, PopItemBeans.createDefaultItems(ad), width);
        // Focusable so the popup takes touches while shown; update applies this to the already
        // shown window.
        popupWindow.setFocusable(true);
        popupWindow.showPopupAutoPosition(anchorView);
        popupWindow.update();

        EventReporter.reportFudaiTrace(ad, 1);
    }

    public void dismissPopup() {
        // Dismisses the window and clears it, so a second call does nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void pauseVideo() {
        // Pauses without unbinding, unlike pauseAndHide, so the player stays bound for a later
        // resume.
        if (binderPlayer != null) {
            binderPlayer.pause();
        }
    }

    /**
     * Must be called before inflateLayout for the compact sizes to apply.
     */
    public void setSense(int mConfigSense) {
        this.senseType = mConfigSense;
    }

    public final void notifySlideFinish() {
        // Shared by the delayed video-complete path and the page's onPlayEnd.
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.SLIDE_AD_FINISH, null);
        }
    }

    @Override
    public void renderImage() {
        // Web-style ads render through renderAd, start the page load, stack the thumbnail and page
        // both visible and then load the thumbnail. Other ads use the base rendering.
        if (isSlideStyle(ad)) {
            renderAd();
            loadWebResource(ad);
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
            loadThumbnail();
        } else {
            super.renderImage();
        }
    }

    /**
     * Static helpers that reach members of a given widget, used by the anonymous listeners and by
     * outside callers.
     */
    public static boolean isSlideAd(SlideVideoWidgetView widget, VASTAd ad) {
        return widget.isSlideStyle(ad);
    }

    public static void callOnFinish(SlideVideoWidgetView widget) {
        widget.notifySlideFinish();
    }

    public static void callPauseAndHide(SlideVideoWidgetView widget) {
        widget.pauseAndHide();
    }

    public static void callOnClick(SlideVideoWidgetView widget, float minx, float miny, float maxx, float maxy, float rawx, float rawy) {
        widget.onWidgetClick(minx, miny, maxx, maxy, rawx, rawy);
    }

    public static ClosablePopupWindow getPopupWindow(SlideVideoWidgetView widget) {
        return widget.popupWindow;
    }

    /**
     * Returns the value it stored, so the assignment can be used as an expression.
     */
    public static ClosablePopupWindow setPopupWindow(SlideVideoWidgetView widget, ClosablePopupWindow popupWindow) {
        widget.popupWindow = popupWindow;
        return popupWindow;
    }
    public static MySimpleDraweeView getImageView(SlideVideoWidgetView widget) {
        return widget.imageView;
    }

    public static ImgoAdWebView getWebView(SlideVideoWidgetView widget) {
        return widget.webView;
    }

    public static boolean isLocalResource(SlideVideoWidgetView widget) {
        return widget.localResource;
    }

    public static String getResourceUrl(SlideVideoWidgetView widget) {
        return widget.resourceUrl;
    }

    /**
     * Returns the flag it stored, in the same way as setPopupWindow.
     */
    public static boolean setPlaceholderShown(SlideVideoWidgetView widget, boolean show) {
        widget.placeholderShown = show;
        return show;
    }
}
