package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.setTvDefinition}: runs its body,
 * {@code setTvDefinition$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, definitionName, the join point.
 */
public class LiveOperationViewTvDefinitionInvoker extends JoinPointInvoker {
    public LiveOperationViewTvDefinitionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.setTvDefinition$Advice((LiveOperationView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
