/*
 * Runs MainTabConfig.fetchMainTabConfig for requestMainTabConfig, unboxing preValue from state
 * with BoxingUtil.unboxInt and casting the listener back to OnRefreshConfigListener before the
 * request.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.BoxingUtil;
import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RequestConfigInvoker extends JoinPointInvoker {
    public RequestConfigInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig.fetchMainTabConfig((MainTabConfig) state[0], BoxingUtil.unboxInt(state[1]), (MainTabConfig.OnRefreshConfigListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
