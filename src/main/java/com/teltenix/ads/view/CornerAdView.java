/*
 * Shows a corner ad over a video player and the larger panels ("schemes") that open from it.
 * createContentView picks a content view from the ad's style, screen mode and close flag, and
 * onComplete builds it and calls onShow to wire its listeners. attachToGroup places this view in
 * the player container using margins from createDefaultParams, then bindData binds the ad to the
 * content view. Taps, swipes, shakes and panel listeners all lead to handleInteract: it reports a
 * plain click to adCallback, or opens a normal, loop, vote or star-wiki panel held in the shared
 * schemeView field. Opening goes through prepareScheme or showSchemeEnter, which pause or shrink
 * the video and hide the corner. The close paths (finishScheme, closeScheme, hideScheme,
 * dismissScheme) resume playback, restore the ad and undo any shrink recorded in sizeShrunk.
 */
package com.teltenix.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.renvivel.fpsdrawer.AutoFpsCommonView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.CornerSchemeView;
import com.renvivel.viewgroup.dynamicview.Electroniclayout;
import com.renvivel.viewgroup.dynamicview.FlingCornerView;
import com.renvivel.viewgroup.dynamicview.FlipFramelayout;
import com.renvivel.viewgroup.dynamicview.FlipRelative;
import com.renvivel.viewgroup.dynamicview.FollowBreatheView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerFixView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerView;
import com.renvivel.viewgroup.dynamicview.InnerAIViewV3;
import com.renvivel.viewgroup.dynamicview.JoinMethodView;
import com.renvivel.viewgroup.dynamicview.LargeIconCornerView;
import com.renvivel.viewgroup.dynamicview.LoopSchemeView;
import com.renvivel.viewgroup.dynamicview.MultiChooseView;
import com.renvivel.viewgroup.dynamicview.ScrollInvocation;
import com.renvivel.viewgroup.dynamicview.SingleRelativeSchemeView;
import com.renvivel.viewgroup.dynamicview.VoteFloatView;
import com.renvivel.viewgroup.dynamicview.VoteSchemeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.presenter.MgCornerAdPresenter;
import com.teltenix.model.Clicks;
import com.teltenix.model.AdGroup;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import resources.R;

import player.DestroyViewListener;
import player.PlayerStateProvider;

import render.GifUrlDefaultProceed;

import util.ColorUtils;
import util.DimenUtils;
import util.IntentUtils;
import util.PrefsUtils;
import util.ScreenUtils;
import util.TapEvent;
import util.UriUtils;
import util.ViewUtils2;

import notice.ImageUrlProceed;

import feedback.AdFeedback;
import presenter.AdPresenter;
import stars.StarsHelper;
import intent.IntentHelper;

/**
 *  角标广告view
 */
public class CornerAdView extends MgAdBaseView<VASTFloatAd> {

    /**
     * Tag passed to SourceKitLogger.log when registering or unregistering the shake sensor fails,
     * and when bindData runs.
     */
    public static final String TAG = "CornerAdView";

    /**
     * Show types are matched against AdGroup.getShowType() in showSchemeByType. Any other
     * value shows no panel.
     */
    public static final int SHOW_TYPE_NORMAL = 1;

    /**
     * Loop panels use LoopSchemeView layouts; when not in full screen they always open the
     * fixed-size half-screen loop panel, whatever the position.
     */
    public static final int SHOW_TYPE_LOOP = 2;

    /**
     * Vote panels first request full screen if the player is not in it, then open only for the
     * right or left position.
     */
    public static final int SHOW_TYPE_VOTE = 3;

    /**
     * Style values are compared with data.getAdStyle() in createContentView, createDefaultParams
     * and bindData. A style with no constant here falls through every branch of createContentView
     * and yields null, so onComplete returns before onShow.
     */
    public static final int STYLE_PRE_PIC = 0;

    /**
     * Flip style inflates a FlipRelative layout, with one layout for full screen and another for
     * half screen.
     */
    public static final int STYLE_FLIP = 1;

    public static final int STYLE_PIC = 2;

    /**
     * Bubble style is special in bindData: binding it also calls showStaticResource at once, so
     * attaching a bubble ad opens its detail resource through adCallback.
     */
    public static final int STYLE_BUBBLE = 3;

    /**
     * Large-icon layouts are chosen by screen mode and by isCloseEnabled(). They receive the
     * video-area size and corner style 4 in both screen modes.
     */
    public static final int STYLE_LARGE_ICON = 4;

    public static final int STYLE_ELECTRONIC = 6;

    public static final int STYLE_VOTE = 7;

    public static final int STYLE_FLING = 8;

    /**
     * Follow-breathe is built in code as a FollowBreatheView instead of being inflated, and its
     * layout params always fill the parent.
     */
    public static final int STYLE_FOLLOW_BREATHE = 9;

    /**
     * Multi-choose is built only in full screen. onShow skips it because createMultiChooseView
     * already installs its own listener.
     */
    public static final int STYLE_MULTI_CHOOSE = 11;

    /**
     * Both inner AI styles are built only in full screen. handleInteract sends them to
     * showInnerAiWiki instead of showSchemeByType.
     */
    public static final int STYLE_INNER_AI_CORNER = 12;

    public static final int STYLE_INNER_AI_FIX = 13;

    /**
     * Positions are matched against AdGroup.getPosition(). For normal and loop panels an
     * unknown position falls back to center; for vote panels it shows nothing. prepareScheme,
     * onClickAction and finishScheme also test position 1 directly, so POS_CENTER must stay 1.
     */
    public static final int POS_LEFT = 3;

    /**
     * A right position also shrinks the video (requestShrinkSize) for normal, loop and vote-right
     * panels. The matching close and click listeners then ask for the size back.
     */
    public static final int POS_RIGHT = 2;

    public static final int POS_CENTER = 1;


    /**
     * Panel that is showing or was last shown. Every show method returns early while it is
     * showing, so only one panel is up at a time. closeScheme sets it to null, but other close
     * paths only dismiss it. In that case it still points at a hidden panel, and getSchemeVisible
     * reads its isShowing().
     */
    public CornerSchemeView schemeView;
    /**
     * onPortrait asks for playback to resume only while this equals 1, its starting value.
     */
    public int orientation2 = 1;

    /**
     * Size of the video area, used for percentage margins and as the container size given to flip
     * and large-icon views. With no adsListener, the width is the screen width and the height is
     * 16:9: width 1080 gives 1080 × 9 / 16 = 607.5, truncated to 607.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Created lazily. registerShakeSensor creates the manager and listener once and reuses them;
     * vibrateDevice creates the vibrator on first use.
     */
    public SensorManager sensorManager;
    public ShakeListener shakeListener;
    public Vibrator vibrator;

    /**
     * True only between requestShrinkSize and requestResumeSize. Dismiss paths check it so the
     * video gets back its size exactly when it was shrunk.
     */
    public boolean sizeShrunk = false;
    public String clickUrl;
    public String pendingUrl;
    public boolean isInline = false;
    /**
     * Set from onVolumeChange's argument and read live by the follow-breathe view through its
     * PlayerStateProvider.getScale(). resetScale puts it back to 1.
     */
    public float scale = 1f;

    public TextView titleView;
    public ImageView iconView;
    public SimpleDraweeView posterImage;

    /**
     * Passed as the last argument to FollowBreatheView.init in createFpsView.
     */
    public GifUrlDefaultProceed fpsConfig;

    /**
     * Runs on the main looper so delayed messages reach the UI thread. It holds the view weakly,
     * so a message still queued does not keep a removed view reachable.
     */
    public static class CornerAdHandler extends Handler {
        public WeakReference<CornerAdView> viewRef;

