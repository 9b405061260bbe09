package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MultipleWelfareMessageLayer.findView}: runs its body,
 * {@code findView_aroundBody8}, with the state the woven method packs, in order: the
 * MultipleWelfareMessageLayer, view, the join point.
 */
public class MultipleWelfareMessageLayerEInvoker extends JoinPointInvoker {
    public MultipleWelfareMessageLayerEInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MultipleWelfareMessageLayer.findView_aroundBody8((MultipleWelfareMessageLayer) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
