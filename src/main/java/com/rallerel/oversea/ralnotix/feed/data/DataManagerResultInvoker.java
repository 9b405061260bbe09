package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 RalnotixDataManager 的切面方法体，并返回其布尔结果
 */
public class DataManagerResultInvoker extends AroundClosure {

    public DataManagerResultInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state[1] is read with b80.e_2.l, and shouldAutoScroll's result goes back
     * through b80.e_2.a.
     */
    @Override
    public Object run(Object[] args) {
        boolean result = RalnotixDataManager.shouldAutoScroll((RalnotixDataManager) this.state[0], b80.e_2.l(this.state[1]), (JoinPoint) this.state[2]);
        return b80.e_2.a(result);
    }

}
