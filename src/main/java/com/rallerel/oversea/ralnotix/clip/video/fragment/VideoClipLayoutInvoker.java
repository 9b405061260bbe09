/*
 * Calls VideoClipFragment.removeViewIfAttached with four slots in order: fragment, ViewGroup,
 * View, then JoinPoint. Any Throwable from that call passes out of invoke, which otherwise returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.view.View;
import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipLayoutInvoker extends JoinPointInvoker {

    public VideoClipLayoutInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        VideoClipFragment.removeViewIfAttached((VideoClipFragment) this.args[0], (ViewGroup) this.args[1], (View) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
