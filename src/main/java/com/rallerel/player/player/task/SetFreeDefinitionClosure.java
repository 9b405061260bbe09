package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FreeTask.setFreeDefinition}: runs its body,
 * {@code doSetFreeDefinition}, with the state the woven method packs, in order: the FreeTask, the
 * join point.
 */
public class SetFreeDefinitionClosure extends AroundClosure {
    public SetFreeDefinitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FreeTask.doSetFreeDefinition((FreeTask) st[0], (JoinPoint) st[1]);
        return null;
    }
}
