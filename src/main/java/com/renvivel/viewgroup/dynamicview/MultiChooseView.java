/*
 * A corner overlay that shows an ad's multiple-choice options as a horizontal list and opens the
 * creative behind a chosen option. bindAd attaches this view to the container stored by
 * createCornerView, builds the option adapter through setupChooseList, and sets up the title,
 * close button, ad mark and logo image. Tapping an option marks it selected and sends its 1-based
 * weight to the event listener through onSeek. openItem opens an option as a video widget, an
 * image widget or an HTML landing page. The widgets report impressions when ready and send clicks
 * through shared landing logic: click tracking, a deep-link attempt, then an AdsListener event
 * chosen by the media item's pos. currentWidget holds the latest widget and is released on rebind,
 * on portrait and on widget close or pause.
 */
package com.renvivel.viewgroup.dynamicview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.callback.BaseCallback;
import resource.R;
import app.util6.AppUtils2;
import app.util6.DensityUtils;
import app.util6.ScreenUtils;
import app.util6.ViewUtils3;

import ad.landing.AdLogoUtils;
import ad.landing.LandingPageHandler;

import ads.layout.SpacingItemDecoration;
import ads.report.ReportParams2;
import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.ResourceInfo;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.platform.view.ViewGroup.widget.CreativeWidget;
import com.teltenix.platform.view.ViewGroup.widget.CornerPlayerParams;
import com.teltenix.platform.view.ViewGroup.widget.CornerPlayerWidget;
import com.teltenix.platform.view.ViewGroup.widget.FeedAppHintWidget;
import com.teltenix.platform.view.ViewGroup.widget.WidgetParams;
import com.teltenix.reporter.ReportConfig;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.List;

import manager.NetworkClientHolder;

public class MultiChooseView extends ContainerLayout implements CornerSchemeView<VASTFloatAd> {
    /**
     * Assigned by bindAd even when the ad is null. The click handlers read it to set the ad logo
     * on the landing page.
     */
    public VASTFloatAd currentAd;
    public RelativeLayout contentLayout;
    /**
     * The widget built by createImageWidget or createVideoWidget. releaseWidget finishes it and
     * sets it back to null, and hasWidget, pauseWidget and resumeWidget check this field.
     */
    public CreativeWidget currentWidget;
    public RecyclerView recyclerView;
    public SpacingItemDecoration itemDecoration;
    public MultiChooseAdapter adapter;
    /**
     * The option list taken from the bound ad by setupChooseList, shared by the adapter,
     * updateSelection and openItem.
     */
    public List<ResourceInfo> multiChooses;

    public ImageView closeIcon;
    public TextView titleView;
    public TextView adIconView;
    /**
     * Set true when the view is attached by bindAd or setVisible, and false when setLoading
     * detaches it. isShowing reports this value.
     */
    public boolean visible = false;
    public BubbleView.BubbleViewEventAdapter eventListener;

    public AdsListener adsListener;
    /**
     * Host and layout params stored by createCornerView. Every attach and detach in this class
     * goes through these two fields.
     */
    public ViewGroup container;
    public ViewGroup.MarginLayoutParams containerParams;
    /**
     * Parent view passed to each creative widget when it is built.
     */
    public ViewGroup widgetContainer;

    public MultiChooseView(@NonNull Context context) {
        super(context);
    }

    public MultiChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public CornerSchemeView createCornerView(ViewGroup container, ViewGroup.MarginLayoutParams containerParams) {
        this.container = container;
        this.containerParams = containerParams;
        return this;
    }

    /**
     * Returns true only when a widget existed and was finished, so callers can tell whether
     * anything was torn down.
     */
    public boolean releaseWidget() {
        if (currentWidget != null) {
            currentWidget.finish();
            currentWidget = null;

            return true;
        } else {
            return false;
        }
    }

