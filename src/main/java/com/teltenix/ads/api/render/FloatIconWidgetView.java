/*
 * Shows a floating icon ad: an image scaled to a 70dp width from the ad's aspect ratio, an ad
 * label, and a close control that either dismisses the ad or opens a half-screen page when the ad
 * carries close-action text. inflateLayout builds the views and chooses between static style
 * (static resource style "99") and banner mode (first companion titled "banner_windmill"). It
 * stores that choice in isStaticStyle and bannerCompanion, so it must run before renderImage and
 * onDownloadSucceeded, which branch on them. In banner mode loadBanner takes the file from
 * ResourceCache, checks its MD5 and loads it, or starts a download. Failures reach
 * eventCallback.onAdError through reportResourceError with numeric codes.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.CloseAction;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.platform.view.DragContainerLayout;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;

import resource.R;

import ad.landing.AdViewListener;

import ad.bidding.AdErrorReporter;

import app.report3.EventReporter;

import ad.view.VoiceDownloader;

import app.image.callback.BaseCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import app.util6.ViewUtils3;
import app.util6.DensityUtils;
import app.util6.FileUtils2;

import app.ads2.AdHelper;

import cache.ResourceCache;

/**
 * 角标view
 *
 *
 */
public class FloatIconWidgetView extends BaseWidgetView<VASTChannelAd> implements View.OnClickListener{
    /**
     * Width and height in dp, filled only by updateSizeDp from pixel layout params.
     */
    public int heightDp;
    public int widthDp;
    public View contentView;
    public MySimpleDraweeView imageView;
    public DragContainerLayout dragContainer;
    /**
     * Top offset of contentView in dp; starts at 170 and is replaced by the value passed to
     * onDownloadProgress.
     */
    public int topMarginDp = 170;
    public TextView adLabel;
    /**
     * Chosen in inflateLayout in banner mode; stays null in static style or when no companion has
     * the title "banner_windmill", and loadBanner then reports 301011.
     */
    public AdMediaInfo2 bannerCompanion;
    /**
     * Copied from the ad in inflateLayout; non-empty text switches to the text-link close layout,
     * and its url is opened when that text is tapped.
     */
    public CloseAction closeAction;
    /**
     * Set only by inflateLayout; renderImage and onDownloadSucceeded pick their path from it.
     */
    public boolean isStaticStyle = false;
    public WeakReference<Context> contextRef;

    public FloatIconWidgetView(Context context, VASTChannelAd ad, AdViewListener adViewListener, AdsListener adListener){
        super(context, ad, null, adViewListener, adListener);
        // Held weakly so this view does not keep the Context reachable on its own.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases localView after the base teardown has run.
        ViewUtils3.release(localView);
    }

    @Override
    public void onDownloadFailed() {
        // Uses the same code, 301007, as a cached file that is missing after a reported success.
        reportResourceError(bannerCompanion, 301007);
    }

