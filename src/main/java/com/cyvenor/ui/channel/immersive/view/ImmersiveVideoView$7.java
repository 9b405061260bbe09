/*
 * Drives progress updates for the enclosing ImmersiveVideoView on each player tick. onTick boxes
 * the three tick values and runs onTickBody through LibTryCatchRuntimeAspect. The body reads the
 * duration, moves the control panel's progress, passes the tick to the preview helper and reports
 * a heartbeat.
 */
package com.cyvenor.ui.channel.immersive.view;

import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$7 implements PlayerEventHelper.OnTickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$7(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(int position, int tickCount, int tickDelay) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[0]);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The three ints are boxed into the closure arguments in the order the body takes
            // them: position, tickCount, tickDelay.
            Object[] args = {this, Conversions.intObject(position), Conversions.intObject(tickCount), Conversions.intObject(tickDelay), joinPoint};
            aspect.excuteWithTryCatch(new useScore(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onTickBody(ImmersiveVideoView$7 immersiveVideoView$7, int position, int tickCount, int tickDelay, JoinPoint joinPoint) {
        // The duration is read fresh on every tick, so progress is always measured against the
        // player's current length.
        int duration = immersiveVideoView$7.this$0.player.getDuration();
        immersiveVideoView$7.this$0.controlPanel.updateProgress(position, duration);
        immersiveVideoView$7.this$0.channelPreviewHelper.onTick(position, tickCount, tickDelay);
        // Integer division truncates, so a position of 12345 reports 12 and a position of 999
        // reports 0.
        immersiveVideoView$7.this$0.reportHb(position / 1000);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTick", "", "int:int:int", "position:tickcount:tickdelay", "", "void"), 478);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
