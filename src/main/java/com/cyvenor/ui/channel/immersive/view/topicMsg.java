package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$4.onCompletion}: runs its body,
 * {@code onCompletionBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$4, what, extra, the join point.
 */
public class topicMsg extends AroundClosure {
    public topicMsg(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$4.onCompletionBody((ImmersiveVideoView$4) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
