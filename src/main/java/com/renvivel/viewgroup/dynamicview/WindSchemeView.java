/*
 * Shows one image or zipped-HTML ad inside a container supplied by the caller, keeps it up for a
 * limited time, then removes it. Exposure, clicks and failures are reported along the way. The
 * caller first passes the container through createCornerView, optionally sets the channel ad, bid
 * and listeners, and then calls bindAd. bindAd attaches the view, chooses the web or image path
 * from the media's resource type and arms a 10-second timeout; once content displays, startTimer
 * replaces that timeout with a 3-to-5-second show countdown, and either task tells
 * countdownListener through onAdAction. Teardown goes through setLoading: true plays a move-up
 * animation first, false removes at once, cancelling timers and destroying the web view.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdSize;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.reporter.ReportConfig;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.bidding.AdErrorReporter;
import ad.reporter.ReportForwarder;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ads.layout.AdActionListener;
import ads.report.ReportParams2;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;
import app.image.callback.BaseCallback;
import app.report3.EventReporter;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.FileUtils2;
import app.util6.ScreenUtils;
import app.util6.ViewUtils3;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.io.File;
import java.lang.ref.WeakReference;

public class WindSchemeView extends SkinnableRelativeLayout implements CornerSchemeView, DownloadCallback {
    /**
     * Media bound by bindAd; the download callback reads it again, because the download finishes
     * after bindAd has returned.
     */
    public AdMediaInfo2 adData;
    /**
     * Parent supplied by createCornerView; setVisible attaches this view to it and
     * setLoading(false) detaches it. Its height drives the distance of the close animation.
     */
    public ViewGroup container;
    public ViewGroup.MarginLayoutParams containerParams;
    public AnimationSet animationSet;
    /**
     * Backs isShowing. It is set true when the view is attached and cleared at the start of every
     * setLoading call, so bindAd refuses a second bind only while the view is attached.
     */
    public boolean visible = false;
    public Animation rightOutAnimation;       //消失动画
    public Animation moveAnimation;           //移动动画
    /**
     * Substituted into monitor URL macros from the web ad's bridge; an empty string is used when
     * it is unset.
     */
    public String bid;
    public VASTChannelAd channelAd;
    public ReportForwarder adReporter;
    public WeakReference<Context> contextRef;
    /**
     * Ad size in dp, derived by setSizeFromAd and returned to the web page through getDisplaySize.
     */
    public  int dipWidth;  //dp
    public  int dipHeight;
    public BubbleView.BubbleViewEventAdapter eventListener;
    /**
     * Created fresh on every bindAd and posted by startTimer, so no show countdown exists for a
     * view that was never bound.
     */
    public CountdownTask showTask;// 倒计时Task
    /**
     * Guard that ends the ad if content never finishes loading. startTimeout replaces it, and
     * cancelTimers removes it, including the call inside startTimer once content shows.
     */
    public TimeoutTask timeoutTask;
    public SimpleDraweeView imageView;
    public ImgoAdWebView webView;
    public Animation scaleOutAnimation;       //消失动画
    /**
     * Pixel height computed in setSizeFromAd; half of it is subtracted from the move distance in
     * startCloseAnimation.
     */
    public int adHeight;   //广告的高度
    /**
     * Set by the web callbacks when a load error arrives and cleared on each page start;
     * onPageFinished starts the show timer only while it is false.
     */
    public boolean webError = false;
    public View closeIcon;
    /**
     * Used as is, without dp conversion, in the close-animation distance; 0 means unset and is
     * replaced by 140 there.
     */
    public int floatHeight = 0;
    /**
     * Top offset in dp, converted to pixels in startCloseAnimation; setDefaultTop overrides it.
     */
    public int defaultTop = 170;
    /**
     * Receives onAdAction when the ad should end (countdown, timeout, load errors) and onClose
     * when the user closes it.
     */
    public AdActionListener countdownListener; // 消失事件接口

    /**
     * Fires when the show time set by startTimer has elapsed. It holds the view only weakly, so a
     * pending post does not keep a detached view reachable.
     */
    public static class CountdownTask implements Runnable {
        public final WeakReference<WindSchemeView> viewRef;

        public CountdownTask(WindSchemeView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Nothing happens unless the view is still reachable and has a countdown listener. After
         * notifying, the pending timeout is removed so the listener is not told a second time.
         */
        @Override
        public void run() {
            WindSchemeView view = viewRef != null ? viewRef.get() : null;
            if (view != null && getCountdownListener(view) != null) {
                getCountdownListener(view).onAdAction();
                SourceKitLogger.v("wind","计时结束");

                if(getTimeoutTask(view)!=null) {
                    view.removeCallbacks(getTimeoutTask(view));
                }
            }
        }
    }

    /**
     * Protective task armed by startTimeout with a 10-second delay; it stays pending until
     * startTimer or closeAd cancels it.
     */
    public static class TimeoutTask implements Runnable {

        public final WeakReference<WindSchemeView> viewRef;

        public TimeoutTask(WindSchemeView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * With a countdown listener, the host is told to end the ad; without one, the view removes
         * itself at once through setLoading(false).
         */
        @Override
        public void run() {
            WindSchemeView view = viewRef != null ? viewRef.get() : null;
            if (view != null) {
                if (getCountdownListener(view) != null) {
                    SourceKitLogger.v("wind","保护计时结束");
                    getCountdownListener(view).onAdAction();
                }else {
                    view.setLoading(false);
                }
            }
        }
    }

    /**
     * Each constructor only obtains the reporter and a weak context reference. Child views are
     * looked up later in bindAd, so the item image must already exist when bindAd runs, or the
     * click-listener call throws.
     */
    public WindSchemeView(Context context) {
        super(context);
        initReporter(context);
    }

    public WindSchemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter(context);
    }

    public WindSchemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReporter(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WindSchemeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initReporter(context);
    }

    /**
     * Empty; dismissal and cleanup happen through setLoading and closeAd instead.
     */
    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }

    /**
     * Does nothing for null media or while the view is already attached. Order 1 marks the
     * floating style, which gets a translucent backdrop and a visible close icon. The view is
     * attached before any content loads, and the 10-second timeout is armed last, whichever
     * loading branch ran.
     */
    public void bindAd(final AdMediaInfo2 adMediaInfo2) {
        if (adMediaInfo2 == null) {
            return;
        }
        if (isShowing()) {
            return;
        }
        final boolean isFloat = adMediaInfo2.getOrder() == 1;
        if(isFloat) {
            setBackgroundColor(Color.parseColor("#21000000"));
        }
        // One new countdown per bind; startTimer posts it once content is shown.
        showTask = new CountdownTask(this);

        // Attaches the view to the container and marks it showing; the argument is not read.
        setVisible(false);
        adData = adMediaInfo2;
        final AdMediaInfo2 media = adData;
        imageView = findViewById(ResourceIds.Id.itemimage);
        // Image taps report a click without any page-supplied content.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick(media, false, "");
            }
        });

        webView = findViewById(ResourceIds.Id.float_webview);

        closeIcon = findViewById(ResourceIds.Id.wind_closeAdIcon);
        if(isFloat) {
            ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
            if (closeIcon != null) {
                closeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeAd();
                    }
                });
            }
        }else {
            ViewUtils3.setVisibilitySafe(closeIcon, GONE);
        }
        View ll_noAd = findViewById(ResourceIds.Id.ll_noad);
        ImageView imageView = (ImageView)findViewById(ResourceIds.Id.ivClose);
        TextView textView = (TextView) findViewById(ResourceIds.Id.tvNoAd);
        View closeLine = findViewById(ResourceIds.Id.close_line);
        // 配置了关闭文案时展示关闭入口
        if (channelAd != null && channelAd.getCloseAction() != null && !TextUtils.isEmpty(channelAd.getCloseAction().text) && channelAd.getCloseAction().windmillFloat == 1) {
            // Applies only when a close text is configured with windmillFloat == 1: the no-ad
            // strip then replaces the close icon. In the else branch the icon is shown and the
            // strip hidden for both styles, overriding the GONE set above for the non-floating
            // style.
            ViewUtils3.setVisibilitySafe(closeIcon, GONE);
            ViewUtils3.setVisibilitySafe(ll_noAd, VISIBLE);
            // The strip's own close button and divider appear only in the floating style, where
            // the button closes the ad just as the icon does.
            if(isFloat) {
                ViewUtils3.setVisibilitySafe(imageView, VISIBLE);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeAd();
                    }
                });
                ViewUtils3.setVisibilitySafe(closeLine,VISIBLE);
            }else {
                ViewUtils3.setVisibilitySafe(imageView, GONE);
                ViewUtils3.setVisibilitySafe(closeLine,GONE);
            }
            // Tapping the text forwards the configured URL to the listener when both exist, and
            // records trace 4 either way.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelAd != null && channelAd.getCloseAction() != null) {
                        if (eventListener != null && !TextUtils.isEmpty(channelAd.getCloseAction().url)) {
                            eventListener.onTextInput(channelAd.getCloseAction().url);
                        }
                        EventReporter.reportFudaiTrace(channelAd, 4);
                    }
                }
            });
            ViewUtils3.setTextSafe(textView, channelAd.getCloseAction().text);
           setBackgroundColor(Color.parseColor("#21000000"));
        } else {
            ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
            ViewUtils3.setVisibilitySafe(ll_noAd, GONE);
        }

        // The media's app id serves as the resource URL and its image URL as the type;
        // isZipResource then chooses between the web view path and the image path.
        final VASTStaticResource clientResource = new VASTStaticResource();
        clientResource.setUrl(media.getAppId());
        clientResource.setType(media.getImageUrl());

        // Sizing is applied to the chosen view before loading, so dipWidth, dipHeight and adHeight
        // are ready for the page and for the close animation.
        if (clientResource.isZipResource()) {
            if (webView != null) {
                setSizeFromAd(webView.getLayoutParams(), media);
                loadWebAd(media);
            }
        } else {
            if (this.imageView != null) {
                setSizeFromAd(this.imageView.getLayoutParams(), media);
                loadAdResource(media);
            }
        }
        startTimeout();
    }

    /**
     * 加载图片广告，本地无缓存时先下载
     *
     * @param media 广告数据
     */
    public void loadAdResource(final AdMediaInfo2 media) {
        // Without an app id there is nothing to fetch and no state is reported; the timeout armed
        // by bindAd then ends the ad.
        if (TextUtils.isEmpty(media.getAppId())) {
            return;
        }

        // A cached file is used directly. Once the file exists the method returns whether or not
        // it passes validation, because validateImage has already reported a failure.
        String idealAdPath = ResourceCache.getInstance().getPath(media.getAppId());
        if (!TextUtils.isEmpty(idealAdPath)) {
            File adFile = new File(idealAdPath);
            if (adFile.exists()) {
                if (validateImage(adFile, media)) {
                    // A non-null text read from the file goes to reportLoadSuccess instead of
                    // being displayed; only a null result leads to loadImage.
                    String result = FileUtils2.readText(adFile, media.adId);
                    if (result == null) {
                        loadImage(adFile, media);
                    } else {
                        reportLoadSuccess(channelAd, media.getAppId(), result);
                    }
                }
                return;
            }
        }

        // Otherwise the file is downloaded with this view as the callback, and onDownloadSucceeded
        // reads the path from the cache again.
        new VoiceDownloader(this, media.getAppId()).start();
    }

    /**
     * Repeats the cached-file logic with adData. A file still missing after the download reports
     * 301007 and ends the ad. An empty cache path or a missing image view does nothing, which
     * leaves the timeout to act.
     */
    @Override
    public void onDownloadSucceeded() {
        if (adData != null && imageView != null) {
            if (!TextUtils.isEmpty(adData.getAppId())) {
                final String adPath = ResourceCache.getInstance().getPath(adData.getAppId());
                if (!TextUtils.isEmpty(adPath)) {
                    File adfile = new File(adPath);
                    if (adfile.exists()) {
                        if (validateImage(adfile, adData)) {
                            String result = FileUtils2.readText(adfile, adData.adId);
                            if (result == null) {
                                loadImage(adfile, adData);
                            } else {
                                reportLoadSuccess(channelAd, adData.getAppId(), result);
                            }
                        }
                    } else {
                        if (eventListener != null) {
                            eventListener.onStateChanged(301007);
                        }
                        finishCountdown();
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadFailed() {
        // Ends the ad before reporting state 301007.
        finishCountdown();
        if (eventListener != null) {
            eventListener.onStateChanged(301007);
        }
    }

    /**
     * 校验下载图片的宽高比
     */
    public final boolean validateImage(File adFile, AdMediaInfo2 adMediaInfo2) {
        // Decoding with inJustDecodeBounds reads only the stored dimensions without allocating
        // pixels. An undecodable file leaves them non-positive, which fails the check below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String absolutePath = adFile.getAbsolutePath();
        BitmapFactory.decodeFile(absolutePath, options);
        if (!isAspectRatioValid(adMediaInfo2, options.outWidth, options.outHeight)) {
            // On a ratio mismatch the view is removed, the host is told to end the ad and state
            // 301004 is sent; callers then skip display.
            setLoading(false);
            finishCountdown();
            if (eventListener != null) {
                eventListener.onStateChanged(301004);
            }

            return false;
        }
        return true;
    }

    /**
     * Duration and priority act as expected width and height units, as in setSizeFromAd, and the
     * check passes when either is missing or non-positive. Example: duration 16 and priority 9
     * give 1.778. A 1280x720 image gives 1.778 and passes; a 1000x1000 image gives 1.0, off by
     * 0.778, and fails the 0.1 tolerance.
     */
    public boolean isAspectRatioValid(AdMediaInfo2 adMediaInfo2, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return false;
        }
        if (adMediaInfo2 == null || adMediaInfo2.getPriority() <= 0 || adMediaInfo2.getDuration() <= 0) {
            return true;
        }

        return Math.abs((float) adMediaInfo2.getDuration() / (float) adMediaInfo2.getPriority() - (float) (imageWidth) / (float) (imageHeight)) <= 0.1;
    }

    /**
     * User close: records trace 2, stops both timers so neither fires later, then notifies
     * onClose; the view is not removed here.
     */
    public final void closeAd() {
        EventReporter.reportFudaiTrace(channelAd, 2);
        cancelTimers();
        if (countdownListener != null) {
            countdownListener.onClose();
        }


    }

    /**
     * Common exit for timers, errors and load outcomes; it only notifies the listener and does not
     * remove the view.
     */
    public final void finishCountdown() {
        if (countdownListener != null) {
            countdownListener.onAdAction();
        }
    }

    /**
     * Builds the closing animation set but does not start it. The upward move is the container
     * height, minus defaultTop in pixels, minus half of floatHeight plus 18 dp, minus half the ad
     * height, clamped at 0. Example at density 3: 2000 - 510 - (140 + 54) / 2 - 600 / 2 = 2000 -
     * 510 - 97 - 300 = 1093 px.
     */
    public final void startCloseAnimation(Context context) {
        if (context == null) {
            return;
        }
        if(floatHeight == 0) {
            floatHeight = 140;
        }
        int moveDistance = getViewHeight()-DensityUtils.dip2px(context,defaultTop) - (floatHeight + DensityUtils.dip2px(context,18))/2 - adHeight/2;
        if (moveDistance < 0) {
            moveDistance = 0;
        }
        SourceKitLogger.d("wind11ewew", "moveDistance:" + moveDistance + ",getViewHeight():" + getViewHeight() + ",(ResManager.dip2px(context, 204)):" + DensityUtils.dip2px(context, 204) + ",viewHeight / 2:" + adHeight / 2);

        scaleOutAnimation = AnimationUtils.loadAnimation(context, ResourceIds.Anim.mgmi_scale_right_out);
        scaleOutAnimation.setDuration(800);

        rightOutAnimation = AnimationUtils.loadAnimation(context, ResourceIds.Anim.right_out);
        rightOutAnimation.setDuration(800);

        moveAnimation = new TranslateAnimation(0, 0, 0, -moveDistance);
        moveAnimation.setDuration(800);

        // With no upward distance no set is built, so animationSet keeps its previous value, which
        // is null before the first build.
        if (moveDistance > 0) {
            animationSet = new AnimationSet(true);//动画集合
            if (scaleOutAnimation != null && rightOutAnimation != null && moveAnimation != null) {
                animationSet.addAnimation(scaleOutAnimation);
                animationSet.addAnimation(rightOutAnimation);
                animationSet.addAnimation(moveAnimation);
            }
        }

    }

    /**
     * Returns 0 without a container, which clamps the move distance to 0.
     */
    private int getViewHeight() {
        if (container != null) {
            return container.getHeight();
        }
        return 0;
    }

    /**
     * 加载webview广告
     */
    public final void loadWebAd(final AdMediaInfo2 model) {
        // The cached directory path for the app id is loaded as a local file URL. If that path
        // does not exist, the method reports 301010, ends the ad and removes the view.
        final String url = model.getAppId();
        if (webView != null) {
            ViewUtils3.setVisibilitySafe(webView, VISIBLE);
            webView.setBackgroundColor(Color.TRANSPARENT);
            String dir = ResourceCache.getInstance().getPath(url);
            if (FileUtils2.fileExists(dir)) {
                webView.enableTouchListener();
                // Load errors set webError and end the ad. A new page start clears the flag, and
                // only an error-free finish starts the show countdown.
                webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {
                    @Override
                    public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedLegacyError(view, errorCode, description, failingUrl);
                        webError = true;
                        finishCountdown();

                    }

                    @Override
                    @RequiresApi(api = 21)
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        webError = true;
                        finishCountdown();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        webError = false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (!webError) {
                            startTimer(model);
                        }
                    }
                });
                // Bridge for the page: it reads the dp size, reports clicks with page content
                // marked as tracked, and fires monitor URLs after replacing macros with the bid.
                webView.setWebViewJsCallBack(new JsBridgeApi() {
                    @Override
                    public String getDisplaySize() {
                        return new AdSize(dipWidth, dipHeight).toString();
                    }

                    @Override
                    public void saveValue(@Nullable String s, String content) {

                        reportClick(model, true, content);

                    }

                    @Override
                    public void showToast(@Nullable String s, String montiorUrl) {
                        if (!TextUtils.isEmpty(montiorUrl) && adData != null) {
                            ReportForwarder adReporter = NetworkClientHolder.getInstance().getService();
                            montiorUrl = StringUtils.replaceMacros(montiorUrl, TextUtils.isEmpty(bid) ? "" : bid);
                            adReporter.reportUrl(montiorUrl);
                        }
                    }
                });
                webView.loadUrl("file://" + dir);

                // Exposure is reported right after loadUrl is called, not after the page finishes.
                // With default tracking URLs, a fresh reporter is prepared and an event for the
                // resource URL is sent before the exposure.
                if(adReporter!= null) {
                        SourceKitLogger.v("FloatAdsloader","WindSchemeView loadWebview222222  fastExpose");
                        ReportParams2 params = new ReportParams2();
                    if(model.getDefaultTrackingUrls()!= null) {
                        adReporter = NetworkClientHolder.getInstance().getService();
                        adReporter.prepareReport(model,params);
                        adReporter.reportEvent(null,url,0,-1);
                    }
                    adReporter.reportExpose(model, params);
                }


            } else {
                if(eventListener != null) {
                    eventListener.onStateChanged(301010);
                }
                finishCountdown();
                setLoading(false);
            }
        }
    }

    /**
     * Runs from every constructor; adReporter is fetched again before each exposure report.
     */
    public final void initReporter(Context context) {
        adReporter = NetworkClientHolder.getInstance().getService();
        contextRef = new WeakReference<Context>(context);
    }


    /**
     * Interface entry point; the cast throws ClassCastException for any other model type.
     */
    @Override
    public void bindAd(Object model) {
        bindAd((AdMediaInfo2)model);
    }

    /**
     * Passes the text read from the cached file to the error reporter, then reports state 302001
     * and ends the ad.
     */
    public void reportLoadSuccess(VASTAd vastAd, String appId, String result) {
        AdErrorReporter.reportErrors(vastAd, appId, result);
        if (eventListener != null) {
            eventListener.onStateChanged(302001);
        }
        finishCountdown();
    }

    /**
     * true means animated dismissal: the close set is built and, if one exists, played, and its
     * end calls setLoading(false). false, or true with no set, posts removal through
     * ThreadManager: timers are cancelled, the web view is destroyed and this view is detached
     * from the container. visible is cleared in both cases.
     */
    @Override
    public void setLoading(boolean isloading) {
        if(isloading == true) {
            startCloseAnimation(getContext());
        }
       visible = false;
        if (isloading && animationSet != null) {
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    setLoading(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(animationSet);
        } else {
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    cancelTimers();
                    if(getWebView(WindSchemeView.this)!= null) {
                        getWebView(WindSchemeView.this).destroy();
                    }
                    ViewUtils3.removeChildView(getContainer(WindSchemeView.this), WindSchemeView.this);

                }
            });

        }
    }

    /**
     * Must run before bindAd, because setVisible attaches to the container and uses the params
     * stored here.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup container, ViewGroup.MarginLayoutParams params) {
        this.container = container;
        containerParams = params;
        return this;
    }

    @Override
    public WindSchemeView getSchemeView() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    /**
     * The argument is not read: each call adds this view to the container with the stored params
     * and marks it showing.
     */
    @Override
    public void setVisible(boolean visible) {

        ViewUtils3.addViewWithParams(this.container, this, containerParams);
        this.visible = true;


    }

    /**
     * The given animations are ignored and this view is returned unchanged.
     */
    @Override
    public BubbleView setAnimations(Animation enterAnimation, Animation exitAnimation) {
        return this;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter listener) {
        eventListener = listener;

    }

    /**
     * Width is the screen's short side, and height keeps the priority:duration ratio in integer
     * math. Zero values leave params untouched, which avoids a division by zero. Example: a short
     * side of 1080 with priority 9 and duration 16 gives a height of 1080*9/16 = 607.
     */
    public void setSizeFromAd(ViewGroup.LayoutParams params, AdMediaInfo2 adMediaInfo2) {
        if(adMediaInfo2 == null) {
            return;
        }
        if(adMediaInfo2!= null&&(adMediaInfo2.getPriority() == 0||adMediaInfo2.getDuration() == 0)) {
            return;
        }
        int width = ScreenUtils.shortSide;
        int height = width*adMediaInfo2.getPriority()/adMediaInfo2.getDuration();
        params.width = width;
        params.height = height;
        dipWidth = DensityUtils.px2dip(getContext(),params.width);
        dipHeight = DensityUtils.px2dip(getContext(),params.height);
        adHeight = params.height;
    }


    /**
     * Any pending timeout is removed first so only one is queued; the new one fires after 10
     * seconds.
     */
    public final void startTimeout() {
        if(timeoutTask != null) {
            this.removeCallbacks(timeoutTask);
        }
        timeoutTask = new TimeoutTask(this);
        this.postDelayed(timeoutTask, 10*1000);
    }



    public void setCountDwonFinishImp(AdActionListener countdownfinishimp) {
        countdownListener = countdownfinishimp;
    }

    /**
     * Cancels both timers, so the load timeout stops applying once content shows. It then posts
     * the countdown for the show time clamped to 3 to 5 seconds: null media or 0 gives 3, 4 stays
     * 4, and 8 becomes 5.
     */
    public final void startTimer(AdMediaInfo2 model) {

        SourceKitLogger.v("wind","开始计时");
        cancelTimers();

        int showT = 3;
        if (model != null) {
            showT = model.getShowTime();
        }
        if (showT <= 3) {
            showT = 3;
        }
        if (showT >= 5) {
            showT = 5;
        }
        if (showTask != null) {
            this.postDelayed(showTask, showT * 1000);
        }
    }



    public void setDefaultTop(int defaultTop) {
        this.defaultTop = defaultTop;
    }

    public void setData(VASTChannelAd channelAd) {
        this.channelAd = channelAd;
    }

    /**
     * @param adData 广告数据
     */
    private void loadImage(File file,final AdMediaInfo2 adData) {
        // Without an image view the ad ends at once. On success the countdown starts and exposure
        // is reported through a freshly obtained reporter, plus an event for the resource URL when
        // the app id is set; on failure state 301005 is reported and the ad ends.
        if (imageView != null) {
            ImageLoader.loadFile(imageView, file, ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setPlaceholder(ResourceIds.Drawable2.mgmi_shape_placeholder).build(), new BaseCallback() {
                @Override
                public void onSuccess() {
                    startTimer(adData);
                    // 展现上报
                    if (adData != null && adReporter != null) {
                        ReportParams2 params = new ReportParams2();
                        adReporter = NetworkClientHolder.getInstance().getService();
                        adReporter.prepareReport(adData, params);
                        adReporter.reportExpose(adData, params);
                        if(!TextUtils.isEmpty(adData.getAppId())) {
                            adReporter.reportEvent(null,adData.getAppId(),0,-1);
                        }
                    }
                }

                @Override
                public void onError() {
                    if (eventListener != null) {
                        eventListener.onStateChanged(301005);
                    }
                    finishCountdown();
                }
            });
        } else {
            finishCountdown();
        }
    }

    /**
     * Notifies the listener first, passing 1 for page clicks with content and 0 for image taps,
     * then triggers the deep link and sends click tracking. A random id is attached as the landing
     * type, and tracking is skipped without a reporter or click data.
     */
    public final void reportClick(AdMediaInfo2 media, boolean hasClickTrack, String clickContent) {
        if (eventListener != null) {
            eventListener.onSelectOption(hasClickTrack? 1 : 0, clickContent);
        }

        if (media != null) {
            Clicks clicks = media.getClicks();
            if (clicks != null) {
                clicks.getDeepLink(getContext());
            }

            String uuid = StringUtils.randomUuid();

            if (adReporter != null) {
                ReportParams2 params = new ReportParams2()
                        .setClickStatus("0");
                params.setClickEvent(null);
                if (clicks != null) {
                    params.setDpLink(clicks.getDeepLinkReport()).setLandingType(uuid);
                    adReporter.onTrackUrls(clicks.getClickTracking(), params);
                    ThirdPartyMonitor.reportUrlMap(clicks.getClickTrackingMap(), new ReportConfig(params, ReportUtils.defaultParams(), null));

                }
            }
        }
    }

    /**
     * Removing callbacks that were never posted has no effect, so this may run more than once.
     */
    public final void cancelTimers() {
        if (showTask != null) {
            this.removeCallbacks(showTask);
        }
        if (timeoutTask != null) {
            this.removeCallbacks(timeoutTask);
        }
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setFloatHeight(int floatHeight) {
        this.floatHeight = floatHeight;
    }

    /**
     * These static accessors reach instance fields and methods from outside; the static tasks use
     * getCountdownListener and getTimeoutTask, and the posted removal uses getWebView and
     * getContainer.
     */
    public static VASTChannelAd getChannelAd(WindSchemeView object) {
        return object.channelAd;
    }

    public static boolean hasWebError(WindSchemeView object) {
        return object.webError;
    }

    /**
     * Assigns the flag and returns the assigned value.
     */
    public static boolean setWebError(WindSchemeView object, boolean value) {
        return object.webError = value;
    }

    public static void startTimerFromView(WindSchemeView object, AdMediaInfo2 value) {
        object.startTimer(value);
    }

    public static int getDipWidth(WindSchemeView object) {
        return object.dipWidth;
    }

    public static int getDipHeight(WindSchemeView object) {
        return object.dipHeight;
    }

    public static AdMediaInfo2 getAdData(WindSchemeView object) {
        return object.adData;
    }

    public static String getBid(WindSchemeView object) {
        return object.bid;
    }

    public static AdActionListener getCountdownListener(WindSchemeView object) {
        return object.countdownListener;
    }

    public static TimeoutTask getTimeoutTask(WindSchemeView object) {
        return object.timeoutTask;
    }

    public static void finishFromView(WindSchemeView object){
        object.finishCountdown();
    }

    public static ViewGroup getContainer(WindSchemeView object) {
        return object.container;
    }

    public static void cancelTimersFromView(WindSchemeView object) {
        object.cancelTimers();
    }

    public static void reportClickFromView(WindSchemeView object ,
                                            AdMediaInfo2 media , boolean hasClickTrack , String value) {
        object.reportClick(media,hasClickTrack,value);
    }

    public static ImgoAdWebView getWebView(WindSchemeView object) {
        return object.webView;
    }

    public static void closeFromView (WindSchemeView object) {
        object.closeAd();
    }

}
