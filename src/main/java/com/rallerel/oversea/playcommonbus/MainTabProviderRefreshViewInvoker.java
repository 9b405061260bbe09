package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.PlayRecordActivity.MainTabProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordActivity.MainTabProvider.refreshView}: runs its body,
 * {@code adviceRefreshView}, with the state the woven method packs, in order: the MainTabProvider,
 * position, the join point.
 */
public class MainTabProviderRefreshViewInvoker extends JoinPointInvoker {
    public MainTabProviderRefreshViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.MainTabProvider.adviceRefreshView((MainTabProvider) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
