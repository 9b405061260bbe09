/*
 * Runs MainTabConfig.loadTabBeanFromCache for initFromCacheData, casting state back to the config
 * and join point in the order the caller packed them.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CacheLoadInvoker extends JoinPointInvoker {
    public CacheLoadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainTabConfig.loadTabBeanFromCache((MainTabConfig) state[0], (JoinPoint) state[1]);
        return null;
    }
}
