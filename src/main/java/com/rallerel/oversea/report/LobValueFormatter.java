/*
 * AspectJ around closure: run ignores its argument and passes stored state[0] and the JoinPoint to
 * LobStringUtil.objectToArrayMapBody.
 */
package com.rallerel.oversea.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LobValueFormatter extends AroundClosure {

    /**
     * 创建切面对象管理类
     */
    public LobValueFormatter(Object[] origin) {
        super(origin);
    }
    @Override
    public Object run(Object[] origin) {
        return LobStringUtil.objectToArrayMapBody(state[0],(JoinPoint) state[1]);
    }
}
