/*
 * Calls LiveOperationView.sendChangeBarrageBeacon$Advice with the view, a flag and the JoinPoint
 * from indexes 0 to 2 of the constructor's array; ArgConverter.toBooleanValue turns index 1 into
 * the boolean argument.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OperationViewMethodInvoker extends JoinPointInvoker {
    public OperationViewMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveOperationView.sendChangeBarrageBeacon$Advice((LiveOperationView)args2[0], ArgConverter.toBooleanValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
