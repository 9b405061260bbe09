package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;

/**
 * Expects state as {MainTabItemDataProvider$2, JoinPoint}, in the same order run() builds it.
 */
public class IconApplyInvoker extends y00.a_2 {
    public IconApplyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        MainTabItemDataProvider$2.applyIconIfAlive(
                (MainTabItemDataProvider$2) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
