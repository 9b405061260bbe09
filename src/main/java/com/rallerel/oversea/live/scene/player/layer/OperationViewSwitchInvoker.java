package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveOperationView.onSwitchChanged}: runs its body,
 * {@code onSwitchChangedAdvice$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, css, checkState, the join point.
 */
public class OperationViewSwitchInvoker extends JoinPointInvoker {
    public OperationViewSwitchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.onSwitchChangedAdvice$Advice((LiveOperationView) st[0], (CustomSlideSwitch) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
