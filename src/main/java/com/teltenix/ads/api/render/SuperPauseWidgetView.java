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

import ar.AdLogger;

import bo.ViewAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.WebViewJsCallback;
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
import com.cyvenor.imagelib.ImageOptions;

import app.cache.CacheManager;

import app.ads.ClickReporter;
import app.ads.VastErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ju.ImageLoadCallback2;

import kp.AdResources;

import pp.AdEventCallback;

import pq.AdManager;

import ads.base.SnapshotCallback;

import to.ViewUtils2;
import to.ScreenUtils;
import to.FileUtils2;
import to.BitmapUtils;

import ads.view.AdViewLifecycle;

import yq.AdEventReport;

import zp.AdBindable;
import zp.AudioManager2;
import zp.DownloadTask;

import zq.AdEventListener;

/**
 * 超级暂停视图，按条目渲染以下两种广告形式：
 * ①宣传原图;
 * ②视频(MediaVast)
 */
public class SuperPauseWidgetView extends BasePauseWidgetView implements View.OnClickListener {

    public final int hiddenFlag;
    public final int visibleFlag;
    public ViewGroup smallControl;
    public LinearLayout topBar;
    public ProgressBar progressBar;
    public TextView playTimeText;
    public ImageView voiceImage;
    public CardView cardView;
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
    public TextView titleText;
    public TextView detailText;
    public int taskId;
    public Bitmap snapshot;
    public ImageView shotImage;
    public FrameLayout.LayoutParams layoutParams;

    public SuperPauseWidgetView(Context context, VASTAd ad, List<VASTAd> adList, AdEventCallback listener, AdsListener adsListener) {
        super(context, ad, adList, listener, adsListener);
        visibleFlag = 1;
        hiddenFlag = 0;
    }

    @Override
    public void attachToParent() {
        ViewGroup parent = (ViewGroup) this.getParent();
        ViewUtils2.o(parent, this);
        ViewUtils2.d(getWidgetContainer(), this,layoutParams);
    }

