package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DLNAController.notifyDLNAPause}: runs its body,
 * {@code notifyDLNAPauseBody}, with the state the woven method packs, in order: the
 * DLNAController, the join point.
 */
public class NotifyDlnaPauseClosure extends AroundClosure {
    public NotifyDlnaPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.notifyDLNAPauseBody((DLNAController) st[0], (JoinPoint) st[1]);
        return null;
    }
}
