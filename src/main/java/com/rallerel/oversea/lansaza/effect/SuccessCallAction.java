/*
 * Runs AudioEffectManager$1.saveConfigStream for a successful download, taking the callback,
 * response stream and join point from state in the order success packs them.
 */
package com.rallerel.oversea.lansaza.effect;

import java.io.InputStream;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SuccessCallAction extends JoinPointInvoker {
    public SuccessCallAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        final Object[] args = state;
        AudioEffectManager$1.saveConfigStream((AudioEffectManager$1) args[0], (InputStream) args[1], (JoinPoint) args[2]);
        return null;
    }
}
