/*
 * Runs the body of notifyEmptyLyric, passing the MusicLyricsImpl instance and join point from
 * state to clearCachedLyrics; it returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NotifyEmptyLyricCall extends JoinPointInvoker {
    public NotifyEmptyLyricCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicLyricsImpl.clearCachedLyrics((MusicLyricsImpl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
