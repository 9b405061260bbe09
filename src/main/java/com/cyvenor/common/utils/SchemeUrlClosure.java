/*
 * Around-advice closure for getSchemeUrl. Unlike the void closures, it returns buildSchemeUrl's
 * string so the aspect can pass it back to the caller.
 */
package com.cyvenor.common.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchemeUrlClosure extends AroundClosure {
    public SchemeUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return IReaderUtils.buildSchemeUrl((Activity)state[0], (String)state[1], (JoinPoint)state[2]);
    }
}
