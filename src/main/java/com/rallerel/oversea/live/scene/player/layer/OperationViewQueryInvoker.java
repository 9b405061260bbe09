/*
 * Returns LiveOperationView.isLandscape$Advice for the view and JoinPoint at indexes 0 and 1 of
 * the constructor's array, passing the boolean through ArgConverter.toBooleanObject so invoke can
 * return an Object.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OperationViewQueryInvoker extends JoinPointInvoker {
    public OperationViewQueryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        return ArgConverter.toBooleanObject(LiveOperationView.isLandscape$Advice((LiveOperationView)args2[0], (JoinPoint)args2[1]));
    }
}
