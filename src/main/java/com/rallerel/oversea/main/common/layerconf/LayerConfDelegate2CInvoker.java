/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfDelegate$2 and a
 * JoinPoint, runs otherGuardedBody on them and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfDelegate2CInvoker extends JoinPointInvoker {
    public LayerConfDelegate2CInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerConfDelegate$2.otherGuardedBody((LayerConfDelegate$2)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
