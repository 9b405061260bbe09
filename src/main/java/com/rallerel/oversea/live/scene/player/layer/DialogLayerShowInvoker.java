/*
 * Calls LiveDialogLayer.showLayout with the layer, the LiveBaseLayout to show and the JoinPoint,
 * taken from indexes 0 to 2 of the constructor's array; invoke's argument is ignored and null
 * returned.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.rallerel.oversea.live.scene.player.layout.LiveBaseLayout;
import org.aspectj.lang.JoinPoint;

public class DialogLayerShowInvoker extends JoinPointInvoker {
    public DialogLayerShowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        LiveDialogLayer.showLayout((LiveDialogLayer)args2[0], (LiveBaseLayout)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
