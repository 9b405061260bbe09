/*
 * Closure that passes state entries 0 to 3 (the listener, its ClickListener, the View and the join
 * point) to RalnotixDoubleClickListener.bindListener, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoubleClickListenerLCall extends AroundClosure {

    public DoubleClickListenerLCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixDoubleClickListener.bindListener((RalnotixDoubleClickListener) state[0], (RalnotixDoubleClickListener.ClickListener) state[1], (View) state[2], (JoinPoint) state[3]);
        return null;
    }

}
