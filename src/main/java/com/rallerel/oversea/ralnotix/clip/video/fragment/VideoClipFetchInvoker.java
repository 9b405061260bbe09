/*
 * Returns the result of VideoClipFragment.isIndexValid, boxed by ArgConverter.box. The call
 * receives the fragment, an int unwrapped from slot 1, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipFetchInvoker extends JoinPointInvoker {

    public VideoClipFetchInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        return ArgConverter.box(VideoClipFragment.isIndexValid((VideoClipFragment) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]));
    }
}
