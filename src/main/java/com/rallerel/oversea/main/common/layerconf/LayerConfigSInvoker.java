/*
 * Adapts a call for the aspect framework: invoke turns the second entry of this.args into an int
 * with ArgConverter.toInt, casts the others, including the success and failure callbacks, and
 * passes all five to requestLayerInfoNow.
 */
package com.rallerel.oversea.main.common.layerconf;

import org.aspectj.lang.JoinPoint;
import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class LayerConfigSInvoker extends JoinPointInvoker {
    public LayerConfigSInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object invoke(Object[] values) {
        LayerConfig.requestLayerInfoNow((LayerConfig)this.args[0], ArgConverter.toInt(this.args[1]), (LayerConfig.Callable2.OnSuccess)this.args[2], (LayerConfig.Callable2.OnFailed)this.args[3], (JoinPoint)this.args[4]);
        return null;
    }
}
