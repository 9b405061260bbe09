/*
 * AspectJ around closure that proceeds into MessageMainAdapter.bindViewHolderWithPayloadsBody with
 * the adapter, holder, unboxed int, raw payload List and join point, taken from state[0] through
 * state[4]; run returns null.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageMainBindListCall extends AroundClosure {
    public MessageMainBindListCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; MessageMainAdapter.bindViewHolderWithPayloadsBody((MessageMainAdapter) state[0], (MessageMainAdapter.MessageViewHolder) state[1], Conversions.intValue(state[2]), (List) state[3], (JoinPoint) state[4]); return null;}
}
