/*
 * Around-closure whose run ignores its argument and calls DLNAData.firstGuardedBody with the
 * DLNAData and join point held in state slots 0 and 1.
 */
package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DlnaDataCClosure extends AroundClosure {
    public DlnaDataCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNAData.firstGuardedBody((DLNAData) state[0], (JoinPoint) state[1]);
        return null;
    }
}
