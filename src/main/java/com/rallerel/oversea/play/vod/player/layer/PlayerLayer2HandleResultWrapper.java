/*
 * Around closure that passes the cast view, a String result and the join point from state to
 * PlayerLayerCastView.handleResult, returning null because the body is void.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayer2HandleResultWrapper extends AroundClosure {
    public PlayerLayer2HandleResultWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        PlayerLayerCastView.handleResult((PlayerLayerCastView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
