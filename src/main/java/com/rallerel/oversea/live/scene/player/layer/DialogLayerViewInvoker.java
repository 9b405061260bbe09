/*
 * Calls LiveDialogLayer.applyLayout with the layer, a LiveBaseLayout and the JoinPoint from
 * indexes 0 to 2 of the constructor's array; invoke's own argument is unused and it returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.player.layout.LiveBaseLayout;
import org.aspectj.lang.JoinPoint;

public class DialogLayerViewInvoker extends JoinPointInvoker {
    public DialogLayerViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveDialogLayer.applyLayout((LiveDialogLayer)args2[0], (LiveBaseLayout)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
