/*
 * AspectJ around closure that proceeds into MessageMainAdapter.setListenerBody with the adapter,
 * Listener and join point from its state array, returning null.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageMainSetListenerCall extends AroundClosure {
    public MessageMainSetListenerCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; MessageMainAdapter.setListenerBody((MessageMainAdapter) state[0], (MessageMainAdapter.Listener) state[1], (JoinPoint) state[2]); return null;}
}
