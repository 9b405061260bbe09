/*
 * Drives the overlay controls drawn over an immersive video player. It inflates an outside layer
 * (bottom progress bar, next-video float card, replay button) and a control panel, puts the
 * outside layer and a centred next-video tip into the player's container, and switches widgets
 * between a windowed and a fullscreen layout. Playback code pushes state in through
 * updateProgress, setCurrentVideo, setNextVideo, setClipInfo, setDefinitions and setPlayerState,
 * and the flags these set are read together each time the outside layer is shown. User actions go
 * out through PlayerCallback, and download clicks send beacons. Most methods build a join point
 * and hand an invoker to LibTryCatchRuntimeAspect, while the view work sits in static do-prefixed
 * methods that take the controller as an argument.
 */
package com.rallerel.oversea.immersive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.immersive.ImmersiveBeaconKeys;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.immersive.ImmersiveResource;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import conversions.ArgConverter;
import notch.NotchHelper.NotchInfo;
import app.brightness.FlipUtil;
import joinpoints.JoinPointFactory;
import app.util7.AnimUtils;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fields are public because the static do-prefixed methods and the nested listener classes read
 * and write them through a controller reference instead of through this.
 */
public class ImmersiveMediaController {

    public static final String TAG = "ImmersiveMediaController";

    public Context context;
    public FrameLayout controlContainer; // 播放器容器
    public MGCommonPlayer player; // 播放器
    public View outsideView; // 沉浸态播放器外显示控件布局（非控制器控件）
    public ImmersivePlayerControlPanel controlPanel; // 控制面板容器
    public ImageView ivPlayPause; // 播放暂停图标
    public ImageView ivVoiceSwitch; // 静音开启图标
    public ImageView ivFullscreen; // 全屏点击图标（非沉浸态）
    public TextView tvAllScreenTitle; // 全屏标题
    public TextView tvDefinition; // 全屏清晰度
    public ImageView ivSplitLine; // 全屏清晰度与全屏返回键之间的分割线
    public ImageView ivTopShape;
    public FrameLayout controlView; // 控制面板整体（透明背景）
    public ImageView ivFullscreenBack; // 全屏返回
    public RelativeLayout rlLandBottom; // 沉浸态下的底部控件
    public TextView tvSpiltPor; // 非沉浸态下的分割号
    public TextView tvDurationPor; // 非沉浸态下的总时长
    public TextView tvCurPosPor; // 非沉浸态下的当前播放位置
    public ImageView ivLandDown; // 沉浸态下的下载按钮

    public ProgressBar pbBottom; // 进度指示条（非沉浸态下）
    public RelativeLayout landscapeFloatLayout; // 沉浸态最后易播提示
    public MgFrescoImageView landscapeFloatImage; // 沉浸态最后易播提示封面图
    public TextView landscapeTitle; // 沉浸态最后易播提示标题

    public ImageView ivReplayFullscreen; // 获取全屏重播按钮
    public View playNextTipsView; // 播放下一个视频的提示文字
    public DefinitionView definitionView; // 设置清晰度界面

    /**
     * Options for the definition picker; only setDefinitions assigns this, and each new
     * DefinitionView receives the list as it stands.
     */
    public List<PlayAuthRouterEntity> definitions;
    /**
     * Selected definition value; it stays -1 until setDefinitions runs, so a picker opened before
     * that receives -1.
     */
    public int definition = -1;
    public boolean fullscreen; // 是否全屏（沉浸态）
    public PlayerCallback listener;
    public FeedListEntity.DataBean.RowBean currentVideo;
    public FeedListEntity.DataBean.RowBean nextVideo;

    /**
     * Recomputed on each updateProgress call, true once 4 or fewer whole seconds remain.
     */
    public boolean nearEnd; // 播放进入到最后一小段时间
    /**
     * Set by updateProgress, true only when the total duration is more than 10 whole seconds.
     */
    public boolean longVideo; // 视频是否长视频
    public boolean hasClip; // 视频是否有精彩看点
    public boolean clipIntact; // 精彩看点是否是完整的（原mppHasIntact）
    /**
     * Set only by the float card's close button and not reset anywhere in this class, so once
     * closed the card stays hidden for this controller's life.
     */
    public boolean floatCloseClicked; // 离播放结束还有几秒时是否点击过关闭按钮
    /**
     * Created in the constructor after initViews; it carries only the delayed MSG_HIDE_NEXT_TIPS
     * message.
     */
    public Handler handler;
    /**
     * Kept in step with the replay button: true after showIvReplayFullscreen and false after
     * hideIvReplayFullscreen, but only when that button was found.
     */
    public boolean replayVisible;

    /**
     * Message code posted 3 seconds after the next-video tip appears; WeakHandler turns it into
     * updatePlayNextTips(false).
     */
    public static final int MSG_HIDE_NEXT_TIPS = 1; // 隐藏“继续播放下一个视频”提示的消息

    /**
     * These static parts are filled by initJoinPoints in the static block below, so they are ready
     * before any wrapper method builds a join point from them.
     */
    public static JoinPoint.StaticPart JP_SET_PLAY_PAUSE_IMG;
    public static JoinPoint.StaticPart JP_SHOW_REPLAY_FULLSCREEN;
    public static JoinPoint.StaticPart JP_HIDE_REPLAY_FULLSCREEN;
    public static JoinPoint.StaticPart JP_ADD_VIEW_CENTER;
    public static JoinPoint.StaticPart JP_ADD_FULL_VIEW;
    public static JoinPoint.StaticPart JP_REMOVE_FULL_VIEW;
    public static JoinPoint.StaticPart JP_SHOW_OUTSIDE_LAYOUT;
    public static JoinPoint.StaticPart JP_HIDE_OUTSIDE_LAYOUT;
    public static JoinPoint.StaticPart JP_SHOW_DEFINITION_VIEW;
    public static JoinPoint.StaticPart JP_HIDE_DEFINITION_VIEW;
    public static JoinPoint.StaticPart JP_HIDE_DEFINITION_WITH_CALLBACK;
    public static JoinPoint.StaticPart JP_SCALE_PLAY_VIEW;
    public static JoinPoint.StaticPart JP_SET_PLAYER_STATE;
    public static JoinPoint.StaticPart JP_UPDATE_PLAY_NEXT_TIPS;
    public static JoinPoint.StaticPart JP_SET_CURRENT_VIDEO;
    public static JoinPoint.StaticPart JP_UPDATE_LAND_DOWN_VIEW;
    public static JoinPoint.StaticPart JP_SET_NEXT_VIDEO;
    public static JoinPoint.StaticPart JP_SET_CLIP_INFO;

