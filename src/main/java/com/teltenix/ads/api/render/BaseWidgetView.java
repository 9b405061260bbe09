/*
 * Base view that turns one ad creative into a shown widget. A subclass supplies the layout through
 * inflateLayout and the image view through getResourceView; this class wires clicks, loads the
 * creative's static image and reports results to the AdViewListener. The usual path starts at
 * attachToContainer, bindContainer or attachWithOrigin. That path builds the content view through
 * updateListenerFlag when needed, stores the container and calls renderImage. renderImage either
 * renders an AdMob native ad directly or goes through setImageUrl, which uses a cached file or
 * starts a download whose success feeds loadLocalFile; that step checks the image, places the
 * views and ends in notifySuccess or notifyError. localView, commonContainer and cornerRadius are
 * shared state read by these steps, so the container must be set before rendering and localView
 * must exist before attachLocalView.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.H5CornerView;
import com.renvivel.viewgroup.dynamicview.MarqueeCornerView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import ad.landing.AdContext;
import ad.landing.AdSizeUtils;
import ad.landing.AdViewListener;

import ad.bidding.AdErrorReporter;
import ad.bidding.DeviceInfo;
import ad.bidding.LiveConfig;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.BaseAdsLoader;
import ads.loader.SubContainerLayout;

import ad.view.DownloadCallback;
import ad.view.GenericHolder;
import ad.view.Insets2;
import ad.view.VoiceDownloader;

import ads.layout.Callback2;

import app.ads2.AdHelper;

import app.image.callback.BaseCallback;

import cache.ResourceCache;

import app.util6.AdClickHandler;
import app.util6.DensityUtils;
import app.util6.FileUtils2;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义创意展示类，实现基于资源的展示，拆分创意的功能。
 * 具体创意需要实现该类完成创意的展示功能。
 **/

public abstract class BaseWidgetView<T extends VASTAd> extends ThirdBaseWidgetView implements DownloadCallback {

