/*
 * Around closure that lets the try/catch aspect run AudioFreeStreamUtil.startFreeStreamBody. It
 * unpacks the url, the ResultCallback and the join point from its state.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;

public class FreeStreamStartJoinPoint extends AroundClosure {
    public FreeStreamStartJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        String url = (String) args[0];
        ResultCallback callback = (ResultCallback) args[1];
        JoinPoint thisJoinPoint = (JoinPoint) args[2];

        // The callback is passed through unchanged, and this closure always returns null.
        AudioFreeStreamUtil.startFreeStreamBody(url, callback, thisJoinPoint);
        return null;
    }

}
