/*
 * Shows a companion "scheme" overlay for a VAST ad inside the common container, picks its layout
 * from the companion group, and routes item taps and closes back to the ads listener and event
 * callback. showSchemeByType chooses one of the show methods. Each show method inflates a view,
 * stores it in schemeView and calls showSchemeView to pause playback and announce the overlay. It
 * then attaches the view with enter and exit animations, wiring onSeek to handleItemClick and
 * onClose to onSchemeClosed. handleItemClick turns an item's click into a scheme URL, a
 * mini-program, a JUMP_SCHEMA event or a plain URL, while the sizeShrunk flag pairs
 * requestShrinkSize with requestResumeSize so right-side layouts give the ad its size back.
 */
package com.teltenix.ads.api.render;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BubbleView;
import com.renvivel.viewgroup.dynamicview.CornerSchemeView;
import com.renvivel.viewgroup.dynamicview.H5CornerView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerFixView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerView;
import com.renvivel.viewgroup.dynamicview.LoopSchemeView;
import com.renvivel.viewgroup.dynamicview.MultiChooseView;
import com.renvivel.viewgroup.dynamicview.SingleRelativeSchemeView;
import com.renvivel.viewgroup.dynamicview.VoteSchemeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.model.AdGroup;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;

import app.resource.ResourceIds;

import ad.landing.AdLogoUtils;
import ad.landing.AdViewListener;

import app.ads2.NoticeDispatcher;
import app.util6.AppUtils2;
import app.util6.DensityUtils;
import app.util6.HttpUrls;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;

import java.util.List;

public abstract class SchemeContentWidgetView<K extends VASTAd> extends BaseWidgetView<K> {
    /**
     * The scheme view most recently attached by a show method. Each show method checks isShown on
     * it so a second overlay is not stacked over a visible one. It keeps pointing at the last view
     * after dismissal, so visibility checks rely on isShown rather than on null.
     */
    public CornerSchemeView schemeView;
    /**
     * Becomes true after requestShrinkSize has asked the listener to shrink the ad. Dismiss,
     * rotation and pause paths check it so they send the matching resume-size request once and
     * then reset it.
     */
    public boolean sizeShrunk = false;
    /**
     * Read only by onPortrait: when it is 1, rotating to portrait with a visible non-corner scheme
     * sends RESUME_POSITIVE_REQUESTED before the scheme is closed.
     */
    public int resumeMode = 1;
    /**
     * Codes compared with the companion group's repeat value. In showSchemeByType, 2 selects
     * right-side layouts and 3 selects left-side layouts, while 1 or any other value falls through
     * to center layouts.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    /**
     * Forwards all arguments, including asynLoad, unchanged to BaseWidgetView.
     */
    public SchemeContentWidgetView(Context context, @Nullable K ad, @Nullable List<K> ads, AdViewListener adViewListener, AdsListener adsListener, boolean asynLoad) {
        super(context, ad, ads, adViewListener, adsListener, asynLoad);
    }

    public SchemeContentWidgetView(Context context, @Nullable K ad, @Nullable List<K> ads, AdViewListener adViewListener, @NonNull AdsListener adsListener) {
        super(context, ad, ads, adViewListener, adsListener);
    }

