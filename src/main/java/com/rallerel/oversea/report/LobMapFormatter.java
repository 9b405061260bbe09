/*
 * AspectJ around closure: run ignores its argument and forwards the stored Map and JoinPoint to
 * LobStringUtil.arrayMapToStringBody, returning its result.
 */
package com.rallerel.oversea.report;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LobMapFormatter extends AroundClosure {

    /**
     * 创建切面对象管理类
     */
    public LobMapFormatter(Object[] origin) {
        super(origin);
    }


    @Override
    public Object run(Object[] origin) {
        return LobStringUtil.arrayMapToStringBody((Map) state[0],(JoinPoint) state[1]);
    }
}
