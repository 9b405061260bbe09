package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBExecuteNotifyView.showViewAnimation}: runs its body,
 * {@code runShowAnimation}, with the state the woven method packs, in order: the
 * NBExecuteNotifyView, the join point.
 */
public class ShowViewAnimationClosure extends JoinPointInvoker {
    public ShowViewAnimationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBExecuteNotifyView.runShowAnimation((NBExecuteNotifyView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
