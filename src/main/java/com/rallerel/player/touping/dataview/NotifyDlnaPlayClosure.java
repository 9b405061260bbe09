package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DLNAController.notifyDLNAPlay}: runs its body,
 * {@code notifyDLNAPlayBody}, with the state the woven method packs, in order: the DLNAController,
 * the join point.
 */
public class NotifyDlnaPlayClosure extends AroundClosure {
    public NotifyDlnaPlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.notifyDLNAPlayBody((DLNAController) st[0], (JoinPoint) st[1]);
        return null;
    }
}
