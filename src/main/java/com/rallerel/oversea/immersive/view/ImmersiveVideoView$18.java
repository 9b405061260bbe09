/*
 * Continue-playing action for the network tips. With no network it only shows a toast and returns.
 * Otherwise it sets ImmersivePlayerManager.isReleasing, hides the tips and starts playback through
 * the view's play method. The public onClick runs this through the crash-handler aspect.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.immersive.ImmersiveResource;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$18 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$18(ImmersiveVideoView view) {
        this.view = view;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$18.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$18", "android.view.View", "v", "", "void"), 760);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$18 immersiveVideoView$18, View view, JoinPoint joinPoint) throws Throwable {
        // Without a connection nothing else runs, so the tips stay visible and the flag is left
        // unchanged.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(ImmersiveResource.string.network_unavailable);
            return;
        }
        // Set before play() so the flag is already true when playback starts. It is a static on
        // ImmersivePlayerManager and therefore shared across all views.
        ImmersivePlayerManager.isReleasing = true;
        // The tips are hidden before play() is called, not after.
        ImmersiveVideoView.invokeHideNetworkTips(immersiveVideoView$18.view);
        immersiveVideoView$18.view.play();
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ImmersiveVideoViewInner18ViewCall immersiveVideoViewInner18ViewCall = new ImmersiveVideoViewInner18ViewCall(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(immersiveVideoViewInner18ViewCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
