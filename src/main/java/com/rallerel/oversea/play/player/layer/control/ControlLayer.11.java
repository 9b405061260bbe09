package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.PlayerToastView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.SkipAdNotifyView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.GestureTipsBar;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import download.observer.BusEvent;
import download.observer.EventBus;
import download.observer.TaskObservable;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;
import app.core.AppContext;
import com.rallerel.imgo.util.AnimationUtils2;
import app.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtil;
import app.util.NumberUtil;
import app.util.ScreenUtils;
import app.cast.dlna.DlnaState;
import app.login.LoginProvider;
import lib.core.feature.play.PlaybackEvent;
import lib.core.feature.play.PlayerConfigManager;
import lib.core.feature.play.R;
import lib.core.feature.play.ui.layer.control.ChangeToLowerSpeedClosure;
import app.player.control.bridge.ControlViewVisibility;
import lib.core.feature.play.ui.layer.control.DrawSeekBarPointClosure;
import lib.core.feature.play.ui.layer.control.GetVolumeClosure;
import lib.core.feature.play.ui.layer.control.HandleMessageClosure;
import lib.core.feature.play.ui.layer.control.HideClosure;
import lib.core.feature.play.ui.layer.control.HideDefinitionViewClosure;
import lib.core.feature.play.ui.layer.control.HideFloatViewClosure;
import lib.core.feature.play.ui.layer.control.HideHDRIntroduceViewClosure;
import lib.core.feature.play.ui.layer.control.HideSpeedViewShowVipClosure;
import lib.core.feature.play.ui.layer.control.HideViewClosure;
import lib.core.feature.play.ui.layer.control.HideViewWithoutPlayerAnimClosure;
import lib.core.feature.play.ui.layer.control.OnChangedClosure;
import lib.core.feature.play.ui.layer.control.RemoveDownloadFragmentClosure;
import lib.core.feature.play.ui.layer.control.ShowClosure;
import lib.core.feature.play.ui.layer.control.ShowFullScreenDownloadClosure;
import lib.core.feature.play.ui.layer.control.ShowHdrOrderDialogClosure;
import lib.core.feature.play.ui.layer.control.UpdateSeekBarClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.List;

