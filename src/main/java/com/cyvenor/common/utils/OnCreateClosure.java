/*
 * Around-advice closure for IReaderUtils.onCreate. Its run casts state[0] to the Application and
 * state[1] to the JoinPoint and calls doOnCreate.
 */
package com.cyvenor.common.utils;

import android.app.Application;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doOnCreate((Application)state[0], (JoinPoint)state[1]);
        return null;
    }
}
