/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfig and a JoinPoint,
 * runs requestLayerInfoInternal on them and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfigRInvoker extends JoinPointInvoker {
    public LayerConfigRInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) throws Throwable {
        LayerConfig.requestLayerInfoInternal((LayerConfig)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