    /**
     * Opens url in an app that can handle it and reports whether the url was consumed. It returns
     * false at once when StringUtils.isLocalPath rejects the url, and also false when no activity
     * resolves it, which lets handleItemClick try its other routes. With a host Activity,
     * needConfim shows showLeaveConfirm unless StringUtils.isImgotvScheme matches. The method
     * returns true even when only the dialog is shown, so the caller stops routing whatever the
     * user picks later.
     */
    private boolean openSchemeUrl(String url, boolean needConfim) {
        if (!StringUtils.isLocalPath(url)) {
            return false;
        }
        Activity act = AppUtils2.getActivity(getContext());
        if (act != null) {
            if (AppUtils2.queryViewActivity(act, url) != null) {//表明支持此scheme跳转
                if (!needConfim || StringUtils.isImgotvScheme(url)) {
                    AppUtils2.openUri(act, url);
                } else {
                    showLeaveConfirm(act, url);
                }
                return true;
            }
        } else {
            // Fallback used when AppUtils2.getActivity finds no Activity. The url is opened from
            // the plain context, and the confirmation dialog is never shown on this path.
            Context context = getContext();
            if (context != null) {
                if (AppUtils2.queryViewActivity(context, url) != null) {
                    AppUtils2.openUri(context, url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the looping scheme for a two-item group outside full screen, centered in a fixed 275
     * by 126 dp box converted with DensityUtils. It returns early while a scheme is visible, so
     * repeated taps do not stack overlays. showSchemeView runs before createCornerView, so
     * playback is paused and the click is reported before the overlay is attached.
     */
    public final void showLoopHalfScreen(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        // Inflated with a null parent, so the layout's root params are not applied; the params
        // built below are the ones handed to createCornerView.
        LoopSchemeView harfScreenSchemeView = (LoopSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_scheme_loop_harlfscreen_center, null);
        harfScreenSchemeView.setStyle(CornerSchemeView.SchemeStyle.Harscreen);
        schemeView = harfScreenSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 275.0F), DensityUtils.dpToPx(getContext(), 126.0F));
        params.gravity = Gravity.CENTER;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_out);
        showSchemeView(event);
        // setModel receives the ad's companion group. showSchemeByType checks both ad and the
        // group for null before it calls any show method.
        harfScreenSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        // Picking an item passes its index to handleItemClick. Closing runs onSchemeClosed, which
        // may resume playback and always reports the removal to the callback.
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        // The listener reads the schemeView field when the tap happens, so it acts on whichever
        // scheme view is current at that moment.
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Two-item layout for full screen anchored left with slide animations. It follows the same
     * order as the other show methods and makes no size change.
     */
    public final void showLoopLeft(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        LoopSchemeView loopSchemeView = (LoopSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_scheme_loop_left, null);
        loopSchemeView.setStyle(CornerSchemeView.SchemeStyle.Left);
        schemeView = loopSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_out);
        showSchemeView(event);
        loopSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Two-item layout for full screen anchored right. Unlike the left and center variants, it
     * calls requestShrinkSize after showSchemeView. Both listener callbacks then call
     * requestResumeSize, so the size comes back whether an item was picked or the overlay was
     * closed.
     */
    public void showLoopRight(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        LoopSchemeView loopSchemeView = (LoopSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_scheme_loop_right, null);
        loopSchemeView.setStyle(CornerSchemeView.SchemeStyle.Right);
        schemeView = loopSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_out);
        showSchemeView(event);
        // The shrink is requested before the view is attached, and sizeShrunk becomes true only
        // when adsListener exists.
        requestShrinkSize();
        loopSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
                // Runs after handleItemClick, so the resume-size event follows the item's
                // navigation or JUMP_SCHEMA event.
                requestResumeSize();
            }

            @Override
            public void onClose() {
                onSchemeClosed();
                requestResumeSize();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Static entry point that calls handleItemClick on the given view with pos. It does no index
     * checking itself; handleItemClick's catch absorbs an out-of-range position.
     */
    public static void forwardItemClick(SchemeContentWidgetView context, int pos) {
        context.handleItemClick(pos);
    }

    /**
     * Picks the overlay from the companion group. getTotal selects single (1), looping (2) or vote
     * (3) layouts, getRepeat selects the side, and adsListener.isFullScreen decides whether the
     * half-screen variant is used. Example: total 2 with repeat 3 in full screen leads to
     * showLoopLeft, while total 2 outside full screen leads to showLoopHalfScreen whatever the
     * repeat. Any other total shows nothing.
     */
    public void showSchemeByType(final ClickEvent event) {
        if (ad == null) return;
        final AdGroup group = ad.getmCompanions();
        if (group == null) {
            return;
        }
        // Repeat 1 and unknown repeat codes both end in the center layout. When adsListener is
        // null, the half-screen branch is taken.
        if (group.getTotal() == 1) {
            if (adsListener != null && adsListener.isFullScreen()) {
                if (group.getRepeat() == 2)
                    showRightScheme(event);
                else if (group.getRepeat() == 3)
                    showLeftScheme(event);
                else if (group.getRepeat() == 1)
                    showCenterScheme(event);
                else
                    showCenterScheme(event);
            } else {
                showHalfScreenScheme(event);
            }
        } else if (group.getTotal() == 2) {
            if (adsListener != null && adsListener.isFullScreen()) {
                if (group.getRepeat() == 2)
                    showLoopRight(event);
                else if (group.getRepeat() == 3)
                    showLoopLeft(event);
                else if (group.getRepeat() == 1)
                    showLoopCenter(event);
                else
                    showLoopCenter(event);
            } else {
                showLoopHalfScreen(event);
            }
        } else if (group.getTotal() == 3) {
            // Vote layouts need the listener, because they may first ask it to switch to full
            // screen.
            if (adsListener == null) {
                return;
            }
            if (!adsListener.isFullScreen()) {
                adsListener.onAdListener(AdsListener.AdsEventType.FULLSCREEN_REQUESTED, null);
            }
            // The vote view is posted to the main thread 500 ms after the full-screen request
            // rather than shown at once.
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (group != null) {
                        // Only repeat 2 (right) and repeat 3 (left) have vote layouts. Repeat 1 or
                        // any other code shows nothing here, even though a full-screen request may
                        // already have been sent.
                        if (group.getRepeat() == TYPE_SECOND) {
                            showVoteRight(event);
                        } else if (group.getRepeat() == TYPE_THIRD) {
                            showVoteLeft(event);
                        }
                    }
                }
            }, 500L);
        }
    }

