/*
 * Runs MainTabConfig.writeTabBeanCache for cacheMainTabData, casting state back to the config, the
 * bean to store and the join point, in packing order.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CacheWriteInvoker extends JoinPointInvoker {
    public CacheWriteInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig.writeTabBeanCache((MainTabConfig) state[0], (MainTabBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
