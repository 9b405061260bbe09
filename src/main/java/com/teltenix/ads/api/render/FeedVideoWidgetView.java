/*
 * Renders a feed ad as a video card. It picks one of three layouts from the ad's style, fills the
 * title, origin, head and button views, sizes the ad area to 16:9, and drives a BinderPlayer whose
 * callbacks switch between the cover, play button, progress wheel and replay view. Taps are routed
 * by whichever click target setClickData stored, checked in the order scheme URL, mini program,
 * download URL, H5 URL. The widget is also the callback for its own download, so clickState
 * decides whether the next tap pauses or resumes. removeFromParent releases the player and popup.
 */
package com.teltenix.ads.api.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import display.PixelUtils;
import com.renvivel.media.BinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.viewgroup.dynamicview.CommonDownloadProgress;
import com.renvivel.viewgroup.dynamicview.CommonVideoControl;
import com.renvivel.viewgroup.dynamicview.CommonVideoControlNew;
import com.renvivel.viewgroup.dynamicview.CommonVideoCover;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.activity.FeedDetaiActivity;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.Clicks;
import com.teltenix.model.CloseAction;
import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.rallerel.imgo.widget.ProgressWheel;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.popup.ClosablePopupWindow;
import app.popup.PopItemBeans;
import app.popup.PopupActionListener;

import java.lang.ref.WeakReference;

import app.download.DownloadCallback;
import app.download.DownloadManager2;

import kp.R;

import ad.landing.AdViewListener;
import ad.landing.AdContext;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.BaseAdsLoader;

import app.util6.AppUtils2;
import app.util6.UrlParser;
import app.util6.DensityUtils;
import app.util6.StatReporter;
import app.util6.NetworkUtils;
import app.util6.ShapeUtils;
import app.util6.ViewUtils3;
import com.rallerel.imgo.util.IntentUtils;

import app.ads2.AdHelper;

import app.report3.EventReporter;

import ad.view.Insets2;

/**
 * The type parameter ties the inherited ad field to VASTChannelAd. The three interfaces make this
 * one object the player callback, the click listener for its buttons and the receiver of download
 * progress, so all of them share the fields below.
 */
public class FeedVideoWidgetView extends BaseWidgetView<VASTChannelAd> implements BinderPlayer.Callback2, View.OnClickListener, DownloadCallback {
    /**
     * Returned by getViewParent, and assigned afresh by each of the three layout builders.
     */
    public ViewGroup videoContainer;
    /**
     * The 16:9 region whose height updateContainerHeight sets. Its tap listener is the main entry
     * point for clicks on the card body.
     */
    public ContainerLayout adArea;
    public SimpleDraweeView coverImage;

    public ProgressWheel progressWheel;


    public BinderPlayer player;
    /**
     * At most one of the four click targets below decides behaviour at a time. The first non-null
     * or non-empty one in the order scheme, mini program, download, H5 wins in handleClick,
     * onAdClosed and when the replay cover is chosen.
     */
    public String schemeUrl;
    public String downloadUrl;
    /**
     * Download state machine for this widget. It starts at DOWNLOAD_STATE. onStart6 moves
     * it to DOWNLOADING_STATE, and a pause or failure moves it to PAUSED_STATE.
     * onCancel2 moves it to INSTALL_STATE, and onComplete returns it to
     * DOWNLOAD_STATE.
     */
    public int clickState = DOWNLOAD_STATE;
    /**
     * Used only in openDetail, where its click-through URLs are reported after the detail screen
     * is opened.
     */
    public Clicks clicks;
    public String mh5Url;
    public String miniProgramId;
    public String miniProgramPath;
    /**
     * Non-null only while a popup opened by showPopWindow is live. The popup's onReport and
     * onClose callbacks reset it to null, and dismissPopWindow or removeFromParent dismiss it
     * first.
     */
    public ClosablePopupWindow popWindow;
    /**
     *Feed正在显示
     */
    public boolean visibleToUser;
    /**
     * Set by updateAutoPlayState before any layout is built. When true, every BinderPlayer created
     * afterwards has audio focus disabled.
     */
    public boolean canAutoPlay;
    /**
     * Latches to true the first time onVideoStart shows the network notice, so the notice appears
     * at most once per widget instance.
     */
    public boolean hasShownNotice = false;
    public View answerView;
    public ImageView playButton;
    public TextView adOriginView;
    public TextView wifiNoticeView;
    public ViewGroup buttonArea;
    public TextView titleView;
    public TextView subTitleView;
    public CommonDownloadProgress downloadProgress;
    /**
     * May be replaced by the head-area bar in bindHeadInfo for style "9". bindActionBar is then
     * rerun so the listener lands on the bar that is actually shown.
     */
    public AdActionBar actionBar;
    /**
     * Copied from the ad's head info in bindHeadInfo. It stays false when there is no head info or
     * no head layout, and setTextViewMax reads it.
     */
    public boolean showHead;
    public ImageView avatarView;
    /**
     * The four values are the states held in clickState. Only DOWNLOADING_STATE and PAUSED_STATE
     * are tested, by isDownloading and canResume.
     */
    private final static int DOWNLOADING_STATE = 1;
    private final static int PAUSED_STATE = 2;
    private final static int DOWNLOAD_STATE = 3;
    private final static int INSTALL_STATE = 4;
    /**
     * Written into all six coordinates of the ClickEvent that is built when a click arrives
     * without touch data, such as button clicks, onAdClosed and handleClick(null).
     */
    private final static float CLICK_INIT_DATA = -999.0F;

    /**
     * True only when a mobile data connection is up and the ad's cellular flag equals 1. The Wi-Fi
     * check below follows the same pattern with the Wi-Fi flag.
     */
    public final boolean isCellularFlow() {
        return NetworkUtils.isMobileConnected(getContext()) && ad.getmFlow_cellular() == 1;
    }

    public final boolean isWifiFlow() {
        return NetworkUtils.isWifiAvailable(getContext()) && ad.getmFlowWifiState() == 1;
    }

    /**
     * Gates automatic playback in startPlayer and the one-time notice in onVideoStart. The play
     * button path startPlayerWithCover does not consult it.
     */
    private boolean canPlayVideo() {
        return isWifiFlow() || isCellularFlow();
    }

