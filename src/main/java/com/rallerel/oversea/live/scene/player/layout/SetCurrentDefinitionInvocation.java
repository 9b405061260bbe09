package com.rallerel.oversea.live.scene.player.layout;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code LiveDefinitionLayout.setCurrentDefinition}: runs its body,
 * {@code doSetCurrentDefinition}, with the state the woven method packs, in order: the
 * LiveDefinitionLayout, currentDefinition, the join point.
 */
public class SetCurrentDefinitionInvocation extends JoinPointInvoker {
    public SetCurrentDefinitionInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.arguments;
        LiveDefinitionLayout.doSetCurrentDefinition((LiveDefinitionLayout) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
