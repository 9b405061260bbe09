/*
 * Closure given to LibTryCatchRuntimeAspect: run ignores its argument and calls installComponents
 * with the installer and join point kept in state.
 */
package com.cyvenor.arch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallerClosure extends AroundClosure {

    public InstallerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ComponentInstaller.installComponents((ComponentInstaller) state[0], (JoinPoint) state[1]);
        return null;
    }
}
