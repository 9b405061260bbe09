/*
 * Closure that lets the try/catch aspect run AutoMatchSubtitleHelper.getSuitableSubtitleBody with
 * the subtitle list and join point taken from state, returning its result.
 */
package com.rallerel.oversea.play.vod.subtitle;

import java.util.List;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AutoMatchSubtitleInvoker extends JoinPointInvoker {

    public AutoMatchSubtitleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AutoMatchSubtitleHelper.getSuitableSubtitleBody((List) state[0], (JoinPoint) state[1]);
    }

}
