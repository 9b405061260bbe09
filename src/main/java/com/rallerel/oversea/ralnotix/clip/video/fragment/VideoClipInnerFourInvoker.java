/*
 * Calls AnonymousClass4.onPageSelectedTjp on VideoClipFragment with the inner instance, an int
 * that ArgConverter unwraps from slot 1, and the JoinPoint. Any Throwable from that call passes
 * out of invoke.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipInnerFourInvoker extends JoinPointInvoker {

    public VideoClipInnerFourInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        VideoClipFragment.AnonymousClass4.onPageSelectedTjp((VideoClipFragment.AnonymousClass4) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
