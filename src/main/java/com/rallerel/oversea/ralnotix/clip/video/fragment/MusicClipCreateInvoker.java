/*
 * Returns the result of MusicClipFragment.createWithArguments, called with a Bundle from slot 0
 * and the JoinPoint from slot 1. Unlike its sibling invokers, it has no fragment slot.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipCreateInvoker extends JoinPointInvoker {

    public MusicClipCreateInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        return MusicClipFragment.createWithArguments((Bundle) this.args[0], (JoinPoint) this.args[1]);
    }
}
