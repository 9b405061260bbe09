package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveDefinitionLayout.getCurrentDefinition}: runs its body,
 * {@code doGetCurrentDefinition}, with the state the woven method packs, in order: the
 * LiveDefinitionLayout, the join point.
 */
public class GetCurrentDefinitionInvocation extends JoinPointInvoker {
    public GetCurrentDefinitionInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        return LiveDefinitionLayout.doGetCurrentDefinition((LiveDefinitionLayout) st[0], (JoinPoint) st[1]);
    }
}
