/*
 * Calls VideoClipFragment.attachViewToGroup with four slots in order: fragment, ViewGroup, View,
 * then JoinPoint. The invoke parameter is not read, and invoke always returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.view.View;
import android.view.ViewGroup;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoClipViewInvoker extends JoinPointInvoker {

    public VideoClipViewInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.attachViewToGroup((VideoClipFragment) this.args[0], (ViewGroup) this.args[1], (View) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
