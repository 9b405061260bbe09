/*
 * Builds and runs the player's control overlay: attach inflates the control layout into the host
 * container, looks up every button, seek bar and text view, creates the helper objects, then wires
 * seek, click, touch and key listeners and registers with the player callbacks and the event bus.
 * Each wrapped method builds a JoinPoint and hands a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the matching static method holds the work. Taps
 * are forwarded to playerController (a BarrageConfigController), while the layer itself manages
 * one floating panel at a time in currentView, such as the definition or star point panel, sliding
 * or fading it in and out over rootLayout. Star point taps seek the player and report a click
 * event.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.shape.ShapeDrawableFactory;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.contract.PlayCenter;
import com.rallerel.player.contract.PlayerLayer2;
import com.rallerel.player.control.view.DefinitionView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.SettingsPanelView;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.control.view.SpeedPlayView;
import com.rallerel.player.control.view.StarPointView;
import com.rallerel.player.control.view.portrait.PortraitDefinitionView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.event.PlayerEventBus;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.rallerel.player.widget.VolumeGestureProgressBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 播放器控制层
 */
public class ControlLayer implements PlayerLayer2, PlayerEventBus.PlayerEventListener {

    public static final int MSG_HIDE_SKIP_AD = 16;

    // 返回
    private ImageView backButton;
    // 锁屏按钮
    ImageView lockButton;


    // 播放/暂停按钮
    ImageView playButton;
    // 全屏播放/暂停按钮
    ImageView fullscreenPlayButton;

    /**
     * The one floating panel currently laid over rootLayout. Each show method first removes the
     * previous one, and the hide animations remove it when they end.
     */
    FrameLayout currentView;


    /**
     * Added as a player callback in attachImpl. It overrides nothing, so every callback gets
     * BasePlayerCenter's default behaviour.
     */
    private BasePlayerCenter centerListener = new BasePlayerCenter() {
    };

    // 底部栏
    private RelativeLayout bottomBar;

    /**
     * Bound to R.id.tvSpeed, and its taps go to onSpeedClick, so it holds the playback speed
     * control rather than a title.
     */
    public TextView landscapeTitle;
    // 状态栏
    private PowerClockView powerClockView;


    private LinearLayout bottomLayout;
    // 横屏音量、亮度显示
    private ImageView volumeBrightIcon;
    private VolumeGestureProgressBar gestureProgressBar;



    /* 右边 start */
    LinearLayout bottomBarLayout;
    // 按钮-添加弹幕
    ImageView addBarrageButton;
    // 免费提示
    TextView freeExtendText;

    /*右边 end*/



    private ImageView backImage;
    /**
     * Bound to R.id.ivShare, and its taps go to onShareClick.
     */
    private ImageView ageIcon;

    private ImageView captureButton;
    private LinearLayout justLookButtonLayout;
    private TextView justLookButtonText;
    private LinearLayout justLookLayout;
    TextView durationView;

    FrameLayout baseView;
    OfflineToastView offlineToastView;
    /**
     * Bound to R.id.ivScreenShot, and its taps go to onScreenshotClick.
     */
    private ImageView nextImage;
    private RelativeLayout adSeekBarContainer;
    private FrameLayout adSeekBarContainer2;
    FrameLayout barrageBubbleContainer;
    TextView barrageBubbleText;
    private RelativeLayout excBackLayout;
    private LinearLayout controlPortrait;
    private LinearLayout bottomBar2;
    private ImageView barrageIcon;
    private RelativeLayout bottomControlsLayout;
    private RelativeLayout centerLayout;
    PlayerSeekBar mainSeekBar;
    private PlayerSeekBar portraitSeekBar;
    private PlayerSeekBar landscapeSeekBar;
    private PlayerSeekBar adSeekBar;
    private TextView currentTimeText;
    private TextView durationTextBottom;
    private TextView portraitPositionText;
    private TextView landscapePositionText;
    private TextView definitionText;
    private ImageView asyncDefinitionIcon;
    private TextView changeSelectionText;
    private ImageView fullScreenButton;
    private SwitchCompat barrageSwitch;
    private ImageView moreImage;
    public SettingsPanelView settingsPanelView;
    public PortraitSettingsPanelView portraitSettingsPanel;
    public SpeedPlayView speedPlayView;
    SpeedPlayNotifyView speedPlayNotifyView;
    public RelativeLayout rootLayout;
    FrameLayout containerLayout;
    RelativeLayout bottomLayout2;
    public TextView subtitleText;
    public TextView durationText;
    ImageView chatRoomEntryIcon;
    public TextView currentSpeedText;

