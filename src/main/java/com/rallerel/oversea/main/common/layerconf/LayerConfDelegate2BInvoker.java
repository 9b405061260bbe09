/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfDelegate$2 and a
 * JoinPoint, runs guardedBody on them and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfDelegate2BInvoker extends JoinPointInvoker {
    public LayerConfDelegate2BInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerConfDelegate$2.guardedBody((LayerConfDelegate$2)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
