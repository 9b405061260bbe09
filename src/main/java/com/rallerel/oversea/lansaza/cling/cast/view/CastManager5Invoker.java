/*
 * Runs CastManager$5.sourceActionBody with three stored slots in order: the CastManager$5, a
 * DLNARendererSource and the JoinPoint. A null source is passed on as null, because the slot is
 * only cast.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

public class CastManager5Invoker extends AroundClosure {

    public CastManager5Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$5.sourceActionBody((CastManager$5) originArgs[0], (DLNARendererSource) originArgs[1], (JoinPoint) originArgs[2]);
        return null;
    }
}
