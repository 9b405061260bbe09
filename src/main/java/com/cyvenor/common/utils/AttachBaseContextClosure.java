/*
 * Around-advice closure for IReaderUtils.attachBaseContext. Its run casts the captured Application
 * and JoinPoint from state and calls IReaderUtils.doAttachBaseContext.
 */
package com.cyvenor.common.utils;

import android.app.Application;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachBaseContextClosure extends AroundClosure {
    public AttachBaseContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doAttachBaseContext((Application)state[0], (JoinPoint)state[1]);
        return null;
    }
}
