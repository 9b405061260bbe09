/*
 * Returns the result of MusicClipFragment.hasItemAt, boxed by ArgConverter.box. The call receives
 * the fragment, an int unwrapped from slot 1, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipQueryInvoker extends JoinPointInvoker {

    public MusicClipQueryInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        return ArgConverter.box(MusicClipFragment.hasItemAt((MusicClipFragment) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]));
    }
}
