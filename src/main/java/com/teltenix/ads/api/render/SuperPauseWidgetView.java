/*
 * Renders a pause-time ad widget that shows one or more ads as pages of a looping banner, each
 * page either a static image or a video, next to a small card holding a snapshot of the paused
 * player. inflateLayout chooses one of two layouts from adsListener.isFullScreen() and binds the
 * shared chrome views. renderImage then resets itemCount and pageIds, measures adWidth and
 * adHeight once per attach, and calls renderAd. For multi-ad or single-video lists it also shrinks
 * the snapshot into the card. createStaticPage returns an ImageItemView or VideoItemView per
 * position; success for position 0 is reported at once, while other positions set a mark in
 * pageIds that onPageSelected reports when the page is shown. Taps, the close button and voice
 * playback share voiceAd and the resumeRequested flag, which together decide when
 * RESUME_POSITIVE_REQUESTED reaches the host.
 */
package com.teltenix.ads.api.render;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import adreport.UeecReportHelper;

import app.animation3.ViewAnimatorBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.media.BinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.convenientbanner.PauseConvenientBanner;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.SuperPauseVideoControl;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.cyvenor.imagelib.ImageLoader;

import cache.ResourceCache;

import ad.bidding.AdClickReporter;
import ad.bidding.AdErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.callback.BaseCallback;

import kp.R;

import ad.landing.AdViewListener;

import manager.NetworkClientHolder;


import app.util6.ViewUtils3;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util7.BitmapFileSaver;

import app.view.AdSlotView;

import ads.report.ReportParams2;

import ad.view.DownloadCallback;
import ad.view.VoiceAdPlayer;
import ad.view.VoiceDownloader;

import ad.reporter.ReportForwarder;
import android.graphics.Color;

/**
 * 超级暂停视图，按条目渲染以下两种广告形式：
 * ①宣传原图;
 * ②视频(MediaVast)
 */
public class SuperPauseWidgetView extends BasePauseWidgetView implements View.OnClickListener {

    public final int hiddenFlag;
    public final int visibleFlag;
    /**
     * Corner card for the shrunken player. animateSmallScreen and onPageLoadFailed size it to 16:9
     * from the screen height, and its left and bottom margins fix where the card sits.
     */
    public ViewGroup smallControl;
    /**
     * Shown only while the current ad is a video (see setTopInfo), together with progressBar.
     */
    public LinearLayout topBar;
    /**
     * Holds percent played, 0 to 100. onProgress fills it and dismiss resets it to 0 on each new
     * binding.
     */
    public ProgressBar progressBar;
    /**
     * Counts down remaining seconds. dismiss seeds it with the ad duration and onProgress then
     * updates it.
     */
    public TextView playTimeText;
    /**
     * Sound toggle for the video control. VideoItemView.dismiss wires its click and swaps its icon
     * whenever the voice state changes.
     */
    public ImageView voiceImage;
    /**
     * Background of the small card. It is white while the chrome is visible and transparent when
     * the chrome is hidden or a lone ad is shown.
     */
    public CardView cardView;
    /**
     * Web-page area, hidden by renderImage once banner pages are used.
     */
    public RelativeLayout h5Layout;

    //广告
    public ContainerLayout container;
    //画中画
    public ViewGroup smallScreen;
    //选项
    public ContainerLayout detailLayout;
    //关闭按钮
    public TextView closeButton;
    //大屏幕按钮
    public ImageView fullscreenButton;
    //广告数量
    public int itemCount = 0;
    //声音是否打开
    public boolean soundEnabled = true;
    /**
     * This field hides the base class's titleText. super.titleText is the origin label set by
     * showAdContent and onAfterRender, while this one is bound to tvAdDetail01 in inflateLayout.
     */
    public TextView titleText;
    /**
     * Receives the click text of the current ad from setOptionInfo.
     */
    public TextView detailText;
    public int taskId;
    /**
     * Frame of the paused player from adsListener.getSnapshot. It is taken once per attach in
     * onPageLoadFailed, then recycled and nulled by removeFromParent, so the next attach takes a
     * fresh one.
     */
    public Bitmap snapshot;
    /**
     * Background image that shows the scaled snapshot (see updateShotBackground).
     */
    public ImageView shotImage;
    /**
     * A null value means the widget has not been measured for this attach. renderImage builds it
     * and sets adWidth and adHeight, attachToParent uses it, and removeFromParent nulls it again.
     */
    public FrameLayout.LayoutParams layoutParams;

    /**
     * Passes everything to the base constructor, then fixes the two final flags: visibleFlag to 1
     * and hiddenFlag to 0. No views exist yet; inflateLayout binds them later.
     */
    public SuperPauseWidgetView(Context context, VASTAd ad, List<VASTAd> ads, AdViewListener listener, AdsListener adsListener, boolean z) {
        super(context, ad, ads, listener, adsListener, z);
        visibleFlag = 1;
        hiddenFlag = 0;
    }

    /**
     * Detaches this view from its current parent and adds it to getWidgetContainer() with the
     * layoutParams that renderImage built. Calling it after removeFromParent passes null params,
     * since that method clears them.
     */
    @Override
    public void attachToParent() {
        ViewGroup parent = (ViewGroup) this.getParent();
        ViewUtils3.removeChildView(parent, this);
        ViewUtils3.addViewWithParams(getWidgetContainer(), this,layoutParams);
    }

