/*
 * Around closure that invokes PlayerLayer.playerToast_aroundBody64 with the layer and join point
 * that were captured into state when the closure was created.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerPlayerToastWrapper extends AroundClosure {
    public PlayerLayerPlayerToastWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        PlayerLayer.playerToast_aroundBody64((PlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
