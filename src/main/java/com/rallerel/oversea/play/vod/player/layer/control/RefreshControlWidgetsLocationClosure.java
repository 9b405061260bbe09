package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.refreshControlWidgetsLocation}: runs its body,
 * {@code updateLayoutMargins_aroundBody6}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class RefreshControlWidgetsLocationClosure extends JoinPointInvoker {
    public RefreshControlWidgetsLocationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateLayoutMargins_aroundBody6((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