    /**
     * Hides the close button, options, fullscreen button, the given view and the container itself,
     * and makes the card transparent. When container is null, which means inflateLayout has not
     * produced a layout, nothing changes. Used when a single image or a lone video fails.
     */
    public final void hideAllViews(View image) {
        if (container != null) {
            ViewUtils3.setVisibilitySafe(container, View.GONE);
            ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
            ViewUtils3.setVisibilitySafe(detailLayout, View.GONE);
            ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
            ViewUtils3.setVisibilitySafe(image, View.GONE);
            if (cardView != null) {
                cardView.setCardBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Kept hidden while the shrink animation in onPageLoadFailed runs; showSmallControlView brings
     * it back when that animation ends.
     */
    public final void hideSmallControl() {
        ViewUtils3.setVisibilitySafe(smallControl, View.GONE);
    }

    /**
     * Base removal runs first, then banner auto-turn stops. layoutParams is dropped so the next
     * renderImage measures again. The snapshot is recycled and nulled only if it exists and has
     * not been recycled already.
     */
    @Override
    public void removeFromParent() {
        super.removeFromParent();
        if (banner != null) {
            banner.stopTurning();
        }
        this.layoutParams = null;
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    /**
     * Returns the screen width when in full screen or when adsListener is null; otherwise it
     * returns nine sixteenths of the screen height. For example, a height of 1920 gives (int)(1920
     * * 9 / 16) = 1080.
     */
    private int getScreenHeight(){
        Point screenSize = DeviceUtils.getScreenSize(getContext());
        if(adsListener!=null) {
            return adsListener.isFullScreen() ? screenSize.x : (int) (screenSize.y * 9.0f / 16.0f);
        }else{
            return screenSize.x;
        }
    }

    /**
     * True only for a list of exactly one ad that is a video. A null, empty or multi-ad list gives
     * false.
     */
    public final boolean isSingleMediaVast() {
        return null != ads && ads.size() == 1 && ads.get(0).isMediaVast() ? true : false;
    }

    /**
     * Shows voiceAd as a local web page: it sets the title, reveals the chrome, then loads the
     * cached page with a JS bridge attached. Nothing happens when inflateLayout found no webView.
     */
    public void showAdContent() {
        if (null != webView) {
            // url stays empty when voiceAd or its static resource is missing.
            String url = "";
            if (null != voiceAd && voiceAd.getCurrentStaticResource() != null) {
                url = voiceAd.getCurrentStaticResource().getUrl();
            }
            if (null != super.titleText) {
                // The formatted origin label needs an origin that is both non-null and non-empty;
                // otherwise the generic template text is shown. onAfterRender and both bindData
                // methods use the same rule.
                if (null != voiceAd && voiceAd.getAdOrigin() != null && !TextUtils.isEmpty(voiceAd.getAdOrigin())) {
                    String adOrigin = voiceAd.getAdOrigin();
                    super.titleText.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc,adOrigin));
                } else {
                    super.titleText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
            }
            // container stands in as the proof that inflateLayout ran, because cardView is used
            // below without its own check.
            if (container != null) {
                ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(detailLayout, View.VISIBLE);
                if(adsListener!=null&&adsListener.isFullScreen()) {
                    ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
                }else{
                    ViewUtils3.setVisibilitySafe(fullscreenButton, View.VISIBLE);
                }
                cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
            // Kept transparent so the white card behind the page shows through.
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The url is resolved to a cached local path. The page loads only if FileUtils2.exists
            // accepts that path; otherwise error 301010 is reported with it.
            String path = ResourceCache.getInstance().getCachedPath(url);
            if (FileUtils2.exists(path)) {
                webView.enableTouchListener();
                // The bridge gives the page three hooks. getDisplaySize returns the widget size.
                // saveValue clicks through to a target chosen by the page. showToast fires a
                // request to a URL given by the page.
                webView.setWebViewJsCallBack(new JsBridgeApi() {
                    @Override
                    public String getDisplaySize() {
                        // The page reads the widget size set in renderImage().
                        return new AdSize(adWidth, adHeight).toString();
                    }

                    // Only value is used, and an empty value does nothing. voiceAd is the ad
                    // currently selected in the banner, not necessarily the first ad.
                    @Override
                    public void saveValue(@Nullable String s, String value) {
                        if (eventCallback != null) {
                            if (voiceAd != null && voiceAd.getCurrentStaticResource() != null) {
                                if (voiceAd.getCurrentStaticResource().getVideoClick() != null) {
                                    if (!TextUtils.isEmpty(value)) {
                                        // The page-supplied value replaces the click-through only
                                        // while eventCallback.onAdClick runs, then the earlier value is
                                        // put back. The ad keeps its own target for later clicks,
                                        // so the swap and the restore must stay around the call in
                                        // this order.
                                        String backup = voiceAd.getCurrentStaticResource().getVideoClick().getClickThrough();
                                        voiceAd.getCurrentStaticResource().getVideoClick().setClickThrough(value);
                                        eventCallback.onAdClick(voiceAd, new ClickEvent(-999, -999, -999, -999, -999, -999));
                                        voiceAd.getCurrentStaticResource().getVideoClick().setClickThrough(backup);
                                    }
                                }
                            }
                        }
                    }

                    // Shows no toast here. A non-empty s1 with voiceAd set has its macros filled
                    // from voiceAd's bid, and the result is requested through the shared network
                    // service.
                    @Override
                    public void showToast(@Nullable String s, String s1) {
                        if(!TextUtils.isEmpty(s1)&&voiceAd!=null) {
                            NetworkClientHolder.getInstance().getService().requestUrl(StringUtils.replaceMacros(s1, voiceAd.getBid()));
                        }
                    }
                });
                webView.loadUrl("file://" + path);
                // Once the load has been issued, onPageLoadFailed shrinks the snapshot into the
                // card and success is reported for the page path. Both steps are skipped when
                // eventCallback is null.
                if (eventCallback != null) {
                    onPageLoadFailed();
                    eventCallback.onSuccess(path, voiceAd);
                }
            } else {
                if (eventCallback != null) {
                    eventCallback.onAdError(path, voiceAd, 301010);
                }
            }
        }
    }

    /**
     * Page for a static image ad. createView inflates the item and wires its taps. After that,
     * either bindData loads the url directly, or loadAd first goes through the md5-checked cache
     * and downloads when the file is missing. Loading ends in loadSingleImage for a one-ad list,
     * which also reveals the chrome, or in loadImage for longer lists, which reports by position.
     */
    public class ImageItemView implements AdSlotView<VASTAd>,DownloadCallback {
        public SimpleDraweeView imageView;
        public AdViewListener listener;
        public TextView adDescText;
        public ContainerLayout container;
        public VASTAd ad;

        /**
         * onResume stops banner scrolling only while this is true; setAlpha and show reset it to
         * false.
         */
        public boolean loaded;
        /**
         * Position from the last loadAd call. onDownloadSucceeded reuses it because the download
         * callback carries no position.
         */
        private int adPosition;

        @Override
        public void setSlot(int renderType) {

        }

        public ImageItemView setListener(AdViewListener listener) {
            this.listener = listener;
            return this;
        }


        @Override
        public void setAlpha(int type){
            loaded=false;
        }

        @Override
        public void show() {
            loaded = false;
        }

        /**
         * Returns null when the ad has no static resource. The inflated layout is stored in this
         * item's own container field, which hides the outer container; code in this class reaches
         * the outer one through SuperPauseWidgetView.this.container.
         */
        @Override
        public View createView(Context context, VASTAd ad) {
            if (null != ad && ad.getCurrentStaticResource() != null) {
                container = (ContainerLayout) LayoutInflater.from(SuperPauseWidgetView.this.getContext()).inflate(R.layout.superpauseview_item, null);
                this.ad = ad;
                // A lone ad drops the item background so the transparent card set by renderImage
                // shows through.
                if (ads != null && ads.size() == 1) {
                    container.setBackground(null);
                }
                imageView = (SimpleDraweeView) container.findViewById(R.id.itemimage);

                if (imageView != null) {
                    if (imageView.getLayoutParams() != null) {
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
                container.setTapclickListener(new ContainerLayout.TapClickListener() {
                    @Override
                    public void onTap(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                        // The voice timer is stopped on every tap, before any check.
                        stopVoiceTimer();
                        if (getOuterView().voiceAd != null) {
                            if (listener != null) {
                                // The tap reaches the listener only when isClickAreaEnabled returns
                                // false. Voice is paused first either way.
                                if (!isClickAreaEnabled(getOuterView().voiceAd)) {
                                    // voiceAd here is the outer widget's current ad, so the click
                                    // reports the page now selected in the banner rather than this
                                    // item's ad field.
                                    listener.onAdClick(voiceAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                                }
                            }
                        }
                    }
                });
                // The description stays hidden until a multi-ad load or a successful single load
                // shows it.
                adDescText = (TextView) container.findViewById(R.id.mgmi_ad_dec);
                ViewUtils3.setVisibilitySafe(adDescText, View.GONE);
                container.setParentViewWrf(this);
                return container;
            }
            return null;
        }

        /**
         * Returns FileUtils2.verifyMd5's result unchanged. onFileReady treats null as a passed
         * check and anything else as a failure detail.
         */
        private String getVerifiedFile(File file, String md5) {
            return FileUtils2.verifyMd5(file, md5);
        }

        private void loadImageForPosition(final int position, String imageUrl, String filePath) {
            if (ads != null) {
                int adSize = ads.size();
                String targetUrl = TextUtils.isEmpty(filePath) ? imageUrl : "file://" + filePath;
                // Null only when imageUrl is null and no filePath was given.
                if (targetUrl != null) {
                    if (adSize == 1) {
                        loadSingleImage(targetUrl);
                    } else if (adSize > 1) {
                        ViewUtils3.setVisibilitySafe(adDescText, View.VISIBLE);
                        loadImage(position, targetUrl);
                    }
                }
            }
        }

        /**
         * Reports 301005 for this item's url and greys the image background. In a one-ad list it
         * then calls showErrorState, which hides the chrome and also reports for the first ad.
         * imageView must already exist, so createView has to have run.
         */
        @Override
        public void onDownloadFailed() {
            if (eventCallback != null) {
                if (null != ad && null != ad.getCurrentStaticResource()) {
                    eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(), ad, 301005);
                }
            }
            imageView.setBackgroundColor(getContext().getResources().getColor(R.color.f3f3f3));
            if(ads!=null&&ads.size()==1){
              showErrorState();
            }
        }
        @Override
        public void onDownloadSucceeded() {
            // This re-checks the cache for the ad url and passes the page position given to
            // loadAd.
            if(ad!=null&&ad.getCurrentStaticResource()!=null&&ad.getCurrentStaticResource().getUrl()!=null) {
                String path = ResourceCache.getInstance().getCachedPath(ad.getCurrentStaticResource().getUrl());
                if(!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    // If the file is still missing after the download, the page stays unloaded and
                    // nothing is reported.
                    if(file.exists()){
                        onFileReady(ad.getCurrentStaticResource().getUrl(), file, adPosition);
                    }
                }
            }
        }


        @Override
        public void dismiss() {
        }

        @Override
        public boolean isShowing() {
            return false;
        }

        /**
         * Loads straight from the url, with no cache or md5 step, and does so only once createView
         * has set imageView. adDescText is written without a null check, so createView must have
         * returned a view first.
         */
        @Override
        public void bindData(Context context, int adPos, VASTAd ad) {
            if (imageView != null) {
                if (ads != null) {
                    int adSize = ads.size();
                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        String imageUrl = ad.getCurrentStaticResource().getUrl();
                        if (adSize == 1) {
                            loadSingleImage(imageUrl);
                        } else if (adSize > 1) {
                            ViewUtils3.setVisibilitySafe(adDescText, View.VISIBLE);
                            loadImage(adPos, imageUrl);
                        }
                    }
                }
            }
            if (null != ad && ad.getAdOrigin() != null && !TextUtils.isEmpty(ad.getAdOrigin())) {
                String adOrigin = ad.getAdOrigin();
                adDescText.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc,adOrigin));
            } else {
                adDescText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
            }
        }

        public final void loadImage(final int adPos, String imageUrl) {
            // Position 0 is the first voiceAd, so its success is reported at once. Other
            // positions only mark pageIds, and their success is reported when their page is
            // selected.
            if (adPos == 0) {
                // This callback reads ads.get(0) directly, which is the same ad as position 0.
                ImageLoader.loadImage(imageView, imageUrl, buildImageOptions2(), new BaseCallback() {
                    @Override
                    public void onError() {
                        if (eventCallback != null) {
                            // A failed load reports 301005 and sends a holder report tagged
                            // onImageError, both for the ad at the failing position.
                            if (null != ads.get(0) && null != ads.get(0).getCurrentStaticResource()) {
                                eventCallback.onAdError(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0), 301005);
                                UeecReportHelper.sendHolderReports(ads.get(0), "onImageError", ads.get(0).getCurrentStaticResource().getUrl());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (eventCallback != null) {
                            if (null != ads.get(0) && null != ads.get(0).getCurrentStaticResource()) {
                                eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0));
                            }
                        }
                    }
                });

            } else {
                ImageLoader.loadImage(imageView, imageUrl, buildImageOptions2(), new BaseCallback() {
                    @Override
                    public void onError() {
                        if (eventCallback != null) {
                            if (null != ads.get(adPos) && null != ads.get(adPos).getCurrentStaticResource()) {
                                eventCallback.onAdError(ads.get(adPos).getCurrentStaticResource().getUrl(), ads.get(adPos), 301005);
                                UeecReportHelper.sendHolderReports(ads.get(adPos), "onImageError", ads.get(adPos).getCurrentStaticResource().getUrl());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // The bounds check stops a position beyond pageIds from throwing.
                        // renderImage gives pageIds one slot per ad.
                        if (pageIds != null && pageIds.size() > 0 && adPos < pageIds.size()) {
                            pageIds.set(adPos, 1);
                        }
                    }
                });
            }
        }


        /**
         * Path for a one-ad list. On success it shows the chrome, card and description, shrinks
         * the snapshot into the card through onPageLoadFailed, and reports success for the first
         * ad. On error it hides everything and reports 301005. Both callbacks do nothing when
         * eventCallback is null.
         */
        public final void loadSingleImage(String imageUrl) {

            ImageLoader.loadImage(imageView, imageUrl, buildImageOptions2(), new BaseCallback() {
                @Override
                public void onError() {
                    if (eventCallback != null) {
                        if (null != ads.get(0) && null != ads.get(0).getCurrentStaticResource()) {
                            hideAllViews(adDescText);
                            eventCallback.onAdError(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0), 301005);
                            UeecReportHelper.sendHolderReports(ads.get(0), "onImageError", ads.get(0).getCurrentStaticResource().getUrl());
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (eventCallback != null) {
                        if (null != ads.get(0) && null != ads.get(0).getCurrentStaticResource()) {
                            if (SuperPauseWidgetView.this.container != null) {
                                ViewUtils3.setVisibilitySafe(SuperPauseWidgetView.this.container, View.VISIBLE);
                                ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
                                ViewUtils3.setVisibilitySafe(detailLayout, View.VISIBLE);
                                if(adsListener!=null&&adsListener.isFullScreen()) {
                                    ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
                                }else{
                                    ViewUtils3.setVisibilitySafe(fullscreenButton, View.VISIBLE);
                                }
                                ViewUtils3.setVisibilitySafe(adDescText, View.VISIBLE);
                                cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                            }
                            onPageLoadFailed();
                            eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0));
                        }

                    }
                }
            });
        }

        /**
         * Only ads with an md5 go through the cache. A cached file that exists goes straight to
         * onFileReady; otherwise a download starts and onDownloadSucceeded takes over. Without an
         * md5, the url loads directly with no file path.
         */
        public void loadAd(final int adPos){
            adPosition = adPos;
            if(ad!=null&&ad.getCurrentStaticResource()!=null){
                if(ad!=null&&!TextUtils.isEmpty(ad.getCurrentStaticResource().getMd5())){
                    String  url=ad.getCurrentStaticResource().getUrl();
                    String path=ResourceCache.getInstance().getCachedPath(url);
                    if(!TextUtils.isEmpty(path)){
                        File file=new File(path);
                        if(file.exists()){
                            onFileReady(url,file,adPos);
                            return;
                        }
                    }
                    // With no cached file, a VoiceDownloader is started for this item; onFileReady is
                    // not called here.
                    new VoiceDownloader(this, url).start();
                }else {
                    loadImageForPosition(adPos, ad.getCurrentStaticResource().getUrl(),"");
                }
            }
        }


        /**
         * A non-null result from FileUtils2.verifyMd5 is handled as a failed check. Error 301005 is
         * reported, the f3f3f3 background is set, and with a single ad showErrorState runs. A null
         * result loads the file.
         */
        public void onFileReady(String url, File file, int taskId){
            String sourceFile = getVerifiedFile(file, ad.getCurrentStaticResource().getMd5());
            if (sourceFile != null) {
                AdErrorReporter.reportErrors(ad, url, sourceFile);
                if (eventCallback != null) {
                    if (null != ad && null != ad.getCurrentStaticResource()) {
                        eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(), ad, 301005);
                    }
                }
                imageView.setBackgroundColor(getContext().getResources().getColor(R.color.f3f3f3));
                if(ads!=null&&ads.size()==1){
                   showErrorState();
                }
            } else {
                // Both branches load. An existing file loads from its absolute path; a missing one
                // leaves filePath empty, so loadImageForPosition falls back to the remote url.
                String filePath = "";
                if (file.exists()) {
                    filePath = file.getAbsolutePath();
                    loadImageForPosition(taskId, url, filePath);
                } else {
                    loadImageForPosition(taskId, url, filePath);
                }
            }
        }
        /**
         * Needs a non-empty ads. After the chrome goes GONE, error 301005 is reported for the
         * first ad.
         */
        public final void showErrorState(){
            // With a null eventCallback nothing happens at all: the chrome is not hidden and no
            // error is reported.
            if (eventCallback != null) {
                if (null != ads.get(0) && null != ads.get(0).getCurrentStaticResource()) {
                    if (SuperPauseWidgetView.this.container != null) {
                        ViewUtils3.setVisibilitySafe(SuperPauseWidgetView.this.container, View.GONE);
                        ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
                        ViewUtils3.setVisibilitySafe(detailLayout, View.GONE);
                        ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
                        ViewUtils3.setVisibilitySafe(adDescText, View.GONE);
                        cardView.setCardBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    eventCallback.onAdError(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0), 301005);
                    UeecReportHelper.sendHolderReports(ads.get(0), "onImageError", ads.get(0).getCurrentStaticResource().getUrl());
                }
            }
        }
        public ImageItemView() {
        }
        @Override
        public void onPause() {}

        /**
         * Calls stopBannerScroll on resume, but only for a page whose loaded flag is set.
         */
        @Override
        public void onResume() {
            if(loaded){
                stopBannerScroll();
            }
        }

        @Override
        public void onHide() {

        }

        /**
         * Lets the tap listener read the outer widget's voiceAd, which is the ad currently
         * selected in the banner.
         */
        final SuperPauseWidgetView getOuterView(){
            return SuperPauseWidgetView.this;
        }
    }

    /**
     * Reverses the shrink animation: over 500 ms, smallScreen grows from the card's scale and
     * offset back to full size. When it ends, the widget is removed and, if autoPlay is set, the
     * host is asked to resume playback. Invalid values or a throw skip the animation and close at
     * once, with the same resume request.
     */
    public final void animateSmallScreen(final boolean autoPlay){
        Point screenSize =  getPoint();
        final float screenWidth = screenSize.x;
        final float screenHeight = screenSize.y;
        float scaleX;
        float scaleY;
        float translateX ;
        float translateY ;
        // adsListener is used here without a null check, so it must be set. Both branches compute
        // the same values.
        if (adsListener.isFullScreen()) {
            float cardHeight = screenHeight * 0.3f;
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
            // The card keeps a 16:9 shape, with height at 30% of the screen. For a 1920x1080
            // point, height is 324 and width is (int)(324 * 16 / 9) = 576, which gives scaleX and
            // scaleY of 0.3 each.
            marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
            marginParams.height = (int) cardHeight;
            smallControl.setLayoutParams(marginParams);

            scaleX = smallControl.getLayoutParams().width * 1.0f / screenWidth;
            scaleY = smallControl.getLayoutParams().height * 1.0f / screenHeight;

            translateX = marginParams.leftMargin;
            // Offset of the card's top edge from the screen top. In the same example with a bottom
            // margin of 20, it is 1080 - 20 - 324 = 736.
            translateY = screenHeight - marginParams.bottomMargin - marginParams.height;
        } else {
            float cardHeight = screenHeight * 0.3f;
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
            marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
            marginParams.height = (int) cardHeight;
            smallControl.setLayoutParams(marginParams);

            scaleX = smallControl.getLayoutParams().width * 1.0f / screenWidth;
            scaleY = smallControl.getLayoutParams().height * 1.0f / screenHeight;

            translateX = marginParams.leftMargin;
            translateY = screenHeight - marginParams.bottomMargin - marginParams.height;

        }
        try {
            // A 0x0 point gives a card of size 0, and 0/0 produces NaN scales. That case skips the
            // animation and goes to the immediate close below.
            if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY) && !Float.isNaN(translateX) && !Float.isNaN(translateY)) {
                new ViewAnimatorBuilder().setView(smallScreen).setDuration(500).setListener( new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeFromParent();
                        if (autoPlay) {
                            if (adsListener != null) {
                                adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).animateScaleTranslateBack(scaleX, 1f, scaleY, 1f, translateX, translateY, 0, 0).start();
                return;
            }
        } catch (Throwable e) {
            try {
                removeFromParent();
                if (autoPlay) {
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                    }
                }
            }catch (Throwable e22){

            }
            return;
        }
        // Invalid animation values: close right away
        try {
            // Same close as at the end of the animation, but without waiting for it.
            removeFromParent();
            if (autoPlay) {
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            }
        } catch (Throwable e) {

        }
    }


    /**
     * Reveals the chrome with the same rules as onAfterRender and the success path of
     * loadSingleImage. It relies on inflateLayout having found cardView.
     */
    public final void showContainers() {
        if (container != null) {
            ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(detailLayout, View.VISIBLE);
            if(adsListener!=null&&adsListener.isFullScreen()) {
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
            }else{
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.VISIBLE);
            }
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public View inflateLayout(Context context) {
        // A null or empty ads yields no view. The layout depends on adsListener.isFullScreen(), and only
        // the first layout has a back button.
        if (ads != null && ads.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            if (adsListener.isFullScreen()) {
                container = (ContainerLayout) mInflater.inflate(R.layout.mgmi_super_pauseview_layout, null);
                ImageView backButton = (ImageView) container.findViewById(R.id.mgmi_back_button);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(adsListener!=null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.BACK_BUTTON_REQUEST, null);
                        }
                    }
                });

            } else {
                container = (ContainerLayout) mInflater.inflate(R.layout.mgmi_super_pauseview_harlf_layout, null);
            }
            // Every view below comes from whichever of the two layouts was inflated, so both
            // layouts need these ids. smallScreen, smallControl, fullscreenButton, detailLayout,
            // closeButton and the report button are used without null checks.
            voiceImage = (ImageView) container.findViewById(R.id.ivAdVoice);
            playTimeText = (TextView) container.findViewById(R.id.play_time);
            topBar = (LinearLayout) container.findViewById(R.id.top_bar);
            progressBar = (ProgressBar) container.findViewById(R.id.mgmi_ad_bottom_progree_bar);
            h5Layout = (RelativeLayout) container.findViewById(R.id.rl_h5);

