/*
 * Forwards an advice call to CastManager$5.rendererSourceBody, passing the CastManager$5 from slot
 * 0, the DLNARendererSource from slot 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerRendererSourceAdvice extends AdviceBase {
    public CastManagerRendererSourceAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager$5.rendererSourceBody((CastManager$5) args[0], (DLNARendererSource) args[1], (JoinPoint) args[2]);
        return null;
    }
}
