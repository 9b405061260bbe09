/*
 * Overlays the live player with its controls: streamer name and avatar, full-screen, lock, barrage
 * shield, play, DLNA, camera and definition buttons, the inline barrage input and a component
 * strip. onFinishInflate binds the child views, makes this class their click listener and
 * subscribes five observers to LiveStorage keys. The observers cache source, config, camera and
 * star data and refresh the affected views; handleDetached$Advice unsubscribes them again.
 * Visibility is worked out from isFullScreen, hasMultipleCameras, hotChatEnabled, isLocked and the
 * LiveStorage flags "key_is_lock" and "key_is_fullscreen", while InnerHandler times showing and
 * delayed hiding. Many public methods wrap their call in an AspectJ JoinPoint handed to
 * LibTryCatchRuntimeAspect, and the static $Advice methods take the view as first argument and
 * carry the logic for rotation, clicks, margins, hidden icons and the input dialog.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.oversea.live.scene.barrage.LiveBarrageInputDialog;
import com.rallerel.oversea.live.scene.barrage.LiveBarrageInputLayout;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.live.scene.widget.LiveComponentView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.moonbox.Observer2;
import boxing.ArgConverter;
import weaving.JoinPointFactory;
import app.flags.BoolQuad;
import report.LiveReporter;
import login.LoginProvider;
import player.message.LiveMessage;
import notch.NotchHelper.NotchInfo;
import presenter.PlayerLayer;
import app.presenter.WeakHandler;
import res.R;
import live.scene.storage.LiveStorage;
import app.dlna2.DlnaSourceManager;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import org.aspectj.lang.JoinPoint;

public class LiveOperationView extends SkinnableRelativeLayout
        implements PlayerLayer, View.OnClickListener, CustomSlideSwitch.SwitchChangeListener, LiveBarrageInputLayout.SoftInputListener {

    /**
     * Created with this view as its target; it posts the show and delayed-hide messages behind
     * setAutoHide, updateVisibility and rotation handling.
     */
    public final InnerHandler handler = new InnerHandler(this);

    public TextView nameView;
    public GlideCircleImageView avatar;
    public ImageView fullScreenButton;
    public LiveBarrageInputLayout inputLayout;
    public View topContainer;
    public View bottomContainer;
    public ImageView lockButton;
    public ImageView shieldButton;
    public ImageView playButton;
    public View topBg;
    public View bottomBg;
    public View ownerInfo;
    public View dlnaButton;
    public View infoContainer;
    public TextView definitionView;
    public TextView cameraView;
    public LiveComponentView componentView;
    /**
     * Resolved through ARouter by the "/login/provider" route when inflation finishes; a non-null
     * result must implement LoginProvider or the cast throws.
     */
    public LoginProvider loginProvider;

    /**
     * 15 dp in pixels, set once in onFinishInflate; applyLandMargins$Advice uses it as the edge
     * margin when the device reports no notch.
     */
    public int margin;
    /**
     * True only when the last camera list held more than one camera; the camera button also needs
     * full screen to show.
     */
    public boolean hasMultipleCameras;

    // 是否屏蔽弹幕
    public boolean shieldOn;
    // 直播间是否锁定
    public boolean isLocked;
    // 当前是否正在播放
    public boolean playing;
    /**
     * Streamer shown in the name and avatar views; written by starObserver and setStarInfo$Advice,
     * and while null those views are hidden.
     */
    @Nullable
    public StarListEntity.StarEntity starInfo;
    /**
     * Starts true; applyHiddenIcons$Advice sets it false once a config tab has key "hotchat", and
     * nothing in this class sets it back. While false the shield button can show in full screen.
     */
    public boolean hotChatEnabled = true;

    /**
     * Last value from sourceObserver and may be null; its cameraId and activityId tag each
     * LiveReporter call, and every report is skipped while it is null.
     */
    @Nullable
    public LiveSourceEntity source;
    /**
     * Kept from the last non-null configObserver update; a null update leaves the previous config
     * in place.
     */
    @Nullable
    public LiveConfigEntity config;
    /**
     * Built lazily by showInputDialogAdvice$Advice, and only in full screen with a host Activity;
     * stays null otherwise.
     */
    public LiveBarrageInputDialog inputDialog;

    public LiveOperationView(@NonNull Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this constructor for the XML layout; child views are only bound later in
     * onFinishInflate.
     */
    public LiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOperationView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflated with a null parent, so the root gets no parent LayoutParams and the caller must
     * attach it; the cast requires the layout's root element to be this class.
     */
    public static LiveOperationView newInstance(@NonNull Context context) {
        return (LiveOperationView) LayoutInflater.from(context).inflate(R.layout.live_nav_operation_view, null);
    }

    /**
     * Every child lookup comes before registerObservers so that any observer callback finds the
     * views already bound.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.name);
        avatar = findViewById(R.id.ivAvatar);
        fullScreenButton = findViewById(R.id.full_screen);
        inputLayout = findViewById(R.id.layout_hotchat_inputview);

        cameraView = findViewById(R.id.rlCamera);
        definitionView = findViewById(R.id.tvDefinition);
        topContainer = findViewById(R.id.rl_live_top_container);
        bottomContainer = findViewById(R.id.rl_live_bottom_container);
        lockButton = findViewById(R.id.iv_live_lock);
        shieldButton = findViewById(R.id.iv_live_shield);
        playButton = findViewById(R.id.iv_live_play);
        topBg = findViewById(R.id.view_top_bg);
        bottomBg = findViewById(R.id.view_bottom_bg);
        ownerInfo = findViewById(R.id.ll_owner_info);
        dlnaButton = findViewById(R.id.iv_live_dlna);
        infoContainer = findViewById(R.id.ll_live_infocontainer);
        componentView = findViewById(R.id.ll_component);

        // The five subscriptions stay active until unregisterObservers runs.
        registerObservers();
        fullScreenButton.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        definitionView.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shieldButton.setOnClickListener(this);
        dlnaButton.setOnClickListener(this);

        // The inline input starts in full-screen mode with typing disabled; taps on its edit field
        // come to this class instead and open the dialog when in full screen.
        inputLayout.setFullScreen(true);
        inputLayout.disableInput();
        nameView.setOnClickListener(this);
        // Applies the cached star, normally null on a fresh inflate unless an observer already
        // delivered one, so the owner views stay hidden until a star arrives.
        setStarInfo(starInfo);

        // Gives the edit field this click listener so a tap reaches the
        // edit_liveroom_input_hotchat branch of the click handling.
        View inputView = inputLayout.findViewById(R.id.edit_liveroom_input_hotchat);
        inputView.setOnClickListener(this);

        // Converted once here rather than per layout pass; it is the fallback margin for screens
        // without a notch.
        margin = ScreenUtil.toPixelsFromDp(getContext(), 15.0F);
        loginProvider = (LoginProvider) ARouter
                .getInstance()
                .build("/login/provider")
                .navigation();
    }

    /**
     * Locked hides the bottom bar and the DLNA button; unlocking hands DLNA visibility back to
     * handleDLNAStatus instead of forcing it visible, and the lock button is changed only in full
     * screen.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
        if (bottomContainer != null) {
            bottomContainer.setVisibility(locked ? GONE : VISIBLE);
        }
        if (dlnaButton != null) {
            if (locked) {
                dlnaButton.setVisibility(GONE);
            } else {
                handleDLNAStatus();
            }
        }
        if (isFullScreen() && lockButton != null) {
            lockButton.setVisibility(locked ? GONE : VISIBLE);
        }
    }

    /**
     * Only resets the icon; clearing the "key_is_lock" flag is left to the caller, as
     * unlockIfLocked$Advice does. lockButton must already be bound.
     */
    public void resetLockIcon() {
        lockButton.setImageResource(R.drawable.icon_player_unlock_normal);
    }

    /**
     * Playing shows the pause icon and paused shows the play icon; the stored flag is what the
     * play click reports.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playButton != null) {
            playButton.setImageResource(playing ? R.drawable.icon_live_pause : R.drawable.icon_live_play);
        }
    }

    /**
     * Pairs with unregisterObservers, which removes the same observer instances; reassigning an
     * observer field in between would leave the old one subscribed.
     */
    public final void registerObservers() {
        LiveStorage.observe("key_source", sourceObserver);
        LiveStorage.observe("key_config", configObserver);
        LiveStorage.observe("key_camera_list", cameraObserver);
        LiveStorage.observe("key_star_list", starObserver);
        LiveStorage.observe("key_play_status", playStatusObserver);
    }

    /**
     * Must see the same field values that registerObservers used, for each of the five keys.
     */
    public final void unregisterObservers() {
        LiveStorage.removeObserver("key_source", sourceObserver);
        LiveStorage.removeObserver("key_config", configObserver);
        LiveStorage.removeObserver("key_camera_list", cameraObserver);
        LiveStorage.removeObserver("key_star_list", starObserver);
        LiveStorage.removeObserver("key_play_status", playStatusObserver);
    }

    /**
     * TextView applies InputFilters when text is set, so the nickname is set again after the swap;
     * e.g. a 15-character name shows whole in landscape (limit 20) and cut to 10 characters in
     * portrait.
     */
    public final void updateNameFilter(boolean isLand) {
        if (nameView != null) {
            if (isLand) {
                nameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } else {
                nameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
            if (starInfo != null) {
                nameView.setText(starInfo.nickName);
            }
        }
    }

    /**
     * The camera button shows only with several cameras and full screen together; the definition
     * label gets a COMMON_MARGIN (16 dp) right margin with several cameras and 0 otherwise.
     */
    public void updateCameraVisibility(boolean visibility) {
        hasMultipleCameras = visibility;
        if (cameraView != null) {
            cameraView.setVisibility(hasMultipleCameras && isFullScreen() ? VISIBLE : GONE);
        }
        if (definitionView != null) {
            // The cast requires definitionView's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (LayoutParams) definitionView.getLayoutParams();
            lp.rightMargin = hasMultipleCameras ? ScreenUtil.toPixelsFromDp(getContext(), COMMON_MARGIN) : 0;
            definitionView.setLayoutParams(lp);
        }
    }

    /**
     * All five controls are landscape-only and hide in portrait; the lock button also needs
     * isLocked false and the shield needs hotchat disabled. Unlike updateCameraVisibility it
     * trusts the isLand argument and does no null checks, so it needs a finished inflate.
     */
    public final void updateViewVisibility(boolean isLand) {
        cameraView.setVisibility(isLand && hasMultipleCameras ? VISIBLE : GONE);
        definitionView.setVisibility(isLand ? VISIBLE : GONE);
        lockButton.setVisibility(isLand && !isLocked ? VISIBLE : GONE);
        shieldButton.setVisibility(isLand && !hotChatEnabled ? VISIBLE : GONE);
        componentView.setVisibility(isLand ? VISIBLE : GONE);
    }

    /**
     * Two lock flags meet here. isLocked, set through setLocked, hides the bottom bar and the lock
     * button outright. The "key_is_lock" session flag, toggled by the lock button, leaves only the
     * lock button in landscape and schedules a hide. The visibility itself is also written to
     * LiveStorage.
     */
    public final void updateVisibility(final boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
        // Publishes the new visibility so other LiveStorage readers know whether the controls are
        // shown.
        LiveStorage.put("key_control_visibility", isVisible);
        // Read once per call, so a toggle made after this read only takes effect on the next
        // update.
        final boolean isLock = LiveStorage.getBoolean("key_is_lock");
        final boolean isLandScape = isFullScreen();
        // Hiding only sets this view GONE; children keep their previous visibility apart from what
        // checkHiddenIcon changes, and are recomputed on the next show.
        if (isVisible) {
            // Locked: the bottom bar and lock button go and the full-screen button shows only in
            // portrait; top container, backgrounds and play button keep whatever state they had.
            if (isLocked) {
                bottomContainer.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                fullScreenButton.setVisibility(isLandScape ? GONE : VISIBLE);
            } else {
                if (isLandScape) {
                    lockButton.setVisibility(VISIBLE);
                    if (isLock) {
                        topContainer.setVisibility(GONE);
                        fullScreenButton.setVisibility(GONE);
                        topBg.setVisibility(GONE);
                        bottomBg.setVisibility(GONE);
                        bottomContainer.setVisibility(GONE);
                        playButton.setVisibility(GONE);
                        componentView.setVisibility(GONE);
                        // Leaves the lock button alone on screen and restarts the 5000 ms hide
                        // timer, so it goes away too once the delay passes with the inline input
                        // hidden.
                        handler.scheduleHide();
                    } else {
                        fullScreenButton.setVisibility(GONE);
                        topContainer.setVisibility(VISIBLE);
                        topBg.setVisibility(VISIBLE);
                        bottomBg.setVisibility(VISIBLE);
                        bottomContainer.setVisibility(VISIBLE);
                        playButton.setVisibility(VISIBLE);
                        componentView.setVisibility(VISIBLE);
                    }
                } else {
                    // Portrait shows the full-screen button and leaves componentView untouched;
                    // updateViewVisibility is what hides it in portrait.
                    fullScreenButton.setVisibility(VISIBLE);
                    topContainer.setVisibility(VISIBLE);
                    topBg.setVisibility(VISIBLE);
                    bottomBg.setVisibility(VISIBLE);
                    bottomContainer.setVisibility(VISIBLE);
                    playButton.setVisibility(VISIBLE);
                }
            }
        }
        // Runs in every branch, including hiding, so config-driven hides for the camera, name and
        // shield win over the views made visible above.
        checkHiddenIcon();
    }

    /**
     * Only updates the field and icon; storing the state under "key_is_shutdm" is done by the
     * shield click branch.
     */
    public void setShieldState(boolean shieldOn) {
        int stateRes = shieldOn ? R.drawable.icon_live_shield : R.drawable.icon_live_danmu_open;
        this.shieldOn = shieldOn;
        shieldButton.setImageResource(stateRes);
    }

    /**
     * true posts MSG_SHOW, which shows the controls and starts the 5000 ms timer; false posts
     * MSG_HIDE at once, which hides them immediately unless the inline input is showing.
     */
    public void setAutoHide(boolean autoHide) {
        handler.sendStateMessage(autoHide);
    }

    /**
     * Package-private so DismissListener and InnerHandler's message handling can reach the inline
     * input; null before inflation.
     */
    LiveBarrageInputLayout getInputLayout() {
        return inputLayout;
    }

    /**
     * null until a full-screen show first creates the dialog.
     */
    LiveBarrageInputDialog getInputDialog() {
        return inputDialog;
    }

    // entry point for the posted MarginsRunnable
    void applyMargins(boolean isLand) {
        // changeMargins is private, so this package-level method is the way in for
        // MarginsRunnable.
        changeMargins(isLand);
    }

    /**
     * Null updates are ignored, so an empty notification keeps the last streamer; otherwise
     * SceneLiveUtils.getActStar picks the entry to show, and a null pick is passed on to
     * setStarInfo as null.
     */
    public Observer2<StarListEntity> starObserver = new Observer2<StarListEntity>() {
        @Override
        public void onChanged(@Nullable StarListEntity bean) {
            if (bean != null) {
                starInfo = SceneLiveUtils.getActStar(bean);
                setStarInfo(starInfo);
            }
        }
    };

    /**
     * Unlike the other observers this stores null too, which switches off every LiveReporter call
     * in the click handling; only a non-null source re-evaluates DLNA visibility.
     */
    public Observer2<LiveSourceEntity> sourceObserver = new Observer2<LiveSourceEntity>() {
        @Override
        public void onChanged(LiveSourceEntity bean) {
            source = bean;
            if (bean != null) {
                handleDLNAStatus();
            }
        }
    };

    /**
     * Ignores null and re-runs checkHiddenIcon for each new config; hotChatEnabled is never reset
     * here, so a config that drops the "hotchat" tab does not bring hotchat back.
     */
    public Observer2<LiveConfigEntity> configObserver = new Observer2<LiveConfigEntity>() {
        @Override
        public void onChanged(@Nullable LiveConfigEntity bean) {
            if (bean != null) {
                config = bean;
                checkHiddenIcon();
            }
        }
    };

    /**
     * Null, missing or single-camera lists all count as no camera choice; e.g. 2 cameras gives
     * true, 1 gives false.
     */
    public Observer2<LiveCameraListEntity> cameraObserver = new Observer2<LiveCameraListEntity>() {
        @Override
        public void onChanged(@Nullable LiveCameraListEntity bean) {
            boolean hasCameras = (bean != null && bean.cameras != null && bean.cameras.size() > 1);
            updateCameraVisibility(hasCameras);
        }
    };

    /**
     * Only flagTwo of the BoolQuad is taken as the playing state; a null value leaves the icon
     * unchanged.
     */
    public Observer2<BoolQuad> playStatusObserver = new Observer2<BoolQuad>() {
        @Override
        public void onChanged(@Nullable BoolQuad playBoolean) {
            if (playBoolean != null) {
                setPlaying(playBoolean.flagTwo);
            }
        }
    };

    /**
     * updateVisibility and unlockIfLocked$Advice use the literal "key_is_lock" instead of this
     * constant, so a rename must change all of them.
     */
    private static final String KEY_IS_LOCK = "key_is_lock";
    //其他的边距
    private static final int COMMON_MARGIN = 16;

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, leave methods that
     * declare no throws clause; the RuntimeException return type exists only so callers can write
     * throw rethrow(x), and the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Static advice code cannot use super, so this bridge lets handleConfigChanged$Advice run the
     * superclass handling first.
     */
    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Same bridge for detaching; handleDetached$Advice calls it before unregistering the
     * observers.
     */
    private void superOnDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    static {
        // Runs at class load, before any wrapped method. The static parts below have no
        // initializers; adding one, even null, would run after this block and overwrite the value
        // assigned here.
        initJoinPoints();
    }

    /**
     * One static part per wrapped method, built from the method name, declaring type, parameter
     * types and names, and return type.
     */
    public static JoinPoint.StaticPart setStarInfoPoint;
    public static JoinPoint.StaticPart handleDLNAStatusPoint;
    public static JoinPoint.StaticPart onSoftInputGonePoint;
    public static JoinPoint.StaticPart configChangedPoint;
    public static JoinPoint.StaticPart changeMarginsPoint;
    public static JoinPoint.StaticPart isFullScreenPoint;
    public static JoinPoint.StaticPart setTvDefinitionPoint;
    public static JoinPoint.StaticPart checkHiddenIconPoint;
    public static JoinPoint.StaticPart createChangeBarrageEventPoint;
    public static JoinPoint.StaticPart setInputTextPoint;
    public static JoinPoint.StaticPart updateComponentPoint;
    public static JoinPoint.StaticPart handleTryLookEndPoint;
    public static JoinPoint.StaticPart onClickPoint;
    public static JoinPoint.StaticPart switchCameraPoint;
    public static JoinPoint.StaticPart onDetachedPoint;
    public static JoinPoint.StaticPart showInputDialogPoint;
    public static JoinPoint.StaticPart hideInputDialogPoint;
    public static JoinPoint.StaticPart onSwitchChangedPoint;
    public static JoinPoint.StaticPart showInputViewPoint;
    public static JoinPoint.StaticPart showFullViewPoint;
    public static JoinPoint.StaticPart cleanViewPoint;
    public static JoinPoint.StaticPart onSoftInputVisiblePoint;

    /**
     * Signatures with several parameters give types and names as colon-separated lists, e.g.
     * "LiveChatDataEntity:boolean" with "jumpH5:allowShow"; the strings and trailing ints are
     * passed to JoinPointFactory as given.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LiveOperationView.java", LiveOperationView.class);
        setStarInfoPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "setStarInfo",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "com.rallerel.oversea.live.scene.bean.StarListEntity$StarEntity",
                        "starInfo",
                        "",
                        "void"),
                305);
        handleDLNAStatusPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "handleDLNAStatus",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                334);
        onSoftInputGonePoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "onSoftInputGone",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                571);
        configChangedPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("4",
                        "onConfigurationChanged",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "android.content.res.Configuration",
                        "newConfig",
                        "",
                        "void"),
                640);
        changeMarginsPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("2",
                        "changeMargins",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "boolean",
                        "isLand",
                        "",
                        "void"),
                682);
        isFullScreenPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "isFullScreen",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "boolean"),
                750);
        setTvDefinitionPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "setTvDefinition",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "java.lang.String",
                        "definitionName",
                        "",
                        "void"),
                762);
        checkHiddenIconPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("2",
                        "checkHiddenIcon",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                770);
        createChangeBarrageEventPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("2",
                        "createChangeBarrageEvent",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "boolean",
                        "checkState",
                        "",
                        "void"),
                824);
        setInputTextPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "setInputText",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "java.lang.String",
                        "text",
                        "",
                        "void"),
                833);
        updateComponentPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "updateComponent",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "com.rallerel.oversea.live.scene.bean.LiveChatDataEntity:boolean",
                        "jumpH5:allowShow",
                        "",
                        "void"),
                910);
        handleTryLookEndPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "handleTryLookEnd",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                920);
        onClickPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "onClick",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                342);
        switchCameraPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "switchCamera",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                931);
        onDetachedPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("4",
                        "onDetachedFromWindow",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                939);
        showInputDialogPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("2",
                        "showInputDialog",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "java.lang.String",
                        "chatStr",
                        "",
                        "boolean"),
                424);
        hideInputDialogPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("2",
                        "hideInputDialog",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                456);
        onSwitchChangedPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "onSwitchChanged",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "com.rallerel.imgo.widget.CustomSlideSwitch:boolean",
                        "v:checkState",
                        "",
                        "void"),
                470);
        showInputViewPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "showInputView",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "boolean",
                        "show",
                        "",
                        "void"),
                484);
        showFullViewPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "showFullView",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "boolean",
                        "show",
                        "",
                        "void"),
                492);
        cleanViewPoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "cleanView",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                500);
        onSoftInputVisiblePoint = factory.createExecution(
                "method-execution",
                factory.createSignature("1",
                        "onSoftInputVisible",
                        "com.rallerel.oversea.live.scene.player.layer.LiveOperationView",
                        "",
                        "",
                        "",
                        "void"),
                563);
    }

    /**
     * Prefers the host Activity's resources and falls back to the view's own context when no
     * Activity is found; the answer comes from the current configuration, not from the
     * "key_is_fullscreen" flag in LiveStorage.
     */
    public static final boolean isLandscape$Advice(LiveOperationView view, JoinPoint joinPoint) {
        Activity activity = SceneLiveUtils.getHostActivity(view);
        Context context = activity == null ? view.getContext() : activity;
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The order matters: superclass handling first, then the orientation-dependent views, margins
     * posted for a later pass, hidden icons re-applied over the visibility just set, and a show
     * message that restarts the auto-hide timer.
     */
    public static final void handleConfigChanged$Advice(LiveOperationView view, Configuration newConfig, JoinPoint joinPoint) throws Throwable {
        view.superOnConfigurationChanged(newConfig);
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        view.updateNameFilter(isLand);
        view.showInputView(isLand);
        view.showFullView(!isLand);
        view.updateViewVisibility(isLand);
        // Posted rather than run inline so the margins apply on a later UI-thread pass; the
        // runnable fixes isLand when it is created.
        view.post(new MarginsRunnable(view, isLand));
        view.checkHiddenIcon();
        view.handler.sendStateMessage(true);
        view.hideInputDialog();
        if (view.componentView != null) {
            view.componentView.setFullScreen(isLand);
        }
        if (view.inputLayout != null && isLand) {
            view.inputLayout.onLandScape();
        }
    }

    public static final void hideInputDialogAdvice$Advice(LiveOperationView view, JoinPoint joinPoint) throws Throwable {
        view.hideInputDialog();
    }

    /**
     * Only in full screen with an existing dialog is the dialog's bottom margin set to 0; in any
     * other case nothing changes.
     */
    public static final void applyInputMargin$Advice(LiveOperationView view, JoinPoint joinPoint) throws Throwable {
        if (view.isFullScreen() && view.inputDialog != null) {
            view.inputDialog.setBottomMargin(0);
        }
    }

    /**
     * DLNA visibility follows only the DlnaSourceManager override flag; the lock case is handled
     * separately by setLocked, which hides the button while locked.
     */
    public static final void updateDlnaVisibility$Advice(LiveOperationView view, JoinPoint joinPoint) {
        if (view.dlnaButton != null) {
            view.dlnaButton.setVisibility(DlnaSourceManager.getInstance().isDlnaOverrideEnabled() ? VISIBLE : GONE);
        }
    }

    /**
     * Returns false outside full screen or while the dialog is already showing, and true
     * otherwise. The dialog is built once, with the "style_land" style and this view as soft-input
     * listener, then shown with the cached config and the inline text.
     */
    public static final boolean showInputDialogAdvice$Advice(LiveOperationView view, String chatStr, JoinPoint joinPoint) throws Throwable {
        if (view.isFullScreen()) {
            Activity activity = SceneLiveUtils.getHostActivity(view);
            if (view.inputDialog == null) {
                if (activity != null) {
                    view.inputDialog = new LiveBarrageInputDialog(activity, "style_land");
                    view.inputDialog.setSoftInputVisibilityChangedListener(view);
                }
            }
            if (view.inputDialog == null || !view.inputDialog.isShowing()) {
                if (view.inputDialog != null) {
                    // A fresh listener on every show, so dismissing the dialog copies its text
                    // back into the inline input.
                    view.inputDialog.setOnDismissListener(new DismissListener(view));
                    view.inputDialog.show(view.config, chatStr);
                }
                // Posts MSG_HIDE at once; the controls hide if the inline input reports itself
                // hidden, otherwise the hide is retried after 5000 ms.
                view.setAutoHide(false);
                return true;
            }
        }
        return false;
    }

    /**
     * inputLayout is not null-checked, so this needs a finished inflate; the component strip is
     * cleared only when present.
     */
    public static final void resetInputAndComponent$Advice(LiveOperationView view, JoinPoint joinPoint) {
        view.inputLayout.release();
        if (view.componentView != null) {
            view.componentView.clearComponents();
        }
    }

    /**
     * Copies the dialog text to the inline input before dismissing, so closing the dialog this way
     * keeps the draft just as DismissListener does.
     */
    public static final void restoreInputText$Advice(LiveOperationView view, JoinPoint joinPoint) throws Throwable {
        if (view.inputDialog != null) {
            String text = view.inputDialog.getInputText();
            if (view.inputLayout != null && text != null) {
                view.inputLayout.setInputText(text);
            }
            if (view.inputDialog.isShowing()) {
                view.inputDialog.onDismiss();
            }
        }
    }

    /**
     * Acts only when the session lock is set: clears it and shows the unlocked icon, leaving
     * isLocked untouched.
     */
    public static final void unlockIfLocked$Advice(LiveOperationView view, JoinPoint joinPoint) {
        if (LiveStorage.getBoolean("key_is_lock")) {
            LiveStorage.put("key_is_lock", false);
            view.resetLockIcon();
        }
    }

    /**
     * Superclass handling first, then unsubscribing; without the second step LiveStorage would
     * keep calling observers bound to this detached view.
     */
    public static final void handleDetached$Advice(LiveOperationView view, JoinPoint joinPoint) {
        view.superOnDetachedFromWindow();
        view.unregisterObservers();
    }

    /**
     * Each key in config.hiddenIcons hides one group: "stand" the camera button, "chat" sends a
     * barrage-off event, "img" the name, avatar and info block plus the owner block; other keys do
     * nothing. After the loop the camera button is hidden without several cameras and the shield
     * is set from hotChatEnabled and "key_is_fullscreen".
     */
    public static final void applyHiddenIcons$Advice(LiveOperationView view, JoinPoint joinPoint) throws Throwable {
        if (view.config != null && view.config.hiddenIcons != null && !view.config.hiddenIcons.isEmpty()) {
            // Set inside the loop but applied after it, so the owner block is hidden once however
            // often "img" appears.
            boolean imgHidden = false;
            for (String iconKey : view.config.hiddenIcons) {
                if (TextUtils.equals(iconKey, "stand")) {
                    if (view.cameraView != null) {
                        view.cameraView.setVisibility(GONE);
                    }
                }

                if (TextUtils.equals(iconKey, "chat")) {
                    view.createChangeBarrageEvent(false);
                }

                if (TextUtils.equals(iconKey, "img")) {
                    imgHidden = true;
                    if (view.nameView != null) {
                        view.nameView.setVisibility(GONE);
                    }
                    if (view.avatar != null) {
                        view.avatar.setVisibility(GONE);
                    }
                    if (view.infoContainer != null) {
                        view.infoContainer.setVisibility(GONE);
                    }
                }
            }
            // Tabs are scanned only when hiddenIcons is non-empty, so a config with a "hotchat"
            // tab but no hidden icons leaves hotChatEnabled true.
            if (view.config.tabs != null && !view.config.tabs.isEmpty()) {
                for (LiveConfigEntity.TabsBean tabsBean : view.config.tabs) {
                    if (tabsBean != null && "hotchat".equals(tabsBean.key)) {
                        view.hotChatEnabled = false;
                        break;
                    }
                }
            }
            if (imgHidden) {
                view.ownerInfo.setVisibility(GONE);
            }
            if (view.inputLayout != null) {
                view.inputLayout.checkHiddenIcon(view.config);
            }
        }
        // Runs even with no config, so a list of one camera or none keeps the camera button hidden
        // after any other visibility change.
        if (!view.hasMultipleCameras) {
            view.cameraView.setVisibility(GONE);
        }
        // Example: hotchat disabled by config and "key_is_fullscreen" true shows the shield; if
        // either condition fails it is hidden.
        view.shieldButton.setVisibility(!view.hotChatEnabled && LiveStorage.getBoolean("key_is_fullscreen") ? VISIBLE : GONE);
    }

    /**
     * With a notch, margin is the larger of the top and navigation-bar insets plus 20 dp; e.g.
     * insets of 80 and 48 px with 20 dp as 60 px give 140 px. Without a notch the 15 dp value from
     * onFinishInflate is used instead.
     */
    public static final void applyLandMargins$Advice(LiveOperationView view, boolean isLand, JoinPoint joinPoint) {
        int margin = Math.max(NotchInfo.topInset, NotchInfo.navBarInset) + ScreenUtil.toPixelsFromDp(view.getContext(), 20f);
        if (!NotchInfo.hasNotch) {
            margin = view.margin;
        }
        if (view.topContainer != null) {
            LayoutParams lp = (LayoutParams) view.topContainer.getLayoutParams();
            // Top offset comes from dimension resources for each orientation; in landscape the
            // left margin adds 34 dp to margin, e.g. 140 + 102 = 242 px when 34 dp is 102 px.
            lp.topMargin = (int) view.getContext().getResources().getDimension(isLand ? R.dimen.live_land_top_container_top : R.dimen.live_port_top_container_top);
            int topLeft = ScreenUtil.toPixelsFromDp(view.getContext(), 34);
            int topRight = (int) view.getContext().getResources().getDimension(R.dimen.live_port_top_container_left);
            lp.leftMargin = isLand ? margin + topLeft : topRight;
            lp.rightMargin = isLand ? margin : (int) view.getContext().getResources().getDimension(R.dimen.live_port_top_container_right);
            view.topContainer.setLayoutParams(lp);
        }

        if (view.bottomContainer != null) {
            LayoutParams lp = (LayoutParams) view.bottomContainer.getLayoutParams();
            // Landscape insets the edge controls by margin; portrait uses fixed dimension values
            // or 0.
            lp.rightMargin = isLand ? margin : 0;
            view.bottomContainer.setLayoutParams(lp);
        }

        if (view.playButton != null) {
            LayoutParams lp = (LayoutParams) view.playButton.getLayoutParams();
            lp.leftMargin = isLand ? margin : (int) view.getContext().getResources().getDimension(R.dimen.live_port_play_button_left);
            lp.bottomMargin = (int) view.getContext().getResources().getDimension(isLand ? R.dimen.live_land_play_button_bottom : R.dimen.live_port_play_button_bottom);
            view.playButton.setLayoutParams(lp);
        }

        // The lock button and component strip get margin in both orientations;
        // updateViewVisibility hides both of them in portrait.
        if (view.lockButton != null) {
            LayoutParams lp = (LayoutParams) view.lockButton.getLayoutParams();
            lp.leftMargin = margin;
            view.lockButton.setLayoutParams(lp);
        }

        if (view.componentView != null) {
            LayoutParams lp = (LayoutParams) view.componentView.getLayoutParams();
            lp.rightMargin = margin;
            view.componentView.setLayoutParams(lp);
        }

        // Both the height and the background drawable of the bottom background switch with
        // orientation.
        if (view.bottomBg != null) {
            LayoutParams lp = (LayoutParams) view.bottomBg.getLayoutParams();
            int height = (int) view.getContext().getResources().getDimension(isLand ? R.dimen.bottom_bg_land : R.dimen.bottom_bg_port);
            lp.height = height;
            view.bottomBg.setLayoutParams(lp);
            view.bottomBg.setBackgroundResource(isLand ? R.drawable.shape_live_bottom_bg : R.drawable.shape_live_bottom_bg_port);
        }
    }

    /**
     * Posts a "change_barrage" LiveMessage carrying checkState; the "chat" hidden-icon rule sends
     * false through createChangeBarrageEvent.
     */
    public static final void sendChangeBarrageBeacon$Advice(LiveOperationView view, boolean checkState, JoinPoint joinPoint) {
        LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "change_barrage")
                .booleanValue(checkState)
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(beacon);
    }

    /**
     * Neither this nor setInputLayoutVisible$Advice null-checks its view, so both need a finished
     * inflate.
     */
    public static final void showFullView$Advice(LiveOperationView view, boolean show, JoinPoint joinPoint) {
        view.fullScreenButton.setVisibility(show ? VISIBLE : GONE);
    }

    public static final void setInputLayoutVisible$Advice(LiveOperationView view, boolean show, JoinPoint joinPoint) {
        view.inputLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Delegates to the component strip and does nothing when the strip is absent.
     */
    public static final void switchCamera$Advice(LiveOperationView view, JoinPoint joinPoint) throws Throwable {
        if (view.componentView != null) {
            view.componentView.switchCamera();
        }
    }

    /**
     * Dispatches on the clicked view's id. Most branches post a LiveMessage for other layers and,
     * when source is known, report with its cameraId and activityId; the string codes passed to
     * reportClick are kept as given. Camera, definition and DLNA clicks also call
     * setAutoHide(false).
     */
    public static final void onViewClick$Advice(LiveOperationView view, View v, JoinPoint joinPoint) throws Throwable {
        int id = v.getId();
        if (id == R.id.full_screen) {
            LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "msg_full_screen").build();
            BeaconDispatcher.get(LiveMessage.class).post(beacon);
            if (view.source != null) {
                LiveReporter.reportFullScreen(view.source.cameraId, view.source.activityId);
            }
        } else if (id == R.id.rlCamera) {
            LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "show_cameras")
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(beacon);
            if (view.source != null) {
                LiveReporter.reportClick(view.source.cameraId, view.source.activityId, "8");
            }
            view.setAutoHide(false);
        } else if (id == R.id.tvDefinition || id == R.id.tv_dlna_definition) {
            LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "show_definition")
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(beacon);
            if (view.source != null) {
                LiveReporter.reportClick(view.source.cameraId, view.source.activityId, "57");
            }
            view.setAutoHide(false);
        } else if (id == R.id.edit_liveroom_input_hotchat) {
            // The dialog opens only in full screen; in portrait the tap is only reported.
            String text = view.inputLayout.getInputText();
            if (view.isFullScreen() && text != null) {
                view.showInputDialog(text);
            }
            if (view.source != null) {
                LiveReporter.reportClick(view.source.cameraId, view.source.activityId, "29");
            }
        } else if (id == R.id.iv_live_play) {
            if (view.source != null) {
                // Reports the current playing flag; this branch does not change it, and the
                // "msg_auto_play" message is left to its receivers.
                LiveReporter.reportPlay(view.source.cameraId, view.source.activityId, view.playing);
            }
            LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "msg_auto_play").build();
            BeaconDispatcher.get(LiveMessage.class).post(beacon);
        } else if (id == R.id.iv_live_lock) {
            // reportState ends as 1 when the click unlocks and stays 0 when it locks.
            int reportState = 0;
            boolean isLock = LiveStorage.getBoolean(KEY_IS_LOCK);
            if (isLock) {
                LiveStorage.put(KEY_IS_LOCK, false);
                view.lockButton.setImageResource(R.drawable.icon_player_unlock_normal);
                reportState = 1;
            } else {
                LiveStorage.put(KEY_IS_LOCK, true);
                view.lockButton.setImageResource(R.drawable.icon_player_lockscreen_normal);
            }
            // After the toggle a "hide_control" message goes out and MSG_SHOW is posted; with the
            // lock now set, updateVisibility leaves only the lock button in landscape and
            // schedules a hide.
            LiveMessage beacon = BeaconBuilder.create(LiveMessage.class, "hide_control").build();
            BeaconDispatcher.get(LiveMessage.class).post(beacon);
            view.setAutoHide(true);
            if (view.source != null) {
                LiveReporter.reportLock(view.source.cameraId, view.source.activityId, reportState);
            }
        } else if (id == R.id.iv_live_dlna) {
            if (view.source != null) {
                LiveReporter.reportDlna(view.source.cameraId, view.source.activityId);
            }
            BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "click_dlna_icon").build());
            view.setAutoHide(false);
        } else if (id == R.id.iv_live_shield) {
            // Flips the flag, stores it under "key_is_shutdm" for other readers, then redraws the
            // icon.
            view.shieldOn = !view.shieldOn;
            LiveStorage
                    .put("key_is_shutdm", view.shieldOn);
            view.setShieldState(view.shieldOn);
        }
    }

    /**
     * Forwards the chat data and jumpH5 flag to the component strip; skipped when the strip is
     * absent.
     */
    public static final void addComponentAdvice$Advice(LiveOperationView view, LiveChatDataEntity msgData, boolean jumpH5, JoinPoint joinPoint) throws Throwable {
        if (view.componentView != null) {
            view.componentView.addComponent(msgData, jumpH5);
        }
    }

    /**
     * Sends the barrage event before reporting; the toast appears only when the switch turns
     * barrage off.
     */
    public static final void onSwitchChangedAdvice$Advice(LiveOperationView view, CustomSlideSwitch css, boolean checkState, JoinPoint joinPoint) throws Throwable {
        view.createChangeBarrageEvent(checkState);
        if (view.source != null) {
            LiveReporter.reportBarrage(view.source.cameraId, view.source.activityId, checkState);
        }
        if (!checkState) {
            ToastUtils.showBottomResourceToast(R.string.live_close_barrage);
        }
    }

    /**
     * Writes the text to the inline input and, when a dialog exists, to the dialog too, so both
     * hold the same draft.
     */
    public static final void setInputTextAdvice$Advice(LiveOperationView view, String text, JoinPoint joinPoint) {
        view.inputLayout.setInputText(text);
        if (view.inputDialog != null) {
            view.inputDialog.setInputText(text);
        }
    }

    /**
     * Stores the star first, so it is kept even before views are bound. With name and avatar
     * bound, null hides the four owner views and a star shows them with its nickname and photo,
     * passing a default avatar resource to ImageLoader; every path ends in checkHiddenIcon so an
     * "img" rule still wins.
     */
    public static final void setStarInfo$Advice(LiveOperationView view, StarListEntity.StarEntity star, JoinPoint joinPoint) {
        view.starInfo = star;
        if (view.nameView != null && view.avatar != null) {
            if (star == null) {
                view.nameView.setVisibility(View.GONE);
                view.avatar.setVisibility(View.GONE);
                view.infoContainer.setVisibility(View.GONE);
                view.ownerInfo.setVisibility(View.GONE);
                view.checkHiddenIcon();
                return;
            }
            view.nameView.setVisibility(View.VISIBLE);
            view.avatar.setVisibility(View.VISIBLE);
            view.infoContainer.setVisibility(View.VISIBLE);
            view.ownerInfo.setVisibility(View.VISIBLE);
            view.nameView.setText(star.nickName);
            ImageLoader.load(view.avatar, star.photo, R.drawable.icon_default_avatar_70);
            view.checkHiddenIcon();
            return;
        }
        view.checkHiddenIcon();
    }

    /**
     * No null check; definitionView must already be bound.
     */
    public static final void setTvDefinition$Advice(LiveOperationView view, String definitionName, JoinPoint joinPoint) {
        view.definitionView.setText(definitionName);
    }

    /**
     * MSG_HIDE and MSG_SHOW drive the controls; scheduleHide keeps at most one pending MSG_HIDE,
     * and sendStateMessage replaces queued messages of the same kind with one sent at once.
     */
    public static class InnerHandler extends WeakHandler<LiveOperationView> {

        public static final int MSG_HIDE = 1;

        public static final int MSG_SHOW = 2;

        /**
         * Delay in milliseconds before a scheduled hide; e.g. a show at t=0 hides at t=5000 if the
         * inline input is hidden then.
         */
        public static final int SHOW_DELAY_MS = 5000;

        public InnerHandler(LiveOperationView listener) {
            super(listener);
        }

        /**
         * MSG_HIDE hides the controls only while the inline input is hidden, otherwise it
         * reschedules itself 5000 ms later, so the controls stay up as long as the input is shown.
         * MSG_SHOW shows them, starts the timer and then falls into default, which does nothing.
         */
        public static final void handleMessageSticky$Advice(InnerHandler handler, LiveOperationView listener, Message msg, JoinPoint joinPoint) {
            switch (msg.what) {
                case MSG_HIDE:
                    if (listener.getInputLayout().isInputHidden()) {
                        listener.updateVisibility(false);
                        break;
                    }
                    handler.scheduleHide();
                    break;
                case MSG_SHOW:
                    listener.updateVisibility(true);
                    handler.scheduleHide();
                default:
                    break;
            }
        }

        /**
         * The message is handled inside LibTryCatchRuntimeAspect.excuteWithTryCatch with a
         * JoinPoint built from this handler, the view and the message; any Throwable is passed on
         * through rethrow.
         */
        @Override
        @WithTryCatchRuntime
        public void handleMessageSticky(@NonNull LiveOperationView listener, @NonNull Message msg) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(handleMessageStickyPoint, this, this, listener, msg);
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LiveOperationViewInnerHandlerMessageInvoker(new Object[] {
                        this, listener, msg, joinPoint
                }).withId(69648));
            } catch (Throwable undeclared$) {
                throw rethrow(undeclared$);
            }
        }

        public static JoinPoint.StaticPart handleMessageStickyPoint;

        static {
            // Built at class load, before any message can be handled.
            JoinPointFactory factory = new JoinPointFactory("LiveOperationView.java", InnerHandler.class);
            handleMessageStickyPoint = factory.createExecution(
                    "method-execution",
                    factory.createSignature(
                            "4",
                            "handleMessageSticky",
                            "com.rallerel.oversea.live.scene.player.layer.LiveOperationView$InnerHandler",
                            "com.rallerel.oversea.live.scene.player.layer.LiveOperationView:android.os.Message",
                            "reference:msg",
                            "",
                            "void"
                    ),
                    619
            );
        }

        /**
         * Removing first means repeated calls reset the countdown instead of stacking hides; e.g.
         * calls at t=0 and t=3000 give a single hide at t=8000.
         */
        public void scheduleHide() {
            removeMessages(MSG_HIDE);
            sendMessageDelayed(Message.obtain(this, MSG_HIDE), SHOW_DELAY_MS);
        }

        /**
         * Only messages of the target kind are dropped: setAutoHide(false) cancels a delayed hide
         * and hides at once, while a pending hide survives MSG_SHOW until its handling calls
         * scheduleHide.
         */
        public void sendStateMessage(boolean isVisible) {
            int target = isVisible ? MSG_SHOW : MSG_HIDE;
            removeMessages(target);
            sendMessage(Message.obtain(this, target));
        }

    }

    /**
     * Declares throws Throwable instead of catching, so callers such as the click advice must
     * allow for it; the Object returned by excuteWithTryCatch is unboxed into the boolean.
     */
    @WithTryCatchRuntime
    private boolean showInputDialog(@NonNull String chatStr) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showInputDialogPoint, this, this, chatStr);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        return ArgConverter.unbox(aspect.excuteWithTryCatch(new OperationViewStringReturnInvoker(new Object[] {this, chatStr, joinPoint}).withId(69648)));
    }

    /**
     * Also declares throws Throwable, which handleConfigChanged$Advice passes on in its own
     * signature.
     */
    @WithTryCatchRuntime
    private void hideInputDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideInputDialogPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new LiveOperationViewVoidInvokerB(new Object[] {this, joinPoint}).withId(69648));
    }

    /**
     * The flag is boxed twice, once for the JoinPoint and once for the invoker's argument array;
     * any Throwable leaves through rethrow so no throws clause is needed.
     */
    @WithTryCatchRuntime
    private void changeMargins(boolean isLand) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeMarginsPoint, this, this, ArgConverter.box(isLand));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewMarginInvoker(new Object[] {this, ArgConverter.box(isLand), joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Called from updateVisibility, configObserver, setStarInfo$Advice and rotation handling, so
     * it runs both with and without a cached config.
     */
    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(checkHiddenIconPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void createChangeBarrageEvent(boolean z) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(createChangeBarrageEventPoint, this, this, ArgConverter.box(z));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new OperationViewMethodInvoker(new Object[] {this, ArgConverter.box(z), joinPoint}).withId(69648));
    }

    @WithTryCatchRuntime
    public void setInputText(String text) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setInputTextPoint, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewTextInvoker(new Object[] {this, text, joinPoint}).withId(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void updateComponent(@Nullable LiveChatDataEntity msgData, boolean jumpH5) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(updateComponentPoint, this, this, msgData, ArgConverter.box(jumpH5));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewChatInvoker(new Object[] {this, msgData, ArgConverter.box(jumpH5), joinPoint}).withId(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void handleTryLookEnd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleTryLookEndPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewCleanInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reached from onFinishInflate and starObserver with the star to show, null included.
     */
    @WithTryCatchRuntime
    public void setStarInfo(@Nullable StarListEntity.StarEntity star) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setStarInfoPoint, this, this, star);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewStarInfoInvoker(new Object[] {this, star, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void setTvDefinition(String definitionName) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setTvDefinitionPoint, this, this, definitionName);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewTvDefinitionInvoker(new Object[] {this, definitionName, joinPoint}).withId(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSwitchChanged(@Nullable CustomSlideSwitch css, boolean check) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onSwitchChangedPoint, this, this, css, ArgConverter.box(check));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewSwitchInvoker(new Object[] {this, css, ArgConverter.box(check), joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Called back by the input dialog, which registers this view as its soft-input listener.
     */
    @Override
    @WithTryCatchRuntime
    public void onSoftInputVisible() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onSoftInputVisiblePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewSoftInputVisibleInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSoftInputGone() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onSoftInputGonePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewSoftInputGoneInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showInputView(boolean show) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showInputViewPoint, this, this, ArgConverter.box(show));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewBoxedArgVoidInvoker(new Object[] {this, ArgConverter.box(show), joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showFullView(boolean show) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showFullViewPoint, this, this, ArgConverter.box(show));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new LiveOperationViewBoxedArgVoidInvokerB(new Object[] {this, ArgConverter.box(show), joinPoint}).withId(69648));
    }

    @WithTryCatchRuntime
    public void cleanView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cleanViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewCleanViewInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Called from setLocked on unlock and from sourceObserver on each non-null source.
     */
    @WithTryCatchRuntime
    public void handleDLNAStatus() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleDLNAStatusPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewDismissInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Called on many paths (visibility, margins, clicks, dialog); each call builds a new
     * JoinPoint, and the returned Object is unboxed into the boolean.
     */
    @WithTryCatchRuntime
    public boolean isFullScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isFullScreenPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            return ArgConverter.unbox(aspect.excuteWithTryCatch(new OperationViewQueryInvoker(new Object[] {this, joinPoint}).withId(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Overrides the View callback; superOnConfigurationChanged is the route by which static code
     * reaches the superclass version.
     */
    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(configChangedPoint, this, this, newConfig);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewConfigInvoker(new Object[] {this, newConfig, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    /**
     * Overrides the View callback; superOnDetachedFromWindow gives static code the superclass
     * version.
     */
    @Override
    @WithTryCatchRuntime
    public void onDetachedFromWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDetachedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewDetachInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void switchCamera() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(switchCameraPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveOperationViewVoidInvoker(new Object[] {this, joinPoint}).withId(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shared listener for every control wired in onFinishInflate; each tap builds a JoinPoint
     * holding the clicked view.
     */
    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onClickPoint, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OperationViewClickInvoker(new Object[] {this, v, joinPoint}).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }
}
