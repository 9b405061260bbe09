/*
 * Calls VideoClipFragment.handleItemSelected with the fragment, an int that ArgConverter unwraps
 * from slot 1, and the JoinPoint in slot 2. Invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipRefreshInvoker extends JoinPointInvoker {

    public VideoClipRefreshInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.handleItemSelected((VideoClipFragment) this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
