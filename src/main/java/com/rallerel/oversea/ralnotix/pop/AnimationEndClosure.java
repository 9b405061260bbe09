package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetDialog$3.animationEnd}: runs its body, {@code
 * animationEndAOP_3}, with the state the woven method packs, in order: the RalnotixWidgetDialog$3,
 * the join point.
 */
public class AnimationEndClosure extends JoinPointInvoker {
    public AnimationEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetDialog$3.animationEndAOP_3((RalnotixWidgetDialog$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