        public CornerAdHandler(Looper looper, CornerAdView view) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the view has been collected.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // 45830: delayed resume after a wrong multi-choose answer
            if (msg.what == 45830) {
                // The view is read again because the weak reference can be cleared between the
                // check above and this read.
                CornerAdView view = viewRef.get();
                if (view != null) {
                    view.handleDelayedMessage(45830);
                }
            }
        }
    }

    public CornerAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Closes the multi-choose overlay when the content view is a MultiChooseView. For any other
     * style, or a null adView, it does nothing.
     */
    public void resetMultiChoose() {
        if (adView != null && adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            multiChooseView.dismissChoose();
        }
    }

    /**
     * Receives the message that onChooseError posts 2000 ms after a wrong answer. It then calls
     * handleDelayedMessage, which restores the ad through adCallback.
     */
    public Handler messageHandler = new CornerAdHandler(Looper.getMainLooper(), this);

    /**
     * Starts listening to the accelerometer at normal rate. Join method 1 calls this from
     * setupJoinMethod. The listener is created once, so repeated calls register the same object.
     * Any exception during registration is only logged, and the ad then simply does not react to
     * shaking.
     */
    public final void registerShakeSensor(){
        if (sensorManager == null){
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (shakeListener == null){
            shakeListener = new ShakeListener();
        }
        try {
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            SourceKitLogger.log(TAG, "regitster conner sensor exception");
        }
    }

    /**
     * Does nothing if registration never created the manager or listener. resetScale calls this.
     */
    public final void unregisterShakeSensor(){
        if (sensorManager != null && shakeListener != null){
            try {
                sensorManager.unregisterListener(shakeListener);
            } catch (Exception e) {
                SourceKitLogger.log(TAG, "unregitster conner sensor exception");
            }
        }
    }


    /**
     * Layout params are computed first because getViewLayoutParams also refreshes viewWidth and
     * viewHeight. The view is removed from its current parent before being added to attachedGroup.
     * resume, reattach and orientation changes call this again, and Android rejects adding a child
     * that still has a parent. bindData runs last, so the content view attaches to a view that is
     * already placed.
     */
    @Override
    public void attachToGroup(ViewGroup container) {
        super.attachToGroup(container);
        FrameLayout.LayoutParams params = getViewLayoutParams();
        ViewUtils2.removeView((ViewGroup) getParent(), this);
        ViewUtils2.addView(attachedGroup, this, params);
        bindData();
    }

    public void reattach(ViewGroup container) {
        attachToGroup(container);
    }

    /**
     * In full screen this returns the notch width, so horizontal margins clear the display cutout;
     * otherwise it returns 0. createDefaultParams and createScreenParams add it to left or right
     * margins.
     */
    public int getOffsetX() {
        int offsetX;
        if (adCallback != null && adCallback.isFullScreen()) {
            offsetX = ScreenUtils.getNotchWidth(getContext());
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    /**
     * A player-use ad fills the container with no margins; -1 is FrameLayout's unspecified
     * gravity. Other ads first refresh viewWidth and viewHeight from adsListener, or from the
     * screen at 16:9, and then take their position from createDefaultParams.
     */
    private FrameLayout.LayoutParams getViewLayoutParams() {
        if (data != null && data.isPlayerUse()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = -1;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            return params;
        } else {
            if (adsListener != null) {
                viewWidth = adsListener.getVideoWidth();
                viewHeight = adsListener.getVideoHeight();
            } else {
                viewWidth = ScreenUtils.getScreenSize(getContext()).x;
                viewHeight = (int) (viewWidth * 9.0f/16);
            }
            FrameLayout.LayoutParams layoutParams = createDefaultParams();
            return layoutParams;
        }
    }

    /**
     * Chooses how the user joins the ad. Method 2 registers the listener with true, and methods 3
     * and unknown values register it with false. Method 1 only registers the shake sensor and sets
     * no touch listener on the view. Each touch path passes the gesture's down, up and move
     * coordinates to handleInteract.
     */
    public final void setupJoinMethod(final VASTFloatAd adsInfo, JoinMethodView joinMethodView) {
        if (adsInfo.getJoinMethod() == 3) { // 用户主动点击
            joinMethodView.setJoinListener(false, new JoinMethodView.JoinListener() {
                @Override
                public void onJoin(float mDownX, float mDownY, float mCurrentUpX, float mCurrentUpY, float mMoveX, float mMoveY) {
                    handleInteract(mDownX, mDownY, mCurrentUpX, mCurrentUpY, mMoveX, mMoveY);
                }
            });
        } else if (adsInfo.getJoinMethod() == 2) { // 用户主动上滑
            joinMethodView.setJoinListener(true, new JoinMethodView.JoinListener() {
                @Override
                public void onJoin(float mDownX, float mDownY, float mCurrentUpX, float mCurrentUpY, float mMoveX, float mMoveY) {
                    handleInteract(mDownX, mDownY, mCurrentUpX, mCurrentUpY, mMoveX, mMoveY);
                }
            });
        } else if (adsInfo.getJoinMethod() == 1) {
            // 用户摇一摇
            registerShakeSensor();
        } else {
            joinMethodView.setJoinListener(false, new JoinMethodView.JoinListener() {
                @Override
                public void onJoin(float mDownX, float mDownY, float mCurrentUpX, float mCurrentUpY, float mMoveX, float mMoveY) {
                    handleInteract(mDownX, mDownY, mCurrentUpX, mCurrentUpY, mMoveX, mMoveY);
                }
            });
        }
    }

    /**
     * Compares the ad's aspect ratio with width/height and allows a difference of 0.1. A 160×90
     * picture gives 1.778, and 1920×1080 also gives 1.778, so the result is true. 4:3 gives 1.333,
     * a difference of 0.44, so the result is false. Styles other than picture, or images with no
     * size, compare against 1.0, so only near-square sizes match. Non-positive sizes return false.
     */
    public boolean isAspectRatioMatch(VASTFloatAd info, int width, int height) {
        if (width > 0 && height > 0) {
            float aspectRatio;
            if (info.getAdStyle() == STYLE_PIC
                    && info.getCurrentStaticResource().getHeight() > 0
                    && info.getCurrentStaticResource().getWidth() > 0) {
                aspectRatio = info.getCurrentStaticResource().getWidth() / (float) info.getCurrentStaticResource().getHeight();
            } else {
                aspectRatio = 1.0f;
            }
            float videoAspectRatio = width / (float) height;
            if (Math.abs(aspectRatio - videoAspectRatio) <= 0.1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The multi-choose view gets the container so it can place its widget there. Scheme-type
     * content is attached before bind: follow-breathe wraps its content inside this view,
     * inner-AI-fix fills attachedGroup itself (the whole container), and the rest fill this view.
     */
    public void bindData() {
        SourceKitLogger.log(TAG, "bindData");
        if (adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            multiChooseView.setWidgetContainer(attachedGroup);
        }
        if (adView instanceof CornerSchemeView) {
            CornerSchemeView schemeView = (CornerSchemeView) adView;
            if (data.getAdStyle() == STYLE_FOLLOW_BREATHE) {
                schemeView.attach(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            } else if (data.getAdStyle() == STYLE_INNER_AI_FIX) {
                schemeView.attach(attachedGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                schemeView.attach(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            if (adView instanceof InnerAICornerView) {
                if (adCallback != null) {
                    // Play position is in milliseconds, and integer division gives whole seconds:
                    // 65400 ms gives second 65, and the stars for that second are set before bind.
                    int currentTime = adCallback.getPlayPosition() / 1000;
                    List<StarsBean> list = getCurrentStars(currentTime);
                    ((InnerAICornerView)adView).setStars(list);
                }
            }
            schemeView.bind(data);

            if (data.getAdStyle() == STYLE_BUBBLE) {
                showStaticResource(data.getCurrentStaticResource().getUrl(), data, -1);
            }
        }
    }

    public boolean isExpandable() {
        return false;
    }

    public void release() {

    }

    /**
     * Detaches before dismissing, so the float-disappear event from detachViews is sent before the
     * panel is dismissed.
     */
    @Override
    public void finish() {
        detachViews();
        dismissScheme();
    }

    /**
     * Re-adds to the same container. attachToGroup recomputes layout and binds again.
     */
    @Override
    public void resume() {
        attachToGroup(attachedGroup);
    }

    /**
     * Removes the views but leaves any open panel as it is. finish is the call that also dismisses
     * it.
     */
    @Override
    public void stop() {
        detachViews();
    }

    /**
     * Rebuilds the content view for the current data and size. The size is refreshed first because
     * flip and large-icon views receive viewWidth and viewHeight while they are created. A null
     * result (unknown style, missing e-commerce or vote data, multi-choose or inner-AI outside
     * full screen) leaves adView null and skips onShow.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        if (adsListener != null) {
            viewWidth = adsListener.getVideoWidth();
            viewHeight = adsListener.getVideoHeight();
        } else {
            viewWidth = ScreenUtils.getScreenSize(getContext()).x;
            viewHeight = (int) (viewWidth * 9.0f/16);
        }
        adView = createContentView(getContext());
        if (adView == null) {
            return;
        }
        onShow();
    }

    /**
     * Multi-choose returns early because createMultiChooseView already installed its listener, and
     * replacing it would lose the choice callbacks. Other styles get their join gesture set up
     * and, if they are scheme views, a listener for tracking, closing, clicks and detail pages.
     */
    @Override
    public void onShow() {
        if (data.getAdStyle() == STYLE_MULTI_CHOOSE) {
            return;
        }
        if (adView instanceof JoinMethodView) {
            JoinMethodView joinMethodView = (JoinMethodView) adView;
            setupJoinMethod(data, joinMethodView);
        }
        if (adView instanceof CornerSchemeView) {
            CornerSchemeView schemeView = (CornerSchemeView) adView;
            schemeView.setEventListener(new ScrollInvocation.Listener() {
                @Override
                public void onTrack(int type) {
                    if (adCallback != null) {
                        adCallback.onTrack(data, type, -1);
                    }
                }

                @Override
                public void onClose() {
                    // Close statistics are reported before the presenter finishes, so they go out
                    // while the ad data is still in place.
                    sendExtraInfo();
                    AdPresenter presenter = CornerAdView.this.presenter;
                    if (presenter instanceof MgCornerAdPresenter) {
                        ((MgCornerAdPresenter) presenter).finishAndReport();
                    }
                }

                @Override
                public void onItemClick(int actionType) {
                    if (adCallback != null) {
                        // An item tap has no gesture, so it uses the same placeholder coordinates
                        // that onShake and prepareScheme send.
                        handleInteract(-999, -999, -999, -999, -999, -999);
                    }
                }

                @Override
                public void onOpenDetail() {
                    showStaticResource(data.getCurrentStaticResource().getUrl(), data, -1);
                }
            });
        }
    }

    /**
     * Called after a change to orientation 1 when a panel is still showing. It resumes playback
     * unless the user paused it, then asks the presenter to show the corner again. Without an open
     * panel it does nothing.
     */
    public void onLandScape() {
        if (schemeView == null) {
            return;
        }
        if (schemeView.isShowing()) {
            if (adCallback != null && adsListener != null && !adsListener.isUserPaused()) {
                adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }
            if (presenter != null) {
                MgCornerAdPresenter adPresenter = (MgCornerAdPresenter) presenter;
                adPresenter.showCorner();
            }
        }
    }

    /**
     * When leaving orientation 1, an open panel is dismissed and its container stops taking
     * clicks. Playback resumes while orientation2 is 1, and finishScheme then restores the ad. A
     * shrunk video gets its size back. A multi-choose overlay is closed, and playback resumes only
     * if dismissChoose reports it was showing.
     */
    public void onPortrait() {
        if (schemeView != null && schemeView.isShowing()) {
            schemeView.dismiss(false);
            attachedGroup.setClickable(false);
            if (orientation2 == 1) {
                adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }
            finishScheme();

            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (adView instanceof MultiChooseView) {
            MultiChooseView chooseView = (MultiChooseView) adView;
            if (chooseView.dismissChoose()) {
                resumePlayback();
            }
        }
    }

    /**
     * The old content view is removed first so it does not stay in the old layout. The content is
     * rebuilt only when the new value differs from the stored orientation. That comparison must
     * come before super, which is expected to update the stored value. The view is then
     * re-attached and bound, and the landscape or portrait handling runs last, once the new
     * content exists.
     */
    @Override
    public void onScreenOrientationChange(int newOrientation) {
        if (attachedGroup == null) {
            return;
        }
        if (adView != null && adView.getParent() != null) {
            ViewUtils2.removeView((ViewGroup) adView.getParent(), adView);
        }
        if (orientation != newOrientation) {
            onComplete();
        }
        super.onScreenOrientationChange(newOrientation);
        attachToGroup(attachedGroup);
        if (newOrientation == 1) {
            onLandScape();
        } else {
            onPortrait();
        }
    }

    /**
     * Stores the volume as scale for the follow-breathe provider and reapplies layout params,
     * which also refreshes the video size. Without data it does nothing.
     */
    @Override
    public void onVolumeChange(float volume) {
        if (data == null) {
            return;
        }
        scale = volume;
        FrameLayout.LayoutParams layoutParams = getViewLayoutParams();
        setLayoutParams(layoutParams);
    }

    /**
     * Picks the content view by style and then by screen mode, and for picture and large-icon
     * styles also by isCloseEnabled(). Example: STYLE_PIC in full screen with close 1 inflates
     * mgmi_connerview_layout_prepic, marks it full screen and passes viewWidth and viewHeight. The
     * same style with close 0 in half screen uses
     * mgmi_connerview_layout_prepic_harfscreen_no_close.
     */
    public View createContentView(Context context) {
        View result = null;
        if (data.getAdStyle() == STYLE_FOLLOW_BREATHE) {
            result = createFpsView(context);
            return result;
        } else if (data.getAdStyle() == STYLE_BUBBLE) {
            result = createBubbleView(context);
            return result;
        } else if (data.getAdStyle() == STYLE_PRE_PIC
                || data.getAdStyle() == STYLE_PIC) {
            FlipFramelayout flipFramelayout;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (adCallback != null && adCallback.isFullScreen()) {
                if (isCloseEnabled()) {
                    flipFramelayout = (FlipFramelayout) inflater.inflate(R.layout.mgmi_connerview_layout_prepic, null);
                } else {
                    flipFramelayout = (FlipFramelayout) inflater.inflate(R.layout.mgmi_connerview_layout_prepic_no_close, null);
                }
                flipFramelayout.setFullScreen(true);
                flipFramelayout.setScropContainerWidth(viewWidth);
                flipFramelayout.setScropContainerHeight(viewHeight);
            } else {
                if (isCloseEnabled()) {
                    flipFramelayout = (FlipFramelayout) inflater.inflate(R.layout.mgmi_connerview_layout_prepic_harfscreen, null);
                } else {
                    flipFramelayout = (FlipFramelayout) inflater.inflate(R.layout.mgmi_connerview_layout_prepic_harfscreen_no_close, null);
                }
                flipFramelayout.setFullScreen(false);
                flipFramelayout.setScropContainerWidth(viewWidth);
                flipFramelayout.setScropContainerHeight(viewHeight);
            }
            result = flipFramelayout;
            return result;
        } else if (data.getAdStyle() == STYLE_LARGE_ICON) {
            LargeIconCornerView largeIconCornerView;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (adCallback != null && adCallback.isFullScreen()) {
                if (isCloseEnabled()) {
                    largeIconCornerView = (LargeIconCornerView) inflater.inflate(R.layout.mgmi_connerview_layout_large_icon, null);
                } else {
                    largeIconCornerView = (LargeIconCornerView) inflater.inflate(R.layout.mgmi_connerview_layout_large_icon_no_close, null);
                }
                largeIconCornerView.setFullScreen(true);
                largeIconCornerView.setScropContainerWidth(viewWidth);
                largeIconCornerView.setScropContainerHeight(viewHeight);
                largeIconCornerView.setCornerStyle(4);
            } else {
                if (isCloseEnabled()) {
                    largeIconCornerView = (LargeIconCornerView) inflater.inflate(R.layout.mgmi_connerview_layout_large_icon_harfscreen, null);
                } else {
                    largeIconCornerView = (LargeIconCornerView) inflater.inflate(R.layout.mgmi_connerview_layout_large_icon_harfscreen_no_close, null);
                }
                largeIconCornerView.setFullScreen(false);
                largeIconCornerView.setScropContainerWidth(viewWidth);
                largeIconCornerView.setScropContainerHeight(viewHeight);
                largeIconCornerView.setCornerStyle(4);
            }
            result = largeIconCornerView;
            return result;
        } else {
            // Fling has a single layout for both screen modes and turns its close animation on.
            if (data.getAdStyle() == STYLE_FLING) {
                FlingCornerView flingCornerView = (FlingCornerView) LayoutInflater.from(context).inflate(R.layout.mgmi_connerview_layout_fling,
                        null);
                flingCornerView.setCloseAnimation(true);
                result = flingCornerView;
                return result;
            } else {
                if (data.getAdStyle() == STYLE_FLIP) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    if (adCallback != null && adCallback.isFullScreen()) {
                        FlipRelative flipRelattive = (FlipRelative) inflater.inflate(R.layout.mgmi_connerview_layout, null);
                        result = flipRelattive;
                        return result;
                    } else {
                        FlipRelative flipRelative = (FlipRelative) inflater.inflate(R.layout.mgmi_connerview_layout_harfscreen,
                                null);
                        result = flipRelative;
                        return result;
                    }
                } else if (data.getAdStyle() == STYLE_ELECTRONIC) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    ViewGroup electronicView = createElectronicView(data, inflater);
                    result = electronicView;
                    return result;
                } else if (data.getAdStyle() == STYLE_VOTE) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    ViewGroup v = createVoteFloatView(data, inflater);
                    result = v;
                    return result;
                } else {
                    // These three styles return a view only in full screen; otherwise result stays
                    // null and is returned at the end.
                    if (data.getAdStyle() == STYLE_MULTI_CHOOSE) {
                        if (adCallback != null && adCallback.isFullScreen()) {
                            ViewGroup multiChooseView = createMultiChooseView(context);
                            result = multiChooseView;
                            return  result;
                        }
                    } else if (data.getAdStyle() == STYLE_INNER_AI_CORNER) {
                        if (adCallback != null && adCallback.isFullScreen()) {
                            ViewGroup aiCornerView = createInnerAiCornerView(context);
                            result = aiCornerView;
                            return result;
                        }
                    } else if (data.getAdStyle() == STYLE_INNER_AI_FIX) {
                        if (adCallback != null && adCallback.isFullScreen()) {
                            ViewGroup cornerFixView = createInnerAiFixView(context);
                            result = cornerFixView;
                            return result;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * The provider reads player state live at each call: play state, speed and video format from
     * adsListener, full screen from adCallback, and scale from this view. When the follow view
     * destroys itself, adCallback is told which ad it belonged to.
     */
    public final ViewGroup createFpsView(Context context) {
        AutoFpsCommonView view = new FollowBreatheView(context);
        view.init(this, data.mFpsObject, new PlayerStateProvider() {
            @Override
            public int getPlayState() {
                return adsListener.getPlayState();
            }

            @Override
            public float getScale() {
                return CornerAdView.this.scale;
            }

            @Override
            public float getSpeed() {
                return adsListener.getSpeed();
            }

            @Override
            public int getVideoFormat() {
                return adsListener.getVideoFormat();
            }

            @Override
            public boolean isFullScreen() {
                return adCallback.isFullScreen();
            }
        }, new DestroyViewListener() {
            @Override
            public void onDestroyView() {
                if (adCallback != null) {
                    adCallback.onViewDestroyed(data);
                }
            }
        }, fpsConfig);
        return view;
    }

    public final ViewGroup createBubbleView(Context context) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mgmi_bubble_layout, null);
    }

    /**
     * The four follow-breathe helpers below pass the call on only when the content is a
     * FollowBreatheView. seekFollowTo returns false for any other style.
     */
    public void pauseFollowBreathe() {
        if (adView instanceof FollowBreatheView) {
            FollowBreatheView breatheView = (FollowBreatheView) adView;
            breatheView.pause();
        }
    }

    public void resumeFollowBreathe() {
        if (adView instanceof FollowBreatheView) {
            FollowBreatheView breatheView = (FollowBreatheView) adView;
            breatheView.resume();
        }
    }

    public boolean seekFollowTo(long time) {
        boolean ret = false;
        if (adView instanceof FollowBreatheView) {
            FollowBreatheView breatheView = (FollowBreatheView) adView;
            ret = breatheView.seekTo(time);
        }
        return ret;
    }

    public void seekFollowBreathe(long time) {
        if (adView instanceof FollowBreatheView) {
            FollowBreatheView breatheView = (FollowBreatheView) adView;
            breatheView.seekFollow(time);
        }
    }

    /**
     * Only the wrong-answer message is handled; any other value is ignored.
     */
    public void handleDelayedMessage(int what) {
        if (what == 45830) {
            if (adCallback != null) {
                adCallback.restoreAd();
            }
        }
    }

    /**
     * Acts only while the view is attached to a window. The sensor can still be registered after
     * detach, and shakes then do nothing. It vibrates for 200 ms and then runs the same path as an
     * item tap.
     */
    public final void onShake() {
        if (isAttachedToWindow()) {
            vibrateDevice();
            handleInteract(-999, -999, -999, -999, -999, -999);
        }
    }

    /**
     * Besides restoring scale to 1, this stops shake detection. A later attach needs
     * setupJoinMethod again to listen for shakes.
     */
    public void resetScale() {
        scale = 1.0f;
        unregisterShakeSensor();
    }

    /**
     * Any exception from getting or firing the vibrator is printed and ignored, for example the
     * SecurityException Android throws without the VIBRATE permission.
     */
    public final void vibrateDevice() {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For an interactive ad, a gesture opens a panel: the star wiki for the two inner AI styles,
     * or the companion panel otherwise. Exceptions there are printed so a broken panel does not
     * break the touch handler. For a non-interactive ad, a click is reported with the gesture
     * packed into a TapEvent.
     */
    public final void handleInteract(float mDownX, float mDownY, float mCurrentUpX, float mCurrentUpY, float mMoveX, float mMoveY) {
        if (data.getInteract()) {
            try {
                if (data.getAdStyle() == STYLE_INNER_AI_CORNER || data.getAdStyle() == STYLE_INNER_AI_FIX) {
                    showInnerAiWiki();
                } else {
                    showSchemeByType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (adCallback != null && data != null) {
                TapEvent event = new TapEvent(mDownX, mDownY, mCurrentUpX, mCurrentUpY, mMoveX, mMoveY);
                adCallback.onAdClick(this, data, event);
            }
        }
    }

    /**
     * Panels are chosen from the companion group's show type and position. Outside full screen,
     * normal and loop ads use their half-screen panels whatever the position. A vote ad requests
     * full screen first and then opens only for right or left; centre or unknown positions show
     * nothing. With no companion group, or another show type, nothing happens.
     */
    public void showSchemeByType() {
        AdGroup info =  data.getmCompanions();
        if (info != null) {
            if (info.getShowType() == SHOW_TYPE_NORMAL) {
                if (adCallback == null || !adCallback.isFullScreen()) {
                    showHalfScreenScheme();
                } else {
                    if(info.getPosition() == POS_RIGHT) {
                        showRightScheme();
                    } else if(info.getPosition() == POS_LEFT) {
                        showLeftScheme();
                    } else if(info.getPosition() == POS_CENTER) {
                        showCenterScheme();
                    } else {
                        showCenterScheme();
                    }
                }
            } else if (info.getShowType() == SHOW_TYPE_LOOP) {
                if (adCallback == null || !adCallback.isFullScreen()) {
                    showLoopHalfCenterScheme();
                } else {
                    if(info.getPosition() == POS_RIGHT) {
                        showLoopRightScheme();
                    } else if(info.getPosition() == POS_LEFT) {
                        showLoopLeftScheme();
                    } else if(info.getPosition() == POS_CENTER) {
                        showLoopCenterScheme();
                    } else {
                        showLoopCenterScheme();
                    }
                }
            } else if (info.getShowType() == SHOW_TYPE_VOTE) {
                if (adCallback != null) {
                    AdsListener.AdsEventType adsEventType = AdsListener.AdsEventType.FULLSCREEN_REQUESTED;
                    if (!adCallback.isFullScreen()) {
                        adCallback.onAdEvent(adsEventType, null);
                    }
                    if (info.getPosition() == POS_RIGHT) {
                        showVoteRightScheme();
                    } else if (info.getPosition() == POS_LEFT) {
                        showVoteLeftScheme();
                    }
                }

            }
        }
    }

    /**
     * Same flow as every companion panel. Return if one is showing, inflate, set style, store it
     * in schemeView, then run prepareScheme before attach so the player is paused or hidden and
     * the click is reported before the panel appears. Bind the companion group and wire close and
     * item events. The container's click listener dismisses the panel with animation when the user
     * taps outside it.
     */
    public final void showCenterScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView1 = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_conner_scheme_content, null);
        SingleRelativeSchemeView schemeView = (SingleRelativeSchemeView) schemeView1;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Center);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Animation entry = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_enter);
        Animation exit = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(entry, exit).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * Left panel with no gravity set, so FrameLayout places it at its default top-start corner. It
     * does not shrink the video.
     */
    public final void showLeftScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView1 = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_conner_scheme_left_content, null);
        SingleRelativeSchemeView schemeView = (SingleRelativeSchemeView) schemeView1;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Left);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_enter);
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(enterAnim, exitAnim).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * Right panels shrink the video after prepareScheme and before attach. Both close and item
     * click ask for the size back after their own work, so the video returns to full size
     * whichever way the panel ends.
     */
    public final void showRightScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_conner_scheme_right_content, null);
        SingleRelativeSchemeView schemeView = (SingleRelativeSchemeView) view;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Right);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_enter);
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        prepareScheme();
        requestShrinkSize();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(enterAnim, exitAnim).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onClose() {
                finishScheme();
                requestResumeSize();
            }

            @Override
            public void onItemClick(int position) {
                onClickAction(position);
                requestResumeSize();
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * The flag is set only when the event is actually sent, so sizeShrunk is never true without a
     * shrink request.
     */
    public final void requestShrinkSize() {
        if(adCallback != null) {
            sizeShrunk = true;
            adCallback.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_SHRINK_SIZE, null);
        }
    }

    /**
     * Clears the flag and always sends the resume-size event when a callback exists, even if
     * nothing was shrunk. closeScheme relies on this.
     */
    public final void requestResumeSize() {
        if(adCallback != null){
            sizeShrunk = false;
            adCallback.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_RESUME_SIZE, null);
        }
    }

    /**
     * Loop panel centred in full screen, with the same scale-in and scale-out animations as the
     * normal centre panel.
     */
    public final void showLoopCenterScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_scheme_loop_center, null);
        LoopSchemeView schemeView1 = (LoopSchemeView) schemeView;
        schemeView1.setStyle(CornerSchemeView.SchemeStyle.Center);
        this.schemeView = schemeView1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Animation entry = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_enter);
        Animation exit = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(entry, exit).bind(data.getmCompanions());
        schemeView1.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * Half-screen loop panel with a fixed 275 × 126 dp size converted to pixels, about 825 × 378
     * px at density 3. It is centred in the container and gets the Harscreen style.
     */
    public final void showLoopHalfCenterScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_scheme_loop_harlfscreen_center, null);
        LoopSchemeView schemeView1 = (LoopSchemeView) schemeView;
        schemeView1.setStyle(CornerSchemeView.SchemeStyle.Harscreen);
        this.schemeView = schemeView1;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtils.dip2px(getContext(), 275), DimenUtils.dip2px(getContext(), 126));
        layoutParams.gravity = Gravity.CENTER;
        Animation entry = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_enter);
        Animation exit = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(entry, exit).bind(data.getmCompanions());
        schemeView1.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * Unlike showLeftScheme, this loop variant sets left gravity explicitly.
     */
    public final void showLoopLeftScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView1 = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_scheme_loop_left, null);
        LoopSchemeView schemeView = (LoopSchemeView) schemeView1;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Left);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_enter);
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(enterAnim, exitAnim).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * Loop right panel. Like the other right panels, it shrinks the video before attach and asks
     * for the size back when closed or clicked.
     */
    public void showLoopRightScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View schemeView1 = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_scheme_loop_right, null);
        LoopSchemeView schemeView = (LoopSchemeView) schemeView1;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Right);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        Animation entry = AnimationUtils.loadAnimation(getContext(), R.anim.right_enter);
        Animation exit = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        prepareScheme();
        requestShrinkSize();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(entry, exit).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onClose() {
                finishScheme();
                requestResumeSize();
            }

            @Override
            public void onItemClick(int position) {
                onClickAction(position);
                requestResumeSize();
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CornerAdView.this.schemeView != null) {
                    CornerAdView.this.schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * The AI corner view attaches itself into this view with wrap-content size while it is being
     * created, before it is returned to createContentView.
     */
    public final ViewGroup createInnerAiCornerView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mgmi_inner_ai_corner_layout, null);
        InnerAICornerView innerAICornerView = (InnerAICornerView) view;
        innerAICornerView.attach(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return innerAICornerView;
    }

    /**
     * The fixed AI view attaches into attachedGroup, the player container, not into this view, so
     * it is positioned relative to the whole container.
     */
    public final ViewGroup createInnerAiFixView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mgmi_inner_ai_corner_fix_layout, null);
        InnerAICornerFixView innerAICornerFixView = (InnerAICornerFixView) view;
        innerAICornerFixView.attach(attachedGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return innerAICornerFixView;
    }

    /**
     * Builds the multi-choose view and its listener in one place. Choices, errors, timeouts and
     * pauses all drive the player through adCallback. The view is attached to this view, starts
     * collapsed and receives adsListener for player state.
     */
    public final ViewGroup createMultiChooseView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mgmi_multichoose_layout, null);
        MultiChooseView multiChooseView = (MultiChooseView) view;
        final MultiChooseView multiChooseView1 = multiChooseView;
        multiChooseView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onTrack(int type) {
                if (adCallback != null) {
                    adCallback.onTrack(data, type, -1);
                }
            }

            @Override
            public void onClose() {
                sendExtraInfo();
                AdPresenter presenter = CornerAdView.this.presenter;
                if (presenter instanceof MgCornerAdPresenter) {
                    ((MgCornerAdPresenter) presenter).finishAndReport();
                }
            }

            @Override
            public void onItemClick(int resultIndex) {
                // Choice indexes are reported offset by 100 and shown offset by -1: choice 2 is
                // reported as 102, and result slot 1 is shown.
                TapEvent mTapEvent = new TapEvent(true);
                // reported result is offset by 100
                mTapEvent.setChooseResult(resultIndex + 100);
                if (adCallback != null) {
                    adCallback.onAdClick(CornerAdView.this, data, mTapEvent);
                }
                if (multiChooseView1 != null) {
                    multiChooseView1.showResult(resultIndex - 1);
                }
            }

            // A wrong answer resumes playback, hides the chooser and shows a short toast. The ad
            // comes back 2000 ms later through messageHandler instead of at once.
            @Override
            public void onChooseError(int mode) {
                if (adCallback != null) {
                    adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
                if (multiChooseView1 != null) {
                    multiChooseView1.dismiss(false);
                }
                Toast.makeText(getContext(), R.string.mgmi_multi_choose_error, Toast.LENGTH_SHORT).show();
                messageHandler.sendEmptyMessageDelayed(45830, 2000);
            }

            @Override
            public void onOpenDetail() {
                showStaticResource(data.getCurrentStaticResource().getUrl(), data, -1);
            }

            // A timeout and a user close both resume playback and restore the ad. A pause request
            // pauses, hides the corner and sends the panel-render notice.
            @Override
            public void onChooseTimeout(int mode) {
                resumePlayback();
            }

            @Override
            public void onChooseClosed(int mode) {
                resumePlayback();
            }

            @Override
            public void onChoosePause(int mode) {
                pauseAndHide();
            }
        });
        multiChooseView.attach(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        multiChooseView.setExpanded(false);
        multiChooseView.setAdsListener(adsListener);
        return multiChooseView;
    }

    /**
     * Resume playback first, then restore the corner ad. Each call is skipped when there is no
     * callback.
     */
    public final void resumePlayback() {
        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
        }
        if (adCallback != null) {
            adCallback.restoreAd();
        }
    }

    /**
     * Runs the first three steps of prepareScheme (pause, hide the corner, panel-render notice)
     * but reports no click.
     */
    public void pauseAndHide() {
        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
        }
        if (adCallback != null) {
            adCallback.hideAd(BaseAdView.HideAdType.HideAdOnly);
        }
        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
        }
    }

    /**
     * Half-screen normal panel, centred with wrap-content size. It sets no container click
     * listener of its own.
     */
    public final void showHalfScreenScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_conner_harfscreen_scheme, null);
        SingleRelativeSchemeView schemeView = (SingleRelativeSchemeView) view;
        schemeView.setStyle(CornerSchemeView.SchemeStyle.Harscreen);
        this.schemeView = schemeView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Animation entry = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_enter);
        Animation exit = AnimationUtils.loadAnimation(getContext(), R.anim.middle_scale_out);
        prepareScheme();
        this.schemeView.attach(attachedGroup, layoutParams).setAnimations(entry, exit).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            // 关闭广告
            @Override
            public void onClose() {
                finishScheme();
            }

            // 点击事件
            @Override
            public void onItemClick(int actionType) {
                onClickAction(actionType);
            }
        });
    }

    /**
     * Runs before a panel is attached. Playback pauses outside full screen, or in full screen only
     * for position 1; side panels keep playing. For example, full screen at position 2 does not
     * pause, while half screen always pauses. It then hides the corner ad, sends the panel-render
     * notice, reports a click with placeholder coordinates and posts IS_SHOW_SCHEME.
     */
    public final void prepareScheme(){
        if (adCallback != null && (!adCallback.isFullScreen() || data.getmCompanions().getPosition() == 1)){
            adCallback.onAdEvent(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
        }

        if (adCallback != null) {
            adCallback.hideAd(BaseAdView.HideAdType.HideAdOnly);
        }

        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
        }

        if (adCallback != null && data != null) {
            TapEvent event = new TapEvent(-999, -999, -999, -999, -999, -999);
            adCallback.onAdClick(this, data, event);
        }

        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_SHOW_SCHEME);
    }

    /**
     * Handles deep links only and returns true once the link is opened or a confirm dialog is
     * shown. With an Activity, a resolvable link opens directly unless confirmation is asked for
     * and the link is not whitelisted, in which case the dialog appears. Without an Activity, a
     * resolvable link opens on the plain context with no confirmation. A non-deep link or an
     * unresolvable one returns false, so onClickAction goes on to its other paths.
     */
    public final boolean handleClickThrough(String url, boolean useDefaultBrowser) {
        if (ColorUtils.isDeepLink(url)) {
           Activity activity = IntentUtils.getActivity(getContext());
            if (activity != null) {
                if (IntentUtils.resolveActivity(activity, url) != null) {
                    if (!useDefaultBrowser || ColorUtils.isWhiteListed(url)) {
                        IntentUtils.openUrl(activity, url);
                    } else {
                        showLeaveConfirm(activity, url);
                    }
                    return true;
                }
            } else {
                Context context = getContext();
                if (context != null) {
                    if (IntentUtils.resolveActivity(context, url) != null) {
                        IntentUtils.openUrl(context, url);
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * actionType indexes the companion group's items. The panel is hidden, playback resumes under
     * the same condition prepareScheme used to pause it, and the ad is restored. The item's click
     * target is then tried in order: a deep link (confirm type 1 asks for confirmation), then a
     * mini program, then the jump URL. Errors while reading the click data are swallowed, and the
     * jump URL step runs.
     */
    public final void onClickAction(final int actionType) {
        hideSchemeView();
        if(adCallback != null) {
            // This condition mirrors prepareScheme's, so each pause there is matched by a resume
            // here.
            if(!adCallback.isFullScreen() || data.getmCompanions().getPosition() == 1) {
                adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            }

            if(adCallback != null) {
                adCallback.restoreAd();
            }

            try {
                Clicks clickThrough = ((AdMediaInfo2) data.getmCompanions().getItems().get(actionType)).getClicks();
                if (clickThrough != null && clickThrough.getClickThrough() != null) {
                    clickThrough.getDeepLink(getContext());
                    if (handleClickThrough(clickThrough.getClickUrl(), ((AdMediaInfo2) data.getmCompanions().getItems().get(actionType)).getConfirmType() == 1)) {
                        return;
                    }
                    // A mini-program app id takes priority over the jump URL. Its scheme notice
                    // confirm value of 1 maps to AWAY_APP_TYPE_YES, and any other value maps to
                    // AWAY_APP_TYPE_NO.
                    if (clickThrough.getMinigromAppid() != null) {
                        AwayAppType type = clickThrough.getSchemeNoticeConfirm() == 1 ? AwayAppType.AWAY_APP_TYPE_YES : AwayAppType.AWAY_APP_TYPE_NO;
                        if (adCallback != null) {
                            adCallback.openMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, clickThrough.getMinigromAppid(), clickThrough.getMinigromPath(), type);
                        }
                        return;
                    }
                }
            } catch (Throwable ignored) {

            }
            // Jump type 0 hands the URL to the host app as a JUMP_SCHEMA event. Any other value
            // opens it with an ACTION_VIEW intent, and NEW_TASK is added because the view's
            // context may not be an Activity.
            if (((AdMediaInfo2) data.getmCompanions().getItems().get(actionType)).getJumpType() == 0) {
                adCallback.onAdEvent(AdsListener.AdsEventType.JUMP_SCHEMA, new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(((AdMediaInfo2) data.getmCompanions().getItems().get(actionType)).getJumpUrl()));
            } else {
                String jumpUrl = UriUtils.formatUrl(((AdMediaInfo2) data.getmCompanions().getItems().get(actionType)).getJumpUrl());
                Uri uri = Uri.parse(jumpUrl);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = getContext();
                IntentHelper.prepareIntent(intent);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Cancel only closes the dialog; confirm closes it and then opens the URL. An exception while
     * building or showing the dialog is swallowed. handleClickThrough has already returned true by
     * then, so the click ends with nothing opened.
     */
    public final void showLeaveConfirm(final Context context , final String url){
        try {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setContent(R.string.mgmi_confim_leave).setLeftButton(R.string.mgmi_common_cancel).setRightButton(R.string.mgmi_common_confim).setButtonCallback(new ConfirmDialog.ButtonAdapter(dialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    dialog.dismiss();
                }
                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    dialog.dismiss();
                    IntentUtils.openUrl(context,url);
                }
            }).showDialog();
        } catch (Exception e){
        }
    }

    /**
     * Vote panels set no style. The right vote panel shrinks the video like the other right
     * panels, and its close and click listeners ask for the size back.
     */
    public void showVoteRightScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vote_scheme_right, null);
        schemeView = (VoteSchemeView) view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_enter);
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        prepareScheme();
        requestShrinkSize();
        schemeView.attach(attachedGroup, layoutParams).setAnimations(enterAnim, exitAnim).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onClose() {
                finishScheme();
                requestResumeSize();
            }

            @Override
            public void onItemClick(int position) {
                onClickAction(position);
                requestResumeSize();
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schemeView != null) {
                    schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * The left vote panel does not shrink the video, so its listeners do not ask for the size
     * back.
     */
    public void showVoteLeftScheme() {
        if (schemeView != null && schemeView.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vote_scheme_left, null);
        schemeView = (VoteSchemeView) view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_enter);
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_out);
        prepareScheme();
        schemeView.attach(attachedGroup, layoutParams).setAnimations(enterAnim, exitAnim).bind(data.getmCompanions());
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onClose() {
                finishScheme();
            }

            @Override
            public void onItemClick(int position) {
                onClickAction(position);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schemeView != null) {
                    schemeView.dismiss(true);
                }
            }
        });
    }

    /**
     * An inner class so it can call onShake on the enclosing view.
     */
    public class ShakeListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Accelerometer values are in m/s² and include gravity of about 9.8. A phone held
                // still stays under 12 on every axis, and a sharp move past 12 on any axis counts
                // as a shake. One shake can produce several such events in a row, and each one
                // calls onShake.
                if ((Math.abs(values[0]) > 12 || Math.abs(values[1]) > 12 || Math.abs(values[2]) > 12)) {
                    onShake();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public void hideAdView(){
        hideScheme();
    }

    /**
     * Hides any open panel and multi-choose overlay, and gives back a shrunk video size. It does
     * not resume playback or restore the corner ad. IS_DISMISS_SCHEME is posted even when nothing
     * was showing.
     */
    public void hideScheme() {
        if(schemeView != null && schemeView.isShowing()) {
            schemeView.dismiss(false);
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (attachedGroup != null) {
            attachedGroup.setClickable(false);
        }
        if (adView != null && adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            multiChooseView.dismissChoose();
        }
        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * Keeps the star-wiki panel (InnerAIViewV3) open and dismisses any other panel with the
     * float-scheme disappear notice. It does not give back a shrunk size. A visible multi-choose
     * overlay is cancelled.
     */
    public void hideSchemeExceptWiki() {
        if (schemeView != null && schemeView.isShowing()) {
            if (!(schemeView instanceof InnerAIViewV3)) {
                schemeView.dismiss(false);
                attachedGroup.setClickable(false);
                hideSchemeView();
            }
        }
        if (adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            if (multiChooseView.isChooseShowing()) {
                multiChooseView.cancelChoose();
            }
        }
    }

    /**
     * Like hideSchemeExceptWiki, but it also closes the wiki panel, gives back a shrunk size and
     * closes a visible multi-choose overlay with closeChoose.
     */
    public void hideSchemeAndRestoreSize() {
        if (schemeView != null && schemeView.isShowing()) {
            schemeView.dismiss(false);
            attachedGroup.setClickable(false);
            hideSchemeView();
            if (sizeShrunk) {
                requestResumeSize();
                sizeShrunk = false;
            }
        }
        if (adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            if (multiChooseView.isChooseShowing()) {
                multiChooseView.closeChoose();
            }
        }
    }

    /**
     * Called from finish. When a panel is showing it is dismissed, a shrunk size is given back, a
     * wiki panel additionally sends the wiki-dismiss event, and container clicks stop. Exceptions
     * are swallowed so finish always completes.
     */
    public final void dismissScheme(){
        if (schemeView != null) {
            try {
                if(schemeView.isShowing()) {
                    schemeView.dismiss(false);
                    if (sizeShrunk) {
                        requestResumeSize();
                        sizeShrunk = false;
                    }
                    if (schemeView instanceof InnerAIViewV3) {
                        if (adsListener != null) {
                            adsListener.onAdListener(AdsListener.AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY, null);
                        }
                    }
                    if (attachedGroup != null) {
                        attachedGroup.setClickable(false);
                    }
                    ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_DISMISS_SCHEME);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes the content from this view and this view from the container, then sends the
     * float-disappear event. When the container is known, the event carries the player-use flag
     * and the ad's corner type.
     */
    public void detachViews() {
        ViewUtils2.removeView(this, adView);
        ViewUtils2.removeView(attachedGroup, this);
        if (adCallback != null) {
            if (attachedGroup != null) {
                adCallback.onAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY,
                        new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER").setPlayerUse(true).setCornerType(data.getCornerType()));
            } else {
                adCallback.onAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY, new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
            }
        }
    }

    // 打开详情页
    public final void showStaticResource(String staticResourceUrl, @NonNull VASTFloatAd adsInfo, long delayTrackTime) {
        if (adCallback != null) {
            HashMap<String, String> statParams = buildStatParams();
            adCallback.setStatParams(statParams);
            adCallback.openStaticResource(staticResourceUrl, adsInfo, delayTrackTime);
        }
    }

    /**
     * Eight layouts are chosen from screen mode, e-commerce type (2 or any other value) and
     * whether the subtitle is empty; an empty one uses the "_si" layout. For example, full screen,
     * type 2 and no subtitle gives mgmi_connerview_layout_electronic_si. It returns null without
     * e-commerce data.
     */
    public final ViewGroup createElectronicView(VASTFloatAd info, LayoutInflater inflater) {
        if (info.getECommerce() == null) {
            return null;
        }
        Electroniclayout electroniclayout = null;
        int type = info.getECommerce().getType();
        if (adCallback != null && adCallback.isFullScreen()) {
            if (type == 2) {
                if (TextUtils.isEmpty(info.getECommerce().getSubTitle())) {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_electronic_si, null);
                } else {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_electronic, null);
                }

            } else {
                if (TextUtils.isEmpty(info.getECommerce().getSubTitle())) {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_si, null);
                } else {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic, null);
                }
            }

        } else {
            if (type == 2) {
                if (TextUtils.isEmpty(info.getECommerce().getSubTitle())) {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_electronic_harlfscreen_si, null);
                } else {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_electronic_harlfscreen, null);
                }
            } else {
                if (TextUtils.isEmpty(info.getECommerce().getSubTitle())) {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_harlfscreen_si, null);
                } else {
                    electroniclayout = (Electroniclayout) inflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_harlfscreen, null);
                }
            }
        }
        return electroniclayout;
    }

    /**
     * Returns null without a vote message. Otherwise it picks the full-screen or half-screen vote
     * layout and sets its full-screen flag to match.
     */
    public final ViewGroup createVoteFloatView(VASTFloatAd info, LayoutInflater inflater) {
        if (info.getVoteMessage() == null) {
            return null;
        }
        VoteFloatView voteFloatCornerView = null;
        if (adCallback != null && adCallback.isFullScreen()) {
            voteFloatCornerView = (VoteFloatView) inflater.inflate(R.layout.vote_float_fullscreen, null);
            voteFloatCornerView.setFullSreen(true);
        } else {
            voteFloatCornerView = (VoteFloatView) inflater.inflate(R.layout.vote_float_harfscreen, null);
            voteFloatCornerView.setFullSreen(false);
        }
        return voteFloatCornerView;
    }

    /**
     * Reports close statistics and onAdClosed before asking the presenter to finish.
     */
    public final void closeAd(VASTFloatAd ad) {
        sendExtraInfo();
        if (presenter != null) {
            presenter.finish();
        }
    }

    /**
     * Passes the flag on only for the fixed inner-AI view and ignores it for other styles.
     */
    public void setCornerFixFlag(boolean flag) {
        if (adView instanceof InnerAICornerFixView) {
            InnerAICornerFixView view = (InnerAICornerFixView) adView;
            view.setFixed(flag);
        }
    }

    /**
     * Entry steps for the star wiki: hide the corner, shrink the video, send the panel-render and
     * wiki-show notices, post IS_SHOW_SCHEME. Unlike prepareScheme it does not pause playback or
     * report a click; showInnerAiWiki reports the click itself.
     */
    public final void showSchemeEnter() {
        if (adCallback != null) {
            adCallback.hideAd(BaseAdView.HideAdType.HideAdOnly);
        }
        requestShrinkSize();
        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
            adCallback.onAdEvent(AdsListener.AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY, null);
        }

        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_SHOW_SCHEME);
    }

    /**
     * Works only in full screen. Stars for the current second are used when there are any;
     * otherwise all stars are shown with isRealData false. The wiki click-count preference is set
     * to 2, and a click is reported before the panel is shown.
     */
    public final void showInnerAiWiki() {
        if (adCallback == null || !adCallback.isFullScreen()) {
            return;
        }
        if (adCallback != null && data != null) {
            List<StarsBean> list = getCurrentStars(adCallback.getPlayPosition()/1000);
            boolean isRealData = true;
            if (list == null || list.size() <= 0) {
                list = getAllStarInfo();
                isRealData = false;
            }

            PrefsUtils.putInt(getContext(), "mg_wiki_click_count", 2);
            TapEvent mTapEvent = new TapEvent(true);
            if (adCallback != null) {
                adCallback.onAdClick(this, data, mTapEvent);
            }
            showStarsDialog(isRealData, list);
        }
    }

    /**
     * time is in seconds, as both callers divide the play position by 1000.
     */
    public final List<StarsBean> getCurrentStars(long time) {
        return StarsHelper.getInstance().getStars(time, data);
    }


    private List<StarsBean> getAllStarInfo() {
        return StarsHelper.getInstance().getAllStars(data);
    }

    /**
     * Builds the star-wiki panel, tells it which inner AI style opened it (1 for corner, 2 for
     * fixed) and pins it to the right with the container's full width and height. showSchemeEnter
     * runs before attach so the video is already shrunk. Closing, item taps and taps on the
     * container all lead to closeScheme.
     */
    public final void showStarsDialog(boolean isRealData, List<StarsBean> starInfo) {
        if(schemeView != null && schemeView.isShowing()){
            return;
        }
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.mgmi_inner_ai_layout_v3, null);
        InnerAIViewV3 view = (InnerAIViewV3) layout;
        view.setStarsData(isRealData, starInfo);
        if (data != null) {
            if (data.getAdStyle() == STYLE_INNER_AI_CORNER) {
                view.setFrom(1);
            } else if (data.getAdStyle() == STYLE_INNER_AI_FIX) {
                view.setFrom(2);
            }
        }
        view.setAdsListener(adsListener);
        schemeView = view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.width = attachedGroup.getWidth();
        showSchemeEnter();
        schemeView.attach(attachedGroup, layoutParams).bind(data);
        schemeView.setEventListener(new ScrollInvocation.Listener() {
            @Override
            public void onClose() {
                closeScheme();
            }

            @Override
            public void onItemClick(int position) {
                closeScheme();
            }

            @Override
            public void onTrackUrl(String url, int type) {
                if (adCallback != null) {
                    adCallback.onTrack(url, type, -1);
                }
            }

            @Override
            public void onOpenUrl(String url) {
                showStaticResource(url, data, -1);
            }
        });
        attachedGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScheme();
            }
        });
    }

    /**
     * Dismisses the panel and clears schemeView, then always asks for the video size back,
     * matching the shrink in showSchemeEnter. It then hides the panel state, restores the ad and
     * sends the wiki-dismiss notices.
     */
    public final void closeScheme() {
        if(schemeView != null) {
            schemeView.dismiss(false);
            schemeView = null;
        }
        requestResumeSize();

        hideSchemeView();
        if(adCallback != null){
            adCallback.restoreAd();
        }
        if(adCallback != null){
            adCallback.onAdEvent(AdsListener.AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY, null);
        }
        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * Called after a panel closes itself or after onPortrait dismisses it. It does not dismiss
     * anything itself. It resumes playback under the same condition prepareScheme used to pause,
     * then restores the corner ad.
     */
    public final void finishScheme() {
        hideSchemeView();
        if (adCallback != null && (!adCallback.isFullScreen() || data.getmCompanions().getPosition() == 1)) {
            adCallback.onAdEvent(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
        }
        if (adCallback != null) {
            adCallback.restoreAd();
        }
        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * Setting a click listener makes the container clickable, so this turns clicking back off. The
     * container then stops taking taps meant for the player.
     */
    public final void hideSchemeView() {
        attachedGroup.setClickable(false);
        if(adCallback != null){
            adCallback.onAdEvent(AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY, null);
        }
        ImageUrlProceed.getInstance().post(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    /**
     * An existing schemeView decides the result, even a dismissed one. The multi-choose overlay is
     * checked only when schemeView is null.
     */
    public boolean getSchemeVisible() {
        boolean ret = false;
        if (schemeView != null) {
            return schemeView.isShowing();
        } else if (adView instanceof MultiChooseView) {
            MultiChooseView multiChooseView = (MultiChooseView) adView;
            return multiChooseView.isChooseShowing();
        }
        return ret;
    }

    /**
     * Sets the stat parameters before reporting the close, so the close is reported with them.
     */
    public final void sendExtraInfo() {
        if(adCallback != null){
            HashMap<String, String> statParams = buildStatParams();
            adCallback.setStatParams(statParams);
            adCallback.onAdClosed(data);
        }
    }

    /**
     * "Tn" is the presenter's request count. "Position" is the current play position in whole
     * seconds: 125900 ms becomes "125".
     */
    public HashMap<String, String> buildStatParams() {
        HashMap<String, String> statParams = new HashMap<String, String>();
        if(presenter instanceof MgCornerAdPresenter) {
            statParams.put("Tn", String.valueOf(((MgCornerAdPresenter)presenter).requestCount));
        }
        if(adsListener != null) {
            statParams.put("Position", String.valueOf(getAdsListener().getCurrentPosition() / 1000));
        }
        return statParams;
    }

    public void notifyAdEvent(VASTFloatAd data, TapEvent tapEvent){
        if(adCallback != null){
            adCallback.onAdClick(this, data, tapEvent);
        }
    }

    /**
     * Only close value 1 selects the layouts with a close button; any other value selects the
     * no-close layouts.
     */
    public boolean isCloseEnabled(){
        return data.getClose() == 1;
    }

    /**
     * Half of the spare width, used to centre the video area in the container: container 2340 and
     * video 1920 give 210. It is negative when the video is wider than the container.
     */
    public int getXoffSet() {
        int paddingX = (attachedGroup.getWidth() - viewWidth) / 2;
        return paddingX;
    }

    public int getYoffSet() {
        int paddingY = (attachedGroup.getHeight() - viewHeight)/2;
        return paddingY;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Margins are percentages of a 16:9 box built from the screen width. Right is used unless it
     * is -1, and top is used unless it is -1. Example: width 2340 gives height 1316; right 5 gives
     * a right margin of 117 plus the notch offset, and top 10 gives a top margin of 131. In
     * vertical mode the screen width becomes the height, and 1080 gives width 1920.
     */
    public final FrameLayout.LayoutParams createScreenParams(int offsetX) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int height;
        int width;
        if (adsListener != null && adsListener.isVerticalScreen()) {
            height = ScreenUtils.getScreenSize(getContext()).x;
            width = (int) (height * 16.0F/9);
        } else {
            width = ScreenUtils.getScreenSize(getContext()).x;
            height = (int) (width * 9.0F/16);
        }
        if(data.getRight() != -1) {
            params.gravity = Gravity.RIGHT;
            params.rightMargin = (int)(data.getRight() * width / 100) + offsetX;
        } else {
            params.gravity = Gravity.LEFT;
            params.leftMargin = (int)(data.getLeft() * width / 100) + offsetX;
        }

        if(data.getTop() != -1) {
            params.gravity |= Gravity.TOP;
            params.topMargin = (int)(data.getTop() * height / 100);
        } else {
            params.gravity |= Gravity.BOTTOM;
            params.bottomMargin = (int)(data.getBottom() * height / 100);
        }
        return params;
    }

    /**
     * Only follow-breathe fills the parent. Bubble, vote, fling and multi-choose use fixed dp
     * margins or sizes. Picture and large-icon use percentages of the video area plus offsets that
     * centre it, but only once viewWidth is known. Inner AI corner uses those percentages, or the
     * screen box when viewWidth is 0, and a fixed 50 dp height. Every other case, including
     * picture with viewWidth 0, uses createScreenParams.
     */
    public FrameLayout.LayoutParams createDefaultParams() {
        if (data.getAdStyle() == STYLE_FOLLOW_BREATHE) {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        FrameLayout.LayoutParams params;
        int offsetX = getOffsetX();
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (data.getAdStyle() == STYLE_BUBBLE) {
            if (adsListener != null && adsListener.isVerticalScreen()) {
                params.height = DimenUtils.dip2px(getContext(), 264);
                params.gravity = Gravity.LEFT|Gravity.BOTTOM;
                params.bottomMargin = DimenUtils.dip2px(getContext(), 55);
                params.leftMargin = DimenUtils.dip2px(getContext(), 40) + offsetX;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = DimenUtils.dip2px(getContext(), 40);
                params.bottomMargin = DimenUtils.dip2px(getContext(), 55);
                params.topMargin = DimenUtils.dip2px(getContext(), 30);
            }
        } else if(data.getAdStyle() == STYLE_VOTE) {
            params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
            params.bottomMargin = DimenUtils.dip2px(getContext(), 10);
        } else if (data.getAdStyle() == STYLE_FLING) {
            if (adsListener != null && adsListener.isVerticalScreen()) {
                if (adsListener.getVideoWidth() > 0) {
                    // Fling height is 17% of the video width and spans its full width: a video
                    // width of 1920 gives height 326.
                    params.height = (int) (adsListener.getVideoWidth() * 0.17);
                    params.width = adsListener.getVideoWidth();
                } else {
                    // Without a video width in vertical mode, the screen height minus the notch
                    // offset on both sides is used as the width.
                    int screenWidth = ScreenUtils.getScreenHeight(getContext()) - 2 * offsetX;
                    params.height = (int) (screenWidth * 0.17);
                    params.width = screenWidth;
                }
            } else {
                if (adsListener.getVideoWidth() > 0) {
                    params.height = (int) (adsListener.getVideoWidth() * 0.17);
                    params.width = adsListener.getVideoWidth();
                } else {
                    int screenWidth = ScreenUtils.getScreenWidth(getContext());
                    params.height = (int) (screenWidth * 0.17);
                    params.width = screenWidth;
                }
            }
            params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        } else if (viewWidth != 0 && (data.getAdStyle() == STYLE_PIC
                || data.getAdStyle() == STYLE_LARGE_ICON)) {
            if(data.getRight() != -1) {
                params.gravity = Gravity.RIGHT;
                // Example: video width 1920, right 5 and container 2340 give 96 + 210 = 306.
                params.rightMargin = (int) (data.getRight() * viewWidth/ 100) + getXoffSet();
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int)(data.getLeft() * viewWidth / 100) + getXoffSet();
            }

            if(data.getTop() != -1) {
                params.gravity |= Gravity.TOP;
                params.topMargin = (int)(data.getTop() * viewHeight / 100) + getYoffSet();
            } else {
                params.gravity|= Gravity.BOTTOM;
                params.bottomMargin = (int)(data.getBottom() * viewHeight / 100) + getYoffSet();
            }
        } else if (data.getAdStyle() == STYLE_MULTI_CHOOSE) {
            params.bottomMargin = DimenUtils.dip2px(getContext(), 30);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        } else if (data.getAdStyle() == STYLE_INNER_AI_CORNER){
            if (viewWidth != 0) {
                if(data.getRight() != -1) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (data.getRight() * viewWidth / 100) + getXoffSet();
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int) (data.getLeft() * viewWidth / 100) + getXoffSet();
                }

                if (data.getTop() != -1) {
                    params.gravity |= Gravity.TOP;
                    params.topMargin = (int) (data.getTop() * viewHeight / 100) + getYoffSet();
                } else {
                    params.gravity |= Gravity.BOTTOM;
                    params.bottomMargin = (int) (data.getBottom() * viewHeight / 100) + getYoffSet();
                }
            } else {
                int height;
                int width;
                if (adsListener != null && adsListener.isVerticalScreen()) {
                    height = ScreenUtils.getScreenSize(getContext()).x;
                    width = (int) (height * 16.0F/9);
                } else {
                    width = ScreenUtils.getScreenSize(getContext()).x;
                    height = (int) (width * 9.0F/16);
                }
                if (data.getRight() != -1) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (data.getRight() * width / 100) + offsetX;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int) (data.getLeft() * width / 100) + offsetX;
                }

                if (data.getTop() != -1) {
                    params.gravity |= Gravity.TOP;
                    params.topMargin = (int) (data.getTop() * height / 100);
                } else {
                    params.gravity |= Gravity.BOTTOM;
                    params.bottomMargin = (int) (data.getBottom() * height / 100);
                }
            }
            // Only the height is fixed for the inner AI corner; the width stays wrap-content
            // whichever margin branch ran.
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = DimenUtils.dip2px(getContext(), 50);
        }else {
            params = createScreenParams(offsetX);
        }
        return params;
    }


}
