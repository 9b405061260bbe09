/*
 * Runs the body of MusicLyricsImpl.request by passing the instance and join point from state to
 * requestLyrics.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RequestCall extends JoinPointInvoker {
    public RequestCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicLyricsImpl.requestLyrics((MusicLyricsImpl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
