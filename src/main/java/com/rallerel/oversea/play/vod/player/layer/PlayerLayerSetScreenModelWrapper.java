/*
 * Around closure that invokes PlayerLayer.setScreenModel_aroundBody18 with the layer and join
 * point kept in state. State must hold those two values, in that order, at slots 0 and 1.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerSetScreenModelWrapper extends AroundClosure {
    public PlayerLayerSetScreenModelWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        PlayerLayer.setScreenModel_aroundBody18((PlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
