package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DLNAController.notifyDLNAResume}: runs its body,
 * {@code notifyDLNAResumeBody}, with the state the woven method packs, in order: the
 * DLNAController, the join point.
 */
public class NotifyDlnaResumeClosure extends AroundClosure {
    public NotifyDlnaResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.notifyDLNAResumeBody((DLNAController) st[0], (JoinPoint) st[1]);
        return null;
    }
}
