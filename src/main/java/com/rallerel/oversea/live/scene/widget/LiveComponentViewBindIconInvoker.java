package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveComponentView.bindComponentIcon. Slot 1 is converted before the call, and the join
 * point is last.
 */
public class LiveComponentViewBindIconInvoker extends b80.a_2 {
    public LiveComponentViewBindIconInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveComponentView.bindComponentIcon((LiveComponentView)parameters[0],
                b80.e_2.l(parameters[1]),
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
