package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveDefinitionLayout.showDefinition}: runs its body,
 * {@code doShowDefinition}, with the state the woven method packs, in order: the
 * LiveDefinitionLayout, the join point.
 */
public class ShowDefinitionInvocation extends JoinPointInvoker {
    public ShowDefinitionInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        LiveDefinitionLayout.doShowDefinition((LiveDefinitionLayout) st[0], (JoinPoint) st[1]);
        return null;
    }
}
