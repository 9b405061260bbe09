/*
 * AspectJ around closure that proceeds into MessageMainAdapter.bindViewHolderBody with the
 * adapter, holder, unboxed int and join point from its state array; run ignores its args and
 * returns null.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageMainBindCall extends AroundClosure {
    public MessageMainBindCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; MessageMainAdapter.bindViewHolderBody((MessageMainAdapter) state[0], (MessageMainAdapter.MessageViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]); return null;}
}
