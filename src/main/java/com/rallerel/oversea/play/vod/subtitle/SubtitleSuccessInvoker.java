/*
 * Closure for requestSubtitleFileSuccess. run takes the fetcher, bytes and join point from state
 * in packing order, calls notifySubtitleSource and returns null.
 */
package com.rallerel.oversea.play.vod.subtitle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SubtitleSuccessInvoker extends JoinPointInvoker {

    public SubtitleSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SubtitleFetcher.notifySubtitleSource((SubtitleFetcher) state[0], (byte[]) state[1], (JoinPoint) state[2]);
        return null;
    }

}
