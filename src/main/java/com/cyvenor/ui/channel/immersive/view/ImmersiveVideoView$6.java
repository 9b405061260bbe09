/*
 * Forwards buffering events from the player to the enclosing view's channelPreviewHelper. Each of
 * the three callbacks has the same shape: build a join point from its own static part, run a
 * closure through LibTryCatchRuntimeAspect, and let the matching static body pass the value on.
 * ajc$preClinit fills in all three static parts together when the class loads, so they are ready
 * before the first event.
 */
package com.cyvenor.ui.channel.immersive.view;

import com.rallerel.player.core.PlayerEventHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ImmersiveVideoView$6 implements PlayerEventHelper.OnBufferListener {
    /**
     * One static part per callback: index 0 for onStartBuffer, 1 for onEndBuffer and 2 for
     * onBufferUpdate. Swapping them would describe the wrong method to the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    final ImmersiveVideoView this$0;

    ImmersiveVideoView$6(ImmersiveVideoView immersiveVideoView) {
        this.this$0 = immersiveVideoView;
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The int type is boxed so it can travel in the Object array beside the listener and
            // the join point.
            Object[] args = {this, Conversions.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new comboDouble(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onStartBufferBody(ImmersiveVideoView$6 immersiveVideoView$6, int type, JoinPoint joinPoint) {
        // If the helper is null, the buffering start is dropped with no other effect.
        if (immersiveVideoView$6.this$0.channelPreviewHelper != null) {
            immersiveVideoView$6.this$0.channelPreviewHelper.onStartBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new fightReceived(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onEndBufferBody(ImmersiveVideoView$6 immersiveVideoView$6, int type, JoinPoint joinPoint) {
        // A null helper drops the buffering end in the same way.
        if (immersiveVideoView$6.this$0.channelPreviewHelper != null) {
            immersiveVideoView$6.this$0.channelPreviewHelper.onEndBuffer(type);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBufferUpdate(String netSpeed) {
        try {
            // netSpeed is already an object, so unlike the type values above it needs no boxing.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, netSpeed);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, netSpeed, joinPoint};
            aspect.excuteWithTryCatch(new clickBeginMatch(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onBufferUpdateBody(ImmersiveVideoView$6 immersiveVideoView$6, String netSpeed, JoinPoint joinPoint) {
        // The speed string is passed on exactly as received. A null helper drops the update.
        if (immersiveVideoView$6.this$0.channelPreviewHelper != null) {
            immersiveVideoView$6.this$0.channelPreviewHelper.onBufferUpdate(netSpeed);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStartBuffer", "", "int", "type", "", "void"), 453);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEndBuffer", "", "int", "type", "", "void"), 461);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBufferUpdate", "", "java.lang.String", "netSpeed", "", "void"), 469);
    }

    static {
        ajc$preClinit();
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
