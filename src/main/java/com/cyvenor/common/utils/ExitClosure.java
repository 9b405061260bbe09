/*
 * Around-advice closure that casts the captured Context and JoinPoint from state, calls
 * IReaderUtils.doExit and returns null.
 */
package com.cyvenor.common.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitClosure extends AroundClosure {
    public ExitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doExit((Context)state[0], (JoinPoint)state[1]);
        return null;
    }
}
