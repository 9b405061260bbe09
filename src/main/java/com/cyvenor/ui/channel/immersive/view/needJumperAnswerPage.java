package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$8.switchTo}: runs its body, {@code switchToBody},
 * with the state the woven method packs, in order: the ImmersiveVideoView$8, definition, the join
 * point.
 */
public class needJumperAnswerPage extends AroundClosure {
    public needJumperAnswerPage(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$8.switchToBody((ImmersiveVideoView$8) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
