package com.rallerel.oversea.play.vod.player.layer.control;

import android.view.MotionEvent;
import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerTouchInvoker extends JoinPointInvoker {
    public ControlLayerTouchInvoker(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state holds the GestureTouchListener instance, view, motion event and join point. The boolean
        // result goes back through ArgConverter.booleanObject.
        return ArgConverter.booleanObject(GestureTouchListener.handleTouch((GestureTouchListener) state[0], (View) state[1], (MotionEvent) state[2], (JoinPoint) state[3]));
    }
}
