package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;

/**
 * Expects state as {MainTabItemDataProvider, JoinPoint}, in the same order initTabContent builds
 * it.
 */
public class TabContentInvoker extends y00.a_2 {

    public TabContentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        MainTabItemDataProvider.setupTabs(
                (MainTabItemDataProvider) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