    /**
     * The player this layer is attached to, set at the start of attachImpl. It supplies the
     * Context and receives definition changes and touch listeners.
     */
    public PlayCenter host;

    /**
     * Taken from host.provideContext() in attachImpl, and used for inflation, sub views and screen
     * size lookups. It is null until attach has run.
     */
    public Context context;

    /**
     * Per layer playback data. onPointReached reads and updates pointPosition and reads videoInfo
     * from it.
     */
    public ControlData controlData;

    /**
     * An InternalHandler bound to this layer. onPointReached removes its pending message 4 before
     * starting a seek.
     */
    public Handler handler;


    /**
     * Receives nearly every control tap. It is created in attachImpl before the views are looked
     * up, because findViews calls setAdSeekContainer on it.
     */
    public BarrageConfigController playerController;
    /**
     * Each static part is passed to Factory.makeJP by exactly one wrapper method. For example
     * handleMsgAdvice is used by hideDefinitionView.
     */
    private static final JoinPoint.StaticPart initViewsPoint = null;
    private static final JoinPoint.StaticPart attachPoint = null;
    private static final JoinPoint.StaticPart bindSeekBarPoint = null;
    private static final JoinPoint.StaticPart initClickListenerPoint = null;
    private static final JoinPoint.StaticPart hideViewAnimationRightPoint = null;
    private static final JoinPoint.StaticPart hideViewAnimationBottomPoint = null;
    private static final JoinPoint.StaticPart hideViewAnimationAlphaPoint = null;
    private static final JoinPoint.StaticPart showDefinitionViewPoint = null;
    private static final JoinPoint.StaticPart handleMsgAdvice = null;
    private static final JoinPoint.StaticPart showSelectionViewPoint = null;
    private static final JoinPoint.StaticPart hideNextVideoNotifyViewPoint = null;
    private static final JoinPoint.StaticPart showFilmShareViewPoint = null;
    private static final JoinPoint.StaticPart joinPointShowSpeedPlayNotifyView = null;
    private static final JoinPoint.StaticPart playStateJoinPoint = null;

    /**
     * Callbacks for the share paths: a plain share, a share of a captured Screenshot, a share of a
     * recorded file given by its path, and a film share.
     */
    public interface ShareListener {

        void onShare();

        void onScreenshotShare(Screenshot bmp);

        void onScreenRecorderShare(String filepath);

        void onFilmShare();
    }

