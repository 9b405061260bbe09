/*
 * Adapts a call for the aspect framework: invoke passes this.args to LayerConfig.hasAnyLayers and
 * wraps the result with ArgConverter.toObject so it can be returned as an Object.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class LayerConfigKInvoker extends JoinPointInvoker {
    public LayerConfigKInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        Object result = ArgConverter.toObject(LayerConfig.hasAnyLayers((LayerConfig)this.args[0], (JoinPoint)this.args[1]));
        return result;
    }
}
