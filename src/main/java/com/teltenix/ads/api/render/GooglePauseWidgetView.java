/*
 * Builds a pause-screen ad view whose banner can hold Google native ads alongside ordinary static
 * pages. inflateView picks a layout by playerType, fills the view fields inherited from the base
 * class, and wires the close and report buttons. createStaticPage returns a NativeAdHolder for
 * entries that carry a Google native ad and otherwise defers to the base class. onAdBound hides
 * the outer option and report views when the bound ad is a Google one, because the holder's item
 * layout has its own. The holder inflates its item, binds its texts with bindAdView, registers its
 * views with registerNativeViews, then hands the media content and native ad to MediaView and
 * NativeAdView.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvivel.viewgroup.convenientbanner.PauseConvenientBanner;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;

import res.R;

import ad.landing.AdViewListener;

import ad.bidding.AdClickReporter;

import util.ViewUtils;

import java.util.List;

import ad.view.DownloadCallback;

import app.view.AdSlotView;

public class GooglePauseWidgetView extends PauseWidgetView {
    /**
     * Shown or hidden in onAdBound depending on whether the bound ad is a Google native ad.
     */
    public ViewGroup reportContainer;

    public GooglePauseWidgetView(Context context, VASTAd voiceAd,
                                 List<VASTAd> ads, AdViewListener callback,
                                 AdsListener adsListener, boolean isEXDownload) {
        super(context, voiceAd, ads, callback, adsListener, isEXDownload);
    }

    @Override
    public ViewGroup inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup v = null;
        // playerType 0 uses the plain Google layout; any other value uses the _radius variant.
        if (playerType == 0) {
            v = (ViewGroup) inflater.inflate(R.layout.mgmi_pauseview_google_layout, null);
        } else {
            v = (ViewGroup) inflater.inflate(R.layout.mgmi_pauseview_google_layout_radius, null);
        }
        reportContainer = (ViewGroup) v.findViewById(R.id.report);
        h5Layout = (RelativeLayout) v.findViewById(R.id.rl_h5);
        titleText = (TextView) v.findViewById(R.id.mgmi_ad_icon);
        optionLayout = (ContainerLayout) v.findViewById(R.id.rl_option);
        spreadLeftText = (TextView) v.findViewById(R.id.tv_spread_left);
        spreadRightText = (TextView) v.findViewById(R.id.tv_spread_right);
        spreadIcon = (ImageView) v.findViewById(R.id.iv_spread_icon);
        rightLayout = v.findViewById(R.id.rl_right);
        ImageView imCancel = (ImageView) v.findViewById(R.id.closeAdIcon);
        imCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the inherited voiceRequested flag before closeAd runs.
                voiceRequested = true;
                closeAd();
            }
        });
        ImageView imReport = (ImageView) v.findViewById(R.id.ad_report);
        imReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the jump schema for voiceAd, whichever banner page is current.
                if (voiceAd != null && adsListener != null) {
                    AdClickReporter.reportJumpSchema(voiceAd, adsListener);
                }
            }
        });
        banner = (PauseConvenientBanner) v.findViewById(R.id.contentcontainer);
        return v;
    }

    @Override
    public void onAdBound(VASTAd currentAd) {
        super.onAdBound(currentAd);
        if (currentAd != null) {
            // For non-null ads only; a null ad leaves both views as they were.
            if (hasGoogleNativeAd(currentAd)) {
                ViewUtils.setVisibilitySafe(optionLayout, GONE);
                ViewUtils.setVisibilitySafe(reportContainer, GONE);
            } else {
                ViewUtils.setVisibilitySafe(optionLayout, VISIBLE);
                ViewUtils.setVisibilitySafe(reportContainer, VISIBLE);

            }
        }
    }

    @Override
    public Object createStaticPage(int position) {
        // Out-of-range positions and null entries give null instead of a page.
        if (ads != null && position < ads.size() && ads.get(position) != null) {
            if (ads.get(position).getGoogleNativeAd() != null) {
                // The event callback is handed to the holder; views are created later through
                // createView.
                return new NativeAdHolder().withListener(eventCallback);
            } else {
                return super.createStaticPage(position);
            }
        }

        return null;

    }

    @Override
    public void setClickListeners() {

    }

    /**
     * Acts as one banner page for a Google native ad. resumePending is set by dismiss and cleared
     * by show or setAlpha, and while it is set, onResume stops the banner scroll again.
     */
    public class NativeAdHolder implements AdSlotView<VASTAd>, DownloadCallback {
        public AdViewListener callback;
        public NativeAdView nativeAdView;
        public MediaView mediaView;
        public boolean resumePending;
        public VASTAd ad;
        public int position;

        @Override
        public void bindData(Context context, int position, VASTAd t) {

        }

        @Override
        public View createView(Context context, VASTAd ad) {
            ContainerLayout containerLayout = null;
            //绑定数据
            if (ad != null && ad.getCurrentStaticResource() != null) {
                containerLayout = (ContainerLayout) LayoutInflater.from(getContext()).
                        inflate(R.layout.pauseview_googole_item, null);
                nativeAdView = (NativeAdView) containerLayout.findViewById(R.id.nativeAdView);
                TextView titleTv = (TextView) containerLayout.findViewById(R.id.mgmi_ad_icon_inner);

                ContainerLayout optionLayout = (ContainerLayout) containerLayout.findViewById(R.id.rl_option_inner);
                TextView spreadLeftText = (TextView) containerLayout.findViewById(R.id.tv_spread_left_inner);
                TextView spreadRightText = (TextView) containerLayout.findViewById(R.id.tv_spread_right_inner);
                ImageView spreadIcon = (ImageView) containerLayout.findViewById(R.id.iv_spread_icon_inner);
                View rightLayout = containerLayout.findViewById(R.id.rl_right_inner);

                // Fills the inner option, spread and title views with the same helper the base
                // class uses for static pages.
                bindAdView(ad, optionLayout, spreadLeftText,
                        spreadRightText, spreadIcon, rightLayout, titleTv);

                ImageView imReport = (ImageView) containerLayout.findViewById(R.id.ad_report_inner);
                imReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the outer report button, this reports for voiceAd rather than for
                        // the ad this holder shows.
                        if (voiceAd != null && adsListener != null) {
                            AdClickReporter.reportJumpSchema(voiceAd, adsListener);
                        }
                    }
                });
                mediaView = (MediaView) containerLayout.findViewById(R.id.ad_media);
                containerLayout.setParentViewWrf(this);

                //处理 Google NativeAd
                registerNativeViews(nativeAdView, mediaView, null, spreadLeftText,
                        spreadRightText, spreadRightText, spreadIcon, null, null, null, titleTv);

                // The views are registered first, then setNativeAd binds the Google ad to them.
                if (ad.getGoogleNativeAd() != null) {
                    mediaView.setMediaContent(ad.getGoogleNativeAd().getMediaContent());
                    nativeAdView.setNativeAd(ad.getGoogleNativeAd());
                }
            }

            return containerLayout;
        }

        public NativeAdHolder withListener(AdViewListener callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void onDownloadSucceeded() {

        }

        @Override
        public void onDownloadFailed() {

        }

        @Override
        public void setAlpha(int alpha) {
            resumePending = false;
        }

        @Override
        public void dismiss() {
            // Records that scrolling must stay stopped when the host resumes.
            resumePending = true;
            stopBannerScroll();
        }

        @Override
        public void setSlot(int slot) {

        }

        @Override
        public void show() {
            resumePending = false;
        }

        @Override
        public boolean isShowing() {
            // Always reports not showing, regardless of show or dismiss.
            return false;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {
            // Stops the banner scroll again after a resume if dismiss ran since the last show or
            // setAlpha.
            if (resumePending) {
                stopBannerScroll();
            }
        }

        @Override
        public void onHide() {

        }
    }

}
