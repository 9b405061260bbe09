/*
 * Runs MainTabConfig.fetchQiYuPrompt for requestQiYuConfig, unboxing the showNow flag that the
 * caller boxed with BoxingUtil.boxBoolean before packing it into state.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.BoxingUtil;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class QiYuRequestInvoker extends JoinPointInvoker {
    public QiYuRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig.fetchQiYuPrompt((MainTabConfig) state[0], BoxingUtil.unboxBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
