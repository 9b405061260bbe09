package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$17.onSwitchSmoothSourceFail}: runs its body,
 * {@code handleSmoothSwitchFail}, with the state the woven method packs, in order: the
 * PlayerLayer$17, smoothMediaSource, what, extra, the join point.
 */
public class SwitchFailAround extends JoinPointInvoker {
    public SwitchFailAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$17.handleSmoothSwitchFail((PlayerLayer$17) st[0], (SmoothMediaSource) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
