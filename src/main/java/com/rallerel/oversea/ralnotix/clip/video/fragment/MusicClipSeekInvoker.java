/*
 * Calls MusicClipFragment.onSelectedIndexChanged with the fragment, an int that ArgConverter
 * unwraps from slot 1, and the JoinPoint in slot 2. Invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipSeekInvoker extends JoinPointInvoker {

    public MusicClipSeekInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.onSelectedIndexChanged((MusicClipFragment) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
