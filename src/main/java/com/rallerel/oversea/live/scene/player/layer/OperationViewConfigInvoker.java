package com.rallerel.oversea.live.scene.player.layer;

import android.content.res.Configuration;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.onConfigurationChanged}: runs its body,
 * {@code handleConfigChanged$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, newConfig, the join point.
 */
public class OperationViewConfigInvoker extends JoinPointInvoker {
    public OperationViewConfigInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.handleConfigChanged$Advice((LiveOperationView) st[0], (Configuration) st[1], (JoinPoint) st[2]);
        return null;
    }
}
