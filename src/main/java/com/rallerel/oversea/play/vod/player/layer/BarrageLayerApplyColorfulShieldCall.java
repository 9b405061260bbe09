package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original body of BarrageLayer.applyColorfulShield when the around advice proceeds.
public class BarrageLayerApplyColorfulShieldCall extends JoinPointInvoker {
    public BarrageLayerApplyColorfulShieldCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slot 1 is the boxed boolean flag, unboxed before the call; the layer sits at slot 0 and
        // the JoinPoint last.
        BarrageLayer.applyColorfulShield((BarrageLayer)closureArgs[0], ArgConverter.toBoolean(closureArgs[1]), (JoinPoint)closureArgs[2]);
        return null;
    }
}
