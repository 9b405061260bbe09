/*
 * Calls PlayerLayerCastView.handleExitCast with the cast view from state index 0, four values
 * converted by ArgConverter.unboxNumber from indexes 1 through 4, and the JoinPoint at index 5.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayer2ExitCastInvoker extends JoinPointInvoker {

    public PlayerLayer2ExitCastInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state array must hold six entries in this order; run returns null afterwards.
        PlayerLayerCastView.handleExitCast((PlayerLayerCastView)this.state[0], ArgConverter.unboxNumber(this.state[1]), ArgConverter.unboxNumber(this.state[2]), ArgConverter.unboxNumber(this.state[3]), ArgConverter.unboxNumber(this.state[4]), (JoinPoint)this.state[5]);
        return null;
    }

}
