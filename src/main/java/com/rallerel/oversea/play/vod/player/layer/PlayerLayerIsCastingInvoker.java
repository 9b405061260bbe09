/*
 * Returns the boolean from PlayerLayer.isCasting_aroundBody4, boxed by ArgConverter.booleanObject,
 * computed for the PlayerLayer and JoinPoint in state slots 0 and 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerIsCastingInvoker extends JoinPointInvoker {

    public PlayerLayerIsCastingInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanObject(PlayerLayer.isCasting_aroundBody4((PlayerLayer)this.state[0], (JoinPoint)this.state[1]));
    }

}
