package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showScreenRecorder}: runs its body,
 * {@code notifyScreenRecorderShare}, with the state the woven method packs, in order: the
 * ControlLayer, path, the join point.
 */
public class ShowScreenRecorderClosure extends AroundClosure {
    public ShowScreenRecorderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.notifyScreenRecorderShare((ControlLayer) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
