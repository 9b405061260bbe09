/*
 * Calls MultipleVideoLayer.inflateLayer with the layer from state slot 0, a ViewGroup from slot 1
 * and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerInflateLayerInvoker extends JoinPointInvoker {
    public MultipleVideoLayerInflateLayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.inflateLayer((MultipleVideoLayer) state[0], (ViewGroup) state[1], (JoinPoint) state[2]);
        return null;
    }
}
