/*
 * Runs LiveStatusLayer.clearContainer for the layer and JoinPoint at indexes 0 and 1 of the
 * constructor's array, the order in which LiveStatusLayer.cleanDisplayLayout builds it.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StatusLayerCleanInvoker extends JoinPointInvoker {
    public StatusLayerCleanInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveStatusLayer.clearContainer((LiveStatusLayer)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
