package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DLNAController.notifyDLNASeek}: runs its body,
 * {@code notifyDLNASeekBody}, with the state the woven method packs, in order: the DLNAController,
 * posMs, the join point.
 */
public class NotifyDlnaSeekClosure extends AroundClosure {
    public NotifyDlnaSeekClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.notifyDLNASeekBody((DLNAController) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
