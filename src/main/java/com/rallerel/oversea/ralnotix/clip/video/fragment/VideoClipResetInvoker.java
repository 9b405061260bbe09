/*
 * Calls VideoClipFragment.runVipAuthProcess with the fragment in slot 0 and the JoinPoint in slot
 * 1. Any Throwable from that call passes out of invoke.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipResetInvoker extends JoinPointInvoker {

    public VideoClipResetInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        VideoClipFragment.runVipAuthProcess((VideoClipFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
