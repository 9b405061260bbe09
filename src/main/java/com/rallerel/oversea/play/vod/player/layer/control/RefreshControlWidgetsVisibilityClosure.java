package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.refreshControlWidgetsVisibility}: runs its body,
 * {@code updateViewVisibility_aroundBody36}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class RefreshControlWidgetsVisibilityClosure extends JoinPointInvoker {
    public RefreshControlWidgetsVisibilityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateViewVisibility_aroundBody36((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
