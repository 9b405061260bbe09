/*
 * AspectJ around closure whose state array holds a prefix list and a join point; run passes both
 * to AutoSubtitleHelper.autoSubtitleImpl and returns its result.
 */
package com.rallerel.player.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class AutoSubtitleClosure extends AroundClosure {

    public AutoSubtitleClosure(Object[] args) {
        super(args);
    }

    /**
     * 以保存的参数调用被织入的原方法体
     */
    @Override
    public Object run(Object[] args) {
        JoinPoint joinPoint;
        // The args passed to run are not used; the positions are fixed, with the list at index 0
        // and the join point at index 1.
        List prefixList = (List) state[0];
        joinPoint = (JoinPoint) state[1];
        return AutoSubtitleHelper.autoSubtitleImpl(
                prefixList,
                joinPoint
        );
    }
}
