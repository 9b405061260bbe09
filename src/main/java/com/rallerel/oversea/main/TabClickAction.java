package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MainFragment$3.onTabClick}: runs its body, {@code handleTabClick}, with
 * the state the woven method packs, in order: the MainFragment$3, tabIndex, fragmentTag, the join
 * point.
 */
public class TabClickAction extends JoinPointInvoker {
    public TabClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$3.handleTabClick((MainFragment$3) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