    public FeedVideoWidgetView(Context context, VASTChannelAd ad, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, ad, null, eventCallback, adsListener);
    }

    /**
     * Shows each of the origin, subtitle and title views only when its text is non-empty, and
     * hides it otherwise. It then hands the three texts and the download button to
     * adjustTextSizes. The ad-logo view is passed only when the action bar exists and its logo is
     * a TextView; otherwise null is passed.
     */
    private void updateContainerHeightPlaceholder(VASTAd ad) {
        if (ad == null) {
            return;
        }
        if (adOriginView != null) {
            if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                adOriginView.setVisibility(VISIBLE);
                adOriginView.setText(ad.getAdOrigin());
            } else {
                adOriginView.setVisibility(GONE);
            }
        }
        if (subTitleView != null) {
            if (!TextUtils.isEmpty(ad.getDiscription())) {
                subTitleView.setText(ad.getDiscription());
                ViewUtils3.setVisibility(subTitleView, VISIBLE);
            } else {
                ViewUtils3.setVisibility(subTitleView, GONE);
            }
        }
        if (titleView != null) {
            if (!TextUtils.isEmpty(ad.getTitle())) {
                ViewUtils3.setVisibility(titleView, VISIBLE);
                titleView.setText(ad.getTitle());
            } else {
                ViewUtils3.setVisibility(titleView, GONE);
            }
        }
        adjustTextSizes(titleView, subTitleView, actionBar != null && actionBar.getTvAdLogo() instanceof TextView ? (TextView) actionBar.getTvAdLogo() : null, downloadProgress);
    }

    /**
     * Layout for every style other than "9" and "21". Style-7 ads with banner_cw_pos equal to 1
     * get the alternate layout with the button area hidden. bindHeadInfo runs after the views are
     * looked up because it may swap adOriginView, and the text fill runs after it so the swapped
     * view is the one that gets filled.
     */
    private ViewGroup createBannerLayout(LayoutInflater inflater, VASTAd ad) {
        final ContainerLayout container;
        if (AdHelper.isStyle7Ad(ad) && ad != null && ad.getBanner_cw_pos() == 1) {
            container = (ContainerLayout) inflater.inflate(R.layout.mgmi_banner_style_feedvideo_new, null);

        } else {
            container = (ContainerLayout) inflater.inflate(R.layout.mgmi_banner_style_feedvideo, null);
        }
        // Registered before anything is bound, so a visibility change while binding still reaches
        // the player logic.
        bindVisibility(ad, container);
        coverImage = container.findViewById(R.id.style_imagetext_ivImageup);
        videoContainer = container.findViewById(R.id.videoarea);
        playButton = container.findViewById(R.id.playbutton);
        playButton.setOnClickListener(this);
        progressWheel = container.findViewById(R.id.progressWheel);
        wifiNoticeView = container.findViewById(R.id.mgmi_feed_wifi_notice);
        container.findViewById(R.id.bottom_bar).setOnClickListener(this);
        answerView = container.findViewById(R.id.mgmi_feed_answer_view);
        actionBar = container.findViewById(R.id.action_bar);
        bindActionBar();
        adOriginView = container.findViewById(R.id.mgmi_ad_dec);
        titleView = container.findViewById(R.id.tvTitle);
        subTitleView = container.findViewById(R.id.subTvTitle);
        downloadProgress = container.findViewById(R.id.buttonDetail);
        buttonArea = container.findViewById(R.id.button_area);
        if (AdHelper.isStyle7Ad(ad) && ad != null && ad.getBanner_cw_pos() == 1) {
            ViewUtils3.setVisibility(buttonArea, GONE);
        } else {
            // The button text starts at 100 percent progress when the click is a download whose
            // file already exists, and at 0 in every other case. An empty click text hides the
            // whole area. With no video click, the area keeps its layout default.
            if (ad.getCurrentStaticResource() != null
                    && ad.getCurrentStaticResource().getVideoClick() != null) {
                Clicks clicks = ad.getCurrentStaticResource().getVideoClick();
                CharSequence clickText = ad.getCurrentStaticResource().getVideoClick().getClickText(getContext());
                if (!TextUtils.isEmpty(clickText)) {
                    ViewUtils3.setVisibility(buttonArea, VISIBLE);
                    if (clicks.isDonwloadType(getContext())) {
                        if (clicks.isFileDownload(getContext())) {
                            downloadProgress.setProgressAndText(100, clickText);
                        } else {
                            downloadProgress.setProgressAndText(0, clickText);
                        }
                    } else {
                        downloadProgress.setProgressAndText(0, clickText);
                    }
                } else {
                    ViewUtils3.setVisibility(buttonArea, GONE);
                    downloadProgress.setVisibility(GONE);
                }
            }
            downloadProgress.setOnClickListener(this);
        }
        adArea = container.findViewById(R.id.ad_area);
        // Runs after adArea is found, because updateContainerHeight resizes only a non-null adArea
        // that already has layout params.
        updateContainerHeight();
        adArea.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float xDown, float yDown, float xUp, float yUp, float xMoveSize, float yMoveSize) {
                // For H5 ads, a tap on the card body opens the detail screen without confirmation
                // and reports a click-only event with the real touch coordinates. Other targets go
                // through handleClick.
                if (mh5Url != null) {
                    openDetail(false);
                    if (eventCallback != null) {
                        eventCallback.onAdClick(FeedVideoWidgetView.this.ad,
                                new ClickEvent(xDown, yDown, xUp, yUp, xMoveSize, yMoveSize)
                                        .setOnlyClickReport(true));
                    }
                } else {
                    handleClick(new ClickEvent(xDown, yDown, xUp, yUp, xMoveSize, yMoveSize));
                }
            }
        });
        bindHeadInfo(container, ad);
        updateContainerHeightPlaceholder(ad);
        ViewUtils3.setRoundedCorners(container, cornerRadius);
        return container;
    }

    /**
     * Lifts the width cap on title and subtitle so they can use the freed space. This happens only
     * when the head is shown and both the centre button and the ad icon are GONE.
     * createStyle9Layout calls it last, after bindHeadInfo may have hidden the centre button.
     */
    private void setTextViewMax(ContainerLayout container) {
        if (showHead && container != null) {
            View buttonDetail = container.findViewById(R.id.buttonDetail);
            TextView tvAdIcon = container.findViewById(R.id.tvAdIcon);
            if (buttonDetail != null && buttonDetail.getVisibility() == View.GONE && tvAdIcon != null && tvAdIcon.getVisibility() == View.GONE) {
                if (titleView != null) {
                    titleView.setMaxWidth(Integer.MAX_VALUE);
                }
                if (subTitleView != null) {
                    subTitleView.setMaxWidth(Integer.MAX_VALUE);
                }
            }
        }
    }

    @Override
    public View inflateLayout(Context context) {
        return createLayoutForAd(ad);
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        if (player != null) {
            player.releasePlayer();
            player = null;
        }
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    @Override
    public ViewGroup getViewParent() {
        return videoContainer;
    }

    @Override
    public void renderImage() {
        // After the base class loads the cover, the height is recomputed and AD_RESOURCE_READY is
        // sent, so listeners hear of the resource only once the layout has its final size.
        super.renderImage();
        dispatchRequestInfo();
        updateContainerHeight();
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_RESOURCE_READY, new AdWidgetInfo("ADS_BANNER"));
        }
    }

    @Override
    public ImageRequestOptions buildImageOptions() {
        // Fresco's setCornersRadii takes top-left, top-right, bottom-right and bottom-left in that
        // order. With cornerRadius 12 only the two top corners are rounded by 12 and the bottom
        // stays square, which fits a cover sitting above the text area. With a zero radius, the
        // default rounding is used.
        if (this.hasCornerRadius()) {
            if (this.cornerRadius != 0) {
                RoundingParams round = new RoundingParams();
                int r = this.cornerRadius;
                round.setCornersRadii(r, r, 0, 0);
                return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setScaleType(1).setRounded(true)
                        .withRoundingParams(round).build();
            }
            return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setScaleType(1).setRounded(true).build();
        }
        return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setScaleType(1).build();
    }

    @Override
    public ImageView getResourceView() {
        return coverImage;
    }

    /*event callback start*/

    @Override
    public void onAdClosed() {
        if (schemeUrl != null) {
            if (eventCallback != null) {
                eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                        .setOnlyClickReport(false));
            }
        } else if (!TextUtils.isEmpty(miniProgramId)) {
            final boolean isOnlyClickReport = isStyle21();
            if (!isOnlyClickReport) {
                openDetail(true);
            }
            if (eventCallback != null) {
                eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                        .setOnlyClickReport(!isOnlyClickReport));
            }
        } else if (downloadUrl != null) {
            final String requestId;
            final Activity activity = AppUtils2.getActivity(getContext());
            if (activity != null) {
                // Here an active download shows a toast instead of pausing, unlike handleClick.
                if (isDownloading(downloadUrl)) {
                    Toast.makeText(getContext(),
                            R.string.mgmi_str_downloading, 2000).show();
                } else {
                    requestId = DownloadManager2.getInstance(getContext().getApplicationContext()).resumeDownload(activity, null, downloadUrl, new WeakReference<>(this));
                    // No click is reported when resumeDownload gives back a null request id, or
                    // while clickState is still PAUSED_STATE after the call.
                    if (eventCallback != null && requestId != null
                            && !canResume(downloadUrl)) {
                        eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                                .setOnlyClickReport(true).setClickUuid(requestId));
                    }
                }
            }
        } else if (mh5Url != null) {
            final boolean isOnlyClickReport = isStyle21();
            if (!isOnlyClickReport) {
                openDetail(true);
            } else {
                if (eventCallback != null) {
                    eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                            .setOnlyClickReport(!isOnlyClickReport));
                }
            }
        }
    }

    /**
     * True only when the ad is non-null and its current static resource's style is exactly "21".
     * It is the same value createLayoutForAd uses to choose the video-only layout.
     */
    public final boolean isStyle21() {
        return ad != null && ad.getCurrentStaticResource().getStyle().equals("21") ? true : false;
    }

    @Override
    public void onPauseRequested() {
        ViewUtils3.setVisibility(progressWheel, GONE);
        ViewUtils3.setVisibility(playButton, VISIBLE);
        ViewUtils3.setVisibility(coverImage, VISIBLE);
    }

    @Override
    public void onVideoComplete() {
        ViewUtils3.setVisibility(coverImage, GONE);
        ViewUtils3.setVisibility(progressWheel, GONE);
        ViewUtils3.setVisibility(playButton, GONE);
        ViewUtils3.setVisibility(answerView, VISIBLE);
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_BANNER_OVER, new AdWidgetInfo("ADS_BANNER"));
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onVideoError() {
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_BANNER_OVER, new AdWidgetInfo("ADS_BANNER"));
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public ADSourceInfo getSourceInfo() {
        ADSourceInfo soInfo = new ADSourceInfo();
        soInfo.creativeType = "video";
        return soInfo;
    }

    @Override
    public String getUrl() {
        // Supplies the playable media URL, or null when the ad has no current media file.
        if (ad.getCurrentMediaFile() != null) {
            return ad.getCurrentMediaFile().getValue();
        }
        return null;
    }

    @Override
    public void onProgress(long pos, long duration) {

    }

    @Override
    public void onBound() {
        ViewUtils3.setVisibility(progressWheel, VISIBLE);
        ViewUtils3.setVisibility(playButton, GONE);
        ViewUtils3.setVisibility(answerView, GONE);
    }

    @Override
    public void onStart6(String downloadChainKey) {
        clickState = DOWNLOADING_STATE;
    }

    @Override
    public void onPause5(String url) {
        clickState = PAUSED_STATE;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(R.string.mgmi_common_continue_download));
        }
    }

    @Override
    public void onProgress(String downloadChainKey, int process) {
        // Progress is ignored unless clickState is DOWNLOADING_STATE, so late updates after a
        // pause do not move the bar.
        if (downloadProgress != null && isDownloading(downloadChainKey)) {
            downloadProgress.setProgress(process);
        }
    }

    @Override
    public void onError5(String failMessage) {
        // A failure is treated like a pause: the button offers to continue, so the next tap
        // resumes rather than starting over.
        clickState = PAUSED_STATE;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(R.string.mgmi_common_continue_download));
        }
        Toast.makeText(getContext(), R.string.mgmi_template_download_fail, 2000).show();
    }

    @Override
    public void onComplete(String packageName, String reqDeepLinkUrl) {
        // The steps run in order: reset the state, refresh the deep link, set the button to 100
        // percent with the refreshed text, then open the deep link. Any exception is swallowed,
        // which skips the remaining steps.
        try {
            clickState = DOWNLOAD_STATE;
            ad.getCurrentStaticResource().getVideoClick().updateDeepLink(getContext());
            if (downloadProgress != null) {
                downloadProgress.setProgressAndText(100, ad.getCurrentStaticResource().getVideoClick().getClickText(this.getContext()));
            }
            UrlParser.handleUrl(AppUtils2.getActivity(getContext()), reqDeepLinkUrl);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isFinished(String downloadChainKey) {
        if (downloadProgress != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDownloading(String downloadChainKey) {
        return clickState == DOWNLOADING_STATE;
    }

    @Override
    public boolean canResume(String downloadChainKey) {
        return clickState == PAUSED_STATE;
    }

    @Override
    public void onCancel2(String downloadChT) {
        clickState = INSTALL_STATE;
        if (downloadProgress != null) {
            downloadProgress.setStatusText(getContext().getResources().getString(R.string.mgmi_down_load_app));
        }
    }


    /*event callback end*/
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.videoarea) {
            if (mh5Url != null) {
                final boolean isOnlyClickReport = isStyle21();
                if (!isOnlyClickReport) {
                    openDetail(false);
                }
                if (eventCallback != null) {
                    eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                            .setOnlyClickReport(!isOnlyClickReport));
                }
            }
        } else if (view.getId() == R.id.playbutton) {
            if (mh5Url != null) {
                openDetail(false);
            } else {
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.AD_NEED_STICKY, new AdWidgetInfo("ADS_BANNER"));
                }
                // A user tap plays through startPlayerWithCover, which skips the network check
                // that automatic playback applies.
                startPlayerWithCover();
            }
            if (eventCallback != null) {
                eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                        .setOnlyClickReport(true));
            }
        } else if (view.getId() == R.id.buttonDetail
                || view.getId() == R.id.hd_buttonDetail
                || view.getId() == R.id.bottom_bar
                || view.getId() == R.id.top_bar) {
            handleClick(null);
        }
    }

    /**
     * The central click router. clickEvent may be null; a fresh ClickEvent with CLICK_INIT_DATA
     * coordinates is then built. Scheme clicks are reported as full clicks with no local
     * navigation. A mini-program click opens through openDetail(true) unless the style is "21".
     * Downloads toggle between pause and resume. H5 clicks open the detail screen unless the style
     * is "21".
     */
    public final void handleClick(ClickEvent clickEvent) {
        if (schemeUrl != null) {
            if (eventCallback != null) {
                if (clickEvent != null) {
                    eventCallback.onAdClick(ad, clickEvent.setOnlyClickReport(false));
                } else {
                    eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                            .setOnlyClickReport(false));
                }
            }
        } else if (!TextUtils.isEmpty(miniProgramId)) {
            final boolean isOnlyClickReport = isStyle21();
            if (!isOnlyClickReport) {
                openDetail(true);
            }
            if (eventCallback != null) {
                if (clickEvent != null) {
                    eventCallback.onAdClick(ad, clickEvent.setOnlyClickReport(!isOnlyClickReport));
                } else {
                    eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                            .setOnlyClickReport(!isOnlyClickReport));
                }
            }
        } else if (downloadUrl != null) {
            final String requestId;
            final Activity activity = AppUtils2.getActivity(getContext());
            if (activity != null) {
                // Pausing moves the widget to PAUSED_STATE through onPause5 only if the manager
                // reports that the pause succeeded.
                if (isDownloading(downloadUrl)) {
                    if (DownloadManager2.getInstance(getContext()).pauseDownload(downloadUrl)) {
                        onPause5(downloadUrl);
                    }
                } else {
                    requestId = DownloadManager2.getInstance(getContext().getApplicationContext())
                            .resumeDownload(activity, null, downloadUrl, new WeakReference<>(this));
                    if (eventCallback != null && requestId != null && !canResume(downloadUrl)) {
                        if (clickEvent != null) {
                            eventCallback.onAdClick(ad, clickEvent.setOnlyClickReport(true)
                                    .setClickUuid(requestId));
                        } else {
                            eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                                    .setOnlyClickReport(true).setClickUuid(requestId));
                        }
                    }
                }
            }
        } else if (mh5Url != null) {
            final boolean isOnlyClickReport = isStyle21();
            if (!isOnlyClickReport) {
                openDetail(true);
            }
            if (eventCallback != null) {
                if (clickEvent != null) {
                    eventCallback.onAdClick(ad, clickEvent.setOnlyClickReport(!isOnlyClickReport));
                } else {
                    eventCallback.onAdClick(ad, new ClickEvent(CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA, CLICK_INIT_DATA)
                            .setOnlyClickReport(!isOnlyClickReport));
                }
            }
        }
    }

    /**
     * Style-7 ads play when shown and pause when hidden. Other ads only pause when hidden and
     * never start on their own.
     */
    public final void bindVisibility(VASTAd ad, ContainerLayout layout) {
        if (AdHelper.isStyle7Ad(ad)) {
            layout.setVibilityListener(new ContainerLayout.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    // Repeated reports of "visible" are dropped while already visible, which
                    // avoids restarting. Repeated "hidden" reports still pass and only pause if
                    // playing.
                    if (visibleToUser && visibleToUser == visible) {
                        return;
                    }
                    visibleToUser = visible;
                    if (visibleToUser) {
                        //播放
                        if (!isPlaying()) {
                            startPlayer();
                        }
                    } else {
                        //暂停播放
                        if (isPlaying()) {
                            pausePlayerOnHiddenInternal();
                        }
                    }
                }
            });
        } else {
            layout.setVibilityListener(new ContainerLayout.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    if (!visible) {
                        pausePlayerOnHiddenInternal();
                    }
                }
            });
        }
    }

    public final void onSchemeChanged(String schemeUrl) {

    }

    /**
     * Automatic playback, used by the visibility listener and resume. Nothing happens unless
     * canPlayVideo allows the current network. The player is created lazily and reused.
     * banner_cw_pos equal to 1 selects the alternate control. The replay cover's second label
     * follows the click target order, and H5 or no target passes null.
     */
    private void startPlayer() {
        if (canPlayVideo()) {
            if (player == null) {
                player = new BinderPlayer(getContext(), ad, true);
                if (canAutoPlay) {
                    player.disableAudioFocus();
                }
            }
            final CommonVideoControl videoControl;
            if (ad != null && ad.getBanner_cw_pos() == 1) {
                videoControl = new CommonVideoControlNew(getContext());
            } else {
                videoControl = new CommonVideoControl(getContext());
            }
            if (schemeUrl != null) {
                player.bind(this, videoControl
                        , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_feed_scheme_app).toString()), true);
            } else if (!TextUtils.isEmpty(miniProgramId)) {
                player.bind(this, videoControl
                        , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_enter_mimiprogram).toString()), true);
            } else if (downloadUrl != null) {
                player.bind(this, videoControl
                        , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_feed_download).toString()), true);
            } else if (mh5Url != null) {
                player.bind(this, videoControl
                        , new CommonVideoCover(getContext(), getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), null), true);
            } else {
                player.bind(this, videoControl
                        , new CommonVideoCover(getContext(), getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), null), true);
            }
        }
    }

    /**
     * Same binding as startPlayer, but with no network gate, and false instead of true as the last
     * bind argument. It is called from the play button tap.
     */
    public final void startPlayerWithCover() {
        if (player == null) {
            player = new BinderPlayer(getContext(), ad, true);
            if (canAutoPlay) {
                player.disableAudioFocus();
            }
        }
        final CommonVideoControl videoControl;
        if (ad != null && ad.getBanner_cw_pos() == 1) {
            videoControl = new CommonVideoControlNew(getContext());
        } else {
            videoControl = new CommonVideoControl(getContext());
        }
        if (schemeUrl != null) {
            player.bind(this, videoControl
                    , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_feed_scheme_app).toString()), false);
        } else if (!TextUtils.isEmpty(miniProgramId)) {
            player.bind(this, videoControl
                    , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_enter_mimiprogram).toString()), false);
        } else if (downloadUrl != null) {
            player.bind(this, videoControl
                    , new CommonVideoCover(getContext(),getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), getContext().getResources().getText(R.string.mgmi_feed_download).toString()), false);
        } else if (mh5Url != null) {
            player.bind(this, videoControl
                    , new CommonVideoCover(getContext(), getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), null), false);
        } else {
            player.bind(this, videoControl
                    , new CommonVideoCover(getContext(), getContext().getResources().getText(R.string.mgmi_feed_replay).toString(), null), false);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }


    @Override
    public void onVideoStart() {
        ViewUtils3.setVisibility(coverImage, GONE);
        ViewUtils3.setVisibility(playButton, GONE);
        ViewUtils3.setVisibility(progressWheel, GONE);
        // The notice is shown only for the first start on a network that canPlayVideo accepts,
        // then hidden 1500 ms later. Otherwise it is forced hidden.
        if (canPlayVideo()) {
            if (!hasShownNotice) {
                hasShownNotice = true;
                ViewUtils3.setVisibility(wifiNoticeView, VISIBLE);
                wifiNoticeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils3.setVisibility(wifiNoticeView, GONE);
                    }
                }, 1500);
            }
        } else {
            ViewUtils3.setVisibility(wifiNoticeView, GONE);
        }

    }

    public void dismissPopWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void pause() {
        super.pause();
        pausePlayerOnHiddenInternal();
    }

    @Override
    public void resume() {
        super.resume();
        // Playback restarts only when the root view is really shown in a window, and startPlayer
        // still applies the network gate.
        if (localView != null && ViewUtils3.isShownInWindow(localView)) {
            startPlayer();
        }
    }

    /**
     * player.getBinding() guards the pause, so pausing before any bind, or after release has
     * nulled the player, does nothing.
     */
    private void pausePlayerOnHiddenInternal() {
        if (player != null && player.getBinding()) {
            player.pause();
        }
    }

    /**
     * Starts FeedDetaiActivity with every non-null click target as an extra.
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. A confirmed
     * mini-program open goes to adsListener.gotoMiniProgram instead and returns before the
     * activity. The activity starts only when a media URL exists. Click-through URLs are reported
     * in every case that does not return early.
     */
    public final void openDetail(boolean isConfirm) {
        Context context = getContext();
        final Intent intent = new Intent(context, FeedDetaiActivity.class);
        // The listener is stored statically on the activity class before the launch, so the
        // activity can reach it without passing it through the Intent.
        FeedDetaiActivity.setAdsListener(adsListener);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (schemeUrl != null) {
            intent.putExtra("SCHEMEURL", schemeUrl);
        }
        if (mh5Url != null) {
            intent.putExtra("MH5URL", mh5Url);
        }
        if (downloadUrl != null) {
            intent.putExtra("MDOWNLOADURL", downloadUrl);
        }
        if (miniProgramId != null) {
            intent.putExtra("MMINPROGRE", miniProgramId);
            intent.putExtra("MMINPROGRE_PATH", miniProgramPath);
        }
        if (miniProgramId != null && adsListener != null && isConfirm) {
            // The away-app type becomes YES only when the video click's getSchemeNoticeConfirm()
            // equals 1, and stays NO otherwise.
            AwayAppType awayAppType = AwayAppType.AWAY_APP_TYPE_NO;
            if (ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null &&
                    ad.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1) {
                awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
            }
            adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramId, miniProgramPath, awayAppType);
            return;
        }
        if (ad.getCurrentMediaFile() != null && ad.getCurrentMediaFile().getValue() != null) {
            intent.putExtra("MPLAYURL", ad.getCurrentMediaFile().getValue());
            intent.putExtra("adcontent", ad);
            IntentUtils.startActivitySafely(getContext(), intent);
        }
        if (clicks != null) {
            StatReporter.reportListIfInstalled(clicks.getClickThrough(), ad.getTraceCheck());
        }
    }

    /**
     * Keeps the ad area at 16:9 of the ad width. For a width of 1080, the height is (int)(1080 * 9
     * / 16f) = 607. The render refresh is sent even when adArea is not laid out yet.
     */
    public final void updateContainerHeight() {
        final int defaultWidth = getAdWidth(ad);
        if (adArea != null && adArea.getLayoutParams() != null) {
            adArea.getLayoutParams().height = (int) (defaultWidth * 9 / 16f);
        }
        notifyRenderRefresh(ad);
    }

    @Override
    public int getDefaultWidth(VASTChannelAd contentAd) {
        // The parameter is not read; the field ad decides. Preset channel ads use the full
        // half-screen width. Others lose 30 dp, so a 540 px half width at 3x density gives 540 -
        // 90 = 450.
        return AdHelper.isPresetChannelAd(ad) ? getRealHarlfScreenWidth() : (getRealHarlfScreenWidth() - PixelUtils.dpToPx(30.0F));
    }

    /**
     * True only when the loader is a BaseAdsLoader whose request config play type is "qlxd". Any
     * throwable along the way yields false.
     */
    public boolean isQlxdAd() {
        if (eventCallback != null) {
            try {
                final AdPlayerController loaderInf = eventCallback.getLoaderInterface();
                if (loaderInf instanceof BaseAdsLoader) {
                    final AdView request = ((BaseAdsLoader) loaderInf).getAdInfo();
                    if (request.getAdConfig() != null) {
                        return "qlxd".equals(request.getAdConfig().getPlayType());
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * True only for style-7 ads whose loader reports the matching play type. Any throwable leaves
     * the previous value unchanged.
     */
    public final void updateAutoPlayState(VASTAd ad) {
        try {
            canAutoPlay = (AdHelper.isStyle7Ad(ad) && isQlxdAd());
        } catch (Throwable ignored) {
        }
    }

    /**
     * When the head is shown, it fills the name, loads a circular avatar, hides the body origin
     * text and points adOriginView at the head copy. For style "9" it also hides the centre button
     * and moves actionBar and downloadProgress onto their head versions, rebinding both. Without
     * head info it returns and leaves the views as they were.
     */
    public final void bindHeadInfo(ViewGroup container, VASTAd ad) {
        if (container == null) {
            return;
        }
        if(ad == null || ad.getHeadInfo() == null){
            return;
        }
        RelativeLayout layout = container.findViewById(R.id.ll_head_info);
        if (layout != null) {
            showHead = ad.getHeadInfo().isShowHead();
            if (showHead) {
                String strNickName = ad.getHeadInfo().getUserName();
                String strHeadUrl = ad.getHeadInfo().getUserAvater();
                TextView mTvName = layout.findViewById(R.id.tv_name);
                if (mTvName != null) {
                    mTvName.setText("" + strNickName);
                }
                avatarView = layout.findViewById(R.id.iv_avatar);
                ImageLoader.loadUri(avatarView, Uri.parse(strHeadUrl), ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .setCircle(true).setScaleType(1).build(), null);
                layout.setVisibility(VISIBLE);
                //隐藏原来头部区域的广告文字说明
                ViewUtils3.setVisibility(adOriginView, GONE);
                adOriginView = layout.findViewById(R.id.hd_mgmi_ad_dec);
                if ("9".equalsIgnoreCase(ad.getCurrentStaticResource().getStyle())) {
                    //提前隐藏中间区域信息
                    ViewUtils3.setVisibility(downloadProgress, GONE);
                    //head区域按钮 如果有则显示
                    actionBar = layout.findViewById(R.id.action_head_bar);
                    if (actionBar != null) {
                        bindActionBar();
                    }
                    //head区域下载按钮，如果有则显示
                    downloadProgress = layout.findViewById(R.id.hd_buttonDetail);
                    // The head button uses the same rule as the body button: 100 for a download
                    // whose file exists, 0 otherwise, and hidden when the click text is empty.
                    if (downloadProgress != null) {
                        if (ad.getCurrentStaticResource() != null
                                && ad.getCurrentStaticResource().getVideoClick() != null) {
                            Clicks clicks = ad.getCurrentStaticResource().getVideoClick();
                            CharSequence clickText = ad.getCurrentStaticResource().getVideoClick().getClickText(getContext());
                            if (!TextUtils.isEmpty(clickText)) {
                                if (clicks.isDonwloadType(getContext())) {
                                    if (clicks.isFileDownload(getContext())) {
                                        downloadProgress.setProgressAndText(100, clickText);
                                    } else {
                                        downloadProgress.setProgressAndText(0, clickText);
                                    }
                                } else {
                                    downloadProgress.setProgressAndText(0, clickText);
                                }
                                ViewUtils3.setVisibility(downloadProgress, VISIBLE);
                            } else {
                                ViewUtils3.setVisibility(downloadProgress, GONE);
                            }
                        }
                        downloadProgress.setOnClickListener(this);
                    }
                }

            } else {
                layout.setVisibility(GONE);
            }
        }
    }

    /**
     * 配置创意前景主题色
     */
    @Override
    public void onRequestInfo(Insets2 skinInfo) {
        // The four inset fields are read as colours. left sets the title, top sets the subtitle
        // and origin, right sets the button text and bottom sets the button background.
        // Color.TRANSPARENT, which is 0, in any field falls back to the resource colour.
        super.onRequestInfo(skinInfo);
        if (skinInfo == null) {
            return;
        }
        if (titleView != null) {
            if (skinInfo.left != Color.TRANSPARENT) {
                titleView.setTextColor(skinInfo.left);
            } else {
                titleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_title_text_minor));
            }
        }
        if (subTitleView != null) {
            if (skinInfo.top != Color.TRANSPARENT) {
                subTitleView.setTextColor(skinInfo.top);
            } else {
                subTitleView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_text_minor));
            }
        }
        if (adOriginView != null) {
            if (skinInfo.top != Color.TRANSPARENT) {
                adOriginView.setTextColor(skinInfo.top);
            } else {
                adOriginView.setTextColor(getResources().getColor(R.color.mgmi_skin_color_text_minor));
            }
        }
        if (downloadProgress instanceof CommonDownloadProgress) {
            if (skinInfo.right != Color.TRANSPARENT) {
                downloadProgress.setTextsColor(skinInfo.right);
            } else {
                downloadProgress.setTextsColor(getResources().getColor(R.color.mgmi_progress_text_start_color));
            }
        }
        // The button background always has a 6 dp radius on all four corners, whether the colour
        // comes from the skin or from resources.
        float radis = DensityUtils.dpToPx(AdContext.getContext(), 6.0F);
        if (skinInfo.bottom != Color.TRANSPARENT) {
            ShapeUtils.applyBackground(downloadProgress,
                    ShapeUtils.createShape(2, radis, radis, radis, radis, -1, -1, skinInfo.bottom));
        } else {
            ShapeUtils.applyBackground(downloadProgress,
                    ShapeUtils.createShape(2, radis, radis, radis, radis, -1, -1, getResources().getColor(R.color.mgmi_progress_bg_color)));
        }
    }

    @Override
    public void notifySuccess(String pos, VASTChannelAd model) {
        if (eventCallback != null) {
            eventCallback.onSuccess(pos, model);
        }
        if (adsListener != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_RENDER_READY;
            adsListener.onAdListener(eventType, new AdWidgetInfo("ADS_BANNER"));
        }
    }

    @Override
    public void jumpToSchema(String type, String schemaUrl) {
        // Nothing is sent for a null or empty URL. Otherwise JUMP_SCHEMA is sent carrying the
        // caller's type, which is "ADS_BANNER" from popup items and "ADS_FLOAT" from the action
        // bar.
        if (adsListener != null && !TextUtils.isEmpty(schemaUrl)) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.JUMP_SCHEMA;
            adsListener.onAdListener(eventType, new AdWidgetInfo(type).setClickUrl(schemaUrl));
        }
    }

    /**
     * The context must be an Activity for the cast to succeed. The popup is as wide as the widget
     * container's last measurement. Traces are reported with 1 on show, 4 on an item click, 3 on
     * report and 2 on close.
     */
    public final void showPopWindow(View anchor) {
        if (anchor == null) {
            return;
        }
        final int width = getWidgetContainer().getMeasuredWidth();
        popWindow = new ClosablePopupWindow((Activity) getContext(), new PopupActionListener() {
            @Override
            public boolean isLandscape() {
                return adsListener != null && adsListener.isFullScreen();
            }

            @Override
            public void onItemClick(PopItemBean itemBean) {
                if (itemBean != null) {
                    FeedVideoWidgetView.this.jumpToSchema("ADS_BANNER", itemBean.jumpUrl);
                    EventReporter.reportFudaiTrace(ad, 4);
                }
            }

            @Override
            public void onReport() {
                if (popWindow != null) {
                    popWindow = null;
                }
                if (eventCallback != null) {
                    eventCallback.onAdStart(ad);
                }
                EventReporter.reportFudaiTrace(ad, 3);
            }

            @Override
            public void onClose() {
                if (popWindow != null) {
                    popWindow = null;
                }
                // Closing pauses playback and reports onAdDestroy before the toast and trace, so
                // the ad stops before the user is told.
                pausePlayerOnHiddenInternal();
                if (eventCallback != null) {
                    eventCallback.onAdDestroy(ad);
                }
                Toast.makeText(getContext(), getContext().getString(R.string.mgmi_banner_feed_pop), Toast.LENGTH_SHORT).show();
                EventReporter.reportFudaiTrace(ad, 2);
            }

        }, PopItemBeans.createDefaultItems(ad), width);
        popWindow.setFocusable(true);
        popWindow.showPopupAutoPosition(anchor);
        popWindow.update();
        EventReporter.reportFudaiTrace(ad, 1);
    }

    @Override
    public void onNoticeEvent(NoticeControlEvent event, String payload) {
        super.onNoticeEvent(event, payload);
        // Only SIZE_CHANGE triggers work here; it recomputes the 16:9 height for the new width.
        if (NoticeControlEvent.SIZE_CHANGE.equals(event)) {
            updateContainerHeight();
        }
    }

    /**
     * Hidden entirely when the ad log is off. A VASTChannelAd whose close action has a URL shows a
     * jump label, falling back to a default string, and returns. In every other case the listener
     * set here replaces the earlier one, its jump handler does nothing, and the more icon is
     * shown.
     */
    public final void bindActionBar() {
        if (ad == null) {
            return;
        }
        if (actionBar == null) {
            return;
        }
        if (!ad.isShowAdLog()) {
            actionBar.setVisibility(View.GONE);
            return;
        } else {
            ViewUtils3.setVisibility(actionBar, View.VISIBLE);
        }
        if (ad instanceof VASTChannelAd) {
            final CloseAction action = ad.getCloseAction();
            actionBar.setViewListener(new AdActionBar.ActionBarListener() {
                @Override
                public void onActionClick(View anchor) {
                    FeedVideoWidgetView.this.showPopWindow(anchor);
                }

                @Override
                public void onJumpClick() {
                    if (ad != null) {
                        if (action != null) {
                            FeedVideoWidgetView.this.jumpToSchema("ADS_FLOAT", action.url);
                            EventReporter.reportFudaiTrace(ad, 4);
                        }
                    }

                }
            });
            if (action != null && !TextUtils.isEmpty(action.url)) {
                String text = action.text;
                if (TextUtils.isEmpty(text)) {
                    text = getResources().getString(R.string.getadcard);
                }
                actionBar.setJump(text);
                return;
            }
        }
        actionBar.setViewListener(new AdActionBar.ActionBarListener() {
            @Override
            public void onActionClick(View anchor) {
                FeedVideoWidgetView.this.showPopWindow(anchor);
            }

            @Override
            public void onJumpClick() {

            }
        });

        actionBar.showMoreIcon();
    }

    /**
     * Stores all targets together. The routing methods read them later, so this should run before
     * the user can tap.
     */
    public void setClickData(Clicks clicks, String schemeUrl, String downloadUrl, String mh5Url, String miniProgramId, String miniProgramPath) {
        this.clicks = clicks;
        this.schemeUrl = schemeUrl;
        this.downloadUrl = downloadUrl;
        this.mh5Url = mh5Url;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * Layout for style "9". Only the top bar and the download button get the click listener here.
     * The button listener is set even without a video click. setTextViewMax runs last, after
     * bindHeadInfo has settled which buttons are GONE.
     */
    public final ViewGroup createStyle9Layout(LayoutInflater inflater, VASTAd ad) {
        final ContainerLayout container;
        container = (ContainerLayout) inflater.inflate(R.layout.mgmi_banner_style_feedvideo_9, null);
        bindVisibility(ad, container);
        coverImage = container.findViewById(R.id.style_imagetext_ivImageup);
        videoContainer = container.findViewById(R.id.videoarea);
        playButton = container.findViewById(R.id.playbutton);
        playButton.setOnClickListener(this);
        progressWheel = container.findViewById(R.id.progressWheel);
        wifiNoticeView = container.findViewById(R.id.mgmi_feed_wifi_notice);
        container.findViewById(R.id.top_bar).setOnClickListener(this);
        answerView = container.findViewById(R.id.mgmi_feed_answer_view);
        adOriginView = container.findViewById(R.id.mgmi_ad_dec);
        titleView = container.findViewById(R.id.tvTitle);
        subTitleView = container.findViewById(R.id.subTvTitle);
        downloadProgress = container.findViewById(R.id.buttonDetail);
        buttonArea = container.findViewById(R.id.button_area);

        if (ad.getCurrentStaticResource() != null
                && ad.getCurrentStaticResource().getVideoClick() != null) {
            Clicks clicks = ad.getCurrentStaticResource().getVideoClick();
            CharSequence clickText = ad.getCurrentStaticResource().getVideoClick().getClickText(getContext());
            if (!TextUtils.isEmpty(clickText)) {
                ViewUtils3.setVisibility(buttonArea, VISIBLE);
                if (clicks.isDonwloadType(getContext())) {
                    if (clicks.isFileDownload(getContext())) {
                        downloadProgress.setProgressAndText(100, clickText);
                    } else {
                        downloadProgress.setProgressAndText(0, clickText);
                    }
                } else {
                    downloadProgress.setProgressAndText(0, clickText);
                }
            } else {
                ViewUtils3.setVisibility(buttonArea, GONE);
                downloadProgress.setVisibility(GONE);
            }
        }
        downloadProgress.setOnClickListener(this);
        adArea = container.findViewById(R.id.ad_area);
        updateContainerHeight();
        adArea.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float xDown, float yDown, float xUp, float yUp, float xMoveSize, float yMoveSize) {
                if (mh5Url != null) {
                    openDetail(false);
                    if (eventCallback != null) {
                        eventCallback.onAdClick(FeedVideoWidgetView.this.ad,
                                new ClickEvent(xDown, yDown, xUp, yUp, xMoveSize, yMoveSize)
                                        .setOnlyClickReport(true));
                    }
                } else {
                    handleClick(new ClickEvent(xDown, yDown, xUp, yUp, xMoveSize, yMoveSize));
                }
            }
        });
        bindHeadInfo(container, ad);
        updateContainerHeightPlaceholder(ad);
        setTextViewMax(container);
        //圆角
        ViewUtils3.setRoundedCorners(container, cornerRadius);
        return container;
    }

    //单视频样式
    public final ViewGroup createOnlyVideoLayout(LayoutInflater inflater, VASTAd ad) {
        // The video-only layout has no subtitle or button area, so those fields keep whatever
        // earlier values they had. Taps go straight to handleClick, even for H5. The origin text
        // is filled here instead of through updateContainerHeightPlaceholder.
        final ContainerLayout container;
        container = (ContainerLayout) inflater.inflate(R.layout.mgmi_banner_style_only_feedvideo, null);
        bindVisibility(ad, container);
        coverImage = container.findViewById(R.id.style_imagetext_ivImageup);
        videoContainer = container.findViewById(R.id.videoarea);
        playButton = container.findViewById(R.id.playbutton);
        playButton.setOnClickListener(this);
        progressWheel = container.findViewById(R.id.progressWheel);
        wifiNoticeView = container.findViewById(R.id.mgmi_feed_wifi_notice);
        answerView = container.findViewById(R.id.mgmi_feed_answer_view);
        actionBar = container.findViewById(R.id.action_bar);
        bindActionBar();
        adOriginView = container.findViewById(R.id.mgmi_ad_dec);
        titleView = container.findViewById(R.id.tvTitle);
        adArea = container.findViewById(R.id.ad_area);
        updateContainerHeight();
        adArea.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float xDown, float yDown, float xUp, float yUp, float xMoveSize, float yMoveSize) {
                handleClick(new ClickEvent(xDown, yDown, xUp, yUp, xMoveSize, yMoveSize));
            }
        });
        if (adOriginView != null) {
            if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                adOriginView.setVisibility(VISIBLE);
                adOriginView.setText(ad.getAdOrigin());
            } else {
                adOriginView.setVisibility(GONE);
            }
        }
        ViewUtils3.setRoundedCorners(container, cornerRadius);
        return container;
    }

    /**
     * Returns null when the ad or its static resource is missing. updateAutoPlayState runs first
     * so canAutoPlay is set before any visibility callback can create a player. Style "9" and "21"
     * match ignoring case, and every other style uses the banner layout.
     */
    private View createLayoutForAd(VASTAd ad) {
        if (ad == null || ad.getCurrentStaticResource() == null) {
            return null;
        }
        updateAutoPlayState(ad);
        final String style = ad.getCurrentStaticResource().getStyle();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if ("9".equalsIgnoreCase(style)) {
            return createStyle9Layout(inflater, ad);
        } else if ("21".equalsIgnoreCase(style)) {
            return createOnlyVideoLayout(inflater, ad);
        } else {
            return createBannerLayout(inflater, ad);
        }

    }
}