    @Override
    public MultiChooseView getSchemeView() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    @Override
    public BubbleView setAnimations(Animation in, Animation out) {

        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        // Finishes any open widget, then removes and re-adds this view so it sits in the container
        // again with containerParams.
        releaseWidget();
        ViewUtils3.removeChildView(container, this);
        ViewUtils3.addViewWithParams(container, this, containerParams);
        this.visible = true;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventAdapter) {
        this.eventListener = eventAdapter;
    }

    public void setWidgetContainer(ViewGroup rootView) {
        this.widgetContainer = rootView;
    }

    @Override
    public void setLoading(boolean loading) {
        // Detaches this view from the container and clears the showing flag. The image-load error
        // path and the widgets' onReady callbacks also use it to hide the option list.
        ViewUtils3.removeChildView(container, this);
        visible = false;
    }


    public void pauseWidget() {
        if (currentWidget != null) {
            currentWidget.pauseCreative();
        }

    }

    public void resumeWidget() {
        if (currentWidget != null) {
            currentWidget.resumeCreative();
        }

    }

    /**
     * Turning to portrait only tears down the open widget; the option list itself is left
     * attached.
     */
    public void onPortrait() {
        releaseWidget();
    }

    public boolean hasWidget() {
        if (currentWidget != null) {
            return true;
        }
        return false;

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }


