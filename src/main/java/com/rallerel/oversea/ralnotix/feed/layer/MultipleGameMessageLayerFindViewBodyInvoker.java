/*
 * Calls MultipleGameMessageLayer.findViewBody with the layer from state slot 0, an Android View
 * from slot 1 and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleGameMessageLayerFindViewBodyInvoker extends JoinPointInvoker {
    public MultipleGameMessageLayerFindViewBodyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleGameMessageLayer.findViewBody((MultipleGameMessageLayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
