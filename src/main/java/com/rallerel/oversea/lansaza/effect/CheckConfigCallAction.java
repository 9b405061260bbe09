/*
 * Runs AudioEffectManager.downloadConfigText for checkAndStartDownConfigText, taking the manager,
 * URL and join point from state in the order that method packs them.
 */
package com.rallerel.oversea.lansaza.effect;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CheckConfigCallAction extends JoinPointInvoker {
    public CheckConfigCallAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        final Object[] args = state;
        AudioEffectManager.downloadConfigText((AudioEffectManager) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
