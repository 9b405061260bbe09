/*
 * Replays handleCrossbowResult on the listener from three closure slots: the listener, its
 * PlayTaskParams and the join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.task.PlayTaskParams;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of CrossbowFinishListener.handleCrossbowResult when the around advice proceeds.
public class PlayerLayerCrossbowResultCall extends JoinPointInvoker {
    public PlayerLayerCrossbowResultCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        // Each cast relies on the advice packing the slots in exactly this order; a mismatched
        // slot throws ClassCastException.
        PlayerLayer.CrossbowFinishListener.handleCrossbowResult((PlayerLayer.CrossbowFinishListener)closureArgs[0], (PlayTaskParams)closureArgs[1], (JoinPoint)closureArgs[2]);
        // Returns null because the wrapped method yields nothing to hand back through proceed.
        return null;
    }
}
