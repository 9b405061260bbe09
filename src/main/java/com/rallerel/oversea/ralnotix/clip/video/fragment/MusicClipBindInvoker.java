/*
 * Calls MusicClipFragment.playAtPosition with the fragment, an int that ArgConverter unwraps from
 * slot 1, and the JoinPoint from slot 2. Any Throwable from that call passes out of invoke.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipBindInvoker extends JoinPointInvoker {

    public MusicClipBindInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.playAtPosition((MusicClipFragment) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
