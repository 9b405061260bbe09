package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

/**
 * Closure for runHandleMessage. Its state is fragment, PlayerMessageKeys, join point, in that order.
 */
public class ProviderJoinPoint extends AroundClosure {
    public ProviderJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runHandleMessage((VelviVexInfoFragment) state[0], (PlayerMessageKeys) state[1], (JoinPoint) state[2]);
        return null;
    }
}
