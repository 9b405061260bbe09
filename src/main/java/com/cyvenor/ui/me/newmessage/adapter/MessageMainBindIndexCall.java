/*
 * AspectJ around closure for MessageMainAdapter.bindIndexBody, where the int comes before the
 * holder: state[1] is unboxed and state[2] is cast to MessageViewHolder, and run returns null.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageMainBindIndexCall extends AroundClosure {
    public MessageMainBindIndexCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; MessageMainAdapter.bindIndexBody((MessageMainAdapter) state[0], Conversions.intValue(state[1]), (MessageMainAdapter.MessageViewHolder) state[2], (JoinPoint) state[3]); return null;}
}
