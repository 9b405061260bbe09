/*
 * Runs LiveStatusLayer.addDialogLayout with the layer, the new BaseLayout and the JoinPoint from
 * indexes 0 to 2 of the constructor's array, which LiveStatusLayer.showDialogLayout fills in that
 * order; returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.player.layout.BaseLayout;
import org.aspectj.lang.JoinPoint;

public class StatusLayerLayoutInvoker extends JoinPointInvoker {
    public StatusLayerLayoutInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveStatusLayer.addDialogLayout((LiveStatusLayer)args2[0], (BaseLayout)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
