/*
 * Runs the body of MusicLyricsImpl.startRequest, passing the instance, the lyric URL and the join
 * point from state to requestLyricsOnline.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StartRequestCall extends JoinPointInvoker {
    public StartRequestCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicLyricsImpl.requestLyricsOnline((MusicLyricsImpl) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
