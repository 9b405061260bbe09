/*
 * This closure's run method ignores args and calls AudioLiveService.d with the service and
 * JoinPoint held in state, then returns null.
 */
package com.cyvenor.ui.audioroom.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceCall13 extends AroundClosure {
    public ServiceCall13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveService.d((AudioLiveService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
