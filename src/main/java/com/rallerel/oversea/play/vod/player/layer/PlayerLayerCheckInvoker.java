/*
 * Calls PlayerLayer$3.checkBody with the stored PlayerLayer$3 and JoinPoint. It returns the result
 * wrapped by ArgConverter.fromBoolean rather than null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerCheckInvoker extends JoinPointInvoker {
    public PlayerLayerCheckInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        return ArgConverter.fromBoolean(PlayerLayer$3.checkBody((PlayerLayer$3) this.args[0], (JoinPoint) this.args[1]));
    }
}
