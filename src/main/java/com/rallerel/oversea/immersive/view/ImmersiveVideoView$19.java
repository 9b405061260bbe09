/*
 * Rotates the screen on click and hides the player controls, the same steps as
 * ImmersiveVideoView$12 but without reporting a click. onClick passes the work through the
 * crash-handler aspect, and onClick_aroundBody0 performs it.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class ImmersiveVideoView$19 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    public ImmersiveVideoView$19(ImmersiveVideoView view) {
        this.view = view;
    }

    public static void initStaticParts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$19.class);
        ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$19", "android.view.View", "v", "", "void"), 856);
    }

    public static final void onClick_aroundBody0(ImmersiveVideoView$19 immersiveVideoView$19, View view, JoinPoint joinPoint) throws Throwable {
        // Rotation and the controller state update run only when a callback is set. hideController
        // runs in either case.
        if (ImmersiveVideoView.getCallback(immersiveVideoView$19.view) != null) {
            // The value returned by rotateScreen is handed to setPlayerState without any check.
            ImmersiveVideoView.getMediaController(immersiveVideoView$19.view).setPlayerState(ImmersiveVideoView.getCallback(immersiveVideoView$19.view).rotateScreen());
        }
        ImmersiveVideoView.getPlayer(immersiveVideoView$19.view).hideController();
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            // The clicked View is the join point argument and is packed into the invoker's array
            // with this instance.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ImmersiveVideoViewInner19ViewCall immersiveVideoViewInner19ViewCall = new ImmersiveVideoViewInner19ViewCall(new Object[]{this, view, joinPoint});
            aspectOf.excuteWithTryCatch(immersiveVideoViewInner19ViewCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The erased cast lets checked
     * exceptions through, and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
