/*
 * Calls VideoClipFragment.notifyPraiseShare with the fragment, two floats that ArgConverter
 * unwraps from slots 1 and 2, and the JoinPoint in slot 3. Invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipMergeInvoker extends JoinPointInvoker {

    public VideoClipMergeInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.notifyPraiseShare((VideoClipFragment) this.args[0], ArgConverter.unboxFloat(this.args[1]), ArgConverter.unboxFloat(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
