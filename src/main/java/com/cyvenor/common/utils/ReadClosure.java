/*
 * Around-advice closure for read. Its run casts state to the activity, the args string (possibly
 * null) and the JoinPoint and calls IReaderUtils.doRead.
 */
package com.cyvenor.common.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadClosure extends AroundClosure {
    public ReadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doRead((Activity)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