    /**
     * Three-item vote layout on the left. The inflated view is assigned straight to schemeView,
     * and no setStyle call is made here, unlike the single and loop variants.
     */
    public void showVoteLeft(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        schemeView = (VoteSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.vote_scheme_left, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_out);
        showSchemeView(event);
        schemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Right-side vote layout. Like the other right variants, it shrinks the ad before attaching
     * the view and asks for the size back on seek or close.
     */
    public void showVoteRight(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        schemeView = (VoteSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.vote_scheme_right, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_out);
        showSchemeView(event);
        requestShrinkSize();
        schemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
                requestResumeSize();
            }

            @Override
            public void onClose() {
                onSchemeClosed();
                requestResumeSize();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Asks the listener to shrink the ad and records that in sizeShrunk. With no listener, nothing
     * is sent and the flag is left unchanged.
     */
    public void requestShrinkSize() {
        if (adsListener != null) {
            sizeShrunk = true;
            adsListener.onAdListener(AdsListener.AdsEventType.AD_REQUEST_SHRINK_SIZE, null);
        }
    }

    @Override
    public void onDetach() {
        // Detach uses the exception-guarded dismissal, which acts only when the scheme is on
        // screen.
        dismissSchemeSafely();
    }

    @Override
    public void onResume3() {
        // Unlike onDetach, this path always clears container clickability, releases a
        // MultiChooseView and broadcasts IS_DISMISS_SCHEME, even when no scheme is visible.
        dismissScheme();
    }

    /**
     * Sends RESUME_POSITIVE_REQUESTED and onAdRemoved with no full-screen or repeat checks.
     * onPortrait calls it only when a MultiChooseView reports that releaseWidget released
     * something.
     */
    public void onResumeRequested() {
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
        }

        if(eventCallback != null){
            eventCallback.onAdRemoved();
        }
    }

    /**
     * Loading is stopped and the size restored only for a visible scheme; the steps after that run
     * every time. The sizeShrunk reset after requestResumeSize matters when adsListener is null,
     * because requestResumeSize then leaves the flag set.
     */
    public void dismissScheme() {
        if (schemeView != null && schemeView.isShown()) {
            schemeView.setLoading(false);
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (getCommonContainer() != null) {
            getCommonContainer().setClickable(false);
        }
        // MultiChooseView widgets live in localView, apart from schemeView, so they are released
        // here as well.
        if (localView != null && localView instanceof MultiChooseView) {
            ((MultiChooseView) localView).releaseWidget();
        }
        // Broadcast through NoticeDispatcher's shared instance, so other components learn that the
        // scheme is gone.
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * 返回当前是否是激活状态看不见的为false，
     */
    public boolean getSchemeVisible() {
        // A non-null schemeView decides the answer on its own, even if localView is also a
        // MultiChooseView holding a widget. The widget check applies only while no scheme view has
        // been created.
        if (null != schemeView) {
            if (schemeView.isShown()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (localView instanceof MultiChooseView) {
                MultiChooseView multiChooseView = (MultiChooseView) localView;
                if (multiChooseView.hasWidget()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Tells the event callback to hide the base ad with HideAdOnly. showSchemeView calls this
     * before the overlay is attached.
     */
    public void hideAdOnly() {
        if(eventCallback != null){
            eventCallback.onAdHide(BaseAdView.HideAdType.HideAdOnly);
        }
    }

    /**
     * Same teardown as dismissScheme, but only when the scheme is on screen, and it does not
     * release a MultiChooseView. Any exception thrown along the way is caught and dropped, so the
     * caller continues as if the teardown finished.
     */
    public final void dismissSchemeSafely() {
        if (schemeView != null) {
            try {
                if (schemeView.isShown()) {
                    schemeView.setLoading(false);
                    if (sizeShrunk) {
                        requestResumeSize();
                        sizeShrunk = false;
                    }
                    if (getCommonContainer() != null) {
                        getCommonContainer().setClickable(false);
                    }
                    NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hides the floating scheme without touching its loading state. It restores the size if
     * shrunk, sends the two listener notifications around the IS_DISMISS_SCHEME broadcast, then
     * sets the scheme's inner view to GONE. onLandScape sets that inner view back to VISIBLE, so
     * the two toggle it across rotations.
     */
    public final void hideFloatScheme() {
        if (sizeShrunk) {
            requestResumeSize();
            sizeShrunk = false;
        }
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY, null);
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY, null);
        }
        if (schemeView != null) {
            // Only the inner view from getSchemeView is hidden; schemeView itself stays attached
            // and referenced.
            ViewUtils3.setVisibilitySafe(schemeView.getSchemeView(), View.GONE);
        }
    }

    /**
     * Tests only the type of localView, not whether it is on screen. It returns true for the three
     * corner view types, which sends the orientation and multi-choose handlers into their corner
     * branches.
     */
    public boolean isCornerViewShown() {
        return localView instanceof H5CornerView || localView instanceof InnerAICornerView || localView instanceof InnerAICornerFixView;
    }

    /**
     * Handles a tap on an item: it hides the scheme, resumes playback under the same rule
     * showSchemeView used to pause it, reports removal, then opens the item's target. Everything
     * after hideSchemeView is skipped when adsListener is null. The routing sits inside a catch of
     * Throwable, so a null group, a position outside the items list or a failing open simply ends
     * the method.
     */
    public final void handleItemClick(int position) {
        hideSchemeView();
        if (adsListener != null) {
            if (adsListener.isFullScreen()) {
                // In full screen, playback is paused only for repeat 1, so only that case resumes
                // here. Outside full screen, playback was always paused and is always resumed.
                if (ad != null && ad.getmCompanions().getRepeat() == 1) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            } else {
                adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }

            if(eventCallback != null){
                eventCallback.onAdRemoved();
            }

            try {
                // The item's secondary clicks are tried first. An item without them, or without a
                // click-through, falls to the keyword-based routes further down.
                Clicks clicks = ad.getmCompanions().getItems().get(position).getSecondaryClicks();
                if (clicks != null && clicks.getClickThrough() != null) {
                    clicks.getDeepLink(getContext());
                    String url = clicks.getClickUrl();
                    // Confirmation is requested when the item's mode is 1. A true result means the
                    // url was opened or a confirm dialog was shown, so the empty branch ends the
                    // routing.
                    if (openSchemeUrl(url, ad.getmCompanions().getItems().get(position).getMode() == 1)) {

                    } else if (clicks != null && clicks.getMinigromAppid() != null) {
                        // Reached when the scheme url could not be used but a mini-program id
                        // exists. schemeNoticeConfirm 1 maps to AWAY_APP_TYPE_YES and any other
                        // value maps to AWAY_APP_TYPE_NO; for example, 0 gives NO.
                        AwayAppType awayAppType;
                        if (clicks.getSchemeNoticeConfirm() == 1) {
                            awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
                        } else {
                            awayAppType = AwayAppType.AWAY_APP_TYPE_NO;
                        }
                        if (adsListener != null) {
                            adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, clicks.getMinigromAppid(), clicks.getMinigromPath(), awayAppType);
                        }
                    } else if (ad.getmCompanions().getItems().get(position).getPos() == 0) {
                        // For item pos 0, the keywords become the click url of an AdWidgetInfo,
                        // which is sent as JUMP_SCHEMA with the ad's logo flags copied in.
                        AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(ad.getmCompanions().getItems().get(position).getKeywords());
                        if (ad != null) {
                            AdLogoUtils.setAdLogo(info, ad.isShowLandAdLog(), ad.getAdOrigin());
                        }
                        adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, info);
                    } else {
                        // Any other pos opens the keywords as a web url, after
                        // HttpUrls.ensureScheme has been applied.
                        String originUrl = HttpUrls.ensureScheme(ad.getmCompanions().getItems().get(position).getKeywords());
                        AppUtils2.openUrl(getContext(), originUrl);
                    }
                } else if (ad.getmCompanions().getItems().get(position).getPos() == 0) {
                    // Same pos-based split as above, used when the item has no secondary
                    // click-through.
                    AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(ad.getmCompanions().getItems().get(position).getKeywords());
                    if (ad != null) {
                        AdLogoUtils.setAdLogo(info, ad.isShowLandAdLog(), ad.getAdOrigin());
                    }
                    adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, info);
                } else {
                    String originUrl = HttpUrls.ensureScheme(ad.getmCompanions().getItems().get(position).getKeywords());
                    AppUtils2.openUrl(getContext(), originUrl);
                }
            } catch (Throwable e) {

            }
        }

    }

    /**
     * Close path for every show method. It hides the scheme, resumes under the same full-screen
     * and repeat rule as handleItemClick, and reports onAdRemoved even when there is no listener.
     * It then broadcasts IS_DISMISS_SCHEME, which hideSchemeView has already broadcast once.
     */
    public void onSchemeClosed() {
        hideSchemeView();
        if (adsListener != null) {
            if (adsListener.isFullScreen()) {
                if (ad != null && ad.getmCompanions().getRepeat() == 1) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
            } else {
                adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }

        }

        if(eventCallback != null){
            eventCallback.onAdRemoved();
        }

        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * Leaves the scheme view itself in place. It makes the container non-clickable, tells the
     * listener the float scheme disappeared, and broadcasts the dismissal.
     */
    public void hideSchemeView() {
        if (getCommonContainer() != null) {
            getCommonContainer().setClickable(false);
        }
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY, null);
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * Common first step of every show method. Outside full screen it always pauses playback; in
     * full screen it pauses only for repeat 1. It then hides the base ad, tells the listener a
     * float scheme is rendering, reports the click with the triggering event, and broadcasts
     * IS_SHOW_SCHEME. All of this runs before createCornerView, so listeners hear about the scheme
     * before it is attached.
     */
    public final void showSchemeView(ClickEvent event) {
        if (adsListener != null) {
            if (adsListener.isFullScreen()) {
                if (ad != null && ad.getmCompanions().getRepeat() == 1) {
                    adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
                }
            } else {
                adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
        }
        hideAdOnly();
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
        }
        // The click is reported only when both the callback and the ad exist.
        if(eventCallback != null && ad != null){
            eventCallback.onAdClick(ad, event);
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_SHOW_SCHEME);
    }

    /**
     * In landscape, a corner localView is brought back. An H5 corner switches itself and fires the
     * onH5Changed hook, while other corner types make the ad view visible and re-enable container
     * taps if a scheme is showing. In both cases the inner view hidden by hideFloatScheme is shown
     * again and onDisplayed runs. Without a corner view, a visible scheme resumes playback unless
     * the user paused it, and onAdRemoved is reported.
     */
    @Override
    public void onLandScape() {
        if (isCornerViewShown()) {
            if (localView instanceof H5CornerView) {
                ((H5CornerView) localView).onLandScape();
                onH5Changed();
            } else {
                setAdViewVisibility(View.VISIBLE);
                if (getCommonContainer() != null && schemeView != null && schemeView.isShown()) {
                    getCommonContainer().setClickable(true);
                }
            }
            if (schemeView != null) {
                ViewUtils3.setVisibilitySafe(schemeView.getSchemeView(), View.VISIBLE);
            }
            onDisplayed();
        } else {
            if (schemeView != null && schemeView.isShown()) {
                if (adsListener != null) {
                    if (!(adsListener.isUserPaused())) {
                        adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                    }
                }
                if(eventCallback != null){
                    eventCallback.onAdRemoved();
                }
            }
        }
    }

    /**
     * Portrait reverses onLandScape for corner views, hiding the ad view and the floating scheme.
     * A visible non-corner scheme is closed: loading stops, taps are disabled, resumeMode 1 sends
     * an explicit resume, onSchemeClosed runs and any shrink is undone. Example: a right-side loop
     * in full screen with resumeMode 1 produces a resume event, the close notifications and
     * AD_REQUEST_RESUME_SIZE. Any MultiChooseView is then released, and onResumeRequested fires
     * only if releaseWidget returns true.
     */
    @Override
    public void onPortrait() {
        if (isCornerViewShown()) {
            if (localView instanceof H5CornerView) {
                ((H5CornerView) localView).exitFullScreen();
                onH5Changed();
            } else {
                setAdViewVisibility(View.GONE);
                hideFloatScheme();
                if (getCommonContainer() != null && schemeView != null && schemeView.isShown()) {
                    getCommonContainer().setClickable(false);
                }
            }
        } else if (schemeView != null && schemeView.isShown()) {
            schemeView.setLoading(false);
            if (getCommonContainer() != null) {
                getCommonContainer().setClickable(false);
            }
            if (resumeMode == 1) {
                adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }
            onSchemeClosed();
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (localView != null && localView instanceof MultiChooseView) {
            MultiChooseView multiView = (MultiChooseView) localView;
            if (multiView.releaseWidget()) {
                onResumeRequested();
            }
        }
    }

    /**
     * Pauses interaction. A visible scheme is hidden and its shrink undone, then a MultiChooseView
     * widget, if one is present, is paused. The method does nothing while a corner view is in
     * localView.
     */
    public void pauseMultiChoose() {
        if (isCornerViewShown()) return;
        if (schemeView != null && schemeView.isShown()) {
            schemeView.setLoading(false);
            if (getCommonContainer() != null) {
                getCommonContainer().setClickable(false);
            }
            hideSchemeView();
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (localView != null && localView instanceof MultiChooseView) {
            MultiChooseView multiView = (MultiChooseView) localView;
            if (multiView.hasWidget()) {
                multiView.pauseWidget();
            }
        }
    }

    /**
     * Empty hook called after an H5 corner view changes orientation; subclasses can override it.
     */
    public void onH5Changed() {
    }

    /**
     * Same scheme teardown as pauseMultiChoose, but a present MultiChooseView widget is resumed
     * instead of paused. The two methods differ only in that last call.
     */
    public void stopMultiChoose() {
        if (isCornerViewShown()) return;
        if (schemeView != null && schemeView.isShown()) {
            schemeView.setLoading(false);
            if (getCommonContainer() != null) {
                getCommonContainer().setClickable(false);
            }
            hideSchemeView();
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (localView != null && localView instanceof MultiChooseView) {
            MultiChooseView multiView = (MultiChooseView) localView;
            if (multiView.hasWidget()) {
                multiView.resumeWidget();
            }
        }
    }

    /**
     * Counterpart of requestShrinkSize. It clears sizeShrunk and sends AD_REQUEST_RESUME_SIZE only
     * when adsListener exists, which is why the dismiss paths also reset the flag themselves.
     */
    public void requestResumeSize() {
        if (adsListener != null) {
            sizeShrunk = false;
            adsListener.onAdListener(AdsListener.AdsEventType.AD_REQUEST_RESUME_SIZE, null);
        }
    }

    /**
     * Single-item layout for full screen with repeat 1 or an unknown code, centered with scale
     * animations.
     */
    public final void showCenterScheme(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        SingleRelativeSchemeView centerSchemeView = (SingleRelativeSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_conner_scheme_content, null);
        centerSchemeView.setStyle(CornerSchemeView.SchemeStyle.Center);
        schemeView = centerSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_out);
        showSchemeView(event);
        centerSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Single-item left layout. No gravity is set, so FrameLayout's default child gravity of
     * top-start positions it.
     */
    public final void showLeftScheme(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        SingleRelativeSchemeView centerSchemeView = (SingleRelativeSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_conner_scheme_left_content, null);
        centerSchemeView.setStyle(CornerSchemeView.SchemeStyle.Left);
        schemeView = centerSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.left_out);
        showSchemeView(event);
        centerSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Single-item right layout. Like the other right variants, it shrinks the ad before attaching
     * the view and asks for the size back on seek or close.
     */
    public final void showRightScheme(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        SingleRelativeSchemeView centerSchemeView = (SingleRelativeSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_conner_scheme_right_content, null);
        centerSchemeView.setStyle(CornerSchemeView.SchemeStyle.Right);
        schemeView = centerSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.right_out);
        showSchemeView(event);
        requestShrinkSize();
        centerSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
                requestResumeSize();
            }

            @Override
            public void onClose() {
                onSchemeClosed();
                requestResumeSize();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }

    /**
     * Single-item layout used outside full screen, centered with scale animations. Unlike the
     * other show methods, it installs no click listener on the container.
     */
    public final void showHalfScreenScheme(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        SingleRelativeSchemeView centerSchemeView = (SingleRelativeSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_conner_harfscreen_scheme, null);
        centerSchemeView.setStyle(CornerSchemeView.SchemeStyle.Harscreen);
        schemeView = centerSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_out);
        showSchemeView(event);
        centerSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
    }

    /**
     * Builds an ExceptionDialog with the leave-confirmation title, cancel on the left and confirm
     * on the right. Both buttons dismiss the dialog, and only confirm opens url with the given
     * context. Any exception while building or showing the dialog is dropped, in which case
     * nothing opens.
     */
    public final void showLeaveConfirm(final Context context, final String url) {
        try {
            final ExceptionDialog dialog = new ExceptionDialog(context);
            dialog.setTitleRes(ResourceIds.StringRes2.mgmi_confim_leave)
                    .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                    .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                    .setListener(new ExceptionDialog.DismissingListener(dialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            dialog.dismiss();
                            AppUtils2.openUri(context, url);
                        }
                    })
                    .showSafely();
        } catch (Exception e) {

        }
    }

    /**
     * Two-item layout for full screen with repeat 1 or an unknown code, centered with scale
     * animations. It uses the same guard, call order and callbacks as the other loop variants.
     */
    public final void showLoopCenter(final ClickEvent event) {
        if (schemeView != null && schemeView.isShown()) {
            return;
        }
        LoopSchemeView loopSchemeView = (LoopSchemeView) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_scheme_loop_center, null);
        loopSchemeView.setStyle(CornerSchemeView.SchemeStyle.Center);
        schemeView = loopSchemeView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_enter);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimRes.middle_scale_out);
        showSchemeView(event);
        loopSchemeView.createCornerView(getCommonContainer(), params).setAnimations(enterAnimation, outAnimation).setModel(ad.getmCompanions());
        schemeView.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onSeek(int position) {
                SchemeContentWidgetView.this.handleItemClick(position);
            }

            @Override
            public void onClose() {
                onSchemeClosed();
            }
        });
        getCommonContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schemeView.setLoading(true);
            }
        });
    }
}
