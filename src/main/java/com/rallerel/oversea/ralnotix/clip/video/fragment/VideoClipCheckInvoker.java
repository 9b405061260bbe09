/*
 * Returns the result of VideoClipFragment.resolveReportVideoId, called with the fragment in slot 0
 * and the JoinPoint in slot 1, without boxing it.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipCheckInvoker extends JoinPointInvoker {

    public VideoClipCheckInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        return VideoClipFragment.resolveReportVideoId((VideoClipFragment) this.args[0], (JoinPoint) this.args[1]);
    }
}
