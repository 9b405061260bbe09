/*
 * Calls AnonymousClass1.selectIndex with the inner instance, an Integer in slot 1 and the
 * JoinPoint. The Integer is cast, not unwrapped, so a null in slot 1 is passed on as null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipInnerOneInvoker extends JoinPointInvoker {

    public MusicClipInnerOneInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.AnonymousClass1.selectIndex((MusicClipFragment.AnonymousClass1) this.args[0], (Integer) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
