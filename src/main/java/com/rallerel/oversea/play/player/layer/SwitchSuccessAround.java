package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$17.onSwitchSmoothSourceSuccess}: runs its body,
 * {@code handleSmoothSwitchSuccess}, with the state the woven method packs, in order: the
 * PlayerLayer$17, smoothMediaSource, the join point.
 */
public class SwitchSuccessAround extends JoinPointInvoker {
    public SwitchSuccessAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$17.handleSmoothSwitchSuccess((PlayerLayer$17) st[0], (SmoothMediaSource) st[1], (JoinPoint) st[2]);
        return null;
    }
}
