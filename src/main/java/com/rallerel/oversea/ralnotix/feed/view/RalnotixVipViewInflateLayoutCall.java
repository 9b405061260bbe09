package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixVipView, a Context, then JoinPoint; the invoke parameter array is ignored.
 */
public class RalnotixVipViewInflateLayoutCall extends JoinPointInvoker {
    public RalnotixVipViewInflateLayoutCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixVipView.inflateLayout((RalnotixVipView)this.args[0], (Context)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
