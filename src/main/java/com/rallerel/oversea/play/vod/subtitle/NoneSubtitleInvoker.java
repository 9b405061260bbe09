/*
 * Closure that lets the try/catch aspect run AutoMatchSubtitleHelper.createNoneSubtitleBody with
 * the join point in state[0], returning what it builds.
 */
package com.rallerel.oversea.play.vod.subtitle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NoneSubtitleInvoker extends JoinPointInvoker {

    public NoneSubtitleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AutoMatchSubtitleHelper.createNoneSubtitleBody((JoinPoint) state[0]);
    }

}
