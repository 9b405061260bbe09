/*
 * Calls LiveDialogLayer.runDialogAction with the layer and JoinPoint held at indexes 0 and 1 of
 * the constructor's array, then returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DialogLayerInvoker extends JoinPointInvoker {
    public DialogLayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveDialogLayer.runDialogAction((LiveDialogLayer)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
