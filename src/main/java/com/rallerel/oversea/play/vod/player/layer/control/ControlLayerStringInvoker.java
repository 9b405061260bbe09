/*
 * Calls ControlLayer.showClipIconPopup with the ControlLayer at state index 0, the String at index
 * 1 and the JoinPoint at index 2. It ignores args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerStringInvoker extends JoinPointInvoker {
    public ControlLayerStringInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer.showClipIconPopup((ControlLayer) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
