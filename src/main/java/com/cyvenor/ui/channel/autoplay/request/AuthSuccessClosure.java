/*
 * Forwards the four-slot state array from onAuthSuccess (instance, entity, request info, join
 * point) to handleAuthSuccess, and returns null because the wrapped callback is void.
 */
package com.cyvenor.ui.channel.autoplay.request;

import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of onAuthSuccess for the try-catch aspect.
 */
public class AuthSuccessClosure extends AroundClosure {
    public AuthSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state given at construction, not the args parameter of run.
        AutoPlayRequestHelper.InnerPlayerAuthRequest.handleAuthSuccess((AutoPlayRequestHelper.InnerPlayerAuthRequest) state[0],
                (PlayerSourceEntity) state[1], (PlayerSourceInfo) state[2], (JoinPoint) state[3]);
        return null;
    }
}
