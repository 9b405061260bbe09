/*
 * Runs AudioEffectManager.getConfigBytes for getConfigStr, reading the manager and join point from
 * state and returning the config array.
 */
package com.rallerel.oversea.lansaza.effect;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetConfigCallAction extends JoinPointInvoker {
    public GetConfigCallAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        final Object[] args = state;
        return AudioEffectManager.getConfigBytes((AudioEffectManager) args[0], (JoinPoint) args[1]);
    }
}
