/*
 * Around-advice closure that rebuilds five captured arguments (a File, a StringBuilder, two ints
 * and the JoinPoint) and calls DirectoryLogUtils.appendDirectoryTree.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.io.File;

public class DirectoryLogWriteClosure extends AroundClosure {
    public DirectoryLogWriteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The two ints were boxed into the Object state array, so Conversions.intValue unboxes
        // them before the call.
        DirectoryLogUtils.appendDirectoryTree((File)state[0], (StringBuilder)state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
