/*
 * Observes an Integer state for a BarrageLayer and turns it into a show or hide request posted on
 * the layer's event bus. onChanged wraps the call for the crash-handling aspect, passing this, the
 * value and a join point made from onChangedJoinPoint, and the static onChangedBody does the work.
 * onChangedJoinPoint is assigned in the static initializer, so it exists before any callback.
 */
package com.rallerel.oversea.play.vod.player.layer;

import androidx.annotation.Nullable;

import app.vod.VodMessage;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.moonbox.Observer2;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$16 implements Observer2<Integer> {
    public static JoinPoint.StaticPart onChangedJoinPoint;
    public final BarrageLayer layer;

    public BarrageLayer$16(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @WithTryCatchRuntime
    @Override // com.cyvenor.mgfp.moonbox.Observer2
    public void onChanged(@Nullable Integer num) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner16ICall(new Object[]{this, num, JoinPointFactory.makeJPWithArg(onChangedJoinPoint, this, this, num)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onChangedBody(BarrageLayer$16 self, @Nullable Integer num, JoinPoint joinPoint) {
        // Nothing is posted when the value is null or the layer has no event bus at this moment.
        if (num != null && BarrageLayer.getEventBus(self.layer) != null) {
            // Only 0 means show; every other value, for example 1 or -1, posts
            // ACTION_HIDE_BARRAGE, and each message is built fresh by BeaconBuilder.create from
            // the action name.
            if (num.intValue() == 0) {
                BarrageLayer.getEventBus(self.layer).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_SHOW_BARRAGE"));
            } else {
                BarrageLayer.getEventBus(self.layer).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_HIDE_BARRAGE"));
            }
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$16.class);
        onChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$16", "java.lang.Integer", "dlnaState", "", "void"), 2332);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
