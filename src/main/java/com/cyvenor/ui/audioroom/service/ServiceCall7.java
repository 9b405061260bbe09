/*
 * This closure's run method passes state[1] through e.h. It then calls AudioLiveService.a with the
 * service, that result and the JoinPoint, and returns null.
 */
package com.cyvenor.ui.audioroom.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceCall7 extends AroundClosure {
    public ServiceCall7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveService.a((AudioLiveService) state[0], org.aspectj.b.a.e.h(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
