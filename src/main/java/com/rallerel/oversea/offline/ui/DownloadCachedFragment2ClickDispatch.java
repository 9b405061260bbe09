package com.rallerel.oversea.offline.ui;

import android.view.View;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Calls DownloadCachedFragment$2.handleClick. Slots in order: listener, View, JoinPoint. A wrong
 * order throws ClassCastException.
 */
public class DownloadCachedFragment2ClickDispatch extends a_2 {
    public DownloadCachedFragment2ClickDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        DownloadCachedFragment$2.handleClick((DownloadCachedFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
