package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$17.onSwitchSmoothSourceWillUpdate}: runs its body,
 * {@code handleSmoothSwitchWillUpdate}, with the state the woven method packs, in order: the
 * PlayerLayer$17, smoothMediaSource, the join point.
 */
public class SwitchWillUpdateAround extends JoinPointInvoker {
    public SwitchWillUpdateAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PlayerLayer$17.handleSmoothSwitchWillUpdate((PlayerLayer$17) st[0], (SmoothMediaSource) st[1], (JoinPoint) st[2]));
    }
}
