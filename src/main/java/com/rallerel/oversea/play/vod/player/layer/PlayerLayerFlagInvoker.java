/*
 * Obtains a value from PlayerLayer$3.getFlagBody for the stored PlayerLayer$3 and JoinPoint. It
 * returns that value wrapped by ArgConverter.fromInt.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerFlagInvoker extends JoinPointInvoker {
    public PlayerLayerFlagInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] array) {
        return ArgConverter.fromInt(PlayerLayer$3.getFlagBody((PlayerLayer$3) this.args[0], (JoinPoint) this.args[1]));
    }
}
