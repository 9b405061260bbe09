/*
 * Calls MusicClipFragment.readArguments with the fragment in args slot 0 and the JoinPoint in slot
 * 1. It ignores the invoke parameter and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipAttachInvoker extends JoinPointInvoker {

    public MusicClipAttachInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.readArguments((MusicClipFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