    static {
        // Runs once when the class loads, before any constructor, so no wrapper can see a null
        // static part.
        initJoinPoints();
    }

    /**
     * 播放器回调
     */
    public interface PlayerCallback {
        /**
         * 点击播放按钮
         */
        void clickPlayPause(boolean isPlaying);

        /**
         * 沉浸态下重播按钮
         */
        void replayInFullscreen();

        /**
         * 切换清晰度
         * @param nextVal 即将切换的清晰度
         */
        void switchTo(int nextVal);

        /**
         * 设置点击回调
         */
        void onSettingsClick();
    }

    /**
     * The view must be built on a thread with a Looper, because the no-argument Handler
     * constructor used below binds to the current thread's Looper.
     */
    public ImmersiveMediaController(@NonNull Context context, FrameLayout container , MGCommonPlayer player) {
        this.context = context;
        this.controlContainer = container;
        this.player = player;
        // initViews declares Throwable, so anything it throws is rethrown unchecked through
        // sneakyThrow instead of being wrapped.
        try {
            initViews();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        // Built after initViews because nothing during view setup posts to it; updatePlayNextTips
        // skips the delayed hide while it is still null.
        handler = new WeakHandler(this);
    }

    // 更新控制面板进度
    public void updateProgress(int current, int dura) {
        // The bottom bar gets the raw values, so its max and progress use the same unit as the
        // arguments, while the checks below work in whole seconds.
        if (null != pbBottom) {
            pbBottom.setMax(dura);
            pbBottom.setProgress(current);
        }
        // Integer division truncates: current 56999 and dura 60000 give currentSec 56 and duraSec
        // 60, so leftSec is 4.
        int currentSec = current / 1000;
        int duraSec = dura / 1000;
        // Strictly greater than 10, unlike the duraSec >= 10 test for the next tip below, so a
        // 10-second video shows the tip but counts as not long.
        this.longVideo = duraSec > 10;
        int leftSec = duraSec - currentSec;
        // With the numbers above nearEnd becomes true, and it stays true for leftSec 3, 2, 1, 0 or
        // negative values.
        nearEnd = leftSec <= 4;
        // An exact match, so this block runs on every progress update that falls inside that one
        // second and can queue several auto-hide messages.
        if (leftSec == 4) {
            // 播放结束前四秒隐藏控制面板，显示外部控件
            // 显示“继续播放下一个”提示
            if (!ImmersivePlayerManager.isPlaybackLocked && !fullscreen && duraSec >= 10 && nextVideo != null) {
                if (NetworkUtils.isWifiAvailable()) {
                    updatePlayNextTips(true);
                } else {
                    // The preference defaults to true; off WiFi the tip appears only when it has
                    // been set to false.
                    boolean isNotWifiCanPlay = PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true);
                    if (!isNotWifiCanPlay) {
                        updatePlayNextTips(true);
                    }
                }
            }

            // The player's controller is hidden before the outside layer is evaluated, so the two
            // layers do not overlap for the last seconds.
            if (null != player) {
                player.hideController();
            }
            showOutsideLayout();
        }
    }

    public void cancelPendingMessages() {
        // Clears every message and callback queued on handler, including the pending tip
        // auto-hide; runnables queued through ivVoiceSwitch.postDelayed go through the view and
        // are not removed here.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public void setDefinitions(int defData, List<PlayAuthRouterEntity> definitions) {
        // Both fields are stored before the label update, so the picker uses the new values even
        // when tvDefinition is null.
        this.definition = defData;
        this.definitions = definitions;
        if (null != tvDefinition) {
            // Shows the name of the first entry whose definition equals defData; if none matches,
            // the label keeps its previous text.
            for (PlayAuthRouterEntity r : definitions) {
                if (r.definition == defData) {
                    tvDefinition.setText(r.name);
                    break;
                }
            }
        }
    }

