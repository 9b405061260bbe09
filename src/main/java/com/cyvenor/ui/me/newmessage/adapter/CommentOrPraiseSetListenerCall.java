/*
 * AspectJ around closure that proceeds into CommentOrPraiseAdapter.setListenerBody with the
 * adapter, Listener and join point stored in its state array, returning null.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentOrPraiseSetListenerCall extends AroundClosure {
    public CommentOrPraiseSetListenerCall(Object[] objs) { super(objs);}
    @Override
    public Object run(Object[] args) { Object[] state = this.state; CommentOrPraiseAdapter.setListenerBody((CommentOrPraiseAdapter) state[0], (CommentOrPraiseAdapter.Listener) state[1], (JoinPoint) state[2]); return null;}
}
