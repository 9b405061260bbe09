package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

import closure.ArgConverter;
import closure.JoinPointInvoker;

// Closure that runs the original failure body of the barrage config callback when the around advice proceeds.
public class BarrageLayerConfigFailedCall extends JoinPointInvoker {
    public BarrageLayerConfigFailedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Seven slots: callback, config entity, two boxed ints, a String, a Throwable, then the
        // JoinPoint; the ints are unboxed in that order. The Throwable slot is passed on as an
        // argument, not thrown.
        BarrageLayer.ApiConfigCallback.failedBody((BarrageLayer.ApiConfigCallback)closureArgs[0], (BarrageApiConfigEntity)closureArgs[1], ArgConverter.toInt(closureArgs[2]), ArgConverter.toInt(closureArgs[3]), (String)closureArgs[4], (Throwable)closureArgs[5], (JoinPoint)closureArgs[6]);
        return null;
    }
}
