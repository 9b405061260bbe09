/*
 * Calls VideoClipFragment.readArguments with the fragment, a Bundle in slot 1 and the JoinPoint in
 * slot 2. The invoke parameter is not read, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipRestoreInvoker extends JoinPointInvoker {

    public VideoClipRestoreInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.readArguments((VideoClipFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