public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {
    private static final JoinPoint.StaticPart HIDE_DEFINITION_VIEW_PART = null;
    private static final JoinPoint.StaticPart CHANGE_TO_LOWER_SPEED_PART = null;
    private static final JoinPoint.StaticPart SHOW_FULL_SCREEN_DOWNLOAD_PART = null;
    private static final JoinPoint.StaticPart SHOW_HDR_ORDER_DIALOG_PART = null;
    private static final JoinPoint.StaticPart SHOW_PART = null;
    private static final JoinPoint.StaticPart HIDE_PART = null;
    private static final JoinPoint.StaticPart DRAW_SEEK_BAR_POINT_PART = null;
    private static final JoinPoint.StaticPart REMOVE_DOWNLOAD_FRAGMENT_PART = null;
    private static final JoinPoint.StaticPart GET_VOLUME_PART = null;
    private static final JoinPoint.StaticPart UPDATE_SEEK_BAR_PART = null;
    private static final JoinPoint.StaticPart HIDE_VIEW_PART = null;
    public static final int LAYER_ID = 37;
    private static final JoinPoint.StaticPart ON_CHANGED_PART = null;
    private static final JoinPoint.StaticPart HIDE_HDR_INTRODUCE_VIEW_PART = null;
    private static final JoinPoint.StaticPart HIDE_FLOAT_VIEW_PART = null;
    private static final JoinPoint.StaticPart HIDE_VIEW_WITHOUT_PLAYER_ANIM_PART = null;
    private static final JoinPoint.StaticPart HIDE_SPEED_VIEW_SHOW_VIP_PART = null;
    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private View extraPanel;
    private PlayStartInfo playStartInfo;
    private LoginProvider loginProvider;
    public int currentPosition;
    public boolean controlShown;
    public AudioManager audioManager;
    public float gestureDeltaX;
    public boolean seekEnabled;
    public boolean gestureEnabled;
    public boolean volumeEnabled;
    public long lastTickTime;
    public int seekPosition;
    private ViewGroup rootView;
    private Activity activity;
    private SeekPreviewWindow seekPreviewWindow;
    private boolean isHdrVideo;
    private PreviewWindowHelper previewWindowHelper;
    private PlayerToastView toastView;
    private View currentOverlay;
    private TextView captionText;
    private View bottomBar;
    public DropToast dropToast;
    private boolean hasOverride;
    private Handler handler;
    private boolean overrideShown;
    private View tipsPanel;
    private TextView speedText;
    private HDRSourceHelper hdrSourceHelper;
    private HttpClient httpRequester;
    private ImageView brightnessIcon;
    private ImageView brightnessIcon2;
    private ImageView bottomIconView;
    public boolean isTouchSeeking;
    /**
     * currentIndex starts at -1 until an index is assigned.
     */
    public int currentIndex = -1;
    private View.OnTouchListener touchListener = new ControlTouchListener(this);

    /**
     * 应用播放配置开关
     */
    public void applySpeedConfig() {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = SpeedDataHelper.getSpeedList();
        float curSpeed = PlayerConfigManager.getInstance().getFloat("KEY_PLAY_SPEED");
        // At exactly 1x, only the default label is set and no speed event is posted.
        if (curSpeed == 1) {
            speedText.setText(activity.getResources().getString(R.string.player_speed_play));
            return;
        }

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity curTargetSpeed = null;
        int index = -1;
        // 重新根据配置文件获取速度
        for (int i = 0; i < speedList.size(); i++) {
            PlayAuthEntity.SpeedConfigEntity.SpeedEntity item = speedList.get(i);
            // Speeds are matched by exact float equality against the parsed config value. The loop
            // does not break, so if two entries parse to the same speed, the last one wins.
            if (item != null && NumberUtil.parseFloat(item.value) == curSpeed) {
                index = i;
                curTargetSpeed = item;
            }
        }

        // If the stored speed is not in the configured list, 1.0 is posted instead. curTargetSpeed
        // stays null in that case, so the event's object value is null.
        if (index == -1) {
            // 如果当前开关没有包含此倍速，那么选用1倍速
            curSpeed = 1.0f;
        }

        // The event carries the speed to apply, a false flag and the matched speed entry, which
        // may be null.
        EventBus.get(PlaybackEvent.class).post((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "ACTION_CHANGE_PLAY_SPEED")
                .floatValue(curSpeed)
                .boolValue(false)
                .objectValue(curTargetSpeed)
                .build());
    }

    /**
     * 向右滑出
     *
     * @param view
     * @param callback
     */
    public void slideOutView(View view, AnimationUtils2.ControllerStateArg callback) {
        if (view == null) return;
        // The view slides horizontally from its place to one full screen width over 500 ms. A null
        // view is ignored.
        view.startAnimation(AnimationUtils2.translate(0, ScreenUtils.getScreenWidth(activity), 0, 0, 500, callback));
    }

    @Override
    public void dismissAll() {
        View overlay = currentOverlay;

        // 跳过广告通知
        if (overlay instanceof SkipAdNotifyView && ViewUtils.containsView(rootView, overlay)) {
            hideView();
            currentOverlay = bottomBar;
        }
        // 移除延时消息
        handler.removeMessages(16);
    }

    /**
     * 滑入或向下滑出
     *
     * @param view
     * @param isShow
     */
    public void animateViewSlide(View view, boolean isShow) {
        if (view == null) {
            return;
        }

        if (isShow) {
            // The view slides in from one screen width to its place over 400 ms. Only when the
            // animation ends is VOD_SCALE_PLAYER_BY_OUTSIDE posted with true.
            Animation animation = AnimationUtils2.translate(ScreenUtils.getScreenWidth(activity), 0, 0, 0, 400, new AnimationUtils2.ControllerStateArg() {
                @Override
                public void animationEnd() {
                    eventBus.post(
                            (PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").
                                    boolValue(true).build());
                }
            });

            view.startAnimation(animation);
        } else {

            // The vertical animation has no end callback, so nothing is posted when it finishes.
            Animation animation = AnimationUtils2.translate(0, 0, ScreenUtils.getScreenHeight(activity), 0, null);
            view.startAnimation(animation);

        }
    }

    @Override
    public void attach(ViewGroup viewHolder) {
        // activity is only assigned when the holder has a context. The inflation and
        // getSystemService calls below use it directly.
        if (viewHolder.getContext() != null) {
            activity = DeviceInfo.getActivity(viewHolder.getContext());
        }
        this.rootView = (ViewGroup) LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_player_layer_control, viewHolder, false);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the control
        // layer fills its holder.
        viewHolder.addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));

        this.playStartInfo = PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());

        httpRequester = new HttpClient(activity, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        handler = new InternalHandler(this);

        previewWindowHelper = new PreviewWindowHelper();

        hdrSourceHelper = new HDRSourceHelper(httpRequester);
        eventBus = EventBus.get(PlaybackEvent.class);

        //init login provider
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

        // 传递TouchListener
        PlayerConfigManager.getInstance().put("KEY_TOUCH_LISTENER", touchListener);
        // Every attach resets the stored speed to 1.0, so a later applySpeedConfig shows the
        // default label until something stores another speed.
        PlayerConfigManager.getInstance().put("KEY_PLAY_SPEED", 1.0F);

        this.initViewState();

        this.initCastState();

        this.registerStatusObservers();

        // 默认是隐藏
        hide();

    }

    // 无网络时显示离线提示，已在显示则不重复
    @Override
    public boolean isAnyViewShowing() {
        // While offline this always returns true and shows the offline toast. If that same toast
        // text is already on screen, it is not shown a second time.
        if (!NetworkUtil.isNetworkAvailable()) {
            String string = AppContext.getContext().getResources().getString(R.string.player_no_network);
            if (ViewUtils.containsView(rootView, toastView) && string.equals(toastView.getTxt())) {
                return true;
            }
            showOfflineToastView(string);
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void changeToLowerSpeed(float speedValue) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CHANGE_TO_LOWER_SPEED_PART, this, this, Conversions.floatObject(speedValue));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(speedValue), joinPoint};
            aspect.excuteWithTryCatch(new ChangeToLowerSpeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void drawSeekBarPoint() {
        try {
            JoinPoint joinPoint = Factory.makeJP(DRAW_SEEK_BAR_POINT_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DrawSeekBarPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int getVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(GET_VOLUME_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns the closure result as an Object. Conversions.intValue turns it
            // back into the int volume.
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetVolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hide() {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideDefinitionView(PlayAuthRouterEntity entity, boolean isShow, boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_DEFINITION_VIEW_PART, this, this,
                    new Object[]{entity, Conversions.booleanObject(isShow), Conversions.booleanObject(isAnim)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, Conversions.booleanObject(isShow), Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideFloatView(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_FLOAT_VIEW_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideHDRIntroduceView(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_HDR_INTRODUCE_VIEW_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideHDRIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideSpeedViewShowVip(boolean isAnim, String text) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_SPEED_VIEW_SHOW_VIP_PART, this, this, Conversions.booleanObject(isAnim), text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), text, joinPoint};
            aspect.excuteWithTryCatch(new HideSpeedViewShowVipClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void hideView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_VIEW_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void hideViewWithoutPlayerAnim(boolean isAnim) {
        try {
            JoinPoint joinPoint = Factory.makeJP(HIDE_VIEW_WITHOUT_PLAYER_ANIM_PART, this, this, Conversions.booleanObject(isAnim));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isAnim), joinPoint};
            aspect.excuteWithTryCatch(new HideViewWithoutPlayerAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void dismissDropToast() {
        // The field is read once into a local, then cleared after postHideNow. A second call does
        // nothing until a new toast is assigned.
        DropToast toast = dropToast;
        if (toast != null) {
            toast.postHideNow();
            dropToast = null;
        }
    }

    public boolean isPlayerControlShown() {
        // When an override is set, its shown value takes precedence over controlShown. The tick
        // loop and messages 2 and 3 both depend on this answer.
        if (hasOverride) {
            return overrideShown;
        }
        return controlShown;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Removing all callbacks and messages also ends the repeating tick of message 4, so the
        // handler does nothing for this layer after destroy.
        Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The seek preview is closed on pause so it is not left on screen when playback resumes.
        hideSeekPreviewWindow();
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        resetLayout();
        updateToastVisibility(3);
        refreshControlViews();
    }

    @Override
    @WithTryCatchRuntime
    public void removeDownloadFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(REMOVE_DOWNLOAD_FRAGMENT_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void show() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showFullScreenDownload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_FULL_SCREEN_DOWNLOAD_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowFullScreenDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void showHdrOrderDialog() {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_HDR_ORDER_DIALOG_PART, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrOrderDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public boolean isFeatureEnabled() {
        // The feature switch reflects only the current DLNA enabled state.
        return DlnaState.getInstance().isDlnaEnabled();
    }

    @WithTryCatchRuntime
    private void updateSeekBar(float position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(UPDATE_SEEK_BAR_PART, this, this, Conversions.floatObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(position), joinPoint};
            aspect.excuteWithTryCatch(new UpdateSeekBarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PlaybackEvent event) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CHANGED_PART, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            aspect.excuteWithTryCatch(new OnChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String observerType() {
        return "type_layer_control";
    }

    public void forwardBarrageReport(PlaybackEvent event) {
        onBarrageReportEvent(event);
    }

    // 以非受检方式重新抛出切面中捕获的异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The handler holds the layer weakly so that pending delayed messages do not keep a destroyed
     * layer alive.
     */
    public static class InternalHandler extends Handler {
        private static JoinPoint.StaticPart HANDLE_MESSAGE_PART = null;
        public WeakReference<ControlLayer> layerRef;

        static {
            initJoinPoints();
        }

        public InternalHandler(ControlLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        private static void initJoinPoints() {
            Factory factory;
            // This builds the static join point describing handleMessage(Message), which every
            // handleMessage call passes to the aspect.
            HANDLE_MESSAGE_PART = (factory = new Factory("ControlLayer.java", InternalHandler.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "handleMessage",
                    "com.rallerel.oversea.play.player.layer.control.ControlLayer$InternalHandler", "android.os.Message",
                    "msg", "", "void"), 4056);
        }

        public static final void handleMessageBody(InternalHandler handler, Message msg, JoinPoint joinPoint) {
            // Handler's own handleMessage runs first, before any dispatch on msg.what.
            handler.super$handleMessage(msg);
            WeakReference<ControlLayer> ref = handler.layerRef;
            // The handler keeps only a weak reference to the layer. Once the layer is collected,
            // every message is dropped here.
            if (ref == null || ref.get() == null) {
                return;
            }

            ControlLayer layer = handler.layerRef.get();
            switch (msg.what) {
                // Message 4 is the self-repeating progress tick. It refreshes progress only while
                // the user is not dragging, the controls count as shown, the state is playing, 0
                // or 2, and the position is positive.
                case 4:
                    // 如果Seek开始了，不更新时间
                    if (!layer.isTouchSeeking && layer.isPlayerControlShown()
                            && (ControlLayer.isPlaying(layer) || ControlLayer.getPlayState(layer) == 0
                            || ControlLayer.getPlayState(layer) == 2)
                            && layer.currentPosition > 0) {
                        ControlLayer.updateProgress(layer);
                        // The play icon is refreshed only while playing. States 0 and 2 update
                        // progress but leave the icon alone.
                        if (ControlLayer.isPlaying(layer)) {
                            ControlLayer.updatePlayIcon(layer);
                        }
                        // The next tick is timed to land on the next multiple of 1000 rather than
                        // a fixed second later. For example, a currentPosition of 3250 gives a
                        // delay of 750, so the displayed time changes on whole-second boundaries.
                        handler.sendMessageDelayed(
                                handler.obtainMessage(4), 1000 - layer.currentPosition % 1000
                        );
                    } else {
                        // When progress is not refreshed (seeking, controls hidden, another play
                        // state, or position not above 0), the tick still reschedules itself every
                        // 1000 ms. The loop only stops when its pending messages are removed, as
                        // onDestroy does.
                        handler.sendMessageDelayed(handler.obtainMessage(4), 1000L);
                    }
                    break;
                case 16:
                    layer.dismissAll();
                    break;
                case 33:
                    ControlLayer.dismissNotifyView(layer);
                    break;
                case 9:
                    // Message 9 hides both the slide toggle view and the bottom panel together.
                    ControlLayer.getSlideToggleView(layer).setVisibility(View.GONE);
                    ControlLayer.getBottomPanelView(layer).setVisibility(View.GONE);
                    break;
                case 18:
                    ControlLayer.refreshOverlay(layer);
                    break;
                case 1:
                    ControlLayer.toggleControls(layer);
                    break;
                case 2:
                // Messages 2 and 3 both hide the controls, and only if they are currently shown.
                case 3:
                    if (layer.isPlayerControlShown()) {
                        layer.hide();
                    }
                    break;
                case 5: {
                    // Message 5 hides the gesture bar only while it is in light mode, and message
                    // 6 only while it is in volume mode. That way one message cannot close the
                    // other kind of tip.
                    GestureTipsBar light = GestureTipsBar.find(ControlLayer.getHostActivity(layer));
                    if (light != null && light.isLightMode()) {
                        light.postHide();
                    }
                    break;
                }
                case 6: {
                    GestureTipsBar volume = GestureTipsBar.find(ControlLayer.getHostActivity(layer));
                    if (volume != null && volume.isVolumeMode()) {
                        volume.postHide();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                JoinPoint joinPoint = Factory.makeJP(HANDLE_MESSAGE_PART, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        // 以非受检方式重新抛出切面中捕获的异常
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
