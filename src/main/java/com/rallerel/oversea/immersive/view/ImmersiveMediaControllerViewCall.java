/*
 * Passes the controller, an android View from slot 1 and the JoinPoint from slot 2 to
 * ImmersiveMediaController.addViewCentered, and returns null once that call completes.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerViewCall extends JoinPointInvoker {
    public ImmersiveMediaControllerViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveMediaController.addViewCentered((ImmersiveMediaController) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
