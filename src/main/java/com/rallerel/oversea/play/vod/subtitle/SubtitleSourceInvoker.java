/*
 * Closure that SubtitleFetcher$3.onResponse hands to the try/catch aspect. run ignores its args,
 * calls handleResponse with the callback, call, response and join point from state, and returns
 * null.
 */
package com.rallerel.oversea.play.vod.subtitle;

import okhttp3.Call;
import okhttp3.Response;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SubtitleSourceInvoker extends JoinPointInvoker {

    public SubtitleSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SubtitleFetcher$3.handleResponse((SubtitleFetcher$3) state[0], (Call) state[1], (Response) state[2], (JoinPoint) state[3]);
        return null;
    }

}
