/*
 * Around-closure whose run ignores its argument and calls DLNALayer.setIndexBody with the
 * DLNALayer, the boxed index and the join point from state slots 0 to 2.
 */
package com.rallerel.player.touping.dataview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DlnaLayerSetIndexClosure extends AroundClosure {
    public DlnaLayerSetIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNALayer.setIndexBody((DLNALayer) state[0], (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
