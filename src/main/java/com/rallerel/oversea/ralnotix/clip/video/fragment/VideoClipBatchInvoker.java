/*
 * Calls VideoClipFragment.handleInitialList with the fragment, a raw List in slot 1 and the
 * JoinPoint in slot 2. Any Throwable from that call passes out of invoke.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class VideoClipBatchInvoker extends JoinPointInvoker {

    public VideoClipBatchInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        VideoClipFragment.handleInitialList((VideoClipFragment) this.args[0], (List) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
