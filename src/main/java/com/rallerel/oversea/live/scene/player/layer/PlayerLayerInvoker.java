/*
 * Calls LivePlayerLayer.performTask with the layer and JoinPoint stored at indexes 0 and 1 of the
 * constructor's array; invoke ignores its parameter and returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerInvoker extends JoinPointInvoker {
    public PlayerLayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LivePlayerLayer.performTask((LivePlayerLayer)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
