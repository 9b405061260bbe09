/*
 * Calls VideoClipFragment.notifyShareTriggerChange with the fragment in slot 0 and the JoinPoint
 * in slot 1. It ignores the invoke parameter and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipDetachInvoker extends JoinPointInvoker {

    public VideoClipDetachInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.notifyShareTriggerChange((VideoClipFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
