package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import org.aspectj.lang.JoinPoint;

/**
 * Three slots: the CastManager$5, the DLNARendererSource, then the JoinPoint. args itself is
 * unused.
 */
public class CastManager5Invoker extends a_2 {

    public CastManager5Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$5.sourceActionBody((CastManager$5) originArgs[0], (DLNARendererSource) originArgs[1], (JoinPoint) originArgs[2]);
        return null;
    }
}
