/*
 * Builds and runs a video player's stack of views inside a fragment. initLayer creates a
 * ScreenOrientationContainer in the given parent, sized to a 16:9 strip, attaches a PlayerLayer to
 * it, then adds a FrameLayout holding barrage, remind, ad and control layers. Each layer is kept
 * in the layers map by class name and observes BeaconEvent beacons for the fragment's view
 * lifecycle. Lifecycle and orientation callbacks fan out to every stored layer, and the static
 * methods that take a LayerHelper and a JoinPoint resize the container for each screen mode.
 * initLayer has to run first, because screenContainer stays null until then.
 */
package com.rallerel.oversea.play.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.play.player.layer.AdLayer;
import com.rallerel.oversea.play.player.layer.BarrageLayer;
import com.rallerel.oversea.play.player.layer.LayerCallback;
import com.rallerel.oversea.play.player.layer.PlayerLayer;
import com.rallerel.oversea.play.player.layer.RemindLayer;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconHub;

import ec.BeaconEvent;
import ec.GlobalDataStore;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;

import q3.DensityUtil;

import rc.CircleImageUrlCornerProceed;
import rc.CircleImageUrlProceed;
import rc.GifUrlDefaultProceed;
import rc.GifUrlProceed;
import rc.ImageUrlProceed;
import rc.NoNetOfflineProceed;

import xf.LayerLifecycle;

import hx.JoinPointFactory;

/**
 * Acts as the orientation listener of its own container (set in initLayerBody), so rotations reach
 * onScreenOrientationChange and then every layer.
 */
public class LayerHelper implements LayerLifecycle, ScreenOrientationContainer.OrientationChangeListener {

    // 各切面方法的静态连接点信息
    public static JoinPoint.StaticPart initLayerStaticPart;
    public static JoinPoint.StaticPart portraitVideoHalfScreenStaticPart;
    public static JoinPoint.StaticPart landscapeHalfScreenStaticPart;
    public static JoinPoint.StaticPart landscapeFullScreenStaticPart;
    public static JoinPoint.StaticPart portraitVideoFullScreenStaticPart;
    public static JoinPoint.StaticPart noNetOfflineFullScreenStaticPart;

    /**
     * Null until initLayerBody runs; the lifecycle and lock methods check for null, but most
     * static screen-mode methods dereference it directly.
     */
    public ScreenOrientationContainer screenContainer;
    /**
     * Filled by initLayerBody with a MATCH_PARENT FrameLayout added to screenContainer after
     * PlayerLayer is attached; it hosts every layer except PlayerLayer.
     */
    public ViewGroup layerContainer;
    /**
     * Keyed by layer class name, so each layer type has at most one entry and a second put of the
     * same type replaces the first. HashMap iteration order is unspecified, so the order in which
     * layers receive callbacks isn't fixed.
     */
    public HashMap<String, LayerCallback> layers = new HashMap<>(5);

    static {
        // Every instance method that builds a join point reads these static parts, so they are
        // created when the class loads, before any call can happen.
        initStaticParts();
    }

    /**
     * 锁定全部手机屏幕方位
     */
    public void lockOrientation() {
        // Does nothing before initLayer has created the container.
        if (null != screenContainer) {
            screenContainer.lockScreen();
        }
    }

    /**
     * 解锁全部手机屏幕方位
     */
    public void unlockOrientation() {
        if (null != screenContainer) {
            screenContainer.unlockScreen();
        }
    }

