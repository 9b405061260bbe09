/*
 * When run, ignores its parameter, calls UserVideoCollectUtil$2$3.doDismiss with the owner at
 * state index 0 and the JoinPoint at index 1, and returns null.
 */
package com.rallerel.oversea.lansaza.kandan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoCollectDismissInvoker extends AroundClosure {
    public VideoCollectDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] c = this.state;
        UserVideoCollectUtil$2$3.doDismiss((UserVideoCollectUtil$2$3) c[0], (JoinPoint) c[1]);
        return null;
    }
}
