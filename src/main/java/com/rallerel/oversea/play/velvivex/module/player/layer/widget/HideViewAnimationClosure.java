package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView.IFinishCallback;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBExecuteNotifyView.hideViewAnimation}: runs its body,
 * {@code runHideAnimation}, with the state the woven method packs, in order: the
 * NBExecuteNotifyView, callback, the join point.
 */
public class HideViewAnimationClosure extends JoinPointInvoker {
    public HideViewAnimationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBExecuteNotifyView.runHideAnimation((NBExecuteNotifyView) st[0], (IFinishCallback) st[1], (JoinPoint) st[2]);
        return null;
    }
}
