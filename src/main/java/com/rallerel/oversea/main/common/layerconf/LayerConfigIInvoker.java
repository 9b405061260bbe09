/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfig and a JoinPoint
 * and returns findSysLayer's result, letting any Throwable propagate.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfigIInvoker extends JoinPointInvoker {
    public LayerConfigIInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) throws Throwable {
        Object result = LayerConfig.findSysLayer((LayerConfig)this.args[0], (JoinPoint)this.args[1]);
        return result;
    }
}
