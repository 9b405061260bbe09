/*
 * Runs the body of MusicLyricsImpl.getRequestUrl: state holds the instance, the boxed retry flag
 * that ArgConverter.toBoolean unboxes, and the join point, and the built URL is returned.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class GetRequestUrlCall extends JoinPointInvoker {
    public GetRequestUrlCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return MusicLyricsImpl.buildLyricUrl((MusicLyricsImpl) this.state[0], ArgConverter.toBoolean(this.state[1]), (JoinPoint) this.state[2]);
    }
}
