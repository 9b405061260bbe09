package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FreeTask.changeAsynFreeDenifition}: runs its body,
 * {@code doChangeAsynFreeDenifition}, with the state the woven method packs, in order: the
 * FreeTask, definition, the join point.
 */
public class ChangeAsynFreeDenifitionClosure extends AroundClosure {
    public ChangeAsynFreeDenifitionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(FreeTask.doChangeAsynFreeDenifition((FreeTask) st[0], (String) st[1], (JoinPoint) st[2]));
    }
}
