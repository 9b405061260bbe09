/*
 * Calls StringEscapeUtils.compressImageUrlBody with the url, the width unboxed from slot 1 and the
 * join point, matching the array compressImageUrl builds, and returns the string.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CompressImageUrlInvoker extends JoinPointInvoker
{
    public CompressImageUrlInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] array) {
        return StringEscapeUtils.compressImageUrlBody((String) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
    }
}
