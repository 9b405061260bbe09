/*
 * Calls MusicClipFragment.initializeData with the fragment, a Bundle from slot 1 and the JoinPoint
 * from slot 2. Any Throwable from that call passes out of invoke, which otherwise returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipBundleInvoker extends JoinPointInvoker {

    public MusicClipBundleInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.initializeData((MusicClipFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