    /**
     * 初始化图层
     */
    @WithTryCatchRuntime
    public void initLayer(ViewGroup parentContainer, Fragment ownerFragment) {
        try {
            // The join point records this as both this and target, plus both arguments; the
            // proceed object gets the same values in an array with this first and the join point
            // last.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initLayerStaticPart, this, this, parentContainer,
                    ownerFragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(
                    new GifUrlProceed(new Object[]{this, parentContainer, ownerFragment, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and checked
            // throwables pass through without being declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPause() {
        // Layers are notified before the container, the same order used by onResume, onStop and
        // onDestroy.
        for (LayerCallback layer : layers.values()) {
            layer.onPause();
        }
        if (screenContainer != null) {
            screenContainer.pause();
        }
    }

    @Override
    public void onResume() {
        for (LayerCallback layer : layers.values()) {
            layer.onResume();
        }
        if (screenContainer != null) {
            screenContainer.resume();
        }
    }

    @Override
    public void onDestroy() {
        for (LayerCallback layer : layers.values()) {
            layer.onDestroy();
        }
        if (screenContainer != null) {
            screenContainer.destroy();
        }
        // Clearing the map after destroy means any later lifecycle call reaches no layers, while
        // screenContainer keeps its old reference.
        layers.clear();
    }

    @Override
    public void onCreate() {
        // Unlike pause, resume, stop and destroy, onCreate and onStart do not forward to the
        // container.
        for (LayerCallback layer : layers.values()) {
            layer.onCreate();
        }
    }

    @Override
    public void onStart() {
        for (LayerCallback layer : layers.values()) {
            layer.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LayerCallback layer : layers.values()) {
            layer.onStop();
        }
        if (screenContainer != null) {
            screenContainer.stop();
        }
    }


    /**
     * 竖屏情况下—全屏
     */
    @WithTryCatchRuntime
    public void portraitVideoFullScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(portraitVideoFullScreenStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(
                    new CircleImageUrlCornerProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * 竖屏情况下-半屏
     */
    @WithTryCatchRuntime
    public void portraitVideoHalfScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(portraitVideoHalfScreenStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(
                    new GifUrlDefaultProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * 横屏—半屏
     */
    @WithTryCatchRuntime
    public void landscapeHalfScreen() throws Throwable {
        // The landscape and offline methods declare throws Throwable instead of using rethrow, so
        // their callers must handle Throwable.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(landscapeHalfScreenStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(
                new CircleImageUrlProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 横屏全屏的处理
     */
    @WithTryCatchRuntime
    public void landscapeFullScreen() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(landscapeFullScreenStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(
                new ImageUrlProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 断网离线全屏处理的处理
     */
    @WithTryCatchRuntime
    public void noNetOfflineFullScreen() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(noNetOfflineFullScreenStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(
                new NoNetOfflineProceed(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Only 90 and 270 count as fullscreen, so for example 0 or 180 yields false.
        boolean isFullscreen = orientation == 90 || orientation == 270;
        // With the lock flag set, the container is locked on every rotation, whatever the angle.
        if (GlobalDataStore.getInstance().getBoolean("KEY_LOCK_SCREEN_STATE")) {
            screenContainer.lockScreen();
        } else {
            if (isFullscreen) {
                // Unlocked and in landscape, the container first goes through lockScreen and is
                // then left unlocked by unlockScreen.
                screenContainer.lockScreen();
                screenContainer.unlockScreen();
            }
        }
        // The flag is stored before layers are notified, so a layer that reads KEY_IS_FULLSCREEN
        // in its callback sees the new value.
        GlobalDataStore.getInstance().putBoolean("KEY_IS_FULLSCREEN", isFullscreen);
        for (LayerCallback layer : layers.values()) {
            layer.onScreenOrientationChange(orientation);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (LayerCallback layer : layers.values()) {
            layer.onSaveInstanceState(outState);
        }
    }

    /**
     * Each signature gives the modifier value "1", the method name, the declaring class,
     * colon-separated parameter types and names, an empty exception list and the return type.
     */
    public static void initStaticParts() {
        JoinPointFactory jPFactory =
                new JoinPointFactory("LayerHelper.java", LayerHelper.class);
        initLayerStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "initLayer", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper",
                        "android.view.ViewGroup:androidx.fragment.app.Fragment",
                        "container:ownerFragment",
                        "", "void"),
                56);
        portraitVideoHalfScreenStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "portraitVideoHalfScreen", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper", "",
                        "", "",
                        "void"),
                116);

        landscapeHalfScreenStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "landscapeHalfScreen", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper", "", "", "", "void"),
                128);
        landscapeFullScreenStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "landscapeFullScreen", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper", "", "", "", "void"),
                141);
        portraitVideoFullScreenStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "portraitVideoFullScreen", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper",
                        "", "", "", "void"),
                150);
        noNetOfflineFullScreenStaticPart = jPFactory.makeStaticPart("method-execution",
                jPFactory.makeMethodSignature("1", "noNetOfflineFullScreen", "com.rallerel.oversea.play.helper" +
                        ".LayerHelper", "", "", "", "void"),
                162);

    }

    /**
     * 恢复竖屏全屏
     */
    public static final void restorePortraitScreen(LayerHelper layerHelper, JoinPoint proceed) {
        // Throws NullPointerException if initLayer has not run, because screenContainer is used
        // without a check.
        layerHelper.screenContainer.unlockScreen();
        // Casts the container's context to Activity, so the container must have been created with
        // an Activity context.
        DensityUtil.updateSystemUi((Activity) layerHelper.screenContainer.getContext(), true);
    }


    /**
     * Each call makes a new container and adds it to parentContainer, replacing the stored
     * reference and re-adding layers under the same map keys.
     */
    public static final void initLayerBody(LayerHelper target, ViewGroup parentContainer,
                                           Fragment ownerFragment, JoinPoint jp) throws Throwable {

        /** 播放器所有图层的根容器 **/
        Context context = parentContainer.getContext();
        // Reads KEY_IS_FROM_NO_NET_OFFLINE once here; later changes to that flag do not reach this
        // container.
        target.screenContainer = new ScreenOrientationContainer(context);
        // 判断是否为无网络播放进来的视频
        target.screenContainer.setNoNetOfflineStart(GlobalDataStore
                .getInstance().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE"));

        int width = DensityUtil.getScreenWidth(context);
        int height = DensityUtil.getScreenHeight(context);
        // The height is 9/16 of the shorter screen side, so the strip fits in either orientation:
        // on 1080x2340 it is 1080*9/16 = 9720/16 = 607 after integer division.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(width, height) * 9 / 16);
        ViewUtils.addView(parentContainer, target.screenContainer, layoutParams);
        // Without this listener, rotations would not update KEY_IS_FULLSCREEN or reach the layers.
        target.screenContainer.setOrientationChangeListener(target);

        target.screenContainer.setSystemUiVisibility(0);
        target.screenContainer.setBackgroundColor(context.getResources().getColor(android.R.color.black));

        PlayerLayer playerLayer = new PlayerLayer();
        // Each layer gets the fragment's child FragmentManager and host activity before it is
        // attached.
        playerLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        playerLayer.attach(target.screenContainer);
        target.layers.put(PlayerLayer.class.getName(), playerLayer);
        // Observing with the view lifecycle owner ties each layer's beacon subscription to the
        // fragment's view rather than to the fragment itself.
        BeaconHub.of(BeaconEvent.class).observe(ownerFragment.getViewLifecycleOwner(), playerLayer);

        /** 其他图层的根容器 **/
        target.layerContainer = new FrameLayout(context);
        ViewGroup.LayoutParams layoutParams_child = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The child fills the container, so resizing screenContainer in the mode methods also
        // resizes every layer inside it.
        ViewUtils.addView(target.screenContainer, target.layerContainer, layoutParams_child);

        // 弹幕图层
        BarrageLayer barrageLayer = new BarrageLayer();
        // The remaining layers attach in the order barrage, remind, ad, control, all to
        // layerContainer.
        barrageLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        barrageLayer.attach(target.layerContainer);
        target.layers.put(BarrageLayer.class.getName(), barrageLayer);
        BeaconHub.of(BeaconEvent.class).observe(ownerFragment.getViewLifecycleOwner(), barrageLayer);

        RemindLayer remindLayer = new RemindLayer();
        remindLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        remindLayer.attach(target.layerContainer);
        target.layers.put(RemindLayer.class.getName(), remindLayer);
        BeaconHub.of(BeaconEvent.class).observe(ownerFragment.getViewLifecycleOwner(), remindLayer);

        AdLayer adLayer = new AdLayer();
        adLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        adLayer.attach(target.layerContainer);
        target.layers.put(AdLayer.class.getName(), adLayer);
        BeaconHub.of(BeaconEvent.class).observe(ownerFragment.getViewLifecycleOwner(), adLayer);

        // 控制器图层
        ControlLayer controlLayer = new ControlLayer();
        controlLayer.handleContext(ownerFragment.getChildFragmentManager(), ownerFragment.getActivity());
        controlLayer.attach(target.layerContainer);
        target.layers.put(ControlLayer.class.getName(), controlLayer);
        BeaconHub.of(BeaconEvent.class).observe(ownerFragment.getViewLifecycleOwner(), controlLayer);
    }

    /**
     * 横屏情况全屏的处理
     */
    public static final void landscapeFullScreenBody(LayerHelper layerHelper, JoinPoint proceed) {
        ScreenOrientationContainer screenContainer = layerHelper.screenContainer;
        // Mode 1 marks landscape fullscreen; landscapeHaffScreenBody sets 0.
        screenContainer.screenMode = 1;
        //切换全屏
        DensityUtil.updateSystemUi((Activity) screenContainer.getContext(), false);

        ViewGroup.LayoutParams layoutParams = layerHelper.screenContainer.getLayoutParams();
        // Takes the longer screen side, e.g. 2340 on a 1080x2340 display, and leaves the width
        // untouched.
        int height = Math.max(DensityUtil.getScreenHeight(layerHelper.screenContainer.getContext()),
                DensityUtil.getScreenWidth(layerHelper.screenContainer.getContext()));
        layoutParams.height = height;
        layerHelper.screenContainer.setLayoutParams(layoutParams);

    }

    /**
     * 横屏—半屏的实现
     */
    public static final void landscapeHaffScreenBody(LayerHelper layerHelper, JoinPoint proceed) {
        ScreenOrientationContainer screenContainer = layerHelper.screenContainer;
        // The only static screen-mode method that returns quietly when initLayer has not run.
        if (null == screenContainer) {
            return;
        }
        screenContainer.screenMode = 0;
        ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        layoutParams.width = -1;
        Point wh = DensityUtil.getRealScreenSize(layerHelper.screenContainer.getContext());
        int height = 0;
        if (wh != null) {
            // The shorter side of the real screen size is used, e.g. 1080 for 2400x1080.
            height = Math.min(wh.x, wh.y);
        }
        // Falls back to getDisplayHeight when getRealScreenSize returns null or a side of zero or
        // less.
        if (height <= 0) {
            height = DensityUtil.getDisplayHeight(layerHelper.screenContainer.getContext());
        }
        layoutParams.height = height;
        layerHelper.screenContainer.setLayoutParams(layoutParams);
        // Passes true here, as restorePortraitScreen does, while the other mode methods pass
        // false.
        DensityUtil.updateSystemUi((Activity) layerHelper.screenContainer.getContext(), true);
    }

    /**
     * 竖屏的全屏/普通屏幕 切换的实现
     */
    public static final void portraitVideoHalfScreenBody(LayerHelper layerHelper, JoinPoint proceed) {
        //恢复屏幕锁定
        layerHelper.screenContainer.unlockScreen();
        //恢复系统窗口显示
        DensityUtil.updateSystemUi((Activity) layerHelper.screenContainer.getContext(), false);
        int width = DensityUtil.getScreenWidth(layerHelper.screenContainer.getContext());
        int height = DensityUtil.getScreenHeight(layerHelper.screenContainer.getContext());
        // Same 16:9 formula as initLayerBody, so this restores the strip height created at start.
        int physicHeight = Math.min(width, height) * 9 / 16;
        ViewGroup.LayoutParams layoutParams = layerHelper.screenContainer.getLayoutParams();
        layoutParams.height = physicHeight;
        layerHelper.screenContainer.setLayoutParams(layoutParams);
    }

    public static final void portraitVideoFullScreenBody(LayerHelper layerHelper, JoinPoint proceed) {
        //屏幕锁定
        layerHelper.screenContainer.lockScreen();
        //系统窗口显示
        DensityUtil.updateSystemUi((Activity) layerHelper.screenContainer.getContext(), false);
        int width = DensityUtil.getScreenWidth(layerHelper.screenContainer.getContext());
        int height = DensityUtil.getScreenHeight(layerHelper.screenContainer.getContext());
        // Uses 6/10 of the longer side, e.g. 2340*6/10 = 1404 on a 1080x2340 display.
        int physicHeight = Math.max(width, height) * 6 / 10;
        ViewGroup.LayoutParams layoutParams = layerHelper.screenContainer.getLayoutParams();
        layoutParams.height = physicHeight;
        layerHelper.screenContainer.setLayoutParams(layoutParams);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
