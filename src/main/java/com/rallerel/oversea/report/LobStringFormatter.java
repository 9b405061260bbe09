/*
 * AspectJ around closure: run ignores its argument and passes stored state[0] and the JoinPoint to
 * LobStringUtil.objectToLobStringBody.
 */
package com.rallerel.oversea.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LobStringFormatter extends AroundClosure {

    /**
     * 创建切面对象管理类
     */
    public LobStringFormatter(Object[] origin) {
        super(origin);
    }


    @Override
    public Object run(Object[] origin) {
        return LobStringUtil.objectToLobStringBody(state[0],(JoinPoint) state[1]);
    }
}
