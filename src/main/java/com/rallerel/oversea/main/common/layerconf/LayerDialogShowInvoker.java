/*
 * Invoker that LayerDialog.show() hands to the try-catch aspect; invoke casts this.args back to
 * the dialog and JoinPoint, runs safeShow and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerDialogShowInvoker extends JoinPointInvoker {
    public LayerDialogShowInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerDialog.safeShow((LayerDialog)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
