/*
 * Runs ControlLayer.animateDefinitionView with five values taken in fixed order from the inherited
 * state array: the layer, a PlayAuthRouterEntity, two flags converted by ArgConverter.toBoolean,
 * and the JoinPoint.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import org.aspectj.lang.JoinPoint;

public class ControlLayerAuthRouterWrapper extends JoinPointInvoker {

    public ControlLayerAuthRouterWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot positions must match how state was filled, or a cast here throws
        // ClassCastException.
        ControlLayer controlLayer = (ControlLayer) state[0];
        PlayAuthRouterEntity authRouterEntity = (PlayAuthRouterEntity) state[1];
        boolean autoReset = ArgConverter.toBoolean(state[2]);
        boolean arg = ArgConverter.toBoolean(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];

        ControlLayer.animateDefinitionView(controlLayer, authRouterEntity, autoReset, arg, joinPoint);
        return null;
    }
}
