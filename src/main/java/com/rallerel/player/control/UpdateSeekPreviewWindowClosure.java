package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.updateSeekPreviewWindow}: runs its body,
 * {@code updateSeekPreviewWindowBody}, with the state the woven method packs, in order: the
 * ControlLayer, position, the join point.
 */
public class UpdateSeekPreviewWindowClosure extends AroundClosure {
    public UpdateSeekPreviewWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.updateSeekPreviewWindowBody((ControlLayer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
