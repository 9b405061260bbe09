/*
 * Retry action for the error view. With no network it only shows a toast and leaves the error view
 * in place. Otherwise it hides the error view and requests the video info again using the video,
 * playlist and clip ids saved on the owning view. onClick wraps this in the crash-handler aspect,
 * and onClick_aroundBody0 holds the branch.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.rallerel.oversea.immersive.ImmersiveResource;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$15 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$15(ImmersiveVideoView view) {
        this.view = view;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$15.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$15", "android.view.View", "v", "", "void"), 655);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$15 immersiveVideoView$15, View view, JoinPoint joinPoint) throws Throwable {
        // The connectivity check comes first, so a retry that cannot reach the network keeps the
        // error view visible.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomResourceToast(ImmersiveResource.string.network_unavailable);
        } else {
            // The error view is hidden before the request is sent, not after it returns.
            ImmersiveVideoView.invokeHideErrorView(immersiveVideoView$15.view);
            // Reuses the ids stored on the view, so they must still hold the values of the request
            // that failed.
            ImmersiveVideoView.invokeGetVideoInfo(immersiveVideoView$15.view, ImmersiveVideoView.getVideoId(immersiveVideoView$15.view), ImmersiveVideoView.getPlId(immersiveVideoView$15.view), ImmersiveVideoView.getClipId(immersiveVideoView$15.view));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ImmersiveVideoViewInner15ViewCall immersiveVideoViewInner15ViewCall = new ImmersiveVideoViewInner15ViewCall(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(immersiveVideoViewInner15ViewCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
