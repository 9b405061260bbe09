/*
 * Observes a BoolQuad value for a BarrageLayer and copies its flagTwo into the layer's auto-read
 * setting; when the setting ends up off, it drops pending messages with what 1 from the layer's
 * handler. onChanged only passes this, the value and a join point built from onChangedJoinPoint to
 * the crash-handling aspect, while the static onChangedBody holds the logic. The static
 * initializer sets onChangedJoinPoint when the class loads, before any callback can arrive.
 */
package com.rallerel.oversea.play.vod.player.layer;

import androidx.annotation.Nullable;

import app.flags.BoolQuad;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class BarrageLayer$15 implements Observer2<BoolQuad> {
    /**
     * Describes the onChanged execution; it is set once by initJoinPoints and reused for every
     * call.
     */
    public static JoinPoint.StaticPart onChangedJoinPoint;
    public final BarrageLayer layer;

    public BarrageLayer$15(BarrageLayer barrageLayer) {
        this.layer = barrageLayer;
    }

    @WithTryCatchRuntime
    @Override // com.cyvenor.mgfp.moonbox.Observer2
    public void onChanged(@Nullable BoolQuad boolQuad) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BarrageLayerInner15HCall(new Object[]{this, boolQuad, JoinPointFactory.makeJPWithArg(onChangedJoinPoint, this, this, boolQuad)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onChangedBody(BarrageLayer$15 self, @Nullable BoolQuad boolQuad, JoinPoint joinPoint) {
        // A null value changes nothing: the auto-read flag and any queued messages stay as they
        // were.
        if (boolQuad != null) {
            BarrageLayer.setAutoReadEnabled(self.layer, boolQuad.flagTwo);
            // The flag is read back through the layer, and the handler is checked for null before
            // use; when it is off, messages queued under what 1 are removed so none of them is
            // delivered after the switch-off.
            if (!BarrageLayer.isAutoReadEnabled(self.layer) && BarrageLayer.getHandler(self.layer) != null) {
                BarrageLayer.getHandler(self.layer).removeMessages(1);
            }
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("BarrageLayer.java", BarrageLayer$15.class);
        onChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.vod.player.layer.BarrageLayer$15", "com.rallerel.oversea.lansaza.entity.PlayerStatus", "playerStatus", "", "void"), 2318);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable from the woven advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
