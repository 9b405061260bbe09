package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveComponentView.reportHideWeb. Slot 1 is the string id and slot 2 the join point.
 */
public class LiveComponentViewHideWebInvoker extends b80.a_2 {
    public LiveComponentViewHideWebInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveComponentView.reportHideWeb((LiveComponentView)parameters[0],
                (String)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
