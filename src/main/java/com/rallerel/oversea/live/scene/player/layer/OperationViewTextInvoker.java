/*
 * Calls LiveOperationView.setInputTextAdvice$Advice with the view, a String and the JoinPoint from
 * indexes 0 to 2 of the constructor's array; invoke's argument is unused and null is returned.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OperationViewTextInvoker extends JoinPointInvoker {
    public OperationViewTextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveOperationView.setInputTextAdvice$Advice((LiveOperationView)args2[0], (String)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
