/*
 * Invoker that LayerDialog.dismiss() hands to the try-catch aspect; invoke casts this.args back to
 * the dialog and JoinPoint, runs safeDismiss and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerDialogDismissInvoker extends JoinPointInvoker {
    public LayerDialogDismissInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerDialog.safeDismiss((LayerDialog)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
