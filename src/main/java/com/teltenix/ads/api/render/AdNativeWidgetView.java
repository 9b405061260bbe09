/*
 * Shows one native ad in a layout with a title, a subtitle and a click label, then either plays
 * its video through a SlideBinderPlayer or, for a static ad, runs a countdown that reports the ad
 * as finished. The host calls inflateLayout, which builds and binds the views, and then drives the
 * ad through resume, pause and removeFromParent. The flags isLoaded, hasStarted and isFinishing
 * are shared between notifySuccess and resume, so the success callback goes out once whichever of
 * the two runs first. Download callbacks write adState, and the click handlers read it through
 * canResume to show a toast instead of reporting a click. The report methods build tracking URLs
 * and hand them to the shared network service.
 */
package com.teltenix.ads.api.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import display.PixelUtils;
import com.renvivel.media.BinderPlayer;
import com.renvivel.media.SlideBinderPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.LargePortraitBannerVideoCoverView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.Clicks;
import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.rallerel.imgo.widget.ProgressWheel;

import app.download.DownloadCallback;
import res.R;
import app.util6.AppUtils2;
import app.util6.UrlParser;
import util.ViewUtils;
import app.ads2.AdHelper;
import app.config6.BootConfigManager;
import app.report3.EventReporter;
import app.popup.ClosablePopupWindow;
import app.popup.PopItemBeans;
import app.popup.PopupActionListener;
import ad.landing.AdViewListener;
import ad.landing.LandingPageHandler;
import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import ad.timer.CountdownTimer;
import ad.view.RoundBackgroundSpan;
import ads.loader.AdView;
import manager.NetworkClientHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用native EMBED 组件
 */
public class AdNativeWidgetView extends BaseWidgetView<VASTChannelAd> implements View.OnClickListener, BinderPlayer.Callback2, DownloadCallback {
    /**
     * Returned by getViewParent.
     */
    public ViewGroup videoContainer;
    public ImageView voiceButton;
    public SimpleDraweeView pictureView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView openDetailView;
    public TextView bannerTextView;
    /**
     * Created on first use in playVideo, and released and set to null in removeFromParent, so the
     * next playVideo builds a new one.
     */
    public SlideBinderPlayer slidePlayer;
    public Clicks clicks;
    /**
     * Written only by setClickInfo. When it is non-null, a tap first checks the download state
     * before it reports a click.
     */
    public String clickUrl;



