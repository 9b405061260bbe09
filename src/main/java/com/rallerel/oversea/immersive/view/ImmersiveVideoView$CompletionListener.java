/*
 * Handles the player's completion callback for an ImmersiveVideoView. onCompletion wraps its two
 * ints in a join point and in an invoker passed to excuteWithTryCatch, while onCompletionBody
 * decides what happens. The five listed what codes count as an abnormal end and call
 * invokeRetrySecondStep. Any other code saves the playback record and runs the normal completion
 * processing.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;

class ImmersiveVideoView$CompletionListener implements MgtvPlayer.CompletionListener {
    public static JoinPoint.StaticPart onCompletionStaticPart;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$CompletionListener.class);
        onCompletionStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCompletion", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$4", "int:int",
                        "what:extra", "", "void"), 427);
    }

    public static final void onCompletionBody(ImmersiveVideoView$CompletionListener listener, int what, int extra, JoinPoint joinPoint) throws Throwable {
        // Only what selects the branch. For example, what=30020 logs and retries with the last
        // argument true, while what=0 takes the default branch.
        switch (what) {
            case 30011:
            case 30020:
            case 30030:
            case 30031:
            case 30032:
                //播放内核发生异常，重试二层
                Log.e("[devuser]", "ImmersiveVideoView.onCompletion: 异常结束，重试二层");
                ImmersiveVideoView.logTrace(listener.view, "异常结束，重试二层");
                // extra is passed to the retry without being inspected, and no record is saved on
                // this path.
                ImmersiveVideoView.invokeRetrySecondStep(listener.view, what, extra, true);
                break;
            default:
                // Saving runs before invokeProcessCompletion for every code not listed above.
                ImmersiveVideoView.invokeSaveRecord(listener.view);
                ImmersiveVideoView.invokeProcessCompletion(listener.view);
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onCompletionStaticPart, this, this,
                    ArgConverter.toObject(what), ArgConverter.toObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Both ints are stored as Objects in the order of onCompletionBody's parameters:
            // listener, what, extra, join point.
            Object[] state = {this, ArgConverter.toObject(what), ArgConverter.toObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new CompletionJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public ImmersiveVideoView$CompletionListener(ImmersiveVideoView view) {
        this.view = view;
    }

    /**
     * The same unchecked rethrow as in the other listeners; T resolves to RuntimeException at the
     * call site.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
