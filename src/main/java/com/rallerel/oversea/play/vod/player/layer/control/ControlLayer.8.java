package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.helper.HDRSourceHelper;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.PlayerToastView;
import com.rallerel.oversea.play.vod.views.SkipAdNotifyView;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.play.vod.views.SpeedItemView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import aspectreflect.JoinPointFactory;
import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import login.LoginProvider;
import app.brightness.PlayerConstants;
import app.res.ResourceIds;
import channel.AppSession;
import app.util7.AnimUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import app.vip.report.VipPlayReporter;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import java.util.List;

/**
 * Control overlay of the VOD player. It inflates one full-size control view into the player
 * container and turns taps into VodMessage beacons for the other layers. Its observer type is
 * "type_layer_control".
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {
    public static JoinPoint.StaticPart hideHDRIntroduceViewJoinPoint;
    public static JoinPoint.StaticPart hideFloatViewJoinPoint;
    public static JoinPoint.StaticPart hideViewWithoutPlayerAnimJoinPoint;
    public static JoinPoint.StaticPart hideSpeedViewShowVipJoinPoint;
    public static JoinPoint.StaticPart hideDefinitionViewJoinPoint;
    public static JoinPoint.StaticPart changeToLowerSpeedJoinPoint;
    public static JoinPoint.StaticPart hideJoinPoint;
    public static JoinPoint.StaticPart drawSeekBarPointJoinPoint;
    public static JoinPoint.StaticPart removeDownloadFragmentJoinPoint;
    public static JoinPoint.StaticPart getVolumeJoinPoint;
    public static JoinPoint.StaticPart hideViewJoinPoint;
    public PlayerSeekBar seekBar;
    public TextView positionDurationText;
    public PlayIconAnimView bufferIconAnim;
    public ImageView barrageIcon;
    public PlayIconAnimView bottomPlayButton;
    public ImageView leftIconImage;
    public boolean isFullScreen;
    public LoginProvider loginHelper;
    public ImageView backButton;
    public ImageView barrageImageView;
    public TextView barrageInput;
    public TextView speedText;
    public TextView vipButton;
    public TextView centerText;
    public BeaconSender<VodMessage> actionDispatcher;
    public PlayerToastView playerToastView;
    public CommonPlayVipDialog vipDialog;
    public boolean isDragging;
    public HDRSourceHelper hdrSourceHelper;
    public boolean isDownloading;
    public HttpClient dataLoader;
    public long lastActionTime;
    public boolean isPaused;
    public ViewGroup containerView;
    public Activity activity;
    public int screenMode;
    public AudioManager audioManager;
    public PreviewWindowHelper previewWindowHelper;
    public View currentView;
    public View defaultView;
    public DropToast dropToast;
    public View bottomBarView;
    public Handler handler;
    public boolean compactLayout;
    public View bottomPanel;
    public View bottomPanel2;
    public ImageView adImageView;
    public boolean altState;
    public TextView titleText;
    public TextView subtitleText;
    public boolean clipIconShown;
    public ImageView backIcon;
    public ImageView barrageButton;
    public SlideToggleView slideToggleView;
    public PlayStartInfo playStartInfo;
    public View bottomView2;
    public View extraView;
    public int currentIndex = -1;

    /**
     * Always resets to the default panel first, so a null info only clears the current panel. Work
     * happens only when the definition differs from the current router info, or when there is none
     * yet.
     */
    public final void switchDefinition(PlayAuthRouterEntity info, boolean showHDRIntroduceView) {
        hideView();
        currentView = defaultView;
        showOrHideJustLook();
        if (info == null) {
            return;
        }
        if (playStartInfo.mCurrentRouterInfo == null || playStartInfo.mCurrentRouterInfo.definition != info.definition) {
            // The first time definition 101 is picked, only the HDR intro is shown and no switch
            // is posted in this branch.
            if (info.definition == 101 && !PlayerConstants.isHdrIntroduceShown()) {
                showHdrIntroduceView();
            } else {
                // A url that is empty or only whitespace, with needPay == 1, means the definition
                // cannot be played without paying. A dialog opens instead of a switch.
                if ((TextUtils.isEmpty(info.url) || "".equals(info.url.trim())) && info.needPay == 1) {
                    if (info.definition == 101) {
                        showHdrOrderDialog();
                    }
                    else {
                        vipDialog = getVipCommonAlertDialog();
                        // No dialog is available, so nothing is shown and no location tag is set.
                        if (vipDialog == null) {
                            return;
                        }
                        vipDialog.setIntroText(info.tips);
                        vipDialog.setCallback(new CommonPlayVipDialog.Callback2() {
                            @Override
                            public void onVipRequired() {
                                // The location tag is overwritten on click, so the pay page sees
                                // this value and not the one set when the dialog was shown.
                                VipPlayReporter.setClocation("81082");
                                gotoPayFor(ControlLayer.this, "VIPOnly", info.definition, null, false);
                            }
                        });
                        vipDialog.show();
                        VipPlayReporter.setClocation("1080");
                    }
                } else {
                    // Playable case: the label is updated before the player layer is asked to
                    // switch. The HDR intro follows only when the caller asks for it.
                    refreshDefinitionText(info);
                    actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "ACTION_AUTO_SWITCH_DEFINITION")
                            .toLayer("type_layer_player")
                            .withData(info)
                            .build());
                    if (showHDRIntroduceView) {
                        showHdrIntroduceView();
                    }
                }
            }
        }
    }

    /**
     * Re-applies the stored play speed. At 1.0 only the label is reset and no message is posted.
     */
    public void applyPlaySpeed() {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = SpeedDataHelper.getSpeedList();
        float speed = VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED");
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity = null;
        if (speed == 1.0f) {
            speedText.setText(activity.getResources().getString(ResourceIds.StringIds.player_speed_play));
        } else {
            int i = -1;
            // No break, so if several entries parse to the same value, the last one wins.
            for (int position = 0; position < speedList.size(); position++) {
                PlayAuthEntity.SpeedConfigEntity.SpeedEntity item = speedList.get(position);
                if (item != null && ParseUtils.parseFloat(item.value) == speed){
                    i = position;
                    entity = item;
                }
            }
            // A stored speed not found in the list falls back to normal. For example, a stored
            // 1.75 with list values 0.5, 1.25 and 1.5 posts 1.0 with a null entity.
            float calcSpeed = (i == -1) ? 1.0f : speed;
            BeaconDispatcher.get(VodMessage.class)
                    .post(BeaconBuilder.create(VodMessage.class, "ACTION_CHANGE_PLAY_SPEED")
                    .withFloat(calcSpeed)
                    .withBoolean(false)
                    .withData(entity)
                    .build());
        }

    }

    @Override
    public void hideAll() {
        // Only a SkipAdNotifyView that is still attached is torn down here; other panels stay
        // open. Message 16 is always cleared.
        if (currentView instanceof SkipAdNotifyView && ViewUtils.containsView(containerView, currentView)) {
            hideView();
            currentView = defaultView;
        }
        handler.removeMessages(16);
    }

    @Override
    public String observerType() {
        return "type_layer_control";
    }

    // Toggles the side panel when a tap is released over it.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP is acted on. Returning true consumes it, and every other action
            // returns false so the view keeps its normal handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!compactLayout && currentView == extraView) {
                    if (extraView.getVisibility() != View.VISIBLE) {
                        animateViewToggle(extraView, true);
                        return true;
                    } else {
                        animateViewToggle(extraView, false);
                        // Message 3 is the delayed hide queued by postHideDelayed; it is cancelled
                        // once the panel is closed.
                        handler.removeMessages(3);
                        return true;
                    }
                }
            }
            return false;
        }
    };

    @Override
    public void attach(ViewGroup group) {
        if (group.getContext() != null) {
            activity = DeviceInfo.findActivity(group.getContext());
        }
        // The control layout is inflated without attaching, then added below as a MATCH_PARENT
        // overlay over the whole group.
        View v = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.layout_player_layer_control, group, false);

        containerView = (ViewGroup) v;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        group.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO", new PlayStartInfo());

        dataLoader = new HttpClient(activity, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        handler = new InternalHandler(this);
        previewWindowHelper = new PreviewWindowHelper();
        hdrSourceHelper = new HDRSourceHelper(dataLoader);

        actionDispatcher = BeaconDispatcher.get(VodMessage.class);
        loginHelper = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

        // The speed is reset to 1.0 on every attach, so applyPlaySpeed sees normal speed until the
        // user changes it.
        VodPlayerState.getMoonbox().put("KEY_TOUCH_LISTENER", touchListener);
        VodPlayerState.getMoonbox().put("KEY_PLAY_SPEED", 1.0f);
        // Views must be bound before listeners and observers use them. hide() runs last so the
        // layer starts hidden.
        initViews();
        bindClickListeners();
        registerObservers();
        hide();
    }

    /**
     * Returns true only when there is no network, which the click handlers use to abort. The
     * no-network toast is shown unless that same toast is already in the container.
     */
    @Override
    public boolean isShowing() {
        if (!NetworkUtils.isNetworkConnected()) {
            String tip = AppContext.getContext().getResources().getString(ResourceIds.StringIds.player_no_network);
            if (ViewUtils.containsView(containerView, playerToastView) && tip.equals(playerToastView.getTxt())) {
                return true;
            }
            showOfflineToastView(tip);
            return true;

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The seek preview window is closed when playback pauses.
        hideSeekPreviewWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObservers();
        if (handler != null) {
            // A null token removes every pending message and runnable, so none runs after the
            // layer is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Slides the view out to the right by one screen width over 500 ms. A null view is ignored.
     */
    public void animateViewOut(View view, AnimUtils.AnimCallback animCallback) {
        if (view == null) return;
        view.startAnimation(AnimUtils.translateAnimation(0, ScreenUtil.getScreenWidth(activity), 0, 0, 500, animCallback));
    }

    /**
     * When open is true, the view slides in from the right edge over 400 ms, and the player is
     * asked to scale when the animation starts. When open is false, the view slides up from the
     * bottom by one screen height with the default duration and no scale message.
     */
    public void animateViewToggle(final View view, final boolean isOpen) {
        if (view == null) return;
        if (isOpen) {
            view.startAnimation(AnimUtils.translateAnimation(ScreenUtil.getScreenWidth(activity), 0, 0, 0, 400, new AnimUtils.AnimCallback() {
                @Override
                public void onStart() {
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE")
                            .withBoolean(true)
                            .build());
                }
            }));


        } else {
            view.startAnimation(AnimUtils.translateAnimationDefaultDuration(0, 0, ScreenUtil.getScreenHeight(activity), 0, null));
        }
    }

    @Override
    public void onScreenOrientationChange(int screenLayoutIMode) {
        updateLayoutForOrientation();
        updateToastVisibility(3);
        D1();
    }


    /**
     * State 1 shows the drop toast, 2 hides it, and 3 re-lays it out. Other values do nothing.
     * Visibility is only set when it differs, and nothing happens when the activity has no toast.
     */
    public final void updateToastVisibility(int state) {
        DropToast dropToast = DropToast.findToast(activity);
        if (dropToast == null)
            return;
        switch (state) {
            case 1: {
                if (dropToast.getVisibility() != View.VISIBLE) {
                    dropToast.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                if (dropToast.getVisibility() != View.GONE) {
                    dropToast.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                dropToast.postRelayout();
                break;
            }
            default:
                break;
        }
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchLockScreen(ControlLayer.this);
            }
        });
        bufferIconAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchPlayOrPause(ControlLayer.this);
            }
        });
        bottomPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchPlayOrPause(ControlLayer.this);
            }
        });
        //点击下一分集
        leftIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerVideoSubBean mCurrentPlayVideo = (PlayerVideoSubBean) VodPlayerState.getMoonbox().get(
                        "KEY_PLAYING_VIDEO",
                        new PlayerVideoSubBean()
                );
                PlayerVideoSubBean nextVodBean = (PlayerVideoSubBean) VodPlayerState.getMoonbox().get(
                        "KEY_NEXT_VIDEO",
                        new PlayerVideoSubBean()
                );

                // This is a reference comparison. Both lookups default to fresh objects, so when
                // no next video is stored the empty videoId check is what blocks the request.
                if (mCurrentPlayVideo != nextVodBean &&
                        !TextUtils.isEmpty(nextVodBean.videoId)) {
                    PfcReporter.getInstance().reportPfc(10);
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_REQUEST_PLAY_NEXT")
                            .build());
                    hide();
                }

            }
        });
        centerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline check is skipped when playback came from no-network offline mode.
                if (!VodPlayerState.getMoonbox().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE") && isShowing()) {
                    return;
                }
                showDefinitionPanel(ControlLayer.this);
                PfcReporter.getInstance().reportPfc(12);
            }
        });
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    return;
                }
                // Gates run in order: network, then VIP login, then a pending mid-roll ad. The
                // click is reported only after all three pass.
                if (isVipLoginRequired(ControlLayer.this)) {
                    ToastUtils.showBottomToast(getActivity2(ControlLayer.this).getResources().getString(ResourceIds.StringIds.please_login_vip));
                    return;
                }
                if (isMidAdPending(ControlLayer.this)) {
                    return;
                }
                PfcReporter.getInstance().reportPfc(11);
                openVipPayPage(ControlLayer.this);
            }
        });
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayer(ControlLayer.this);           }
        });
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventDispatcher(ControlLayer.this).post(BeaconBuilder.message(VodMessage.class, "VOD_FINISH_ACTIVITY"));
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing() ) {
                    return;
                }
                hide();
                VodMessage message = BeaconBuilder.create(VodMessage.class, "VOD_CLICK_DLNA").build();
                getEventDispatcher(ControlLayer.this).post(message);

                EventClickData eventClickData = new EventClickData(AppSession.getInstance().deviceUuid, "air", "10", "");
                ClickEventReporter2.getInstance(AppContext.getContext()).report(eventClickData);
            }
        });
        barrageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingPanel(ControlLayer.this);
            }
        });
        containerView.findViewById(ResourceIds.ViewIds.expand_caption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    return;
                }
                if (!isGestureEnabled(ControlLayer.this)) {
                    ToastUtils.showBottomToast(getActivity2(ControlLayer.this).getResources().getString(ResourceIds.StringIds.player_no_subtitle));
                    return;
                }
                // The reported screen value is 2 in full screen and 1 otherwise.
                PfcReporter.getInstance().reportPfcWithMessage(218, "vid=" + getStartInfo(ControlLayer.this).mVideoId + "&screen=" + (isFullScreen ? 2 : 1));
                // Outside full screen, with a screen type other than 3, another layer opens the
                // portrait subtitle panel. Otherwise this layer refreshes its own subtitle view.
                if (!isFullScreen && getScreenType(ControlLayer.this) != 3) {
                    getEventDispatcher(ControlLayer.this).post(BeaconBuilder.message(VodMessage.class, "VOD_SHOW_PORT_SUBTITLE_PANEL"));
                } else {
                    refreshSubtitleView(ControlLayer.this);
                }
            }
        });
        barrageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventDispatcher(ControlLayer.this).post(BeaconBuilder.create(VodMessage.class, "VOD_CHANGE_SCREEN_ORIENTATION").withBoolean(true).toLayer("type_layer_player").build());
            }
        });
        slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideProgress(SlideToggleView view, int progress, int drawableW, int containerW) {
                // A pending message 9 is cancelled on every slide step while the user drags.
                if (getHandler(ControlLayer.this).hasMessages(9)) {
                    getHandler(ControlLayer.this).removeMessages(9);
                }
            }

            @Override
            public void onSlideCancel() {
                onHideView(ControlLayer.this);
            }

            @Override
            public void onSlideComplete(SlideToggleView view) {
                onUnlockScreen(ControlLayer.this);
            }
        });

        barrageImageView.setOnClickListener(this::onBarrageSwitchClicked);
        barrageInput.setOnClickListener(this::onBarrageInputClicked);
    }

    /**
     * The real body runs in a closure through LibTryCatchRuntimeAspect.excuteWithTryCatch. The
     * args array holds this first, then the boxed arguments, then the join point, and the closure
     * depends on that order.
     */
    @WithTryCatchRuntime
    public void drawSeekBarPoint() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(drawSeekBarPointJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new DrawSeekBarPointClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * In compact layout altState decides; otherwise clipIconShown does.
     */
    public boolean isEffectiveState() {
        if(compactLayout) {
            return altState;
        }
        return clipIconShown;
    }

    public final void showSpeedView() {
        // The current panel is removed first so only one panel is attached at a time.
        hideView();
        // A screenMode of 1 or less counts as portrait. That flag both builds the speed view and
        // picks the toggle animation.
        boolean isPortrait = screenMode <= 1;
        SpeedItemView speedView = new SpeedItemView(activity, this, isPortrait);
        currentView = speedView;
        ViewUtils.addFullView(containerView, speedView);
        animateViewToggle(currentView, isPortrait);
        // The controller bar is hidden once the speed panel is up.
        hide();
    }

    /**
     * 关闭控制器
     */
    @WithTryCatchRuntime
    public void hide() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the wrapped call is rethrown through rethrow$, so this method
            // declares no checked exception.
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideFloatView(boolean showOrHideController) {
        try {
            // Primitive arguments are boxed with Conversions for both the join point and the
            // closure args.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideFloatViewJoinPoint, this, this, Conversions.booleanObject(showOrHideController));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(showOrHideController), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void removeDownloadFragment() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(removeDownloadFragmentJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideDefinitionView(PlayAuthRouterEntity data, boolean jumpToPay, boolean fromAutoHideJustLook) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(hideDefinitionViewJoinPoint, this, this,
                    new Object[]{data, Conversions.booleanObject(jumpToPay), Conversions.booleanObject(fromAutoHideJustLook)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, Conversions.booleanObject(jumpToPay), Conversions.booleanObject(fromAutoHideJustLook), joinPoint};
            aspect.excuteWithTryCatch(new HideDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideViewWithoutPlayerAnim(boolean hideFloatView) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideViewWithoutPlayerAnimJoinPoint, this, this, Conversions.booleanObject(hideFloatView));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(hideFloatView), joinPoint};
            aspect.excuteWithTryCatch(new HideViewWithoutPlayerAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideHDRIntroduceView(boolean fromAutoHideJustLook) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideHDRIntroduceViewJoinPoint, this, this, Conversions.booleanObject(fromAutoHideJustLook));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(fromAutoHideJustLook), joinPoint};
            aspect.excuteWithTryCatch(new HideHDRIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void hideSpeedViewShowVip(boolean just, String speed) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(hideSpeedViewShowVipJoinPoint, this, this, Conversions.booleanObject(just), speed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(just), speed, joinPoint};
            aspect.excuteWithTryCatch(new HideSpeedViewShowVipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hideView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void dismissDropToast() throws Throwable {
        if (dropToast != null) {
            dropToast.postHideNow();
            // Clearing the field makes a second call a no-op.
            dropToast = null;
        }
    }

    @WithTryCatchRuntime
    public void changeToLowerSpeed(float f) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeToLowerSpeedJoinPoint, this, this, Conversions.floatObject(f));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(f), joinPoint};
            aspect.excuteWithTryCatch(new ChangeToLowerSpeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int getVolume() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getVolumeJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The closure returns a boxed value, which Conversions.intValue unboxes.
        return Conversions.intValue(aspect.excuteWithTryCatch(new GetVolumeClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Message 4 is replaced and sent at once. The delayed hide then restarts, so repeated calls
     * push it back. For example, postHideDelayed(5000) called twice, 2 s apart, hides 5 s after
     * the second call.
     */
    public void postHideDelayed(int delay) {
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
        handler.removeMessages(3);
        handler.sendEmptyMessageDelayed(3, delay);
    }

}
