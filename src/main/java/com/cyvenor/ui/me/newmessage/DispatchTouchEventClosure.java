package com.cyvenor.ui.me.newmessage;

import android.view.MotionEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterNewFragment.dispatchTouchEvent}: runs its body,
 * {@code dispatchTouchEventBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, ev, the join point.
 */
public class DispatchTouchEventClosure extends AroundClosure {
    public DispatchTouchEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MessageCenterNewFragment.dispatchTouchEventBody((MessageCenterNewFragment) st[0], (MotionEvent) st[1], (JoinPoint) st[2]));
    }
}
