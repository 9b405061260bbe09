package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

/**
 * Seven slots in a fixed order: CastManager$5, DLNARendererSource, two values converted by Conversions.intValue,
 * a String, a Throwable, then the JoinPoint.
 */
public class CastManager5FullInvoker extends AroundClosure {

    public CastManager5FullInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$5.sourceErrorActionBody((CastManager$5) originArgs[0], (DLNARendererSource) originArgs[1], Conversions.intValue(originArgs[2]), Conversions.intValue(originArgs[3]), (String) originArgs[4], (Throwable) originArgs[5], (JoinPoint) originArgs[6]);
        return null;
    }
}
