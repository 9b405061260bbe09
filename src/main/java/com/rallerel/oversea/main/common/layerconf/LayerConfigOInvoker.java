/*
 * Adapts a call for the aspect framework: invoke casts the four entries of this.args, the middle
 * two as Strings, runs reportCmEvent on them and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfigOInvoker extends JoinPointInvoker {
    public LayerConfigOInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerConfig.reportCmEvent((LayerConfig)this.args[0], (String)this.args[1], (String)this.args[2], (JoinPoint)this.args[3]);
        return null;
    }
}
