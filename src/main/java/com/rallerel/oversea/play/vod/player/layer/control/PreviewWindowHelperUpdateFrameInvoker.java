/*
 * Calls PreviewWindowHelper.updateFrame with the helper from slot 0, a PlayAuthEntity.FrameEntity
 * from slot 1 and the JoinPoint from slot 2; returns null and lets any Throwable from the call
 * propagate.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class PreviewWindowHelperUpdateFrameInvoker extends JoinPointInvoker {
    public PreviewWindowHelperUpdateFrameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        PreviewWindowHelper.updateFrame((PreviewWindowHelper) state[0], (PlayAuthEntity.FrameEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
