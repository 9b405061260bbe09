package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerStringInvoker extends AroundClosure {

    public DataManagerStringInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds the manager, the column code String, and the join point, in that
     * order.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager.setInitColumnCode((RalnotixDataManager) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
