/*
 * Calls LiveOperationView.updateDlnaVisibility$Advice with the view and JoinPoint stored at
 * indexes 0 and 1 of the constructor's array; invoke ignores its argument and returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OperationViewDismissInvoker extends JoinPointInvoker {
    public OperationViewDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveOperationView.updateDlnaVisibility$Advice((LiveOperationView)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
