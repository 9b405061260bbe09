package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveComponentView.reportShowWeb with the view, two strings, the converted slot 3 and the
 * join point.
 */
public class LiveComponentViewShowWebInvoker extends b80.a_2 {
    public LiveComponentViewShowWebInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveComponentView.reportShowWeb((LiveComponentView)parameters[0],
                (String)parameters[1],
                (String)parameters[2],
                b80.e_2.l(parameters[3]),
                (org.aspectj.lang.JoinPoint)parameters[4]);
        return null;
    }
}
