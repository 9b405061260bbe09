package com.rallerel.oversea.ralnotix.feed.view;

import android.graphics.Bitmap;

import weaving.JoinPointInvoker;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;

/**
 * Four slots: RalnotixDropToast$2 receiver, Bitmap, Glide Transition, JoinPoint. The raw
 * Transition type leaves its generic argument unchecked.
 */
public class RalnotixDropToastOnResourceReadyImplCall extends JoinPointInvoker {
    public RalnotixDropToastOnResourceReadyImplCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixDropToast$2.onResourceReadyImpl((RalnotixDropToast$2)this.args[0], (Bitmap)this.args[1], (Transition)this.args[2], (JoinPoint)this.args[3]);
        return null;
    }
}
