/*
 * Runs LiveStatusLayer.removeDialogLayout with the layer, the BaseLayout to remove and the
 * JoinPoint from indexes 0 to 2, the order in which LiveStatusLayer.hideDialogLayout builds the
 * array; returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.player.layout.BaseLayout;
import org.aspectj.lang.JoinPoint;

public class StatusLayerRemoveInvoker extends JoinPointInvoker {
    public StatusLayerRemoveInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveStatusLayer.removeDialogLayout((LiveStatusLayer)args2[0], (BaseLayout)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
