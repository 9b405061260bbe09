/*
 * Calls LiveOperationView.addComponentAdvice$Advice with the view, a LiveChatDataEntity, a flag
 * and the JoinPoint from indexes 0 to 3 of the constructor's array; ArgConverter.toBooleanValue
 * turns index 2 into the boolean.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import org.aspectj.lang.JoinPoint;

public class OperationViewChatInvoker extends JoinPointInvoker {
    public OperationViewChatInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveOperationView.addComponentAdvice$Advice((LiveOperationView)args2[0], (LiveChatDataEntity)args2[1], ArgConverter.toBooleanValue(args2[2]), (JoinPoint)args2[3]);
        return null;
    }
}
