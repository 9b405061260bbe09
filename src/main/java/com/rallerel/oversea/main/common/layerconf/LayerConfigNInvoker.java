/*
 * Adapts a call for the aspect framework: invoke casts this.args to a LayerConfig, a LayerBean and
 * a JoinPoint, runs sendClickReports on them and returns null.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.JoinPointInvoker;

public class LayerConfigNInvoker extends JoinPointInvoker {
    public LayerConfigNInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) throws Throwable {
        LayerConfig.sendClickReports((LayerConfig)this.args[0], (LayerConfigEntity.DataBean.LayerBean)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
