/*
 * Runs AudioEffectManager.retryDownConfig for reStartDownConfigTxt; run declares Throwable because
 * the retry calls checkAndStartDownConfigText, which also declares it.
 */
package com.rallerel.oversea.lansaza.effect;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RestartConfigCallAction extends JoinPointInvoker {
    public RestartConfigCallAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        final Object[] args = state;
        AudioEffectManager.retryDownConfig((AudioEffectManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
