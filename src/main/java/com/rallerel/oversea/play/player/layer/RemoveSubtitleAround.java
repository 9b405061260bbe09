package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$1.onRemoveSubtitle}: runs its body,
 * {@code handleRemoveSubtitle}, with the state the woven method packs, in order: the
 * PlayerLayer$1, the join point.
 */
public class RemoveSubtitleAround extends JoinPointInvoker {
    public RemoveSubtitleAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$1.handleRemoveSubtitle((PlayerLayer$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
