/*
 * Calls LiveDialogLayer.dismissDialog with the layer and JoinPoint stored at indexes 0 and 1 of
 * the constructor's array; invoke ignores its parameter and returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DialogLayerDismissInvoker extends JoinPointInvoker {
    public DialogLayerDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveDialogLayer.dismissDialog((LiveDialogLayer)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
