/*
 * Around-advice closure for requestLogin. Its run casts state[0] to the Context and state[1] to
 * the JoinPoint and calls IReaderUtils.doRequestLogin.
 */
package com.cyvenor.common.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestLoginClosure extends AroundClosure {
    public RequestLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doRequestLogin((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
