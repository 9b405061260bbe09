/*
 * Calls ControlLayer.measureViewWidth2 with the ControlLayer, View and JoinPoint held at state
 * indexes 0 to 2. It boxes the int result through ArgConverter.intObject and returns it as an
 * Object.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerViewResultInvoker extends JoinPointInvoker {
    public ControlLayerViewResultInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.intObject( ControlLayer.measureViewWidth2((ControlLayer) state[0], (View) state[1], (JoinPoint) state[2]));
    }
}
