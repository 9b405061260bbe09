package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FreeTask.showFreeLayout}: runs its body, {@code checkFreeSettings},
 * with the state the woven method packs, in order: the FreeTask, the join point.
 */
public class ShowFreeLayoutClosure extends AroundClosure {
    public ShowFreeLayoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(FreeTask.checkFreeSettings((FreeTask) st[0], (JoinPoint) st[1]));
    }
}
