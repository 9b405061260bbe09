/*
 * Forwards an advice call to CastManager$5.rendererFailureBody, unpacking seven args slots in this
 * order: the CastManager$5 instance, a DLNARendererSource, two longs, a String, a Throwable and
 * the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerRendererFailureAdvice extends AdviceBase {
    public CastManagerRendererFailureAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        // Slots 2 and 3 are unboxed to long; the Throwable in slot 5 is passed on as a value, not
        // thrown.
        CastManager$5.rendererFailureBody((CastManager$5) args[0], (DLNARendererSource) args[1], BoxingUtils.unboxLong(args[2]), BoxingUtils.unboxLong(args[3]), (String) args[4], (Throwable) args[5], (JoinPoint) args[6]);
        return null;
    }
}
