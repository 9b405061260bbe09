package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.MotionEvent;
import android.view.View;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixDoubleClickListener.onTouch}: runs its body,
 * {@code dispatchOnTouch}, with the state the woven method packs, in order: the
 * RalnotixDoubleClickListener, view, motionEvent, the join point.
 */
public class OnTouchInvoker extends JoinPointInvoker {
    public OnTouchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(RalnotixDoubleClickListener.dispatchOnTouch((RalnotixDoubleClickListener) st[0], (View) st[1], (MotionEvent) st[2], (JoinPoint) st[3]));
    }
}
