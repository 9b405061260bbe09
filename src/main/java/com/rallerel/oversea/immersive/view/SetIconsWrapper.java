package com.rallerel.oversea.immersive.view;

import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveMediaController.updatePlayNextTips}: runs its body,
 * {@code doUpdatePlayNextTips}, with the state the woven method packs, in order: the
 * ImmersiveMediaController, shown, the join point.
 */
public class SetIconsWrapper extends JoinPointInvoker {
    public SetIconsWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveMediaController.doUpdatePlayNextTips((ImmersiveMediaController) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
