/*
 * A screen-orientation container that plays the live stream: the constructor inflates the player
 * layout, wires the back button and watches the "key_is_lock" storage key to lock or unlock the
 * screen. initLayer must be called afterwards to create the LiveLayerHelper in the container and
 * register this view for LiveMessage beacons; until then every helper call (pause, resume,
 * destroy, back, configuration, orientation) is skipped. Several methods run through
 * LibTryCatchRuntimeAspect: a thin wrapper builds a JoinPoint from a static part made in the
 * static initializer, packs this, the arguments and the join point, and passes an invoker that
 * runs the matching static *Body method. Orientation changes also move the back button's margins,
 * allowing for a notch in landscape.
 */
package com.rallerel.oversea.live.scene.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import aspectreflect.JoinPointFactory;

import aspectruntime.ArgConverter;

import app.cast.live.CastManager2;

import com.rallerel.oversea.live.scene.player.layer.LiveLayerHelper;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.Observer2;

import notch.NotchHelper.NotchInfo;

import player.message.LiveMessage;

import liveres.R;

import live.scene.storage.LiveStorage;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;

import app.util7.ScreenUtil;

/**
 * <p>
 * 功能：直播播放的View
 */
public class SceneLivePlayView extends ScreenOrientationContainer implements BeaconListener2<LiveMessage> {

    /**
     * Set by initViewBody; receives the layers built by LiveLayerHelper.
     */
    public FrameLayout container;
    public View playBackView;
    public ImageView previewCoverView;
    /**
     * Null until initLayer runs, which is why every use checks it.
     */
    public LiveLayerHelper layerHelper;

    static {
        // Static parts must exist before any constructor builds a join point from them.
        initJoinPoints();
    }