            smallScreen = (ViewGroup) container.findViewById(R.id.small_screen);
            // Clicks on smallScreen go to onClick, which tries voice playback first and otherwise
            // grows the player back.
            smallScreen.setOnClickListener(this);
            smallScreen.setBackground(null);
            cardView = (CardView) container.findViewById(R.id.small_bg);

            // webView and super.titleText are base-class fields. This class's own titleText is
            // bound separately below.
            webView = (ImgoAdWebView) container.findViewById(R.id.mgmi_webview);
            super.titleText = (TextView) container.findViewById(R.id.mgmi_ad_icon);
            shotImage = (ImageView) container.findViewById(R.id.shot_bg);

            smallControl = (ViewGroup) container.findViewById(R.id.small_control);
            // Behaves the same as onClick's small_control branch: voice playback if it is allowed,
            // otherwise grow back, close and request resume.
            smallControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean enableToPlay=startVoicePlayback();
                    if (!enableToPlay) {
                        animateSmallScreen(true);
                    }
                }
            });

            fullscreenButton = (ImageView) container.findViewById(R.id.ivAdLarge);
            fullscreenButton.setOnClickListener(this);
            // fullscreenButton is GONE whenever adsListener.isFullScreen() is true. Every place that shows
            // the chrome applies the same rule again.
            if(adsListener!=null&&adsListener.isFullScreen()) {
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
            }else{
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.VISIBLE);
            }
            detailLayout = (ContainerLayout) container.findViewById(R.id.detailayout);
            // Taps on the options area click through voiceAd directly, without the
            // isClickAreaEnabled check that page taps go through.
            detailLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                    stopVoiceTimer();
                    if (voiceAd != null) {
                        if (eventCallback != null) {
                            eventCallback.onAdClick(voiceAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                        }
                    }
                }
            });
            titleText = (TextView) container.findViewById(R.id.tvAdDetail01);
            detailText = (TextView) container.findViewById(R.id.tvAdDetail);
            closeButton = (TextView) container.findViewById(R.id.close_ad);
            closeButton.setOnClickListener(this);
            ImageView adReport = (ImageView) container.findViewById(R.id.ad_report);
            adReport.setOnClickListener(this);

            banner = (PauseConvenientBanner) container.findViewById(R.id.contentcontainer);
            getStyleType();
            // Sends RENDER_FLOAT_WEBVIEW_NOTIFY with no payload once all views are bound.
            // adsListener must be non-null here, as it already was for the layout choice.
            adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY, null);
            return container;
        }
        return null;
    }

    private void getStyleType() {
    }


    // Shows the player snapshot, scaled to the widget size, as background
    public final void updateShotBackground(){
        Point screenSize =  getPoint();
        float horizontalSize = screenSize.x;
        float verticalSize = screenSize.y;
        // With no snapshot, or a null result from scaling, shotImage keeps what it showed before.
        // The snapshot itself stays in the field for removeFromParent to recycle.
        if(snapshot!=null) {
            Bitmap current = BitmapFileSaver.scale(snapshot, horizontalSize,verticalSize);
            if(current!=null&&shotImage!=null){
                shotImage.setImageBitmap(current);
            }
        }
    }


    public final void onRestoreEnd(){

    }


    /**
     * When activeMode is true, the grow-back animation runs, which ends by removing the widget and
     * requesting resume. A state of 1 is passed on to reportVoiceTrace, just as onVoiceStart
     * passes 0.
     */
    @Override
    public void onVoiceStateChanged(boolean activeMode, int i) {
        if (activeMode) {
            animateSmallScreen(true);
        }
        if (i == 1) {
            reportVoiceTrace(i);
        }
    }

    /**
     * An out-of-range position or a null entry gives null. Video ads get a VideoItemView and all
     * others an ImageItemView; both receive eventCallback as their listener, so page taps reach
     * the same callback the widget uses.
     */
    @Override
    public Object createStaticPage(int position) {
        if (ads != null && position < ads.size() && ads.get(position) != null) {
            AdSlotView lifecycle;
            if (ads.get(position).isMediaVast()) {
                lifecycle = new VideoItemView(getContext()).setListener(eventCallback);
            } else {
                lifecycle = new ImageItemView().setListener(eventCallback);
            }
            return lifecycle;
        }
        return null;
    }

    @Override
    public void setClickListeners() {
        // pageKind 1 skips the base click binding.
        if (pageKind != 1) {
            super.setClickListeners();
        }
    }


    /**
     * Shows the player snapshot as the background, taking it only once per attach, then shrinks
     * smallScreen from full size to the 16:9 corner card over 500 ms, with the small control
     * hidden until the animation ends. Callers run it after content is ready: a loaded page, a
     * loaded single image, or renderImage for multi-ad and single-video lists. It does nothing
     * when adsListener is null.
     */
    @Override
    public void onPageLoadFailed() {
        if(adsListener!=null) {
            if (snapshot == null) {
                // The size passed is -1, -1.
                snapshot = adsListener.getSnapshot(-1, -1);
                updateShotBackground();
            } else {
                updateShotBackground();
            }
            Point screenSize = getPoint();
            final float horizontalSize = screenSize.x;
            final float verticalSize = screenSize.y;

            float scaleX;
            float scaleY;
            float translateX;
            float translateY;

            // Both branches compute the same card size and offset as animateSmallScreen. This is
            // the forward direction, from scale 1 down to scaleX and scaleY.
            if (adsListener.isFullScreen()) {
                float cardHeight = verticalSize * 0.3f;
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
                marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
                marginParams.height = (int) cardHeight;
                smallControl.setLayoutParams(marginParams);

                scaleX = smallControl.getLayoutParams().width * 1.0f / horizontalSize;
                scaleY = smallControl.getLayoutParams().height * 1.0f / verticalSize;

                translateX = marginParams.leftMargin;
                // Offset of the card's top edge: screen height minus the bottom margin minus the
                // card height.
                translateY = verticalSize - marginParams.bottomMargin - marginParams.height;
            } else {
                float cardHeight = verticalSize * 0.3f;
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
                marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
                marginParams.height = (int) cardHeight;
                smallControl.setLayoutParams(marginParams);

                scaleX = smallControl.getLayoutParams().width * 1.0f / horizontalSize;
                scaleY = smallControl.getLayoutParams().height * 1.0f / verticalSize;

                translateX = marginParams.leftMargin;
                translateY = verticalSize - marginParams.bottomMargin - marginParams.height;
            }
            hideSmallControl();
            new ViewAnimatorBuilder().setView(smallScreen).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showSmallControlView();
                    onRestoreEnd();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).animateScaleTranslate(1,scaleX,1,scaleY,translateX,translateY,0,0).start();
        }
    }

    public final void showSmallControlView(){
        ViewUtils3.setVisibilitySafe(smallControl,View.VISIBLE);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean startVoicePlayback(){
        // Voice starts only when all of these hold: play is not disabled, VoiceAdPlayer.hasPlayed() is
        // false, adsListener and voiceAd are set, and isVolumeMuted is false. Otherwise false is
        // returned, and the callers fall back to animateSmallScreen(true).
        if(!voiceRequested&&!VoiceAdPlayer.hasPlayed()&&adsListener!=null&&voiceAd!=null&&!isVolumeMuted(getContext())){
            // resetState reports the state change, removes the widget and then runs the base
            // reset. For a state of 1 or more with a resume pending, the flag is cleared before
            // RESUME_POSITIVE_REQUESTED is sent, so the request goes out once.
            voiceTimer=new VoiceAdPlayer(){

                @Override
                public void resetState(int state) {
                    onVoiceStateChanged(playing,state);
                    removeFromParent();
                    super.resetState(state);
                    if(state>=1&&resumeRequested){
                        if(adsListener!=null) {
                            resumeRequested=false;
                            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                        }
                    }
                }
                @Override
                public void onVoiceStart() {
                   reportVoiceTrace(0);
                }
            };

            // resumeRequested is set before the voice starts. A close click, consumeResumeRequest() or a
            // voice state of 1 or more can then request resume. Each of these paths clears the
            // flag before sending RESUME_POSITIVE_REQUESTED.
            if(voiceAd!=null&&!TextUtils.isEmpty(voiceAd.getVoiceSrc())) {
                // markPlayed runs only when a voice source exists. With an empty source nothing is
                // marked, false is returned, and a later call can try again.
                VoiceAdPlayer.markPlayed();
                resumeRequested=true;
                voiceTimer.play(voiceAd);
                return true;
            }
        }

        return false;
    }

    /**
     * Same title rule as showAdContent and same chrome reveal as showContainers, both applied
     * after rendering.
     */
    @Override
    public void onAfterRender() {
        if (null != super.titleText) {
            if (null != voiceAd && voiceAd.getAdOrigin() != null && !TextUtils.isEmpty(voiceAd.getAdOrigin())) {
                super.titleText.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc, voiceAd.getAdOrigin()));
            } else {
                super.titleText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
            }
        }
        if (container != null) {
            ViewUtils3.setVisibilitySafe(container, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(detailLayout, View.VISIBLE);
            if(adsListener!=null&&adsListener.isFullScreen()) {
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
            }else{
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.VISIBLE);
            }
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Page for a video ad. createView builds the frame. dismiss creates the BinderPlayer if needed
     * and binds or resumes it, show pauses it, and setAlpha releases it. Progress, completion and
     * error come back through BinderPlayer.Callback2 and drive the countdown, the progress bar and
     * the banner.
     */
    public class VideoItemView implements AdSlotView<VASTAd>, BinderPlayer.Callback2 {
        public Context context;
        public FrameLayout videoContainer;
        public BinderPlayer player;
        public TextView adDescText;
        public View progressWheel;
        public AdViewListener listener;
        /**
         * True from dismiss until show or setAlpha. onPause and onResume act on the player only
         * while it is true.
         */
        public boolean playing;
        public ImageView videoBg;
        public VASTAd ad;

        @Override
        public void setSlot(int renderType) {

        }

        public VideoItemView(Context context) {
            this.context = context;
        }

        /**
         * The player is removed, released and nulled, so the next dismiss() builds a new
         * BinderPlayer.
         */
        @Override
        public void setAlpha(int type) {
            playing = false;
            if (player != null) {
                ViewUtils3.removeChildView((ViewGroup) player.getParent(), player);
                player.releasePlayer();
                player = null;
            }
        }

        final SuperPauseWidgetView getOuterView(){
            return SuperPauseWidgetView.this;
        }

        @Override
        public void show() {
            // The player is paused but kept, so the next dismiss only resumes it.
            playing = false;
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        /**
         * Starts banner scrolling and sets playing. A new player is built only when setAlpha has
         * released the old one or none existed yet.
         */
        @Override
        public void dismiss() {
            startBannerScroll();
            playing = true;
            if (player == null) {
                player = new BinderPlayer(context, ad, false);
            }
            // A pause style of 1 fits the video to its parent; any other value, or a null ad, does
            // not.
            if(ad!=null&&ad.getPauseStyle()==1){
                player.setFitParentVideo(true);
            }else {
                player.setFitParentVideo(false);
            }
            player.setPausePlayer(true);
            // An already bound player is only resumed. Control setup, binding and the onAdStart
            // report happen only when it is not yet bound.
            if (player.getBinding()) {
                player.resume();
                player.refreshControlView();
            } else {
                // A new control is made for each binding. The voice button toggles its sound, and
                // the status listener swaps the icon to match.
                final SuperPauseVideoControl sc = new SuperPauseVideoControl(getContext());
                if (voiceImage != null) {
                    voiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sc.toggleVoice();
                        }
                    });

                }
                sc.setVoiceButtonStatusListener(new SuperPauseVideoControl.VoiceStatusListener() {
                    @Override
                    public void onStatusChanged(boolean voiceOpend) {
                        if (voiceImage != null) {
                            if (voiceOpend) {
                                voiceImage.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
                            } else {
                                voiceImage.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
                            }
                        }
                    }
                });
                sc.onScreenModeChanged(adsListener.isFullScreen());
                if (playTimeText != null) {
                    if (ad != null) {
                        int allSec = ad.getDuration();
                        // The countdown starts at the ad's full duration and onProgress replaces
                        // it as playback runs.
                        playTimeText.setText("" + allSec);
                    }
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                // Sound follows soundEnabled, and playback starts only when the widget is not
                // paused.
                player.bindWithVoiceSwitch(this, sc, null, soundEnabled, !isPaused(), true);
                // onAdStart goes out only on this first binding, never on a resume.
                ReportForwarder listener = NetworkClientHolder.getInstance().getService();
                if (null != listener&&ad!=null) {
                    listener.onAdStart(ad, new ReportParams2());
                }
            }

        }

        /**
         * The media file value, or null when the ad has none.
         */
        @Override
        public String getUrl() {
            if (ad != null && ad.getCurrentMediaFile() != null) {
                return ad.getCurrentMediaFile().getValue();
            }
            return null;
        }

        @Override
        public void bindData(Context context, int xPos, VASTAd ad) {
            if (videoContainer != null) {
                // Position 0 reports success at once; later positions mark pageIds for
                // onPageSelected, as image items do. Nothing is recorded before createView has set
                // videoContainer.
                if (xPos == 0) {
                    if (eventCallback != null) {
                        if (ads != null && ads.get(0) != null && ads.get(0).getCurrentStaticResource() != null) {
                            eventCallback.onSuccess(ads.get(0).getCurrentStaticResource().getUrl(), ads.get(0));
                        }
                    }
                } else {
                    if (pageIds != null && pageIds.size() > 0 && xPos < pageIds.size()) {
                        pageIds.set(xPos, 1);
                    }
                }

            }
            if (adDescText != null) {
                ViewUtils3.setVisibilitySafe(adDescText, View.VISIBLE);
                if (null != ad && ad.getAdOrigin() != null && !TextUtils.isEmpty(ad.getAdOrigin())) {
                    String adOrigin = ad.getAdOrigin();
                    adDescText.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc,adOrigin));
                } else {
                    adDescText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
            }
        }

        @Override
        public boolean isShowing() {
            return true;
        }


        /**
         * Needs a media file, otherwise it returns null. The frame uses the mgmi_color_000000_66
         * background until onVideoStart switches it to mgmi_color_000000; onVideoError switches it
         * back.
         */
        @Override
        public View createView(Context context, VASTAd ad) {
            if (null != ad && ad.getCurrentMediaFile() != null) {
                ContainerLayout contentLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(R.layout.super_pause_videoview_item, null);
                videoContainer = (FrameLayout) contentLayout.findViewById(R.id.video_container);
                progressWheel = contentLayout.findViewById(R.id.progressWheel);
                videoBg = (ImageView) contentLayout.findViewById(R.id.videoBg);
                if (videoContainer != null) {
                    videoContainer.setBackgroundColor(getResources().getColor(R.color.mgmi_color_000000_66));
                }
                this.ad = ad;
                contentLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                    @Override
                    public void onTap(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                        stopVoiceTimer();
                        if (getOuterView().voiceAd != null) {
                            if (listener != null) {
                                // Same click rule as image pages: the outer voiceAd is reported,
                                // and only when isClickAreaEnabled returns false.
                                if (!isClickAreaEnabled(getOuterView().voiceAd)) {
                                    listener.onAdClick(voiceAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                                }
                            }
                        }
                    }
                });
                adDescText = (TextView) contentLayout.findViewById(R.id.mgmi_ad_dec);
                adDescText.setVisibility(View.GONE);
                contentLayout.setParentViewWrf(this);
                return contentLayout;
            }
            return null;
        }

        public VideoItemView setListener(AdViewListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Example: with total 15000 and current 4500, 10500 / 1000 gives 10 seconds left and 4500
         * / 15000 gives 30 percent. With total 0, the float division yields NaN or infinity, which
         * the int cast turns into 0 or Integer.MAX_VALUE.
         */
        @Override
        public void onProgress(long currentTime, long total) {

            if (playTimeText != null) {
                int leftSec = ((int) (total- currentTime)) / 1000;
                playTimeText.setText("" + leftSec);
            }
            if (progressBar != null) {
                float percent = currentTime / (float) total;
                progressBar.setProgress((int) (100 * percent));
            }


        }

        /**
         * Pauses only a player that is running; playing is left as it is.
         */
        @Override
        public void onHide() {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        /**
         * Pauses only while this page is marked playing, so hidden pages stay as they were.
         */
        @Override
        public void onPause() {
            if (playing) {
                if (null != player) {
                    player.pause();
                }
            }
        }

        /**
         * Restarts banner scrolling and the player only for a page marked playing.
         */
        @Override
        public void onResume() {
            if (playing) {
                startBannerScroll();
                if (null != player) {
                    player.resume();
                }
            }
        }

        @Override
        public void onVideoStart() {
            if (videoContainer != null) {
                videoContainer.setBackgroundColor(getResources().getColor(R.color.mgmi_color_000000));
            }
            ViewUtils3.setVisibilitySafe(progressWheel, View.GONE);
        }

        /**
         * Stores the flag as reported into soundEnabled, and the next bindWithVoiceSwitch passes
         * it on.
         */
        @Override
        public void onMuteChanged(boolean mute) {
            soundEnabled = mute;
        }

        @Override
        public void onAdClick() {

        }

        /**
         * The progress wheel shows from binding until onVideoStart hides it.
         */
        @Override
        public void onBound() {
            ViewUtils3.setVisibilitySafe(progressWheel, View.VISIBLE);
        }

        @Override
        public void onHostPaused() {

        }


        @Override
        public void onAdClosed() {

        }

        @Override
        public void onVideoComplete() {
            // With more than one page the banner gets turnToNext(); with one page the player is resumed
            // instead.
            if(banner.getCount()>1){
                banner.turnToNext();
            }else{
                 player.resume();
            }
        }


        @Override
        public void onUnbind() {

        }

        @Override
        public void onPauseRequested() {

        }

        @Override
        public ViewGroup getViewParent() {
            return videoContainer;
        }

        @Override
        public void onVideoError() {
            if (videoContainer != null) {
                videoContainer.setBackgroundColor(getResources().getColor(R.color.mgmi_color_000000_66));
            }

            // On error, a lone video ad runs hideAllViews. With more than one page the banner gets
            // turnToNext(); otherwise the widget is detached.
            if(isSingleMediaVast()){
                hideAllViews(adDescText);
            }
            if(banner.getCount()>1){
                banner.turnToNext();
            }else{
                removeFromParent();
            }
            // The holder report carries the media url from getUrl, not the static resource url.
            UeecReportHelper.sendHolderReports(ad, "onVideoError", getUrl());
        }
    }


    @Override
    public void onBannerBound() {
        // This reads ads.get(0) without a check, so it needs a non-empty ads. The first ad
        // becomes voiceAd before any page change.
        int temp = ads.get(0).getAdRollTime();
        voiceAd = ads.get(0);
        if (ads.size() > 1) {
            int timeInterval;
            // The roll time is clamped to 3 to 10 seconds, then turned into milliseconds: 2
            // becomes 3000, 7 becomes 7000, and 15 becomes 10000.
            if (temp < 3) {
                timeInterval = 3;
            } else if (temp > 10) {
                timeInterval = 10;
            } else {
                timeInterval = temp;
            }
            banner.setCanLoop(true);
            banner.setIndicatorVisible(true);
            banner.startTurning(timeInterval * 1000);
            banner.setManualPageable(true);
            banner.setPageIndicatorAlign(PauseConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int index) {
                    // The banner loops, so page indexes run past the list and the modulo maps them
                    // back. With 3 ads, page 4 is item 1. itemCount is set in renderImage() and must
                    // be non-zero before any page is selected.
                    int curentItem = index % itemCount;
                    if (eventCallback != null) {
                        // An entry in pageIds is 1 only when that item's image loaded, or its
                        // video item was bound at a non-zero position. So success is reported when
                        // such a page is shown, not when it loads off screen.
                        if (pageIds.get(curentItem) == 1) {
                            if (null != ads && ads.get(curentItem) != null) {
                                if (ads.get(curentItem).getCurrentStaticResource() != null) {
                                    eventCallback.onSuccess(ads.get(curentItem).getCurrentStaticResource().getUrl(), ads.get(curentItem));
                                }
                            }
                        }
                    }
                  // voiceAd follows the page on screen, so later clicks, voice playback and the
                  // options text use that page's ad.
                  voiceAd = ads.get(curentItem);
                  setOptionInfo(SuperPauseWidgetView.this.voiceAd);
                  setTopInfo(SuperPauseWidgetView.this.voiceAd);


                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            // A single ad neither loops, shows indicators nor can be swiped. No page listener is
            // set either, so voiceAd stays the first ad.
            banner.setCanLoop(false);
            banner.setIndicatorVisible(false);
            banner.setManualPageable(false);
        }
    }


    /**
     * Click info comes from the media file for video ads and from the static resource otherwise.
     * Empty text leaves the previous text in place, so a page without text keeps the label of the
     * page before. Any throw is swallowed.
     */
    private void setOptionInfo(VASTAd ad){
        try{
            if (detailLayout != null && ad != null) {
                Clicks clicks = null;
                if (ad.isMediaVast() && ad.getCurrentMediaFile() != null) {
                    clicks = ad.getCurrentMediaFile().getVideoClick();
                } else if (ad.getCurrentStaticResource() != null) {
                    clicks = ad.getCurrentStaticResource().getVideoClick();
                }
                if (clicks == null) {
                    return;
                }
                CharSequence optionJson = clicks.getClickText(getContext());
                if (detailText != null) {
                    if (!TextUtils.isEmpty(optionJson)) {
                        detailText.setText(optionJson);
                    }
                }
            }
        }catch (Throwable e){
        }
    }

    /**
     * Top bar and progress bar appear only for video ads; a null ad leaves them as they are.
     */
    private void setTopInfo(VASTAd ad){
        try{
            if (ad == null) return;
            if (ad.isMediaVast()) {
                ViewUtils3.setVisibilitySafe(topBar, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(progressBar, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(topBar, View.GONE);
                ViewUtils3.setVisibilitySafe(progressBar, View.GONE);
            }
        }catch (Throwable e){
        }
    }

    /**
     * Prepares the banner and page state, runs renderAd, and then, for multi-ad or single-video
     * lists, shrinks the snapshot into the card right away. setOptionInfo and setTopInfo use
     * whatever voiceAd is set to at that moment.
     */
    @Override
    public void renderImage() {
        if (null != ads) {
            if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                ViewUtils3.setVisibilitySafe(h5Layout, View.GONE);
                ViewUtils3.setVisibilitySafe(banner, View.VISIBLE);
                bindBanner(banner);
                // pageIds starts as one 0 per ad and is rebuilt on every call, so marks from an
                // earlier list are dropped.
                itemCount = ads.size();
                pageIds = new ArrayList<>();
                for (int i = 0; i < itemCount; i++) {
                    pageIds.add(Integer.valueOf(0));
                }
            }
        }
        setOptionInfo(voiceAd);
        setTopInfo(voiceAd);

        // A lone ad hides the close, options and fullscreen buttons and clears both backgrounds.
        // loadSingleImage, showContainers or showAdContent bring them back once the content is
        // ready.
        if (ads != null && ads.size() == 1) {
            if (container != null) {
                ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
                ViewUtils3.setVisibilitySafe(detailLayout, View.GONE);
                ViewUtils3.setVisibilitySafe(fullscreenButton, View.GONE);
                smallScreen.setBackgroundColor(getResources().getColor(R.color.transparent));
                cardView.setCardBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        if(ads!=null&&ads.size()>0&&ads.get(0)!=null){
            // layoutParams is built once per attach; removeFromParent nulls it, so the next load
            // measures again. adWidth and adHeight come from getPoint() and are what the page
            // reads through the JS callback getDisplaySize().
            if(layoutParams==null){
                layoutParams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                Point screenSize =  getPoint();
                adWidth = screenSize.x;
                adHeight = screenSize.y;

            }
        }

        renderAd();
        // Multi-ad lists shrink the snapshot now. A single image waits for loadSingleImage to do
        // it on success, and a single video first reveals the chrome.
        if (ads != null && ads.size() > 1) {
                onPageLoadFailed();
                cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
        } else if (isSingleMediaVast()) {
            showContainers();
            onPageLoadFailed();
        }

    }


    @Override
    public ImageView getResourceView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // With adsListener.isFullScreen() true, the large button sends BACK_BUTTON_REQUEST instead of
        // FULLSCREEN_REQUESTED.
        if (v.getId() == R.id.ivAdLarge) {
            if(adsListener!=null) {
                if (adsListener.isFullScreen()) {
                    adsListener.onAdListener(AdsListener.AdsEventType.BACK_BUTTON_REQUEST, null);
                } else {
                    adsListener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
                }
            }
        }else if (v.getId() == R.id.close_ad) {
            // Close removes the widget first, reports destroy for the current voiceAd and sends
            // CLOSE_PAUSE_AD. Then a pending voice resume is cleared and sent once.
            removeFromParent();
            if (eventCallback != null) {
                eventCallback.onAdDestroy(voiceAd);
            }
            if(adsListener!=null) {
                adsListener.onAdListener(AdsListener.AdsEventType.CLOSE_PAUSE_AD, new AdWidgetInfo("ADS_TYPE_PAUSED"));
                if(resumeRequested&&adsListener!=null){
                    resumeRequested=false;
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            }
        } else if (v.getId() == R.id.small_screen||v.getId()==R.id.small_control||v.getId()==R.id.playbutton) {
            boolean enableToPlay=startVoicePlayback();
            if (!enableToPlay) {
                animateSmallScreen(true);
            }
        }else if (v.getId()==R.id.ad_report){
            // An exception from the report jump is printed rather than thrown out of the click
            // handler.
            try {
                if (adsListener != null&&eventCallback!=null) {
                    AdClickReporter.reportJumpSchema(voiceAd,adsListener);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // paused is true between pause() and resume(). VideoItemView binds with
        // !isPaused().
        paused = true;
        if(banner!=null) {
            // Auto-turn is paused rather than stopped; resume restarts it.
            banner.pauseTurning();
        }
    }

    /**
     * True only when a resume was pending and adsListener is set. In that case the flag is
     * cleared, the widget is removed and resume is requested once.
     */
    @Override
    public boolean consumeResumeRequest(){
        if(resumeRequested&&adsListener!=null){
            resumeRequested=false;
            removeFromParent();
            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED,null);
            return true;
        }
        return false;
    }
    @Override
    public void resume() {
        // The voice timer is stopped before any pending resume is handled.
        stopVoiceTimer();
        // When a pending resume was handled, the banner is left as it is. Otherwise setAutoTurnDelay gets
        // -1.
        if(!consumeResumeRequest()){
            if(banner!=null) {
                banner.setAutoTurnDelay(-1);
            }
        }
        paused = false;
        if(banner!=null) {
            // Turning resumes in both cases, even after consumeResumeRequest has removed the
            // widget.
            banner.resumeTurning();
        }
    }
}
