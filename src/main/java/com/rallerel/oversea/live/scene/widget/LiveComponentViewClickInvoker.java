package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveComponentView.handleClick with the view, the clicked View, and then the join point.
 */
public class LiveComponentViewClickInvoker extends b80.a_2 {
    public LiveComponentViewClickInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) throws Throwable {
        Object[] parameters = this.a;
        LiveComponentView.handleClick((LiveComponentView)parameters[0],
                (android.view.View)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
