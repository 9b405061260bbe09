/*
 * Calls LiveAdLayer.dismissAd with the layer and JoinPoint stored at indexes 0 and 1 of the
 * constructor's array, ignoring invoke's own argument and returning null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdLayerDismissInvoker extends JoinPointInvoker {
    public AdLayerDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveAdLayer.dismissAd((LiveAdLayer)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
