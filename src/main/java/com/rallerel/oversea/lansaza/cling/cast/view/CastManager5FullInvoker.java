package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

/**
 * Seven slots in a fixed order: CastManager$5, DLNARendererSource, two values converted by e_2.l,
 * a String, a Throwable, then the JoinPoint.
 */
public class CastManager5FullInvoker extends AroundClosure {

    public CastManager5FullInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$5.sourceErrorActionBody((CastManager$5) originArgs[0], (DLNARendererSource) originArgs[1], e_2.l(originArgs[2]), e_2.l(originArgs[3]), (String) originArgs[4], (Throwable) originArgs[5], (JoinPoint) originArgs[6]);
        return null;
    }
}
