/*
 * Wraps RedPacketUtil.formatTwoDigits as an AspectJ around-closure for the try-catch aspect; state
 * holds the boxed number at index 0 and the join point at index 1.
 */
package com.rallerel.imgo.redpacket.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of getDataNoByPageIndex for the try-catch aspect.
 */
public class TwoDigitFormatClosure extends AroundClosure {
    public TwoDigitFormatClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return RedPacketUtil.formatTwoDigits(Conversions.intValue(state[0]), (JoinPoint) state[1]);
    }
}
