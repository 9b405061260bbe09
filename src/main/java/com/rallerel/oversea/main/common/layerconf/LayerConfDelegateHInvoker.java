/*
 * Adapts a call for the aspect framework: invoke casts the three entries of this.args and passes
 * them, in that order, to LayerConfDelegate.handleLayerConfig, then returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfDelegateHInvoker extends JoinPointInvoker {
    public LayerConfDelegateHInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) throws Throwable {
        LayerConfDelegate.handleLayerConfig((LayerConfDelegate)this.args[0], (LayerConfigEntity)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