    @Override
    public void renderImage() {
        if(ad!=null){
            // The label reads origin, a middle dot, then the localized ad string when the ad has
            // an origin (origin "X" gives "X·" plus the string); otherwise it shows only the
            // string.
            if (ad.isShowAdLog()) {
                if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                    adLabel.setText(String.format("%s·%s", ad.getAdOrigin(), getContext().getResources().getString(R.string.mgmi_template_ad)));
                } else {
                    adLabel.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
                ViewUtils3.setVisibilitySafe(adLabel, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(adLabel, View.GONE);
            }
            // Static style hands image loading to the base renderImage; banner mode first puts
            // this view into the widget container, then loads bannerCompanion from cache or
            // network.
            if (isStaticStyle) {
                SourceKitLogger.debug("FloatIconWidgetView", "rendView adType FLOAT_ICON  CON p " + getCommonContainer());
                if(imageView!=null){
                    ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                    super.renderImage();
                }
            } else {
                SourceKitLogger.debug("FloatIconWidgetView", "rendView adType FLOAT_ICON  p " + getCommonContainer());
                attachToParent();
                ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                loadBanner(bannerCompanion);
            }
        }

    }

    @Override
    public ImageRequestOptions buildImageOptions() {
        ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                .withWidth(2)
                .withDiskCache(true)
                .withDiskPolicy(DiskPolicy.SOURCE)
                .withPriority(LoadPriority.HIGH).build();
        return options;
    }

    @Override
    public void attachLocalView() {
        // Detaches localView from any previous parent first, because Android throws when a view
        // that already has a parent is added again; it then fills this view.
        ViewUtils3.removeChildView((ViewGroup) localView.getParent(), localView);

        ViewUtils3.addViewWithParams(this, localView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void attachToParent() {
        // Same detach-then-add order, here moving this view itself into the widget container at
        // full size, so repeated calls do not throw.
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);

        ViewUtils3.addViewWithParams(getWidgetContainer(), this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDownloadProgress(int ty) {
        super.onDownloadProgress(ty);
        // The argument is stored as the top margin in dp and applied later on the UI thread.
        this.topMarginDp = ty;
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // The cast requires contentView's layout params to be RelativeLayout params.
                    RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) contentView.getLayoutParams();
                    if (lp != null) {
                        lp.topMargin = DensityUtils.dip2px(getContext(), topMarginDp);
                        // Negative offsets are clamped: ty = -20 gives a negative pixel margin,
                        // which becomes 0 and pins the content to the top.
                        if(lp.topMargin<0){
                            lp.topMargin = 0;
                        }
                        contentView.setLayoutParams(lp);
                    }
                }
            });
        }
    }

    @Override
    public void setClickListeners() {
        if (imageView != null) {
            // Default tap handling reports the ad click with the down, up and current touch
            // coordinates wrapped in a ClickEvent.
            imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
                @Override
                public void onTap(View view, float downX, float downY, float upX, float upY, float currentX, float currentY) {
                    if(eventCallback!=null){
                        eventCallback.onAdClick(ad, new ClickEvent(downX, downY, upX, upY, currentX, currentY));
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // For third-party ads this replaces the listener set by setClickListeners, so taps trigger
        // the given view's click instead of eventCallback.onAdClick.
        if(AdHelper.isThirdPartyAd(ad)){
            if(imageView!=null && view!=null){
                // forward taps on the image to the given view
                imageView.setTapclickListener(new MySimpleDraweeView.OnTapClickListener() {
                    @Override
                    public void onTap(View view1, float downX, float downY, float upX, float upY, float currentX, float currentY) {
                        view.performClick();

                    }
                });
            }
        }
    }

    @Override
    public void onDownloadSucceeded() {
        if (isStaticStyle){
            // Static style loads only while attached and when the static resource URL has a cached
            // path to an existing file; otherwise nothing is reported.
            if(imageView!=null && attached && ad!=null && ad.getCurrentStaticResource()!=null && ad.getCurrentStaticResource().getUrl()!=null){
                String path = ResourceCache.getInstance().getCachedPath(ad.getCurrentStaticResource().getUrl());
                if(!TextUtils.isEmpty(path)){
                    final File picFile = new File(path);
                    if (picFile != null && picFile.exists()) {
                        loadLocalFile(ad.getCurrentStaticResource().getUrl(), imageView, picFile);
                    }
                }
            }
        }else{
            if(bannerCompanion!=null && imageView!=null && !TextUtils.isEmpty(bannerCompanion.getUrl())){
                String path = ResourceCache.getInstance().getCachedPath(bannerCompanion.getUrl());
                if(!TextUtils.isEmpty(path)){
                    File file =new File(path);
                    if(file!=null && file.exists()){
                        // A null result from checkMd5 counts as a match; any other value is the
                        // mismatch detail passed to reportMd5Mismatch.
                        String md5 = FileUtils2.checkMd5(file, bannerCompanion.adId);
                        if (md5 == null) {
                            loadImageFile(file, bannerCompanion);
                        } else {
                            reportMd5Mismatch(ad, bannerCompanion, bannerCompanion.getUrl(), md5);
                        }
                    }else{
                        // A cached path whose file is gone is reported as 301007; an empty path
                        // reports nothing.
                        reportResourceError(bannerCompanion, 301007);
                    }
                }
            }

        }
    }

    @Override
    public View inflateLayout(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.mgmi_floatad_item_new, null);
        imageView = contentView.findViewById(R.id.itemimage);
        adLabel =contentView.findViewById(R.id.mgmi_ad_dec);
        // The mode is decided before any sizing so the branches below and the later callbacks
        // agree.
        if(checkStaticStyle()){
            isStaticStyle = true;
        }

        if (isStaticStyle){
            if (ad != null && ad.getCurrentStaticResource().getWidth() != 0 && ad.getCurrentStaticResource().getHeight() != 0){
                int width = ad.getCurrentStaticResource().getWidth();
                int height = ad.getCurrentStaticResource().getHeight();
                int ivsize = DensityUtils.dip2px(context, 70f);
                if (width>0 && height>0) {
                    // Height is scaled to keep the aspect ratio at a fixed width: with 70dp =
                    // 210px at density 3 and a 200x100 resource, 210 / (200/100) = 105px. The
                    // local named width ends up holding the height.
                    width = (int) (ivsize * 1.0f/(width*1.0f/height));
                }
                if (imageView.getLayoutParams()!=null) {
                    imageView.getLayoutParams().width = ivsize;
                    imageView.getLayoutParams().height = width;
                }
                System.out.println("FloatAd size isC "+ ivsize +" "+width);
            }

        }else {
            if (ad != null && ad.getmCompanions() != null && ad.getmCompanions().getItems()!=null) {
                List<AdMediaInfo2> bannerCompanions = ad.getmCompanions().getItems();
                // The loop keeps only the first item titled "banner_windmill"; later matches are
                // ignored.
                int bannerSize = bannerCompanions == null ? 0 : bannerCompanions.size();
                for(int i = 0; i< bannerSize; i++){
                    AdMediaInfo2 adMediaInfo2 = bannerCompanions.get(i);
                    if("banner_windmill".equals(adMediaInfo2.getTitle())){
                        bannerCompanion = adMediaInfo2;
                        break;
                    }
                }

                if(bannerCompanion!=null){
                    int ivsize = DensityUtils.dip2px(context, 70f);
                    // The companion's loop and level values are read as its width and height for
                    // the same aspect-ratio scaling as above.
                    int width = bannerCompanion.getLoop();
                    int height = bannerCompanion.getLevel();
                    if (width>0 && height>0) {
                        width = (int) (ivsize * 1.0f/(width*1.0f/height));
                    }
                    if (imageView.getLayoutParams()!=null) {
                        imageView.getLayoutParams().width = ivsize;
                        imageView.getLayoutParams().height = width;
                    }
                    System.out.println("FloatAd size "+ ivsize +" "+width);
                }else{
                    // With no matching companion the icon becomes a square 70dp by 70dp.
                    if (imageView.getLayoutParams() != null) {
                        int ivsize = DensityUtils.dip2px(context, 70f);
                        imageView.getLayoutParams().width = ivsize;
                        imageView.getLayoutParams().height = ivsize;
                        System.out.println("FloatAd size "+ ivsize +" "+ivsize);
                    }
                }
            }

        }

        // FIT_XY stretches the image into the computed box, which already follows the resource's
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (ad != null ){
            closeAction = ad.getCloseAction();
        }
        View closeAdIcon = contentView.findViewById(R.id.closeAdIcon);
        closeAdIcon.setOnClickListener(this);
        View noAdRl = contentView.findViewById(R.id.ll_noad);
        View ivClose = contentView.findViewById(R.id.ivClose);
        // Widens the touch target of the small ivClose icon through ViewUtils3 by 100.
        ViewUtils3.expandTouchArea(ivClose, 100);

        TextView tvNoAd = contentView.findViewById(R.id.tvNoAd);
        ivClose.setOnClickListener(this);
        tvNoAd.setOnClickListener(this);
        LinearLayout linearLayout = contentView.findViewById(R.id.ll_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linearLayout.getLayoutParams();
        // With close-action text the corner close icon is hidden, the text row is shown and the
        // content offset is removed; without it the content is shifted 9dp left and up and the
        // corner icon is shown.
        if (closeAction != null && !TextUtils.isEmpty(closeAction.text)){
            ViewUtils3.setVisibilitySafe(closeAdIcon, View.GONE);
            ViewUtils3.setVisibilitySafe(noAdRl, View.VISIBLE);
            ViewUtils3.setText(tvNoAd, closeAction.text);
            if (layoutParams != null){
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
            }
        }else{
            if (layoutParams != null){
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), -9f);
                layoutParams.topMargin = DensityUtils.dip2px(getContext(), -9f);
            }
            ViewUtils3.setVisibilitySafe(closeAdIcon, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(noAdRl, View.GONE);
        }
        SourceKitLogger.debug("FloatIconWidgetView", "rendView adType FLOAT_ICON createLocalView ");
        return contentView;
    }

    public void updateSizeDp(ViewGroup.LayoutParams adLayoutParams, VASTChannelAd ad) {
        widthDp = DensityUtils.px2dip(getContext(), adLayoutParams.width);
        heightDp = DensityUtils.px2dip(getContext(), adLayoutParams.height);
    }

    @Override
    public ImageView getResourceView() {
        return imageView;
    }

    public void loadBanner(AdMediaInfo2 adMediaInfo2) {
        // A missing companion or an empty URL is reported as 301011 with an empty URL string.
        if(adMediaInfo2==null){
            reportResourceError(adMediaInfo2, 301011);
            return;
        }

        if(TextUtils.isEmpty(adMediaInfo2.getUrl())){
            reportResourceError(adMediaInfo2, 301011);
            return;
        }
        String path = ResourceCache.getInstance().getCachedPath(adMediaInfo2.getUrl());
        // On a cache hit it verifies the checksum and loads, then returns whether or not the
        // checksum matched, so no download starts.
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String md5 = FileUtils2.checkMd5(file, adMediaInfo2.adId);
                if (md5 == null) {
                    loadImageFile(file, adMediaInfo2);
                } else {
                    reportMd5Mismatch(ad, adMediaInfo2, adMediaInfo2.getUrl(), md5);
                }
                return;
            }
        }
        // On a cache miss or a missing file it downloads with this view as the first argument;
        // onDownloadSucceeded repeats the same cache lookup and checksum.
        new VoiceDownloader(this, adMediaInfo2.getUrl()).start();
    }

    public final void loadImageFile(File file, final AdMediaInfo2 adMediaInfo2) {
        if (imageView != null) {
            // The outcome goes to notifySuccess, or to notifyError with 301005, keyed by the
            // companion URL.
            ImageLoader.loadFile(imageView, file, buildImageOptions(), new BaseCallback() {
                @Override
                public void onSuccess() {
                    if (adMediaInfo2 != null) {
                        notifySuccess(adMediaInfo2.getUrl(), ad);
                    }
                }

                @Override
                public void onError() {
                    if (adMediaInfo2 != null) {
                        notifyError(adMediaInfo2.getUrl(), ad, 301005);
                    }
                }
            });
        } else {
            // With no image view to load into, the error 300001 is reported instead.
            reportResourceError(adMediaInfo2, 300001);
        }
    }

    public void reportMd5Mismatch(VASTAd ad, AdMediaInfo2 resource, String url, String md5) {
        // Sends the URL and mismatch detail to AdErrorReporter, then raises 302001 through the
        // normal error path.
        AdErrorReporter.reportErrors(ad, url, md5);
        reportResourceError(resource, 302001);

    }

    public final void reportResourceError(AdMediaInfo2 resource, int errorcode) {

        // Does nothing without eventCallback; otherwise it marks the ad with error report type 2
        // before forwarding, and uses an empty string when the resource or its URL is missing.
        if (eventCallback != null) {
            if(ad!=null){
                ad.setErrorReportType(2);
            }
            if (resource != null && !TextUtils.isEmpty(resource.getUrl())) {
                eventCallback.onAdError(resource.getUrl(), ad, errorcode);
            } else {
                eventCallback.onAdError("", ad, errorcode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both close controls behave the same way: they ask eventCallback to destroy the ad, and
        // trace 2 is sent even when ad is null.
        if (i == R.id.closeAdIcon) {
            if (eventCallback != null && ad != null) {
                eventCallback.onAdDestroy(ad);
            }
            EventReporter.reportFudaiTrace(ad, 2);
        } else if (i == R.id.ivClose) {
            if (eventCallback != null && ad != null) {
                eventCallback.onAdDestroy(ad);
            }
            EventReporter.reportFudaiTrace(ad, 2);
        } else if (i == R.id.tvNoAd) {
            // The text link opens closeAction.url in a half-screen page tagged "ADS_FLOAT" and
            // sends trace 4.
            if (ad != null && closeAction != null) {
                jumpToHalfScreenSchema("ADS_FLOAT", closeAction.url);
                EventReporter.reportFudaiTrace(ad, 4);
            }
        }
    }

    private boolean checkStaticStyle(){
        // Any Throwable while reading the static resource counts as not static, so inflateLayout
        // falls back to banner mode.
        try{
            if(ad!=null && ad.getCurrentStaticResource()!=null){
                return "99".equals(ad.getCurrentStaticResource().getStyle());
            }
        }catch (Throwable tt){

        }
        return false;
    }
}
