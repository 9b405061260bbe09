/*
 * Calls VideoClipFragment.AnonymousClass7.handleSpeedSelected with four slots in order: inner
 * instance, a float unwrapped by ArgConverter, a String, then the JoinPoint. The invoke parameter
 * is not read.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipInnerSevenInvoker extends JoinPointInvoker {

    public VideoClipInnerSevenInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.AnonymousClass7.handleSpeedSelected((VideoClipFragment.AnonymousClass7) this.args[0], ArgConverter.unboxFloat(this.args[1]), (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
