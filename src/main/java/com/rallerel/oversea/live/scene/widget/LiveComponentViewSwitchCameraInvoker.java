package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveComponentView.onSwitchCamera. Slot 0 is the view and slot 1 the join point.
 */
public class LiveComponentViewSwitchCameraInvoker extends b80.a_2 {
    public LiveComponentViewSwitchCameraInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveComponentView.onSwitchCamera((LiveComponentView)parameters[0],
                (org.aspectj.lang.JoinPoint)parameters[1]);
        return null;
    }
}
