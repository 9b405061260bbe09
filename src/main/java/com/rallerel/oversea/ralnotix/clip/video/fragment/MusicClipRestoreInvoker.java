/*
 * Calls MusicClipFragment.initializeUi with four slots in order: fragment, View, Bundle, then
 * JoinPoint. Any Throwable from that call passes out of invoke, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipRestoreInvoker extends JoinPointInvoker {

    public MusicClipRestoreInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.initializeUi((MusicClipFragment) this.args[0], (View) this.args[1], (Bundle) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
