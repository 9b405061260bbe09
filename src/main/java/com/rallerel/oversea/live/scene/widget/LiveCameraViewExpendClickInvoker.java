package com.rallerel.oversea.live.scene.widget;

/**
 * Calls LiveCameraView.handleExpendClick with the view, the clicked View, and then the join point.
 */
public class LiveCameraViewExpendClickInvoker extends b80.a_2 {
    public LiveCameraViewExpendClickInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        LiveCameraView.handleExpendClick((LiveCameraView)parameters[0],
                (android.view.View)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
