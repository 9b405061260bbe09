/*
 * Shows a full-screen launch ad image with a countdown, a skip button that can appear after a
 * delay, an optional title banner, and label and logo areas. The image is sized to the screen and
 * to the creative's proportions. inflateLayout builds the views, reads the display duration and
 * sizes the image. renderAd creates a CountdownTimer whose finish calls skipAd. In hugeBoot mode
 * that timer starts only on the first notifySuccess; otherwise it starts at once. notifySuccess,
 * notifyError and onAdShown refresh the title and skip button through updateBootViews. Skip clicks
 * reach closeAd, and removeFromParent cancels the timer and any pending skip message.
 */
package com.teltenix.ads.api.render;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.resource.ResourceIds;

import ad.landing.AdViewListener;

import ad.bidding.AdErrorReporter;
import ad.bidding.DeviceInfo;

import java.io.File;

import app.util6.ThreadUtils;
import app.util6.ViewUtils3;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;

import app.image.callback.BaseCallback;

import ad.timer.CountdownTimer;

/**
 * Most state lives in public fields that the timer, image callbacks and skip handler read and
 * reset. countDownTimer is paused and replaced rather than reused, so a reference to an old
 * instance sees a stopped timer.
 */
public class BootWidgetView extends BaseWidgetView<VASTAd> {
    public static final String TAG = "BootWidgetView";
    public LinearLayout topArea;
    public View bottomArea;
    public TextView adDescriptionText;
    public SimpleDraweeView loadingImage;
    public SimpleDraweeView backgroundImage;
    public ContainerLayout alertTitleLayout;
    public TextView alertText;
    /**
     * When true, loadLocalFile runs its own size and md5 checks, renderImage calls renderAd first,
     * the countdown waits for the first successful image, and removeFromParent also calls the base
     * removal. removeFromParent resets it to false.
     */
    public boolean hugeBoot;
    /**
     * Delay in milliseconds before the skip button appears; startSkipTimer overwrites it from the
     * data, and a value of zero or less shows the button at once.
     */
    public int jumpTimeMillis = 0;
    /**
     * Ensures notifySuccess starts the countdown only once per inflate; inflateLayout resets it to
     * false.
     */
    public boolean imageLoaded;

