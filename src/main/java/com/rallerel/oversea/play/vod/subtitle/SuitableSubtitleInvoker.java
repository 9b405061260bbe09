/*
 * Closure that runs AutoMatchSubtitleHelper.findLanguageBody with the list, the second state entry
 * unboxed by ArgConverter, and the join point, returning its result.
 */
package com.rallerel.oversea.play.vod.subtitle;

import java.util.List;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SuitableSubtitleInvoker extends JoinPointInvoker {

    public SuitableSubtitleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AutoMatchSubtitleHelper.findLanguageBody((List) state[0], ArgConverter.unbox(state[1]), (JoinPoint) state[2]);
    }

}
