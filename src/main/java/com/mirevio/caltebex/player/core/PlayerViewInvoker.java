/*
 * Forwards an intercepted join point to BasePlayerView.initUIExpandLayerImpl, taking the view and
 * JoinPoint from state; the args passed to proceed are ignored.
 */
package com.mirevio.caltebex.player.core;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 环绕调用闭包：以 state[0]（BasePlayerView）和 state[1]（JoinPoint）转调
 * {@code BasePlayerView.initUIExpandLayerImpl}。
 */
public class PlayerViewInvoker extends JoinPointInvoker {
    public PlayerViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        return BasePlayerView.initUIExpandLayerImpl((BasePlayerView) state[0], (JoinPoint) state[1]);
    }
}
