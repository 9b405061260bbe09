/*
 * Around-advice closure whose run takes only the JoinPoint in state[0], calls
 * DirectoryLogUtils.printAndroidDataPath and returns null.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DirectoryLogStartClosure extends AroundClosure {
    public DirectoryLogStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DirectoryLogUtils.printAndroidDataPath((JoinPoint)state[0]);
        return null;
    }
}
