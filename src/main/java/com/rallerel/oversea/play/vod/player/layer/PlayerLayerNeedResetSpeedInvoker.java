/*
 * Calls PlayerLayer.needResetSpeed_aroundBody16 with the PlayerLayer, two Strings from state
 * indexes 1 and 2, and the JoinPoint at index 3, then returns its boolean boxed through
 * ArgConverter.booleanObject.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerNeedResetSpeedInvoker extends JoinPointInvoker {

    public PlayerLayerNeedResetSpeedInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.booleanObject(PlayerLayer.needResetSpeed_aroundBody16((PlayerLayer)this.state[0], (java.lang.String)this.state[1], (java.lang.String)this.state[2], (JoinPoint)this.state[3]));
    }

}
