package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixCreditWidgetHolder.clearCount}: runs its body,
 * {@code clearCountBody}, with the state the woven method packs, in order: the
 * RalnotixCreditWidgetHolder, the join point.
 */
public class ClearCountInvoker extends JoinPointInvoker {
    public ClearCountInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixCreditWidgetHolder.clearCountBody((RalnotixCreditWidgetHolder) st[0], (JoinPoint) st[1]);
        return null;
    }
}
