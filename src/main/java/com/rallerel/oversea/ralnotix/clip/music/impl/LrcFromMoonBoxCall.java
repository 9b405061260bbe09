/*
 * Runs the body of getLrcFromMoonBox by passing the MusicLyricsImpl instance and join point from
 * state to loadCachedLyrics; it returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LrcFromMoonBoxCall extends JoinPointInvoker {
    public LrcFromMoonBoxCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicLyricsImpl.loadCachedLyrics((MusicLyricsImpl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
