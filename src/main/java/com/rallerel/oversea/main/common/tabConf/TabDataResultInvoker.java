/*
 * Forwards a tab-data result to MainTabConfig$1.onTabDataResult with the callback, the
 * MainTabDataResult and the join point taken from state, then returns null.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TabDataResultInvoker extends JoinPointInvoker {
    public TabDataResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainTabConfig$1.onTabDataResult((MainTabConfig$1) state[0], (MainTabDataResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
