/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfig and a JoinPoint
 * and returns whatever findUserIhomeLayer returns for them.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfigGInvoker extends JoinPointInvoker {
    public LayerConfigGInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        Object result = LayerConfig.findUserIhomeLayer((LayerConfig)this.args[0], (JoinPoint)this.args[1]);
        return result;
    }
}