    public SceneLivePlayView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        // initView must come first, because initListener dereferences playBackView, which
        // inflation sets.
        initView();
        initListener();
        //监听锁屏
        LiveStorage.observe("key_is_lock", lockObserver);
    }
    /**
     * Field initializers run before the constructor body, so this observer already exists when the
     * constructor registers it.
     */
    public Observer2<Boolean> lockObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isLock) {
            // A locked screen hides the back button and an unlocked one shows it again.
            if (isLock) {
                lockScreen();
                if (getPlayBackView(SceneLivePlayView.this) != null) {
                    getPlayBackView(SceneLivePlayView.this).setVisibility(GONE);
                }
            } else {
                unlockScreen();
                if (getPlayBackView(SceneLivePlayView.this) != null) {
                    getPlayBackView(SceneLivePlayView.this).setVisibility(VISIBLE);
                }
             }
        }
    };

    /**
     * Each static part describes one wrapped method; it is combined with this and the call's
     * arguments into a fresh JoinPoint whenever that method runs.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SceneLivePlayView.java", SceneLivePlayView.class);
        initViewJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("2", "initView", "com.rallerel.oversea.live.scene.player.SceneLivePlayView", "", "", "", "void"),
                90);
        initLayerJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("1", "initLayer", "com.rallerel.oversea.live.scene.player.SceneLivePlayView",
                        "androidx.lifecycle.LifecycleOwner:android.app.Activity", "lifecycleOwner:jumpActivity", "", "void"),
                127);
        onChangedJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("1", "onChanged", "com.rallerel.oversea.live.scene.player.SceneLivePlayView",
                        "com.rallerel.oversea.live.scene.base.LiveMessage", "liveMessage", "", "void"), 136);
        configurationChangeJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("4", "onConfigurationChanged", "com.rallerel.oversea.live.scene.player.SceneLivePlayView",
                        "android.content.res.Configuration", "newConfig", "", "void"), 192);
        changeMarginJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeSignature("2", "changeMargin", "com.rallerel.oversea.live.scene.player.SceneLivePlayView", "boolean",
                        "isLand", "", "void"), 204);
    }

    /**
     * Static accessor used by the anonymous lock observer.
     */
    public static View getPlayBackView(SceneLivePlayView view) {
        return view.playBackView;
    }

    private void initListener() {
        playBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button only leaves full screen; in portrait it either
                // posts "dlnaing_back" while DLNA or the cast manager is active, or finishes the
                // host activity when one is found.
                if (isLandscape()) {
                    //横屏下返回按钮的功能
                    toggleScreenState();
                } else {
                    //如果正在投屏，则引导做断开的转化
                    if (DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(getContext()).isConnected()) {
                        BeaconDispatcher.get(LiveMessage.class)
                                .post(BeaconBuilder.create(LiveMessage.class, "dlnaing_back").build());
                    } else {
                        //竖屏下返回按钮的功能
                        Activity activity = SceneLiveUtils.getHostActivity(v);
                        if (null != activity) {
                            activity.finish();
                        }
                    }
                }
            }
        });
    }

    public static LiveLayerHelper getLayerHelper(SceneLivePlayView view) {
        return view.layerHelper;
    }

    @WithTryCatchRuntime
    private void initView() throws Throwable {
        // initView declares throws Throwable, so unlike the other wrappers it needs no rethrow$
        // catch.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initViewJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] params = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new InitViewInvoker(params).withId(69648));
    }

    public static JoinPoint.StaticPart initViewJoinPoint;

    /**
     * 绑定view
     *
     */
    public static final void initViewBody(SceneLivePlayView inst, JoinPoint joinPoint) {
        // With a non-null root, inflate attaches the layout's children to this view, and the
        // lookups below work only after that.
        LayoutInflater.from(inst.getContext()).inflate(R.layout.view_live_player, inst);
        inst.container = (FrameLayout) inst.findViewById(R.id.fl_container);
        inst.playBackView = inst.findViewById(R.id.playBack);
        inst.previewCoverView = (ImageView) inst.findViewById(R.id.previewCover);
    }

    /**
     * 加载不同的层
     */
    @WithTryCatchRuntime
    public void initLayer(LifecycleOwner lifecycleOwner, Activity jumpActivity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(initLayerJoinPoint, this, this, lifecycleOwner, jumpActivity);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = {this, lifecycleOwner, jumpActivity, joinPoint};
            aspectOf.excuteWithTryCatch(new InitLayerInvoker(params).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void initLayerBody(SceneLivePlayView view, LifecycleOwner lifecycleOwner, Activity jumpActivity,
            JoinPoint joinPoint) throws Throwable {
        // The listener keeps only a weak reference, so it does not hold the view in memory.
        view.setOrientationChangeListener(new LiveScreenOrientationChangeLister(view));
        view.layerHelper = new LiveLayerHelper();
        // The container must already be set by initView, since the layers are built into it.
        view.layerHelper.init(lifecycleOwner, view.container, jumpActivity);
        //监听消息
        BeaconDispatcher.get(LiveMessage.class).observe(lifecycleOwner, view);
    }

    public static JoinPoint.StaticPart initLayerJoinPoint;

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(final Configuration newConfig) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(configurationChangeJoinPoint, this, this, newConfig);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = {this, newConfig, joinPoint};
            aspectOf.excuteWithTryCatch(new ConfigurationChangeInvoker(params).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A static body cannot call super directly, so the super$ bridge runs the base handling first;
     * anything other than ORIENTATION_LANDSCAPE, such as portrait or undefined, counts as not
     * landscape for the margins.
     */
    public static final void onConfigurationChangedBody(SceneLivePlayView view, Configuration newConfig, JoinPoint joinPoint)
            throws Throwable {
        view.super$onConfigurationChanged(newConfig);
        LiveLayerHelper helper = view.layerHelper;
        if (null != helper) {
            helper.onConfigurationChanged(newConfig);
        }
        view.changeMargin(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 更新样式
     *
     * @param isLand 横屏模式
     */
    @WithTryCatchRuntime
    private void changeMargin(boolean isLand) throws Throwable {
        // The flag is boxed through ArgConverter for both the join point and the invoker's params.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeMarginJoinPoint, this, this, ArgConverter.booleanObject(isLand));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] params = {this, ArgConverter.booleanObject(isLand), joinPoint};
        aspectOf.excuteWithTryCatch(new ChangeMarginInvoker(params).withId(69648));
    }

    /**
     * Example: landscape with a notch 90 px wide and 120 px tall, where 20 dp is 40 px, gives a
     * left margin of 120 + 40 = 160; portrait or no notch uses the dimension resource, truncated
     * to int.
     */
    public static final void changeMarginBody(SceneLivePlayView view, boolean isLand, JoinPoint joinPoint) {
        if (null != view.playBackView) {
            //返回按钮左边距
            int defaultLeftMargin = (int) view.getContext().getResources()
                    .getDimension(isLand ? R.dimen.live_land_back_left : R.dimen.live_port_back_left);
            //横屏且有刘海时，按刘海尺寸留出边距
            int backBtnLeftMargin = isLand && NotchInfo.hasNotch
                    ? Math.max(NotchInfo.notchWidth, NotchInfo.notchHeight) + ScreenUtil.toPixelsFromDp(view.getContext(), 20.0F)
                    : defaultLeftMargin;
            // playBack's parent must be a ConstraintLayout or this cast throws; setLayoutParams
            // then applies the new margins.
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) view.playBackView.getLayoutParams();
            lp.topMargin = (int) view.getContext().getResources()
                    .getDimension(isLand ? R.dimen.live_land_back_top : R.dimen.live_port_back_top);
            lp.leftMargin = backBtnLeftMargin;
            view.playBackView.setLayoutParams(lp);
        }
    }

    /**
     * if have layer need to handle the back-key
     */
    public boolean handleBackPressed() throws Throwable {
        // Returns false before initLayer, so the fragment's doBackPressed then reports the key as
        // not consumed.
        if (null != layerHelper) {
            return layerHelper.backPressed();
        }
        return false;
    }

    @Override
    public void destroy() {
        // The lock observer is removed after the base teardown so later lock changes no longer
        // reach this view, and then the layers are destroyed.
        super.destroy();
        unregisterLockObserver();
        if (null != layerHelper) {
            layerHelper.onDestroy();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (null != layerHelper) {
            layerHelper.onPause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (null != layerHelper) {
            layerHelper.onResume();
        }
    }

    public  void unregisterLockObserver() {
        // Removes the same observer instance the constructor registered under the same key.
        LiveStorage.removeObserver("key_is_lock",lockObserver);
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable LiveMessage liveMessage) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onChangedJoinPoint, this, this, liveMessage);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = {this, liveMessage, joinPoint};
            // The params order, view, message then join point, is the order the invoker passes to
            // onChangedBody.
            aspectOf.excuteWithTryCatch(new OnChangedInvoker(params).withId(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onChangedBody(SceneLivePlayView view, LiveMessage liveMessage, JoinPoint joinPoint) {
        // liveMessage must be non-null, because the switch reads its action. Unknown types are
        // ignored.
        switch (liveMessage.mAction) {
            //点击返回键，横屏时进行恢复处理
            case "key_back_down":
                // The back key restores the screen only in landscape, checked through
                // SceneLiveUtils rather than this view's own isLandscape.
                if (SceneLiveUtils.isLandscape()) {
                    view.toggleScreenState();
                }
                break;
            case "msg_show_cover":
                if (view.previewCoverView != null) {
                    // The boolean value decides whether the cover is shown or hidden; nothing
                    // happens before the cover view is bound.
                    if (liveMessage.mBooleanValue) {
                        view.previewCoverView.setVisibility(VISIBLE);
                    } else {
                        view.previewCoverView.setVisibility(GONE);
                    }
                }
                break;
            case "msg_cover_url":
                // Empty or null URLs are skipped, so the previous cover image stays.
                if (view.previewCoverView != null && !TextUtils.isEmpty(liveMessage.mStringValue)) {
                    ImageLoader.loadImage(view.previewCoverView, liveMessage.mStringValue);
                }
                break;
            case "msg_full_screen":
                // Unlike key_back_down, this toggles in either orientation.
                view.toggleScreenState();
                break;
            default:
                break;
        }
    }

    public static JoinPoint.StaticPart onChangedJoinPoint;

    @Override
    public String observerType() {
        return null;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer view; it reaches the
     * view only through viewRef.
     */
    public static class LiveScreenOrientationChangeLister implements ScreenOrientationContainer.OrientationChangeListener {
        public static JoinPoint.StaticPart joinPoint;
        public WeakReference<SceneLivePlayView> viewRef;

        static {
            initJoinPoints();
        }

        public LiveScreenOrientationChangeLister(@NonNull SceneLivePlayView liveSceneView) {
            viewRef = new WeakReference<>(liveSceneView);
        }

        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("SceneLivePlayView.java", LiveScreenOrientationChangeLister.class);
            joinPoint = factory.makeMethodExecution("method-execution",
                    factory.makeSignature("1", "onScreenOrientationChange",
                            "com.rallerel.oversea.live.scene.player.SceneLivePlayView$LiveScreenOrientationChangeLister", "int",
                            "angle", "", "void"), 177);
        }

        public static final void onScreenOrientationChangeBody(LiveScreenOrientationChangeLister lister, int angle, JoinPoint joinPoint) {
            // The view is read back from the weak reference at each orientation change.
            SceneLivePlayView liveSceneView = lister.viewRef.get();
            if (null != SceneLivePlayView.getLayerHelper(liveSceneView)) {
                SceneLivePlayView.getLayerHelper(liveSceneView).onScreenOrientationChange(angle);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onScreenOrientationChange(int angle) {
            try {
                // The angle is boxed through ArgConverter for both the join point and the
                // invoker's params.
                JoinPoint currentJoinPoint = JoinPointFactory.makeJoinPointWithArg(joinPoint, this, this, ArgConverter.intObject(angle));
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                Object[] params = {this, ArgConverter.intObject(angle), currentJoinPoint};
                aspectOf.excuteWithTryCatch(new OrientationChangeInvoker(params).withId(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Same trick as the outer class: a checked Throwable is rethrown unwrapped and undeclared.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Both static parts are assigned in the outer initJoinPoints.
     */
    public static JoinPoint.StaticPart configurationChangeJoinPoint;
    public static JoinPoint.StaticPart changeMarginJoinPoint;

    /**
     * Bridge that lets onConfigurationChangedBody reach the superclass's onConfigurationChanged.
     */
    private void super$onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