    public static final String EMPTY_STRING = "";
    public T ad;
    public List<T> ads;
    public AdViewListener eventCallback;
    public View localView;
    public ViewGroup commonContainer;
    public AdsListener adsListener;
    public boolean displayImageSuccess; //图片加载展示是否成功
    public SubContainerLayout adLayout;
    public GenericHolder genericHolder;
    public AdView request;
    /**
     * 单图广告创意展示
     *
     * @param ctx           上下文
     * @param ad            创意数据
     * @param ads           创意数据，只针对一个插片携带两个创意数据类型
     * @param eventCallback 事件回掉
     */
    @UiThread
    public BaseWidgetView(Context ctx, @Nullable T ad, @Nullable List<T> ads, AdViewListener eventCallback, @NonNull AdsListener adsListener) {
        // listenerFlag starts from the listener's own flag, so a later updateListenerFlag call
        // with the same value does not rebuild the content view; a null listener leaves it false.
        // The widget itself is made non-clickable because clicks are wired on localView by
        // setClickListeners.
        super(ctx);
        this.ad = ad;
        this.ads = ads;
        this.eventCallback = eventCallback;
        this.adsListener = adsListener;
        this.displayImageSuccess = false;
        if (adsListener != null) {
            this.listenerFlag = adsListener.getListenerFlag();
        } else {
            listenerFlag = false;
        }
        setClickable(false);
    }
    /**
     * 单图广告创意展示
     *
     * @param ctx           上下文
     * @param ad            创意数据
     * @param ads           创意数据，只针对一个插片携带两个创意数据类型
     * @param eventCallback 事件回掉
     * @param tapClickEnabled 点击事件处理
     */
    @UiThread
    public BaseWidgetView(Context ctx, @Nullable T ad, @Nullable List<T> ads, AdViewListener eventCallback, AdsListener adsListener, boolean tapClickEnabled) {
        // All field setup is delegated; tapClickEnabled is read later by setClickListeners to
        // decide whether a ContainerLayout content view reports tap coordinates.
        this(ctx, ad, ads, eventCallback, adsListener);
        this.tapClickEnabled = tapClickEnabled;
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    /**
     * Last flag taken from the AdsListener; updateListenerFlag compares against it to decide
     * whether localView must be rebuilt.
     */
    public boolean listenerFlag;
    public boolean autoRendView;
    public boolean tapClickEnabled;

    public void setAutoRendView(boolean autoRendView) {
        this.autoRendView = autoRendView;
    }

    /**
     * Runs on the main looper and holds the widget only through a weak reference, so queued
     * messages do not keep a discarded widget alive.
     */
    public Handler handler = new WidgetViewHandler(Looper.getMainLooper(), this);

    /**
     * Declared static so it carries no implicit reference to the enclosing widget; the only link
     * is the WeakReference below.
     */
    public static class WidgetViewHandler extends Handler {
        public WeakReference<BaseWidgetView> viewRef;

        public WidgetViewHandler(Looper mainLooper, BaseWidgetView view) {
            super(mainLooper);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 45830 is forwarded, and only while the widget is still reachable;
            // any other code is dropped.
            if (viewRef != null && viewRef.get() != null && msg.what == 45830) {
                BaseWidgetView view = viewRef.get();
                if (view != null) {
                    view.onMessageReceived(45830);
                }
            }
        }
    }

    /**
     * Hook for subclasses; the base ignores the forwarded code.
     */
    public void onMessageReceived(int what) {
    }

    /**
     * 业务初始化加载资源
     *
     * @param ctx 上下文
     */
    public abstract View inflateLayout(Context ctx);

    /**
     * Runs after every inflate. A ContainerLayout content view gets a tap listener only when
     * tapClickEnabled, passing the up and down coordinates and parent size; otherwise its tap
     * listener is cleared. Any other view gets a plain click listener whose ClickEvent has -999 in
     * every slot, since OnClickListener supplies no touch position.
     */
    public void setClickListeners() {
        if (localView != null) {
            if (localView instanceof ContainerLayout) {
                if (tapClickEnabled) {
                    ((ContainerLayout) localView).setTapclickListener(new ContainerLayout.TapClickListener() {
                        @Override
                        public void onTap(View view, float up_x, float up_y, float down_x, float down_y, float parentWidth, float parentHeight) {
                            if (eventCallback != null) {
                                eventCallback.onAdClick(ad, new ClickEvent(up_x, up_y, down_x, down_y, parentWidth, parentHeight));
                            }
                        }
                    });
                } else {
                    ((ContainerLayout) localView).setTapclickListener(null);
                }
            } else {
                localView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventCallback != null) {
                            eventCallback.onAdClick(ad, new ClickEvent(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F));
                        }
                    }
                });
            }
        }
    }

    /**
     * 带点击事件的布局
     */
    public abstract ImageView getResourceView();

    /**
     * 异步创意布局创建，处理创意展示回掉
     *
     * @param url       图片url
     * @param view      创意imageView
     * @param localFile 本地加载文件
     */
    public void loadLocalFile(final String url, ImageView view, File localFile) {
        // Checks and shows a downloaded or cached image: an optional ratio check, then an MD5
        // check against the current static resource, then placement of the views and an
        // asynchronous load. Each failed check returns before anything is attached. The load
        // callback sets displayImageSuccess and reports through notifySuccess or notifyError with
        // code 301005.
        BitmapFactory.Options options = new BitmapFactory.Options();
        String file = localFile.getAbsolutePath();

        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
        // allocating pixels; these sizes feed the ratio check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        SourceKitLogger.v(EMPTY_STRING, "loadLocalFile file width"+options.outWidth+"height="+options.outHeight);

        // isSizeCheckRequired is false in this class, so the ratio check runs only when a subclass
        // turns it on; a mismatch reports code 301004 and stops.
        if (isSizeCheckRequired() && !AdSizeUtils.isRatioMatch(ad, options.outWidth, options.outHeight)) {
            notifyError(url, ad, 301004);
            return;
        }

        if (ad != null && ad.getCurrentStaticResource() != null) {
            // A non-null result from getCachedFile is treated as an MD5 error; it is sent to
            // AdErrorReporter with the resource URL and to the listener with code 302001.
            String md5Error = getCachedFile(localFile, ad.getCurrentStaticResource().getMd5()); //md5校验
            if (md5Error != null) {
                AdErrorReporter.reportErrors(ad, ad.getCurrentStaticResource().getUrl(), md5Error);
                notifyError(url, ad, 302001);
                return;
            }
        }

        // Dynamic resources only place localView inside this widget. Static ones go through
        // renderAd, which also puts this widget into commonContainer and runs the render hooks
        // before the image loads.
        if (isDynamicResource()) {
            attachLocalView();
            ImageRequestOptions options1 = buildImageOptions();
            // URLs ending in gif in lower case, or in .GIF, go to loadGif, which is given the URL;
            // other images load the local file through its file URI.
            if (!url.toLowerCase().endsWith("gif") && !url.endsWith(".GIF")) {
                ImageLoader.loadUri(view, Uri.fromFile(localFile), options1, new BaseCallback() {
                    @Override
                    public void onError() {
                        displayImageSuccess = false;
                        notifyError(url, ad, 301005);
                    }
                    @Override
                    public void onSuccess() {
                        displayImageSuccess = true;
                        notifySuccess(url, ad);
                    }
                });
            } else {
                ImageLoader.loadGif(view, url, options1, new BaseCallback() {
                    @Override
                    public void onError() {
                        displayImageSuccess = false;
                        notifyError(url, ad, 301005);
                    }

                    @Override
                    public void onSuccess() {
                        displayImageSuccess = true;
                        notifySuccess(url, ad);
                    }
                });
            }
        } else { //静态资源处理
            renderAd();
            ImageLoader.loadUri(view, Uri.fromFile(localFile), buildImageOptions(), new BaseCallback() {
                @Override
                public void onError() {
                    displayImageSuccess = false;
                    notifyError(url, ad, 301005);
                }

                @Override
                public void onSuccess() {
                    displayImageSuccess = true;
                    notifySuccess(url, ad);
                }
            });
        }
    }

    /**
     * Set true by initView2 and false by destroy; nothing else in this class reads or changes it.
     */
    public boolean attached;

    /**
     * Starts from ImageLoader.DEFAULT_OPTIONS and adds a corner radius only when cornerRadius is
     * non-zero. For example, setCornerRadius(8) yields options rounded by 8, while 0 yields the
     * defaults unchanged.
     */
    public ImageRequestOptions buildImageOptions() {
        ImageRequestOptions options1;
        if (hasCornerRadius()) {
            if (cornerRadius != 0) {
                options1 = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withCornerRadius(cornerRadius).build();
            }else {
                options1 = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build();
            }
        } else {
            options1 = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build();
        }
        return options1;
    }

    /**
     * Overridable MD5 check; loadLocalFile treats any non-null return as a failure.
     */
    public String getCachedFile(File localFile, String md5) {
        return FileUtils2.checkMd5(localFile, md5);
    }

    /**
     * Subclasses return true to reject images whose decoded ratio does not match the ad.
     */
    public boolean isSizeCheckRequired() {
        return false;
    }

    /**
     * 是否动态资源，处理下载及切换资源的判断逻辑
     * @return
     */
    public boolean isDynamicResource(){
        // The default is static handling, which sends loadLocalFile through renderAd.
        return false;
    }

    /**
     * Callback for the download started in setImageUrl. It looks the file up again in
     * ResourceCache by the current static resource's URL rather than by the URL passed to
     * setImageUrl. It does nothing unless a resource view exists and localView is built, and a
     * missing cache path or file ends silently without notifying the listener.
     */
    @Override
    public void onDownloadSucceeded() {
        if (getResourceView() != null && isViewReady()) {
            if (ad != null && ad.getCurrentStaticResource() != null &&
                    ad.getCurrentStaticResource().getUrl() != null) {
                String cacheFilePath = ResourceCache.getInstance().getCachePath(ad.getCurrentStaticResource().getUrl());
                if (!TextUtils.isEmpty(cacheFilePath)) {
                    File localFile = new File(cacheFilePath);
                    if (localFile.exists()) {
                        loadLocalFile(ad.getCurrentStaticResource().getUrl(), getResourceView(), localFile);
                    }
                }
            }
        }
    }

    public boolean hasCornerRadius() {
        return cornerRadius != 0;
    }

    /**
     * 静态资源异步加载资源随机处理
     *
     * @param url    图片加载url，支持缓存处理
     */
    public void setImageUrl(final String url) {
        // Cleared first so that isDisplayImageSuccess reports false until this load's callback
        // succeeds.
        displayImageSuccess = false;
        String cacheFilePath = ResourceCache.getInstance().getCachePath(url);
        // An existing cached file is shown directly. If the cache path names a file that no longer
        // exists, the code falls through to a fresh download and switches the loading state back
        // to false.
        if (!TextUtils.isEmpty(cacheFilePath)) {
            setLoadingState(true);
            File localFile = new File(cacheFilePath);
            if (localFile.exists()) {
                loadLocalFile(url, getResourceView(), localFile);
                return;
            }
        }
        setLoadingState(false);

        // This widget is passed as the download callback, so the result comes back through
        // onDownloadSucceeded or onDownloadFailed.
        VoiceDownloader task = new VoiceDownloader(this, url);
        task.start();
    }

    /**
     * Hook called with true when a cache path exists and with false before a download starts; the
     * base does nothing.
     */
    public  void setLoadingState(boolean isLoading){

    }

    @Override
    public void onDownloadFailed() {
        if (ad != null && eventCallback != null) {
            eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(), ad, 301007);
        }
    }

    public void onDownloadProgress(int progress) {

    }

    /**
     * 资源渲染完成回掉
     *
     * @param url 资源url
     * @param ad  创意数据
     */
    public void notifySuccess(String url, T ad) {
        if (eventCallback != null) {
            eventCallback.onSuccess(url, ad);
        }
    }

    /**
     * 资源渲染出错
     *
     * @param url     资源url
     * @param ad      创意数据
     * @param errCode 错误码
     */
    public void notifyError(String url, T ad, int errCode) {
        if (eventCallback != null) {
            eventCallback.onAdError(url, ad, errCode);
        }
    }

    /**
     * Corner radius handed to the image loader, where 0 means no rounding; read by
     * buildImageOptions and hasCornerRadius.
     */
    public int cornerRadius;

    /**
     * Returns this so the call can be chained with other setup.
     */
    public BaseWidgetView setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * 资源渲染完成回掉
     *
     * @param url 资源url
     * @param ad  创意数据
     */
    public void notifyLoaded(String url, T ad) {
        // Makes the same call as notifySuccess: both go to eventCallback.onSuccess.
        if (eventCallback != null) {
            eventCallback.onSuccess(url, ad);
        }
    }

    /**
     * 初始创意布局，布局渲染
     */

    public BaseWidgetView initContentView() {
        // For an AdMob ad whose container is a NativeAdView, the inflated layout goes inside that
        // NativeAdView and the NativeAdView becomes localView, so the native ad's registered views
        // sit within it. In every other case the inflated layout itself is localView. Any
        // exception during inflating or click wiring goes to onAdFinish, and the method returns
        // null instead of this so callers can tell that the build failed.
        try {
            if (AdHelper.isAdmobAd(ad)) {
                View view = getContainer();
                if (view instanceof NativeAdView) {
                    View content = inflateLayout(getContext());
                    ViewUtils3.addViewSafely((NativeAdView) view, content);
                    localView = view;
                } else {
                    localView = inflateLayout(getContext());
                }
            } else {
                localView = inflateLayout(getContext());
            }
            setClickListeners();
        } catch (Exception e) {
            reportRenderError(e.getMessage());
            return null;
        }
        return this;
    }

    /**
     * The order matters. onPrepareRender runs before any view is placed. localView enters this
     * widget before the widget enters commonContainer, and onAfterRender runs last. localView must
     * be non-null here.
     */
    public void renderAd() {
        onPrepareRender();
        attachLocalView();
        attachToParent();
        onAfterRender();
    }

    /**
     * MediaView of an AdMob native ad; renderImage renders such an ad directly only when this is
     * set.
     */
    public MediaView mediaView;

    /**
     * 按设备模式控制字体大小显示
     */
    public void adjustTitleSizes(TextView title, TextView defaultTitle) {
        // DeviceInfo.isMinor picks the larger pair of sizes: 25 and 18 instead of 20 and 12.
        if (DeviceInfo.isMinor()) {
            ViewUtils3.setTextSizeSafe(title, 25.0F);
            ViewUtils3.setTextSizeSafe(defaultTitle, 18.0F);
        } else {
            ViewUtils3.setTextSizeSafe(title, 20.0F);
            ViewUtils3.setTextSizeSafe(defaultTitle, 12.0F);
        }
    }

    public void adjustTextSizes(TextView title,
                                TextView content,TextView subContent, CommonDownloadProgress downloadProgress) {
        // Under the same isMinor condition the texts use 20, 18 and 18 instead of 14, 11 and 11.
        // The download button's params become 100 by 35 dp instead of 80 by 30 dp, converted to
        // pixels through DensityUtils.dp2px.
        if (DeviceInfo.isMinor()) {
            ViewUtils3.setTextSizeSafe(title, 20.0F);
            ViewUtils3.setTextSizeSafe(content, 18.0F);
            ViewUtils3.setTextSizeSafe(subContent, 18.0F);
            if (downloadProgress != null) {
                downloadProgress.setTextSize(18);
                ViewGroup.LayoutParams layoutParams = downloadProgress.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = DensityUtils.dp2px(getContext(), 100.0F);
                    layoutParams.height = DensityUtils.dp2px(getContext(), 35.0F);
                }
            }
        } else {
            ViewUtils3.setTextSizeSafe(title, 14.0F);
            ViewUtils3.setTextSizeSafe(content, 11.0F);
            ViewUtils3.setTextSizeSafe(subContent, 11.0F);
            if (downloadProgress != null) {
                downloadProgress.setTextSize(13);
                ViewGroup.LayoutParams layoutParams = downloadProgress.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = DensityUtils.dp2px(getContext(), 80.0F);
                    layoutParams.height = DensityUtils.dp2px(getContext(), 30.0F);
                }
            }
        }
    }

    /**
     * 内部方法
     */
    public void removeFromParent() {
        // Takes localView out of this widget and then this widget out of its parent, so both can
        // be added again; the localView reference is kept.
        ViewUtils3.removeChildView(this, localView);
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
    }

    /**
     * 异步创意布局创建
     */
    public void attachToParent() {
        // Detaches from any earlier parent first, because a view can have only one parent, then
        // adds this widget to commonContainer with wrap-content size.
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
        ViewUtils3.addViewWithParams(commonContainer, this,
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void attachLocalView() {
        // Same detach-then-add step for localView, which fills this widget; localView must be
        // non-null or getParent throws.
        ViewUtils3.removeChildView((ViewGroup) localView.getParent(), localView);
        ViewUtils3.addViewWithParams(this, localView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 换肤回掉
     */
    public void onSkinChanged() {
        // A skin change passes the loader request's callback to onRequestInfo again, as does the
        // UPDATE_SKIN_THEME_COLOR notice in onNoticeEvent.
        dispatchRequestInfo();
    }

    /**
     * 横屏切换
     */
    public void onLandScape() {
        SourceKitLogger.v(EMPTY_STRING, "onLandScape");
    }

    /**
     * 竖屏切换
     */
    public void onPortrait() {
        SourceKitLogger.v(EMPTY_STRING, "onPortrait");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onDetach() {

    }

    /**
     * 资源播放暂停
     */
    public void pause() {
        SourceKitLogger.v(EMPTY_STRING, "pause");

    }

    /**
     * 更改ListenerFlag 属性进行动态刷新显隐
     *
     */
    public void updateListenerFlag(boolean listenerFlag) {
        // Rebuilds only when there is no content view yet or the flag really changed; an unchanged
        // flag with an existing view does nothing. The rebuild detaches both views and inflates
        // again through initContentView, which reports its own failure through onAdFinish.
        if (localView == null || listenerFlag != this.listenerFlag) {
            this.listenerFlag = listenerFlag;
            removeFromParent();
            initContentView();
        }
    }

    /**
     * 广告窗口状态变化
     *
     */
    public void onAlphaChanged(float alpha) {

    }

    /**
     * 可视变化
     *
     */
    public void setVisibility(boolean value) {
        SourceKitLogger.v(EMPTY_STRING, "visibility");

    }

    public void setAdViewVisibility(int view){

    }

    /**
     * 资源播放恢复
     */
    public void resume() {
        SourceKitLogger.v(EMPTY_STRING, "resume");

    }

    public boolean isViewReady(){
        // Whether the resource is dynamic or static, readiness means only that localView is
        // non-null.
        if (isDynamicResource()) {
            if (localView != null){
                return true;
            }
        }else {
            if (localView != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * 点击跳转scheme处理
     */
    public void jumpToSchema(String id, String clickUrl) {
        // A null or empty click URL, or a missing listener, sends nothing; otherwise the listener
        // gets a JUMP_SCHEMA event carrying the id and the URL.
        if (adsListener != null && !TextUtils.isEmpty(clickUrl)) {
            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, new AdWidgetInfo(id).setClickUrl(clickUrl));
        }
    }

    public int adFrom;

    public int getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(int adFrom) {
        this.adFrom = adFrom;
    }

    public int getAdHeight(T ad) {
        // Takes the first positive value from this order: the loader request's getPosition, then
        // the container's laid-out height, then the container's params height minus its vertical
        // padding, then getDefaultHeight. For example, with no request, a container not yet laid
        // out and params height 300 with 10 padding top and bottom, the result is 280.
        // WRAP_CONTENT params give a negative value, which falls through to the default.
        int curHeight = -2;
        AdView request = getAdRequest();
        if(request != null){
            curHeight = request.getPosition();
        }
        if (curHeight <= 0) {
            curHeight = 0;
            if (commonContainer != null) {
                curHeight = commonContainer.getHeight();
                if (curHeight <= 0) {
                    ViewGroup.LayoutParams layoutParams = commonContainer.getLayoutParams();
                    int paddingTop = commonContainer.getPaddingTop();
                    int paddingBottom = commonContainer.getPaddingBottom();
                    if (layoutParams != null) {
                        curHeight = layoutParams.height - paddingTop - paddingBottom;
                    }
                }
            }
            if (curHeight <= 0) {
                curHeight = getDefaultHeight(ad);
            }
        }
        return curHeight;
    }

    public int getRealFullScreenWidth() {
        // Takes the longer screen side, so the value does not depend on orientation; a 1080 by
        // 2400 screen gives 2400.
        int resolution1 = DeviceInfo.getScreenWidth(AdContext.getContext());
        int resolution2 = DeviceInfo.getScreenHeight(AdContext.getContext());
        return resolution1 > resolution2 ? resolution1 : resolution2;
    }

    public int getRealHarlfScreenWidth() {
        // Takes the shorter screen side; the same 1080 by 2400 screen gives 1080.
        int resolution1 = DeviceInfo.getScreenWidth(AdContext.getContext());
        int resolution2 = DeviceInfo.getScreenHeight(AdContext.getContext());
        return resolution1 > resolution2 ? resolution2 : resolution1;
    }

    public int getRealFullScreenHeight() {
        // Also the shorter side, so it always equals getRealHarlfScreenWidth.
        int resolution1 = DeviceInfo.getScreenWidth(AdContext.getContext());
        int resolution2 = DeviceInfo.getScreenHeight(AdContext.getContext());
        return resolution1 > resolution2 ? resolution2 : resolution1;
    }

    public int getDefaultHeight(T ad) {
        // Uses half the resource's declared height as dp; a declared height of 200 gives
        // dp2px(100), and integer division drops the half for odd heights. Without a positive
        // declared height the fallback is 64 dp.
        int height = 0;
        if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getHeight() > 0) {
            height = ad.getCurrentStaticResource().getHeight() / 2;
            height = DensityUtils.dp2px(getContext(), height);
        } else {
            height = DensityUtils.dp2px(getContext(), 64.0F);
        }
        return height;
    }

    /**
     * Scales the resource's declared height to the chosen width and keeps its ratio: width 1080
     * for a 640 by 360 resource gives 360 * 1080 / 640 = 607 in integer math. Multiplying before
     * dividing keeps precision. A declared width of 0 throws ArithmeticException, which is
     * swallowed and leaves the sizes unchanged. The same object is changed in place and returned.
     */
    public T computeAdSize(T staticAd) {
        try {
            if (staticAd != null && staticAd.getCurrentStaticResource() != null) {
                int width = getAdWidth(staticAd);
                int height = staticAd.getCurrentStaticResource().getHeight() * width / staticAd.getCurrentStaticResource().getWidth();
                staticAd.setAdVWidth(width);
                staticAd.setAdVHeight(height);
            }
        } catch (Throwable e) {

        }

        return staticAd;
    }


    public void onAdBound(T ad){

    }

    public int getAdWidth(T renderAdver) {
        // Uses the same fallback order as getAdHeight, starting from the request's getCount, then
        // the container's width, then getDefaultWidth, which is the shorter screen side. Width has
        // no layout-params step.
        AdView request = getAdRequest();
        int adWidth = -2;
        if(request != null){
            adWidth = request.getCount();
        }
        if (adWidth <= 0) {
            adWidth = 0;
            if (commonContainer != null) {
                adWidth = commonContainer.getWidth();

            }
            if (adWidth <= 0) {
                adWidth = getDefaultWidth(renderAdver);
            }
        }
        return adWidth;
    }

    /**
     * Looks the request up through the loader on every call rather than reading the request field.
     * The result is null when there is no callback, when the loader is not a BaseAdsLoader or when
     * the lookup throws.
     */
    public AdView getAdRequest(){
        AdView request = null;
        if (eventCallback != null){
            try {
                AdPlayerController controller = eventCallback.getLoaderInterface();
                if (controller instanceof BaseAdsLoader){
                    request = ((BaseAdsLoader)controller).getAdInfo();
                }
            } catch (Throwable e) {

            }
        }
        return request;
    }

    public int getDefaultWidth(T renderAdver) {
        return getRealHarlfScreenWidth();
    }

    public void setRequest(AdView request) {
        this.request = request;
    }

    /**
     * Optional container given through attachWithOrigin; getWidgetContainer prefers it over
     * commonContainer.
     */
    public ViewGroup originContainer;

    /**
     * The view the creative's content goes into before it is shown: the NativeAdView of an AdMob
     * ad, which then becomes the widget's content view (see initContentView). Null otherwise.
     */
    public ViewGroup nativeContainer;

    public void setContainer(ViewGroup container) {
        this.nativeContainer = container;
    }

    public ViewGroup getContainer() {
        return nativeContainer;
    }

    /**
     * Tells an AdMob NativeAdView container which of the widget's views show the native ad's
     * parts, so the ad's clicks and impressions are counted on them. Views passed as null are
     * left out; any other container is left alone.
     */
    public final void registerNativeViews(ViewGroup container, MediaView mediaView, View imageView,
                                          View headlineView, View bodyView, View callToActionView,
                                          View iconView, View priceView, View storeView,
                                          View starRatingView, View advertiserView) {
        if (!(container instanceof NativeAdView)) {
            return;
        }
        NativeAdView adView = (NativeAdView) container;
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }
        if (imageView != null) {
            adView.setImageView(imageView);
        }
        if (headlineView != null) {
            adView.setHeadlineView(headlineView);
        }
        if (bodyView != null) {
            adView.setBodyView(bodyView);
        }
        if (callToActionView != null) {
            adView.setCallToActionView(callToActionView);
        }
        if (iconView != null) {
            adView.setIconView(iconView);
        }
        if (priceView != null) {
            adView.setPriceView(priceView);
        }
        if (storeView != null) {
            adView.setStoreView(storeView);
        }
        if (starRatingView != null) {
            adView.setStarRatingView(starRatingView);
        }
        if (advertiserView != null) {
            adView.setAdvertiserView(advertiserView);
        }
    }

    public ViewGroup getWidgetContainer() {
        return originContainer != null ? originContainer : commonContainer;
    }

    public void attachToContainer(ViewGroup container) {
        // A null container stops before any rebuild. Otherwise the content view is refreshed
        // against the listener's current flag, and the method stops with a log if localView still
        // could not be built. commonContainer is set only after that, so it is known once
        // renderImage runs. Render exceptions go to onAdFailed through reportError, while build
        // failures went to onAdFinish.
        if (container == null) {
            SourceKitLogger.v(EMPTY_STRING, "数据或者素材不能为空");
            return;
        }

        updateListenerFlag(adsListener != null ? adsListener.getListenerFlag() : false);
        if (localView == null) {
            SourceKitLogger.v(EMPTY_STRING, "数据或者素材不能为空");
            return;
        }
        this.commonContainer = container;
        try {
            renderImage();
        } catch (Exception e) {
            reportError(e.getMessage());
        }
    }

    public void bindContainer(SubContainerLayout container){
        // The SubContainerLayout is kept, and the widget attaches into the ViewGroup returned by
        // getViewParent; container itself must be non-null.
        this.adLayout = container;
        attachToContainer(container.getViewParent());
    }

    public void attachWithOrigin(ViewGroup container, ViewGroup origin){
        // originContainer is stored before attaching so it is already in place when rendering
        // starts.
        this.originContainer = origin;
        attachToContainer(container);
    }

    /**
     * 初始化View
     */

    public void initView2() {
        // Inflates a new content view without detaching this widget from its parent, unlike
        // resetAndRender. A build failure is reported, but rendering is still tried whenever a
        // container has been set.
        attached = true;
        try {
            ViewUtils3.removeChildView(this, localView);
            if (AdHelper.isYlhAd(ad)){
                localView = inflateLayout(getContext());
            } else {
                localView = inflateLayout(getContext());
            }
            setClickListeners();
        } catch (Exception e) {
            reportRenderError(e.getMessage());
        }

        if (commonContainer != null) {
            try {
                renderImage();
            } catch (Exception e) {
                reportError(e.getMessage());
            }
        }
    }

    public void onPrepareRender2() {
    }

    public void onAfterRender() {

    }

    public void renderImage() {
        // AdMob native ads that have a MediaView and a Google native ad are rendered at once
        // without any image load. Other ads with a non-empty static resource URL go through
        // setImageUrl, and anything else renders and reports nothing.
        if (AdHelper.isAdmobAd(ad) && mediaView != null && ad.getGoogleNativeAd() != null) {
            renderAd();
        } else if (ad != null && ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getUrl())) {
            setImageUrl(ad.getCurrentStaticResource().getUrl());
        }
    }

    /**
     * Build-time failures go to onAdFinish; render-time failures use reportError below, which
     * calls onAdFailed.
     */
    public final void reportRenderError(String msg) {
        if (eventCallback != null) {
            eventCallback.onAdFinish(msg, ad);
        }
    }

    public final void reportError(String msg) {
        if (eventCallback != null) {
            eventCallback.onAdFailed(msg, ad);
        }
    }

    public void onDisplayed() {
        
    }

    /**
     * 渲染前回掉
     */

    public void onPrepareRender() {

    }

    /**
     * View 创建回掉
     */
    public void onViewAttached(View localView) {

    }

    public boolean isClickAreaEnabled(VASTAd ad) {
        if (ad == null) {
            return false;
        }

        // Only a clk_area value of 1 counts; a null ad or any other value gives false.
        if (ad.clk_area == 1){
            return true;
        }
        return false;
    }

    public boolean isCloseable() {
        return false;
    }

    public void pauseCornerView() {
        // Acts only on an H5CornerView content view: it finishes the ad and also destroys its web
        // view, except when this widget is a LiveCornerWidgetView.
        if (localView != null && localView instanceof H5CornerView){
            ((H5CornerView)localView).finishAd();

            if (!(this instanceof LiveCornerWidgetView)){
                ((H5CornerView)localView).destroyWebView();
            }
        }
    }

    /**
     * 创意销毁
     */
    public void destroy() {
        // Marks the widget as not attached, then removes localView from this widget and this
        // widget from its parent.
        attached = false;
        SourceKitLogger.v(EMPTY_STRING, "destory");

        // Remove ourself from our container.
        removeFromParent();


    }

    public boolean isSkippable() {
        return false;
    }

    public void onResume3() {

    }

    public void resetAndRender() {
        // Full rebuild: detach both views, inflate anew through initContentView, and render again
        // if a container is already known.
        removeFromParent();
        initContentView();
        if (commonContainer != null) {
            try {
                renderImage();
            } catch (Exception e) {
                reportError(e.getMessage());
            }
        }
    }

    public boolean isAspectRatioMatch(T ad, int imageWidth, int imageHeight) {
        // Rejects non-positive image sizes and accepts any image when the resource declares no
        // positive size; otherwise the ratios may differ by up to 0.1. For a 640 by 360 resource
        // (1.78), a 1280 by 720 image (1.78) matches, while 1000 by 800 (1.25) does not. ad and
        // its current static resource must be non-null.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return false;
        }

        if (ad.getCurrentStaticResource().getHeight() <= 0 || ad.getCurrentStaticResource().getWidth() <= 0) {
            return true;
        }

        float videoAspectRatio = (float) ad.getCurrentStaticResource().getWidth() / (float) ad.getCurrentStaticResource().getHeight();

        float imageAspectRatio = (float) imageWidth / (float) imageHeight;

        if (Math.abs(videoAspectRatio - imageAspectRatio) > 0.1) {
            return false;
        } else {
            return true;
        }

    }

    public boolean canDisplayAd(T ad) {
        try {
            // Returns true only when the ad's click area is enabled and AdClickHandler's
            // tryDeepLink succeeds; any throwable is printed and gives false.
            if (isClickAreaEnabled(ad)){
                AdClickHandler clickHandler = new AdClickHandler<>(getContext(), null, null);
                if (clickHandler.tryDeepLink(ad)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isDisplayImageSuccess() {
        return displayImageSuccess;
    }

    public void setDisPlayImageSuccess(boolean displayImageSuccess) {
        this.displayImageSuccess = displayImageSuccess;
    }

    public void jumpToHalfScreenSchema(String id, String clickUrl) {
        // Same rules as jumpToSchema, but with the JUMP_HARFSCREEN_SCHEMA event.
        if (adsListener != null && !TextUtils.isEmpty(clickUrl)) {
            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, new AdWidgetInfo(id).setClickUrl(clickUrl));
        }
    }

    public ADSourceInfo getSourceInfo() {
        return null;
    }


    public void onVisibilityFlag(boolean visible) {

    }

    public void onWindowFocusFlag(boolean visible) {

    }

    public void dismissAd(){
        // A float ad of style 20 with a MarqueeCornerView content view is dismissed by that view.
        // When its callback runs, this widget leaves its parent and onFullScreenChanged(20, 0) is
        // reported, and the method returns without the plain path. In every other case any H5
        // corner view is stopped and both views are removed at once.
        if (ad != null && ad instanceof VASTFloatAd && ad.getAdStyle() == 20 && localView instanceof MarqueeCornerView){
            ((MarqueeCornerView)localView).dismissAd(true, new Callback2() {
                @Override
                public void execute() {
                    ViewUtils3.removeChildView((ViewGroup) getParent(), BaseWidgetView.this);
                    onFullScreenChanged(20, 0);
                }
            });

            return;
        }

        pauseCornerView();
        ViewUtils3.removeChildView(this, localView);
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
    }

    public void onAdClosed2() {

    }

    public void onFullScreenChanged(int orientation, int transition) {
        // Acts only when ad is null or has style 20. LiveConfig's closed flag becomes true exactly
        // when transition is 1, so the dismiss path above, which passes 0, sets it false. The size
        // change then goes to the listener.
        if (ad == null || ad.getAdStyle() == 20){//仅幕标显示需要处理
            LiveConfig.getInstance().closed = transition == 1 ?true : false;
            if (eventCallback != null){
                eventCallback.onAdSizeChanged(orientation, transition);
            }
        }

    }

    public void onNoticeEvent(NoticeControlEvent event, String message) {
        // Only UPDATE_SKIN_THEME_COLOR is handled; the message text is not used.
        if (NoticeControlEvent.UPDATE_SKIN_THEME_COLOR.equals(event)) {
            dispatchRequestInfo();
        }
    }

    public View getmLocalView() {
        return localView;
    }

    public View getClickView(){
        // Defaults to the widget itself through getView; subclasses may return a narrower view.
        return getView();
    }

    public View getView(){
        return this;
    }

    public ViewGroup getCommonContainer() {
        return commonContainer;
    }

    public ViewGroup getOriginContainer() {
        return originContainer;
    }

    public String getRealUrl() {
        return EMPTY_STRING;
    }

    public void onRequestInfo(Insets2 callback){

    }

    public void  onAdReady(){

    }

    public void notifyRenderRefresh(T adData){
        // Runs only for ads that AdHelper.isNonPlaceholderStyle accepts. computeAdSize writes the
        // sizes into the ad right away. 50 ms later on the main thread, an AD_RENDER_REFRESH event
        // with id ADS_FLOAT carries that width and height. adsListener is read when the task runs,
        // so a listener set in the meantime receives it.
        if (AdHelper.isNonPlaceholderStyle(adData)){
            T renderAdver = this.computeAdSize(adData);
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adsListener != null) {
                        AdsListener.AdsEventType flaotView = AdsListener.AdsEventType.AD_RENDER_REFRESH;
                        AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_FLOAT");
                        if(renderAdver != null){
                            widgetInfo.setAdHeight(renderAdver.getAdVHeight());
                            widgetInfo.setAdWidth(renderAdver.getAdVWidth());
                        }

                        adsListener.onAdListener(flaotView,widgetInfo);
                    }
                }
            }, 50L);
        }
    }

    public final void dispatchRequestInfo(){
        // Passes the loader request's callback to onRequestInfo. A missing callback, a loader that
        // is not a BaseAdsLoader, a null request or any throwable means the hook is not called.
        if (eventCallback != null){
            try {
                AdPlayerController controller = eventCallback.getLoaderInterface();
                if (controller instanceof BaseAdsLoader){
                    AdView request = ((BaseAdsLoader)controller).getAdInfo();
                    if (request != null){
                        onRequestInfo(request.getAdCallback());
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
