/*
 * Calls VideoClipFragment.updateSettingIcon with the fragment, a boolean that ArgConverter unwraps
 * from slot 1, and the JoinPoint in slot 2. Invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipIndexInvoker extends JoinPointInvoker {

    public VideoClipIndexInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.updateSettingIcon((VideoClipFragment) this.args[0], ArgConverter.unboxBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
