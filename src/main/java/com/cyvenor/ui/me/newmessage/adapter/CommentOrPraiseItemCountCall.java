/*
 * AspectJ around closure that proceeds into CommentOrPraiseAdapter.itemCountBody for the adapter
 * in state[0], with the join point in state[1].
 */
package com.cyvenor.ui.me.newmessage.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentOrPraiseItemCountCall extends AroundClosure {
    public CommentOrPraiseItemCountCall(Object[] objs) { super(objs);}
    /**
     * The int result is boxed because run must return an Object.
     */
    @Override
    public Object run(Object[] args) { Object[] state = this.state; return Conversions.intObject(CommentOrPraiseAdapter.itemCountBody((CommentOrPraiseAdapter) state[0], (JoinPoint) state[1]));}
}
