/*
 * Forwards to RalnotixDropToast$4.onAnimationEndImpl, passing the stored Animator through as its
 * second argument.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.Animator;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixDropToast$4 receiver, the android Animator, JoinPoint; invoke then returns
 * null.
 */
public class RalnotixDropToastOnAnimationEndImplCall extends JoinPointInvoker {
    public RalnotixDropToastOnAnimationEndImplCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Only this.args is read; the invoke parameter plays no part, and a wrongly typed slot
        // throws ClassCastException before the call.
        RalnotixDropToast$4.onAnimationEndImpl((RalnotixDropToast$4)this.args[0], (Animator)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