    /**
     * Passes a null ad list to the base class.
     */
    public AdNativeWidgetView(Context context, VASTChannelAd ad, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, ad, null, eventCallback, adsListener);
    }

    /**
     * Passes autoRend as true, so notifySuccess starts the countdown even if resume has not run
     * yet.
     */
    public AdNativeWidgetView(Context context, VASTChannelAd ad, List<VASTChannelAd> list, AdViewListener eventCallback, AdsListener adsListener) {
        super(context, ad, list, eventCallback, adsListener, true);
    }

    public AdNativeWidgetView(Context context, VASTChannelAd ad, List<VASTChannelAd> list, AdViewListener eventCallback, AdsListener adsListener,
            boolean autoRend) {
        super(context, ad, list, eventCallback, adsListener, autoRend);
    }

    /**
     * Builds the view from the current ad field, and returns null when there is no ad.
     */
    @Override
    public View inflateLayout(Context context) {
        return createView(ad);
    }

    public final View createView(VASTAd ad) {
        if(ad == null) return null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return createAdView(inflater,ad);
    }

    /**
     * A paused download sets adState to 2, so isDownloading and canResume both return false
     * afterwards and taps report clicks again.
     */
    @Override
    public void onPause5(final String url) {
        adState = 2;
    }

    /**
     * Hides the voice button on any mute change, whatever the new value is.
     */
    @Override
    public void onMuteChanged(boolean isMute) {
        if (voiceButton != null) {
            voiceButton.setVisibility(View.GONE);
        }


    }

    /**
     * For a video ad whose view is not yet attached, renders again and starts playback only if
     * that render left the view attached.
     */
    @Override
    public void renderImage() {
        super.renderImage();
        if (isVideoAd()) {
            if (localView != null && !localView.isAttachedToWindow()) {
                renderAd();
                if (localView != null && localView.isAttachedToWindow()) {
                    playVideo();
                }
            }
        }
    }

    /**
     * Video ads unbind the player. Static ads cancel the countdown tick instead, and keep the
     * timer so that resume can continue it.
     */
    @Override
    public void pause(){
        super.pause();
        if (isVideoAd()) {
            stopVideo();
        } else {
            if (countDownTimer != null)
                countDownTimer.cancelTick();
        }
    }

    /**
     * With no local view the ad is finished at once, and a video ad whose view is detached is
     * finished instead of played.
     */
    @Override
    public void resume(){
        super.resume();
        if(localView != null) {
            boolean isLocalViewAttached = localView.isAttachedToWindow();
            if(isLocalViewAttached && isVideoAd()){
                playVideo();
            }else if(isVideoAd() && !isLocalViewAttached){
                onAdFinished();
            }

            // Covers the case where loading ended before resume. The success callback is sent here
            // once, and hasStarted stops notifySuccess from sending it again.
            if(!isVideoAd() && !hasStarted && isLoaded && ad != null && ad.getCurrentStaticResource() != null){
                dispatchSuccess(ad.getCurrentStaticResource().getUrl(),ad);
                hasStarted = true;
            }
            if(!isVideoAd()) {
                // Loading is not done yet, so this flag tells a later notifySuccess to restart the
                // countdown from the moment the ad is loaded.
                if (!isLoaded) {
                    isFinishing = true;
                }
                // An existing timer is resumed rather than replaced, so a pause followed by resume
                // keeps the time already counted.
                if (countDownTimer != null) {
                    countDownTimer.resume();
                } else {
                    startCountDown();
                }
            }
        }else{
            onAdFinished();
        }

    }

    /**
     * Only unbinds, and keeps the player object so playVideo can later rebind it or resume it.
     */
    public final void stopVideo() {
        if (slidePlayer != null) {
            if (slidePlayer.getBinding()) {
                slidePlayer.unbind();
            }
        }
    }

    /**
     * Detaches this view from any current parent before adding it, full size and vertically
     * centred, to commonContainer.
     */
    @Override
    public void attachToParent() {
        ViewUtils.removeViewSafe((ViewGroup)getParent(), this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewUtils.addViewSafe(commonContainer, this, lp);
    }


    public boolean flagX1 =false;
    public boolean flagY1 = false;

    /**
     * Installs one of two tap paths. A ContainerLayout reports the tap geometry, and any other
     * view gets a plain click listener with no geometry.
     */
    @Override
    public void setClickListeners() {
        if(localView != null) {
            if(localView instanceof ContainerLayout){
                // ContainerLayout supplies tap geometry for the click event. When tapClickEnabled is
                // false, the tap listener is cleared, so the ad does not respond to taps.
                if(tapClickEnabled){
                    ((ContainerLayout) localView).setTapclickListener(new ContainerLayout.TapClickListener() {
                        @Override
                        public void onTap(View v, float tapLeft, float tapTop, float tapWidth, float tapHeight, float x, float y) {

                            // With a click URL set, nothing happens when the context has no
                            // activity. While a download is running (adState 1) a toast is shown
                            // instead of a click event, so a second tap does not start the
                            // download again.
                            if (getClickUrl(AdNativeWidgetView.this) != null) {
                                Activity activity = AppUtils2.getActivity(getContext());
                                if (activity != null) {
                                    if (canResume(getClickUrl(AdNativeWidgetView.this))) {
                                        Toast.makeText(getContext(), R.string.mgmi_str_downloading, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (eventCallback != null) {
                                            eventCallback.onAdClick(ad, new ClickEvent(tapLeft,tapTop,tapWidth,tapHeight,x,y).setOnlyClickReport(false));
                                        }
                                    }
                                }
                            } else {
                                if (eventCallback != null) {
                                    eventCallback.onAdClick(ad, new ClickEvent(tapLeft,tapTop,tapWidth,tapHeight,x,y).setOnlyClickReport(false));
                                }
                            }
                        }
                    });
                }else{
                    ((ContainerLayout) localView).setTapclickListener(null);
                }
            }else{
                // Same flow as the tap path, but a plain click has no tap position, so every
                // coordinate of the click event is -999.
                localView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getClickUrl(AdNativeWidgetView.this) != null) {
                            Activity activity = AppUtils2.getActivity(getContext());
                            if (activity != null) {
                                if (canResume(getClickUrl(AdNativeWidgetView.this))) {
                                    Toast.makeText(getContext(), R.string.mgmi_str_downloading, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (eventCallback != null) {
                                        eventCallback.onAdClick(ad, new ClickEvent(-999,-999,-999,-999,-999,-999));
                                    }
                                }
                            }
                        } else {
                            if (eventCallback != null) {
                                eventCallback.onAdClick(ad, new ClickEvent(-999,-999,-999,-999,-999,-999));
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Besides the base cleanup, releases the player, dismisses any popup and pauses the timer.
     * Setting the timer to null means a later resume builds a new countdown.
     */
    @Override
    public void removeFromParent(){
        super.removeFromParent();
        if (slidePlayer != null) {
            slidePlayer.releasePlayer();
            slidePlayer = null;
        }

        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
        if(countDownTimer != null){
            countDownTimer.pause();
            countDownTimer = null;
        }


    }

    /**
     * The cast assumes the root of the inflated layout is a ContainerLayout. The view fields must
     * be looked up before bindTexts and setClickText, because both write through them.
     */
    public final ViewGroup createAdView(LayoutInflater inflater, VASTAd ad) {
        ContainerLayout adView= (ContainerLayout) inflater.inflate(R.layout.mgmi_ad_native_style_fullsc, null);
        adView.setVibilityListener(new ContainerLayout.VisibilityListener() {
                                       @Override
                                       public void onVisibilityChanged(boolean isVisibility) {
                                           // When the view is hidden, the video is stopped unless
                                           // the current static resource has style "12".
                                           if (!isVisibility) {
                                               if (isStyleAdClosed(AdNativeWidgetView.this, AdNativeWidgetView.this.ad)) {
                                                   return;
                                               }
                                               pauseVideo(AdNativeWidgetView.this);
                                           }
                                       }
                                   }

        );
        voiceButton = adView.findViewById(R.id.ad_video_adVoice);
        voiceButton.setOnClickListener(this);

        pictureView = adView.findViewById(R.id.imv_picture_ad);

        videoContainer = adView.findViewById(R.id.ad_video_layout);

        titleView = adView.findViewById(R.id.tvTitle);
        subTitleView = adView.findViewById(R.id.subTvTitle);
        openDetailView = adView.findViewById(R.id.tvOpenAdDetail);
        bindTexts(ad);
        setClickText(openDetailView, ad);

        return adView;
    }

    /**
     * The ad must be non-null. If the ad has no video click, the view is left as inflated. An
     * empty click text hides the view, and a non-empty one is shown with a trailing space.
     */
    public final void setClickText(TextView jumpTextView, VASTAd ad) {
        //点击文案
        if (jumpTextView != null && ad.getCurrentStaticResource() != null &&
                ad.getCurrentStaticResource().getVideoClick() != null) {
            Clicks clicks = ad.getCurrentStaticResource().getVideoClick();
            CharSequence clickText = clicks.getClickText(getContext());
            if (TextUtils.isEmpty(clickText)) {
                ViewUtils.setVisibilitySafe(jumpTextView, View.GONE);
            } else {
                ViewUtils.setVisibilitySafe(jumpTextView, View.VISIBLE);
                jumpTextView.setText(clickText + " ");
            }
        }
    }

    /**
     * The ad label is added to only one line. If there is a description, it goes after the
     * subtitle. If not, it goes after the title, which is then limited to 2 lines. For example,
     * title "Sale" with an empty description and isShowAdLog true gives a title of "Sale" followed
     * by two spaces and the label, and the subtitle is hidden.
     */
    public final void bindTexts(VASTAd ad) {
        if (ad == null)
            return;
        if (subTitleView != null) {
            if (!TextUtils.isEmpty(ad.getDiscription())) {
                if (ad.isShowAdLog()) {
                    subTitleView.setText(buildSpannableText(ad.getDiscription(), getAdOriginText(ad)));
                } else {
                    subTitleView.setText(ad.getDiscription());
                }
                ViewUtils.setVisibilitySafe(subTitleView, View.VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(subTitleView, View.GONE);
            }

        }
        if (titleView != null) {
            if (!TextUtils.isEmpty(ad.getTitle())) {
                ViewUtils.setVisibilitySafe(titleView, View.VISIBLE);
                if (TextUtils.isEmpty(ad.getDiscription())) {
                    titleView.setMaxLines(2);
                    if (ad.isShowAdLog()) {
                        titleView.setText(buildSpannableText(ad.getTitle(), getAdOriginText(ad)));
                    } else {
                        titleView.setText(ad.getTitle());
                    }
                } else {
                    titleView.setText(ad.getTitle());
                }
            } else {
                ViewUtils.setVisibilitySafe(titleView, View.GONE);
            }

        }

    }

    /**
     * Uses the formatted source string when the ad names an origin. Otherwise, or when the ad is
     * null, it falls back to the plain template label.
     */
    public final String getAdOriginText(VASTAd ad) {
        if (ad != null) {
            String adOrigin = ad.getAdOrigin();
            if (!TextUtils.isEmpty(adOrigin)) {
                return getContext().getResources().getString(R.string.mgmi_adform_dsc, adOrigin);
            }
        }
        return getResources().getString(R.string.mgmi_template_ad);
    }

    /**
     * The label must be non-null. For origin "Hi" and label "Ad" the text is "Hi  Ad", of length
     * 6. Both spans cover indexes 4 to 6, giving the label an 11dp size and a rounded background
     * from two parsed colours. SPAN_EXCLUSIVE_INCLUSIVE means any text appended at the end also
     * takes the label style.
     */
    public final SpannableString buildSpannableText(String origin,String adOrigin2) {
        float adRadius = PixelUtils.dpToPx(2.0F);
        float adTextSize = PixelUtils.dpToPx(11.0F);
        String adOriginText = adOrigin2;
        int adOriginTextLength = adOriginText.length();
        String text = origin + "  " + adOriginText;
        SpannableString spanText = new SpannableString(text);
        int spanTextLength = spanText.length();
        AbsoluteSizeSpan adTextAbsoluteSizeSpan = new AbsoluteSizeSpan((int) adTextSize);
        spanText.setSpan(adTextAbsoluteSizeSpan, spanTextLength - adOriginTextLength, spanTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RoundBackgroundSpan adRoundBackgroundSpan = new RoundBackgroundSpan(Color.parseColor("#1Affffff"), Color.parseColor("#FFFFFF"), adRadius, adRadius, adTextSize);
        spanText.setSpan(adRoundBackgroundSpan, spanTextLength - adOriginTextLength, spanTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanText;
    }

    @Override
    public ImageView getResourceView() {
        return pictureView;
    }

    /**
     * Returns the current media file's value, or null for an ad without one.
     */
    @Override
    public String getUrl() {
        if (ad.getCurrentMediaFile() != null) {
            return ad.getCurrentMediaFile().getValue();
        }
        return null;
    }

    public boolean isPlaying() {
        if (slidePlayer != null) {
            return slidePlayer.isPlaying();
        }
        return false;
    }

    /**
     * Only the voice button is handled, and nothing happens before the player exists.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ad_video_adVoice) {
            if (slidePlayer != null) {
                slidePlayer.toggleMute2();
            }
        }
    }

    /**
     * Returns isStyle12 for the ad. The visibility listener uses it to skip stopping the video.
     */
    public static boolean isStyleAdClosed(AdNativeWidgetView adNativeWidgetView, VASTAd ad) {
        return adNativeWidgetView.isStyle12(ad);
    }


    public static void pauseVideo(AdNativeWidgetView adNativeWidgetView) {
        adNativeWidgetView.stopVideo();
    }

    public static String getClickUrl(AdNativeWidgetView adNativeWidgetView) {
        return adNativeWidgetView.clickUrl;
    }

    /**
     * adState 1 marks a download in progress. Both isDownloading and canResume test for exactly
     * this value.
     */
    @Override
    public void onStart6(String url) {
        adState = 1;
    }

    /**
     * A failed download uses the same state as a paused one and shows a failure toast.
     */
    @Override
    public void onError5(String url) {
        adState = 2;
        Toast.makeText(getContext(),R.string.mgmi_template_download_fail,Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancelling sets adState to 4, which neither isDownloading nor canResume treats as active.
     */
    @Override
    public void onCancel2(String url) {
        adState = 4;
    }

    @Override
    public boolean isDownloading(String url) {
        return adState == 1;
    }

    /**
     * Always reports the file as not finished, whatever the URL.
     */
    @Override
    public boolean isFinished(String url) {
        return false;
    }

    /**
     * Assumes the current static resource and its video click are non-null. The deep link is
     * updated first, and then the downloaded file is opened with the current activity.
     */
    @Override
    public void onComplete(String url, String localPath) {
        adState = 3;
        ad.getCurrentStaticResource().getVideoClick().updateDeepLink(getContext());
        UrlParser.openFile(AppUtils2.getActivity(getContext()), localPath);

    }

    @Override
    public void onProgress(String url, int progress) {

    }

    /**
     * Returns true only while adState is 1. The click handlers rely on this to show the
     * downloading toast.
     */
    @Override
    public boolean canResume(String url) {
        return adState == 1;
    }
    /**
     * Shows the picture view again, which onVideoStart had hidden.
     */
    @Override
    public void onPauseRequested() {
        ViewUtils.setVisibilitySafe(pictureView, View.VISIBLE);
    }
    @Override
    public void onAdClick() {

    }
    @Override
    public void onAdClosed() {

    }

    /**
     * Clears isFinishing so a later notifySuccess does not restart the countdown unless
     * autoRendView is set. Reached from resume, notifyError, video completion and the countdown's
     * onFinish.
     */
    public final void onAdFinished() {
        isFinishing = false;
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.AD_FINISH, null);
        }
    }

    @Override
    public ViewGroup getViewParent() {
        return videoContainer;
    }

    public static void finishAd(AdNativeWidgetView adNativeWidgetView) {
        adNativeWidgetView. onAdFinished();
    }

    /**
     * Sends AD_FINISH with an empty bean, then reports play event 4. This assumes the ad still has
     * a current media file.
     */
    @Override
    public void onVideoError() {
        ViewUtils.setVisibilitySafe(voiceButton, View.GONE);
        if (adsListener != null) {
            adsListener.onAdListenerWithBean(AdsListener.AdsEventType.AD_FINISH, new CustomCalleLiaBean());
        }
        if (ad != null) {
            reportPlayEvent(ad, ad.getCurrentMediaFile().value, 4, "");
        }

    }
    /**
     * Hides the picture view once playback begins, and tells the listener a slide ad started
     * playing.
     */
    @Override
    public void onVideoStart() {
        ViewUtils.setVisibilitySafe(pictureView, View.GONE);
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.START_PLAY_SLIDE_AD, null);
        }

    }
    /**
     * Shows the picture view again before finishing the ad.
     */
    @Override
    public void onVideoComplete() {
        ViewUtils.setVisibilitySafe(pictureView, View.VISIBLE);
        onAdFinished();
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onBound() {
    }

    @Override
    public void onProgress(long position, long duration) {
    }

    /**
     * Putting the constant first keeps a null style from throwing.
     */
    public final boolean isStyle12(VASTAd ad) {
        return (ad != null) && (ad.getCurrentStaticResource() != null) && ("12".equals(ad.getCurrentStaticResource().getStyle()));
    }

    @Override
    public void onHostPaused() {
    }

    /**
     * A video ad needs a media file, ad style 16 and a source that AdHelper does not treat as
     * third-party. Every play, stop and countdown branch depends on this test.
     */
    public final boolean isVideoAd() {
        return ad != null && ad.getCurrentMediaFile() != null && 16 == ad.getAdStyle() && !AdHelper.isThirdPartyAd(ad);
    }


    /**
     * Stores all click details at once. Of these fields, only clickUrl is read in this class, by
     * the click handlers.
     */
    public void setClickInfo(Clicks clicks, String clickAreaId, String clickUrl, String clickParamOne, String clickParamTwo, String extraInfo) {
        this.clicks = clicks;
        this.clickAreaId = clickAreaId;
        this.clickUrl = clickUrl;
        this.clickParamOne = clickParamOne;
        this.clickParamTwo = clickParamTwo;
        this.extraInfo = extraInfo;
    }

    /**
     * Always marks the ad loaded, but only the first call sends the success callback. If resume
     * ran before loading ended, or auto render is on, any old timer is dropped and a new countdown
     * starts, which does nothing for video ads.
     */
    @Override
    public void notifySuccess(String ration, VASTChannelAd ad) {
        isLoaded = true;
        if(!hasStarted) {
            hasStarted = true;
            dispatchSuccess(ration, ad);
            if (isFinishing||autoRendView) {
                if(countDownTimer != null){
                    countDownTimer.pause();
                    countDownTimer = null;
                }
                startCountDown();
            }
        }
    }

    /**
     * A load error clears isLoaded, forwards the error and ends the ad at once.
     */
    @Override
    public void notifyError(String ration, VASTChannelAd ad, int code) {
        isLoaded = false;
        if (eventCallback != null) {
            eventCallback.onAdError(ration, ad, code);
        }

        onAdFinished();
    }

    /**
     * Moves the local view out of any earlier parent into this view, full size and centred.
     */
    @Override
    public void attachLocalView() {
        ViewUtils.removeViewSafe((ViewGroup)localView.getParent(), localView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ViewUtils.addViewSafe(this, localView, lp);
    }

    /**
     * Used as the anchor when the popup is shown.
     */
    public ImageView anchorView;
    public LinearLayout contentLayout;
    public AdView request;
    public CountdownTimer countDownTimer;
    public ClosablePopupWindow popupWindow;
    public boolean isReady = false;
    public ProgressWheel progressWheel;
    public ImageView logoView;
    public TextView hintView;
    public String clickAreaId;
    public String clickParamOne;

    public String clickParamTwo;

    public String extraInfo;
    /**
     * Gates dispatchSuccess. While it is false, no success callback is sent.
     */
    public boolean canNotify = true;
    /**
     * Set by notifySuccess and cleared by notifyError. resume reads it to decide whether to send
     * the success callback itself.
     */
    public boolean isLoaded = false;
    /**
     * Set by resume when the ad is not loaded yet, and cleared by onAdFinished.
     */
    public boolean isFinishing = false;
    @Override
    public void setRequest(AdView request) {
        this.request = request;
    }


    /**
     * Download state codes: 1 running, 2 paused or failed, 3 complete (also the start value), 4
     * cancelled.
     */
    public int adState = 3;


    /**
     * Makes sure the success callback is sent only once, whether resume or notifySuccess gets
     * there first.
     */
    public boolean hasStarted = false;

    /**
     * Does nothing while the player is already playing. A bound player is resumed. Otherwise it is
     * bound to this view with a new cover view, given a 5000 timeout and set to its volume.
     */
    private void playVideo() {
        if (ad == null)
            return;
        if (slidePlayer == null) {
            slidePlayer = new SlideBinderPlayer(getContext(), ad, true);
        }
        if (slidePlayer.isPlaying()) {
            return;
        }
        if (slidePlayer.getBinding()) {
            slidePlayer.resume();
        } else {
            slidePlayer.bind(this, new LargePortraitBannerVideoCoverView(getContext()), null, false);
            slidePlayer.setTimeOut(5000);
            slidePlayer.applyVolume();

        }
    }

    /**
     * The context must be an Activity because of the cast. The popup width comes from the widget
     * container's measured width, so it should be laid out first. Trace codes passed in this
     * method: 1 on show, 2 on close, 3 on report, 4 on item click.
     */
    public final void showPopup() {
        int popLayoutWidth = getWidgetContainer().getMeasuredWidth();
        popupWindow = new ClosablePopupWindow(
                (Activity) getContext(),
                new PopupActionListener() {
                    @Override
                    public void onReport() {
                        // Reporting drops the popup reference before calling onAdStart, so
                        // dismissPopup will not act on it again.
                        if (getPopupWindow(AdNativeWidgetView.this) != null) {
                            setPopupWindow(AdNativeWidgetView.this, null);
                        }

                        if (eventCallback != null) {
                            eventCallback.onAdStart(ad);
                        }
                        EventReporter.reportFudaiTrace(ad, 3);

                    }

                    @Override
                    public void onItemClick(PopItemBean item) {
                        if (item != null) {

                            jumpToSchema("ADS_BANNER", item.jumpUrl);
                            EventReporter.reportFudaiTrace(ad, 4);
                        }

                    }

                    @Override
                    public void onClose() {
                        // Closing drops the popup reference, stops the video, reports the ad as
                        // destroyed and shows a toast.
                        if (getPopupWindow(AdNativeWidgetView.this) != null) {
                            setPopupWindow(AdNativeWidgetView.this, null);
                        }
                        pauseVideo(AdNativeWidgetView.this);
                        if (eventCallback != null) {
                            eventCallback.onAdDestroy(ad);
                        }
                        Toast.makeText(getContext(), getContext().getString(R.string.mgmi_banner_feed_pop), Toast.LENGTH_SHORT).show();
                        EventReporter.reportFudaiTrace(ad, 2);
                    }

                    // Landscape follows the ads listener's full-screen state, and is false without
                    // a listener.
                    @Override
                    public boolean isLandscape() {
                        AdsListener adListener = adsListener;
                        if ((adListener != null)) {
                            return adListener.isFullScreen();
                        }
                        return false;
                    }
                },
                PopItemBeans.createDefaultItems(ad),
                popLayoutWidth);
        popupWindow.setFocusable(true);
        popupWindow.showPopupAutoPosition(anchorView);
        popupWindow.update();
        EventReporter.reportFudaiTrace(ad, 1);
    }

    /**
     * Safe to call more than once, because the reference is set to null after dismiss.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    /**
     * A missing ad or a non-positive duration becomes 5. For example, a duration of 0 gives a
     * timer of 5 * 1000 = 5000 with a step of 1000. Video ads skip the timer and leave
     * countDownTimer unchanged. When the timer ends, finishAd ends the ad.
     */
    public final void startCountDown() {
        long duration  =  ad != null  ? ad.getDuration() : 0;
        if (duration <= 0) {
            duration = 5;
        }
        if(isVideoAd()){
            //视频类型的不需要倒计时
        }else{
            countDownTimer = new CountdownTimer(duration *1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    finishAd(AdNativeWidgetView.this);
                }
            };
            countDownTimer.start();
        }

    }

    public static ClosablePopupWindow getPopupWindow(AdNativeWidgetView adNativeWidgetView) {
        return adNativeWidgetView.popupWindow;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one step.
     */
    public static ClosablePopupWindow setPopupWindow(AdNativeWidgetView adNativeWidgetView, ClosablePopupWindow closablePopupWindow) {
        adNativeWidgetView.popupWindow = closablePopupWindow;

        return closablePopupWindow;
    }

    public final boolean alwaysTrue() {
        return true;
    }


    private void setTextViewMax(ContainerLayout containerLayout) {
        if (titleView != null) {
            titleView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (subTitleView != null) {
            subTitleView.setMaxWidth(Integer.MAX_VALUE);
        }

    }

    /**
     * Only resets the player's user-adjusted state. Playback itself is started by playVideo.
     */
    public void resumeVideo(){
        if(slidePlayer != null){
            slidePlayer.resetUserAdjusted();
        }
    }

    /**
     * Sends the success callback only when canNotify is set and a callback exists.
     */
    public final void dispatchSuccess(String url, VASTAd ad) {
        if (canNotify) {
            if (eventCallback != null) {
                eventCallback.onSuccess(url, ad);
            }
        }
    }

    /**
     * Fills the macros in each of the ad's error URLs. The message and video URL are URL-encoded,
     * the code is not, and a null value becomes the text "null". For example, "e=[ERRORCODE]" with
     * "302000" becomes "e=302000". All the URLs are sent in one batch, and nothing is sent when
     * the list is empty or null.
     */
    public void reportErrors(VASTAd ad, String errorCode, String videoUrl, String errorMessage) {
        if ((ad == null) || (getContext() == null)) {
            return;
        }
        List<String> errorReportUrls = ad.getErrors();
        if ((errorReportUrls != null) && (errorReportUrls.size() > 0)) {
            List<String> newErrorReportUrls = new ArrayList();
            for (String url : errorReportUrls) {
                SourceKitLogger.debug("mgmi", "reportErrors url=" + url);
                String reportUrl = url.replace("[ERRORCODE]", errorCode == null ? "null" : errorCode).replace("[ERRORMSG]", errorMessage == null ? "null" : StringUtils.urlEncode(errorMessage));
                reportUrl = reportUrl.replace("[ERRORURL]", videoUrl == null ? "null" : StringUtils.urlEncode(videoUrl));
                newErrorReportUrls.add(reportUrl);
            }

            NetworkClientHolder.getInstance().getService().reportUrls(newErrorReportUrls);
        }
    }

    /**
     * Builds one info URL from the boot-config base with report type 300000, value -1 and the
     * given event. Every call also fires the ad's error URLs with code 302000. The ad is used
     * directly for its resource info.
     */
    public final void reportPlayEvent(VASTAd ad, String videoUrl, int event, String errorMessage) {
        if ((getContext() == null) || (videoUrl == null)) {
            return;
        }

        Context appContext = getContext().getApplicationContext();
        StringBuilder requestUrlBuilder = new StringBuilder();
        requestUrlBuilder.append(BootConfigManager.getInfoUrl());
        int reportUrlType = 300000;
        String reportUrlValue = "-1";
        AdParamBuilder.appendQueryParams(requestUrlBuilder, reportUrlType, Integer.parseInt(reportUrlValue), videoUrl, 3, event, errorMessage, appContext);
        reportErrors(ad, "302000", videoUrl, errorMessage);
        requestUrlBuilder.append("&suuid=");
        requestUrlBuilder.append(DeviceInfo.getDeviceId());
        requestUrlBuilder.append("&z=");
        requestUrlBuilder.append("1");
        requestUrlBuilder.append("&from=");
        requestUrlBuilder.append(LandingPageHandler.getInstance().getScene());
        requestUrlBuilder.append("&vid=");
        requestUrlBuilder.append(DeviceInfo.getSessionKey());
        requestUrlBuilder.append("&adinfo=");
        requestUrlBuilder.append(ad.getResInfo());
        String requestUrl = requestUrlBuilder.toString();

        List list = new ArrayList();
        list.add(requestUrl);
        NetworkClientHolder.getInstance().getService().reportUrls(list);
    }

    /**
     * Same URL as reportPlayEvent but with type 0, value 0, no error message and no adinfo
     * parameter, and without firing the error URLs.
     */
    public final void reportImpression(VASTAd ad, String videoUrl, int event) {
        if ((getContext() == null) || (videoUrl == null)) {
            return;
        }
        Context appContext = getContext().getApplicationContext();
        StringBuilder requestUrlBuilder = new StringBuilder();
        requestUrlBuilder.append(BootConfigManager.getInfoUrl());
        int reportUrlType = 0;
        int reportUrlValue = 0;
        AdParamBuilder.appendQueryParams(requestUrlBuilder, reportUrlType, reportUrlValue, videoUrl, 3, event, null, appContext);
        requestUrlBuilder.append("&suuid=");
        requestUrlBuilder.append(DeviceInfo.getDeviceId());
        requestUrlBuilder.append("&z=");
        requestUrlBuilder.append("1");
        requestUrlBuilder.append("&from=");
        requestUrlBuilder.append(LandingPageHandler.getInstance().getScene());
        requestUrlBuilder.append("&vid=");
        requestUrlBuilder.append(DeviceInfo.getSessionKey());
        String requestUrl = requestUrlBuilder.toString();

        List list = new ArrayList();
        list.add(requestUrl);
        NetworkClientHolder.getInstance().getService().reportUrls(list);
    }
    
}
