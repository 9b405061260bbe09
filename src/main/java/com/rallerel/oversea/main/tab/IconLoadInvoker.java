package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;

/**
 * Expects state as {MainTabItemDataProvider$1, JoinPoint}, the same order that run() builds the
 * array in.
 */
public class IconLoadInvoker extends y00.a_2 {

    public IconLoadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        MainTabItemDataProvider$1.generateStateIcon(
                (MainTabItemDataProvider$1) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
