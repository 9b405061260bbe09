/*
 * AspectJ around closure whose state holds a prefix list, an index and a join point; run passes
 * them, in that order, to AutoSubtitleHelper.autoSubtitleIndexedImpl and returns its result.
 */
package com.rallerel.player.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class AutoSubtitleIndexedClosure extends AroundClosure {

    public AutoSubtitleIndexedClosure(Object[] args) {
        super(args);
    }

    /**
     * 以保存的参数调用被织入的原方法体
     */
    @Override
    public Object run(Object[] args) {
        JoinPoint joinPoint;
        List prefixList = ((List) state[0]);
        // state[1] holds the index as a boxed value, and Conversions.intValue turns it back into
        // an int. The constructor array must keep the order list, index, join point.
        int index = Conversions.intValue(state[1]);
        joinPoint = (JoinPoint) state[2];
        return AutoSubtitleHelper.autoSubtitleIndexedImpl(
                prefixList,
                index,
                joinPoint
        );
    }
}
