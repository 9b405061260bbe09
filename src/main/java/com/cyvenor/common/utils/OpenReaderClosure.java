/*
 * Around-advice closure for openReader. State holds the activity, the book id string and the
 * JoinPoint, which run passes to IReaderUtils.doOpenReader.
 */
package com.cyvenor.common.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenReaderClosure extends AroundClosure {
    public OpenReaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doOpenReader((Activity)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
