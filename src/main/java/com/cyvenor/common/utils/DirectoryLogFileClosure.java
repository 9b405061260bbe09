/*
 * Around-advice closure whose run unpacks a File and then a JoinPoint from its state array and
 * passes them to DirectoryLogUtils.printDirectoryContents.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.File;

public class DirectoryLogFileClosure extends AroundClosure {
    public DirectoryLogFileClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DirectoryLogUtils.printDirectoryContents((File)state[0], (JoinPoint)state[1]);
        return null;
    }
}
