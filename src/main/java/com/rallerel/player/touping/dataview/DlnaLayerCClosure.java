/*
 * Around-closure whose run ignores its argument and calls DLNALayer.firstGuardedBody with the
 * DLNALayer and join point held in state slots 0 and 1.
 */
package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DlnaLayerCClosure extends AroundClosure {
    public DlnaLayerCClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNALayer.firstGuardedBody((DLNALayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
