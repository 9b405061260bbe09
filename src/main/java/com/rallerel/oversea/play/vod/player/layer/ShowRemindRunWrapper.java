package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ShowRemindRunnable.run}: runs its body, {@code runBody}, with the state
 * the woven method packs, in order: the ShowRemindRunnable, the join point.
 */
public class ShowRemindRunWrapper extends JoinPointInvoker {
    public ShowRemindRunWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShowRemindRunnable.runBody((ShowRemindRunnable) st[0], (JoinPoint) st[1]);
        return null;
    }
}
