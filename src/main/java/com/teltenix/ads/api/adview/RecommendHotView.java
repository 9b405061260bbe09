/*
 * Shows a floating recommendation card over a video player, built from one BaikeHotPullBean and
 * driven by a HotAdController. removeFrom(parent) stores the host, inflates one of several layouts
 * picked by contentType and by the controller's isAdFinished(), and marks the card active.
 * resume() then calls showContent(), which places the card in the host by percentage position,
 * binds text, images and skin style, and reports the impression once; startTimer() makes onTick3
 * run every second to expand the summary, hide the close button and dismiss the card. Controller
 * notices arrive through onNotice and pause, re-show, rebuild or destroy the card, while clicks
 * and loads send trace and tracking URLs. The flags showing, isActive, floatSchemeShown,
 * closeHidden and impReported carry state between these paths.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import display.PixelUtils;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BubbleView;
import com.renvivel.viewgroup.dynamicview.EllipsizeTextView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.CommonADH5WidgetView;
import com.teltenix.model.AdStyleInfo;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.baike.BaikeContent;
import com.teltenix.model.baike.BaikeHotPullBean;
import com.teltenix.model.baike.TabEvent;
import com.teltenix.reporter.ReportConfig;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.image.callback.BaseCallback;

import ad.landing.AdContext;

import ads.hot.AdController;
import ads.hot.HotAdController;
import ads.hot.HotAdPresenter;

import ad.bidding.LiveConfig;

import ads.loader.AdView;

import ads.report.ReportUtils;
import ads.report.ThirdPartyMonitor;

import manager.NetworkClientHolder;

import app.ads2.NoticeDispatcher;

import ad.reporter.AdEventReporter;

import app.resource.ResourceIds;

import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.TickScheduler;
import util.ViewUtils;

/**
 * Implements AdController so the controller can send notices and call pause, resume, finish and
 * destroy, and TickListener so the TickScheduler created in startTimer can call onTick3 once per
 * tick.
 */
public class RecommendHotView extends SkinnableFrameLayout implements AdController, TickScheduler.TickListener {

    /**
     * Values compared with pullBean.contentType. removeFrom maps TYPE_TWO to the top layout,
     * TYPE_FOUR to goods, TYPE_FIVE to act and TYPE_SIX to H5, and any other value to the default
     * layout; TYPE_THREE picks the marquee only when a skinAd is also present.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final int TYPE_FIVE = 5;

    public static final int TYPE_SIX = 6;

    /**
     * Source of every text, image, position, timing and tracking URL. Most getters below fall back
     * to fixed defaults when it, or the nested object they read, is null.
     */
    public BaikeHotPullBean pullBean;

    /**
     * Created on demand by startTimer with a 1000 ms period; finish and dismiss pause it,
     * unregister this view and drop it, so the next startTimer builds a fresh one.
     */
    public TickScheduler timer;

    /**
     * The view references from here to playIconView are reassigned by whichever inflate method ran
     * last. A layout that lacks a view leaves the earlier reference in place, or null if none was
     * ever set, which is why most uses check for null.
     */
    public SimpleDraweeView iconView;

    public View layoutContainer;

    public SimpleDraweeView hotIcon;

    public SimpleDraweeView backgroundView;

    public TextView shopPriceView;

    public TextView marketPriceView;

    public TextView descView;

    public SimpleDraweeView adIcon;

    public ImageView closeView;

    public TextView titleView;

    public EllipsizeTextView contentTitleView;

    public TextView abstractView;

    public TextView adLabelView;
    /**
     * Alternate ad label. It is looked up only by the goods, act and portrait layouts;
     * updateAdLabel shows it instead of adLabelView while isAdFinished() is false.
     */
    public TextView adLabelAltView;

    public TextView detailButton;

    public ImageView playIconView;

    /**
     * Set by the constructor or setAdInterface and cleared by destroy. Almost every controller
     * call below checks it for null first, so the card keeps working, without notifications, once
     * it is cleared.
     */
    public HotAdController adInterface;

    /**
     * Host the card is added to. removeFrom assigns it, even to null, and showContent,
     * createLayoutParams and the detach calls all use it.
     */
    public ViewGroup parentView;

    /**
     * The inflated card. While showing it is a child of this frame; pause and addTo take it out
     * again.
     */
    public View contentView;

    /**
     * Makes the content_imp trace and the source stat log fire once per instance, even though
     * resume can run showContent many times.
     */
    public boolean impReported = false;

    /**
     * Set once the user toggles the summary, after which onTick3 no longer changes the summary on
     * its own.
     */
    public boolean summaryClicked = false;

    /**
     * Current summary state. updateSummary changes nothing when asked for the state it already
     * holds.
     */
    public boolean summaryExpanded = false;

    /**
     * True from a removeFrom call that inflated content until finish or dismiss. resume,
     * onDisappear and the HARLFSCREEN, FULLSCREEN and MEDIA_NORMAL_SIZE notices act only while it
     * is true.
     */
    public boolean isActive = false;

    /**
     * Seconds counted by onTick3 and compared with the expand, close and show times; nothing in
     * this class resets it, so it carries on across pause and resume.
     */
    public int tickCount;

    /**
     * Set by jumpOrFullscreen and cleared by stopTimers. While set, resume keeps this frame GONE
     * and the RESUME and FULLSCREEN notices ask the controller to shrink.
     */
    public boolean floatSchemeShown = false;

    /**
     * Read by onDisappear: when true it asks the controller to resume playback (only if LiveConfig
     * is ready) and then clears it.
     */
    public boolean resumePending = false;

    /**
     * True between showContent and the next pause, addTo, finish or dismiss; resume only re-shows
     * when it is false.
     */
    public boolean showing = false;

    /**
     * Once true, applySkinStyle keeps the close button invisible on every rebind, so the hiding
     * done by onTick3 at closeTime survives a re-show.
     */
    public boolean closeHidden = false;

    /**
     * New random UUID on each removeFrom that inflates content; report puts it into the EV_V6 and
     * EV_V9 slots.
     */
    public String requestId;

    /**
     * Inflates nothing; removeFrom must run with a non-null parent before resume or showContent
     * has anything to show.
     */
    public RecommendHotView(@NonNull Context context, BaikeHotPullBean bean, HotAdController adController) {
        super(context);
        this.pullBean = bean;
        this.adInterface = adController;
    }

