/*
 * Calls ControlLayer.openWebForVerifyPhone with an Android Context, not a ControlLayer, taken from
 * slot 0 and the JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.content.Context;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerOpenVerifyAccountInvoker extends JoinPointInvoker {
    public ControlLayerOpenVerifyAccountInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.openWebForVerifyPhone((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
