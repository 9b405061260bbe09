package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixMultifunctionalView, a Context, JoinPoint. A wrongly typed slot throws
 * ClassCastException before inflateViews runs.
 */
public class RalnotixMultifunctionalViewInflateViewsCall extends JoinPointInvoker {
    public RalnotixMultifunctionalViewInflateViewsCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixMultifunctionalView.inflateViews((RalnotixMultifunctionalView)this.args[0], (Context)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