    @Override
    public void bindAd(VASTFloatAd advert) {
        // The ad is stored before the null check, so binding null clears currentAd and still
        // releases the old widget.
        currentAd = advert;
        releaseWidget();
        if (currentAd == null) return;
        {
            // Removing before adding keeps repeated binds from adding the view to the container
            // twice.
            ViewUtils3.removeChildView(container, this);
            ViewUtils3.addViewWithParams(container, this, containerParams);
            // Must run before setAdapter below, because it builds the adapter that is handed to
            // the RecyclerView.
            setupChooseList(advert);
            contentLayout = findViewById(R.id.content);
            recyclerView = findViewById(R.id.mgmi_id_listview);
            // The old spacing is removed first; otherwise each rebind would add one more
            // decoration and the gaps would grow.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
            // two options get a wider gap between them
            if (multiChooses != null && multiChooses.size() == 2) {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dpToPx(getContext(), 55.0F));
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dpToPx(getContext(), 15.0F));
                recyclerView.addItemDecoration(itemDecoration);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            visible = true;
            closeIcon = findViewById(R.id.mgmi_id_close_icon);
            if (closeIcon != null) {
                closeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onClose();
                        }
                    }
                });
            }
            adIconView = findViewById(R.id.mgmi_ad_icon);
            if (advert.isShowAdLog()) {
                ViewUtils3.setVisibilitySafe(adIconView, VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(adIconView, GONE);
            }

            if (advert.getClose() == 1) {
                ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
            } else {//如果不设置，就处于隐藏状态
                ViewUtils3.setVisibilitySafe(closeIcon, GONE);
            }
            // With an empty title the title view is not looked up or changed, so it keeps whatever
            // text it already had.
            if (!TextUtils.isEmpty(advert.getTitle())) {
                titleView = findViewById(R.id.mgmi_id_title_text_1);
                titleView.setText(StringUtils.ellipsize(advert.getTitle(), 40));
            }
            ImageView logIconView = findViewById(R.id.mgmi_id_log_icon);
            // The logo loads only when the ad has a static resource. A successful load sends
            // onDismiss to the listener; a failed load detaches the whole view and sends
            // onStateChanged(-1).
            if (advert.getCurrentStaticResource() != null) {
                ImageLoader.loadUri(logIconView, Uri.parse(advert.getCurrentStaticResource().getUrl()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(0).withCrossFade(true).build(), new BaseCallback() {
                    @Override
                    public void onSuccess() {
                        if (MultiChooseView.this.eventListener != null) {
                            MultiChooseView.this.eventListener.onDismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        setLoading(false);
                        if (MultiChooseView.this.eventListener != null) {
                            MultiChooseView.this.eventListener.onStateChanged(-1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }

    /**
     * Fills multiChooses and gives each option a 1-based weight in list order: three options get
     * 1, 2 and 3. onSeek later reports that weight. The adapter is built again on every call, so
     * its list and accent color come from the ad being bound. The click listener is replaced on
     * every call.
     */
    public final void setupChooseList(VASTFloatAd advert) {
        if (advert == null) return;
        multiChooses = advert.getMultiChooses();
        // Weights are given again on every call, so after a rebind the positions are still
        // numbered 1 to n in list order.
        for (int i = 0; i < multiChooses.size(); i++) {
            multiChooses.get(i).setWeight(i + 1);
        }
        adapter = new MultiChooseAdapter(multiChooses, getContext());
        adapter.setAccentColor(advert.getBgColor());
        // The tap first updates the selection highlight and then reports the weight. For example,
        // tapping the second of three options sends onSeek(2).
        adapter.setOptionListener(new MultiChooseAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(ResourceInfo info) {
                updateSelection(info);
                if (MultiChooseView.this.eventListener != null) {
                    MultiChooseView.this.eventListener.onSeek(info.getWeight());
                }
            }
        });

    }


    /**
     * Exactly the option that is info is enabled and all others are cleared, then the
     * whole list is redrawn.
     */
    public final void updateSelection(ResourceInfo info) {
        // Uses reference equality, so an equal but separate ResourceInfo, or one not in the list,
        // leaves every option cleared.
        if (multiChooses == null) return;
        for (ResourceInfo resourceInfo : multiChooses) {
            resourceInfo.enabled = false;
            if (info == resourceInfo) {
                resourceInfo.enabled = true;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * item is an index into multiChooses. Only the first media item of the option's slot is
     * inspected, and its getImageUrl value picks the branch: "video", "image" or "text/html"; any
     * other value does nothing. HTML options send impressions at once, while the widget branches
     * send them from the widget's onReady.
     */
    public void openItem(int item) {
        if (null != multiChooses && multiChooses.size() > 0) {
            List<ResourceInfo> infos = multiChooses;
            if (infos.get(item).getSlot() != null && infos.get(item).getSlot().getItems() != null && infos.get(item).getSlot().getItems().size() > 0) {
                AdMediaInfo2 mediaInfo = infos.get(item).getSlot().getItems().get(0);
                if ("video".equals(mediaInfo.getImageUrl())) {
                    createVideoWidget(infos.get(item));
                } else if ("image".equals(mediaInfo.getImageUrl())) {
                    createImageWidget(infos.get(item));
                } else if ("text/html".equals(mediaInfo.getImageUrl())) {
                    sendImpressionReports(infos.get(item));
                    openHtmlItem(infos.get(item));
                }
            }
        }
    }

    /**
     * Sends the "click" event URLs of the slot's first media item through the shared network
     * service. Nothing is sent when there are no items or no click URLs.
     */
    public final void reportClickTrack(ResourceInfo info) {
        if (info != null && info.getSlot() != null && info.getSlot().getItems() != null && info.getSlot().getItems().size() > 0) {
            AdMediaInfo2 mediaInfo = info.getSlot().getItems().get(0);
            List<String> clickUrl = mediaInfo.getEventUrls("click");
            if (clickUrl != null) {
                NetworkClientHolder.getInstance().getService().sendUrls(clickUrl);

            }
        }
    }

    /**
     * Two channels: the slot's default tracking URLs go through the network service, and its
     * tracking map goes to ThirdPartyMonitor with a fresh ReportConfig built on each call.
     */
    public final void sendImpressionReports(ResourceInfo item) {
        if (item != null && item.getSlot() != null) {
            if (item.getSlot().getDefaultTrackingUrls() != null) {
                NetworkClientHolder.getInstance().getService().sendUrls(item.getSlot().getDefaultTrackingUrls());
            }
            ThirdPartyMonitor.reportStringMap(item.getSlot().getTrackingUrlMap(),new ReportConfig(new ReportParams2(), ReportUtils.defaultParams(), null));
        }

    }

    public final void createImageWidget(ResourceInfo resourceInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The height is 56% of the screen's short side and the width is 1.7 times that. With a
        // short side of 1080, the height is (int) 604.8 = 604 and the width is (int) 1026.8 =
        // 1026, centred in the host.
        int height = (int) (ScreenUtils.shortSide * 0.56d);
        int width = (int) (height * 1.7f);
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        // The first media item's getAppId value is passed as the path. The option itself is the ad
        // model, which onImageClick later reads back from the params.
        currentWidget = new FeedAppHintWidget(getContext(), widgetContainer, new CornerPlayerParams().setVideoPath(resourceInfo.getSlot().getItems().get(0).getAppId()).setLayoutParams(layoutParams).setAdModel(resourceInfo).setSlot(resourceInfo.getSlot().getIndex()));
        currentWidget.setListener(new CreativeWidget.CreativeWidgetListener() {
            @Override
            public void onPortraitChange(WidgetParams params) {
                releaseWidget();
                if (eventListener != null) {
                    eventListener.onVolumeChanged(0);
                }
            }

            @Override
            public void onCloseClick(WidgetParams params) {
                releaseWidget();
                if (eventListener != null) {
                    eventListener.onProgress(0);
                }
            }

            // Impressions are counted only once the creative reports ready. The option list is
            // then detached, and onScroll(0) tells the listener that the widget is showing.
            @Override
            public void onReady(WidgetParams params) {
                MultiChooseView.this.sendImpressionReports(resourceInfo);
                setLoading(false);
                if (eventListener != null) {
                    eventListener.onScroll(0);
                }

            }

            @Override
            public void onImageClick(WidgetParams params) {
                // Click tracking runs before the null check, so the click is counted even when the
                // params carry no ad model.
                CornerPlayerParams playerParams = (CornerPlayerParams)params;
                reportClickTrack(resourceInfo);
                if (playerParams == null || playerParams.getAdModel() == null) {
                    return;
                }
                List<AdMediaInfo2> infos = playerParams.getAdModel().getSlot().getItems();
                AdMediaInfo2 adMediaInfo = infos.get(0);
                LandingPageHandler.getInstance().setTrackers(adMediaInfo);
                boolean isConfirm;
                // Without a landing URL the click stops after tracking and the widget stays open.
                // Otherwise the widget is torn down before any navigation.
                if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                    }
                    releaseWidget();
                    if (eventListener != null) {
                        eventListener.onProgress(0);
                    }
                    int type = adMediaInfo.getPos();
                    AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(adMediaInfo.getUrl());
                    if (currentAd != null) {
                        AdLogoUtils.setAdLogo(adWidgetInfo, currentAd.isShowLandAdLog(), currentAd.getAdOrigin());
                    }
                    // Mode 1 marks the landing page as leaving the app and also turns on the
                    // confirmation dialog for deep links.
                    if (adMediaInfo.getMode() == 1) {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                    } else {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                    }
                    isConfirm = adMediaInfo.getMode() == 1;
                    // A URL handled as a deep link ends the click here; the pos-based routing
                    // below runs only when tryOpenDeepLink returns false.
                    if (handleScheme(MultiChooseView.this, adMediaInfo.getUrl(), isConfirm)) {
                        return;
                    }
                    // pos selects the route: 1 opens a URL directly; 2 loads the half-screen page
                    // if the listener is in half-screen mode and otherwise jumps to it; 3 always
                    // jumps to the half-screen page; any other value sends JUMP_SCHEMA.
                    if (type == 1) {
                        AppUtils2.openUrl(getContext(), adMediaInfo.getKeywords());
                    } else if (type == 2) {
                        if (adsListener != null && adsListener.isHalfScreen()) {
                            adsListener.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
                        } else if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                        }
                    } else if (type == 3) {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                        }
                    } else {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
                        }
                    }
                }
            }
        });
        currentWidget.showCreative();

    }

    /**
     * Works only while currentWidget is the CornerPlayerWidget made by createVideoWidget; with an
     * image widget or no widget the cast or call fails.
     */
    public void startVideo() {
        ((CornerPlayerWidget) currentWidget).startVideo();
    }

    public final void createVideoWidget(ResourceInfo resourceInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The first media item supplies the path (getAppId) and the play mode (getSortIndex). The
        // player fills its host, unlike the fixed-size image widget.
        currentWidget = new CornerPlayerWidget(getContext(), widgetContainer, new CornerPlayerParams().setVideoPath(resourceInfo.getSlot().getItems().get(0).getAppId()).setPlayMode(resourceInfo.getSlot().getItems().get(0).getSortIndex()).setLayoutParams(layoutParams).setAdModel(resourceInfo).setSlot(resourceInfo.getSlot().getIndex()));
        ((CornerPlayerWidget) currentWidget).setFullscreenListener(new CornerPlayerWidget.FullscreenListener() {
            @Override
            public void onSmallScreen() {
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY, null);
                }
            }
        });
        currentWidget.setListener(new CreativeWidget.CreativeWidgetListener() {
            @Override
            public void onReady(WidgetParams param) {
                MultiChooseView.this.sendImpressionReports(resourceInfo);
                setLoading(false);
                if (eventListener != null) {
                    eventListener.onScroll(0);
                }
            }

            @Override
            public void onPause(WidgetParams param) {
                releaseWidget();
                if (eventListener != null) {
                    eventListener.onRotate(0);
                }
            }

            @Override
            public void onPortraitChange(WidgetParams param) {
                releaseWidget();
                if (eventListener != null) {
                    eventListener.onVolumeChanged(0);
                }
            }

            @Override
            public void onCloseClick(WidgetParams param) {
                releaseWidget();
                if (eventListener != null) {
                    eventListener.onProgress(0);
                }
            }

            @Override
            public void onImageClick(WidgetParams param) {
                // Same click path as the image widget, except that pos 1 opens the media item's
                // URL.
                CornerPlayerParams playerParams = (CornerPlayerParams)param;
                reportClickTrack(resourceInfo);
                if (playerParams == null || playerParams.getAdModel() == null) {
                    return;
                }
                List<AdMediaInfo2> infos = playerParams.getAdModel().getSlot().getItems();
                AdMediaInfo2 adMediaInfo = infos.get(0);
                LandingPageHandler.getInstance().setTrackers(adMediaInfo);

                boolean isConfirm;
                if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {

                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                    }
                    releaseWidget();
                    if (eventListener != null) {
                        eventListener.onProgress(0);
                    }
                    int type = adMediaInfo.getPos();
                    AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(adMediaInfo.getUrl());
                    if (currentAd != null) {
                        AdLogoUtils.setAdLogo(adWidgetInfo, currentAd.isShowLandAdLog(), currentAd.getAdOrigin());
                    }
                    if (adMediaInfo.getMode() == 1) {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                    } else {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                    }
                    isConfirm = adMediaInfo.getMode() == 1;
                    if (handleScheme(MultiChooseView.this, adMediaInfo.getUrl(), isConfirm)) {
                        return;
                    }
                    if (type == 1) {
                        AppUtils2.openUrl(getContext(), adMediaInfo.getUrl());
                    } else if (type == 2) {
                        if (adsListener != null && adsListener.isHalfScreen()) {
                            adsListener.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
                        } else if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                        }
                    } else if (type == 3) {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
                        }
                    } else {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
                        }
                    }
                }
            }
        });
        currentWidget.showCreative();
    }

    public final void openHtmlItem(ResourceInfo item) {
        // Returns early when the first media item is null or has no keywords. No widget is created
        // for HTML options; navigation starts at once.
        AdMediaInfo2 adMediaInfo = item.getSlot().getItems().get(0);
        if (adMediaInfo == null || adMediaInfo.getKeywords() == null) {
            return;
        }
        String url = adMediaInfo.getUrl();
        AdWidgetInfo adWidgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(url);
        if (currentAd != null) {
            AdLogoUtils.setAdLogo(adWidgetInfo, currentAd.isShowLandAdLog(), currentAd.getAdOrigin());
        }
        if (adMediaInfo.getMode() == 1) {
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
        } else {
            adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
        }
        LandingPageHandler.getInstance().setTrackers(adMediaInfo);
        boolean isConfirm = adMediaInfo.getMode() == 1;
        // Unlike the widget click paths, no RESUME_POSITIVE_REQUESTED event is sent and nothing is
        // released before this deep-link attempt.
        if (tryOpenDeepLink(url, isConfirm)) {
            return;
        }
        // Here pos 2 and 3 share one route, so 3 also loads in place when the listener is in
        // half-screen mode.
        int type = adMediaInfo.getPos();
        if (type == 1) {
            AppUtils2.openUrl(getContext(), url);
        } else if (type == 2 || type == 3) {
            if (adsListener != null && adsListener.isHalfScreen()) {
                adsListener.onAdListener(AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA, adWidgetInfo);
            } else if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA, adWidgetInfo);
            }
        } else {
            if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, adWidgetInfo);
            }
        }
    }

    // Opens the url with an app that can handle it, asking the user first when confirmation is required.
    private boolean tryOpenDeepLink(String url, boolean isConfirm) {
        // Only URLs that StringUtils.isLocalPath accepts are tried, and only when some activity
        // can view them; returning true means the URL was opened or the user was asked to confirm.
        if (StringUtils.isLocalPath(url)) {
            Activity activity = AppUtils2.getActivity(getContext());
            if (activity != null) {
                if (AppUtils2.queryViewActivity(activity, url) != null) {
                    // Confirmation is asked only when isConfirm is true and
                    // StringUtils.isImgotvScheme(url) is false; otherwise the URI opens directly.
                    if (isConfirm && !StringUtils.isImgotvScheme(url)) {
                        showLeaveConfirmDialog(activity, url);
                    } else {
                        AppUtils2.openUri(activity, url);
                    }
                    return true;
                }
            } else {
                // When the context is not an activity, the URI opens directly through the context
                // and no confirmation is asked.
                Context context = getContext();
                if (context != null && AppUtils2.queryViewActivity(context, url) != null) {
                    AppUtils2.openUri(context, url);
                    return true;
                }
            }
        }
        return false;
    }

    private void showLeaveConfirmDialog(final Context context, final String url) {
        // Any exception while building or showing the dialog is swallowed. The caller has still
        // returned true, so nothing opens in that case.
        try {
            final ExceptionDialog dialog = new ExceptionDialog(context);
            dialog.setTitleRes(R.string.mgmi_confim_leave).setLeftTextRes(R.string.mgmi_common_cancel).setRightTextRes(R.string.mgmi_common_confim).setListener(new ExceptionDialog.DismissingListener(dialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    dialog.dismiss();
                }


                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    dialog.dismiss();
                    // The dialog is dismissed before the URI opens, so it does not stay over the
                    // app being launched.
                    AppUtils2.openUri(context, url);
                }

            }).showSafely();
        } catch (Exception ignored) {
        }

    }

    /**
     * Static forwarders that take the view as their first argument and call the matching instance
     * member. handleScheme is also used by this class's own click handlers.
     */
    public static boolean handleScheme(MultiChooseView multiChooseView, String name, boolean b) {
        return multiChooseView.tryOpenDeepLink(name, b);
    }

    public static AdsListener getAdsListener(MultiChooseView multiChooseView) {
        return multiChooseView.adsListener;
    }

    public static void reportClickStatic(MultiChooseView multiChooseView, ResourceInfo resourceInfo) {
        multiChooseView.reportClickTrack(resourceInfo);
    }

    public static VASTFloatAd getCurrentAd(MultiChooseView multiChooseView) {
        return multiChooseView.currentAd;
    }

    public static BubbleView.BubbleViewEventAdapter getEventListener(MultiChooseView multiChooseView) {
        return multiChooseView.eventListener;
    }

    public static void selectChooseItem(MultiChooseView multiChooseView, ResourceInfo info) {
            multiChooseView.updateSelection(info);
    }

    public static void reportAdImpression(MultiChooseView multiChooseView, ResourceInfo info) {
        multiChooseView.sendImpressionReports(info);
    }
}
