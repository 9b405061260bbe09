/*
 * Calls ControlLayer.saveSelectedDefinition with the layer in slot 0, a PlayAuthRouterEntity in
 * slot 1 and the JoinPoint in slot 2; a null in slot 1 passes the cast unchanged. Returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import org.aspectj.lang.JoinPoint;

public class ControlLayerSaveSelectedDefinitionInvoker extends JoinPointInvoker {
    public ControlLayerSaveSelectedDefinitionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.saveSelectedDefinition((ControlLayer) state[0], (PlayAuthRouterEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
