/*
 * Handles the player's error callback for an ImmersiveVideoView by always retrying. onErrorBody
 * logs, then calls invokeRetrySecondStep with what, extra and true for any code, and returns
 * false. onError sends the call through a join point and an invoker passed to excuteWithTryCatch.
 * It turns the aspect's Object result back into a boolean with ArgConverter.toBoolean.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;

class ImmersiveVideoView$ErrorListener implements MgtvPlayer.ErrorListener {
    public static JoinPoint.StaticPart onErrorStaticPart;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$ErrorListener.class);
        onErrorStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onError", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$5", "int:int",
                        "what:extra", "", "boolean"), 447);
    }

    public static final boolean onErrorBody(ImmersiveVideoView$ErrorListener listener, int what, int extra, JoinPoint joinPoint) throws Throwable {
        Log.e("[devuser]", "ImmersiveVideoView.onError: 播放出错，重试二层");
        ImmersiveVideoView.logTrace(listener.view, "播放出错，重试二层");
        // No code is filtered here, unlike the completion listener, so every error reaches the
        // retry.
        ImmersiveVideoView.invokeRetrySecondStep(listener.view, what, extra, true);
        // false is returned for every error code, after the retry has been requested.
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onErrorStaticPart, this, this,
                    ArgConverter.toObject(what), ArgConverter.toObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Layout {listener, what, extra, join point} matches onErrorBody's parameter order.
            Object[] state = {this, ArgConverter.toObject(what), ArgConverter.toObject(extra), joinPoint};
            // The method returns whatever boolean the aspect's result converts to.
            return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new ErrorJoinPoint(state).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public ImmersiveVideoView$ErrorListener(ImmersiveVideoView view) {
        this.view = view;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
