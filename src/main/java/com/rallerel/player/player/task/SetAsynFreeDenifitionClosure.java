package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FreeTask.setAsynFreeDenifition}: runs its body,
 * {@code doSetAsynFreeDefinition}, with the state the woven method packs, in order: the FreeTask,
 * the join point.
 */
public class SetAsynFreeDenifitionClosure extends AroundClosure {
    public SetAsynFreeDenifitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FreeTask.doSetAsynFreeDefinition((FreeTask) st[0], (JoinPoint) st[1]);
        return null;
    }
}
