/*
 * Closure for reportTipError. run passes the fetcher, url and join point from state to
 * SubtitleFetcher.reportSubtitleError and returns null.
 */
package com.rallerel.oversea.play.vod.subtitle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TipErrorInvoker extends JoinPointInvoker {

    public TipErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SubtitleFetcher.reportSubtitleError((SubtitleFetcher) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
