/*
 * Forwards a tab-data failure to MainTabConfig$1.onTabDataFailed: state holds the callback, the
 * result, two boxed ints unboxed with BoxingUtil.unboxInt, a message, a throwable and the join
 * point.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.BoxingUtil;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ErrorResultInvoker extends JoinPointInvoker {
    public ErrorResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig$1.onTabDataFailed((MainTabConfig$1) state[0], (MainTabDataResult) state[1], BoxingUtil.unboxInt(state[2]), BoxingUtil.unboxInt(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
