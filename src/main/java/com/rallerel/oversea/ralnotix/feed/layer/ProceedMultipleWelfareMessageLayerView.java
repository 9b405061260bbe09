/*
 * Closure for MultipleWelfareMessageLayer.findViews that forwards the layer, an android View and
 * the JoinPoint from slots 0 to 2. A null View passes its cast and reaches findViews.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleWelfareMessageLayerView extends aspectj.AroundClosure {
    public ProceedMultipleWelfareMessageLayerView(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        MultipleWelfareMessageLayer.findViews((MultipleWelfareMessageLayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
