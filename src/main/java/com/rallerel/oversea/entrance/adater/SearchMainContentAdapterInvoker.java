/*
 * run ignores its args array and replays SearchMainContentAdapter.computeForPosition from the
 * state given to the constructor, in fixed slots: adapter, boxed position, join point. It then
 * boxes the int result.
 */
package com.rallerel.oversea.entrance.adater;

import org.aspectj.lang.JoinPoint;

// 切面增强处理的固定格式的闭包类
public class SearchMainContentAdapterInvoker extends aopruntime.JoinPointInvoker {
    public SearchMainContentAdapterInvoker(Object[] state) {
        super(state);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        return aopruntime.ArgConverter.boxInt(SearchMainContentAdapter.computeForPosition(
                (SearchMainContentAdapter) objArr[0],
                aopruntime.ArgConverter.unboxInt(objArr[1]),
                (JoinPoint) objArr[2]));
    }
}
