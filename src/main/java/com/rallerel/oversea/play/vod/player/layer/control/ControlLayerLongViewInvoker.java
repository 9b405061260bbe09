/*
 * Calls ControlLayer.updateViewState with four state slots in order: the ControlLayer, an int from
 * ArgConverter.toInt, a View and the JoinPoint. It ignores args and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerLongViewInvoker extends JoinPointInvoker {
    public ControlLayerLongViewInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer.updateViewState((ControlLayer) state[0], ArgConverter.toInt(state[1]), (View) state[2], (JoinPoint) state[3]);
        return null;
    }
}
