/*
 * Around-advice closure that unpacks a File and a JoinPoint from state and returns the result of
 * DirectoryLogUtils.listFilteredFiles, so the aspect can hand it back.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.File;

public class DirectoryLogReadClosure extends AroundClosure {
    public DirectoryLogReadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return DirectoryLogUtils.listFilteredFiles((File)state[0], (JoinPoint)state[1]);
    }
}
