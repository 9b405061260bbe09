/*
 * AspectJ around closure that calls MessageMainAdapter.itemCountBody for the adapter in state[0]
 * and boxes the int result, because run returns an Object.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageMainItemCountCall extends AroundClosure {
    public MessageMainItemCountCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; return Conversions.intObject(MessageMainAdapter.itemCountBody((MessageMainAdapter) state[0], (JoinPoint) state[1]));}
}
