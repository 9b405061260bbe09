package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of BaseLayer.checkSessionAvailable when the around advice proceeds.
public class BaseLayerCheckSessionAvailableCall extends JoinPointInvoker {
    /**
     * state layout is BaseLayer target, PlayAuthEntity argument, JoinPoint; run casts each slot by
     * position without checking.
     */
    public BaseLayerCheckSessionAvailableCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BaseLayer.checkSessionAvailableBody((BaseLayer)closureArgs[0], (PlayAuthEntity)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
