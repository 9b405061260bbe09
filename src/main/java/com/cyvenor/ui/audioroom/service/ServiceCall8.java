/*
 * This closure's run method ignores args and calls the AudioLiveService.a overload that takes a
 * LiveInfoEntity. It passes the service, entity and JoinPoint stored in state, then returns null.
 */
package com.cyvenor.ui.audioroom.service;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceCall8 extends AroundClosure {
    public ServiceCall8(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveService.a((AudioLiveService) state[0], (LiveInfoEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
