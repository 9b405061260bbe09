package com.rallerel.oversea.main.tab;

import org.aspectj.lang.JoinPoint;

/**
 * Expects state as {MainTabItemDataProvider, JoinPoint}, in the same order pareBundle builds it.
 */
public class ExtraJumpInvoker extends y00.a_2 {

    public ExtraJumpInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        MainTabItemDataProvider.readJumpArguments(
                (MainTabItemDataProvider) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