    /**
     * Inflates the outside layer, the control panel and the next tip, looks up widgets by id, and
     * wires click listeners; the fields read by the show and hide methods are assigned here.
     */
    public final void initViews() throws Throwable {
        // 非控制面板控件
        outsideView = LayoutInflater.from(context).inflate(ImmersiveResource.Layouts.immersive_item_media_controller_outside, null);
        // Added first at full size, so views added to the container later (the centred tip, the
        // definition picker) draw above it in the FrameLayout.
        addFullView(outsideView);

        // 控制面板控件
        final View controller = LayoutInflater.from(context).inflate(ImmersiveResource.Layouts.immersive_item_media_controller, null);
        // The panel's widgets are looked up in the inflated controller tree, and the outside
        // widgets later in outsideView, so each id must exist in the matching layout.
        ivLandDown = controller.findViewById(ImmersiveResource.Ids.iv_land_down);
        tvDurationPor = controller.findViewById(ImmersiveResource.Ids.tv_duration_por);
        tvSpiltPor = controller.findViewById(ImmersiveResource.Ids.tv_spilt_por);
        tvCurPosPor = controller.findViewById(ImmersiveResource.Ids.tv_cur_pos_pro);
        rlLandBottom = controller.findViewById(ImmersiveResource.Ids.rl_land_bottom);
        // Each click marks the current video and either requests feed info, queues a download or
        // shows a toast, then refreshes this icon.
        ivLandDown.setOnClickListener(new DownloadClickListener(this));

        // The inflated controller tree is handed to the panel here and is not added to
        // controlContainer by this class.
        controlPanel = new ImmersivePlayerControlPanel(context, controller);
        // “继续播放下一个”提示
        playNextTipsView = LayoutInflater.from(context).inflate(ImmersiveResource.Layouts.layout_immersiver_play_next_tips, null);
        // Wrapped to its content and centred over the outside layer; updatePlayNextTips toggles it
        // between VISIBLE and GONE.
        addViewCenter(playNextTipsView);

        // 绑定控件
        controlPanel.bindViews(null,
                ImmersiveResource.Ids.vsb_seek_bar,
                ImmersiveResource.Ids.tv_duration,
                ImmersiveResource.Ids.tv_cur_pos,
                ImmersiveResource.Ids.iv_play_pause,
                ImmersiveResource.Ids.tv_duration_por,
                ImmersiveResource.Ids.tv_cur_pos_pro
        );

        // 控制面板显示状态回调
        controlPanel.setOnVisibilityChangedListener(new ImmersivePlayerControlPanel.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                // When the panel shows, the download icon is refreshed and only the float card and
                // replay button are hidden; when it hides, the whole outside layer is
                // re-evaluated.
                if (isShow) {
                    updateLandDownView();
                    hideOutsideLayout();
                } else {
                    showOutsideLayout();
                }
            }
        });

        // 播放器暂停图标
        ivPlayPause = controller.findViewById(ImmersiveResource.Ids.iv_play_pause);
        // 播放暂停图标点击状态回调
        controlPanel.setPlayPauseIconClickingListener(new ImmersivePlayerControlPanel.PlayPauseClickingListener() {
            @Override
            public void onClickingChanged(boolean playOrPause) {
                // Lets the panel change the play or pause drawable while a click is in progress.
                setPlayPauseImg(playOrPause);
            }
        });

        // 播放或者暂停点击事件
        controlPanel.setPlayPauseIconClickListener(new PlayPauseClickHandler(this));

        // 静音图标
        ivVoiceSwitch = controller.findViewById(ImmersiveResource.Ids.iv_voice_switch);
        // 全屏图标
        ivFullscreen = controller.findViewById(ImmersiveResource.Ids.iv_fullscreen);
        // 全屏标题
        tvAllScreenTitle = controller.findViewById(ImmersiveResource.Ids.tv_all_screen_title);
        // 清晰度
        tvDefinition = controller.findViewById(ImmersiveResource.Ids.tv_definition);
        // Opens the slide-in definition picker; setPlayerState shows this label only in
        // fullscreen.
        tvDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefinitionView();
            }
        });
        // 清晰度与全屏返回键之间的分割线
        ivSplitLine = controller.findViewById(ImmersiveResource.Ids.iv_split_line);
        ivTopShape = controller.findViewById(ImmersiveResource.Ids.iv_top_shape);
        // 控制面板控件整体
        controlView = controller.findViewById(ImmersiveResource.Ids.fr_control_view);

        // 全屏返回键
        ivFullscreenBack = controller.findViewById(ImmersiveResource.Ids.iv_fullscreen_back);

        // 进度指示条，非沉浸态下
        pbBottom = outsideView.findViewById(ImmersiveResource.Ids.pb_bottom);
        // 沉浸态下播放结束浮动“正在播放下一个视频”提示
        landscapeFloatLayout = outsideView.findViewById(ImmersiveResource.Ids.rl_landscape_float);
        // The float card's cover and title are filled by setNextVideo.
        landscapeFloatImage = outsideView.findViewById(ImmersiveResource.Ids.iv_landscape_float_image);
        landscapeTitle = outsideView.findViewById(ImmersiveResource.Ids.tv_landscape_title);

        // 沉浸态播放结束时关闭图标
        ImageView ivLandscapeFloatClose = outsideView.findViewById(ImmersiveResource.Ids.iv_landscape_float_close);
        // Closing hides the card at once and sets the flag that showOutsideLayout checks, so later
        // evaluations keep it hidden.
        ivLandscapeFloatClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭后不再显示该提示
                floatCloseClicked = true;
                landscapeFloatLayout.setVisibility(View.GONE);
            }
        });

        //重播按钮
        ivReplayFullscreen = outsideView.findViewById(ImmersiveResource.Ids.immersive_fullscreen_iv_replay);
        // Replay is forwarded to the listener; with no listener set the click does nothing.
        ivReplayFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.replayInFullscreen();
                }
            }
        });
    }

    public ImmersivePlayerControlPanel getControlPanel() {
        return controlPanel;
    }

    public ImageView getFullscreenBack() {
        return ivFullscreenBack;
    }

    public ImageView getFullscreen() {
        return ivFullscreen;
    }

    public ImageView getVoiceSwitch() {
        return ivVoiceSwitch;
    }

    /**
     * 1s后隐藏"下一个视频"提示并显示外部控件
     */
    public void hideNextTipsDelayed() {
        // Removes the pending 3-second auto-hide first so it cannot fire on its own after the tip
        // is re-shown.
        if (null != handler) {
            handler.removeMessages(MSG_HIDE_NEXT_TIPS);
        }
        // Posted through the view, so cancelPendingMessages does not cancel it; after 1 second it
        // hides the tip and re-evaluates the outside layer.
        ivVoiceSwitch.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePlayNextTips(false);
                showOutsideLayout();
            }
        }, 1 * 1000);
    }

    @WithTryCatchRuntime
    private void removeFullView(View v) {
        // Packs this, v and a join point built from JP_REMOVE_FULL_VIEW into an invoker and lets
        // LibTryCatchRuntimeAspect run it; any Throwable that escapes is rethrown unchecked.
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_REMOVE_FULL_VIEW, this, this, v);
            MediaControllerViewAspectInvoker invoker = new MediaControllerViewAspectInvoker(new Object[]{this, v, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doRemoveFullView(ImmersiveMediaController controller, View v, JoinPoint jp) {
        // Does nothing when the container is null; otherwise v is removed from the container.
        ViewGroup container = controller.controlContainer;
        if (null != container) {
            container.removeView(v);
        }
    }

    @WithTryCatchRuntime
    private void scalePlayView(boolean scale) throws Throwable {
        // The boolean is boxed through ArgConverter so it can sit in the join point's argument
        // list and the invoker's Object array.
        JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SCALE_PLAY_VIEW, this, this, ArgConverter.toObject(scale));
        ImmersiveMediaControllerObjectValueCall invoker = new ImmersiveMediaControllerObjectValueCall(new Object[]{this, ArgConverter.toObject(scale), jp});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
    }

    public static final void doScalePlayView(ImmersiveMediaController controller, boolean scale, JoinPoint jp) {
        // scale true loads the scale-in animation and false the scale-up one, and both are played
        // on the player view.
        Animation animation = AnimationUtils.loadAnimation(controller.context,
                scale ? ImmersiveResource.Anims.immersive_anim_player_scale_in : ImmersiveResource.Anims.immersive_anim_player_scale_up);
        if (scale) {
            // Only the scale-in keeps its end frame via fill-after, so the player stays shrunk
            // while the picker is open; the scale-up runs with the animation's default fill
            // settings.
            animation.setFillEnabled(true);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
        }
        controller.player.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void addFullView(View v) throws Throwable {
        // Builds the JP_ADD_FULL_VIEW join point with v as its argument before handing off, and
        // lets Throwable pass to the caller.
        JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_ADD_FULL_VIEW, this, this, v);
        MediaControllerAddFullViewInvoker invoker = new MediaControllerAddFullViewInvoker(new Object[]{this, v, jp});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
    }

    public static final void doAddFullView(ImmersiveMediaController controller, View v, JoinPoint jp) {
        ViewGroup container = controller.controlContainer;
        if (null != container) {
            // Adds v as the topmost child at MATCH_PARENT in both directions; a null container
            // leaves v unattached.
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @WithTryCatchRuntime
    private void addViewCenter(View v) throws Throwable {
        // Same handoff as addFullView but through the JP_ADD_VIEW_CENTER static part.
        JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_ADD_VIEW_CENTER, this, this, v);
        MediaControllerAddViewCenterInvoker invoker = new MediaControllerAddViewCenterInvoker(new Object[]{this, v, jp});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
    }

    public static final void doAddViewCenter(ImmersiveMediaController controller, View v, JoinPoint jp) {
        if (null != controller.controlContainer) {
            // WRAP_CONTENT with CENTER gravity keeps the view at its own size in the middle of the
            // FrameLayout.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            controller.controlContainer.addView(v, lp);
        }
    }

    @WithTryCatchRuntime
    public void showOutsideLayout() {
        try {
            // No arguments, so the join point is built without an argument value.
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_SHOW_OUTSIDE_LAYOUT, this, this);
            MediaControllerAspectInvoker invoker = new MediaControllerAspectInvoker(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doShowOutsideLayout(ImmersiveMediaController controller, JoinPoint jp) {
        // The whole outside layer becomes visible first; the calls below only decide the
        // full-video tip and the float card.
        controller.outsideView.setVisibility(View.VISIBLE);
        MGCommonPlayer player = controller.player;
        // The full-video tip is requested in windowed mode only, near the end of a long video
        // whose clip is intact according to setClipInfo.
        if (!controller.fullscreen && controller.nearEnd && controller.longVideo && controller.clipIntact) {
            if (null != player) {
                player.showFullVideoTip();
            }
        }
        // 非WiFi且开启了非WiFi播放提醒时不显示
        boolean warnNonWifi = !NetworkUtils.isWifiAvailable()
                && PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true);
        // Every condition must hold: e.g. fullscreen, 3 seconds left of a 60-second video, a next
        // video set, card not closed, playback not locked, and player.showFullVideoTip() returning
        // false.
        boolean show = !warnNonWifi && controller.fullscreen && controller.nearEnd && controller.nextVideo != null
                && !controller.floatCloseClicked && !ImmersivePlayerManager.isPlaybackLocked && controller.longVideo
                && player != null && !player.showFullVideoTip();
        // Uses GONE rather than INVISIBLE, so the hidden card takes no layout space.
        controller.landscapeFloatLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @WithTryCatchRuntime
    public void hideOutsideLayout() {
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_HIDE_OUTSIDE_LAYOUT, this, this);
            // Same handoff pattern as showOutsideLayout, through the JP_HIDE_OUTSIDE_LAYOUT static
            // part.
            MediaControllerCheckInvoker invoker = new MediaControllerCheckInvoker(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doHideOutsideLayout(ImmersiveMediaController controller, JoinPoint jp) {
        // Only the float card and the replay button are hidden; outsideView and the bottom
        // progress bar keep their visibility.
        controller.landscapeFloatLayout.setVisibility(View.GONE);
        controller.ivReplayFullscreen.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void showDefinitionView() {
        try {
            // Called from the definition label's click listener; builds its join point from
            // JP_SHOW_DEFINITION_VIEW.
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_SHOW_DEFINITION_VIEW, this, this);
            MediaControllerShowInvoker invoker = new MediaControllerShowInvoker(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doShowDefinitionView(ImmersiveMediaController controller, JoinPoint jp) throws Throwable {
        MGCommonPlayer player = controller.player;
        if (null != player) {
            // Hides the player's controller first so the panel does not stay over the picker.
            player.hideController();
        }
        // A new picker is built on each call from the current definition and list and replaces
        // whatever this field held.
        controller.definitionView = new DefinitionView(controller.context, controller.definition, controller.definitions);
        controller.definitionView.setCallback(new DefinitionCallback(controller));
        // The picker is added above the other container children and the player is shrunk behind
        // it.
        controller.addFullView(controller.definitionView);
        controller.scalePlayView(true);
        // Slides in over 440 ms from one screen width away, from the left edge in right-to-left
        // layouts and from the right otherwise, to offset 0.
        if (FlipUtil.isRtl(null)) {
            controller.definitionView.startAnimation(AnimUtils.translateAnimation(-ScreenUtil.getScreenWidth(controller.context), 0.0F, 0.0F, 0.0F, 440L, null));
        } else {
            controller.definitionView.startAnimation(AnimUtils.translateAnimation(ScreenUtil.getScreenWidth(controller.context), 0.0F, 0.0F, 0.0F, 440L, null));
        }
    }

    @WithTryCatchRuntime
    private void hideDefinitionView() {
        try {
            // The no-argument form used by the picker's hide callback, setPlayerState and
            // setNextVideo.
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_HIDE_DEFINITION_VIEW, this, this);
            MediaControllerHideInvoker invoker = new MediaControllerHideInvoker(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doHideDefinitionView(ImmersiveMediaController controller, JoinPoint jp) {
        // Passing null makes the callback form pick its default end action, which removes the
        // picker.
        controller.hideDefinitionView(null);
    }

    @WithTryCatchRuntime
    private void hideDefinitionView(AnimUtils.AnimCallback baseAnimCallBack) {
        try {
            // The callback is stored as the join point's argument and passed on to the invoker
            // with this.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_HIDE_DEFINITION_WITH_CALLBACK, this, this, baseAnimCallBack);
            ImmersiveMediaControllerTaskCall invoker = new ImmersiveMediaControllerTaskCall(new Object[]{this, baseAnimCallBack, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doHideDefinitionViewWithCallback(final ImmersiveMediaController controller,
            AnimUtils.AnimCallback baseAnimCallBack, JoinPoint jp) throws Throwable {
        // With no picker open this does nothing, so calling hide again or before show is harmless.
        if (null != controller.definitionView) {
            // The player starts growing back at once, in parallel with the picker's slide-out.
            controller.scalePlayView(false);
            // 未传回调时，动画结束后移除清晰度界面
            AnimUtils.AnimCallback callback = baseAnimCallBack == null ? new AnimUtils.AnimCallback() {
                @Override
                public void animationEnd() {
                    controller.removeFullView(controller.definitionView);
                    controller.definitionView = null;
                }
            } : baseAnimCallBack;
            // Mirrors the slide-in: 440 ms from offset 0 to one screen width, leftwards in
            // right-to-left layouts; removal waits for the animation end.
            if (FlipUtil.isRtl(null)) {
                controller.definitionView.startAnimation(AnimUtils.translateAnimation(0.0F, -ScreenUtil.getScreenWidth(controller.context), 0.0F, 0.0F, 440L, callback));
            } else {
                controller.definitionView.startAnimation(AnimUtils.translateAnimation(0.0F, ScreenUtil.getScreenWidth(controller.context), 0.0F, 0.0F, 440L, callback));
            }
        }
    }

    @WithTryCatchRuntime
    public void showIvReplayFullscreen() {
        try {
            // Builds the JP_SHOW_REPLAY_FULLSCREEN join point without arguments.
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_SHOW_REPLAY_FULLSCREEN, this, this);
            ImmersiveMediaControllerSimpleTwoCall invoker = new ImmersiveMediaControllerSimpleTwoCall(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doShowIvReplayFullscreen(ImmersiveMediaController controller, JoinPoint jp) {
        MGCommonPlayer player = controller.player;
        if (null != player) {
            // Hides the player's controller and shows the outside layer with only the replay
            // button visible: the bottom bar and float card are set GONE.
            player.hideController();
        }
        controller.outsideView.setVisibility(View.VISIBLE);
        controller.pbBottom.setVisibility(View.GONE);
        controller.landscapeFloatLayout.setVisibility(View.GONE);
        ImageView replay = controller.ivReplayFullscreen;
        // replayVisible changes only when the button was found, so it always matches the button's
        // visibility.
        if (null != replay) {
            replay.setVisibility(View.VISIBLE);
            controller.replayVisible = true;
        }
    }

    @WithTryCatchRuntime
    public void hideIvReplayFullscreen() {
        try {
            // Builds the JP_HIDE_REPLAY_FULLSCREEN join point without arguments.
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_HIDE_REPLAY_FULLSCREEN, this, this);
            PassBundleCallback invoker = new PassBundleCallback(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doHideIvReplayFullscreen(ImmersiveMediaController controller, JoinPoint jp) {
        // Only the replay button is hidden; the bottom bar that the show method set GONE stays as
        // it is.
        ImageView replay = controller.ivReplayFullscreen;
        if (null != replay) {
            replay.setVisibility(View.GONE);
            controller.replayVisible = false;
        }
    }

    @WithTryCatchRuntime
    public void setPlayerState(boolean isFullscreen) {
        try {
            // The mode is boxed into the join point and invoker arguments; the exception handling
            // is the same as the other wrappers.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SET_PLAYER_STATE, this, this, ArgConverter.toObject(isFullscreen));
            ImmersiveMediaControllerLongValueCall invoker = new ImmersiveMediaControllerLongValueCall(new Object[]{this, ArgConverter.toObject(isFullscreen), jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doSetPlayerState(final ImmersiveMediaController controller, boolean isFullscreen, JoinPoint jp) throws Throwable {
        // Stored first, so the hide and delayed show of the outside layer at the end use the new
        // mode.
        controller.fullscreen = isFullscreen;
        controller.ivFullscreenBack.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        controller.tvDefinition.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        controller.ivSplitLine.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = controller.ivTopShape.getLayoutParams();
        // The top gradient is 170 dp tall in fullscreen and 75 dp otherwise, converted to pixels
        // for the current screen.
        layoutParams.height = ScreenUtil.dip2px(controller.context, isFullscreen ? 170.0F : 75.0F);
        controller.ivTopShape.setLayoutParams(layoutParams);
        // Fullscreen swaps the bottom progress bar and the inline time texts for the landscape
        // bottom row, the download button and the back button.
        if (isFullscreen) {
            controller.pbBottom.setVisibility(View.GONE);
            controller.rlLandBottom.setVisibility(View.VISIBLE);
            controller.tvCurPosPor.setVisibility(View.GONE);
            controller.tvSpiltPor.setVisibility(View.GONE);
            controller.tvDurationPor.setVisibility(View.GONE);
            controller.ivLandDown.setVisibility(View.VISIBLE);
            controller.ivFullscreen.setVisibility(View.GONE);
            // 刘海屏两侧留出安全距离
            if (NotchInfo.hasNotch) {
                int max = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
                controller.controlContainer.setPadding(max, 0, max, 0);
            } else {
                controller.controlContainer.setPadding(0, 0, 0, 0);
            }
        } else {
            controller.pbBottom.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the landscape row keeps its layout space in windowed mode.
            controller.rlLandBottom.setVisibility(View.INVISIBLE);
            controller.tvCurPosPor.setVisibility(View.VISIBLE);
            controller.tvSpiltPor.setVisibility(View.VISIBLE);
            controller.tvDurationPor.setVisibility(View.VISIBLE);
            controller.ivLandDown.setVisibility(View.GONE);
            controller.ivFullscreen.setVisibility(View.VISIBLE);
            controller.controlContainer.setPadding(0, 0, 0, 0);
            // Leaving fullscreen closes an open picker and the replay button, since neither is
            // meant for windowed mode.
            controller.hideDefinitionView();
            controller.hideIvReplayFullscreen();
        }
        // The float card and replay button are hidden immediately, and the outside layer is
        // re-evaluated 500 ms later through the view's queue, out of reach of
        // cancelPendingMessages.
        controller.hideOutsideLayout();
        controller.ivVoiceSwitch.postDelayed(new Runnable() {
            @Override
            public void run() {
                controller.showOutsideLayout();
            }
        }, 500L);
    }

    @WithTryCatchRuntime
    private void updatePlayNextTips(boolean shown) {
        try {
            // The flag is boxed into the join point; callers include updateProgress,
            // hideNextTipsDelayed and WeakHandler.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_UPDATE_PLAY_NEXT_TIPS, this, this, ArgConverter.toObject(shown));
            SetIconsWrapper invoker = new SetIconsWrapper(new Object[]{this, ArgConverter.toObject(shown), jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doUpdatePlayNextTips(ImmersiveMediaController controller, boolean shown, JoinPoint jp) {
        View tips = controller.playNextTipsView;
        // A missing tip view is skipped, but the auto-hide below is still queued.
        if (null != tips) {
            tips.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // Each show queues its own 3-second hide without removing earlier ones, so repeated shows
        // leave several pending messages.
        if (shown) {
            // 3s后自动隐藏提示
            Handler handler = controller.handler;
            if (null != handler) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_NEXT_TIPS, 3000L);
            }
        }
    }

    /**
     * 更新当前播放视频
     *
     * @param entity 当前播放视频
     */
    @WithTryCatchRuntime
    public void setCurrentVideo(FeedListEntity.DataBean.RowBean entity) {
        // Stores the video, shows its title in fullscreen, and refreshes the download icon.
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SET_CURRENT_VIDEO, this, this, entity);
            ImmersiveMediaControllerRowCall invoker = new ImmersiveMediaControllerRowCall(new Object[]{this, entity, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doSetCurrentVideo(ImmersiveMediaController controller, FeedListEntity.DataBean.RowBean entity, JoinPoint jp) {
        // A null entity clears the field while the old title stays on screen.
        controller.currentVideo = entity;
        if (null != entity) {
            controller.tvAllScreenTitle.setText(entity.title);
        }
        // Runs even for null, and then returns early without touching the icon.
        controller.updateLandDownView();
    }

    @WithTryCatchRuntime
    private void updateLandDownView() {
        // Builds the JP_UPDATE_LAND_DOWN_VIEW join point without arguments.
        try {
            JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_UPDATE_LAND_DOWN_VIEW, this, this);
            ImmersiveMediaControllerSimpleCall invoker = new ImmersiveMediaControllerSimpleCall(new Object[]{this, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doUpdateLandDownView(ImmersiveMediaController controller, JoinPoint jp) {
        FeedListEntity.DataBean.RowBean video = controller.currentVideo;
        // With no current video the icon keeps whatever it showed before.
        if (null == video) {
            return;
        }
        FeedInfoEntity.DataBean feedInfo = video.mFeedInfo;
        // Feed info present and downloadable not equal to 1 shows the not-downloadable icon;
        // missing feed info falls through to the download-record lookup.
        if (feedInfo != null && feedInfo.getDownloadable() != 1) {
            // 不可下载
            controller.ivLandDown.setImageResource(ImmersiveResource.Drawables.ic_immersiver_undown_land);
        } else {
            // The videoId string is parsed to an int as the key into DownloaderManager.
            DownloadModel downloadModel = DownloaderManager.getInstance().existDownload(ParseUtils.parseInt(controller.currentVideo.videoId));
            if (downloadModel != null && downloadModel.getDownloadInfo() != null) {
                // Status 4 shows the success icon; a previous download click or any of statuses 1,
                // 2, 3, 5, 6, 8 or 10 shows the not-downloadable icon; any other status shows the
                // download icon.
                int status = downloadModel.getDownloadInfo().getStatus();
                if (status == 4) {
                    controller.ivLandDown.setImageResource(ImmersiveResource.Drawables.ic_immersiver_down_success_land);
                } else if (!controller.currentVideo.isClickDownLoad && status != 1 && status != 2 && status != 3
                        && status != 10 && status != 8 && status != 5 && status != 6) {
                    controller.ivLandDown.setImageResource(ImmersiveResource.Drawables.ic_immersiver_down_land);
                } else {
                    controller.ivLandDown.setImageResource(ImmersiveResource.Drawables.ic_immersiver_undown_land);
                }
            } else {
                // With no record, or a record without info, the icon depends only on whether the
                // download button was already clicked for this video.
                controller.ivLandDown.setImageResource(controller.currentVideo.isClickDownLoad
                        ? ImmersiveResource.Drawables.ic_immersiver_undown_land
                        : ImmersiveResource.Drawables.ic_immersiver_down_land);
            }
        }
    }

    @WithTryCatchRuntime
    public void setNextVideo(FeedListEntity.DataBean.RowBean entity) {
        try {
            // Builds the JP_SET_NEXT_VIDEO join point with entity as its argument.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SET_NEXT_VIDEO, this, this, entity);
            ImmersiveMediaControllerRowTwoCall invoker = new ImmersiveMediaControllerRowTwoCall(new Object[]{this, entity, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doSetNextVideo(ImmersiveMediaController controller, FeedListEntity.DataBean.RowBean entity, JoinPoint jp) {
        // Closes the float card, the replay button and an open picker before the next video is
        // switched.
        controller.hideOutsideLayout();
        controller.hideDefinitionView();
        controller.nextVideo = entity;
        // A null entity clears nextVideo, which hides the next tip and float card in later checks,
        // while the card keeps its old title and image.
        if (null == entity) {
            return;
        }
        // The title is the plan-to-play string, a line break, then the next video's title.
        controller.landscapeTitle.setText(controller.context.getString(ImmersiveResource.Strings.player_plan_to_play) + "\n" + controller.nextVideo.title);
        FeedListEntity.DataBean.RowBean.ImagesBean images = controller.nextVideo.images;
        // The cover is loaded only when images is present; otherwise the card keeps its previous
        // image.
        if (null != images) {
            ImageLoader.loadImage(controller.landscapeFloatImage, images.normal);
        }
    }

    @WithTryCatchRuntime
    public void setClipInfo(ClipInfo clipInfo) {
        try {
            // Builds the JP_SET_CLIP_INFO join point with clipInfo as its argument.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SET_CLIP_INFO, this, this, clipInfo);
            ImmersiveMediaControllerClipCall invoker = new ImmersiveMediaControllerClipCall(new Object[]{this, clipInfo, jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doSetClipInfo(ImmersiveMediaController controller, ClipInfo clipInfo, JoinPoint jp) {
        // A null clipInfo leaves both flags as they were.
        if (null != clipInfo) {
            // An empty clipId or the string "0" counts as no clip.
            boolean hasClip = !TextUtils.isEmpty(clipInfo.clipId) && !"0".equals(clipInfo.clipId);
            controller.hasClip = hasClip;
            // e.g. clipId "123", type 2 and mppHasIntact "1" give true; type 1 or any other
            // mppHasIntact value gives false.
            controller.clipIntact = clipInfo.type != 1 && hasClip && "1".equals(clipInfo.mppHasIntact);
        }
    }

    @WithTryCatchRuntime
    public void setPlayPauseImg(boolean isPlaying) {
        try {
            // The play state is boxed into the join point and invoker arguments.
            JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_SET_PLAY_PAUSE_IMG, this, this, ArgConverter.toObject(isPlaying));
            MediaControllerToggleInvoker invoker = new MediaControllerToggleInvoker(new Object[]{this, ArgConverter.toObject(isPlaying), jp});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void doSetPlayPauseImg(ImmersiveMediaController controller, boolean isPlaying, JoinPoint jp) {
        // true selects the ic_immersiver_play drawable and false ic_immersiver_pause.
        if (isPlaying) {
            controller.ivPlayPause.setImageResource(ImmersiveResource.Drawables.ic_immersiver_play);
        } else {
            controller.ivPlayPause.setImageResource(ImmersiveResource.Drawables.ic_immersiver_pause);
        }
    }

    // 抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Handles taps on the panel's play or pause icon, reaching the controller through the field
     * set at construction.
     */
    static class PlayPauseClickHandler implements ImmersivePlayerControlPanel.PlayPauseIconClickListener {
        public static JoinPoint.StaticPart JP_ON_PLAY_PAUSE_ICON_CLICK;

        public final ImmersiveMediaController controller;

        static {
            // Fills this class's own static part when it loads, independent of the outer class's
            // initJoinPoints.
            initJoinPoints();
        }

        public PlayPauseClickHandler(ImmersiveMediaController controller) {
            this.controller = controller;
        }

        @Override
        @WithTryCatchRuntime
        public void onPlayPauseIconClick(boolean isPlaying) {
            // Builds its join point with this handler, not the controller, as the target and boxes
            // isPlaying into it.
            try {
                JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_ON_PLAY_PAUSE_ICON_CLICK, this, this, ArgConverter.toObject(isPlaying));
                MediaControllerValueJoinPointInvoker invoker = new MediaControllerValueJoinPointInvoker(new Object[]{this, ArgConverter.toObject(isPlaying), jp});
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ImmersiveMediaController.java", PlayPauseClickHandler.class);
            // The signature strings are metadata for the join point and are not used to call
            // anything.
            JP_ON_PLAY_PAUSE_ICON_CLICK = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onPlayPauseIconClick", "com.rallerel.oversea.immersive.view.ImmersiveMediaController$4", "boolean", "isPlaying", "", "void"), 229);
        }

        public static final void handlePlayPauseIconClick(PlayPauseClickHandler m, boolean isPlaying, JoinPoint jp) {
            // isPlaying is the state before the tap; tapping play with no network shows a toast
            // but is still forwarded below.
            if (!isPlaying && !NetworkUtils.isNetworkConnected()) {
                ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.network_unavailable);
            }
            if (null != m.controller.listener) {
                // The listener receives the inverted state, so a tap while playing reports false.
                m.controller.listener.clickPlayPause(!isPlaying);
            }
            // Starting playback makes the control view's background transparent, and pausing sets
            // it to color_000000_80.
            if (!isPlaying) {
                m.controller.controlView.setBackgroundColor(m.controller.context.getResources().getColor(ImmersiveResource.Color2.transparent));
            } else {
                m.controller.controlView.setBackgroundColor(m.controller.context.getResources().getColor(ImmersiveResource.Color2.color_000000_80));
            }
        }
    }

    /**
     * Fills every static part used by the outer class's wrappers; the signature strings and
     * numbers are kept as join point metadata only.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveMediaController.java", ImmersiveMediaController.class);
        JP_SET_PLAY_PAUSE_IMG = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setPlayPauseImg", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "boolean", "isPlaying", "", "void"), 295);
        JP_SHOW_REPLAY_FULLSCREEN = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "showIvReplayFullscreen", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 307);
        JP_HIDE_DEFINITION_WITH_CALLBACK = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "hideDefinitionView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "com.rallerel.imgo.util.AnimationUtil$BaseAnimCallBack", "baseAnimCallBack", "", "void"), 434);
        JP_SCALE_PLAY_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "scalePlayView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "boolean", "in", "", "void"), 458);
        JP_SET_PLAYER_STATE = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "setPlayerState", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "boolean", "isFullscreen", "", "void"), 488);
        JP_UPDATE_PLAY_NEXT_TIPS = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updatePlayNextTips", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "boolean", "isShow", "", "void"), 561);
        JP_SET_CURRENT_VIDEO = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "setCurrentVideo", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "com.rallerel.oversea.immersive.entity.FeedListEntity$DataBean$RowBean", "bean", "", "void"), 614);
        JP_UPDATE_LAND_DOWN_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updateLandDownView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 626);
        JP_SET_NEXT_VIDEO = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "setNextVideo", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "com.rallerel.oversea.immersive.entity.FeedListEntity$DataBean$RowBean", "bean", "", "void"), 660);
        JP_SET_CLIP_INFO = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "setClipInfo", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "com.rallerel.oversea.immersive.entity.ClipInfo", "info", "", "void"), 677);
        JP_HIDE_REPLAY_FULLSCREEN = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "hideIvReplayFullscreen", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 324);
        JP_ADD_VIEW_CENTER = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "addViewCenter", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "android.view.View", "v", "", "void"), 336);
        JP_ADD_FULL_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "addFullView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "android.view.View", "v", "", "void"), 345);
        JP_REMOVE_FULL_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "removeFullView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "android.view.View", "v", "", "void"), 352);
        JP_SHOW_OUTSIDE_LAYOUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "showOutsideLayout", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 362);
        JP_HIDE_OUTSIDE_LAYOUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "hideOutsideLayout", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 374);
        JP_SHOW_DEFINITION_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "showDefinitionView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 384);
        JP_HIDE_DEFINITION_VIEW = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "hideDefinitionView", "com.rallerel.oversea.immersive.view.ImmersiveMediaController", "", "", "", "void"), 426);
    }

    /**
     * Click handler for the fullscreen download button; it carries the controller explicitly like
     * the other nested listeners.
     */
    static class DownloadClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart JP_ON_CLICK;

        public final ImmersiveMediaController controller;

        static {
            initJoinPoints();
        }

        public DownloadClickListener(ImmersiveMediaController controller) {
            this.controller = controller;
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ImmersiveMediaController.java", DownloadClickListener.class);
            // Fills JP_ON_CLICK when the class loads, before onClick can use it.
            JP_ON_CLICK = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveMediaController$1", "android.view.View", "v", "", "void"), 172);
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            try {
                // Builds its join point with this listener as target and the clicked view as
                // argument.
                JoinPoint jp = JoinPointFactory.makeJoinPointWithArg(JP_ON_CLICK, this, this, v);
                MediaControllerViewJoinPointInvoker invoker = new MediaControllerViewJoinPointInvoker(new Object[]{this, v, jp});
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void handleDownloadClick(DownloadClickListener l, View v, JoinPoint jp) {
            // With no current video the click does nothing, not even an icon refresh.
            if (null == l.controller.currentVideo) {
                return;
            }
            // Set before anything else, so the icon refresh at the end treats this video as
            // already clicked.
            l.controller.currentVideo.isClickDownLoad = true;
            // Feed info is requested once per video: isRequestFeedInfo blocks a second beacon
            // while the first is still unanswered.
            if (l.controller.currentVideo.mFeedInfo == null && !l.controller.currentVideo.isRequestFeedInfo) {
                l.controller.currentVideo.isRequestFeedInfo = true;
                ImmersiveBeaconKeys b = BeaconBuilder.create(ImmersiveBeaconKeys.class, "immersive_request_download_info")
                        .withParam(l.controller.currentVideo)
                        .build();
                BeaconDispatcher.get(ImmersiveBeaconKeys.class).send(b);
            } else if (l.controller.currentVideo.mFeedInfo != null && l.controller.currentVideo.mFeedInfo.getDownloadable() == 1) {
                // 查询下载中心是否已存在
                DownloadModel downloadModel = DownloaderManager.getInstance().existDownload(ParseUtils.parseInt(l.controller.currentVideo.videoId));
                // No existing record sends the add-download beacon with the feed info; an existing
                // record only shows a toast for finished or unfinished.
                if (null == downloadModel) {
                    ImmersiveBeaconKeys b = BeaconBuilder.create(ImmersiveBeaconKeys.class, "immersive_add_down")
                            .withParam(l.controller.currentVideo.mFeedInfo)
                            .build();
                    BeaconDispatcher.get(ImmersiveBeaconKeys.class).send(b);
                } else if (downloadModel.isDownloadComplete()) {
                    ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.is_cache_finish);
                } else {
                    ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.is_add_watch);
                }
            }
            // Runs on every path past the null check, including when feed info exists but the
            // video is not downloadable.
            l.controller.updateLandDownView();
        }
    }

    /**
     * Holds the controller weakly, so a queued message does not keep the controller alive.
     */
    public static class WeakHandler extends Handler {

        public WeakReference<ImmersiveMediaController> controllerRef;

        public WeakHandler(ImmersiveMediaController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_NEXT_TIPS:
                    // If the controller has already been collected, the message is dropped.
                    ImmersiveMediaController controller = controllerRef.get();
                    if (null != controller) {
                        controller.updatePlayNextTips(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the picker's hide and switch requests and routes both through the animated hide.
     */
    public static class DefinitionCallback implements DefinitionView.Callback2 {

        public final ImmersiveMediaController controller;

        public DefinitionCallback(ImmersiveMediaController controller) {
            this.controller = controller;
        }

        @Override
        public void hide() {
            // A plain hide uses the default end action that only removes the picker.
            controller.hideDefinitionView();
        }

        @Override
        public void switchTo(int newDefinitionData) {
            // The switch is reported only after the slide-out ends, through
            // DefinitionSwitchCallback.
            controller.hideDefinitionView(new DefinitionSwitchCallback(this, newDefinitionData));
        }
    }

    /**
     * End action for a slide-out caused by a definition switch: removes the picker and then tells
     * the listener.
     */
    static class DefinitionSwitchCallback extends AnimUtils.AnimCallback {
        public static JoinPoint.StaticPart JP_ANIMATION_END;

        public final DefinitionCallback callback;
        /**
         * The definition value chosen in the picker, passed to the listener unchanged.
         */
        public final int newDefinition;

        static {
            initJoinPoints();
        }

        public DefinitionSwitchCallback(DefinitionCallback callback, int newDefinition) {
            this.callback = callback;
            this.newDefinition = newDefinition;
        }

        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ImmersiveMediaController.java", DefinitionSwitchCallback.class);
            // Fills JP_ANIMATION_END when the class loads, before animationEnd can run.
            JP_ANIMATION_END = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "animationEnd", "com.rallerel.oversea.immersive.view.ImmersiveMediaController$8$1", "", "", "", "void"), 400);
        }

        public static final void handleAnimationEnd(DefinitionSwitchCallback c, JoinPoint jp) {
            ImmersiveMediaController controller = c.callback.controller;
            // The picker is removed and the field cleared before the listener runs, so a listener
            // that reopens the picker gets a fresh one.
            controller.removeFullView(controller.definitionView);
            controller.definitionView = null;
            if (null != controller.listener) {
                // With no listener the picker still closes but the switch is not reported.
                controller.listener.switchTo(c.newDefinition);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void animationEnd() {
            try {
                // Builds its join point with this callback as target and no arguments, like the
                // other wrappers.
                JoinPoint jp = JoinPointFactory.makeJoinPoint(JP_ANIMATION_END, this, this);
                MediaControllerNestedInvoker invoker = new MediaControllerNestedInvoker(new Object[]{this, jp});
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
    }
}
