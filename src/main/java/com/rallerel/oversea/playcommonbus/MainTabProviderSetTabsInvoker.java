package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.PlayRecordActivity.MainTabProvider;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordActivity.MainTabProvider.setTabs}: runs its body,
 * {@code adviceSetTabs}, with the state the woven method packs, in order: the MainTabProvider,
 * tabList, the join point.
 */
public class MainTabProviderSetTabsInvoker extends JoinPointInvoker {
    public MainTabProviderSetTabsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.MainTabProvider.adviceSetTabs((MainTabProvider) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
