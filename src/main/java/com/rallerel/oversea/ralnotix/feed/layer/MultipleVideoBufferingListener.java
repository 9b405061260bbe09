/*
 * Receives buffering callbacks from an MgtvPlayer and relays them to the owning MultipleVideoLayer
 * held in this$0. The start and end of buffering, with their int type, go to the layer's play
 * reporter when one exists. A buffer update carries a net-speed string to the layer's player view
 * through onSourceChanged, but only when that view is bound as the current one. Each public
 * callback builds a JoinPoint from a static part created at class load, packs itself, its argument
 * and the join point into an array, and hands an invoker built from that array to
 * LibTryCatchRuntimeAspect. The static *_aroundBody methods hold the handling itself.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import conversion.ArgConverter;
import player3.MgtvPlayer;
import reflect.JoinPointFactory;

class MultipleVideoBufferingListener implements MgtvPlayer.BufferingListener {
    public static JoinPoint.StaticPart startBufferJoinPoint;
    public static JoinPoint.StaticPart endBufferJoinPoint;
    public static JoinPoint.StaticPart bufferUpdateJoinPoint;
    /**
     * The owning layer; all three handlers reach the player view and the play reporter through
     * this reference.
     */
    public final MultipleVideoLayer this$0;

    public MultipleVideoBufferingListener(MultipleVideoLayer multipleVideoLayer) {
        this.this$0 = multipleVideoLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onBufferUpdate(String str) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bufferUpdateJoinPoint, this, this, str);
            final Object[] objArr = new Object[]{this, str, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleVideoLayer9BInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEndBuffer(int i) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(endBufferJoinPoint, this, this, ArgConverter.intObject(i));
            final Object[] objArr = new Object[]{this, ArgConverter.intObject(i), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleVideoLayer9CInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStartBuffer(int i) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startBufferJoinPoint, this, this, ArgConverter.intObject(i));
            final Object[] objArr = new Object[]{this, ArgConverter.intObject(i), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleVideoLayer9WithTwoValues(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Runs once from the static block below, so the three static parts exist before any callback
     * builds a JoinPoint from them. Each part records the method name, its parameter type and
     * name, and the void return type.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("MultipleVideoLayer.java", MultipleVideoBufferingListener.class);
        startBufferJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onStartBuffer", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoBufferingListener", "int", "type", "", "void"), 799);
        endBufferJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onEndBuffer", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoBufferingListener", "int", "type", "", "void"), 807);
        bufferUpdateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onBufferUpdate", "com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoBufferingListener", "java.lang.String", "netSpeed", "", "void"), 815);
    }

    static {
        ajc$preClinit();
    }

    public static final void onBufferUpdate_aroundBody2(MultipleVideoBufferingListener multipleVideoLayer_9, String str, JoinPoint joinPoint) {
        // Passes the string on only when isBindCurrentOf accepts the layer's player view;
        // otherwise the update is dropped.
        if (MultipleVideoLayer.isBindCurrentOf(multipleVideoLayer_9.this$0, MultipleVideoLayer.getPlayerView(multipleVideoLayer_9.this$0))) {
            MultipleVideoLayer.getPlayerView(multipleVideoLayer_9.this$0).onSourceChanged(str);
        }
    }

    public static final void onEndBuffer_aroundBody4(MultipleVideoBufferingListener multipleVideoLayer_9, int i, JoinPoint joinPoint) {
        // getPlayReporterOf is read twice, once for the null check and once for the call. With no
        // reporter the event is dropped, and onStartBuffer_aroundBody0 below follows the same
        // rule.
        if (MultipleVideoLayer.getPlayReporterOf(multipleVideoLayer_9.this$0) != null) {
            MultipleVideoLayer.getPlayReporterOf(multipleVideoLayer_9.this$0).onPlayEndBuffer(i);
        }
    }

    public static final void onStartBuffer_aroundBody0(MultipleVideoBufferingListener multipleVideoLayer_9, int i, JoinPoint joinPoint) {
        if (MultipleVideoLayer.getPlayReporterOf(multipleVideoLayer_9.this$0) != null) {
            MultipleVideoLayer.getPlayReporterOf(multipleVideoLayer_9.this$0).onPlayStartBuffer(i);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred at the call site, so a checked Throwable escapes without a throws clause.
        // The RuntimeException return type only lets callers write throw rethrow$(th); the method
        // never returns normally.
        throw (T) thrown;
    }
}
