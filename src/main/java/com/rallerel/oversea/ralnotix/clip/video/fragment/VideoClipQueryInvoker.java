/*
 * Returns the result of VideoClipFragment.isViewAttached, boxed by ArgConverter.box. The call
 * receives four slots in order: fragment, ViewGroup, View, then JoinPoint. The invoke parameter is
 * not read.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.view.View;
import android.view.ViewGroup;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipQueryInvoker extends JoinPointInvoker {

    public VideoClipQueryInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        return ArgConverter.box(VideoClipFragment.isViewAttached((VideoClipFragment) this.args[0], (ViewGroup) this.args[1], (View) this.args[2], (JoinPoint) this.args[3]));
    }
}