    /**
     * Countdown length in seconds; inflateLayout replaces the default with the data duration, and
     * renderAd derives the timer length from it.
     */
    public int skipDuration = 3;
    /**
     * Set from skipDuration in inflateLayout, so a 5 second duration gives 5000.
     */
    public int durationMillis;
    public ImageView adImage;
    // skip区域
    public TextView skipText;
    public TextView countDownText;
    public RelativeLayout skipLayout;
    public View skipExpandView;
    /**
     * Created by renderAd and discarded by renderAd, closeAd, skipAd and removeFromParent after
     * being paused.
     */
    public CountdownTimer countDownTimer = null;
    public CalleLiaBean calleLia;
    /**
     * Runs on the main looper so the skip views are touched on the UI thread. startSkipTimer posts
     * message 100 and removeFromParent removes it. handleMessage ignores msg.what: it fades the
     * skip layout in over 500 ms and makes it visible.
     */
    public Handler skipHandler = new Handler(ThreadUtils.getOrPrepareMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 显示跳过按钮
            showSkipButton(500);
            ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
        }
    };

    /**
     * Always passes true as the base auto-play flag. calleLia is stored as given; inflateLayout,
     * renderImage and onDownloadFailed read calleLia.data without a null check.
     */
    public BootWidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, null, null, eventCallback, adsListener, true);
        this.calleLia = calleLia;
    }

    /**
     * Used only in inflateLayout as exclusive bounds, so 3 and 10 themselves are not accepted as
     * durations.
     */
    public static final int MAX_DURATION_SECONDS = 10;
    public static final int MIN_DURATION_SECONDS = 3;

    /**
     * Same as the other constructor, but the caller chooses the auto-play flag.
     */
    public BootWidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback, AdsListener adsListener, boolean allowAutoPlay) {
        super(context, null, null, eventCallback, adsListener, allowAutoPlay);
        this.calleLia = calleLia;
    }

    /**
     * Returning false here makes isTapClickable false. inflateLayout then installs the root tap
     * listener, and setClickListeners falls back to the base listeners.
     */
    public boolean shouldUseTapClick() {
        return false;
    }

    /**
     * Hook with an empty body, called from inflateLayout after the views are found and the
     * countdown text is set, but before any click listener is attached.
     */
    public void onViewInflated() {

    }

    /**
     * In hugeBoot mode the file is checked before display: the aspect ratio is checked when the
     * base requires it, then the md5 is checked when a static resource exists. Only if both pass
     * is it handed to ImageLoader. Any failure calls notifyError and returns without loading.
     * Other modes use the base loader.
     */
    @Override
    public void loadLocalFile(String url, ImageView resourceView, File file) {
        // 跟其他开屏有所不同
        if (hugeBoot) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            String filePath = file.getAbsolutePath();
            // Reads only the image header, so outWidth and outHeight are filled without decoding
            // pixels; a file that cannot be decoded leaves them non-positive, and
            // isAspectRatioMatch then returns false.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            SourceKitLogger.log(TAG, "loadLocalFile file width" + options.outWidth + "height=" + options.outHeight);
            if (isSizeCheckRequired()) {
                if (!isAspectRatioMatch(ad, options.outWidth, options.outHeight)) {
                    notifyError(url, ad, 301004); // 素材下载完成之后，对素材大小比例进行检测，如果不一致则返回该错误
                    return;
                }
            }

            if (ad != null && ad.getCurrentStaticResource() != null) {
                // A non-null result is taken as an error message. It is reported against the
                // static resource URL before the error callback, and loading stops.
                String err = getCachedFile(file, ad.getCurrentStaticResource().getMd5());
                if (err != null) {
                    AdErrorReporter.reportErrors(ad, ad.getCurrentStaticResource().getUrl(), err);
                    notifyError(url, ad, 302001); // 走缓存机制本地读取素材文件，检验md5的时候发现不一致的错误码，需要进行媒体上报
                    return;
                }
            }

            // Dynamic resources choose their loader by URL suffix. Because the URL is lowercased
            // first, "a.gif" and "a.GIF" both match, as does any URL whose lowercase form ends in
            // "gif". GIFs are loaded from the URL itself, not the checked local file.
            if (isDynamicResource()) {
                ImageRequestOptions imageOptions = buildImageOptions();
                SourceKitLogger.log(TAG, "loadGif file width" + options.outWidth + "height=" + options.outHeight);
                if (url.toLowerCase().endsWith("gif") || url.endsWith(".GIF") ) {
                    ImageLoader.loadGif(resourceView, url, imageOptions, new BaseCallback() {

                        @Override
                        public void onError() {
                            // Every loader callback in this method records the display result
                            // before notifying. notifySuccess then hides the loading image and, in
                            // hugeBoot mode, starts the countdown.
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
                else
                {
                    ImageLoader.loadUri(resourceView, Uri.fromFile(file), imageOptions,  new BaseCallback() {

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
            else
            {
                // Static resources are always shown from the local file URI.
                ImageLoader.loadUri(resourceView, Uri.fromFile(file), buildImageOptions(),  new BaseCallback() {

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
        } else {
            super.loadLocalFile(url, resourceView, file);
        }
    }

    // 是否有标题数据
    public boolean hasTitle() {
        // True only when title data exists and is non-empty. It decides whether the title banner
        // is shown and whether updateLayoutParams sets the title's bottom margin.
        return calleLia != null && calleLia.data != null && !TextUtils.isEmpty(calleLia.data.title);
    }

    /**
     * Any Throwable is swallowed, so a missing view or bad data cannot break the updateBootViews
     * calls that follow image load.
     */
    public void updateTitle() {
        try {
            if (hasTitle()) {
                ViewUtils3.setVisibilitySafe(alertTitleLayout, View.VISIBLE);
                if (alertText != null) {
                    alertText.setText(calleLia.data.title);
                }
            } else {
                ViewUtils3.setVisibilitySafe(alertTitleLayout, View.GONE);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Refreshes the title and skip button before telling the callback the ad is shown.
     */
    public void onAdShown() {
        updateBootViews();
        AdViewListener eventCallback = this.eventCallback;
        if (eventCallback != null) {
            eventCallback.onAdRelease();
        }
    }

    /**
     * Called from notifySuccess, notifyError and onAdShown, so it can run more than once per ad.
     * Each run with a positive jump time hides the skip layout again and posts another delayed
     * message.
     */
    public void updateBootViews() {
        updateTitle();
        startSkipTimer();
    }

    /**
     * Takes whole seconds, not milliseconds. Zero or negative input shows "0".
     */
    public void updateCountDown(long millisUntilFinished1) {
        if (millisUntilFinished1 > 0 && countDownText != null) {
            countDownText.setText(String.valueOf(millisUntilFinished1));
        } else if (countDownText != null) {
            countDownText.setText("0");
        }
    }

    @Override
    public void setLoadingState(boolean isGoodOfflineResource) {
        if (calleLia != null && calleLia.reportCreativeTrackInfo != null && TextUtils.isEmpty(calleLia.reportCreativeTrackInfo.recType)) {
            setBootResourceType(isGoodOfflineResource);
        }
    }

    @Override
    public void onDownloadFailed() {
        // 下载失败回调对应的播放视图
        if (eventCallback != null) {
            // This line needs calleLia.data to be non-null.
            eventCallback.onAdError(calleLia.data.url, ad, 301007);
        }
    }

    @Override
    public void renderImage() {
        if (hugeBoot) {
            renderAd();
        }

        setImageUrl(calleLia.data.url);
    }

    @Override
    public void renderAd() {
        super.renderAd();
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer = null;
        }
        countDownTimer = new CountdownTimer(skipDuration * 1000 + 800, 1000) {
            @Override
            public void onTick(long millisUntilFinished1) {
                if (millisUntilFinished1 > 0) {
                    updateCountDown(millisUntilFinished1 / 1000);
                }
            }

            @Override
            public void onFinish() {
                // Countdown end goes through skipAd, which sends onAdPause rather than the destroy
                // callback that closeAd sends.
                skipAd();
            }
        };
        // In hugeBoot mode the timer is left unstarted; notifySuccess starts it when the image
        // first displays.
        if (!hugeBoot)
            countDownTimer.start();

    }

    /**
     * Called from inflateLayout right after skipExpandView is found, so its visibility is fixed at
     * inflate time.
     */
    public void setupSkipExpand() {
        if (skipExpandView != null) {
            // A missing calleLia, missing data, or expand == 0 shows the larger skip hit area wired
            // to the same skip action. Any other expand value hides it.
            if (calleLia == null || calleLia.data == null || calleLia.data.expand == 0) {
                ViewUtils3.setVisibilitySafe(skipExpandView, View.VISIBLE);
                if (skipExpandView != null) {
                    skipExpandView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSkipClick();
                        }
                    });
                }
            } else {
                ViewUtils3.setVisibilitySafe(skipExpandView, View.GONE);
            }
        }

    }

    @Override
    public boolean isAspectRatioMatch(VASTAd ad, int width, int height) {
        if (width > 0 && height > 0) {
            float prepareWidth = 1080f;
            float prepareHeight = 1632f;
            if (calleLia != null && calleLia.data != null) {
                if (calleLia.data.cHeight != 0&& calleLia.data.cWidth != 0) {
                    prepareHeight = calleLia.data.cHeight;
                    prepareWidth = calleLia.data.cWidth;
                }
            }
            float aspectRatio = prepareHeight / prepareWidth;
            float adAspectRatio = height / (float) width;
            float ratioGap = Math.abs(aspectRatio - adAspectRatio);
            return ratioGap <= 0.1;
        } else {
            return false;
        }
    }

    /**
     * Stops the countdown first so onFinish cannot fire skipAd after the ad is destroyed, then
     * sends onAdDestroy with no ad.
     */
    public void closeAd() {
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer = null;
        }

        if (eventCallback != null) {
            eventCallback.onAdDestroy(null);
        }
    }

    // 倒计时结束
    public final void skipAd() {
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer = null;
        }

        if (eventCallback != null) {
            eventCallback.onAdPause(new VASTAd());
        }
    }

    @Override
    public View inflateLayout(Context context) {
        // Inflated without a parent. The view fields are assigned here, and later methods
        // null-check most of them. imageLoaded is reset so the next successful image can start the
        // countdown.
        ContainerLayout rootView = (ContainerLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.layout.mgmi_boot_ad_view, null);
        adImage = (ImageView) rootView.findViewById(ResourceIds.id.ivAd);
        alertTitleLayout = rootView.findViewById(ResourceIds.id.alertTitleLayout);
        alertText = rootView.findViewById(ResourceIds.id.tv_alert);
        topArea = rootView.findViewById(ResourceIds.id.mgmi_boot_top_area);
        loadingImage = rootView.findViewById(ResourceIds.id.adloading);
        backgroundImage = rootView.findViewById(ResourceIds.id.adBg);
        imageLoaded = false;

        // The stored value is used as a drawable resource id, and 0 means none. The loading image
        // is shown only in hugeBoot mode; the background gets the drawable in every mode.
        int loadingDrawableId = DeviceInfo.getStoredCount();
        if (hugeBoot) {
            ViewUtils3.setVisibilitySafe(loadingImage, View.VISIBLE);
            if (loadingDrawableId != 0) {
                loadingImage.setImageResource(loadingDrawableId);
            }
        }
        if (loadingDrawableId != 0) {
            backgroundImage.setImageResource(loadingDrawableId);
        }
        bottomArea = rootView.findViewById(ResourceIds.id.mgmi_boot_bottom_area);
        skipText = rootView.findViewById(ResourceIds.id.mgmi_ad_skip_text);
        countDownText = rootView.findViewById(ResourceIds.id.mgmi_ad_countDown);
        skipLayout = rootView.findViewById(ResourceIds.id.layout_boot_skip);
        // Only durations strictly between 3 and 10 are kept. Any other value, including 3 and 10
        // themselves, becomes 3 and is written back into calleLia.data.duration. This line needs
        // calleLia and calleLia.data to be non-null.
        if (calleLia.data.duration > MIN_DURATION_SECONDS && calleLia.data.duration < MAX_DURATION_SECONDS) {
            skipDuration = calleLia.data.duration;
        } else {
            skipDuration = 3;
            calleLia.data.duration = skipDuration;
        }
        // Derived after skipDuration is final for this inflate.
        durationMillis = skipDuration * 1000;
        // Shows the full count before the first tick; updateCountDown replaces it afterwards.
        countDownText.setText(String.valueOf(skipDuration));
        onViewInflated();
        skipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClick();
            }
        });

        skipExpandView = rootView.findViewById(ResourceIds.id.view_skip_expand);
        setupSkipExpand();

        // Assumes the image sits in a RelativeLayout. The params are changed in place before the
        // view is first laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
        if (layoutParams != null) {
            updateLayoutParams(layoutParams);
        }

        // With the default shouldUseTapClick, the root tap listener is installed. It reports
        // clicks with a null ad, while setupTapClickListener passes the current ad.
        if (isTapClickable()) {
            setClickable(true);
        } else {
            rootView.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View view, float x, float y, float xDown, float yDown, float width, float height) {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(null, new ClickEvent(x, y, xDown, yDown, width, height));
                    }
                }
            });
        }

        adDescriptionText = rootView.findViewById(ResourceIds.id.mgmi_ad_dec);

        //顶部角标显示
        setAdLogoShow(adDescriptionText);

        //顶部logo图标
        setLogoImage(rootView.findViewById(ResourceIds.id.boot_log_icon_top), ResourceIds.drawable.boot_log, ResourceIds.drawable.boot_log_vn);
        //底部logo图标
        setLogoImage(rootView.findViewById(ResourceIds.id.boot_log_icon), ResourceIds.drawable.boot_logo_black, ResourceIds.drawable.boot_logo_black_vn);
        // Returned unattached; the base decides where it is added.
        return rootView;
    }

    /**
     * hideLog equal to 1 hides the label. Otherwise the label is shown with the advertiser name
     * formatted in, or with the generic template text when there is no name. Without calleLia
     * data, the label is shown with its layout text unchanged.
     */
    public void setAdLogoShow(TextView adDescriptionText) {
        if (null == adDescriptionText) {
            return;
        }

        //角标的显示
        if (null != this.calleLia && null != this.calleLia.data) {
            if (this.calleLia.data.hideLog == 1) {
                ViewUtils3.setVisibilitySafe(adDescriptionText, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(adDescriptionText, View.VISIBLE);

                //显示角标名称
                if (this.calleLia.data != null && this.calleLia.data.advertiser != null && !TextUtils.isEmpty(this.calleLia.data.advertiser)) {
                    adDescriptionText.setText(getContext().getResources().getString(ResourceIds.string.mgmi_adform_dsc, calleLia.data.advertiser));
                } else {
                    adDescriptionText.setText(getContext().getResources().getString(ResourceIds.string.mgmi_template_ad));
                }

            }
        } else {
            ViewUtils3.setVisibilitySafe(adDescriptionText, View.VISIBLE);
        }
    }

    /**
     * Views that are not ImageViews are left alone. The variant icon is used when the package
     * check in DeviceInfo returns true, and any exception is only logged.
     */
    public void setLogoImage(View logoView, int icon, int iconVn)
    {
        try
        {
            if(logoView instanceof ImageView){
                if (DeviceInfo.isMangoPlusPackage())
                {
                    ((ImageView) logoView).setImageResource(iconVn);
                }
                else
                {
                    ((ImageView) logoView).setImageResource(icon);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public ImageView getResourceView() {
        return adImage;
    }

    public boolean isTapClickable() {
        return shouldUseTapClick();
    }

    /**
     * With the default isTapClickable false, the base click listeners are used.
     */
    @Override
    public void setClickListeners() {
        if (isTapClickable()) {
            setupTapClickListener();
        } else {
            super.setClickListeners();
        }
    }

    /**
     * Only the title banner gets a tap listener here, and its clicks carry the current ad with tap
     * coordinates.
     */
    public void setupTapClickListener() {
        setClickable(true);
        if (alertTitleLayout != null) {
            alertTitleLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View view, float x, float y, float xDown, float yDown, float width, float height) {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(ad, new ClickEvent(x, y, xDown, yDown, width, height));
                    }
                }
            });
        }
    }

    @Override
    public void notifySuccess(String url, VASTAd ad) {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
        if (hugeBoot && !imageLoaded) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            imageLoaded = true;
        }
        super.notifySuccess(url, ad);
        updateBootViews();
    }

    @Override
    public void notifyError(String url, VASTAd ad, int errCode) {
        super.notifyError(url, ad, errCode);
        updateBootViews();
    }

    public void closeCalleLia() {
        closeAd();
    }

    /**
     * Uses the real screen size, with r = cHeight/cWidth and s = height/width. A tall creative (r
     * ≥ 16/9) on a screen with s ≤ 1.88 gets the top area. If s ≤ 1 it fills the height; if s <
     * 16/9 it fills the width at 1280/720, so 1080x1800 gives 1080x1920. Between 16/9 and 1.88 it
     * fills the height at 720/1280, and a title gets a 110 dp margin.
     */
    public void updateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        int width = DeviceUtils.getRealScreenWidth(getContext());
        int height = DeviceUtils.getRealScreenHeight(getContext());
        Log.i("lyzdasdadadad","方向："+DeviceUtils.getOrientation(getContext())+",:containerWidth:" + width + ",containerHeight:" + height);
        boolean hasTitle = hasTitle();
        float imageHeightRate = 0f;
        if (calleLia != null && calleLia.data != null && calleLia.data.cHeight != 0 && calleLia.data.cWidth != 0) {
            imageHeightRate = (calleLia.data.cHeight * 1.0f) / calleLia.data.cWidth;
            float screenRate = (1.0f * height) / width;
            if (imageHeightRate >= 16.0 / 9 && screenRate <= 1.88) {
                if (screenRate <= 1.0) {
                    layoutParams.height = height;
                    layoutParams.width = (int) (height / imageHeightRate);
                    if (hasTitle) {
                        setTitleBottomMargin(DensityUtils.dpToPx(getContext(), 110));
                    }
                    ViewUtils3.setVisibilitySafe(topArea, View.VISIBLE);
                    ViewUtils3.setVisibilitySafe(bottomArea, View.GONE);
                } else if (screenRate < 16.0 / 9) {
                    //宽度撑满
                    layoutParams.width = width;
                    layoutParams.height = (int) (width *1280/720.0);
                    if (hasTitle) {
                        setTitleBottomMargin(DensityUtils.dpToPx(getContext(), 110));
                    }
                    ViewUtils3.setVisibilitySafe(topArea, View.VISIBLE);
                    ViewUtils3.setVisibilitySafe(bottomArea, View.GONE);
                } else if (screenRate >= 16.0 / 9 && screenRate <= 1.88) {
                    //高度撑满，按9:16计算宽度
                    layoutParams.height = height;
                    layoutParams.width = (int) (height * 720 / 1280.0);
                    ViewUtils3.setVisibilitySafe(topArea, View.VISIBLE);
                    ViewUtils3.setVisibilitySafe(bottomArea, View.GONE);
                    if (hasTitle) {
                        setTitleBottomMargin(DensityUtils.dpToPx(getContext(), 110));
                    }
                } else if (screenRate > 1.88) {
                    // Cannot be reached, since the enclosing check already limits s to 1.88 or
                    // less.
                    layoutParams.width = width;
                    layoutParams.height = (int) (width *1280/720.0);
                    ViewUtils3.setVisibilitySafe(topArea, View.GONE);
                    ViewUtils3.setVisibilitySafe(bottomArea, View.VISIBLE);
                    if (hasTitle) {
                        setTitleBottomMargin(DensityUtils.dpToPx(getContext(), 36));
                    }
                }

                // logo的隐藏
                hideLogoIfNeeded();
                // Returning here skips the default sizing below, so the tall-creative branch alone
                // decides size and area visibility.
                return;
            }
        }
        // 默认结果：
        ViewUtils3.setVisibilitySafe(bottomArea, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(topArea, View.GONE);

        if (hasTitle) {
            setTitleBottomMargin(DensityUtils.dpToPx(getContext(), 36));
        }
        float screenRatio = (1.0f * height) / width;

        if (screenRatio <= 1.0 && imageHeightRate > 0) {
            layoutParams.height = height;
            layoutParams.width = (int) (height / imageHeightRate);

        } else if (screenRatio > 1.88) {
            layoutParams.height = (int) (height * 0.8f);
            layoutParams.width = width;
        } else if (screenRatio < 1.67) {
            layoutParams.height = (int) (height * 0.9f);
            layoutParams.width = width;
        } else {
            //默认：
            layoutParams.width = width;
            layoutParams.height = (int) (width *1632/1080.0);
        }

        // logo的隐藏
        hideLogoIfNeeded();
    }

    /**
     * Runs after both sizing paths, so hide_mglogo equal to 1 overrides whatever top-area
     * visibility a branch chose; the bottom area is not touched.
     */
    public void hideLogoIfNeeded() {
        if (calleLia != null && calleLia.data != null && calleLia.data.hide_mglogo == 1) {
            ViewUtils3.setVisibilitySafe(topArea, View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adImage != null) {
            updateLayoutParams(adImage.getLayoutParams());
            adImage.requestLayout();
        }

    }

    @Override
    public void onDownloadSucceeded() {
        if (getResourceView() != null && isViewReady()) {
            renderImage();
        }
    }

    @Override
    public void removeFromParent() {
        if (hugeBoot) {
            super.removeFromParent();
        }
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer = null;
        }
        if (skipHandler != null) {
            skipHandler.removeMessages(100);
            showSkipButton(0);
        }
        hugeBoot = false;
    }

    public void startSkipTimer() {

        if (calleLia != null && calleLia.data != null) {
            // jump_time is in seconds and converted to milliseconds here. Without calleLia data,
            // jumpTimeMillis keeps its previous value.
            jumpTimeMillis = calleLia.data.jump_time * 1000;
        }

        // A negative jump_time also reaches the else branch and shows the button at once. A
        // positive one hides the layout at alpha 0 until the handler fades it in.
        if (jumpTimeMillis > 0) {
            if (skipLayout != null) {
                ViewUtils3.setAlphaSafe(skipLayout, 0);
                ViewUtils3.setVisibilitySafe(skipLayout, View.GONE);
            }
            // 延时显示的时间
            skipHandler.sendEmptyMessageDelayed(100, jumpTimeMillis);
        } else {
            if (skipLayout != null) {
                ViewUtils3.setAlphaSafe(skipLayout, 1);
                ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
            }
        }
    }

    /**
     * A positive duration fades in; zero or less shows the layout immediately. Nothing happens
     * when the skip layout has not been inflated.
     */
    public void showSkipButton(int duration) {
        if (skipLayout != null) {
            setAppearAnim(duration);
        }
    }

    /**
     * Value is in pixels; callers convert from dp first. The params are changed without
     * requestLayout, so the margin applies on the next layout pass.
     */
    public void setTitleBottomMargin(int txt) {

        if (alertTitleLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alertTitleLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = txt;
            }
        }
    }

    /**
     * Same in-place margin change as the title, applied to the larger skip hit area.
     */
    public final void setSkipExpandBottomMargin(int txt) {

        if (skipExpandView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) skipExpandView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = txt;
            }
        }
    }

    /**
     * Forwards an event id, ad and result flag to the callback's onAdLoaded.
     */
    public void reportEvent(String iEventId, VASTAd ad, boolean ret) {
        // 上报事件ad方法
        if (this.eventCallback != null) {
            eventCallback.onAdLoaded(iEventId, ad, ret);
        }
    }

    public void onSkipClick() {
        // If closeCalleLia throws, closeAd runs directly so the timer is still stopped and the
        // destroy callback is still sent.
        if (calleLia != null && calleLia.data != null) {
            try {
                closeCalleLia();
            } catch (Throwable e) {
                e.printStackTrace();
                closeAd();
            }
        } else {
            closeAd();
        }
    }

    /**
     * Must be set before inflateLayout and loading to take effect, since both read it.
     */
    public void setHugeBoot(boolean big) {
        hugeBoot = big;
    }

    /**
     * Marks the creative as served from a local offline copy or fetched online; exceptions are
     * only logged.
     */
    public void setBootResourceType(boolean isGoodOfflineResource) {
        try {
            if (calleLia != null && calleLia.reportCreativeTrackInfo != null) {
                if (isGoodOfflineResource) {
                    calleLia.reportCreativeTrackInfo.recType = "local";
                } else {
                    calleLia.reportCreativeTrackInfo.recType = "online";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The animated branch sets alpha but not visibility; the skip handler sets VISIBLE after the
     * animation starts. If animation throws, the layout is shown at full alpha.
     */
    public void setAppearAnim(int duration) {
        try {
            if (duration > 0) {
                ViewUtils3.setAlphaSafe(skipLayout, 0);
                ObjectAnimator anim = ObjectAnimator.ofFloat(skipLayout, "alpha", 0f, 1f);
                anim.setDuration(duration);
                anim.start();
            } else {
                ViewUtils3.setAlphaSafe(skipLayout, 1);
                ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
            }
        } catch (Throwable e) {
            ViewUtils3.setAlphaSafe(skipLayout, 1);
            ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
        }
    }

    /**
     * Logo区域显示隐藏
     */
    public void setLogoShow(View mgLogo) {

        // Unlike hideLogoIfNeeded, which only hides topArea, this sets the given view visible or
        // gone.
        if (null != calleLia) {
            if (null != calleLia.data) {
                // Only hide_mglogo == 1 hides the logo. Missing calleLia or data leaves it visible.
                if (calleLia.data.hide_mglogo == 1) {
                    ViewUtils3.setVisibilitySafe(mgLogo, View.GONE);
                } else {
                    ViewUtils3.setVisibilitySafe(mgLogo, View.VISIBLE);
                }
            } else {
                ViewUtils3.setVisibilitySafe(mgLogo, View.VISIBLE);
            }

        } else {
            ViewUtils3.setVisibilitySafe(mgLogo, View.VISIBLE);
        }
    }
}