    /**
     * Set on the host in setClickListeners. It returns false, so it never consumes a touch and the
     * host's other touch handling still runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };
    /**
     * Set on rootLayout. It returns false, so key events are never consumed here and go on to the
     * default handling.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    };

    /**
     * Packs this, the arguments and the JoinPoint into args in the same order as attachImpl's
     * parameters. Any Throwable that escapes the aspect call is passed to rethrow$ and thrown
     * again.
     */
    @Override
    @WithTryCatchRuntime
    public void attach(PlayCenter attachTo, FrameLayout container) {
        try {
            JoinPoint joinPoint = Factory.makeJP(attachPoint, this, this, attachTo, container);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, attachTo, container, joinPoint};
            aspect.excuteWithTryCatch(new AttachClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    // 以下静态方法为切面包装方法的实际实现
    static final void findViews(ControlLayer controlLayer, JoinPoint joinPoint) {
        // Every lookup here runs against rootLayout, so attachImpl must have inflated it first. A
        // wrong id or cast fails at this point, not later when the view is first used.
        controlLayer.excBackLayout = (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.rlControlExcBack);
        controlLayer.bottomBar = (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.controlFrame);
        // Looked up inside bottomBar rather than rootLayout, so bottomBar must be assigned on the
        // line before.
        controlLayer.controlPortrait = (LinearLayout) controlLayer.bottomBar.findViewById(R.id.controlPortrait);
        controlLayer.bottomBar2 = (LinearLayout) controlLayer.bottomBar.findViewById(R.id.controlLandscape);
        controlLayer.bottomLayout = (LinearLayout) controlLayer.rootLayout.findViewById(R.id.llVolumeGestureView);
        controlLayer.lockButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivLockScreen);
        controlLayer.barrageIcon = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivFreeIcon);

        controlLayer.playButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivPlayPausePortrait);
        controlLayer.bottomControlsLayout = (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.rlPlayPauseLandscape);
        //全屏播放/暂停按钮
        controlLayer.fullscreenPlayButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivPlayPauseLandscape);
        controlLayer.centerLayout =  (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.rlPlayNext);
        controlLayer.mainSeekBar = (PlayerSeekBar) controlLayer.rootLayout.findViewById(R.id.seekbarPortrait);
        controlLayer.portraitSeekBar = (PlayerSeekBar) controlLayer.rootLayout.findViewById(R.id.seekbarStarPointPortrait);
        controlLayer.landscapeSeekBar = (PlayerSeekBar) controlLayer.rootLayout.findViewById(R.id.seekbarLandscape);
        controlLayer.adSeekBar =(PlayerSeekBar) controlLayer.rootLayout.findViewById(R.id.seekbarStarPointLandscape);
        controlLayer.currentTimeText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvDurationPortrait);
        controlLayer.durationTextBottom = (TextView) controlLayer.rootLayout.findViewById(R.id.tvDurationLandscape);
        controlLayer.portraitPositionText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvCurrentPositionPortrait);
        controlLayer.landscapePositionText =  (TextView) controlLayer.rootLayout.findViewById(R.id.tvCurrentPositionLandscape);
        controlLayer.bottomLayout2 = (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.rlFreeExtend);
        controlLayer.freeExtendText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvFreeExtend);
        controlLayer.definitionText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvDefinition);
        controlLayer.asyncDefinitionIcon = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivVipDefinition);
        controlLayer.landscapeTitle = (TextView) controlLayer.rootLayout.findViewById(R.id.tvSpeed);
        controlLayer.changeSelectionText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvChangeSelection);
        controlLayer.fullScreenButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivToFullScreen);

        // 顶部栏
        controlLayer.backButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivBack);
        controlLayer.durationText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvTitle);
        // 聊天室入口
        controlLayer.chatRoomEntryIcon = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivChatRoomEntry);

        controlLayer.barrageSwitch =(SwitchCompat) controlLayer.rootLayout.findViewById(R.id.barrageSwitch);
        controlLayer.backImage =  (ImageView) controlLayer.rootLayout.findViewById(R.id.ivDLNA);
        controlLayer.ageIcon = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivShare);
        controlLayer.moreImage = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivSetting);

        // 状态栏
        controlLayer.currentSpeedText = (TextView) controlLayer.rootLayout.findViewById(R.id.tv_cur_speed);
        controlLayer.powerClockView = (PowerClockView) controlLayer.rootLayout.findViewById(R.id.powerClock);
        /*右边 start*/
        controlLayer.bottomBarLayout = (LinearLayout) controlLayer.rootLayout.findViewById(R.id.rightControlFrame);
        controlLayer.addBarrageButton = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivAddBarrage);
        /*右边 end*/

        controlLayer.nextImage =  (ImageView) controlLayer.rootLayout.findViewById(R.id.ivScreenShot);

        controlLayer.captureButton =  (ImageView) controlLayer.rootLayout.findViewById(R.id.ivScreenRecorder);

        controlLayer.justLookLayout =  (LinearLayout) controlLayer.rootLayout.findViewById(R.id.llJustLook);
        controlLayer.durationView = (TextView) controlLayer.rootLayout.findViewById(R.id.tvJustLookRemind);
        controlLayer.justLookButtonLayout = (LinearLayout) controlLayer.rootLayout.findViewById(R.id.llJustLookBut);
        controlLayer.justLookButtonText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvJustLookBut);
        // 音量、亮度
        controlLayer.volumeBrightIcon = (ImageView) controlLayer.rootLayout.findViewById(R.id.ivVolumeBright);
        controlLayer.gestureProgressBar =  (VolumeGestureProgressBar) controlLayer.rootLayout.findViewById(R.id.gesturePb);

        // These three lookups are also scoped to bottomBar. If the ids sit outside that frame, the
        // fields stay null.
        controlLayer.adSeekBarContainer2 = (FrameLayout) controlLayer.bottomBar.findViewById(R.id.ad_seek_container);
        controlLayer.barrageBubbleContainer = (FrameLayout) controlLayer.bottomBar.findViewById(R.id.fl_barrage_bubble);
        controlLayer.barrageBubbleText = (TextView) controlLayer.bottomBar.findViewById(R.id.tv_barrage_bubble);

        controlLayer.adSeekBarContainer = (RelativeLayout) controlLayer.rootLayout.findViewById(R.id.topControlFrame);
        controlLayer.containerLayout = (FrameLayout) controlLayer.rootLayout.findViewById(R.id.flPoint);
        controlLayer.subtitleText = (TextView) controlLayer.rootLayout.findViewById(R.id.tvSubtitle);

        // The settings and speed panels are created after all lookups and before the ad seek
        // container is passed on. They take this layer, so the fields above are already set when
        // they are built.
        controlLayer.initSubViews();

        // Needs playerController to be non-null, which attachImpl ensures by creating it before
        // initViews.
        controlLayer.playerController.setAdSeekContainer(controlLayer.adSeekBarContainer2);


        // 音量手势浮层加圆角背景
        SoftInputUtil.setBackground(controlLayer.bottomLayout, ShapeDrawableFactory.createRoundedBackground(R.color.color_000000_80, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_7)));


        // Created last, once context is set. Its onHide callback is empty, so hiding it triggers
        // nothing else in this layer.
        controlLayer.speedPlayNotifyView = new SpeedPlayNotifyView(controlLayer.context, controlLayer);
        controlLayer.speedPlayNotifyView.setCallback(new SpeedPlayNotifyView.Callback() {
            @Override
            public void onHide() {
            }
        });
    }

    /**
     * Wrapper for the view lookup step, run once from attachImpl. It uses the same JoinPoint and
     * closure pattern as attach.
     */
    @WithTryCatchRuntime
    private void initViews() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initViewsPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitViewsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Creates the speed panel and both the landscape and portrait settings panels. All of them are
     * built with this layer, so they can reach its fields.
     */
    private void initSubViews() {
        speedPlayView = new SpeedPlayView(context, this);
        settingsPanelView = new SettingsPanelView(context, this);

        portraitSettingsPanel = new PortraitSettingsPanelView(context, this);
        // Called right after construction, before the panel is ever shown.
        portraitSettingsPanel.adjustTopPadding();

    }

    /**
     * The order matters here. host and context must be set before inflation, playerController and
     * controlData before initViews, views before bindSeekBar and initClickListener, and only then
     * are the player callback and event bus registered, so no event reaches a half built layer.
     */
    static final void attachImpl(ControlLayer controlLayer, PlayCenter attachTo, FrameLayout container, JoinPoint joinPoint) {
        controlLayer.host = attachTo;
        controlLayer.context = attachTo.provideContext();

        LayoutInflater inflater = LayoutInflater.from(controlLayer.context);
        // Inflated with attachToRoot false so it can be added on the next line with explicit
        // MATCH_PARENT params, which fills the container.
        controlLayer.rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_player_control, container, false);
        container.addView(controlLayer.rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controlLayer.playerController = new BarrageConfigController(controlLayer.host, controlLayer);
        controlLayer.controlData = new ControlData(controlLayer.context, controlLayer);
        controlLayer.handler = new InternalHandler(controlLayer);

        controlLayer.initViews();
        // baseView is an empty FrameLayout that is not added to any parent here.
        controlLayer.baseView = new FrameLayout(controlLayer.context);
        controlLayer.bindSeekBar();
        controlLayer.initClickListener();
        attachTo.addPlayerCallback(controlLayer.centerListener);
        // Registers this as a PlayerEventListener, after every view and listener is in place.
        PlayerEventBus.getInstance().register(controlLayer);
    }

    /**
     * All four seek bars share one listener, so dragging the portrait, landscape or star point bar
     * is handled the same way. The bars must already have been found, or this throws on a null
     * field.
     */
    static final void bindSeekBarListeners(ControlLayer controlLayer, JoinPoint joinPoint) {
        controlLayer.mainSeekBar.setOnSeekBarChangeListener(controlLayer.seekBarListener);
        controlLayer.portraitSeekBar.setOnSeekBarChangeListener(controlLayer.seekBarListener);
        controlLayer.landscapeSeekBar.setOnSeekBarChangeListener(controlLayer.seekBarListener);
        controlLayer.adSeekBar.setOnSeekBarChangeListener(controlLayer.seekBarListener);
    }

    /**
     * Wrapper for bindSeekBarListeners. It is called from attachImpl after initViews.
     */
    @WithTryCatchRuntime
    private void bindSeekBar() {
        try {
            JoinPoint joinPoint = Factory.makeJP(bindSeekBarPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new BindSeekBarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Each control only forwards its tap to playerController, apart from definitionText, which
     * opens the definition panel in this layer. playButton and bottomControlsLayout both toggle
     * play and pause.
     */
    static final void setClickListeners(ControlLayer controlLayer, JoinPoint joinPoint) {
        controlLayer.lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onLockClick(v);
            }
        });
        controlLayer.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes null rather than v, so onPlayPauseClick gets no view whichever of the two
                // play controls was tapped.
                controlLayer.playerController.onPlayPauseClick(null);
            }
        });
        controlLayer.bottomControlsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onPlayPauseClick(null);
            }
        });
        controlLayer.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onFullScreenClick(null);
            }
        });
        controlLayer.barrageIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onFreeIconClick(v);
            }
        });
        controlLayer.centerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onNextClick(v);
            }
        });
        controlLayer.changeSelectionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onChangeSelectionClick(v);
            }
        });
        controlLayer.definitionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opened here rather than in playerController, because the panel is kept in
                // currentView and animated over rootLayout.
                controlLayer.showDefinitionView();
            }
        });
        controlLayer.landscapeTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onSpeedClick(v);
            }
        });
        controlLayer.subtitleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onSubtitleClick(v);
            }
        });
        controlLayer.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onBackClick(v);
            }
        });
        // 聊天室
        controlLayer.chatRoomEntryIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onChatRoomClick(v);
            }
        });

        controlLayer.backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onDLNAClick(v);
            }
        });
        controlLayer.ageIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(v);
            }
        });
        controlLayer.moreImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onSettingClick(v);
            }
        });
        controlLayer.addBarrageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onAddBarrageClick(v);
            }
        });
        controlLayer.nextImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onScreenshotClick(v);
            }
        });
        controlLayer.captureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onRecorderClick(v);
            }
        });
        controlLayer.justLookButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                controlLayer.playerController.onJustLookClick(v);
            }
        });
        controlLayer.barrageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                controlLayer.playerController.onBarrageSwitchChanged(checked);
            }
        });
        // The listener is empty, but setting it makes the view clickable, so taps on the point
        // container are consumed and do not fall through to the views beneath.
        controlLayer.containerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        // Needs host to be set, which attachImpl does before this runs.
        controlLayer.host.setOnTouchListener(controlLayer.touchListener);
        controlLayer.rootLayout.setOnKeyListener(controlLayer.keyListener);
    }
    /**
     * Wrapper for setClickListeners, called last among the setup steps in attachImpl.
     */
    @WithTryCatchRuntime
    private void initClickListener() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initClickListenerPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }




    /**
     * Returns true whenever the network is unavailable, whether or not a toast is shown, and false
     * when it is available so the caller can go on.
     */
    public boolean showOfflineToastIfNeeded() {
        if (!NetworkUtil.isNetworkAvailable()) {
            String hintText = AppContext.getContext().getResources().getString(R.string.player_no_network);
            // If the offline toast is already attached with the same text, nothing is shown again,
            // so repeated calls do not stack or restart the toast.
            if (ViewUtils.isViewAttach(rootLayout, offlineToastView) && hintText.equals(offlineToastView.getTxt())) {
                return true;
            }

            showOfflineToastView(hintText);
            return true;
        }

        return false;
    }



    /**
     * Does nothing if currentView is not attached to rootLayout. Otherwise it slides the panel
     * right by one screen width and removes it when the animation ends.
     */
    static final void animateHideViewRight(ControlLayer controlLayer, JoinPoint joinPoint) {
        if (ViewUtils.isViewAttach(controlLayer.rootLayout, controlLayer.currentView)) {
            controlLayer.currentView.startAnimation(AnimationUtil.createTranslateAnimation(0.0f, ScreenUtil.getScreenWidth(controlLayer.context), 0.0f, 0.0f, new AnimationUtil.AnimationCallback() {

                public void onAnimationEnd() {
                    // currentView is read when the animation ends, not when it starts, so whatever
                    // panel is in the field at that moment is the one removed.
                    ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
                }
            }));
        }
    }

    /**
     * Wrapper for animateHideViewRight.
     */
    @WithTryCatchRuntime
    public void hideViewAnimationRight() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideViewAnimationRightPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewAnimationRightClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Same as the right slide, but it moves the panel down by one screen height before removing
     * it.
     */
    static final void animateHideViewBottom(ControlLayer controlLayer, JoinPoint joinPoint) {
        if (ViewUtils.isViewAttach(controlLayer.rootLayout, controlLayer.currentView)) {
            controlLayer.currentView.startAnimation(AnimationUtil.createTranslateAnimation(0.0f, 0.0f, 0.0f, ScreenUtil.getScreenHeight(controlLayer.context), new AnimationUtil.AnimationCallback() {

                public void onAnimationEnd() {
                    ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
                }
            }));
        }
    }

    /**
     * Wrapper for animateHideViewBottom.
     */
    @WithTryCatchRuntime
    public void hideViewAnimationBottom() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideViewAnimationBottomPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewAnimationBottomClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Fades the attached panel from fully opaque to transparent, then removes it. It does nothing
     * when no panel is attached.
     */
    static final void animateHideViewAlpha(ControlLayer controlLayer, JoinPoint joinPoint) {
        if (ViewUtils.isViewAttach(controlLayer.rootLayout, controlLayer.currentView)) {
            controlLayer.currentView.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0.0f, new AnimationUtil.AnimationCallback() {

                public void onAnimationEnd() {
                    ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
                }
            }));
        }
    }

    /**
     * Wrapper for animateHideViewAlpha.
     */
    @WithTryCatchRuntime
    public void hideViewAnimationAlpha() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideViewAnimationAlphaPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewAnimationAlphaClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Replaces any current panel with a definition list and then hides the controls. The branch
     * taken depends on PlayerCenter.state.
     */
    static final void showDefinitionInternal(ControlLayer controlLayer, JoinPoint joinPoint) {
        ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
        // A state of 0 or 1 picks DefinitionView, which slides in from the right over 400 ms. Any
        // higher state, for example 2, picks PortraitDefinitionView, which fades in instead.
        if (PlayerCenter.state <= 1) {
            DefinitionView definitionView = new DefinitionView(controlLayer.context, controlLayer);
            definitionView.populateItems();
            controlLayer.currentView = definitionView;
            ViewUtils.addFullView(controlLayer.rootLayout, controlLayer.currentView);
            controlLayer.currentView.startAnimation(AnimationUtil.createTimedTranslateAnimation(ScreenUtil.getScreenWidth(controlLayer.context), 0.0f, 0.0f, 0.0f, 400L, null));
        } else {
            PortraitDefinitionView portraitDefinitionView = new PortraitDefinitionView(controlLayer.context, controlLayer);
            portraitDefinitionView.populateItems();
            controlLayer.currentView = portraitDefinitionView;
            ViewUtils.addFullView(controlLayer.rootLayout, controlLayer.currentView);
            controlLayer.currentView.startAnimation(AnimationUtil.createAlphaAnimation(0.0f, 1.0f, null));
        }
        // Runs after the new panel is added, so the controls are hidden while the definition list
        // is open.
        controlLayer.hide();
    }

    @WithTryCatchRuntime
    final void showDefinitionView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(showDefinitionViewPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowDefinitionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Boxes portrait with Conversions.booleanObject, because args is an Object array. The array
     * order matches animateHideDefinitionView's parameters.
     */
    @WithTryCatchRuntime
    public void hideDefinitionView(PlayerSourceRouterEntity source, boolean portrait) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleMsgAdvice, this, this, source, Conversions.booleanObject(portrait));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, source, Conversions.booleanObject(portrait), joinPoint};
            aspect.excuteWithTryCatch(new HideDefinitionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Closes the definition panel with the animation that matches how it opened: a fade when
     * portrait is true, or a 400 ms slide to the right otherwise. It does not check that
     * currentView is attached or non-null, so it expects the panel from showDefinitionInternal to
     * still be in place.
     */
    static final void animateHideDefinitionView(ControlLayer controlLayer, PlayerSourceRouterEntity source, boolean portrait, JoinPoint joinPoint) {
        if (portrait) {
            controlLayer.currentView.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0.0f, new AnimationUtil.AnimationCallback() {

                public void onAnimationEnd() {
                    ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
                    // The definition only changes after the panel is removed. A null source just
                    // closes the panel and keeps the current definition.
                    if (source != null) {
                        controlLayer.host.changeDefinition(source, false);
                    }
                }
            }));
        } else {
            controlLayer.currentView.startAnimation(AnimationUtil.createTimedTranslateAnimation(0.0f, ScreenUtil.getScreenWidth(controlLayer.context), 0.0f, 0.0f, 400L, new AnimationUtil.AnimationCallback() {

                public void onAnimationEnd() {
                    ViewUtils.removeView(controlLayer.rootLayout, controlLayer.currentView);
                    if (source != null) {
                        controlLayer.host.changeDefinition(source, false);
                    }
                }
            }));
        }
    }


    /**
     * Unlike the definition panel, this panel is not wrapped in the aspect. It always slides in
     * from the right with the default duration from createTranslateAnimation, then hides the
     * controls.
     */
    final void showStarPointPanel() {
        ViewUtils.removeView(rootLayout, currentView);
        currentView = new StarPointView(context, this);
        ViewUtils.addFullView(rootLayout, currentView);
        currentView.startAnimation(AnimationUtil.createTranslateAnimation(ScreenUtil.getScreenWidth(context), 0.0f, 0.0f, 0.0f, null));
        hide();
    }

    /**
     * Seeks to the tapped star point, keeps the controls up for 5000 ms, and reports the tap.
     */
    public void onPointReached(PlayerSourceEntity.PointEntity pointEntity) {
        // Passes the position held before this seek, so playerController knows where the seek
        // started. pointPosition is overwritten a few lines below.
        playerController.markSeekFrom(controlData.pointPosition);
        // Drops pending message 4 so it cannot fire while the seek runs. scheduleHideDelayed then
        // queues a fresh 5000 ms hide.
        handler.removeMessages(4);
        playerController.startSeek();
        // pointStart is multiplied by 1000 before seeking. For example, a pointStart of 95 seeks
        // to 95000, and the same value is stored in pointPosition.
        playerController.seekTo(pointEntity.pointStart * 1000);
        controlData.pointPosition = pointEntity.pointStart * 1000;
        scheduleHideDelayed(5000);
        // Builds a click event with type pfc and code 81. Its query joins seeid, vid, plid and
        // bdid, for example seeid=3&vid=10&plid=20&bdid=30. It needs controlData.videoInfo to be
        // non-null.
        EventClickData clickData = new EventClickData("pfc", String.valueOf(81),
                "seeid=" + pointEntity.pointId + "&vid=" + controlData.videoInfo.videoId +
                        "&plid=" + controlData.videoInfo.clipId + "&bdid=" + controlData.videoInfo.plId);
        BigDataReporter2.getInstance(context).report(clickData);
    }
}