    /**
     * Sends AD_REQUEST_RESUME_SIZE without a payload; the counterpart of notifyShrinkSize.
     */
    private void notifyResumeSize() {
        if (adInterface != null && adInterface instanceof AdController) {
            adInterface.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_RESUME_SIZE, null);
        }
    }

    /**
     * Falls back to 5 without a skinAd. onTick3 checks hasCloseTime first, and that requires a
     * skinAd, so the close-hiding step never uses this fallback.
     */
    private int getCloseTime() {
        if (pullBean != null && pullBean.skinAd != null) {
            return pullBean.skinAd.closeTime;
        }
        return 5;
    }

    /**
     * Tick at which onTick3 toggles the summary; 5 when there is no bean.
     */
    private int getExpandTime() {
        if (pullBean != null) {
            return pullBean.expandTime;
        }
        return 5;
    }

    /**
     * The getters below feed the extra fields of error reports and return an empty string when the
     * bean or nested object is missing; they can still return null if the field itself is null.
     */
    private String getLob() {
        if (pullBean != null) {
            return pullBean.lob;
        }
        return "";
    }

    private String getRecLob() {
        if (pullBean != null && pullBean.content != null) {
            return pullBean.content.recLob;
        }
        return "";
    }

    private String getResInfo() {
        if (pullBean != null && pullBean.skinAd != null) {
            return pullBean.skinAd.resInfo;
        }
        return "";
    }

    /**
     * Tick count from which onTick3 dismisses the card; 10 when there is no bean.
     */
    private int getShowTime() {
        if (pullBean != null) {
            return pullBean.showTime;
        }
        return 10;
    }

    /**
     * Fills the placeholder slots of pullBean.trace and requests the result. EV_KEY is fixed,
     * EV_V1 is the event, EV_V3 the content vid, EV_V4 and EV_V8 both the pageId, EV_V6 and EV_V9
     * the requestId, EV_V7 the lob and EV_V10 the recLob. A slot whose value is missing stays in
     * the URL unchanged. An empty trace sends nothing, and any exception is swallowed so reporting
     * cannot break the UI path that called it.
     */
    private void report(final String event) {
        if (pullBean != null) {
            try {
                String trace = pullBean.trace;
                if (!TextUtils.isEmpty(trace)) {
                    trace = trace.replace("[EV_KEY]", "inner_feed").replace("[EV_V1]", event);
                    if (pullBean.content != null) {
                        trace = trace.replace("[EV_V3]", pullBean.content.vid + "");
                    }

                    // pageId is turned into a string once and used for both EV_V4 and EV_V8.
                    String tempId = pullBean.pageId + "";
                    trace = trace.replace("[EV_V4]", tempId);
                    if (!TextUtils.isEmpty(requestId)) {
                        trace = trace.replace("[EV_V6]", requestId).replace("[EV_V9]", requestId);
                    }
                    if (pullBean.lob != null) {
                        trace = trace.replace("[EV_V7]", pullBean.lob);
                    }
                    trace = trace.replace("[EV_V8]", tempId);
                    if (pullBean.content != null && !TextUtils.isEmpty(pullBean.content.recLob)) {
                        trace = trace.replace("[EV_V10]", pullBean.content.recLob);
                    }

                    NetworkClientHolder.getInstance().getService().request(trace);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Marquee style needs both a skinAd and contentType TYPE_THREE; without a skinAd a TYPE_THREE
     * bean falls through to the default layout in removeFrom.
     */
    public boolean isMarqueeStyle() {
        return pullBean != null && pullBean.skinAd != null && pullBean.contentType == TYPE_THREE;
    }

    /**
     * Returns false here; the method is public and not final, so a subclass can change it.
     */
    public boolean isOverlayStyle() {
        return false;
    }

    /**
     * Runs once per timer tick. For example, with closeTime 3, expandTime 5 and showTime 10: tick
     * 3 hides the close button, tick 5 toggles the summary and tick 10 dismisses the card. Because
     * of the else-if, when expandTime equals or passes showTime the expand tick wins and dismissal
     * comes on the following tick.
     */
    @Override
    public void onTick3() {
        tickCount++;
        if (tickCount == getExpandTime()) {
            // If the bean expands by default, bindContent already opened the summary, so this tick
            // closes it; otherwise it opens it. A summary the user has clicked is left alone.
            if (!summaryClicked) {
                //To expand
                if (isExpandDefault()) {
                    updateSummary(false, false);
                } else {
                    updateSummary(true, false);
                }
                // Re-lays out the title text so its tail text matches the new summary state.
                if (contentTitleView != null) {
                    contentTitleView.refresh();
                }
            }

        } else if (tickCount >= getShowTime()) {
            dismiss();
        }

        // Hides the close button at exactly closeTime and removes its listener so the invisible
        // button cannot finish the ad; closeHidden keeps applySkinStyle from showing it again.
        if (closeView != null && hasCloseTime() && tickCount == getCloseTime()) {
            ViewUtils.setVisibilitySafe(closeView, View.INVISIBLE);
            closeHidden = true;
            closeView.setOnClickListener(null);
        }
    }

    /**
     * Returns false here; public and not final, so a subclass can change it.
     */
    public boolean isCompactStyle() {
        return false;
    }

    /**
     * Only the value 1 counts as set; without a skinAd no ad label is shown.
     */
    public final boolean hasAdFlag() {
        if (pullBean != null && pullBean.skinAd != null) {
            return pullBean.skinAd.showAdflag == 1;
        }
        return false;
    }

    /**
     * The skinAd's showClose takes precedence over the bean's own showClose; with no bean at all
     * the close button is shown.
     */
    public final boolean isCloseShown() {
        if (pullBean != null && pullBean.skinAd != null) {
            return pullBean.skinAd.showClose == 1;
        }
        if (pullBean != null) {
            return pullBean.showClose == 1;
        }
        return true;
    }

    /**
     * Loads the skin background with an 8 dp corner radius. On failure it reports error code
     * 301006 and falls back to a built-in drawable on layoutContainer, chosen by isAdFinished();
     * on success it fires the "imp" tracking URLs.
     */
    public final void loadBackground(final String url) {
        if (backgroundView == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setCornerRadius(PixelUtils.dpToPx(8f))
                .withCrossFade(true)
                .build();
        ImageLoader.loadUri(backgroundView, Uri.parse(url), options, new BaseCallback() {
            @Override
            public void onError() {
                try {
                    reportError(String.valueOf(301006), url);
                    if (layoutContainer != null) {
                        // A missing controller counts as false here, which picks the portrait
                        // drawable.
                        boolean isFullscreen = adInterface != null ? adInterface.isAdFinished(): false;
                        if (isFullscreen) {
                            layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg);
                        } else {
                            layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg_portrait);
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void onSuccess() {
                // The "0" and url arguments are used only for "error" events, so the "imp" URLs go
                // out unchanged; "imp" entries are marked sent, so a second successful load does
                // not send them again.
                reportTrackEvents("imp", "0", url);
            }
        });
    }

    /**
     * Hides the whole card first, then opens the landing page: jumpType 1 or more goes through
     * applyJump, anything lower through jumpOrFullscreen. With no bean or no landpage the card is
     * only hidden and nothing is reported.
     */
    public final void handleClick() {
        ViewUtils.setVisibilitySafe(this, View.GONE);
        if (pullBean != null && pullBean.landpage != null) {
            final int jumpType = pullBean.landpage.jumpType;
            if (jumpType >= 1) {
                applyJump(jumpType);
            } else {
                jumpOrFullscreen();
            }
            report("content_cli");
            reportEvent("cli");
        }
    }

    /**
     * Called when a float scheme goes away. It tells the controller, resumes playback once if a
     * resume is pending and LiveConfig is ready, makes the card visible again if still active, and
     * asks the controller to restore its size.
     */
    public final void onDisappear() {
        if (adInterface != null && adInterface instanceof AdController) {
            adInterface.onAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY, null);
            if (resumePending) {
                if (LiveConfig.getInstance().isReady()) {
                    adInterface.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
                resumePending = false;
            }
        }
        if (isActive) {
            ViewUtils.setVisibilitySafe(this, View.VISIBLE);
        }
        notifyResumeSize();
    }

    /**
     * Callers must make sure pullBean.landpage is non-null, since it is read without a check;
     * handleClick does this. An empty h5Url makes this return without any event.
     */
    public final void applyJump(final int jumpType) {
        if (adInterface == null || !(adInterface instanceof AdController)) {
            return;
        }

        String url = pullBean.landpage.h5Url;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String uuid = StringUtils.randomUuid();
        // The widget carries the click URL and a new random UUID to the controller.
        AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET");
        info.setClickUrl(url).setUuid(uuid);
        // jumpType 1 opens a half-screen page: LOAD_HARFSCREEN_SCHEMA when isAdFinished() is true,
        // JUMP_HARFSCREEN_SCHEMA otherwise. Content of type 2 also asks the controller to pause
        // playback.
        if (jumpType == 1) {
            AdsListener.AdsEventType eventType;
            final boolean isFullscreen = adInterface.isAdFinished();
            if (isFullscreen) {
                eventType = AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA;
            } else {
                eventType = AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA;
            }
            adInterface.onAdEvent(eventType, info);

            if (pullBean.content != null && pullBean.content.type == 2) {
                adInterface.onAdEvent(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
        } else if (jumpType > 1) {
            adInterface.onAdEvent(AdsListener.AdsEventType.JUMP_SCHEMA, info);
        }
    }

    /**
     * Takes contentView out of this frame and this frame out of parentView; the parent argument is
     * not used. Clearing showing lets the next resume show the card again.
     */
    @Override
    public void addTo(ViewGroup parent) {
        showing = false;
        ViewUtils.removeChildView(this, contentView);
        ViewUtils.removeChildView(parentView, this);
    }

    /**
     * Asks a HotAdPresenter controller to resumeAndClear and clears floatSchemeShown. The tick
     * timer is not touched here.
     */
    public void stopTimers() {
        if (adInterface != null && adInterface instanceof HotAdPresenter) {
            ((HotAdPresenter) adInterface).resumeAndClear();
        }
        floatSchemeShown = false;
    }

    /**
     * Sends tracking URLs for an event without error fields.
     */
    public final void reportEvent(final String event) {
        reportTrackEvents(event, null, null);
    }

    /**
     * Sends every tracking URL in skinAd.events whose name equals the event and that has not been
     * sent yet. "cli" and "imp" entries with an sdk id above 0 are collected into maps keyed by
     * that id and handed to ThirdPartyMonitor; all others are requested directly. With no matching
     * entry the two empty maps are still reported.
     */
    public final void reportTrackEvents(final String event, final String errorCode, final String errorUrl) {
        if (pullBean != null && pullBean.skinAd != null
                && pullBean.skinAd.events != null && pullBean.skinAd.events.size() > 0) {
            Clicks clicks = new Clicks();
            VASTAd ad = new VASTAd();
            for (int i = 0; i < pullBean.skinAd.events.size(); i++) {
                TabEvent tabEvent = pullBean.skinAd.events.get(i);
                // A null name in an event entry would throw here; the entries come from pullBean.
                if (tabEvent.event.equals(event) && !tabEvent.hasSend) {
                    String url = tabEvent.url;
                    // Only "error" URLs get substitution: a null code or URL becomes the literal
                    // text "null", and the error URL is URL-encoded first.
                    if ("error".equals(event)) {
                        SourceKitLogger.log("mgmi", "reportErrors url=" + url);
                        if (errorCode == null) {
                            url = url.replace("[ERRORCODE]", "null");
                        } else {
                            url = url.replace("[ERRORCODE]", errorCode);
                        }
                        if (errorUrl == null) {
                            url = url.replace("[ERRORURL]", "null");
                        } else {
                            url = url.replace("[ERRORURL]", StringUtils.urlEncode(errorUrl));
                        }
                    }
                    if (("cli".equals(event) || "imp".equals(event)) && tabEvent.sdk > 0) {
                        if ("cli".equals(event)) {
                            clicks.addClickTracking(StringUtils.intToString(tabEvent.sdk), url);
                        } else if ("imp".equals(event)) {
                            ad.addImpression(StringUtils.intToString(tabEvent.sdk), url);
                        }
                    } else {
                        NetworkClientHolder.getInstance().getService().request(url);
                    }
                    // Only "imp" entries are marked sent, so "cli" URLs go out again on every
                    // click while impressions go out once per entry.
                    if ("imp".equals(event)) {
                        pullBean.skinAd.events.get(i).hasSend = true;
                    }
                }
            }
            ThirdPartyMonitor.reportStringMap(ad.getImpressionMap(), new ReportConfig(null, ReportUtils.defaultParams(), null));
            ThirdPartyMonitor.reportUrlMap(clicks.getClickTrackingMap(), new ReportConfig(null, ReportUtils.defaultParams(), null));
        }
    }

    /**
     * Sends an error report built on pullBean.trace, passing the URL-encoded errorUrl in two
     * places along with the lob, resInfo and recLob getters. An empty trace sends nothing, and any
     * exception, including one from a null bean, is swallowed.
     */
    public final void reportError(String errorCode, String errorUrl) {
        try {
            String trace = pullBean.trace;
            if (!TextUtils.isEmpty(trace)) {
                Context appContext = AdContext.getContext();
                AdEventReporter baikeReporter = new AdEventReporter(appContext);
                String eurl = StringUtils.urlEncode(errorUrl);
                baikeReporter.reportBaikeError(trace, "3", "4",
                        errorCode, eurl, "", "请求失败", eurl, getLob(), getResInfo(), getRecLob());
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Hooks the title's tail link: the expand callback marks the summary as user-clicked and flips
     * it, reporting brief_expand when it opens; the collapse callback is handled as a click on the
     * whole card. Only the content and top layouts call this.
     */
    public final void initTitleCallback() {
        if (contentTitleView != null) {
            contentTitleView.setClickBack(new EllipsizeTextView.EllipsizeCallback() {
                @Override
                public void onExpandStateChanged(boolean isExpand) {
                    summaryClicked = true;
                    boolean expand = !summaryExpanded;
                    updateSummary(expand, true);
                }

                @Override
                public void onCollapseStateChanged(boolean isExpand) {
                    handleClick();
                }
            });
            contentTitleView.setMaxLine(3);
            contentTitleView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Every inflate path in removeFrom ends with this, so a tap anywhere on the card, and the H5
     * view's performClick, go through handleClick.
     */
    public final void bindContentClick() {
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    handleClick();
                }
            });
        }
    }

    /**
     * Used by the goods and act layouts: two lines, no cut and no span, with the placeholder tail
     * text.
     */
    public final void setupTitleStyle() {
        if (contentTitleView != null) {
            contentTitleView.setNeedCut(false);
            contentTitleView.setNeedSpan(false);
            contentTitleView.setMaxLine(2);
            contentTitleView.setEllipsizeText(EllipsizeTextView.CUT_PLACEHOLDER);
        }
    }

    /**
     * Binds pullBean into whatever contentView holds. An H5 view with content only loads its h5
     * data, and the marquee view binds itself; both return before applySkinStyle. Every other
     * layout gets the skin style, then the cover image, caption, title, play icon and default
     * summary state.
     */
    private void bindContent() {
        // When contentView is an H5 view but content is null, the code falls through to the checks
        // below.
        if (contentView instanceof CommonADH5WidgetView) {
            if (pullBean != null && pullBean.content != null) {
                CommonADH5WidgetView h5WidgetView = (CommonADH5WidgetView) contentView;
                h5WidgetView.loadH5Content(pullBean.content.h5);
                return;
            }
        }
        if (isMarqueeStyle()) {
            if (contentView instanceof RecommendMarqueeView) {
                RecommendMarqueeView view = (RecommendMarqueeView) contentView;
                view.bind(pullBean);
            }
            return;
        }
        applySkinStyle();
        if (pullBean != null && pullBean.content != null) {
            // Only the first cover URL is used; an empty array or blank URL leaves iconView
            // unchanged.
            if (pullBean.content.coverUrl != null && pullBean.content.coverUrl.length > 0) {
                final String url = pullBean.content.coverUrl[0];
                if (!TextUtils.isEmpty(url)) {
                    ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .setPlaceholder(0)
                            .withCrossFade(true)
                            .setCornerRadius(10)
                            .build();
                    ImageLoader.loadUri(iconView, Uri.parse(url), options, new BaseCallback() {
                        @Override
                        public void onError() {
                            try {
                                AdEventReporter adEventReporter = new AdEventReporter(RecommendHotView.this.getContext());
                                String trace = pullBean.trace;
                                adEventReporter.reportBaikeError(trace, "3", "4", "5",
                                        "0", "", "",
                                        StringUtils.urlEncode(url),
                                        getLob(),
                                        getResInfo(),
                                        getRecLob());
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            }

            if (titleView != null) {
                titleView.setText(pullBean.caption);
            }

            if (contentTitleView != null) {
                // TYPE_FIVE shows the full title with cutting enabled. Otherwise, when
                // isAdFinished() is true the full title is shown and cut only if there is a
                // summary; when false the title is pre-shortened by ellipsize to 21 weighted
                // characters for TYPE_TWO or 19 for others.
                if (pullBean.contentType == TYPE_FIVE) {
                    contentTitleView.setNeedCut(true);
                    contentTitleView.setOriginText(pullBean.content.title);
                } else {
                    final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished() : false;
                    if (isFullscreen) {
                        if (!TextUtils.isEmpty(pullBean.content.summary)) {
                            contentTitleView.setNeedCut(true);
                        } else {
                            contentTitleView.setNeedCut(false);
                        }
                        contentTitleView.setOriginText(pullBean.content.title);
                    } else {
                        contentTitleView.setNeedCut(false);
                        final int maxLen = pullBean.contentType == TYPE_TWO ? 21 : 19;
                        contentTitleView.setOriginText(pullBean.content.title == null
                                ? null : ellipsize(pullBean.content.title, maxLen));
                    }
                }
            }

            // Content type 2 shows the play badge; applyJump uses the same type to pause playback.
            if (pullBean.content.type == 2) {
                ViewUtils.setVisibilitySafe(playIconView, View.VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(playIconView, View.GONE);
            }

            // Opens the summary on bind for expand-by-default beans; onTick3 closes it again at
            // expandTime unless the user has clicked.
            if (isExpandDefault()) {
                updateSummary(true, false);
            }
        }
    }

    /**
     * Does nothing when there is no summary, when abstractView is null or when the summary is
     * already in the requested state. Opening shows the summary text and an underlined detail
     * button and changes the title's tail text; closing clears and hides both. Only user clicks
     * (clicked true) send brief_expand.
     */
    public final void updateSummary(final boolean isExpand, boolean clicked) {
        // pullBean and its content are read here before the null checks below, so callers must
        // have both set.
        if (TextUtils.isEmpty(pullBean.content.summary)) {
            return;
        }

        if (abstractView != null && this.summaryExpanded != isExpand) {
            this.summaryExpanded = isExpand;
            if (isExpand && pullBean != null && pullBean.content != null) {
                if (pullBean.content.summary != null) {
                    abstractView.setText(pullBean.content.summary);
                    ViewUtils.setVisibilitySafe(abstractView, View.VISIBLE);
                }
                if (contentTitleView != null) {
                    contentTitleView.setEllipsizeText("收起");
                }
                ViewUtils.setVisibilitySafe(detailButton, View.VISIBLE);
                // detailButton is not looked up by the portrait layouts, so it may be null; the
                // try keeps a failure here from skipping the report below.
                try {
                    detailButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
                if (clicked) {
                    report("brief_expand");
                }
            } else {
                if (contentTitleView != null) {
                    contentTitleView.setEllipsizeText("展开");
                }
                abstractView.setText("");
                ViewUtils.setVisibilitySafe(abstractView, View.GONE);
                ViewUtils.setVisibilitySafe(detailButton, View.GONE);
            }
        }
    }

    /**
     * Chooses between the ad icon and the hot icon. Callers pass true for inLiveMode when a skin
     * icon URL was loaded, whatever the result. When no controller is set this treats the ad as
     * finished, unlike the other isAdFinished checks here, which treat it as not finished.
     */
    public final void updateIconVisibility(final boolean isAd, boolean inLiveMode) {
        final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished() : true;
        // With a skin icon and a finished ad exactly one of the two icons shows, chosen by isAd;
        // before the ad is finished only adIcon changes and hotIcon keeps its layout default.
        if (inLiveMode) {
            if (isFullscreen) {
                if (isAd) {
                    ViewUtils.setVisibilitySafe(adIcon, View.VISIBLE);
                    ViewUtils.setVisibilitySafe(hotIcon, View.GONE);
                } else {
                    ViewUtils.setVisibilitySafe(hotIcon, View.VISIBLE);
                    ViewUtils.setVisibilitySafe(adIcon, View.GONE);
                }
            } else {
                if (isAd) {
                    ViewUtils.setVisibilitySafe(adIcon, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilitySafe(adIcon, View.GONE);
                }
            }
        } else {
            // Without a skin icon, goods and act types show hotIcon only once the ad is finished
            // and leave adIcon alone, e.g. TYPE_FOUR with isAdFinished() false hides hotIcon;
            // every other type shows hotIcon and hides adIcon.
            final int typeHot = pullBean != null ? pullBean.contentType : 0;
            if (typeHot == TYPE_FOUR || typeHot == TYPE_FIVE) {
                if (isFullscreen) {
                    ViewUtils.setVisibilitySafe(hotIcon, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilitySafe(hotIcon, View.GONE);
                }
            } else {
                ViewUtils.setVisibilitySafe(hotIcon, View.VISIBLE);
                ViewUtils.setVisibilitySafe(adIcon, View.GONE);
            }
        }
    }

    /**
     * Uses the button title from the bean's content when it is non-empty, otherwise a fixed label.
     */
    public final void updateButtonText() {
        if (detailButton == null) {
            return;
        }
        if (pullBean != null && pullBean.content != null
                && pullBean.content.btn != null && !TextUtils.isEmpty(pullBean.content.btn.title)) {
            detailButton.setText(pullBean.content.btn.title);
        } else {
            detailButton.setText("了解详情");
        }
    }

    /**
     * Writes the new size into the existing layout params without calling requestLayout, so it
     * applies at the next layout pass; the inflate methods call it before the card is attached.
     * Both views must sit in a FrameLayout or the cast fails, and views without params are left as
     * they are.
     */
    public final void setViewSize(int width, int height) {
        if (layoutContainer != null) {
            FrameLayout.LayoutParams params = (LayoutParams) layoutContainer.getLayoutParams();
            if (params != null) {
                params.height = height;
                params.width = width;
            }
        }
        if (backgroundView != null) {
            FrameLayout.LayoutParams params = (LayoutParams) backgroundView.getLayoutParams();
            if (params != null) {
                params.height = height;
                params.width = width;
            }
        }
    }

    /**
     * Applies the skinAd's background, icon and text colours, falling back to built-in drawables
     * and icon rules when parts are missing. The close button and ad label are updated whether or
     * not a skinAd exists.
     */
    public final void applySkinStyle() {
        if (pullBean != null && pullBean.skinAd != null) {
            final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished() : false;
            if (backgroundView != null) {
                // With a background URL loadBackground takes over, including its own fallback on
                // failure; without one the background view is hidden and the container gets the
                // drawable chosen by isAdFinished().
                if (pullBean.skinAd.background != null && !TextUtils.isEmpty(pullBean.skinAd.background.url)) {
                    ViewUtils.setVisibilitySafe(backgroundView, View.VISIBLE);
                    loadBackground(pullBean.skinAd.background.url);
                } else {
                    ViewUtils.setVisibilitySafe(backgroundView, View.GONE);
                    if (layoutContainer != null) {
                        if (isFullscreen) {
                            layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg);
                        } else {
                            layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg_portrait);
                        }
                    }
                }
            }
            if (adIcon != null && pullBean.skinAd.icon != null && !TextUtils.isEmpty(pullBean.skinAd.icon.url)) {
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .withCrossFade(true)
                        .setCornerRadius(8)
                        .build();
                // The icon URL is read again from pullBean inside the callbacks, so they rely on
                // the bean still holding it when the load finishes.
                ImageLoader.loadUri(adIcon, Uri.parse(pullBean.skinAd.icon.url), options, new BaseCallback() {
                    @Override
                    public void onError() {
                        reportError(String.valueOf(301006), pullBean.skinAd.icon.url);
                        updateIconVisibility(false, true);
                    }

                    @Override
                    public void onSuccess() {
                        updateIconVisibility(true, true);
                        reportTrackEvents("imp", "0", pullBean.skinAd.icon.url);
                    }
                });
            } else {
                // A skinAd without a usable icon URL, or with no adIcon view, goes down the path
                // for beans without a skin icon.
                updateIconVisibility(true, false);
            }

            AdStyleInfo.TextConfig textConfig = pullBean.skinAd.textStyle;
            if (textConfig != null) {
                if (titleView != null && !TextUtils.isEmpty(textConfig.titleColor)) {
                    // Only the title colour is parsed here; the expand colour string is handed to
                    // the title view as it is.
                    int parsedColor = StringUtils.parseColor(pullBean.skinAd.textStyle.titleColor);
                    titleView.setTextColor(parsedColor);
                }
                if (contentTitleView != null && !TextUtils.isEmpty(pullBean.skinAd.textStyle.expandColor)) {
                    contentTitleView.setTailColor(pullBean.skinAd.textStyle.expandColor);
                }
            }
        } else {
            updateIconVisibility(false, false);
        }

        // Once hidden, whether by onTick3 at closeTime or because the bean turns the button off,
        // the close button stays invisible on every later rebind.
        if (closeHidden || !isCloseShown()) {
            ViewUtils.setVisibilitySafe(closeView, View.INVISIBLE);
            closeHidden = true;
        } else {
            ViewUtils.setVisibilitySafe(closeView, View.VISIBLE);
            if (closeView != null) {
                // The close button reports content_skip and asks the controller to finish; the
                // listener is set again on each rebind while the button stays visible.
                closeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        report("content_skip");
                        if (adInterface != null) {
                            adInterface.finish();
                        }
                    }
                });
            }
        }

        updateAdLabel();
    }

    /**
     * With the ad flag set, the label shows a formatted string with the advertiser name when one
     * is given and a generic ad label otherwise, on both label views. isAdFinished() then chooses
     * which one is visible; with no controller both keep their current visibility.
     */
    public final void updateAdLabel() {
        if (hasAdFlag()) {
            //Show ad label
            if (pullBean != null && pullBean.skinAd != null && !TextUtils.isEmpty(pullBean.skinAd.advertiser)) {
                if (adLabelView != null) {
                    adLabelView.setText(getResources().getString(
                            ResourceIds.StringRes.mgmi_adform_dsc, pullBean.skinAd.advertiser));
                }
                if (adLabelAltView != null) {
                    adLabelAltView.setText(getResources().getString(
                            ResourceIds.StringRes.mgmi_adform_dsc, pullBean.skinAd.advertiser));
                }
            } else {
                if (adLabelAltView != null) {
                    adLabelAltView.setText(getResources().getString(ResourceIds.StringRes.mgmi_template_ad));
                }
                if (adLabelView != null) {
                    adLabelView.setText(getResources().getString(ResourceIds.StringRes.mgmi_template_ad));
                }
            }

            if (adInterface != null) {
                if (adInterface.isAdFinished()) {
                    ViewUtils.setVisibilitySafe(adLabelView, View.VISIBLE);
                    ViewUtils.setVisibilitySafe(adLabelAltView, View.GONE);
                } else {
                    ViewUtils.setVisibilitySafe(adLabelView, View.GONE);
                    ViewUtils.setVisibilitySafe(adLabelAltView, View.VISIBLE);
                }
            }
        } else {
            ViewUtils.setVisibilitySafe(adLabelView, View.GONE);
            ViewUtils.setVisibilitySafe(adLabelAltView, View.GONE);
        }
    }

    /**
     * Marks the float scheme as shown, asks for fullscreen if the ad is not finished, then always
     * asks the controller to render the float scheme, and asks it to shrink when the ad is
     * finished. onShown runs even when there is no controller.
     */
    public final void jumpOrFullscreen() {
        if (adInterface != null && adInterface instanceof AdController) {
            floatSchemeShown = true;
            // Read before any event is sent, so the shrink step below follows the state from
            // before the fullscreen request.
            final boolean isFullscreen =  adInterface.isAdFinished();
            if (!isFullscreen) {
                adInterface.onAdEvent(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
            }
            adInterface.onAdEvent(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);

            if (isFullscreen) {
                notifyShrinkSize();
            }
        }
        onShown();
    }

    /**
     * Translates controller notices into card state. Pause and resume notices map to pause and
     * resume; RESUME also re-shrinks when a float scheme is open. HARLFSCREEN and FULLSCREEN
     * rebuild the card through removeFrom, because the inflate methods pick layouts by
     * isAdFinished(), and then re-show it through resume.
     */
    @Override
    public void onNotice(NoticeControlEvent eventType) {
        if (NoticeControlEvent.PAUSEPLAYER.equals(eventType)) {
            pause();
        } else if (NoticeControlEvent.RESUMEPLAYER.equals(eventType)) {
            resume();
        } else if (NoticeControlEvent.PAUSE.equals(eventType)) {
            pause();
        } else if (NoticeControlEvent.RESUME.equals(eventType)) {
            resume();
            if (floatSchemeShown) {
                if (adInterface != null && adInterface.isAdFinished()) {
                    notifyShrinkSize();
                }
            }
        } else if (NoticeControlEvent.HARLFSCREEN.equals(eventType)) {
            // Clearing showing and detaching first lets resume run showContent again with the
            // newly inflated view; the card is then forced visible, even if a float scheme kept it
            // hidden.
            if (isActive) {
                showing = false;
                ViewUtils.removeChildView(this, contentView);
                removeFrom(parentView);
                resume();
                ViewUtils.setVisibilitySafe(this, View.VISIBLE);
            }
        } else if (NoticeControlEvent.FULLSCREEN.equals(eventType)) {
            if (isActive) {
                showing = false;
                ViewUtils.removeChildView(this, contentView);
                removeFrom(parentView);
                resume();
            }
            if (floatSchemeShown) {
                notifyShrinkSize();
            }
        } else if (NoticeControlEvent.MEDIA_NORMAL_SIZE.equals(eventType)) {
            // Brings back a card that handleClick hid, but only while it is still active and the
            // controller allows a resume.
            if (isActive) {
                if (getVisibility() == View.GONE) {
                    if (adInterface != null && adInterface.canResume()) {
                        ViewUtils.setVisibilitySafe(this, View.VISIBLE);
                    }
                }
            }
        } else if (NoticeControlEvent.IS_SHOW_SCHEME.equals(eventType)) {
            // Opening a scheme pauses the card and clears floatSchemeShown through stopTimers, so
            // the next resume makes the card visible.
            pause();
            stopTimers();
        } else if (NoticeControlEvent.IS_DISMISS_SCHEME.equals(eventType)) {
            resume();
        } else if (NoticeControlEvent.PIP_ENTER.equals(eventType)) {
            // Entering picture-in-picture tears the card down completely, as destroy does.
            destroy();
        }
    }

    /**
     * Needs the bean, an inflated contentView and a host; without any of them no timer runs. An
     * existing timer is resumed rather than replaced, so tickCount carries on.
     */
    public final void startTimer() {
        if (pullBean == null || contentView == null || parentView == null) {
            return;
        }

        if (timer == null) {
            timer = new TickScheduler(1000L);
            timer.addListener(this);
        }
        timer.resume();
    }

    /**
     * stopTimers and dismiss both send events to the controller, so adInterface is cleared only
     * after them; clearing it first would skip the resumeAndClear and DESPEAR_FLOAT_NOTIFY calls.
     */
    @Override
    public void destroy() {
        stopTimers();
        dismiss();
        adInterface = null;
    }

    /**
     * Like dismiss, but it detaches only when showing and sends no DESPEAR_FLOAT_NOTIFY event.
     * Clearing isActive stops later resume calls from showing the card again.
     */
    @Override
    public void finish() {
        isActive = false;
        if (showing) {
            addTo(parentView);
        }
        if (timer != null) {
            timer.pause();
            timer.removeListener(this);
            timer = null;
        }
    }

    /**
     * Attaches the card to its host and binds it. A marquee is fixed at 59 dp high and visible
     * only once the ad is finished. Each child is removed before it is added, so calling this
     * again does not add a view that already has a parent, which Android rejects. The controller
     * is then registered with NoticeDispatcher and the content is bound.
     */
    public void showContent() {
        if (pullBean == null || contentView == null) {
            return;
        }
        FrameLayout.LayoutParams params = createLayoutParams();
        if (isMarqueeStyle()) {
            params.height = DensityUtils.dpToPx(getContext(), 59f);
            if (adInterface != null && adInterface.isAdFinished()) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        ViewUtils.removeChildView(this, contentView);
        ViewUtils.addViewSafely(this, contentView);
        ViewUtils.removeChildView(parentView, this);
        ViewUtils.addViewWithParams(parentView, this, params);

        if (adInterface != null) {
            NoticeDispatcher.getInstance().setListener(adInterface);
        }
        bindContent();
        // The content_imp trace, and the stat log for beans whose content has source 1, fire only
        // on the first show of this instance.
        if (!impReported) {
            impReported = true;
            report("content_imp");

            if (isFirstSource(pullBean.content)) {
                AdEventReporter adEventReporter = new AdEventReporter(getContext());
                adEventReporter.reportStatLog("show", "event_show", null, "" + pullBean.pageId);
            }
        }

        showing = true;
        // Tells the controller an ad is on screen, passing showTime as the duration and -1 as the
        // triggering time.
        if (adInterface != null) {
            AdsListener.AdsEventType eventType = AdsListener.AdsEventType.AD_HAS_ADS;
            AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET_MQTT");
            widgetInfo.setTriggeringTime(-1f);
            widgetInfo.setDuration(pullBean.showTime);
            adInterface.onAdEvent(eventType, widgetInfo);
        }
    }

    /**
     * Only the value 1 counts; with no bean the summary starts closed.
     */
    public final boolean isExpandDefault() {
        return pullBean != null && pullBean.expandDefault == 1;
    }

    /**
     * Empty hook run at the end of jumpOrFullscreen; public and not final, so a subclass can
     * override it.
     */
    public void onShown() {

    }

    /**
     * Builds wrap-content params placed by pullBean.position, whose values are percentages of the
     * host size and where -1 means use the opposite edge. When isAdFinished() is true, the larger
     * host side is used as width and half the space left around the values from getVideoSize is
     * added to each margin. Example: host 2400x1080, getVideoSize values 1920 and 1080, right 5:
     * offsetX (2400-1920)/2 = 240, rightMargin 5*2400/100 + 240 = 360. With no position the params
     * keep default gravity.
     */
    public FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (parentView != null && pullBean.position != null) {
            int width = 0;
            int height = 0;
            if (parentView != null) {
                width = parentView.getWidth();
                height = parentView.getHeight();
            }

            final boolean isFullscreen = adInterface != null && adInterface.isAdFinished();
            int offsetX = 0;
            int offsetY = 0;
            if (isFullscreen) {
                if (adInterface != null) {
                    offsetX = adInterface.getVideoSize(1);
                    offsetY = adInterface.getVideoSize(2);
                }

                // If either getVideoSize value is not positive, both are replaced by the screen
                // width and height.
                if (offsetX <= 0 || offsetY <= 0) {
                    offsetX = DeviceUtils.getScreenWidth(AdContext.getContext());
                    offsetY = DeviceUtils.getScreenHeight(AdContext.getContext());
                }

                if (width < height) {  // Swap the width and height in portrait mode
                    int tmp = height;
                    height = width;
                    width = tmp;
                }
                offsetX = (width - offsetX) / 2;
                offsetY = (height - offsetY) / 2;
            }

            // Right takes precedence over left and top over bottom; each percentage is truncated
            // to whole pixels before the offset is added.
            if (pullBean.position.right != -1) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (pullBean.position.right * width / 100.f) + offsetX;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int) (pullBean.position.left * width / 100.f) + offsetX;
            }
            if (pullBean.position.top != -1) {
                params.gravity |= Gravity.TOP;
                params.topMargin = (int) (pullBean.position.top * height / 100.f) + offsetY;
            } else {
                params.gravity |= Gravity.BOTTOM;
                params.bottomMargin = (int) (pullBean.position.bottom * height / 100.f) + offsetY;
            }
        }

        return params;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Sends AD_REQUEST_SHRINK_SIZE without a payload; jumpOrFullscreen and the RESUME and
     * FULLSCREEN notices call it while a float scheme is open.
     */
    private void notifyShrinkSize() {
        if (adInterface != null && adInterface instanceof AdController) {
            adInterface.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_SHRINK_SIZE, null);
        }
    }

    /**
     * Counts how many characters fit into limit width units, where digits and square brackets
     * count half and every other character counts one. Example: "ab12" with limit 3 gives 1, 2,
     * 2.5 and 3.0, so it stops at 4 characters. Text shorter than limit returns its own length,
     * and empty text returns limit.
     */
    public final int measureTextLength(String text, int limit) {
        int len = text.length();
        float textLen = 0;
        int count = 0;
        for (int i = 0; i < len; i++) {
            char text_char = text.charAt(i);
            if (text_char >= '0' && text_char <= '9' || text_char == '[' || text_char == ']') {
                textLen += 0.5f;
            } else {
                textLen++;
            }
            count = i + 1;
            if (textLen >= limit) {
                break;
            }
        }
        return count != 0 ? count : limit;
    }

    /**
     * Cuts text longer than the measured count to count-1 characters plus "...". Example: 25
     * letters with limit 19 gives a count of 19, so 18 letters and "..." are kept. Text that fits,
     * including empty text, comes back unchanged.
     */
    public final String ellipsize(String text, int limit) {
        int len = measureTextLength(text, limit);
        if (text.length() > len) {
            text = text.substring(0, len - 1) + "...";
        }
        return text;
    }

    /**
     * Only source 1 triggers the extra show stat log in showContent.
     */
    public boolean isFirstSource(BaikeContent content) {
        return content != null && content.source == 1;
    }

    /**
     * onTick3 hides the close button only when this is true, i.e. the skinAd has a positive
     * closeTime.
     */
    public final boolean hasCloseTime() {
        return pullBean != null && pullBean.skinAd != null && pullBean.skinAd.closeTime > 0;
    }

    /**
     * Default layout: the full content view once the ad is finished, otherwise the smaller
     * portrait view; a missing controller counts as not finished.
     */
    public final View inflateView() {
        final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished(): false;
        if (isFullscreen) {
            return inflateContentView();
        } else {
            return inflatePortraitView();
        }
    }

    /**
     * Same choice as inflateView for the TYPE_TWO top layouts.
     */
    public final View inflateTopView() {
        final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished(): false;
        if (isFullscreen) {
            return inflateTopContentView();
        } else {
            return inflatePortraitTopView();
        }
    }

    /**
     * Inflates the full default card and rebinds the view fields to it, including the summary and
     * detail views the portrait layouts lack. The title tail callbacks are wired here, so summary
     * toggling works in this layout. With no context it returns null.
     */
    public final View inflateContentView() {
        View view = null;
        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot, null);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_lay_recommend_content_view);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend);
            titleView = view.findViewById(ResourceIds.Id.hot_recommend_title);
            contentTitleView = view.findViewById(ResourceIds.Id.tv_recommend_content_title);
            abstractView = view.findViewById(ResourceIds.Id.tv_recommend_abstract);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play);
            detailButton = view.findViewById(ResourceIds.Id.tv_hot_more);
            adLabelView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log);

            initTitleCallback();
        }

        return view;
    }


    /**
     * Inflates the full top card. The local contentView here is the inner content block, not the
     * field. Without a skin background that block's height is changed to wrap_content; with one
     * the early return keeps its height from the layout file. The block must sit in a LinearLayout
     * for the cast to work.
     */
    public final View inflateTopContentView() {
        View view = null;
        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot_top, null);
            View contentView = view.findViewById(ResourceIds.Id.lay_hot_content);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_recommend_view_content_styletop);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon_styletop);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon_styletop);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon_styletop);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg_styletop);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend_styletop);
            titleView = view.findViewById(ResourceIds.Id.hot_recommend_title_styletop);
            contentTitleView = view.findViewById(ResourceIds.Id.tv_recommend_content_title_styletop);
            abstractView = view.findViewById(ResourceIds.Id.tv_recommend_abstract_styletop);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play_styletop);
            detailButton = view.findViewById(ResourceIds.Id.tv_hot_more_styletop);
            adLabelView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_styletop);

            initTitleCallback();
            if (pullBean != null && pullBean.skinAd != null
                    && pullBean.skinAd.background != null && !TextUtils.isEmpty(pullBean.skinAd.background.url)) {
                return view;
            }
            if (contentView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                if (params != null) {
                    params.height = LayoutParams.WRAP_CONTENT;
                }
            }
        }
        return view;
    }

    /**
     * Replaces the controller after construction; destroy sets it back to null.
     */
    public void setAdInterface(HotAdController adController) {
        this.adInterface = adController;
    }

    /**
     * Inflates the goods card. The content title goes into the description view, and both prices
     * are prefixed with a yen sign, the market price struck through. When isAdFinished() is true
     * the card is 186x82 dp with the full background and an extra header view shown; otherwise it
     * is 181x53 dp with the portrait background and the header hidden.
     */
    public final View inflateGoodsView() {
        View view = null;
        final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished(): false;
        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot_goods, null);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_recommend_goods_view);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon_goods);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon_goods);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg_goods);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon_goods);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend_goods);
            titleView = view.findViewById(ResourceIds.Id.hot_recommend_title_goods);
            marketPriceView = view.findViewById(ResourceIds.Id.tv_goods_market_price);
            shopPriceView = view.findViewById(ResourceIds.Id.tv_goods_shop_price);
            descView = view.findViewById(ResourceIds.Id.tv_goods_des);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play_goods);
            detailButton = view.findViewById(ResourceIds.Id.tv_hot_more_goods_detail);
            // The detail button gets a fixed background and white text here, so skin text colours
            // never reach it in this layout.
            detailButton.setBackgroundResource(ResourceIds.Drawable.ad_text_bg_shape_yellow1);
            adLabelView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_goods);
            adLabelAltView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_p_goods);

            updateButtonText();
            detailButton.setTextColor(Color.parseColor("#ffffff"));

            setupTitleStyle();

            if (pullBean != null && pullBean.content != null) {
                if (pullBean.content.title != null) {
                    descView.setText(pullBean.content.title);
                }

                // Both price views are filled only when goods data exists; otherwise they keep the
                // text from the layout file.
                if (pullBean.content.goods != null) {
                    marketPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    marketPriceView.setText("￥" + pullBean.content.goods.marketPrice);

                    shopPriceView.setText("￥" + pullBean.content.goods.shopPrice);
                }
            }
        }

        if (isFullscreen) {
            setViewSize(PixelUtils.dpToPx(186f), PixelUtils.dpToPx(82f));
            if (layoutContainer != null) {
                layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg);
            }
            ViewUtils.setVisibilitySafe(view.findViewById(ResourceIds.Id.hot_recommendtt_goods), View.VISIBLE);
        } else {
            setViewSize(PixelUtils.dpToPx(181f), PixelUtils.dpToPx(53f));
            if (layoutContainer != null) {
                layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg_portrait);
            }
            ViewUtils.setVisibilitySafe(view.findViewById(ResourceIds.Id.hot_recommendtt_goods), View.GONE);
        }

        return view;
    }

    /**
     * Inflates the act card. When isAdFinished() is true the card is 151x122 dp with a 141x60 dp
     * image and the extra header shown; otherwise it is 151x90 dp with a 121x52 dp image, the
     * portrait background and the header hidden.
     */
    public final View inflateActView() {
        View view = null;
        final boolean isFullscreen = adInterface != null ? adInterface.isAdFinished(): false;

        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot_act, null);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_recommend_act_view);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon_act);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon_act);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg_act);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon_act);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend_act);
            titleView = view.findViewById(ResourceIds.Id.hot_recommend_title_act);
            contentTitleView = view.findViewById(ResourceIds.Id.tv_recommend_content_title_act);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play_act);
            detailButton = view.findViewById(ResourceIds.Id.tv_hot_more_act_detail);
            adLabelView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_act);
            adLabelAltView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_p_act);

            updateButtonText();

            setupTitleStyle();
        }

        if (isFullscreen) {
            setViewSize(PixelUtils.dpToPx(151f), PixelUtils.dpToPx(122f));
            if (iconView != null) {
                // LayoutParams here is FrameLayout's, so the image view must sit in a FrameLayout.
                LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                if (params != null) {
                    params.width = PixelUtils.dpToPx(141f);
                    params.height = PixelUtils.dpToPx(60f);
                }
            }

            if (layoutContainer != null) {
                layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg);
            }
            ViewUtils.setVisibilitySafe(view.findViewById(ResourceIds.Id.hot_recommendtt_act), View.VISIBLE);
        } else {
            setViewSize(PixelUtils.dpToPx(151f), PixelUtils.dpToPx(90f));
            if (iconView != null) {
                LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                if (params != null) {
                    params.width = PixelUtils.dpToPx(121f);
                    params.height = PixelUtils.dpToPx(52f);
                }
            }

            if (layoutContainer != null) {
                layoutContainer.setBackgroundResource(ResourceIds.Drawable.hot_recommend_bg_portrait);
            }
            ViewUtils.setVisibilitySafe(view.findViewById(ResourceIds.Id.hot_recommendtt_act), View.GONE);
        }

        return view;
    }

    /**
     * Portrait default card. titleView, abstractView, detailButton and adLabelView are not looked
     * up, so they keep references from any earlier layout, and the title tail callbacks are not
     * wired.
     */
    public final View inflatePortraitView() {
        View view = null;
        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot_portrail, null);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_recommend_view_p);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon_p);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon_p);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg_p);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon_p);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend_p);
            contentTitleView = view.findViewById(ResourceIds.Id.tv_recommend_content_title_p);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play_p);
            adLabelAltView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_p);
        }

        return view;
    }

    /**
     * Portrait top card, with the same reduced set of views as inflatePortraitView.
     */
    public final View inflatePortraitTopView() {
        View view = null;
        Context context = getContext();
        if (context != null) {
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_recommend_hot_portrail_top, null);
            layoutContainer = view.findViewById(ResourceIds.Id.lay_recommend_view_p_styletop);
            iconView = view.findViewById(ResourceIds.Id.imge_recommend_icon_p_styletop);
            hotIcon = view.findViewById(ResourceIds.Id.imgv_hot_icon_p_styletop);
            backgroundView = view.findViewById(ResourceIds.Id.imgv_view_bg_p_styletop);
            adIcon = view.findViewById(ResourceIds.Id.imgv_view_ad_icon_p_styletop);
            closeView = view.findViewById(ResourceIds.Id.imgv_close_recommend_p_styletop);
            contentTitleView = view.findViewById(ResourceIds.Id.tv_recommend_content_title_p_styletop);
            playIconView = view.findViewById(ResourceIds.Id.imgv_hot_play_p_styletop);
            adLabelAltView = view.findViewById(ResourceIds.Id.hot_recommend_ad_log_p_styletop);
        }

        return view;
    }

    /**
     * Inflates the H5 widget and stores it straight into contentView. The widget gets the finished
     * state, corner view setup with the host, and, for a HotAdPresenter controller, the host
     * view's ads listener. Its callbacks send error reports, H5 tracking events, skips and clicks.
     */
    public final void inflateH5View() {
        CommonADH5WidgetView h5View = (CommonADH5WidgetView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.mgmi_common_h5ad_web_layout, null);
        this.contentView = h5View;
        if (null != adInterface) {
            h5View.setFullScreen(adInterface.isAdFinished());
        }
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        h5View.createCornerView(parentView, layoutParam);
        if (adInterface != null && adInterface instanceof HotAdPresenter) {
            AdView adView = ((HotAdPresenter) adInterface).getHost();
            if (adView != null) {
                h5View.setAdsListener(adView.getAdsListener());
            }
        }

        h5View.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onItemSelected(String url, int index) {
                // The selected index is passed as the error code of reportError.
                reportError("" + index, url);
            }

            @Override
            public void onLinkClicked(String url) {
                // A link click sends the H5 content's own "imp" events, not the skinAd events.
                if (pullBean != null && pullBean.content != null
                        && pullBean.content.h5 != null) {
                    AdEventReporter reporter = new AdEventReporter(RecommendHotView.this.getContext());
                    reporter.reportTabEventsKeyed("imp", pullBean.content.h5.getEvents());
                }
            }

            @Override
            public void onClose() {
                report("content_skip");
                if (adInterface != null) {
                    adInterface.finish();
                }
            }

            @Override
            public void onClickEvent(int cid, ClickEvent clickEvent) {
                // performClick reaches handleClick through the listener set by bindContentClick;
                // clicks marked as click-only stop here and send no H5 "cli" events.
                if (contentView != null) {
                    contentView.performClick();
                }
                if (clickEvent != null && clickEvent.isonlyClickNoReport()) {
                    return;
                }
                if (pullBean != null && pullBean.content != null
                        && pullBean.content.h5 != null) {
                    AdEventReporter reporter = new AdEventReporter(RecommendHotView.this.getContext());
                    reporter.reportTabEventsKeyed("cli", pullBean.content.h5.getEvents());
                }
            }
        });
    }

    /**
     * Inflates the marquee view, stores it in contentView and attaches it to the host. Load errors
     * go to reportError, a successful load fires the skinAd "imp" tracking, and the close button
     * reports content_skip and finishes the ad.
     */
    public final void inflateMarqueeView() {
        RecommendMarqueeView marqueeView = (RecommendMarqueeView) LayoutInflater.from(getContext())
                .inflate(ResourceIds.Layout.mgmi_recommend_marquee_layout, null);
        this.contentView = marqueeView;
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        marqueeView.attachTo(parentView, layoutParam);
        marqueeView.setEventListener(new RecommendMarqueeView.MarqueeEventListener() {
            @Override
            public void onError4(String errorCode, String errorUrl) {
                reportError(errorCode, errorUrl);
            }

            @Override
            public void onSuccess2() {
                reportEvent("imp");
            }

            @Override
            public void onCloseClick() {
                report("content_skip");
                if (adInterface != null) {
                    adInterface.finish();
                }
            }
        });
    }

    /**
     * Detaches the card but leaves this frame in its host, and pauses the timer without resetting
     * tickCount; clearing showing lets resume re-show the card.
     */
    @Override
    public void pause() {
        showing = false;
        ViewUtils.removeChildView(this, contentView);
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * Re-shows only a card that is active, not already showing and allowed by the controller. The
     * frame stays GONE while a float scheme is open, and the timer carries on from the current
     * tickCount.
     */
    @Override
    public void resume() {
        if (!showing && isActive && adInterface != null && adInterface.canResume()) {
            showContent();
            if (!floatSchemeShown) {
                ViewUtils.setVisibilitySafe(this, View.VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(this, View.GONE);
            }
            startTimer();
        }
    }

    /**
     * Stores the host, then, if content exists, detaches the old card, inflates a new one for the
     * current contentType and finished state, wires the card click, marks the card active and
     * creates a new requestId. A null parent clears parentView and stops here; a bean without
     * content inflates nothing and leaves isActive as it was.
     */
    @Override
    public void removeFrom(ViewGroup parent) {
        this.parentView = parent;
        if (parent == null) {
            return;
        }
        if (contentView != null) {
            addTo(parent);
        }

        if (pullBean != null && pullBean.content != null) {
            final int typeHot = pullBean.contentType;
            // Marquee is checked first, so a TYPE_THREE bean with a skinAd never reaches the
            // default layout.
            if (isMarqueeStyle()) {
                inflateMarqueeView();
            } else if (typeHot == TYPE_TWO) {
                contentView = inflateTopView();
            } else if (typeHot == TYPE_FOUR) {
                contentView = inflateGoodsView();
            } else if (typeHot == TYPE_FIVE) {
                contentView = inflateActView();
            } else if (typeHot == TYPE_SIX) {
                inflateH5View();
            } else {
                contentView = inflateView();
            }
            bindContentClick();
            isActive = true;
            requestId = StringUtils.randomUuid();
        }
    }

    /**
     * Ends the card: clears isActive, detaches it, drops the timer and tells the controller the
     * float has gone. onTick3 calls it once tickCount reaches showTime, and destroy calls it too.
     */
    public void dismiss() {
        isActive = false;
        addTo(parentView);
        if (timer != null) {
            timer.pause();
            timer.removeListener(this);
            timer = null;
        }
        if (adInterface != null) {
            adInterface.onAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY
                    , new AdWidgetInfo("ADS_VIDEO_WIDGET_MQTT"));
        }
    }

}