    /**
     * Used when a lone ad fails: the chrome and the passed view go GONE and the card turns
     * transparent. Nothing happens before createView sets container.
     */
    public final void hideAllViews(View image) {
        if (container != null) {
            ViewUtils2.v(container, View.GONE);
            ViewUtils2.v(closeButton, View.GONE);
            ViewUtils2.v(detailLayout, View.GONE);
            ViewUtils2.v(fullscreenButton, View.GONE);
            ViewUtils2.v(image, View.GONE);
            if (cardView != null) {
                cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.transparent));
            }
        }
    }

    public final void hideSmallControl() {
        ViewUtils2.v(smallControl, View.GONE);
    }

    @Override
    public void detachFromParent() {
        super.detachFromParent();
        if (banner != null) {
            banner.D();
        }
        this.layoutParams = null;
        if (snapshot != null && snapshot.isRecycled()) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    private int getScreenHeight(){
        Point screenSize = ScreenUtils.P(getContext());
        if(adsListener!=null) {
            return adsListener.m() ? screenSize.x : (int) (screenSize.y * 9.0f / 16.0f);
        }else{
            return screenSize.x;
        }
    }

    /**
     * True only for exactly one ad that is a media VAST.
     */
    public final boolean isSingleMediaVast() {
        return null != adList && adList.size() == 1 && adList.get(0).isMediaVast() ? true : false;
    }

    public void showAdContent() {
        if (null != webView) {
            String url = "";
            if (null != currentAd && currentAd.getCurrentStaticResource() != null) {
                url = currentAd.getCurrentStaticResource().getUrl();
            }
            if (null != titleView) {
                if (null != currentAd && currentAd.getAdOrigin() != null && !TextUtils.isEmpty(currentAd.getAdOrigin())) {
                    String adOrigin = currentAd.getAdOrigin();
                    titleView.setText(getContext().getResources().getString(AdResources.string.mgmi_adform_dsc,adOrigin));
                } else {
                    titleView.setText(getContext().getResources().getString(AdResources.string.mgmi_template_ad));
                }
            }
            if (container != null) {
                ViewUtils2.v(container, View.VISIBLE);
                ViewUtils2.v(closeButton, View.VISIBLE);
                ViewUtils2.v(detailLayout, View.VISIBLE);
                if(adsListener!=null&&adsListener.m()) {
                    ViewUtils2.v(fullscreenButton, View.GONE);
                }else{
                    ViewUtils2.v(fullscreenButton, View.VISIBLE);
                }
                cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.white));
            }
            webView.setBackgroundColor(0);
            // The url is resolved to a cached local path. The page loads only if FileUtils2.j
            // accepts that path; otherwise error 301010 is reported with it.
            String path = CacheManager.getInstance().getString(url);
            if (FileUtils2.j(path)) {
                webView.F();
                webView.setWebViewJsCallBack(new WebViewJsCallback() {
                    @Override
                    public String e() {
                        // The page reads the widget size set in loadImage().
                        return new AdSize(adWidth, adHeight).toString();
                    }

                    @Override
                    public void o(@Nullable String s, String value) {
                        if (eventCallback != null) {
                            if (currentAd != null && currentAd.getCurrentStaticResource() != null) {
                                if (currentAd.getCurrentStaticResource().getVideoClick() != null) {
                                    if (!TextUtils.isEmpty(value)) {
                                        // The page-supplied value replaces the click-through only
                                        // while eventCallback.f runs, then the earlier value is
                                        // put back. The ad keeps its own target for later clicks,
                                        // so the swap and the restore must stay around the call in
                                        // this order.
                                        String backup = currentAd.getCurrentStaticResource().getVideoClick().getClickThrough();
                                        currentAd.getCurrentStaticResource().getVideoClick().setClickThrough(value);
                                        // No touch data comes from the page, so every coordinate
                                        // is filled with -999.
                                        eventCallback.f(currentAd, new ClickEvent(-999, -999, -999, -999, -999, -999));
                                        currentAd.getCurrentStaticResource().getVideoClick().setClickThrough(backup);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void s(@Nullable String s, String s1) {
                        // Blank values, or a call with no current ad, are ignored.
                        if(!TextUtils.isEmpty(s1)&&currentAd!=null) {
                            AdManager.b().a().o(StringUtils.h(s1, currentAd.getBid()));
                        }
                    }
                });
                webView.loadUrl("file://" + path);
                if (eventCallback != null) {
                    // The snapshot and the small-screen transition start before success is
                    // reported.
                    onWebLoadFailed();
                    eventCallback.onSuccess(path, currentAd);
                }
            } else {
                if (eventCallback != null) {
                    eventCallback.H(path, currentAd, 301010);
                }
            }
        }
    }

    public class ImageItemView implements AdViewLifecycle<VASTAd>,AdBindable {
        public SimpleDraweeView imageView;
        public AdEventCallback listener;
        public TextView adDescText;
        public ContainerLayout container;
        public VASTAd ad;

        public boolean loaded;

        @Override
        public void setMode(int renderType) {

        }

        public ImageItemView setListener(AdEventCallback listener) {
            this.listener = listener;
            return this;
        }


        @Override
        public void setType(int type){
            loaded=false;
        }

        @Override
        public void refresh() {
            loaded = false;
        }

        @Override
        public View createView(Context context, VASTAd ad) {
            if (null != ad && ad.getCurrentStaticResource() != null) {
                // Inflated without a parent; a lone ad drops the item background.
                container = (ContainerLayout) LayoutInflater.from(SuperPauseWidgetView.this.getContext()).inflate(AdResources.layout.superpauseview_item, null);
                // Returns null for an ad without a static resource, so the banner gets no view for
                // it.
                if (adList != null && adList.size() == 1) {
                    container.setBackground(null);
                }
                imageView = (SimpleDraweeView) container.findViewById(AdResources.id.itemimage);

                if (imageView != null) {
                    // The image is set to MATCH_PARENT in both directions, whatever the layout
                    // file says.
                    if (imageView.getLayoutParams() != null) {
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
                container.setTapclickListener(new ContainerLayout.TapClickListener() {
                    @Override
                    public void a(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                        pauseVoice();
                        if (getOuterView().currentAd != null) {
                            if (listener != null) {
                                // The tap reaches the listener only when isClickAreaValid returns
                                // false. Voice is paused first either way.
                                if (!isClickAreaValid(getOuterView().currentAd)) {
                                    listener.f(currentAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                                }
                            }
                        }
                    }
                });
                adDescText = (TextView) container.findViewById(AdResources.id.mgmi_ad_dec);
                ViewUtils2.v(adDescText, View.GONE);
                container.setParentViewWrf(this);
                return container;
            }
            return null;
        }

        private String getVerifiedFile(File file, String md5) {
            return FileUtils2.a(file, md5);
        }

        private void loadImageForPosition(final int position, String imageUrl, String filePath) {
            if (adList != null) {
                int adSize = adList.size();
                String targetUrl = TextUtils.isEmpty(filePath) ? imageUrl : "file://" + filePath;
                if (targetUrl != null) {
                    // One ad goes through loadSingleImage, which shows the chrome only after the
                    // image loads. With more ads, the description is shown and loadImage handles
                    // the per-position reporting.
                    if (adSize == 1) {
                        loadSingleImage(targetUrl);
                    } else if (adSize > 1) {
                        ViewUtils2.v(adDescText, View.VISIBLE);
                        loadImage(position, targetUrl);
                    }
                }
            }
        }

        @Override
        public void H() {
            if (eventCallback != null) {
                if (null != ad && null != ad.getCurrentStaticResource()) {
                    eventCallback.H(ad.getCurrentStaticResource().getUrl(), ad, 301005);
                }
            }
            imageView.setBackgroundColor(getContext().getResources().getColor(AdResources.color.f3f3f3));
            if(adList!=null&&adList.size()==1){
              showErrorState();
            }
        }
        @Override
        public void U() {
            // This re-checks the cache for the ad url and passes the outer taskId, not a page
            // position.
            if(ad!=null&&ad.getCurrentStaticResource()!=null&&ad.getCurrentStaticResource().getUrl()!=null) {
                String path = CacheManager.getInstance().getString(ad.getCurrentStaticResource().getUrl());
                if(!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if(file.exists()){
                        onFileReady(ad.getCurrentStaticResource().getUrl(), file, taskId);
                    }
                }
            }
        }


        @Override
        public void release() {
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public void bindView(Context context, int adPos, VASTAd ad) {
            if (imageView != null) {
                if (adList != null) {
                    int adSize = adList.size();
                    if (ad != null && ad.getCurrentStaticResource() != null) {
                        String imageUrl = ad.getCurrentStaticResource().getUrl();
                        if (adSize == 1) {
                            loadSingleImage(imageUrl);
                        } else if (adSize > 1) {
                            ViewUtils2.v(adDescText, View.VISIBLE);
                            loadImage(adPos, imageUrl);
                        }
                    }
                }
            }
            if (null != ad && ad.getAdOrigin() != null && !TextUtils.isEmpty(ad.getAdOrigin())) {
                String adOrigin = ad.getAdOrigin();
                adDescText.setText(getContext().getResources().getString(AdResources.string.mgmi_adform_dsc,adOrigin));
            } else {
                adDescText.setText(getContext().getResources().getString(AdResources.string.mgmi_template_ad));
            }
        }

        public final void loadImage(final int adPos, String imageUrl) {
            // Position 0 is the first currentAd, so its success is reported at once. Other
            // positions only mark itemIds, and their success is reported when their page is
            // selected.
            if (adPos == 0) {
                ImageLoader.loadUrl(imageView, imageUrl, ImageOptions.S(ImageLoader.defaultOptions).F0(), new ImageLoadCallback2() {
                    @Override
                    public void onError() {
                        if (eventCallback != null) {
                            if (null != adList.get(0) && null != adList.get(0).getCurrentStaticResource()) {
                                eventCallback.H(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0), 301005);
                                AdLogger.m(adList.get(0), "onImageError", adList.get(0).getCurrentStaticResource().getUrl());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (eventCallback != null) {
                            if (null != adList.get(0) && null != adList.get(0).getCurrentStaticResource()) {
                                eventCallback.onSuccess(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0));
                            }
                        }
                    }
                });

            } else {
                ImageLoader.loadUrl(imageView, imageUrl, ImageOptions.S(ImageLoader.defaultOptions).F0(), new ImageLoadCallback2() {
                    @Override
                    public void onError() {
                        if (eventCallback != null) {
                            if (null != adList.get(adPos) && null != adList.get(adPos).getCurrentStaticResource()) {
                                eventCallback.H(adList.get(adPos).getCurrentStaticResource().getUrl(), adList.get(adPos), 301005);
                                AdLogger.m(adList.get(adPos), "onImageError", adList.get(adPos).getCurrentStaticResource().getUrl());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (itemIds != null && itemIds.size() > 0 && adPos < itemIds.size()) {
                            itemIds.set(adPos, 1);
                        }
                    }
                });
            }
        }


        public final void loadSingleImage(String imageUrl) {

            ImageLoader.loadUrl(imageView, imageUrl, ImageOptions.S(ImageLoader.defaultOptions).F0(), new ImageLoadCallback2() {
                @Override
                public void onError() {
                    // A failed single image runs hideAllViews before the error is reported, so no
                    // empty frame stays up.
                    if (eventCallback != null) {
                        if (null != adList.get(0) && null != adList.get(0).getCurrentStaticResource()) {
                            hideAllViews(adDescText);
                            eventCallback.H(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0), 301005);
                            AdLogger.m(adList.get(0), "onImageError", adList.get(0).getCurrentStaticResource().getUrl());
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (eventCallback != null) {
                        if (null != adList.get(0) && null != adList.get(0).getCurrentStaticResource()) {
                            if (SuperPauseWidgetView.this.container != null) {
                                ViewUtils2.v(SuperPauseWidgetView.this.container, View.VISIBLE);
                                ViewUtils2.v(closeButton, View.VISIBLE);
                                ViewUtils2.v(detailLayout, View.VISIBLE);
                                if(adsListener!=null&&adsListener.m()) {
                                    ViewUtils2.v(fullscreenButton, View.GONE);
                                }else{
                                    ViewUtils2.v(fullscreenButton, View.VISIBLE);
                                }
                                ViewUtils2.v(adDescText, View.VISIBLE);
                                cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.white));
                            }
                            // The chrome is made visible before the transition and the success
                            // report.
                            onWebLoadFailed();
                            eventCallback.onSuccess(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0));
                        }

                    }
                }
            });
        }

        public void loadAd(final int adPos){
            if(ad!=null&&ad.getCurrentStaticResource()!=null){
                // With an md5, the image comes from a cached or downloaded file that is checked
                // first. Without one, the remote url is loaded directly.
                if(ad!=null&&!TextUtils.isEmpty(ad.getCurrentStaticResource().getMd5())){
                    String  url=ad.getCurrentStaticResource().getUrl();
                    String path=CacheManager.getInstance().getString(url);
                    if(!TextUtils.isEmpty(path)){
                        File file=new File(path);
                        if(file.exists()){
                            onFileReady(url,file,adPos);
                            return;
                        }
                    }
                    // With no cached file, a DownloadTask is started for this item; onFileReady is
                    // not called here.
                    DownloadTask downloadTask = new DownloadTask(this, url);
                    downloadTask.d();
                }else {
                    loadImageForPosition(adPos, ad.getCurrentStaticResource().getUrl(),"");
                }
            }
        }


        /**
         * A non-null result from FileUtils2.a is handled as a failed check. Error 301005 is
         * reported, the f3f3f3 background is set, and with a single ad showErrorState runs. A null
         * result loads the file.
         */
        public void onFileReady(String url, File file, int taskId){
            String sourceFile = getVerifiedFile(file, ad.getCurrentStaticResource().getMd5());
            if (sourceFile != null) {
                VastErrorReporter.reportVastErrors(ad, url, sourceFile);
                if (eventCallback != null) {
                    if (null != ad && null != ad.getCurrentStaticResource()) {
                        eventCallback.H(ad.getCurrentStaticResource().getUrl(), ad, 301005);
                    }
                }
                imageView.setBackgroundColor(getContext().getResources().getColor(AdResources.color.f3f3f3));
                if(adList!=null&&adList.size()==1){
                   showErrorState();
                }
            } else {
                // An empty filePath makes loadImageForPosition fall back to the remote url.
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
         * Needs a non-empty adList. After the chrome goes GONE, error 301005 is reported for the
         * first ad.
         */
        public final void showErrorState(){
            if (eventCallback != null) {
                if (null != adList.get(0) && null != adList.get(0).getCurrentStaticResource()) {
                    if (SuperPauseWidgetView.this.container != null) {
                        ViewUtils2.v(SuperPauseWidgetView.this.container, View.GONE);
                        ViewUtils2.v(closeButton, View.GONE);
                        ViewUtils2.v(detailLayout, View.GONE);
                        ViewUtils2.v(fullscreenButton, View.GONE);
                        ViewUtils2.v(adDescText, View.GONE);
                        cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.transparent));
                    }
                    eventCallback.H(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0), 301005);
                    AdLogger.m(adList.get(0), "onImageError", adList.get(0).getCurrentStaticResource().getUrl());
                }
            }
        }
        public ImageItemView() {
        }
        @Override
        public void onPause() {}

        @Override
        public void onResume() {
            if(loaded){
                scrollStop();
            }
        }

        @Override
        public void onHide() {

        }

        final SuperPauseWidgetView getOuterView(){
            return SuperPauseWidgetView.this;
        }
    }

    public final void animateSmallScreen(final boolean autoPlay){
        Point screenSize =  getPoint();
        final float screenWidth = screenSize.x;
        final float screenHeight = screenSize.y;
        float scaleX;
        float scaleY;
        float translateX ;
        float translateY ;
        if (adsListener.m()) {
            // The small card is 30% of the screen height at 16:9. On a 1920x1080 screen it is
            // 576x324, which gives scales of 0.3 and 0.3 and translateY = 1080 - bottomMargin -
            // 324. The new size is written back to smallControl before the scales read it.
            float cardHeight = screenHeight * 0.3f;
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
            marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
            marginParams.height = (int) cardHeight;
            smallControl.setLayoutParams(marginParams);

            scaleX = smallControl.getLayoutParams().width * 1.0f / screenWidth;
            scaleY = smallControl.getLayoutParams().height * 1.0f / screenHeight;

            translateX = marginParams.leftMargin;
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
            // A zero-sized screen from getPoint() makes the scales 0/0, which is NaN. In that
            // case, and also when the animation setup throws, the widget is detached at once.
            // Resume is then requested if autoPlay is set.
            if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY) && !Float.isNaN(translateX) && !Float.isNaN(translateY)) {
                new  ViewAnimator().b(smallScreen).x(500).v( new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        detachFromParent();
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
                }).g(scaleX, 1f, scaleY, 1f, translateX, translateY, 0, 0).d();
                return;
            }
        } catch (Throwable e) {
            try {
                detachFromParent();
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
            detachFromParent();
            if (autoPlay) {
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            }
        } catch (Throwable e) {

        }
    }


    public final void showContainers() {
        if (container != null) {
            ViewUtils2.v(container, View.VISIBLE);
            ViewUtils2.v(closeButton, View.VISIBLE);
            ViewUtils2.v(detailLayout, View.VISIBLE);
            if(adsListener!=null&&adsListener.m()) {
                ViewUtils2.v(fullscreenButton, View.GONE);
            }else{
                ViewUtils2.v(fullscreenButton, View.VISIBLE);
            }
            cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.white));
        }
    }

    @Override
    public View inflateLayout(Context context) {
        // A null or empty adList yields no view. The layout depends on adsListener.m(), and only
        // the first layout has a back button.
        if (adList != null && adList.size() > 0) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            if (adsListener.m()) {
                container = (ContainerLayout) mInflater.inflate(AdResources.layout.mgmi_super_pauseview_layout, null);
                ImageView backButton = (ImageView) container.findViewById(AdResources.id.mgmi_back_button);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(adsListener!=null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.BACK_BUTTON_REQUEST, null);
                        }
                    }
                });

            } else {
                container = (ContainerLayout) mInflater.inflate(AdResources.layout.mgmi_super_pauseview_harlf_layout, null);
            }
            voiceImage = (ImageView) container.findViewById(AdResources.id.ivAdVoice);
            playTimeText = (TextView) container.findViewById(AdResources.id.play_time);
            topBar = (LinearLayout) container.findViewById(AdResources.id.top_bar);
            progressBar = (ProgressBar) container.findViewById(AdResources.id.mgmi_ad_bottom_progree_bar);
            h5Layout = (RelativeLayout) container.findViewById(AdResources.id.rl_h5);

            smallScreen = (ViewGroup) container.findViewById(AdResources.id.small_screen);
            smallScreen.setOnClickListener(this);
            smallScreen.setBackground(null);
            cardView = (CardView) container.findViewById(AdResources.id.small_bg);

            webView = (ImgoAdWebView) container.findViewById(AdResources.id.mgmi_webview);
            titleView = (TextView) container.findViewById(AdResources.id.mgmi_ad_icon);
            shotImage = (ImageView) container.findViewById(AdResources.id.shot_bg);

            smallControl = (ViewGroup) container.findViewById(AdResources.id.small_control);
            smallControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean enableToPlay=tryStartVoice();
                    if (!enableToPlay) {
                        animateSmallScreen(true);
                    }
                }
            });

            fullscreenButton = (ImageView) container.findViewById(AdResources.id.ivAdLarge);
            fullscreenButton.setOnClickListener(this);
            // fullscreenButton is GONE whenever adsListener.m() is true. Every place that shows
            // the chrome applies the same rule again.
            if(adsListener!=null&&adsListener.m()) {
                ViewUtils2.v(fullscreenButton, View.GONE);
            }else{
                ViewUtils2.v(fullscreenButton, View.VISIBLE);
            }
            detailLayout = (ContainerLayout) container.findViewById(AdResources.id.detailayout);
            detailLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void a(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                    pauseVoice();
                    if (currentAd != null) {
                        if (eventCallback != null) {
                            eventCallback.f(currentAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                        }
                    }
                }
            });
            titleText = (TextView) container.findViewById(AdResources.id.tvAdDetail01);
            detailText = (TextView) container.findViewById(AdResources.id.tvAdDetail);
            closeButton = (TextView) container.findViewById(AdResources.id.close_ad);
            closeButton.setOnClickListener(this);
            ImageView adReport = (ImageView) container.findViewById(AdResources.id.ad_report);
            adReport.setOnClickListener(this);

            banner = (PauseConvenientBanner) container.findViewById(AdResources.id.contentcontainer);
            getStyleType();
            // Sent only after all views are found and wired.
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
        if(snapshot!=null) {
            Bitmap current = BitmapUtils.b(snapshot, horizontalSize,verticalSize);
            if(current!=null&&shotImage!=null){
                shotImage.setImageBitmap(current);
            }
        }
    }


    public final void onRestoreEnd(){

    }


    @Override
    public void onVoiceResult(boolean activeMode, int i) {
        // An active result ends the ad through animateSmallScreen(true). Only i == 1 is traced
        // here.
        if (activeMode) {
            animateSmallScreen(true);
        }
        if (i == 1) {
            reportVoiceTrace(i);
        }
    }

    @Override
    public Object getPlainItem(int position) {
        // Out-of-range or null entries give null. Media ads get a VideoItemView and others an
        // ImageItemView, both with eventCallback as listener.
        if (adList != null && position < adList.size() && adList.get(position) != null) {
            AdViewLifecycle lifecycle;
            if (adList.get(position).isMediaVast()) {
                lifecycle = new VideoItemView(getContext()).setListener(eventCallback);
            } else {
                lifecycle = new ImageItemView().setListener(eventCallback);
            }
            return lifecycle;
        }
        return null;
    }

    @Override
    public void bindClickListener() {
        // itemType 1 skips the base click binding.
        if (itemType != 1) {
            super.bindClickListener();
        }
    }


    @Override
    public void onWebLoadFailed() {
        // Without adsListener nothing happens here: no snapshot and no transition. A snapshot is
        // requested only while none is stored; later calls reuse the stored bitmap.
        if(adsListener!=null) {
            if (snapshot == null) {
                // The bitmap arrives in a callback, so updateShotBackground runs again when it
                // lands. The size passed is -1, -1.
                adsListener.getSnapshotAsync(-1, -1, new SnapshotCallback() {
                    @Override
                    public void a(Bitmap pic) {
                        snapshot = pic;
                        updateShotBackground();
                    }
                });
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

            if (adsListener.m()) {
                // Same 30% and 16:9 sizing as animateSmallScreen, so both transitions use the same
                // scale and offset values.
                float cardHeight = verticalSize * 0.3f;
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) smallControl.getLayoutParams();
                marginParams.width = (int) (cardHeight * 16.0f / 9.0f);
                marginParams.height = (int) cardHeight;
                smallControl.setLayoutParams(marginParams);

                scaleX = smallControl.getLayoutParams().width * 1.0f / horizontalSize;
                scaleY = smallControl.getLayoutParams().height * 1.0f / verticalSize;

                translateX = marginParams.leftMargin;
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
            // hideSmallControl runs before the animation and showSmallControlView only after it
            // ends.
            hideSmallControl();
            new ViewAnimator().b(smallScreen).x(500).v(new Animator.AnimatorListener() {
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
            }).f(1,scaleX,1,scaleY,translateX,translateY,0,0).d();
        }
    }

    public final void showSmallControlView(){
        ViewUtils2.v(smallControl,View.VISIBLE);
    }

    @Override
    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    @Override
    public boolean tryStartVoice(){
        // Voice starts only when all of these hold: play is not disabled, AudioManager2.l() is
        // false, adsListener and currentAd are set, and isMuted is false. Otherwise false is
        // returned, and the callers fall back to animateSmallScreen(true).
        if(!playDisabled&&!AudioManager2.l()&&adsListener!=null&&currentAd!=null&&!isMuted(getContext())){
            voiceController=new AudioManager2(){

                @Override
                public void k(int state) {
                    // The voice result is handled and the widget detached before the base k(state)
                    // runs.
                    onVoiceResult(a,state);
                    detachFromParent();
                    super.k(state);
                    if(state>=1&&resumePending){
                        if(adsListener!=null) {
                            resumePending=false;
                            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                        }
                    }
                }
                @Override
                public void s() {
                   reportVoiceTrace(0);
                }
            };

            // resumePending is set before the voice starts. A close click, resumePendingAd() or a
            // voice state of 1 or more can then request resume. Each of these paths clears the
            // flag before sending RESUME_POSITIVE_REQUESTED.
            if(currentAd!=null&&!TextUtils.isEmpty(currentAd.getVoiceSrc())) {
                AudioManager2.r();
                resumePending=true;
                voiceController.n(currentAd);
                return true;
            }
        }

        return false;
    }

    @Override
    public void showAdInfo() {
        if (null != titleView) {
            if (null != currentAd && currentAd.getAdOrigin() != null && !TextUtils.isEmpty(currentAd.getAdOrigin())) {
                titleView.setText(getContext().getResources().getString(AdResources.string.mgmi_adform_dsc, currentAd.getAdOrigin()));
            } else {
                titleView.setText(getContext().getResources().getString(AdResources.string.mgmi_template_ad));
            }
        }
        if (container != null) {
            ViewUtils2.v(container, View.VISIBLE);
            ViewUtils2.v(closeButton, View.VISIBLE);
            ViewUtils2.v(detailLayout, View.VISIBLE);
            if(adsListener!=null&&adsListener.m()) {
                ViewUtils2.v(fullscreenButton, View.GONE);
            }else{
                ViewUtils2.v(fullscreenButton, View.VISIBLE);
            }
            cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.white));
        }
    }

    public class VideoItemView implements AdViewLifecycle<VASTAd>, BinderPlayer.Callback2 {
        public Context context;
        public FrameLayout videoContainer;
        public BinderPlayer player;
        public TextView adDescText;
        public View progressWheel;
        public AdEventCallback listener;
        public boolean playing;
        public ImageView videoBg;
        public VASTAd ad;

        @Override
        public void setMode(int renderType) {

        }

        public VideoItemView(Context context) {
            this.context = context;
        }

        /**
         * The player is removed, released and nulled, so the next release() builds a new
         * BinderPlayer.
         */
        @Override
        public void setType(int type) {
            playing = false;
            if (player != null) {
                ViewUtils2.o((ViewGroup) player.getParent(), player);
                player.releaseResources();
                player = null;
            }
        }

        final SuperPauseWidgetView getOuterView(){
            return SuperPauseWidgetView.this;
        }

        @Override
        public void refresh() {
            playing = false;
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        /**
         * This starts or resumes playback. Auto scroll restarts and the player is created on first
         * use.
         */
        @Override
        public void release() {
            startAutoScroll();
            playing = true;
            if (player == null) {
                player = new BinderPlayer(context, ad, false);
            }
            // Pause style 1 fits the video to its parent; any other value does not.
            if(ad!=null&&ad.getPauseStyle()==1){
                player.setFitParentVideo(true);
            }else {
                player.setFitParentVideo(false);
            }
            player.setPausePlayer(true);
            // An already bound player is only resumed. Control setup, binding and the AdManager
            // report happen only when it is not yet bound.
            if (player.getBinding()) {
                player.resume();
                player.resumeOverlay();
            } else {
                final SuperPauseVideoControl sc = new SuperPauseVideoControl(getContext());
                if (voiceImage != null) {
                    voiceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sc.J0();
                        }
                    });

                }
                sc.setVoiceButtonStatusListener(new SuperPauseVideoControl.VoiceStatusListener() {
                    @Override
                    public void a(boolean voiceOpend) {
                        if (voiceImage != null) {
                            if (voiceOpend) {
                                voiceImage.setImageResource(AdResources.drawable.mgmi_icon_ad_voice_close);
                            } else {
                                voiceImage.setImageResource(AdResources.drawable.mgmi_icon_ad_voice_open);
                            }
                        }
                    }
                });
                sc.O0(adsListener.m());
                if (playTimeText != null) {
                    if (ad != null) {
                        int allSec = ad.getDuration();
                        // Until the first progress callback, the label shows the full duration and
                        // the bar shows 0.
                        playTimeText.setText("" + allSec);
                    }
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                player.bindItemWithVoiceSwitch(this, sc, null, soundEnabled, !isVoiceEnabled(), true);
                AdEventListener listener = AdManager.b().a();
                if (null != listener&&ad!=null) {
                    listener.Q(ad, new AdEventReport());
                }
            }

        }

        @Override
        public String getUrl() {
            if (ad != null && ad.getCurrentMediaFile() != null) {
                return ad.getCurrentMediaFile().getValue();
            }
            return null;
        }

        @Override
        public void bindView(Context context, int xPos, VASTAd ad) {
            if (videoContainer != null) {
                // Position 0 reports success at once; later positions mark itemIds for
                // onPageSelected, as image items do. Nothing is recorded before createView has set
                // videoContainer.
                if (xPos == 0) {
                    if (eventCallback != null) {
                        if (adList != null && adList.get(0) != null && adList.get(0).getCurrentStaticResource() != null) {
                            eventCallback.onSuccess(adList.get(0).getCurrentStaticResource().getUrl(), adList.get(0));
                        }
                    }
                } else {
                    if (itemIds != null && itemIds.size() > 0 && xPos < itemIds.size()) {
                        itemIds.set(xPos, 1);
                    }
                }

            }
            if (adDescText != null) {
                ViewUtils2.v(adDescText, View.VISIBLE);
                if (null != ad && ad.getAdOrigin() != null && !TextUtils.isEmpty(ad.getAdOrigin())) {
                    String adOrigin = ad.getAdOrigin();
                    adDescText.setText(getContext().getResources().getString(AdResources.string.mgmi_adform_dsc,adOrigin));
                } else {
                    adDescText.setText(getContext().getResources().getString(AdResources.string.mgmi_template_ad));
                }
            }
        }

        @Override
        public boolean isActive() {
            return true;
        }


        @Override
        public View createView(Context context, VASTAd ad) {
            if (null != ad && ad.getCurrentMediaFile() != null) {
                ContainerLayout contentLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(AdResources.layout.super_pause_videoview_item, null);
                videoContainer = (FrameLayout) contentLayout.findViewById(AdResources.id.video_container);
                progressWheel = contentLayout.findViewById(AdResources.id.progressWheel);
                videoBg = (ImageView) contentLayout.findViewById(AdResources.id.videoBg);
                if (videoContainer != null) {
                    videoContainer.setBackgroundColor(getResources().getColor(AdResources.color.mgmi_color_000000_66));
                }
                this.ad = ad;
                contentLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                    @Override
                    public void a(View childView, float x_down, float y_down, float x_up, float y_up, float width, float height) {
                        pauseVoice();
                        if (getOuterView().currentAd != null) {
                            if (listener != null) {
                                if (!isClickAreaValid(getOuterView().currentAd)) {
                                    listener.f(currentAd, new ClickEvent(x_down, y_down, x_up, y_up, width, height));
                                }
                            }
                        }
                    }
                });
                adDescText = (TextView) contentLayout.findViewById(AdResources.id.mgmi_ad_dec);
                adDescText.setVisibility(View.GONE);
                contentLayout.setParentViewWrf(this);
                return contentLayout;
            }
            return null;
        }

        public VideoItemView setListener(AdEventCallback listener) {
            this.listener = listener;
            return this;
        }


        @Override
        public void onProgress(long currentTime, long total) {

            if (playTimeText != null) {
                // Times are in milliseconds and the division truncates. A total of 15000 with 4200
                // elapsed gives 10 seconds left (10.8 cut down) and 28 percent.
                int leftSec = ((int) (total- currentTime)) / 1000;
                playTimeText.setText("" + leftSec);
            }
            if (progressBar != null) {
                float percent = currentTime / (float) total;
                progressBar.setProgress((int) (100 * percent));
            }


        }

        @Override
        public void onHide() {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onPause() {
            if (playing) {
                if (null != player) {
                    player.pause();
                }
            }
        }

        @Override
        public void onResume() {
            if (playing) {
                startAutoScroll();
                if (null != player) {
                    player.resume();
                }
            }
        }

        @Override
        public void onVideoStart() {
            if (videoContainer != null) {
                videoContainer.setBackgroundColor(getResources().getColor(AdResources.color.mgmi_color_000000));
            }
            ViewUtils2.v(progressWheel, View.GONE);
        }

        @Override
        public void onMuteChanged(boolean mute) {
            soundEnabled = mute;
        }

        @Override
        public void onItemKeyEvent() {

        }

        @Override
        public void onBindComplete() {
            ViewUtils2.v(progressWheel, View.VISIBLE);
        }

        @Override
        public void onItemPause() {

        }


        @Override
        public void onItemDetached() {

        }

        @Override
        public void onItemComplete() {
            // With more than one page the banner gets C(); with one page the player is resumed
            // instead.
            if(banner.getCount()>1){
                banner.C();
            }else{
                 player.resume();
            }
        }


        @Override
        public void onItemUnbind() {

        }

        @Override
        public void onItemReady() {

        }

        @Override
        public ViewGroup getViewParent() {
            return videoContainer;
        }

        @Override
        public void onItemError() {
            if (videoContainer != null) {
                videoContainer.setBackgroundColor(getResources().getColor(AdResources.color.mgmi_color_000000_66));
            }

            // On error, a lone video ad runs hideAllViews. With more than one page the banner gets
            // C(); otherwise the widget is detached.
            if(isSingleMediaVast()){
                hideAllViews(adDescText);
            }
            if(banner.getCount()>1){
                banner.C();
            }else{
                detachFromParent();
            }
            AdLogger.m(ad, "onVideoError", getUrl());
        }
    }


    @Override
    public void onBannerBound() {
        // This reads adList.get(0) without a check, so it needs a non-empty adList. The first ad
        // becomes currentAd before any page change.
        int temp = adList.get(0).getAdRollTime();
        currentAd = adList.get(0);
        if (adList.size() > 1) {
            int timeInterval;
            // Roll time is clamped to 3..10 seconds before being multiplied by 1000. A value of 2
            // gives 3000, 7 gives 7000 and 15 gives 10000.
            if (temp < 3) {
                timeInterval = 3;
            } else if (temp > 10) {
                timeInterval = 10;
            } else {
                timeInterval = temp;
            }
            banner.setCanLoop(true);
            banner.A(true);
            banner.B(timeInterval * 1000);
            banner.setManualPageable(true);
            banner.x(PauseConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.v(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int index) {
                    // The banner loops, so page indexes run past the list and the modulo maps them
                    // back. With 3 ads, page 4 is item 1. itemCount is set in loadImage() and must
                    // be non-zero before any page is selected.
                    int curentItem = index % itemCount;
                    if (eventCallback != null) {
                        // An entry in itemIds is 1 only when that item's image loaded, or its
                        // video item was bound at a non-zero position. So success is reported when
                        // such a page is shown, not when it loads off screen.
                        if (itemIds.get(curentItem) == 1) {
                            if (null != adList && adList.get(curentItem) != null) {
                                if (adList.get(curentItem).getCurrentStaticResource() != null) {
                                    eventCallback.onSuccess(adList.get(curentItem).getCurrentStaticResource().getUrl(), adList.get(curentItem));
                                }
                            }
                        }
                    }
                  currentAd = adList.get(curentItem);
                  setOptionInfo(SuperPauseWidgetView.this.currentAd);
                  setTopInfo(SuperPauseWidgetView.this.currentAd);


                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            banner.setCanLoop(false);
            banner.A(false);
            banner.setManualPageable(false);
        }
    }


    private void setOptionInfo(VASTAd ad){
        try{
            if (detailLayout != null && ad != null) {
                Clicks clicks = null;
                // Media ads take their clicks from the media file, others from the static
                // resource. Empty click text keeps the previous text. Any Throwable is swallowed
                // so the page change continues.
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

    private void setTopInfo(VASTAd ad){
        try{
            if (ad == null) return;
            // The top bar and progress bar are shown only for media ads.
            if (ad.isMediaVast()) {
                ViewUtils2.v(topBar, View.VISIBLE);
                ViewUtils2.v(progressBar, View.VISIBLE);
            } else {
                ViewUtils2.v(topBar, View.GONE);
                ViewUtils2.v(progressBar, View.GONE);
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void loadImage() {
        if (null != adList) {
            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                ViewUtils2.v(h5Layout, View.GONE);
                ViewUtils2.v(banner, View.VISIBLE);
                bindBanner(banner);
                // itemIds starts as one 0 per ad and is rebuilt on every call, so marks from an
                // earlier list are dropped.
                itemCount = adList.size();
                itemIds = new ArrayList<>();
                for (int i = 0; i < itemCount; i++) {
                    itemIds.add(Integer.valueOf(0));
                }
            }
        }
        setOptionInfo(currentAd);
        setTopInfo(currentAd);

        // A single ad keeps close, detail and fullscreen GONE, with transparent backgrounds. An
        // image ad gets them back only from loadSingleImage's success; a media ad gets them back
        // from showContainers below.
        if (adList != null && adList.size() == 1) {
            if (container != null) {
                ViewUtils2.v(closeButton, View.GONE);
                ViewUtils2.v(detailLayout, View.GONE);
                ViewUtils2.v(fullscreenButton, View.GONE);
                smallScreen.setBackgroundColor(getResources().getColor(AdResources.color.transparent));
                cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.transparent));
            }
        }

        if(adList!=null&&adList.size()>0&&adList.get(0)!=null){
            // layoutParams is built once per attach; detachFromParent nulls it, so the next load
            // measures again. adWidth and adHeight come from getPoint() and are what the page
            // reads through the JS callback e().
            if(layoutParams==null){
                layoutParams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                Point screenSize =  getPoint();
                adWidth = (int) screenSize.x;
                adHeight = (int) screenSize.y;

            }
        }

        prepareLayout();
        // Several ads start the transition right away. A single image waits for its load callback.
        if (adList != null && adList.size() > 1) {
                onWebLoadFailed();
                cardView.setCardBackgroundColor(getResources().getColor(AdResources.color.white));
        } else if (isSingleMediaVast()) {
            showContainers();
            onWebLoadFailed();
        }

    }


    @Override
    public ImageView getResourceView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // With adsListener.m() true, the large button sends BACK_BUTTON_REQUEST instead of
        // FULLSCREEN_REQUESTED.
        if (v.getId() == AdResources.id.ivAdLarge) {
            if(adsListener!=null) {
                if (adsListener.m()) {
                    adsListener.onAdListener(AdsListener.AdsEventType.BACK_BUTTON_REQUEST, null);
                } else {
                    adsListener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
                }
            }
        }else if (v.getId() == AdResources.id.close_ad) {
            // The order is: detach, report the close, send CLOSE_PAUSE_AD, then send a pending
            // resume if any.
            detachFromParent();
            if (eventCallback != null) {
                eventCallback.m(currentAd);
            }
            if(adsListener!=null) {
                adsListener.onAdListener(AdsListener.AdsEventType.CLOSE_PAUSE_AD, new AdWidgetInfo("ADS_TYPE_PAUSED"));
                if(resumePending&&adsListener!=null){
                    resumePending=false;
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            }
        } else if (v.getId() == AdResources.id.small_screen||v.getId()==AdResources.id.small_control||v.getId()==AdResources.id.playbutton) {
            // small_screen, small_control and playbutton all try voice first and fall back to
            // animateSmallScreen(true).
            boolean enableToPlay=tryStartVoice();
            if (!enableToPlay) {
                animateSmallScreen(true);
            }
        }else if (v.getId()==AdResources.id.ad_report){
            try {
                if (adsListener != null&&eventCallback!=null) {
                    ClickReporter.a(currentAd,adsListener);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // voiceEnabled is true between pause() and resume(). VideoItemView binds with
        // !isVoiceEnabled().
        voiceEnabled = true;
        if(banner!=null) {
            banner.q();
        }
    }

    @Override
    public boolean resumePendingAd(){
        // The flag is cleared before detaching and notifying, so a second call returns false.
        if(resumePending&&adsListener!=null){
            resumePending=false;
            detachFromParent();
            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED,null);
            return true;
        }
        return false;
    }
    @Override
    public void resume() {
        pauseVoice();
        // When a pending resume was handled, the banner is left as it is. Otherwise banner.B gets
        // -1.
        if(!resumePendingAd()){
            if(banner!=null) {
                banner.B(-1);
            }
        }
        voiceEnabled = false;
        if(banner!=null) {
            banner.t();
        }
    }
}
