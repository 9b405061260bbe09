/*
 * Handles the player's periodic tick for an ImmersiveVideoView. Each tick moves the media
 * controller's progress to position out of the player's duration. It forwards position, tickcount
 * and tickDelay to the preview reporter, and reports a heartbeat with position divided by 1000.
 * onTick turns its three ints into Objects for the join point's argument array and for the state
 * that TickJoinPoint unpacks.
 */
package com.rallerel.oversea.immersive.view;

import aspectreflect.JoinPointFactory;
import aspectruntime.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import player3.MgtvPlayer;

class ImmersiveVideoView$TickListener implements MgtvPlayer.TickListener {
    public static JoinPoint.StaticPart onTickStaticPart;
    public final ImmersiveVideoView view;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImmersiveVideoView.java", ImmersiveVideoView$TickListener.class);
        onTickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onTick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$7", "int:int:int",
                        "position:tickcount:tickDelay", "", "void"), 482);
    }

    public static final void onTickBody(ImmersiveVideoView$TickListener listener, int position, int tickcount, int tickDelay, JoinPoint joinPoint) throws Throwable {
        // Duration is read from the player on every tick instead of being cached.
        ImmersiveVideoView.getMediaController(listener.view).updateProgress(position, ImmersiveVideoView.getPlayer(listener.view).getDuration());
        ImmersiveVideoView.getPreviewReporter(listener.view).onTick(position, tickcount, tickDelay);
        // Integer division truncates toward zero; for example, position 12999 passes 12.
        ImmersiveVideoView.invokeReportHb(listener.view, position / 1000);
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(int position, int tickcount, int tickDelay) {
        try {
            // With three arguments, the array form of the factory is used instead of the one- and
            // two-argument helpers.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgArray(onTickStaticPart, this, this,
                    new Object[]{ArgConverter.toObject(position), ArgConverter.toObject(tickcount), ArgConverter.toObject(tickDelay)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match TickJoinPoint: listener, position, tickcount, tickDelay and
            // join point at indexes 0 to 4.
            Object[] state = {this, ArgConverter.toObject(position), ArgConverter.toObject(tickcount), ArgConverter.toObject(tickDelay), joinPoint};
            aspect.excuteWithTryCatch(new TickJoinPoint(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public ImmersiveVideoView$TickListener(ImmersiveVideoView view) {
        this.view = view;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
