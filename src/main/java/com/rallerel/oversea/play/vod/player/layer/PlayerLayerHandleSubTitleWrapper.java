/*
 * Around closure that runs PlayerLayer.handleSubTitle_aroundBody66 for the layer at state slot 0,
 * with the join point from slot 1; the argument given to run is not read.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerLayerHandleSubTitleWrapper extends AroundClosure {
    public PlayerLayerHandleSubTitleWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        PlayerLayer.handleSubTitle_aroundBody66((PlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
