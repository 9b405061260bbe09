/*
 * Calls MusicClipFragment.adjustTopNavigationMargin with the fragment, a View in slot 1 and the
 * JoinPoint in slot 2. The invoke parameter is not read, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipTouchInvoker extends JoinPointInvoker {

    public MusicClipTouchInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.adjustTopNavigationMargin((MusicClipFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
