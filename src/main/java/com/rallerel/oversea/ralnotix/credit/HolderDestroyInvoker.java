package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixCreditWidgetHolder.destroy}: runs its body,
 * {@code destroyBody}, with the state the woven method packs, in order: the
 * RalnotixCreditWidgetHolder, page, the join point.
 */
public class HolderDestroyInvoker extends JoinPointInvoker {
    public HolderDestroyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixCreditWidgetHolder.destroyBody((RalnotixCreditWidgetHolder) st[0], st[1], (JoinPoint) st[2]);
        return null;
    }
}
