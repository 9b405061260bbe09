/*
 * AspectJ around closure that proceeds into MessageMainAdapter.createViewHolderBody with the
 * adapter, parent ViewGroup, unboxed int and join point from its state array, and returns the
 * body's result.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageMainCreateViewHolderCall extends AroundClosure {
    public MessageMainCreateViewHolderCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; return MessageMainAdapter.createViewHolderBody((MessageMainAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);}
}
