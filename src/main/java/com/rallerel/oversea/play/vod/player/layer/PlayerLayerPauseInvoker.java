/*
 * Runs PlayerLayer$3.pauseBody with the PlayerLayer$3 in slot 0 and the JoinPoint in slot 1. It
 * ignores invoke's parameter and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerPauseInvoker extends JoinPointInvoker {
    public PlayerLayerPauseInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer$3.pauseBody((PlayerLayer$3) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
