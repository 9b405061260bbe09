package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLivePlayView.changeMargin}: runs its body,
 * {@code changeMarginBody}, with the state the woven method packs, in order: the
 * SceneLivePlayView, isLand, the join point.
 */
public class ChangeMarginInvoker extends JoinPointInvoker {
    public ChangeMarginInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.changeMarginBody((SceneLivePlayView) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
