package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original success body of the barrage config callback when the around advice proceeds.
public class BarrageLayerConfigSuccessCall extends JoinPointInvoker {
    public BarrageLayerConfigSuccessCall(Object[] state) {
        super(state);
    }

    /**
     * Slot 0 is the ApiConfigCallback, slot 1 the config entity, slot 2 the JoinPoint; exceptions
     * from the body propagate.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        BarrageLayer.ApiConfigCallback.successBody((BarrageLayer.ApiConfigCallback)closureArgs[0], (BarrageApiConfigEntity)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
